/*
 * Lets the user pick goods from a paged server list and submit the picked ids for synchronization.
 * Pull-down on the list resets mPageNow to 1 and replaces the adapter contents through initData.
 * Pull-up advances mPageNow and appends, and an append that fails or returns nothing rolls the
 * page back. The select-all button and the adapter keep each other's selected state in step.
 * Confirm sends the adapter's selected ids to the server and closes the screen on success.
 * mAdapter is created in doBusiness and must exist before onResume or any click reaches it.
 */
package com.ralreto.jh.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralreto.jh.R;
import com.ralreto.jh.adapter.ann_adapter.ExhibitionSyncGoodsAdapter;
import com.ralreto.jh.base.BaseActivity;
import com.ralreto.jh.bean.ResponseBean;
import com.ralreto.jh.bean.ddqv3.SyncGoodsBean;
import com.ralreto.jh.utils.NetUtils2;
import com.ralreto.jh.utils.ToastUtils;

/**
 * describe:同步商品选择界面
 */

public class SyncGoodsActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView>, AdapterView.OnItemClickListener {
    public static final String INTENT_GOODS_ID = "INTENT_GOODS_ID";
    @BindView(R.id.PullToRefreshListView)
    PullToRefreshListView mPullToRefreshListView;
    @BindView(R.id.select_all)
    TextView mSelectAllBt;
    private ExhibitionSyncGoodsAdapter mAdapter;
    /**
     * Page number sent as pageNow. It starts at 1, is moved only by the refresh callbacks and is
     * rolled back in initData.
     */
    private int mPageNow = 1;

    @Override
    public int bindLayout() {
        return R.layout.activity_exhibition_sync_goods;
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
        // Binds the annotated fields and the onClick handler for confirm, select_all and on_finish
        // to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // When nothing is loaded yet, putting the list into its refreshing state starts the first
        // page load. If items are already present, returning to the screen keeps them as they are.
        if (mAdapter.getCount() == 0) {
            mPullToRefreshListView.setRefreshing();
        }
    }

    @Override
    public void doBusiness(Context mContext) {
        mAdapter = new ExhibitionSyncGoodsAdapter(mContext);
        mPullToRefreshListView.getRefreshableView().setAdapter(mAdapter);
        // BOTH enables pull-down (reload from page 1) and pull-up (next page), so both refresh
        // callbacks below can be reached.
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullToRefreshListView.getRefreshableView().setSelection(0);
        mPullToRefreshListView.setOnRefreshListener(this);
        mPullToRefreshListView.getRefreshableView().setOnItemClickListener(this);
        // The adapter reports through isSelectAll whether every item is now selected, so the
        // select-all button's selected state follows item-level changes.
        mAdapter.setOnItemClickListener(new ExhibitionSyncGoodsAdapter.OnItemClickListener() {
            @Override
            public void isSelectAll(boolean isAll) {
                if (isAll) {
                    mSelectAllBt.setSelected(true);
                } else {
                    mSelectAllBt.setSelected(false);
                }
            }
        });
    }


    @Override
    public void setListener() {


    }

    private void initData(final boolean isAppend) {
        String pageNow = mPageNow + "";
        // The list view is handed to NetUtils2 along with the request, and the page number travels
        // as a string parameter.
        NetUtils2.getInstance().setParams("pageNow",pageNow).setPtrAutionList(mPullToRefreshListView)
                .getHttp(this, "transfer/findCanSynchronousGoods?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String result) {
                        SyncGoodsBean bean =new Gson().fromJson(result, SyncGoodsBean.class);
                        // Only a zero code with a non-null data list is used. Anything else leaves
                        // the adapter untouched.
                        if (bean.getCode() == 0&&bean.getData()!=null&&bean.getData().getDataList()!=null) {
                            if (!isAppend) {
                                mAdapter.updateList(bean.getData().getDataList());
                            } else {
                                mAdapter.append(bean.getData().getDataList());
                            }
                        } else if (isAppend) {
                            mPageNow--;
                        }
                    }

                    @Override
                    public void onNetFailure(Exception e) {
                        // Same rollback as for an empty reply. A failed reload leaves mPageNow at
                        // 1 anyway.
                        if (isAppend) {
                            mPageNow--;
                        }
                    }
                });

    }

    private void updateSyncGoods(String id) {
        // goodsId carries whatever string the adapter builds from its current selection.
        NetUtils2.getInstance().setParams("goodsId",id).getHttp(this, "exhibition/synchronous?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String result) {
                        ResponseBean bean = ResponseBean.objectFromData(result);
                        // A non-zero code shows the server's message and keeps the screen open so
                        // the user can retry. Zero shows a success toast and closes it.
                        if (bean.getCode() != 0) {
                            ToastUtils.showShort(SyncGoodsActivity.this, bean.getMessage());
                        } else {
                            ToastUtils.showShort(SyncGoodsActivity.this, "操作成功");
                            SyncGoodsActivity.this.finish();
                        }
                    }

                    @Override
                    public void onNetFailure(Exception e) {

                    }
                });

    }

    @OnClick({R.id.confirm, R.id.select_all, R.id.on_finish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.confirm:
                updateSyncGoods(mAdapter.getSelectedGoodsIds());
                break;
            case R.id.select_all:
                // The button's own selected flag decides the direction: if it is selected, all
                // items are cleared, otherwise all are selected. The flag is then flipped to
                // match.
                if (mSelectAllBt.isSelected()) {
                    mSelectAllBt.setSelected(false);
                    mAdapter.clearSelect();
                } else {
                    mSelectAllBt.setSelected(true);
                    mAdapter.selectAll();

                }
                break;
            case R.id.on_finish:
                finish();
                break;
            default:
                break;
        }
    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The reset must come before initData so the request asks for the first page and the
        // result replaces the list.
        mPageNow = 1;
        initData(false);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The increment happens before the request, and initData undoes it if the page yields
        // nothing.
        mPageNow++;
        initData(true);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }


}
