/*
 * Lists the watch models of one brand series in a two-column grid, ten per page. The series id,
 * brand id and brand name arrive as intent extras in initParms, and initView then uses the name as
 * the title. Pull-to-refresh resets the page counter to 1 and replaces the adapter's rows;
 * load-more advances the counter and appends. Both paths go through getData, whose network
 * callback calls finishLoad and then parseData. The page field is the only state shared between
 * requests, and a failed load-more rolls it back.
 */
package com.ralreto.jh.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralreto.jh.R;
import com.ralreto.jh.adapter.BrandSeriesAdapter;
import com.ralreto.jh.base.BaseActivity;
import com.ralreto.jh.bean.WatchInfo;
import com.ralreto.jh.utils.Logger;
import com.ralreto.jh.utils.NetUtils2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BrandSeriesListActivity extends BaseActivity implements OnRefreshLoadMoreListener {

    @BindView(R.id.tv_head_title)
    protected TextView mTitle;
    @BindView(R.id.refresh)
    protected SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_list)
    protected RecyclerView mRecyclerView;

    private BrandSeriesAdapter mAdapter;
    private String mSerialId;
    private String mBrandId;
    private String mName;
    /**
     * Last page requested, counted from 1, and sent as pageNow.
     */
    private int page = 1;

    /**
     * Read with getStringExtra, which gives null for any key the caller did not set.
     */
    public static final String INTENT_SERIAL_ID = "INTENT_SERIAL_ID";
    public static final String INTENT_BRAND_ID = "INTENT_BRAND_ID";
    public static final String INTENT_BRAND_NAME = "INTENT_BRAND_NAME";

    @Override
    public int bindLayout() {
        return R.layout.activity_brand_series_list;
    }

    @Override
    public void initParms(Bundle parms) {
        mSerialId = getIntent().getStringExtra(INTENT_SERIAL_ID);
        mBrandId = getIntent().getStringExtra(INTENT_BRAND_ID);
        mName = getIntent().getStringExtra(INTENT_BRAND_NAME);
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public void initView(View view) {
        mTitle.setText(mName);

        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        // autoRefresh starts the first load by driving onRefresh; nothing else in this class
        // requests data.
        mRefreshLayout.autoRefresh();

        mAdapter = new BrandSeriesAdapter();
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Items are the WatchInfo objects built in parseData; the brand name, serial name
                // and type name are passed on to SecondhandActivity.
                WatchInfo watch = (WatchInfo) adapter.getData().get(position);
                Intent intent = new Intent(BrandSeriesListActivity.this, SecondhandActivity.class);
                intent.putExtra("INTENT_BRAND_NAME", mName);
                intent.putExtra("INTENT_SERIAL_NAME", watch.getSerialName());
                intent.putExtra("INTENT_SERIAL_MODEL", watch.getTypeName());
                startActivity(intent);
            }
        });
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void doBusiness(Context context) {

    }

    @Override
    public void setListener() {
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // The counter is advanced before the request, and onNetFailure steps it back if the load
        // fails.
        page++;
        getData(page, true);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        page = 1;
        getData(page, false);
    }

    /**
     * The page parameter shadows the field and is captured by the callbacks, so the failure
     * handler can compare the requested page with the current counter.
     */
    private void getData(final int page, final boolean isLoadMore) {
        String strPageSize = "10";
        String strPage = page + "";
        String strType = "1";

        String[] manyKeys = {"serialId", "brandId", "isWatchPrice", "pageNow", "pageSize"};
        String[] manyValues = {mSerialId, mBrandId, strType, strPage, strPageSize};

        NetUtils2.getInstance().setKeys(manyKeys).setValues(manyValues).getHttp(this, "identify/getSerialTypes?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String result) {
                        // The spinner is stopped before parsing, so it ends even if parsing
                        // throws.
                        finishLoad(isLoadMore);
                        parseData(result, isLoadMore);
                    }

                    @Override
                    public void onNetFailure(Exception e) {
                        finishLoad(isLoadMore);
                        // Rolls back only if no other request moved the counter in the meantime.
                        // For example, if load-more for page 3 fails while the counter is still 3,
                        // it returns to 2 and the next load-more asks for 3 again; if a refresh
                        // reset the counter to 1 in between, 1 ≠ 3 and the counter is left alone.
                        if (isLoadMore && BrandSeriesListActivity.this.page == page) {
                            BrandSeriesListActivity.this.page--;
                        }
                    }
                });
    }

    private void finishLoad(boolean isLoadMore) {
        if (isLoadMore) {
            mRefreshLayout.finishLoadMore();
        } else {
            mRefreshLayout.finishRefresh();
        }
    }

    private void parseData(String result, boolean isLoadMore) {
        try {
            JSONObject object = new JSONObject(result);
            int code = object.getInt("code");
            if (code != 0) {
                String msg = object.getString("message");
                Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
                return;
            }

            if (!object.isNull("data")) {
                JSONObject object1 = object.getJSONObject("data");
                // dataList must exist whenever data does; if it is missing, the JSONException is
                // caught below and the page is dropped.
                JSONArray array = object1.getJSONArray("dataList");
                List<WatchInfo> list = new ArrayList<>();
                // Every key read with getString or getLong must be present. One bad item throws
                // and the whole page is discarded, because list reaches the adapter only after the
                // loop ends.
                for (int i = 0; i < array.length(); i++) {
                    WatchInfo watchInfo = new WatchInfo();
                    JSONObject object2 = array.getJSONObject(i);

                    watchInfo.setImgUrl(object2.getString("imgUrl"));
                    watchInfo.setSerialName(object2.getString("serialName"));
                    watchInfo.setSerialImgUrl(object2.getString("serialImgUrl"));
                    watchInfo.setCategorId(object2.getString("categorId"));
                    watchInfo.setSerialThumbUrl(object2.getString("serialThumbUrl"));
                    watchInfo.setTypeName(object2.getString("typeName"));
                    watchInfo.setSerialId(object2.getString("serialId"));
                    watchInfo.setPubPrice(object2.getLong("pubPrice"));
                    watchInfo.setUpdateTime(object2.getLong("updateTime"));
                    watchInfo.setSecondPrice(object2.getLong("secondPrice"));
                    watchInfo.setThumbUrl(object2.getString("thumbUrl"));

                    if (!object2.isNull("typeId")) {
                        watchInfo.setTypeId(object2.getString("typeId"));
                    }
                    // thumbUrl is read into thumbUrl above either way; when it is JSON null, imgs
                    // is set to an empty string instead.
                    if (!object2.isNull("thumbUrl")) {
                        watchInfo.setImgs(object2.getString("thumbUrl"));
                    } else {
                        watchInfo.setImgs("");
                    }
                    list.add(watchInfo);
                }

                // Refresh replaces all rows and load-more appends. An empty dataList clears the
                // grid on refresh and adds nothing on load-more, with no toast in either case.
                if (!isLoadMore) {
                    mAdapter.setNewData(list);
                } else {
                    mAdapter.addData(list);
                }
            } else {
                // This toast appears only when data itself is missing or null.
                Toast.makeText(this, "没有更多数据", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.e(TAG, e.toString());
        }
    }
}
