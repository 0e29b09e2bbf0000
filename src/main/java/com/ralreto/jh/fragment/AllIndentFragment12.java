/*
 * Lists the buyer's purchase records from "goods_buy/pageList?" in a pull-to-refresh list, ten per
 * page. A pull-down fetches page 1 and replaces the rows; a pull-up fetches the next page and
 * appends it. page and isAppend are shared by the two pull handlers and initListView, whose
 * callbacks lower page again when an append yields nothing usable. onResume triggers the first
 * load while the adapter is empty, and tapping on_itme opens the record's details.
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

/**
 * 待评价
 * status 10
 */

public class AllIndentFragment12 extends BaseFragment implements PullToRefreshBase.OnRefreshListener2<ListView>, AdapterView.OnItemClickListener {
    private PullToRefreshListView mPullToRefreshListView;
    private AllIndentItemAdapter mAllIndentItemAdapter;
    /**
     * Set to true by a pull-up and to false by a pull-down.
     */
    private boolean isAppend = false;
    /**
     * Page of the last request, starting at 1.
     */
    private int page = 1;

    public static AllIndentFragment12 instance() {
        return new AllIndentFragment12();
    }

    @Override
    protected int initView() {
        return R.layout.fragment_all_indent1;
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initData() {
        mPullToRefreshListView = (PullToRefreshListView) rootView
                .findViewById(R.id.PullToRefreshListView);
        // The adapter is made once, so a recreated view reuses it with the rows already loaded.
        if (mAllIndentItemAdapter == null) {
            mAllIndentItemAdapter = new AllIndentItemAdapter(mContext);
        }
        mPullToRefreshListView.getRefreshableView().setAdapter(mAllIndentItemAdapter);
        // BOTH turns on the pull-down reload and the pull-up for the next page.
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullToRefreshListView.getRefreshableView().setSelection(0);
        mPullToRefreshListView.setOnRefreshListener(this);
        mPullToRefreshListView.getRefreshableView().setOnItemClickListener(this);

        mAllIndentItemAdapter.setIAllIndentOnItemClickListener(new IAllIndentOnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, List<GoodsBuyPageList.DataBean.DataListBean> beanList) {
                if (view.getId() == R.id.on_itme) {
                    Intent intent = new Intent(getActivity(), AllIndentParticularsActivity.class);
                    // position indexes beanList, the list the adapter passes with the tap.
                    intent.putExtra("PkGlobalId", beanList.get(position).getPkGlobalId());
                    startActivity(intent);
                    // The host activity is finished, so returning from details does not show this
                    // list again.
                    getActivity().finish();
                }
            }
        });
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void initRemoteData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Depends on initData having created the adapter; nothing is fetched while rows are shown.
        if (mAllIndentItemAdapter.getCount() == 0) {
            mPullToRefreshListView.setRefreshing();
        }
    }

    // ListView item点击事件
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        page = 1;
        isAppend = false;
        initListView(page, isAppend);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Raised first, so with pages 1 and 2 shown the request asks for page 3.
        page++;
        isAppend = true;
        initListView(page, isAppend);
    }

    /**
     * Final parameters tie the callbacks to this request's page and direction rather than to the
     * fields, which later pulls may change.
     */
    private void initListView(final int page, final boolean isAppend) {
        String[] keys = new String[]{"isBuyer", "status", "pageNow", "pageSize"};
        // pageNow carries the page as text; pageSize is always "10".
        String[] values = new String[]{"true", "10", "" + page, "10" + ""};
        NetUtils2.getInstance()
                .setKeys(keys)
                .setValues(values)
                .setPtrAutionList(mPullToRefreshListView)
                .getHttp(getActivity(), "goods_buy/pageList?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String json) {
                        GoodsBuyPageList allGoodsListBean = new Gson().fromJson(json, GoodsBuyPageList.class);
                        // Applied only with code 0 and non-null data and dataList; an empty list
                        // on a pull-up appends nothing and leaves the raised page.
                        if (allGoodsListBean.getCode() == 0 && allGoodsListBean.getData() != null&&allGoodsListBean.getData().getDataList() != null) {
                            List<GoodsBuyPageList.DataBean.DataListBean> datalist = allGoodsListBean.getData().getDataList();
                            if (isAppend == false) {
                                mAllIndentItemAdapter.updatelist(datalist);
                            } else {
                                mAllIndentItemAdapter.append(datalist);
                            }
                        } else if (isAppend && AllIndentFragment12.this.page == page) {
                            // Undone only while the field still equals this request's page: a
                            // failed page 3 brings it back to 2, while a pull-down that already
                            // reset it to 1 is not touched.
                            AllIndentFragment12.this.page--;
                        }
                    }

                    @Override
                    public void onNetFailure(Exception error) {
                        // A failed reload leaves page at 1 and keeps the old rows.
                        if (isAppend && AllIndentFragment12.this.page == page) {
                            AllIndentFragment12.this.page--;
                        }
                    }
                });
    }
}
