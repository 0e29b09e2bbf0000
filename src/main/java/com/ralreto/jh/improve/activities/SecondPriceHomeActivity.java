/*
 * Shows a paged, pull-to-refresh list of goods under a header with brand shortcuts, a search entry
 * and today's update count. A refresh sets the page counter to 1 and replaces the list. A
 * load-more increments the counter first and appends the results, then rolls the counter back if
 * the request fails or the reply is not valid, so the next load-more retries the same page. Each
 * page request also refetches the header count. Tapping a row opens its detail screen, and the
 * header icons open brand or search screens.
 */
package com.ralreto.jh.improve.activities;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralreto.jh.R;
import com.ralreto.jh.network.service.UrlHelper;
import com.ralreto.jh.base.BaseActivity;
import com.ralreto.jh.improve.bean.ApiPage;
import com.ralreto.jh.improve.bean.ApiRsp;
import com.ralreto.jh.improve.bean.Brand2Goods;
import com.ralreto.jh.utils.DateUtil1;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.lang.reflect.Type;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Serves as its own click listener and refresh/load-more listener. The list views are filled in by
 * SecondPriceHomeActivity_ViewBinding.
 */
public class SecondPriceHomeActivity extends BaseActivity implements View.OnClickListener, OnRefreshLoadMoreListener {

    @BindView(R.id.rv_goods) protected RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout) protected SmartRefreshLayout mRefreshLayout;
    private ListAdapter mAdapter;
    private HeadView mHeadView;
    /**
     * The page that was requested last, starting at 1. It changes only in onRefresh, in onLoadMore
     * and on the failure paths of getData.
     */
    private int mPage = 1;

    @Override public int bindLayout() {
        return R.layout.q_activity_second_price_home;
    }

    @Override public void initParms(Bundle parms) {

    }

    @Override public void initView(View view) {
        // Must come before any use of mRefreshLayout or mRecyclerView, because the binding assigns
        // them.
        ButterKnife.bind(this);

        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        // Starts the first load, which arrives through onRefresh and asks for page 1.
        mRefreshLayout.autoRefresh();
        mAdapter = new ListAdapter();
        mHeadView = new HeadView(this);
        // The header is added to the adapter, so it scrolls with the rows and sits above the first
        // item.
        mAdapter.addHeaderView(mHeadView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // BaseQuickAdapter passes a position that already excludes the header, so it
                // indexes getData() directly.
                Brand2Goods item = (Brand2Goods) adapter.getData().get(position);
                //跳转详情页面
                BrandGoodsDetailActivity.show(SecondPriceHomeActivity.this, item);
            }
        });
    }

    @OnClick(R.id.filter)
    void onFilterClick(View view) {
        BrandSeriesModelsActivity.show(this);
    }

    @Override public void setListener() {

    }

    @Override public void doBusiness(Context mContext) {

    }

    @Override public View bindView() {
        return null;
    }

    /**
     * Only on_finish is wired to this method, so any other id falls through the switch and does
     * nothing.
     */
    @OnClick(R.id.on_finish) @Override public void onClick(View view) {
        switch (view.getId()) {
            case R.id.on_finish:
                finish();
                break;
        }
    }

    /**
     * Increments before the request. For example, if the load for page 3 fails, getData puts mPage
     * back to 2, and the next load-more asks for page 3 again.
     */
    @Override public void onLoadMore(RefreshLayout refreshLayout) {
        mPage++;
        getData(mPage, true);
    }

    /**
     * Resets to page 1 and replaces the whole list rather than appending.
     */
    @Override public void onRefresh(RefreshLayout refreshLayout) {
        mPage = 1;
        getData(mPage, false);
    }

    /**
     * isLoad chooses between appending and replacing, and chooses which indicator to stop. The
     * count request below is sent on every call, independent of the page result.
     */
    private void getData(int page, final boolean isLoad) {
        OkGo.get(UrlHelper.generateUrl("api/sale/home_page")).params("pageNow", page).execute(new StringCallback() {
            @Override public void onSuccess(String s, Call call, Response response) {
                Type jsonType = new TypeToken<ApiRsp<ApiPage<Brand2Goods>>>() {
                }.getType();
                ApiRsp<ApiPage<Brand2Goods>> rsq = new Gson().fromJson(s, jsonType);
                // On a refresh with an invalid reply, the list keeps its old contents and only the
                // indicator stops.
                if (rsq.isOkAndValid()) {
                    if (isLoad) {
                        mAdapter.addData(rsq.getData().getDataList());
                    } else {
                        mAdapter.setNewData(rsq.getData().getDataList());
                    }
                } else if (isLoad) {
                    // Undoes the increment from onLoadMore so that the failed page is retried.
                    mPage--;
                }
            }

            @Override public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                if (isLoad) {
                    mPage--;
                }
            }

            // OkGo calls onAfter after either success or error, so the refresh or load-more
            // indicator is stopped on both paths.
            @Override public void onAfter(String s, Exception e) {
                super.onAfter(s, e);
                finishLoad(isLoad);
            }
        });

        // Has no error handler, so if this request fails the header keeps whatever number it last
        // showed.
        OkGo.get(UrlHelper.generateUrl("api/sale/today_count"))
                .execute(new StringCallback() {
                    @Override public void onSuccess(String s, Call call, Response response) {
                        Type jsonType = new TypeToken<ApiRsp<HashMap<String, Integer>>>() {
                        }.getType();
                        ApiRsp<HashMap<String, Integer>> rsq = new Gson().fromJson(s, jsonType);
                        if (rsq.isOkAndValid()) {
                            // The count is read from the "count" key of the returned map.
                            mHeadView.setUpdateCount(rsq.getData().get("count"));
                        }
                    }
                });
    }

    private void finishLoad(boolean isLoad) {
        if (isLoad) {
            mRefreshLayout.finishLoadMore();
        } else {
            mRefreshLayout.finishRefresh();
        }
    }

    /**
     * Inflates the header layout into itself and is bound by
     * SecondPriceHomeActivity$HeadView_ViewBinding. It keeps the context so that clicks can start
     * other screens.
     */
    static class HeadView extends FrameLayout implements View.OnClickListener {
        @BindView(R.id.tv_update_num) TextView mUpdateNum;
        private Context mContext;

        public HeadView(@NonNull Context context) {
            super(context);
            init(context);
        }

        private void init(Context context) {
            mContext = context;
            inflate(context, R.layout.head_search_second_view, this);
            // Passes this as both target and source, so the lookups search the children that were
            // just inflated. It must therefore come after inflate.
            ButterKnife.bind(this, this);
        }

        /**
         * This id list must match the ids in the header layout, because the binding requires each
         * one. A click on any of them reaches this method.
         */
        @OnClick({ R.id.ic_s_home_01, R.id.ic_s_home_02, R.id.ic_s_home_03, R.id.ic_s_home_04, R.id.ic_s_home_05, R.id.ic_s_home_06, R.id.ic_s_home_07, R.id.ic_s_home_08, R.id.ic_s_home_09, R.id.ic_s_home_10, R.id.tv_all_brand, R.id.second_hand_search, R.id.iv_all_brand })
        @Override public void onClick(View view) {
            switch (view.getId()) {
                case R.id.second_hand_search: //二手搜索
                    SecondSearchActivity.show(mContext);
                    break;
                case R.id.tv_all_brand: // 所有品牌
                case R.id.iv_all_brand:
                    BrandsActivity.show(mContext);
                    break;
                case R.id.ic_s_home_01:
                case R.id.ic_s_home_02:
                case R.id.ic_s_home_03:
                case R.id.ic_s_home_04:
                case R.id.ic_s_home_05:
                case R.id.ic_s_home_06:
                case R.id.ic_s_home_07:
                case R.id.ic_s_home_08:
                case R.id.ic_s_home_09:
                case R.id.ic_s_home_10:
                    // Each brand icon carries its brand id as its tag. The tag must be a String or
                    // this cast throws.
                    String brandId = (String) view.getTag();
                    BrandSeriesActivity.show(mContext, brandId, null, null);
                    break;

            }
        }

        public void setUpdateCount(int count) {
            // The count is converted to a string first, because an int passed to setText would be
            // taken as a string resource id.
            mUpdateNum.setText(String.valueOf(count));
        }
    }

    /**
     * Fills each row of q_item_second_goods from one Brand2Goods item in convert.
     */
    static class ListAdapter extends BaseQuickAdapter<Brand2Goods, BaseViewHolder> {

        ListAdapter() {
            super(R.layout.q_item_second_goods);
        }

        @Override protected void convert(BaseViewHolder viewHolder, Brand2Goods item) {
            ImageView goodsIcon = viewHolder.getView(R.id.goods_icon);
            ImageView platform_logo = viewHolder.getView(R.id.platform_logo);
            // One request manager, tied to the row's context, loads both the goods image and the
            // platform logo.
            RequestManager with = Glide.with(goodsIcon.getContext());
            with.load(item.getImage()).into(goodsIcon);
            // The platform logo comes from the item's third-party code through getPlatformLogo.
            with.load(getPlatformLogo(item.getThirdCode())).into(platform_logo);
            viewHolder.setText(R.id.goods_title, item.getName());
            viewHolder.setText(R.id.goods_price, item.getPriceStr());
            viewHolder.setText(R.id.goods_quality, item.getQuality());
            // The formatted update time is followed by a fixed price label.
            viewHolder.setText(R.id.update_time, DateUtil1.getDateToString(item.getUpdateTime()) + "售价");

        }
    }

    /**
     * Maps codes 1 to 10 to a platform logo. Any other code falls back to the same drawable as
     * code 2, so code 0 or code 11 shows logo_platform_ddq.
     */
    public static int getPlatformLogo(int code) {
        switch (code) {
            case 1: return R.drawable.logo_platform_adm;
            case 2: return R.drawable.logo_platform_ddq;
            case 3: return R.drawable.logo_platform_jd;
            case 4: return R.drawable.logo_platform_js;
            case 5: return R.drawable.logo_platform_sk;
            case 6: return R.drawable.logo_platform_xs;
            case 7: return R.drawable.logo_platform_ycpm;
            case 8: return R.drawable.logo_platform_chrono;
            case 9: return R.drawable.logo_platform_xy;
            case 10: return R.drawable.logo_platform_wbzj;
            default: return R.drawable.logo_platform_ddq;
        }
    }
}
