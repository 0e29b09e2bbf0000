/*
 * Runs a paged search over OkGo, sending the model's xinghao and the filter sheet's choices, and
 * shows results in a RecyclerView. refreshData restarts at page 1 and replaces the rows; the
 * load-more gesture fetches the next page and appends. Gson reads each reply as ApiRsp of ApiPage
 * of Brand2ModelSaleInfo. An empty page turns load-more off until the next refreshData. Subclasses
 * change only the layout and URL, through getContentLayout and getRequestUrl.
 */
package com.ralreto.jh.improve.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralreto.jh.R;
import com.ralreto.jh.network.service.UrlHelper;
import com.ralreto.jh.improve.adapter.BrandSeriesModelSaleInfoAdapter;
import com.ralreto.jh.improve.bean.ApiPage;
import com.ralreto.jh.improve.bean.ApiRsp;
import com.ralreto.jh.improve.bean.Brand2ModelSaleInfo;
import com.ralreto.jh.improve.bean.Brand2ModelSampleInfo;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Paged list of sales for one model, filtered by the current choices in mFilter. Collaborators
 * come through the constructor rather than arguments, which is why the ValidFragment lint check is
 * suppressed; the no-argument constructor is the one the framework uses to make the tab again.
 */
@SuppressLint("ValidFragment")
public class BrandSeriesModelDetailSaleFragment extends Fragment implements OnLoadMoreListener {

    private SecondBrandsModelDetailFilterFragment mFilter;
    private Brand2ModelSampleInfo mSampleInfo;
    private BaseQuickAdapter<Brand2ModelSaleInfo, BaseViewHolder> mAdapter;
    protected SmartRefreshLayout mRefreshLayout;
    /**
     * True from onViewCreated to onDestroyView. refreshData checks it, so a call made before the
     * view exists, or after it is gone, sends no request.
     */
    private boolean mCreated;
    /**
     * The page last requested, counting from 1. refreshData resets it and onLoadMore raises it
     * before sending; after three load-mores it is 4.
     */
    private int mPage;

    public BrandSeriesModelDetailSaleFragment() {
    }

    public BrandSeriesModelDetailSaleFragment(SecondBrandsModelDetailFilterFragment filter
            , Brand2ModelSampleInfo sampleInfo) {
        mFilter = filter;
        mSampleInfo = sampleInfo;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A tab the framework made again (rotation) has no model or filter: the model comes from the
        // host's "info" extra, and the filter starts with no choice, as the host's new one does.
        if (mSampleInfo == null) {
            mSampleInfo = (Brand2ModelSampleInfo) getActivity().getIntent().getSerializableExtra("info");
            mFilter = new SecondBrandsModelDetailFilterFragment();
        }
        View root = inflater.inflate(getContentLayout(), container, false);
        mRefreshLayout = (SmartRefreshLayout) root.findViewById(R.id.refresh_layout);
        // Pull-to-refresh is off, so new searches start only through refreshData.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setOnLoadMoreListener(this);
        mAdapter = new BrandSeriesModelSaleInfoAdapter(getContext());
        RecyclerView recyclerView = (RecyclerView) root.findViewById(R.id.recycler);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        return root;
    }

    /**
     * The first search waits until the view and adapter exist. mCreated is set before refreshData,
     * whose guard would otherwise drop the call.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mCreated = true;
        refreshData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mCreated = false;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // The counter rises before the request, so the reply for page 2 is appended after page 1's
        // rows.
        mPage += 1;
        doSearch(mPage, true);
    }

    /**
     * Re-enables load-more, which an earlier empty page may have turned off, then fetches page 1
     * and replaces the list.
     */
    public final void refreshData() {
        if (!mCreated) {
            return;
        }
        mRefreshLayout.setEnableLoadMore(true);
        mPage = 1;
        doSearch(mPage, false);
    }

    /**
     * Sends one POST for 20 rows a page. thirdCode, quality and priceSort come from the
     * single-choice rows with those ids. minPrice and maxPrice both come from the single_price
     * choice through getSplitFilter, at index 0 and 1. append decides whether the reply adds to or
     * replaces the adapter's rows.
     */
    private void doSearch(int page, final boolean append) {
        OkGo.post(getRequestUrl())
                .params("pageSize", 20)
                .params("pageNow", page)
                .params("typeName", mSampleInfo.getXinghao())
                .params("thirdCode", mFilter.getFilter(R.id.single_trading_platform))
                .params("quality", mFilter.getFilter(R.id.single_loss))
                .params("priceSort", mFilter.getFilter(R.id.single_order_price))
                .params("minPrice", mFilter.getSplitFilter(R.id.single_price, 0, null))
                .params("maxPrice", mFilter.getSplitFilter(R.id.single_price, 1, null))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Type responseType = new TypeToken<ApiRsp<ApiPage<Brand2ModelSaleInfo>>>() {
                        }.getType();
                        // The TypeToken keeps the nested generic types, which a plain class
                        // argument would lose to erasure, so each list item is built as a
                        // Brand2ModelSaleInfo.
                        ApiRsp<ApiPage<Brand2ModelSaleInfo>> apiRsp = new Gson().fromJson(s, responseType);
                        // Only a reply passing isOkAndValid changes the list; any other reply
                        // leaves the rows as they were.
                        if (apiRsp.isOkAndValid()) {
                            List<Brand2ModelSaleInfo> dataList = apiRsp.getData().getDataList();
                            // A missing or empty page counts as the end. Load-more is switched off,
                            // and a replacing search clears the list already shown.
                            if (dataList == null || dataList.isEmpty()) {
                                mRefreshLayout.setEnableLoadMore(false);
                                if (!append) {
                                    mAdapter.setNewData(null);
                                }
                            } else {
                                // For example, a second page of 20 after a first of 20 leaves 40
                                // rows, while a fresh search returning 5 leaves 5.
                                if (append) {
                                    mAdapter.addData(dataList);
                                } else {
                                    mAdapter.setNewData(dataList);
                                }
                            }
                        }
                    }

                    // OkGo calls this when the request ends, whether it succeeded or failed, so
                    // the load-more spinner stops even after a network error.
                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        mRefreshLayout.finishLoadMore();
                        mRefreshLayout.finishRefresh();
                    }
                });
    }

    /**
     * Hook for subclasses. The layout must contain refresh_layout and recycler, which onCreateView
     * looks up without null checks.
     */
    protected int getContentLayout() {
        return R.layout.q_fragment_brand_series_model_detail_sale;
    }

    /**
     * Hook for subclasses; the price tab returns its own endpoint here.
     */
    protected String getRequestUrl() {
        return UrlHelper.generateUrl("api/sale");
    }

}
