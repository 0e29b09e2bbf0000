/*
 * Shows the auction hall as a pull-to-refresh list and asks AutionHomePresenter for pages of 20
 * rooms. The page number, the append flag and the isEnd filter are all held here. Pulling down,
 * returning to the screen and toggling the history button each reload page 1 without appending.
 * Pulling up requests the next page and appends it. The list adapter belongs to the presenter, and
 * the pull-up handler notifies it directly.
 */
package com.ralreto.jh.auction.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralreto.jh.R;
import com.ralreto.jh.auction.presenter.AutionHomePresenter;
import com.jude.beam.bijection.RequiresPresenter;
import com.jude.beam.expansion.BeamBaseActivity;

@RequiresPresenter(AutionHomePresenter.class)
public class AuctionHomeActivity extends BeamBaseActivity<AutionHomePresenter> implements PullToRefreshBase.OnRefreshListener2<ListView> {

    @BindView(R.id.share)
    ImageView share;
    @BindView(R.id.detele)
    ImageView detele;
    @BindView(R.id.image_return_left)
    ImageView imageReturnLeft;
    @BindView(R.id.lv_head_return)
    LinearLayout lvHeadReturn;
    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.head_finish)
    TextView headFinish;
    @BindView(R.id.ptr_aution_list)
    public PullToRefreshListView ptrAutionList;
    @BindView(R.id.activity_auction_hone)
    LinearLayout activityAuctionHone;
    @BindView(R.id.history)
    ImageView history;

    /**
     * Reset to 1 by onStart, by pull-down and by the history toggle, and incremented by pull-up.
     */
    public int page;
    private boolean isAppend;
    public ListView refreshableView;
    /**
     * Filter passed as the first argument of every list request. It starts at 0, the history
     * button flips it between 0 and 1, and onStart keeps its current value.
     */
    private int isEnd = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auction_home);
        ButterKnife.bind(this);
        initHead();
        initView();
        // onStart runs after this, so a fresh launch sends two list requests. The second also
        // asks for page 1.
        getData(1, false);
    }

    /**
     * Every list request from this activity asks for 20 items. isEnd is read at call time, so the
     * current filter applies.
     */
    private void getData(int page, boolean isAppend) {

        getPresenter().getAutionRoomList(isEnd, page, 20, isAppend);

    }

    @Override
    protected void onStart() {
        super.onStart();
        isAppend = false;
        // Runs on every return to the screen and reloads the first page without appending.
        page = 1;
        getPresenter().getAutionRoomList(isEnd, page, 20, isAppend);
    }

    private void initHead() {
        tvHeadTitle.setText("拍卖大厅");
        imageReturnLeft.setVisibility(View.VISIBLE);
        imageReturnLeft.setImageResource(R.drawable.return_left);
        history.setVisibility(View.VISIBLE);
        history.setImageResource(R.drawable.release_record);
    }

    private void initView() {
        refreshableView = ptrAutionList.getRefreshableView();
        // BOTH enables pulling in both directions, and each direction arrives at one of the two
        // OnRefreshListener2 callbacks below.
        ptrAutionList.setMode(PullToRefreshBase.Mode.BOTH);
        ptrAutionList.setOnRefreshListener(this);
        refreshableView.setSelection(0);
    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        page = 1;
        isAppend = false;
        getData(page, isAppend);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The page advances before the request. Example: after the first load of page 1, the first
        // pull-up asks for page 2 with append set to true.
        page++;
        isAppend = true;
        getData(page, isAppend);
        // Notifies the presenter's adapter right after the request is issued.
        getPresenter().autionAdapter.notifyDataSetChanged();

    }

    @OnClick({R.id.image_return_left, R.id.detele, R.id.history})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_return_left:
                finish();
                break;
            case R.id.history:
                whenHistoryButtonClick();
                break;
            // Clicks on detele reach this switch but do nothing.
            case R.id.detele:
                break;
        }
    }

    // Switches the list filter flag and reloads the first page
    private void whenHistoryButtonClick() {
        // Example: from 0, the first click reloads page 1 with isEnd 1, and the second click
        // reloads it with 0 again.
        if (isEnd == 0) {
            isEnd = 1;
        } else {
            isEnd = 0;
        }
        page = 1;
        getData(1, false);
    }

    /**
     * Also bound to the history view. Its listener calls onClick(View) first and then this empty
     * method.
     */
    @OnClick(R.id.history)
    public void onClick() {
    }
}
