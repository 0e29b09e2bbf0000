/*
 * Shows a paged list of results from transfer/searchByType for categoryId "2", ten rows a page, in
 * a pull-to-refresh list that can be pulled from either end. Pulling down resets page to 1 and
 * replaces the adapter rows. Pulling up advances page and appends rows, and a failed append steps
 * page back so the next pull asks for the same page again. doBusiness must run before onResume,
 * because onResume reads the adapter that doBusiness creates and starts the first load while it is
 * empty. Tapping a row's item_onclick view opens the detail screen for that row's goods id and
 * closes this list.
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
import com.ralreto.jh.adapter.ann_adapter.SeekHandbagAdapter;
import com.ralreto.jh.base.BaseActivity;
import com.ralreto.jh.bean.ddqv2.SearchByTypeBaen;
import com.ralreto.jh.interf.OnSeekItemClickListener;
import com.ralreto.jh.utils.NetUtils2;

import java.util.List;

public class SeekHandbagActivity extends BaseActivity implements
        PullToRefreshBase.OnRefreshListener2<ListView>, AdapterView.OnItemClickListener {

    private PullToRefreshListView mPullToRefreshListView;
    /**
     * True when the latest request was a pull-up. It decides whether results replace the adapter
     * rows or are added after them.
     */
    private boolean isAppend = false;
    public Context mContext;
    /**
     * 1-based number of the last page requested. A pull-up increments it before the request is
     * sent.
     */
    private int page = 1;
    private SeekHandbagAdapter mSeekWatchesAdapter;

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
        ((TextView) findViewById(R.id.tv_head_title)).setText("\u627e\u5305\u5305");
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
            mSeekWatchesAdapter = new SeekHandbagAdapter(mContext);
        }
        // Mode.BOTH allows pulling from the top to reload and from the bottom to load the next
        // page. These map to the two OnRefreshListener2 callbacks.
        mPullToRefreshListView.getRefreshableView().setAdapter(mSeekWatchesAdapter);
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullToRefreshListView.getRefreshableView().setSelection(0);
        mPullToRefreshListView.setOnRefreshListener(this);
        mPullToRefreshListView.getRefreshableView().setOnItemClickListener(this);
        //列表项点击回调
        mSeekWatchesAdapter.setOnSeekItemClickListener(new OnSeekItemClickListener() {
            @Override
            public void onItemClick(View v, int position, List<SearchByTypeBaen.DataBean.DataListBean> mList) {
                switch (v.getId()) {
                    case R.id.item_onclick://列表详情
                        Intent intent = new Intent(SeekHandbagActivity.this, DetailsFindGoods2Activity.class);
                        // The goods id is sent as a String extra under "findGoodsId". finish()
                        // then removes this list from the back stack.
                        intent.putExtra("findGoodsId", "" + mList.get(position).getGoodsId());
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
        // Only an empty adapter starts the automatic load, so coming back to a screen that already
        // shows rows keeps them.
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
        // Example: after pages 1 and 2 are shown, page is 2. A pull-up sets it to 3 and requests
        // rows 21 to 30.
        page = page + 1;
        isAppend = true;
        //请求网络数据初始化列表
        initListView(page, isAppend);
    }
    //初始化lisView列表
    public void initListView(int page, final boolean isAppend) {
        String pageNow_ = page + "";
        String pageSize_ = "10";
        String sellOrBuy = "1";
        String categoryId = "2";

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
                // Only a response with code 0 and a non-null data list changes the adapter.
                // Anything else leaves the rows and page as they are.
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
                // Any failed append lowers the field by one, for example from 3 to 2, so the next
                // pull-up asks for page 3 again. A failed reload leaves page at 1.
                if (isAppend)
                    SeekHandbagActivity.this.page--;
            }
        });
    }
}
