/*
 * Loads records from goods_buy/pageList, sent with isBuyer "true" and status "4", into a
 * pull-to-refresh list ten at a time. initData wires the adapter and listeners, and onResume
 * starts the first load while the adapter is still empty. Pulling down reloads page 1 and replaces
 * the rows; pulling up requests the next page and appends it. The page and isAppend fields are
 * shared by the pull callbacks and the network callbacks, and those network callbacks roll page
 * back when an append fails. Tapping a row opens AllIndentParticularsActivity for that row.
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

public class AllIndentFragment6 extends BaseFragment implements PullToRefreshBase.OnRefreshListener2<ListView>, AdapterView.OnItemClickListener {
    private AllIndentItemAdapter mAllIndentItemAdapter;
    private PullToRefreshListView mPullToRefreshListView;


    private boolean isAppend = false;
    /**
     * Last page requested, starting at 1; a pull-up raises it before sending, and a failed append
     * lowers it again.
     */
    private int page = 1;

    public static AllIndentFragment6 instance() {
        AllIndentFragment6 instance = new AllIndentFragment6();
        return instance;
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initRemoteData() {
    }

    @Override
    protected int initView() {
        return R.layout.fragment_all_indent1;
    }

    @Override
    protected void initData() {
        mPullToRefreshListView = (PullToRefreshListView) rootView.findViewById(R.id.PullToRefreshListView);
        // The adapter is created only once per fragment instance, so if initData runs again the
        // loaded rows are kept and onResume skips the reload.
        if (mAllIndentItemAdapter == null) {
            mAllIndentItemAdapter = new AllIndentItemAdapter(mContext);
        }
        mPullToRefreshListView.getRefreshableView().setAdapter(mAllIndentItemAdapter);
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullToRefreshListView.getRefreshableView().setSelection(0);
        mPullToRefreshListView.setOnRefreshListener(this);
        mPullToRefreshListView.getRefreshableView().setOnItemClickListener(this);
        mAllIndentItemAdapter.setIAllIndentOnItemClickListener(new IAllIndentOnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, List<GoodsBuyPageList.DataBean.DataListBean> list) {
                switch (view.getId()){
                    case R.id.on_itme:
                        Intent intent = new Intent(getActivity(), AllIndentParticularsActivity.class);
                        intent.putExtra("PkGlobalId",list.get(position).getPkGlobalId());
                        startActivity(intent);
                        // Finishing the host activity means pressing back on the details screen
                        // does not return to this list.
                        getActivity().finish();
                        break;
                }

            }
        });
    }

    @Override
    protected void initListener() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // With no rows yet, setRefreshing shows the header and starts a pull from the start, which
        // reaches onPullDownToRefresh and loads page 1.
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
        // Example: with pages 1 and 2 loaded, page becomes 3 and pageNow "3" is sent; if that
        // request fails, page returns to 2 so the next pull-up retries page 3.
        page++;
        isAppend = true;
        initListView(page, isAppend);
    }

    private void initListView(int page, final boolean isAppend) {
        // Keys and values pair by index, for example pageNow "3" and pageSize "10", which is the
        // int 10 joined with the empty string.
        String s = "" + page;
        String s1 = "";
        String[] strings = {"isBuyer", "status", "pageNow", "pageSize"};
        String[] strings1 = {"true", "4", s + "", 10 + s1};
        NetUtils2.getInstance().setKeys(strings).setValues(strings1)
                .setPtrAutionList(mPullToRefreshListView)
                .getHttp(getActivity(), "goods_buy/pageList?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String data) {
                        GoodsBuyPageList goodsBuyPageList = new Gson().fromJson(data, GoodsBuyPageList.class);
                        if (goodsBuyPageList.getCode() == 0) {
                            // A success with no data or no data list changes neither the rows nor
                            // the page counter.
                            if (goodsBuyPageList.getData() != null && goodsBuyPageList.getData().getDataList() != null) {
                                List<GoodsBuyPageList.DataBean.DataListBean> list = goodsBuyPageList.getData().getDataList();
                                if (!isAppend){
                                    mAllIndentItemAdapter.updatelist(list);
                                }else {
                                    mAllIndentItemAdapter.append(list);
                                }
                            }
                        } else if (isAppend && AllIndentFragment6.this.page == page) {
                            AllIndentFragment6.this.page--;
                        }
                    }

                    @Override
                    public void onNetFailure(Exception e) {
                        if (isAppend && AllIndentFragment6.this.page == page) {
                            AllIndentFragment6.this.page--;
                        }
                    }
                });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onClick(View v) {

    }
}
