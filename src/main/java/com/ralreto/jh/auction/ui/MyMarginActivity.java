/*
 * Shows the user's deposit list in a pull-to-refresh list, with a header row holding the total
 * deposit. Requests go through getPresenter().getMyDepositList with a page number and an append
 * flag. pageNow is advanced after each call, so it names the next page. Pull-down restarts at page
 * 1 without appending, and pull-up requests the next page with appending. displayMyMarginList
 * writes the total into the header and sets a new adapter on every call.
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
import com.ralreto.jh.auction.adapter.MyMarginAdapter;
import com.ralreto.jh.auction.bean.MyMarginBean;
import com.ralreto.jh.auction.presenter.MyMarginPresenter;
import com.jude.beam.bijection.RequiresPresenter;
import com.jude.beam.expansion.BeamBaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Names MyMarginPresenter as the presenter that getPresenter() returns.
 */
@RequiresPresenter(MyMarginPresenter.class)
public class MyMarginActivity extends BeamBaseActivity<MyMarginPresenter> implements PullToRefreshBase.OnRefreshListener2<ListView> {

    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.head_finish)
    TextView headFinish;
    @BindView(R.id.sold)
    ImageView sold;
    @BindView(R.id.share)
    ImageView share;
    @BindView(R.id.detele)
    ImageView detele;
    @BindView(R.id.image_return_left)
    ImageView imageReturnLeft;
    @BindView(R.id.lv_head_return)
    LinearLayout lvHeadReturn;

    @BindView(R.id.ptr_aution_goods_list)
    public PullToRefreshListView ptrAutionGoodsList;
    private ListView lv;
    /**
     * Append flag passed to the presenter: false for the first load and for pull-down, true for
     * pull-up.
     */
    private boolean isAppen;
    /**
     * Next page to request; for example, after the first load it holds 2.
     */
    public int pageNow;
    /**
     * Total deposit text inside the list header; initHeaderView sets it and displayMyMarginList
     * writes to it.
     */
    private TextView tv_total_margin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_margin);
        ButterKnife.bind(this);
        // initView runs before initHead and already issues the first request, so the views must be
        // bound by this point.
        initView();

        initHead("我的保证金");
    }

    private void initView() {
        lv = ptrAutionGoodsList.getRefreshableView();
        View view = initHeaderView();
        // The header is added before any adapter is set, because older ListView versions reject
        // addHeaderView after setAdapter; the header then occupies list position 0.
        lv.addHeaderView(view);
        ptrAutionGoodsList.setMode(PullToRefreshBase.Mode.BOTH);
        ptrAutionGoodsList.setOnRefreshListener(this);
        lv.setSelection(0);
        pageNow = 1;
        isAppen = false;
        // The first load asks for page 1, not appending; pageNow becomes 2.
        getPresenter().getMyDepositList(pageNow,isAppen);
        pageNow++;
    }

    private void initHead(String title) {
        tvHeadTitle.setText(title);
        lvHeadReturn.setVisibility(View.VISIBLE);
        imageReturnLeft.setVisibility(View.VISIBLE);
        imageReturnLeft.setImageResource(R.drawable.return_left);
    }

    private View initHeaderView() {
        View headView = getLayoutInflater().inflate(R.layout.head_my_margin, null);
        tv_total_margin = (TextView) headView.findViewById(R.id.tv_total_margin);

        return headView;
    }
    /**
     * Only image_return_left has a case; clicks on lv_head_return and on the list reach default.
     */
    @OnClick({R.id.image_return_left,R.id.lv_head_return,R.id.ptr_aution_goods_list})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.image_return_left:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Restarts at page 1 and replaces the list; pageNow then becomes 2.
        pageNow = 1;
        isAppen = false;
        getPresenter().getMyDepositList(pageNow,isAppen);
        pageNow++;
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Requests page pageNow for appending and moves pageNow on before any result arrives.
        isAppen = true;
        getPresenter().getMyDepositList(pageNow,isAppen);
        pageNow++;
    }


    /**
     * Shows deposit as a plain integer, for example 500 becomes "500". The list cast requires an
     * ArrayList. Every call sets a new adapter on lv.
     */
    public void displayMyMarginList(List<MyMarginBean.DataBean.DepositListBean.DataListBean> mMyMarginBeens, int deposit) {
        tv_total_margin.setText(deposit+"");
        MyMarginAdapter myMarginAdapter = new MyMarginAdapter((ArrayList<MyMarginBean.DataBean.DepositListBean.DataListBean>) mMyMarginBeens, this);
        lv.setAdapter(myMarginAdapter);
        myMarginAdapter.notifyDataSetChanged();

    }
}
