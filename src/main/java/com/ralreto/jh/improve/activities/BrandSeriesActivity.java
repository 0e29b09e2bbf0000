/*
 * Lists the series of one brand in a paged, pull-to-refresh list, with the brand's logo and name
 * in the header. show resolves the name and logo, falling back to BrandCache, and passes them as
 * extras; initParms copies the extras into fields, and initView uses them and starts an automatic
 * refresh. Refresh and load-more both go through getData, which asks for 20 series per page and
 * either replaces or appends the adapter's data, while the page field tracks the last requested
 * page. Tapping a series opens BrandSeriesModelsActivity for it.
 */
package com.ralreto.jh.improve.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralreto.jh.R;
import com.ralreto.jh.base.BaseActivity;
import com.ralreto.jh.improve.bean.ApiPage;
import com.ralreto.jh.improve.bean.ApiRsp;
import com.ralreto.jh.improve.bean.Brand2Category;
import com.ralreto.jh.improve.cache.BrandCache;
import com.ralreto.jh.utils.NetUtils2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.lang.reflect.Type;
import java.util.List;

public class BrandSeriesActivity extends BaseActivity implements View.OnClickListener, OnRefreshLoadMoreListener {

    private String mBrandId;
    private String mLogoUrl;
    private String mName;
    @BindView(R.id.tv_head_title)
    protected TextView mTitle;
    @BindView(R.id.brand_cover)
    protected ImageView mRoundView;
    @BindView(R.id.refresh_layout)
    protected SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_series)
    protected RecyclerView mRecyclerView;
    protected BrandSeriesNameAdapter mAdapter;

    public static void show(Context context, String brandId, String logoUrl, String name) {
        // When either the logo or the name is empty, all three values come from the cached brand
        // found by brandId, and with no cached brand nothing is started. The cached logo goes
        // through String.valueOf, and initView tries to parse it back into an int.
        if (TextUtils.isEmpty(logoUrl) || TextUtils.isEmpty(name)) {
            BrandCache.Brand brand = BrandCache.findById(brandId);
            if (brand == null) {
                return;
            }
            logoUrl = String.valueOf(brand.mLogoRes);
            name = brand.mName;
            brandId = brand.mBrandId;
        }
        Intent intent = new Intent(context, BrandSeriesActivity.class);
        intent.putExtra("brandId", brandId);
        intent.putExtra("url", logoUrl);
        intent.putExtra("name", name);
        context.startActivity(intent);
    }

    @Override
    public void initParms(Bundle parms) {
        mBrandId = getIntent().getStringExtra("brandId");
        mLogoUrl = getIntent().getStringExtra("url");
        mName = getIntent().getStringExtra("name");
    }

    @Override
    public int bindLayout() {
        return R.layout.q_activity_brand_series;
    }

    @Override
    public void initView(View view) {
        mTitle.setText(mName);
        // The logo is either a drawable resource id or an image url
        Object logo;
        try {
            logo = Integer.parseInt(mLogoUrl);
        } catch (Exception e) {
            logo = mLogoUrl;
        }
        Glide.with(this).load(logo).into(mRoundView);
        mAdapter = new BrandSeriesNameAdapter();
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked position indexes the adapter's current data, which holds the
                // Brand2Category items of every page loaded so far.
                Brand2Category series = (Brand2Category) adapter.getData().get(position);
                BrandSeriesModelsActivity.show(BrandSeriesActivity.this, mName, series);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        // autoRefresh triggers onRefresh, which is where the first page gets requested.
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @OnClick(R.id.on_finish)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.on_finish:
                finish();
                break;
        }
    }

    /**
     * Last requested page: reset to 1 on refresh and incremented before each load-more request;
     * a load-more that fails or is refused steps it back.
     */
    private int page;

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        page++;
        getData(page, true);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        // Load-more is re-enabled because an earlier empty page may have turned it off.
        mRefreshLayout.setEnableLoadMore(true);
        getData(page, false);
    }

    /**
     * append is true for load-more and false for refresh; page is captured so the callbacks can
     * tell whether the field still points at this request.
     */
    private void getData(final int page, final boolean append) {
        {
            String pageNow = "" + page;
            String[] keys = new String[]{"brandId", "pageNow", "pageSize"};
            String[] values = new String[]{mBrandId, pageNow, "20"};
            NetUtils2.getInstance().setKeys(keys).setValues(values).getHttp(this,
                    "identify/getSerialList?").setOnNetListener(new NetUtils2.OnNetListener() {
                @Override
                public void onNetSuccess(String s) {
                    Type type = new TypeToken<ApiRsp<ApiPage<Brand2Category>>>(){}.getType();
                    ApiRsp<ApiPage<Brand2Category>> rsp = new Gson().fromJson(s, type);
                    if (rsp.isOkAndValid()) {
                        List<Brand2Category> models = rsp.getData().getDataList();
                        // An empty or missing list marks the end and turns off load-more; a
                        // refresh still passes it to setNewData so the old rows go away, while a
                        // load-more adds nothing. A short but non-empty page does not end paging,
                        // so the next load-more fetches one more page and finds it empty.
                        if (models == null || models.isEmpty()) {
                            mRefreshLayout.setEnableLoadMore(false);
                            if (!append) {
                                mAdapter.setNewData(models);
                            }
                        } else if (append) {
                            mAdapter.addData(models);
                        } else {
                            mAdapter.setNewData(models);
                        }
                    } else if (append && BrandSeriesActivity.this.page == page) {
                        BrandSeriesActivity.this.page--;
                    }
                    finishLoad(append);
                }

                @Override
                public void onNetFailure(Exception e) {
                    finishLoad(append);
                    if (append && BrandSeriesActivity.this.page == page) {
                        BrandSeriesActivity.this.page--;
                    }
                }
            });
        }
    }

    /**
     * Stops the load-more footer or the refresh header, matching how getData was called, and runs
     * in every outcome so the layout can accept the next pull.
     */
    private void finishLoad(boolean append) {
        if (append) {
            mRefreshLayout.finishLoadMore();
        } else {
            mRefreshLayout.finishRefresh();
        }
    }

    class BrandSeriesNameAdapter extends BaseQuickAdapter<Brand2Category, BaseViewHolder> {

        BrandSeriesNameAdapter() {
            super(R.layout.q_item_second_brand_series);
        }

        @Override
        protected void convert(BaseViewHolder helper, Brand2Category item) {
            helper.setText(R.id.tv_series_name, item.getName());
        }
    }
}
