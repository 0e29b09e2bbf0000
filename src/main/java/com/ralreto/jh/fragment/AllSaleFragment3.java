/*
 * Lists goods_buy records requested with isBuyer false and status 1 in a pull-to-refresh list, ten
 * per page. A pull-down reloads page 1 and replaces the adapter's rows, and a pull-up fetches the
 * next page and appends it. Both go through initListView, which sends the request through
 * NetUtils2 and parses the reply with Gson. The page field is the paging state these paths share,
 * and a failed or rejected append winds it back. Tapping a row's on_itme view opens
 * AllIndentParticularsActivity for that record.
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

public class AllSaleFragment3 extends BaseFragment implements
        PullToRefreshBase.OnRefreshListener2<ListView>, AdapterView.OnItemClickListener {
    private AllIndentItemAdapter mAllIndentItemAdapter;
    private PullToRefreshListView mPullToRefreshListView;
    private boolean isAppend = false;
    /**
     * Last page number requested: reset to 1 on every pull-down and raised by 1 on every pull-up.
     */
    private int page = 1;

    public static AllSaleFragment3 instance() {
        return new AllSaleFragment3();
    }

    @Override
    protected int initView() {
        return R.layout.fragment_all_indent1;
    }

    @Override
    protected void initData() {
        mPullToRefreshListView = (PullToRefreshListView) rootView
                .findViewById(R.id.PullToRefreshListView);
        // Created only once, so if initData runs again the existing adapter and the rows it holds
        // are kept.
        if (mAllIndentItemAdapter == null) {
            mAllIndentItemAdapter = new AllIndentItemAdapter(mContext);
        }
        mPullToRefreshListView.getRefreshableView().setAdapter(
                mAllIndentItemAdapter);
        // BOTH enables pulling down (reload) and pulling up (next page), which reach the two
        // OnRefreshListener2 methods below.
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullToRefreshListView.getRefreshableView().setSelection(0);
        mPullToRefreshListView.setOnRefreshListener(this);
        mPullToRefreshListView.getRefreshableView()
                .setOnItemClickListener(this);
        // Row taps come through the adapter's own listener, which also passes the adapter's list.
        mAllIndentItemAdapter
                .setIAllIndentOnItemClickListener(new IAllIndentOnItemClickListener() {
                    @Override
                    public void onItemClick(View v, int position,
                                            List<GoodsBuyPageList.DataBean.DataListBean> list) {
                        switch (v.getId()) {
                            case R.id.on_itme:
                                Intent intent = new Intent(getActivity(),
                                        AllIndentParticularsActivity.class);
                                intent.putExtra("PkGlobalId",
                                        list.get(position).getPkGlobalId());
                                startActivity(intent);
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
    protected void initTitle() {

    }

    @Override
    protected void initRemoteData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // An empty list starts a refresh on resume so the first page is loaded; rows already shown
        // are kept.
        if (mAllIndentItemAdapter.getCount() == 0) {
            mPullToRefreshListView.setRefreshing();
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        page = 1;
        isAppend = false;
        initListView(page, isAppend);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The page is raised before the request is sent; the response handlers undo this when that
        // page could not be loaded.
        page++;
        isAppend = true;
        initListView(page, isAppend);
    }

    /**
     * The final parameters shadow the fields, so the callbacks see this request's values and reach
     * the field as AllSaleFragment3.this.page.
     */
    private void initListView(final int page, final boolean isAppend) {
        String[] keys = {"isBuyer", "status", "pageNow", "pageSize"};
        // Status 1 selects this list; pageNow is sent as text and pageSize is fixed at 10.
        String[] values = {"false", "1", page + "", 10 + ""};
        NetUtils2.getInstance().setKeys(keys).setValues(values)
                .setPtrAutionList(mPullToRefreshListView)
                .getHttp(getActivity(), "goods_buy/pageList?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String result) {
                        GoodsBuyPageList bean = new Gson().fromJson(result,
                                GoodsBuyPageList.class);
                        // Rows are used only when code is 0 and both data and its dataList are
                        // present.
                        if (bean.getCode() == 0 && bean.getData() != null
                                && bean.getData().getDataList() != null) {
                            List<GoodsBuyPageList.DataBean.DataListBean> DataList = bean.getData()
                                    .getDataList();
                            // A pull-down reply replaces every row; a pull-up reply is added after
                            // the existing ones.
                            if (!isAppend) {
                                mAllIndentItemAdapter.updatelist(DataList);
                            } else {
                                mAllIndentItemAdapter.append(DataList);
                            }
                        } else if (isAppend && AllSaleFragment3.this.page == page) {
                            // Example: a pull-up from page 1 sets page to 2; if that reply is
                            // rejected, page is still 2 and goes back to 1, so the next pull-up
                            // asks for 2 again. If a pull-down has since reset page, nothing
                            // changes.
                            AllSaleFragment3.this.page--;
                        }
                    }

                    @Override
                    public void onNetFailure(Exception e) {
                        // A failed request gets the same rollback; a failed pull-down needs none
                        // because page is already 1.
                        if (isAppend && AllSaleFragment3.this.page == page) {
                            AllSaleFragment3.this.page--;
                        }
                    }
                });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

    }
}
