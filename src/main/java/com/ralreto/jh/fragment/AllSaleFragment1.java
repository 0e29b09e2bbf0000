/*
 * Shows a pull-to-refresh list of entries from goods_buy/pageList with isBuyer false and no status
 * key, ten rows per page. A pull-down resets to page 1 and replaces the rows; a pull-up asks for
 * the following page and appends it, both through initListView. The page field is advanced before
 * a load-more and restored if that request fails or returns a non-zero code. Resuming with an
 * empty adapter starts the first load, and tapping a row opens its details.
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
 * Desc: 交易订单
 */
public class AllSaleFragment1 extends BaseFragment implements PullToRefreshBase.OnRefreshListener2<ListView>, AdapterView.OnItemClickListener {
    private boolean isAppend = false;
    /**
     * Page of the latest request, starting at 1; a pull-up increments it before the reply arrives.
     */
    private int page = 1;

    private PullToRefreshListView mPullToRefreshListView;
    /**
     * Created once and kept across view rebuilds, so loaded rows persist; onResume checks its
     * count.
     */
    private AllIndentItemAdapter mAllIndentItemAdapter;

    public static AllSaleFragment1 instance() {
        AllSaleFragment1 fragment = new AllSaleFragment1();
        return fragment;
    }

    @Override
    protected int initView() {
        return R.layout.fragment_all_indent1;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        mPullToRefreshListView = (PullToRefreshListView) rootView.findViewById(R.id.PullToRefreshListView);
        if (mAllIndentItemAdapter == null) {
            mAllIndentItemAdapter = new AllIndentItemAdapter(mContext);
        }
        mPullToRefreshListView.getRefreshableView().setAdapter(mAllIndentItemAdapter);
        // BOTH enables a top pull that reloads and a bottom pull that loads more.
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullToRefreshListView.getRefreshableView().setSelection(0);
        mPullToRefreshListView.setOnRefreshListener(this);
        mPullToRefreshListView.getRefreshableView().setOnItemClickListener(this);

        mAllIndentItemAdapter.setIAllIndentOnItemClickListener(new IAllIndentOnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, List<GoodsBuyPageList.DataBean.DataListBean> list) {
                switch (view.getId()) {
                    case R.id.on_itme:
                        // Only the on_itme view is handled: the details activity gets the row's
                        // PkGlobalId and the host activity is finished.
                        Intent intent = new Intent(getActivity(), AllIndentParticularsActivity.class);
                        intent.putExtra("PkGlobalId", list.get(position).getPkGlobalId());
                        startActivity(intent);
                        getActivity().finish();
                        break;
                }
            }
        });
    }

    @Override
    protected void initRemoteData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Relies on initData having created the adapter. An empty list starts refreshing to load
        // page 1; a non-empty one is kept.
        if (mAllIndentItemAdapter.getCount() == 0) {
            mPullToRefreshListView.setRefreshing();
        }
    }

    @Override
    protected void initTitle() {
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
        page++;
        isAppend = true;
        initListView(page, isAppend);
    }

    private void initListView(int pageNum, final boolean append) {
        final String page = pageNum + "";
        // Unlike the status-filtered lists, no status key is sent; keys and values must stay
        // aligned by index.
        final String[] keys = {"isBuyer", "pageNow", "pageSize"};
        final String[] values = {"false", page + "", 10 + ""};
        NetUtils2.getInstance().setKeys(keys).setValues(values).setPtrAutionList(mPullToRefreshListView)
                .getHttp(getActivity(), "goods_buy/pageList?").setOnNetListener(new NetUtils2.OnNetListener() {
            @Override
            public void onNetSuccess(String s1) {
                // Rows reach the adapter only when code is 0 and both data and its list are
                // non-null.
                GoodsBuyPageList indentPageList = new Gson().fromJson(s1, GoodsBuyPageList.class);
                if (indentPageList.getCode() == 0) {
                    if (indentPageList.getData() != null) {
                        if (indentPageList.getData().getDataList() != null) {
                            List<GoodsBuyPageList.DataBean.DataListBean> list = indentPageList.getData().getDataList();
                            if (!append) {
                                mAllIndentItemAdapter.updatelist(list);
                            } else {
                                mAllIndentItemAdapter.append(list);
                            }
                        }
                    }
                } else if (append && AllSaleFragment1.this.page == pageNum) {
                    AllSaleFragment1.this.page--;
                }
            }

            @Override
            public void onNetFailure(Exception e) {
                // Same rollback after a network failure, so the next pull-up retries that page.
                if (append && AllSaleFragment1.this.page == pageNum) {
                    AllSaleFragment1.this.page--;
                }
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}
