/*
 * Lists sample items for a brand and category in a two-column grid, loaded page by page from the
 * api/xbiao/filter endpoint. initParms reads the brand name and category from the launch extras.
 * initView builds the grid, registers this activity for refresh and load-more, and starts an
 * automatic refresh. onRefresh and onLoadMore both call getData, which posts the current filter
 * choices from mFilterFragment with a page number. A valid response replaces or extends the
 * adapter data, and onAfter then ends whichever animation was running. Changing the filter dialog
 * triggers a new refresh.
 */
package com.ralreto.jh.improve.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralreto.jh.R;
import com.ralreto.jh.network.service.UrlHelper;
import com.ralreto.jh.base.BaseActivity;
import com.ralreto.jh.improve.adapter.BrandSeriesSampleGoodsAdapter;
import com.ralreto.jh.improve.bean.ApiPage;
import com.ralreto.jh.improve.bean.ApiRsp;
import com.ralreto.jh.improve.bean.Brand2Category;
import com.ralreto.jh.improve.bean.Brand2ModelSampleInfo;
import com.ralreto.jh.improve.fragments.SecondBrandsSeriesFilterFragment;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 品牌系列下的款式列表
 */
public class BrandSeriesModelsActivity extends BaseActivity implements View.OnClickListener
        , OnRefreshLoadMoreListener {

    @BindView(R.id.tv_head_title)
    protected TextView mTitle;
    @BindView(R.id.refresh_layout)
    protected SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_series)
    protected RecyclerView mRecyclerView;

    private BrandSeriesSampleGoodsAdapter mAdapter;
    /**
     * Null when started through show(Context); the title then reads 全部.
     */
    private String mBrandName;
    /**
     * May be null; getData then sends an empty xilei.
     */
    private Brand2Category mBrand2Category;

    /**
     * Created in initView; getData reads the movement, gender, case and strap choices from it on
     * every request.
     */
    private SecondBrandsSeriesFilterFragment mFilterFragment;
    /**
     * Page number sent as pageNow. Refresh resets it to 1 and each successful load-more adds one.
     */
    private int mPage;

    /**
     * Starts the screen with no extras, so both the brand name and the category stay null.
     */
    public static void show(Context context) {
        Intent intent = new Intent(context, BrandSeriesModelsActivity.class);
        context.startActivity(intent);
    }

    public static void show(Context context, String brandName, Brand2Category brand2Category) {
        // A null category launches nothing, so the two-argument entry always passes a category.
        if (brand2Category == null) return;
        Intent intent = new Intent(context, BrandSeriesModelsActivity.class);
        intent.putExtra("brandName", brandName);
        // initParms reads this back with getSerializableExtra and a cast, so Brand2Category must
        // be Serializable.
        intent.putExtra("category", brand2Category);
        context.startActivity(intent);
    }

    @Override
    public void initParms(Bundle parms) {
        // The parms bundle is ignored; values come straight from the launching intent.
        Intent intent = getIntent();
        mBrandName = intent.getStringExtra("brandName");
        mBrand2Category = (Brand2Category) intent.getSerializableExtra("category");
    }

    @Override
    public void initView(View view) {
        // With brand A and category name B the title becomes A-B; when a brand is given the
        // category is non-null because of the guard in show.
        mTitle.setText(mBrandName == null ? "全部"
                : String.format("%s-%s", mBrandName, mBrand2Category.getName()));

        mAdapter = new BrandSeriesSampleGoodsAdapter(this);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked item is taken from the adapter's data at that position and handed to
                // the detail screen.
                Brand2ModelSampleInfo info = (Brand2ModelSampleInfo) adapter.getData().get(position);
                BrandSeriesModelDetailActivity.show(BrandSeriesModelsActivity.this, info);
            }
        });
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mRecyclerView.setAdapter(mAdapter);

        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        mRefreshLayout.autoRefresh();
        mFilterFragment = new SecondBrandsSeriesFilterFragment(new SecondBrandsSeriesFilterFragment.OnFilterChangedListener() {
            @Override
            public void onFilterChanged() {
                mRefreshLayout.autoRefresh();
            }
        });
    }

    @OnClick(R.id.filter)
    void onFilterClick(View view) {
        // Shown as a dialog, tagged with the fragment's simple class name.
        mFilterFragment.show(getSupportFragmentManager(), SecondBrandsSeriesFilterFragment.class.getSimpleName());
    }

    private void getData(final int page, final boolean loadMore) {
        // Each request asks for 20 items, with a fixed price range of 0 to 9999999 and priceSort
        // 0.
        PostRequest request = OkGo.post(UrlHelper.generateUrl("api/xbiao/filter"))
                .params("pageSize", 20)
                .params("pageNow", page)
                // 品牌
                .params("brandName", mBrandName)
                .params("xilei", mBrand2Category == null ? "" : mBrand2Category.getName())
                .params("minPrice", 0)
                .params("maxPrice", 9999999)
                // 机芯
                .params("jixinleixin", mFilterFragment.getFilter(R.id.single_movement_type))
                // 性别
                .params("sex", mFilterFragment.getFilter(R.id.single_gender))
                // 表壳材质
                .params("biaokecaizhi", mFilterFragment.getFilter(R.id.single_material))
                // 表带材质
                .params("biaodaicaizhi", mFilterFragment.getFilter(R.id.single_skin_material))
                .params("priceSort", 0)
                ;

        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                // The anonymous TypeToken subclass keeps the nested generic type so Gson can build
                // ApiRsp, ApiPage and the item list.
                Type type = new TypeToken<ApiRsp<ApiPage<Brand2ModelSampleInfo>>>() {
                }.getType();
                ApiRsp<ApiPage<Brand2ModelSampleInfo>> rsp = new Gson().fromJson(body, type);
                // If the response is not OK and valid, the list and mPage are left as they were;
                // only onAfter runs.
                if (rsp.isOkAndValid()) {
                    List<Brand2ModelSampleInfo> list = rsp.getData().getDataList();
                    // An empty page turns off further load-more; an empty page 1 also clears the
                    // current items.
                    if (list == null || list.isEmpty()) {
                        mRefreshLayout.setEnableLoadMore(false);
                        if (!loadMore) {
                            mAdapter.setNewData(list);
                        }
                    } else {
                        if (loadMore) {
                            mAdapter.addData(list);
                            // mPage moves forward only after a non-empty load-more. For example,
                            // with mPage 2 the request asks for page 3 and success sets mPage to
                            // 3, while a failure leaves 2 so the next load-more asks for page 3
                            // again.
                            mPage = page;
                        } else {
                            // No mPage update is needed here because onRefresh has already set it
                            // to 1.
                            mAdapter.setNewData(list);
                        }
                    }
                }
            }

            @Override
            public void onAfter(String s, Exception e) {
                super.onAfter(s, e);
                finishLoad(loadMore);
            }
        });

    }

    /**
     * The loadMore flag that started the request picks which indicator to close.
     */
    private void finishLoad(boolean loadMore) {
        if (loadMore) {
            mRefreshLayout.finishLoadMore();
        } else {
            mRefreshLayout.finishRefresh();
        }
    }

    @Override
    @OnClick(R.id.on_finish)
    public void onClick(View v) {
        // Only the on_finish view closes the screen; other clicks are ignored.
        if (v.getId() == R.id.on_finish) {
            finish();
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Asks for the page after the last one loaded successfully.
        getData(mPage + 1, true);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Re-enables load-more, which an earlier empty page may have turned off, and restarts
        // paging at page 1.
        mRefreshLayout.setEnableLoadMore(true);
        mPage = 1;
        getData(mPage, false);
    }

    @Override
    public int bindLayout() {
        return R.layout.q_activity_brand_series_models;
    }

    @Override
    public void doBusiness(Context mContext) {

    }
}
