/*
 * Same paging flow as a pull-to-refresh search list, here requesting categoryId "1" from
 * transfer/searchByType ten rows at a time. Pull-down sets page to 1 and replaces the adapter
 * rows, and pull-up increments page and appends. The response handler picks between replace and
 * append using the isAppend value captured when the request was made. onResume depends on
 * doBusiness having created the adapter, and it triggers the first load while the adapter is still
 * empty. A tap on a row's item_onclick view opens DetailsFindGoods2Activity for that row and
 * finishes this screen.
 */
package com.ralreto.jh.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralreto.jh.R;
import com.ralreto.jh.adapter.ann_adapter.SeekWatchesAdapter;
import com.ralreto.jh.base.BaseActivity;
import com.ralreto.jh.bean.ddqv2.SearchByTypeBaen;
import com.ralreto.jh.interf.OnSeekItemClickListener;
import com.ralreto.jh.utils.NetUtils2;

import java.util.List;

public class SeekWatchesActivity extends BaseActivity implements
        PullToRefreshBase.OnRefreshListener2<ListView>, AdapterView.OnItemClickListener {

    private PullToRefreshListView mPullToRefreshListView;
    /**
     * Set by the refresh callbacks just before each request. The network callback uses its own
     * final copy, so a later pull cannot change how an earlier response is applied.
     */
    private boolean isAppend = false;
    public Context mContext;
    /**
     * Page number of the most recent request, starting at 1. It is shared by both pull callbacks
     * and the failure handler.
     */
    private int page = 1;
    private SeekWatchesAdapter mSeekWatchesAdapter;

    public int bindLayout() {
        return R.layout.activity_seek_money;
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public void initView(View view) {
        ((TextView) findViewById(R.id.tv_head_title)).setText("\u627e\u624b\u8868");
        findViewById(R.id.on_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mPullToRefreshListView = (PullToRefreshListView) findViewById(R.id.PullToRefreshListView);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void doBusiness(Context mContext) {
        if (mSeekWatchesAdapter == null) {
            mSeekWatchesAdapter = new SeekWatchesAdapter(mContext);
        }
        mPullToRefreshListView.getRefreshableView().setAdapter(mSeekWatchesAdapter);
        // With Mode.BOTH the list can be pulled at either end, which drives onPullDownToRefresh
        // and onPullUpToRefresh.
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullToRefreshListView.getRefreshableView().setSelection(0);
        mPullToRefreshListView.setOnRefreshListener(this);
        mPullToRefreshListView.getRefreshableView().setOnItemClickListener(this);
        //列表项点击回调
        mSeekWatchesAdapter.setOnSeekItemClickListener(new OnSeekItemClickListener() {
            @Override
            public void onItemClick(View v, int position, List<SearchByTypeBaen.DataBean.DataListBean> baens) {
                switch (v.getId()) {
                    case R.id.item_onclick://列表详情
                            Intent intent = new Intent(SeekWatchesActivity.this, DetailsFindGoods2Activity.class);
                            // Prefixing "" turns the goods id into a String, so the detail screen
                            // must read "findGoodsId" as a String extra.
                            intent.putExtra("findGoodsId", ""+baens.get(position).getGoodsId());
                            startActivity(intent);
                            finish();
                        break;
                }
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // This line throws if doBusiness has not yet created the adapter. Once it exists, an empty
        // adapter starts the first load, for example on first entry.
        if (mSeekWatchesAdapter.getCount() == 0)
            mPullToRefreshListView.setRefreshing();//第一次进入自动刷新
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        //下拉刷新
        page = 1;
        isAppend = false;
        //请求网络数据初始化列表
        initListView(page, isAppend);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        page = page + 1;
        isAppend = true;
        //请求网络数据初始化列表
        initListView(page, isAppend);
    }
    //初始化lisView列表
    public void initListView(final int page, final boolean isAppend) {

        String pageNow_ = page + "";
        String pageSize_ = "10";
        String sellOrBuy = "1";
        String categoryId = "1";
        String[] key = {
                "pageNow",
                "pageSize",
                "sellOrBuy",
                "categoryId"
        };
        String[] value = {
                pageNow_,
                pageSize_,
                sellOrBuy,
                categoryId
        };

        NetUtils2.getInstance().setKeys(key).setValues(value).setPtrAutionList(mPullToRefreshListView).getHttp(mContext, "transfer/searchByType?").setOnNetListener(new NetUtils2.OnNetListener() {
            @Override//成功
            public void onNetSuccess(String string) {
                SearchByTypeBaen mBaen = new Gson().fromJson(string, SearchByTypeBaen.class);
                // Each check guards the next: data and dataList must be non-null and code must be
                // 0 before any rows are read.
                if (mBaen.getData() != null && mBaen.getData().getDataList() != null && mBaen.getCode() == 0) {
                    List<SearchByTypeBaen.DataBean.DataListBean> baens = mBaen.getData().getDataList();
                    if(!isAppend)
                        mSeekWatchesAdapter.updatelist(baens);
                    else
                        mSeekWatchesAdapter.append(baens);
                }

            }
            @Override//失败
            public void onNetFailure(Exception e) {
                // Rolls back only if no other pull has moved page since. Example: a pull-up
                // requests 3 and fails while page is still 3, so page returns to 2. If a pull-down
                // had reset page to 1 in the meantime, 1 is not 3 and page stays 1.
                if (isAppend && SeekWatchesActivity.this.page == page)
                    SeekWatchesActivity.this.page = page - 1;
            }
        });
    }
}
