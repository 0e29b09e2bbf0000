/*
 * Shows the user's own auction items in a pull-to-refresh list filtered by five tabs. Every load
 * goes through getPresenter().getMySellGoodsList with a page number, an append flag and the
 * goodsStatus filter. pageNow is advanced right after each call, so it always names the next page.
 * Pull-down and tab clicks restart from page 1 without appending, while pull-up asks for the next
 * page with appending. displayMySellGoods receives a page of items and either notifies the current
 * adapter or builds a new one on lv. onCreate must bind views before initHead, initView and
 * setTabs, since all three use bound fields.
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
import com.ralreto.jh.auction.adapter.AutionMySellsAdapter;
import com.ralreto.jh.auction.bean.AuctionBean;
import com.ralreto.jh.auction.presenter.MyAuctionPresenter;
import com.jude.beam.bijection.RequiresPresenter;
import com.jude.beam.expansion.BeamBaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Names MyAuctionPresenter as the presenter that getPresenter() returns; every list request in
 * this activity goes through it.
 */
@RequiresPresenter(MyAuctionPresenter.class)
public class MyAuctionActivity extends BeamBaseActivity<MyAuctionPresenter> implements PullToRefreshBase.OnRefreshListener2<ListView> {
    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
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
    /**
     * Public, so it can be reached from outside the activity; initView takes the inner ListView
     * from it.
     */
    @BindView(R.id.ptr_my_aution_list)
    public PullToRefreshListView ptrMyAutionList;
    @BindView(R.id.history)
    ImageView history;
    @BindView(R.id.first_value)
    TextView firstValue;
    @BindView(R.id.first_category)
    RelativeLayout firstCategory;
    @BindView(R.id.cursor_order)
    ImageView cursorOrder;
    @BindView(R.id.second_category)
    RelativeLayout secondCategory;
    @BindView(R.id.third_category)
    RelativeLayout thirdCategory;
    @BindView(R.id.fouth_category)
    RelativeLayout fouthCategory;
    @BindView(R.id.fifth_category)
    RelativeLayout fifthCategory;
    /**
     * Inner ListView of ptrMyAutionList, set in initView; displayMySellGoods sets adapters on it.
     */
    private ListView lv;
    private boolean isAppend;

    /**
     * Next page to request. Example: a pull-down requests page 1 and leaves 2, and a following
     * pull-up requests 2 and leaves 3.
     */
    public int pageNow;
    private String goodsStatus;//商品状态，根据状态查询我的拍品列表，null为全部
    /**
     * Set to 1 at the end of onCreate and back to 0 in onStop.
     */
    private int status;
    /**
     * The five tab layouts in screen order, so index i here is the i passed to setTabs and
     * setTabAndSkip. Each layout must hold a TextView as child 0 and an indicator view as child 1.
     */
    private ArrayList<RelativeLayout> rls;
    private ArrayList<AuctionBean.DataBean.DataListBean> list = new ArrayList<>();;

    /**
     * Null until displayMySellGoods first runs, which is why setTabAndSkip checks it before
     * notifying.
     */
    public AutionMySellsAdapter autionMySellsAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_auction);
        // Binding must come first, because initHead and initView dereference the bound views.
        ButterKnife.bind(this);
        initHead("我的拍品");
        initView();

        pageNow = 1;
        isAppend = false;
        // The first load asks for page 1, not appending, with goodsStatus still null; pageNow is
        // then 2.
        getPresenter().getMySellGoodsList(pageNow,isAppend,goodsStatus);
        pageNow++;
        status = 1;

        // rls has to be filled before setTabs(0), which iterates it.
        rls = new ArrayList<>();
        rls.add(firstCategory);
        rls.add(secondCategory);
        rls.add(thirdCategory);
        rls.add(fouthCategory);
        rls.add(fifthCategory);

        // Highlights the first tab, matching the null filter used by the first request.
        setTabs(0);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        status = 0;
    }

    private void initView() {
        lv = ptrMyAutionList.getRefreshableView();
        // BOTH enables pull-down and pull-up, which the library reports to onPullDownToRefresh and
        // onPullUpToRefresh on this listener.
        ptrMyAutionList.setMode(PullToRefreshBase.Mode.BOTH);
        ptrMyAutionList.setOnRefreshListener(this);
        lv.setSelection(0);
    }

    private void initHead(String title) {
        tvHeadTitle.setText(title);
        lvHeadReturn.setVisibility(View.VISIBLE);
        imageReturnLeft.setVisibility(View.VISIBLE);
        imageReturnLeft.setImageResource(R.drawable.return_left);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        pageNow = 1;
        getPresenter().getMySellGoodsList(pageNow,false,goodsStatus);
        pageNow++;
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Appends the page in pageNow under the current filter; pageNow moves on at once, before
        // any result comes back.
        getPresenter().getMySellGoodsList(pageNow,true,goodsStatus);
        pageNow++;
    }


    /**
     * lv_head_return is wired here but has no case, so its clicks reach default; only
     * image_return_left finishes the activity.
     */
    @OnClick({R.id.image_return_left,R.id.lv_head_return,R.id.first_category,R.id.second_category,R.id.third_category,
            R.id.fouth_category,R.id.fifth_category})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.image_return_left:
                finish();
                break;
            // Each tab passes its index and a comma-separated status list, for example "0,1,2,3"
            // for the second tab; the first tab passes null.
            case R.id.first_category:
                setTabAndSkip(0,null);
                break;
            case R.id.second_category:
                setTabAndSkip(1,"0,1,2,3");
                break;
            case R.id.third_category:
                setTabAndSkip(2,"4,5");
                break;
            case R.id.fouth_category:
                setTabAndSkip(3,"6");
                break;
            case R.id.fifth_category:
                setTabAndSkip(4,"7");
                break;

            default:
                break;
        }
    }

    /**
     * autionMySellsAdapter exists only after displayMySellGoods has run once with isAppend false;
     * until then there is no adapter to notify.
     */
    private void setTabAndSkip(int i, String str) {
        // Highlights the tab first, then switches the filter and clears list, so the old rows are
        // dropped before page 1 of the new filter is requested.
        setTabs(i);
        goodsStatus = str;
        list.clear();
        if (autionMySellsAdapter != null) {
            autionMySellsAdapter.notifyDataSetChanged();
        }
        pageNow = 1;
        getPresenter().getMySellGoodsList(pageNow,false,goodsStatus);
        pageNow++;
    }

    /**
     * For tab i, child 0 of that layout gets main_color and child 1 is shown, while every other
     * tab gets text_gray and a hidden child 1. Example: setTabs(2) highlights thirdCategory only.
     */
    private void setTabs(int i) {
        for(int j=0;j<rls.size();j++){
            RelativeLayout cr = rls.get(j);
            TextView tv = (TextView) cr.getChildAt(0);
            if(j==i){
                tv.setTextColor(getResources().getColor(R.color.main_color));
                cr.getChildAt(1).setVisibility(View.VISIBLE);
            }else{
                tv.setTextColor(getResources().getColor(R.color.text_gray));
                // INVISIBLE rather than GONE keeps the indicator's space, so the tab layouts do
                // not shift when the selection moves.
                cr.getChildAt(1).setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * On append, the existing adapter is only notified and is not handed mAuctionBeen. Non-append,
     * or an append before any adapter exists, builds a new adapter and sets it on lv.
     */
    public void displayMySellGoods(List<AuctionBean.DataBean.DataListBean> mAuctionBeen, boolean isAppend) {
        // The cast needs an ArrayList; any other List type throws ClassCastException here.
        list = (ArrayList<AuctionBean.DataBean.DataListBean>) mAuctionBeen;
        if(isAppend && autionMySellsAdapter != null){
            autionMySellsAdapter.notifyDataSetChanged();
        }else{
            autionMySellsAdapter = new AutionMySellsAdapter(list, this);
            lv.setAdapter(autionMySellsAdapter);
            autionMySellsAdapter.notifyDataSetChanged();
        }
    }
}
