/*
 * Displays goods_buy records requested with isBuyer=false and status 6, ten at a time, through
 * AllIndentItemAdapter in a pull-to-refresh list. The refresh callbacks update page and isAppend
 * and then call initListView. It sends goods_buy/pageList? through NetUtils2, parses the reply
 * with Gson, and replaces or appends the rows. If an append fails or returns a non-zero code, page
 * is rolled back so that page is requested again. Clicking an item's on_itme view opens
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

public class AllSaleFragment8 extends BaseFragment implements PullToRefreshBase.OnRefreshListener2<ListView>, AdapterView.OnItemClickListener {
    private PullToRefreshListView mPullToRefreshListView;
    private AllIndentItemAdapter mAllIndentItemAdapter;
    private boolean isAppend = false;
    /**
     * Page last asked for, starting at 1. Pull-ups increment it, and failed pull-ups restore it.
     */
    private int page = 1;

    public static AllSaleFragment8 instance() {
        return new AllSaleFragment8();
    }

    @Override
    protected int initView() {
        return R.layout.fragment_all_indent1;
    }

    @Override
    protected void initData() {
        mPullToRefreshListView = (PullToRefreshListView) rootView.findViewById(R.id.PullToRefreshListView);
        // Built only on the first initData of this instance, so previously loaded rows stay
        // attached on later calls.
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
            public void onItemClick(View view, int position, List<GoodsBuyPageList.DataBean.DataListBean> dataList) {
                if (view.getId() == R.id.on_itme) {
                    Intent intent = new Intent(getActivity(), AllIndentParticularsActivity.class);
                    intent.putExtra("PkGlobalId", dataList.get(position).getPkGlobalId());
                    startActivity(intent);
                    // Finishing the host activity keeps the back key on the detail screen from
                    // returning to this list.
                    getActivity().finish();
                }
            }
        });
    }

    @Override
    protected void initTitle() {
    }
   @Override
    public void onResume() {
        super.onResume();
        // If the adapter is empty, setRefreshing leads the library to call onPullDownToRefresh and
        // load page 1. Otherwise nothing is reloaded.
        if (mAllIndentItemAdapter.getCount()==0){
            mPullToRefreshListView.setRefreshing();
        }
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initRemoteData() {

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        page = 1;
        isAppend = false;

        initListView(page,isAppend);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        // For example, after pages 1 to 3 have loaded, page becomes 4 and pageNow=4 is sent.
        page++;
        isAppend = true;
        initListView(page,isAppend);
    }

    private void initListView(int Page, boolean isAppend) {
        String pageNow = Page+"";
        String[] page_k = new String[]{"isBuyer", "status", "pageNow", "pageSize"};
        // Aligned with page_k by index: isBuyer=false, status=6, pageNow=Page, pageSize=10.
        String[] page_v = new String[]{"false", "6", pageNow + "", 10 + ""};
        NetUtils2.getInstance().setKeys(page_k).setValues(page_v).setPtrAutionList(mPullToRefreshListView)
                .getHttp(getActivity(), "goods_buy/pageList?").setOnNetListener(new NetUtils2.OnNetListener() {
            @Override
            public void onNetSuccess(String responseBody) {
                GoodsBuyPageList goodsBuyPageList = new Gson().fromJson(responseBody, GoodsBuyPageList.class);
                if (goodsBuyPageList.getCode() == 0){
                    // Missing data or dataList under a code of 0 leaves the rows and page as they
                    // were.
                    if (goodsBuyPageList.getData() != null&&goodsBuyPageList.getData().getDataList()!=null){
                        List<GoodsBuyPageList.DataBean.DataListBean> dataListBeans = goodsBuyPageList.getData().getDataList();
                        if (!isAppend) {
                            mAllIndentItemAdapter.updatelist(dataListBeans);
                        }else {
                            mAllIndentItemAdapter.append(dataListBeans);
                        }
                    }
                } else if (isAppend && page == Page) {
                    // Restores page only if no newer pull-up has changed it. For example, if page
                    // is 4 and the request for 4 fails, page becomes 3.
                    page--;
                }
            }
            @Override
            public void onNetFailure(Exception error) {
                // Handles a failed request like a non-zero code. A failed pull-down leaves page
                // unchanged at 1.
                if (isAppend && page == Page) {
                    page--;
                }
            }
        });
    }
}
