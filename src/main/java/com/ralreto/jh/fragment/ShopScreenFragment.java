/*
 * Lists pages of goods from exhibition/goodsPageList in a pull-to-refresh list, filtered by values
 * passed as fragment arguments. Each row holds two goods, and a tap on either one opens its detail
 * screen. initData reads the filters, sets up the list and adapter, and wires the item clicks; no
 * request is sent there. onResume starts a refresh when the adapter is empty, pull-down reloads
 * page 1, and pull-up raises page and appends. initListView builds the query, parses the reply
 * with Gson, and replaces or extends the adapter's rows.
 */
package com.ralreto.jh.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralreto.jh.R;
import com.ralreto.jh.activity.DetailsGoodsNew1WebActivity;
import com.ralreto.jh.adapter.ShopScreenAdapter;
import com.ralreto.jh.base.BaseFragment;
import com.ralreto.jh.bean.ddqv2.ShopScreenBaen;
import com.ralreto.jh.interf.IOnShopScreentemClickListener;
import com.ralreto.jh.utils.ListUtils;
import com.ralreto.jh.utils.NetUtils2;

import java.util.ArrayList;
import java.util.List;

public class ShopScreenFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener2<ListView> {

    @BindView(R.id.PullToRefreshListView)
    PullToRefreshListView mPullToRefreshListView;
    private ShopScreenAdapter mAdapter;
    /**
     * The page last requested: 1 after a pull-down, then raised by each pull-up.
     */
    private int page = 1;
    private ArrayList<List<ShopScreenBaen.DataBean.DataListBean>> mList;

    private String categoryId;
    private String brandId;
    private String orderType;
    private int Style;
    private String qualityId;
    private double minPrice, maxPrice;
    @Override
    protected void initData() {

        initArguments();
        mPullToRefreshListView.getRefreshableView().setAdapter(mAdapter);
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullToRefreshListView.getRefreshableView().setSelection(0);
        mPullToRefreshListView.setOnRefreshListener(ShopScreenFragment.this);

        mPullToRefreshListView.getRefreshableView();
        // From here on mAdapter is the adapter that onResume checks with getCount and that the
        // reply handler updates.
        mAdapter = new ShopScreenAdapter(mContext);
        mPullToRefreshListView.setAdapter(mAdapter);
        mAdapter.setIOnShopScreentemClickListener(new IOnShopScreentemClickListener() {
            @Override
            public void onItemClick(View itemView, int position, List<List<ShopScreenBaen.DataBean.DataListBean>> mList) {
                // LinearLayout1 opens the first good of the tapped row and LinearLayout2 the
                // second, passing its pkGlobalId as the goodsId extra.
                switch (itemView.getId()) {
                    case R.id.LinearLayout1:

                        Intent intent = new Intent(getActivity(), DetailsGoodsNew1WebActivity.class);
                        intent.putExtra("goodsId", mList.get(position).get(0).getPkGlobalId());
                        startActivity(intent);
                        break;
                    case R.id.LinearLayout2:

                        Intent intent1 = new Intent(getActivity(), DetailsGoodsNew1WebActivity.class);
                        intent1.putExtra("goodsId", mList.get(position).get(1).getPkGlobalId());
                        startActivity(intent1);
                        break;
                }
            }
        });
    }

    /**
     * A missing Style or price comes back from the Bundle as 0, and initListView then leaves that
     * filter out.
     */
    private void initArguments() {
        if (this.getArguments() != null){
            categoryId = this.getArguments().getString("categoryId");
            brandId = this.getArguments().getString("brandId");
            orderType = this.getArguments().getString("orderType");
            Style = this.getArguments().getInt("Style");
            qualityId = this.getArguments().getString("qualityId");
            minPrice = this.getArguments().getDouble("minPrice");
            maxPrice = this.getArguments().getDouble("maxPrice");
        }
    }

    @Override
    protected int initView() {
        return R.layout.fragment_shopscreen;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initRemoteData() {

    }

    @Override
    protected void initTitle() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // An empty adapter starts the refresh state, which the library reports to this fragment's
        // refresh callbacks, so a request goes out on first show and whenever the list is still
        // empty on resume.
        if (mAdapter.getCount() == 0) {
            mPullToRefreshListView.setRefreshing();
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-down always restarts at page 1 and replaces the rows.
        page = 1;
        initListView(page, false);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

        // page is raised before the request and lowered again after a failure. After an empty
        // reply it stays raised, so the next pull-up moves on again.
        page++;

        initListView(page, true);
    }

    /**
     * Unlike the search list, this request sends pageNow and a pageSize of 10 for every page,
     * including page 1.
     */
    private void initListView(int page, final boolean isAppend) {
        String pages = page + "";
        NetUtils2 netUtils2 = NetUtils2.getInstance();
        netUtils2.setParams("pageNow", pages);
        netUtils2.setParams("pageSize", "10");
        netUtils2.setParams("userId", "");
        if (categoryId != null && !"0".equals(categoryId)) {
            netUtils2.setParams("categoryId", categoryId);
        }
        if (brandId != null && !brandId.equals("")){
            netUtils2.setParams("brandId", brandId);
        }
        // An unset order type is sent as "0", so orderType is in every query.
        if (!TextUtils.isEmpty(orderType)){
            netUtils2.setParams("orderType", orderType + "");
        }else {
            netUtils2.setParams("orderType", "0");
        }

        // Prices of 0, including missing ones, are left out of the query.
        if (minPrice != 0){
            netUtils2.setParams("minPrice", minPrice + "");
        }
        if (maxPrice != 0){
            netUtils2.setParams("maxPrice", maxPrice + "");
        }
        if (Style != 0){
            netUtils2.setParams("style", Style+"");
        }
        if (qualityId != null){
            netUtils2.setParams("qualityId", qualityId);
        }
        netUtils2.setPtrAutionList(mPullToRefreshListView).getHttp(getActivity(), "exhibition/goodsPageList?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String json) {
                        ShopScreenBaen shopScreenBaen = new Gson().fromJson(json, ShopScreenBaen.class);
                        // Only code 0 with a non-null dataList changes the adapter; other codes
                        // and missing data are ignored without any message.
                        if (shopScreenBaen.getCode() == 0) {
                            if (shopScreenBaen.getData() != null && shopScreenBaen.getData().getDataList() != null) {
                                List<List<ShopScreenBaen.DataBean.DataListBean>> dataListBeen = ListUtils.createList12(shopScreenBaen.getData().getDataList(), 2);
                                if (!isAppend) {

                                    mAdapter.updatelist(dataListBeen);
                                } else {
                                    mAdapter.append(dataListBeen);
                                }
                            }
                        }
                    }

                    @Override
                    public void onNetFailure(Exception e) {
                        // The field is lowered only if it still equals the page this request asked
                        // for. For example, a pull-up raises page to 3 and requests page 3; if a
                        // pull-down resets page to 1 before the failure arrives, 1 does not equal
                        // 3, so page stays 1 instead of dropping to 0.
                        if (isAppend && ShopScreenFragment.this.page == page) {
                            ShopScreenFragment.this.page--;
                        }
                    }
                });
    }



}
