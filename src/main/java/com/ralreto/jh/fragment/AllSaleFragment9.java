/*
 * Shows a paged, pull-to-refresh list of purchase records loaded from "goods_buy/pageList" with
 * isBuyer false and status 7, ten rows per page. Pulling down reloads page 1 and replaces the
 * adapter's rows. Pulling up requests the next page and appends it. The shared page counter is
 * stepped back when an append request fails or returns a non-zero code. initData must run before
 * onResume, which reads the adapter and list view that initData sets up.
 */
package com.ralreto.jh.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralreto.jh.R;
import com.ralreto.jh.activity.AllIndentParticularsActivity;
import com.ralreto.jh.adapter.ann_adapter.AllIndentItemAdapter;
import com.ralreto.jh.base.BaseFragment;
import com.ralreto.jh.bean.ddqv2.GoodsBuyPageList;
import com.ralreto.jh.interf.IAllIndentOnItemClickListener;
import com.ralreto.jh.utils.NetUtils2;

import java.util.List;

public class AllSaleFragment9 extends BaseFragment implements PullToRefreshBase.OnRefreshListener2<ListView>, AdapterView.OnItemClickListener {
    /**
     * Whether the latest load appends. initListView also receives this value as a parameter, and
     * its callbacks read that copy, so each response keeps the mode it was requested with.
     */
    private boolean isAppend = false;
    /**
     * The page last requested, counted from 1. Pull-down resets it to 1, and pull-up increments it
     * before the request is sent.
     */
    private int page = 1;
    private PullToRefreshListView mPullToRefreshListView;
    private AllIndentItemAdapter mAllIndentItemAdapter;

    @Override
    protected void initListener() {

    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected int initView() {
        return R.layout.fragment_all_indent1;
    }

    @Override
    protected void initData() {
        mPullToRefreshListView = rootView.findViewById(R.id.PullToRefreshListView);
        // Reusing an existing adapter keeps rows that were already loaded when initData runs
        // again, and binds them to the newly found list view.
        if (mAllIndentItemAdapter == null) {
            mAllIndentItemAdapter = new AllIndentItemAdapter(mContext);
        }
        mPullToRefreshListView.getRefreshableView().setAdapter(mAllIndentItemAdapter);
        // BOTH enables both gestures: pull-down arrives at onPullDownToRefresh and pull-up at
        // onPullUpToRefresh.
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullToRefreshListView.getRefreshableView().setSelection(0);
        mPullToRefreshListView.setOnRefreshListener(this);
        mPullToRefreshListView.getRefreshableView().setOnItemClickListener(this);
        mAllIndentItemAdapter.setIAllIndentOnItemClickListener(new IAllIndentOnItemClickListener() {
            @Override
            public void onItemClick(View id, int position, List<GoodsBuyPageList.DataBean.DataListBean> list) {
                switch (id.getId()) {
                    case R.id.on_itme:
                        Intent intent = new Intent(getActivity(), AllIndentParticularsActivity.class);
                        intent.putExtra("PkGlobalId", list.get(position).getPkGlobalId());
                        startActivity(intent);
                        // Finishing the host activity after opening the detail screen means back
                        // does not return to this list.
                        getActivity().finish();
                        break;
                }
            }
        });

    }

    /**
     * 远程数据
     */
    @Override
    protected void initRemoteData() {

    }

    /**
     * 单击事件
     *
     * @param view
     */
    @Override
    public void onClick(View view) {

    }

    /**
     * Taps on the ListView rows themselves end here and do nothing. Navigation comes only from the
     * adapter's own listener set in initData.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }

    public static AllSaleFragment9 instance() {
        return new AllSaleFragment9();
    }

    @Override
    public void onResume() {
        super.onResume();
        // An empty adapter starts a refresh through the list widget, so an empty list is filled
        // when the fragment is shown again. A list that already has rows is left as it is.
        if (mAllIndentItemAdapter.getCount() == 0) {
            mPullToRefreshListView.setRefreshing();
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        page = 1;
        isAppend = false;
        initListView(page, isAppend);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        page++;
        isAppend = true;
        initListView(page, isAppend);
    }

    /**
     * 网络请求
     *
     * @param num
     */
    private void initListView(int num, boolean isAppend) {
        String page1 = num + "";
        String[] Keys = {"isBuyer", "status", "pageNow", "pageSize"};
        // Values pair with Keys by index, so pageNow carries num and pageSize is fixed at ten.
        String[] Values = {"false", "7", page1 + "", 10 + ""};
        NetUtils2.getInstance().setKeys(Keys).setValues(Values).setPtrAutionList(mPullToRefreshListView)
                .getHttp(getActivity(), "goods_buy/pageList?").
                setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String res) {
                        GoodsBuyPageList mGoodsBuyPageList = new Gson().fromJson(res, GoodsBuyPageList.class);
                        if (mGoodsBuyPageList.getCode() == 0) {
                            if (mGoodsBuyPageList.getData() != null) {
                                if (mGoodsBuyPageList.getData().getDataList() != null) {
                                    List<GoodsBuyPageList.DataBean.DataListBean> list = mGoodsBuyPageList.getData().getDataList();
                                    // A pull-down result replaces the whole list, and a pull-up
                                    // result is added after the rows already shown.
                                    if (! isAppend) {
                                        mAllIndentItemAdapter.updatelist(list);
                                    } else {
                                        mAllIndentItemAdapter.append(list);
                                    }
                                }
                            }
                        } else if (isAppend && page == num) {
                            page--;
                        }
                    }

                    @Override
                    public void onNetFailure(Exception e) {
                        // This is the same rollback for a transport failure, guarded by page ==
                        // num so that an older failure cannot undo a later page step.
                        if (isAppend && page == num) {
                            page--;
                        }
                    }
                });
    }
}
