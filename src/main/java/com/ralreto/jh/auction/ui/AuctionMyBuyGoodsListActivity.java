/*
 * Shows a paged, pull-to-refresh list of auction goods filtered by five status tabs, and requests
 * the pages through AuctionMyBuyGoodsListPresenter. pageNow holds the next page to ask for: each
 * load sends pageNow and then increments it. goodsStatus is the active tab's filter and goes with
 * every request; it is null for the first tab and "4" to "7" for the others. displayMySellGoods
 * takes the loaded list and either rebuilds the adapter or only notifies the existing one.
 */
package com.ralreto.jh.auction.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralreto.jh.R;
import com.ralreto.jh.auction.adapter.AutionMyBuyAdapter;
import com.ralreto.jh.auction.bean.AuctionBean;
import com.ralreto.jh.auction.presenter.AuctionMyBuyGoodsListPresenter;
import com.jude.beam.bijection.RequiresPresenter;
import com.jude.beam.expansion.BeamBaseActivity;

import java.util.ArrayList;
import java.util.List;

@RequiresPresenter(AuctionMyBuyGoodsListPresenter.class)
public class AuctionMyBuyGoodsListActivity extends BeamBaseActivity<AuctionMyBuyGoodsListPresenter> implements PullToRefreshBase.OnRefreshListener2<ListView> {

    @BindView(R.id.share)
    ImageView share;
    @BindView(R.id.detele)
    ImageView detele;
    @BindView(R.id.sold)
    ImageView sold;
    @BindView(R.id.image_return_left)
    ImageView imageReturnLeft;
    @BindView(R.id.lv_head_return)
    LinearLayout lvHeadReturn;
    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.head_finish)
    TextView headFinish;
    /**
     * Null until displayMySellGoods first runs, which is why setTabAndSkip checks it and the
     * append path tests it.
     */
    private AutionMyBuyAdapter autionMyBuyAdapter;
    @BindView(R.id.ptr_my_aution_list)
    public PullToRefreshListView ptrMyAutionList;
    private ListView lv;
    /**
     * Next page to request. Example: onCreate sends 1 and leaves 2, a pull-up then sends 2 and
     * leaves 3, and a pull-down or tab change sends 1 and leaves 2 again.
     */
    public int pageNow;
    private boolean isAppend;
    @BindView(R.id.history)
    ImageView history;
    @BindView(R.id.cursor_order)
    ImageView cursorOrder;
    @BindView(R.id.first_value)
    TextView firstValue;
    @BindView(R.id.first_category)
    RelativeLayout firstCategory;
    @BindView(R.id.second_category)
    RelativeLayout secondCategory;
    @BindView(R.id.third_category)
    RelativeLayout thirdCategory;
    @BindView(R.id.fouth_category)
    RelativeLayout fouthCategory;
    @BindView(R.id.fifth_category)
    RelativeLayout fifthCategory;
    /**
     * Tab containers in display order, indexed 0 to 4 by setTabs. Each needs a TextView at child 0
     * and an indicator view at child 1.
     */
    private ArrayList<RelativeLayout> rls;
    /**
     * Starts null, so the first load uses the same filter as the first tab.
     */
    public String goodsStatus;
    private int status;
    private ArrayList<AuctionBean.DataBean.DataListBean> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_auction_buy_list);
        ButterKnife.bind(this);
        initHead("我的竞拍");

        initView();
        rls = new ArrayList<>();
        rls.add(firstCategory);
        rls.add(secondCategory);
        rls.add(thirdCategory);
        rls.add(fouthCategory);
        rls.add(fifthCategory);

        pageNow = 1;
        isAppend = false;
        status = 0;
        // The first load asks for page 1 without appending, and pageNow then points to page 2 for
        // the first pull-up.
        getPresenter().getMySellGoodsList(pageNow, isAppend, goodsStatus);
        pageNow++;
        // Highlights the first tab, which matches the null filter just requested.
        setTabs(0);
    }

    @Override
    protected void onStart() {
        super.onStart();
        status = 1;
    }

    private void initView() {
        lv = ptrMyAutionList.getRefreshableView();
        // BOTH enables pulling in both directions, and each direction arrives at one of the two
        // callbacks below.
        ptrMyAutionList.setMode(PullToRefreshBase.Mode.BOTH);
        ptrMyAutionList.setOnRefreshListener(this);
        lv.setSelection(0);
    }

    private void initHead(String content) {
        tvHeadTitle.setText(content);
        lvHeadReturn.setVisibility(View.VISIBLE);
        imageReturnLeft.setVisibility(View.VISIBLE);
        imageReturnLeft.setImageResource(R.drawable.return_left);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        pageNow = 1;
        // Restarts at page 1 with the current tab's filter and replaces the list instead of
        // appending.
        getPresenter().getMySellGoodsList(pageNow, false, goodsStatus);
        pageNow++;
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Sends the stored next page with append set to true.
        getPresenter().getMySellGoodsList(pageNow, true, goodsStatus);
        pageNow++;
    }

    @OnClick({R.id.image_return_left,
            R.id.lv_head_return,
            R.id.first_category,
            R.id.second_category,
            R.id.third_category,
            R.id.fouth_category,
            R.id.fifth_category})
    public void onClick(View view) {
        switch (view.getId()) {
            // The back arrow and its container both close the screen.
            case R.id.image_return_left:
            case R.id.lv_head_return:
                finish();
                break;
            // Tab index and status filter pairs: 0 with null, then 1 to 4 with "4" to "7".
            case R.id.first_category:
                setTabAndSkip(0, null);
                break;
            case R.id.second_category:
                setTabAndSkip(1, "4");
                break;
            case R.id.third_category:
                setTabAndSkip(2, "5");
                break;
            case R.id.fouth_category:
                setTabAndSkip(3, "6");
                break;
            case R.id.fifth_category:
                setTabAndSkip(4, "7");
                break;
        }
    }

    /**
     * Highlights tab i, stores its filter, empties the held list and reloads from page 1 without
     * appending. The filter is stored before the request, so later pulls reuse it.
     */
    private void setTabAndSkip(int i, String goodsStatus) {
        setTabs(i);
        this.goodsStatus = goodsStatus;
        list.clear();
        // The adapter exists only after an earlier displayMySellGoods call.
        if (autionMyBuyAdapter != null) {
            autionMyBuyAdapter.notifyDataSetChanged();
        }
        pageNow = 1;
        getPresenter().getMySellGoodsList(pageNow, false, this.goodsStatus);
        pageNow++;
    }

    /**
     * The selected tab gets main_color text and a visible child 1. Every other tab gets text_gray
     * and an INVISIBLE child 1, which still takes up layout space.
     */
    private void setTabs(int i) {
        for (int j = 0; j < rls.size(); j++) {
            RelativeLayout relativeLayout = rls.get(j);
            TextView textView = (TextView) relativeLayout.getChildAt(0);
            if (j == i) {
                textView.setTextColor(getResources().getColor(R.color.main_color));
                relativeLayout.getChildAt(1).setVisibility(View.VISIBLE);
            } else {
                textView.setTextColor(getResources().getColor(R.color.text_gray));
                relativeLayout.getChildAt(1).setVisibility(View.INVISIBLE);
            }

        }
    }

    /**
     * dataList is cast to ArrayList, so anything passed here that is not an ArrayList throws
     * ClassCastException.
     */
    public void displayMySellGoods(List<AuctionBean.DataBean.DataListBean> dataList, boolean isAppend) {
        this.list = (ArrayList<AuctionBean.DataBean.DataListBean>) dataList;
        // The adapter keeps the list it was built with. On append the new dataList is not handed
        // to it, so notifying it redraws only that earlier list.
        if (isAppend && autionMyBuyAdapter != null) {
            autionMyBuyAdapter.notifyDataSetChanged();
        } else {
            // A non-append result builds a new adapter on the new list, as does an append before
            // any adapter exists. Otherwise an append only notifies the current adapter.
            autionMyBuyAdapter = new AutionMyBuyAdapter(list, this);
            lv.setAdapter(autionMyBuyAdapter);
            autionMyBuyAdapter.notifyDataSetChanged();
        }
    }
}
