/*
 * Lists accessory items from transfer/searchByType in a pull-to-refresh list, ten items per page.
 * The BaseActivity hooks supply the layout and head views in initView. doBusiness then creates the
 * adapter, enables pulling at both ends and routes item taps to a goods detail screen. Pulling
 * down reloads page 1 and replaces the list, while pulling up requests the next page and appends
 * it. onResume starts a load only while the list is empty, so returning to a filled screen keeps
 * its rows.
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
import com.ralreto.jh.utils.ToastUtil;

import java.util.List;

/**
 * 找配件界面
 */
public class SeekAccessoriesActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView>, AdapterView.OnItemClickListener {
    /**
     * 刷新控件
     */
    private PullToRefreshListView mPullToRefreshListView;
    /**
     * 列表适配器
     */
    private SeekHandbagAdapter mSeekWatchesAdapter;
    /**
     * 是否追加数据
     */
    private boolean isAppend = false;
    /**
     * 当前的页数
     */
    private int page = 1;
    public Context mContext;

    @Override
    public void initView(View view) {
        ((TextView) findViewById(R.id.tv_head_title)).setText("找配件");
        findViewById(R.id.on_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mPullToRefreshListView = (PullToRefreshListView) findViewById(R.id.PullToRefreshListView);
    }

    @Override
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
    public void setListener() {

    }

    @Override
    public void doBusiness(Context mContext) {
        // The adapter is created only once, so existing rows survive if doBusiness runs again. It
        // must exist before onResume, which reads its count.
        if (mSeekWatchesAdapter == null) {
            mSeekWatchesAdapter = new SeekHandbagAdapter(mContext);
        }
        mPullToRefreshListView.getRefreshableView().setAdapter(mSeekWatchesAdapter);
        // BOTH enables the pull-down gesture (reload) and the pull-up gesture (next page), which
        // arrive in the two refresh callbacks below.
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullToRefreshListView.getRefreshableView().setSelection(0);
        mPullToRefreshListView.setOnRefreshListener(this);
        mPullToRefreshListView.getRefreshableView().setOnItemClickListener(this);
        mSeekWatchesAdapter.setOnSeekItemClickListener(new OnSeekItemClickListener() {
            @Override
            public void onItemClick(View v, int position, List<SearchByTypeBaen.DataBean.DataListBean> dataList) {
                switch (v.getId()) {
                    // Opens the detail screen with the tapped row's goodsId as a string extra
                    // under findGoodsId, then closes this list, so Back from the detail screen
                    // skips it.
                    case R.id.item_onclick://跳转到找货详情
                        Intent intent = new Intent(SeekAccessoriesActivity.this, DetailsFindGoods2Activity.class);
                        intent.putExtra("findGoodsId", dataList.get(position).getGoodsId() + "");
                        startActivity(intent);
                        finish();
                        break;
                }
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Only an empty adapter triggers a load. setRefreshing shows the refresh header and starts
        // the pull-down load, so the first resume fetches page 1.
        if (mSeekWatchesAdapter.getCount() == 0) {
            mPullToRefreshListView.setRefreshing();
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // A fresh load always restarts at page 1 and replaces the rows.
        page = 1;
        isAppend = false;
        initListView(page, isAppend);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The page number advances before the request, and onNetFailure steps it back. For
        // example, a failed request for page 3 resets page to 2, so the next pull-up asks for page
        // 3 again.
        page++;
        isAppend = true;
        initListView(page, isAppend);
    }

    /**
     * 加载数据
     *
     * @param page
     * @param isAppend
     */
    public void initListView(int page, final boolean isAppend) {
        // Parallel key and value arrays, paired by index: the page number, a page size of 10 and
        // two fixed filter values.
        String[] keysjdl = {"pageNow", "pageSize", "sellOrBuy", "isParts"};
        String[] jdl = {page + "", 10 + "", "1", "1"};
        NetUtils2.getInstance().setKeys(keysjdl).setValues(jdl).setPtrAutionList(mPullToRefreshListView).
                getHttp(mContext, "transfer/searchByType?").setOnNetListener(new NetUtils2.OnNetListener() {
            @Override
            public void onNetSuccess(String result) {
                // Rows are used only when the code is 0 and both data and its list exist. Any
                // other reply shows a toast and leaves the list unchanged.
                SearchByTypeBaen mBean = new Gson().fromJson(result, SearchByTypeBaen.class);
                if (mBean.getData() != null && mBean.getData().getDataList() != null && mBean.getCode() == 0) {
                    //向布局里面填充数据
                    List<SearchByTypeBaen.DataBean.DataListBean> records = mBean.getData().getDataList();
                    // A replace load swaps in the new records, while an append load adds them
                    // after the current ones.
                    if (isAppend == false) {
                        mSeekWatchesAdapter.updatelist(records);
                    } else {
                        mSeekWatchesAdapter.append(records);
                    }
                } else {
                    ToastUtil.showToast(SeekAccessoriesActivity.this, "暂无数据", 1000);
                }
            }

            @Override
            public void onNetFailure(Exception e) {
                if (isAppend) {
                    // The page parameter hides the field, so the qualified name is needed to roll
                    // back the field itself. The final isAppend parameter is the value this
                    // listener captured when the request was made.
                    SeekAccessoriesActivity.this.page--;
                }
            }
        });
    }
}
