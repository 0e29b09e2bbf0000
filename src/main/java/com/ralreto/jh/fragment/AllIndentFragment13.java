/*
 * Lists the buyer's purchase records with status "11" from "goods_buy/pageList?" in a
 * pull-to-refresh list, ten per page. A pull-down reloads page 1 and replaces the rows; a pull-up
 * asks for the next page and appends. The page and isAppend fields are set by the pull handlers
 * and passed to initListView, whose reply callbacks undo a page step that brought nothing usable.
 * Loading starts from onResume while the adapter is empty, and a row tap opens the record's
 * details.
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
 *  已评价
 */

public class AllIndentFragment13 extends BaseFragment implements PullToRefreshBase.OnRefreshListener2<ListView>, AdapterView.OnItemClickListener {
    private PullToRefreshListView mPullToRefreshListView;
    private AllIndentItemAdapter mAllIndentItemAdapter;
    /**
     * False after a pull-down, true after a pull-up.
     */
    private boolean isAppend = false;
    /**
     * Page number of the latest request, counted from 1.
     */
    private int page = 1;

    public static AllIndentFragment13 instance() {
        return new AllIndentFragment13();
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
        // Only created while the field is null, so a rebuilt view keeps the adapter and its loaded
        // rows.
        if (mAllIndentItemAdapter == null) {
            mAllIndentItemAdapter = new AllIndentItemAdapter(mContext);
        }
        mPullToRefreshListView.getRefreshableView().setAdapter(mAllIndentItemAdapter);
        // BOTH permits the top pull for reloading and the bottom pull for paging.
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullToRefreshListView.getRefreshableView().setSelection(0);
        mPullToRefreshListView.setOnRefreshListener(this);
        mPullToRefreshListView.getRefreshableView().setOnItemClickListener(this);

        mAllIndentItemAdapter.setIAllIndentOnItemClickListener(new IAllIndentOnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, List<GoodsBuyPageList.DataBean.DataListBean> beanList) {
                if (view.getId() == R.id.on_itme) {
                    Intent intent = new Intent(getActivity(), AllIndentParticularsActivity.class);
                    // The id comes from the adapter's list at the tapped position.
                    intent.putExtra("PkGlobalId", beanList.get(position).getPkGlobalId());
                    startActivity(intent);
                    // The host activity closes after starting the details screen, so back does not
                    // return to this list.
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
        // initData must have built the adapter; when rows are present nothing is reloaded.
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
        // Raised before the request and lowered again by the callbacks if it fails.
        page++;
        isAppend = true;
        initListView(page, isAppend);
    }

    /**
     * The final parameters keep this request's page and direction for the callbacks, apart from
     * later changes to the fields.
     */
    private void initListView(final int page, final boolean isAppend) {
        String[] keys = new String[]{"isBuyer", "status", "pageNow", "pageSize"};
        // Keys and values pair by position; page 2 is sent as "2" with a pageSize of "10".
        String[] values = new String[]{"true", "11", "" + page, "10" + ""};
        NetUtils2.getInstance()
                .setKeys(keys)
                .setValues(values)
                .setPtrAutionList(mPullToRefreshListView)
                .getHttp(getActivity(), "goods_buy/pageList?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String json) {
                        GoodsBuyPageList allGoodsListBean = new Gson().fromJson(json, GoodsBuyPageList.class);
                        // Used only with code 0 and non-null data and dataList; an empty list on a
                        // pull-up appends nothing and keeps the raised page.
                        if (allGoodsListBean.getCode() == 0 && allGoodsListBean.getData() != null&&allGoodsListBean.getData().getDataList() != null) {
                            List<GoodsBuyPageList.DataBean.DataListBean> datalist = allGoodsListBean.getData().getDataList();
                            if (isAppend == false) {
                                mAllIndentItemAdapter.updatelist(datalist);
                            } else {
                                mAllIndentItemAdapter.append(datalist);
                            }
                        } else if (isAppend && AllIndentFragment13.this.page == page) {
                            // Steps back only if no newer pull moved the field: a failed page 3
                            // returns it to 2, so the next pull-up retries page 3.
                            AllIndentFragment13.this.page--;
                        }
                    }

                    @Override
                    public void onNetFailure(Exception error) {
                        if (isAppend && AllIndentFragment13.this.page == page) {
                            // A failed pull-down keeps page at 1 and the rows already shown.
                            AllIndentFragment13.this.page--;
                        }
                    }
                });
    }
}
