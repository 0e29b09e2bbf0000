/*
 * Shows a paged, pull-to-refresh list of buy requests from "transfer/searchByType", sending
 * categoryId "1" and sellOrBuy "1" with ten rows per page. Pulling down reloads page 1 and
 * replaces the rows. Pulling up loads the next page and appends it, and a network failure during
 * that append steps the page counter back. Tapping a row's LinearLayout opens a web view for the
 * item's goods id, while onResume starts a load whenever the adapter holds no rows.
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
import com.ralreto.jh.adapter.ann_adapter.AskToBuyAllItemAdapter;
import com.ralreto.jh.base.BaseFragment;
import com.ralreto.jh.base.BaseWebViewActivity;
import com.ralreto.jh.bean.ddqv2.AskToBuyAllBaen;
import com.ralreto.jh.interf.AstOnItemClickListener;
import com.ralreto.jh.network.service.UrlHelper;
import com.ralreto.jh.utils.NetUtils2;

import java.util.List;

public class AskToBuyAll3Fragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener2<ListView>, AdapterView.OnItemClickListener {
    /**
     * Whether the latest load appends. initListView receives it as a parameter, and its callbacks
     * read that copy rather than this field.
     */
    private boolean isAppend = false;
    /**
     * The page last requested, counted from 1. Pull-down sets it to 1 and pull-up adds one before
     * the request.
     */
    private int page = 1;
    private PullToRefreshListView mPullToRefreshListView;
    private AskToBuyAllItemAdapter mAskToBuyAllItemAdapter;

    @Override
    protected void initListener() {

    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected int initView() {
        return R.layout.fragment_asktobuyall1;
    }

    @Override
    protected void initData() {
        mPullToRefreshListView = rootView.findViewById(R.id.PullToRefreshListView);
        // Reusing the adapter keeps its loaded rows if initData runs again, and connects them to
        // the new list view.
        if (mAskToBuyAllItemAdapter == null) {
            mAskToBuyAllItemAdapter = new AskToBuyAllItemAdapter(mContext);
        }
        mPullToRefreshListView.getRefreshableView().setAdapter(mAskToBuyAllItemAdapter);
        // BOTH enables both gestures, routed to onPullDownToRefresh for the top and
        // onPullUpToRefresh for the bottom.
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullToRefreshListView.getRefreshableView().setSelection(0);
        mPullToRefreshListView.setOnRefreshListener(this);
        mPullToRefreshListView.getRefreshableView().setOnItemClickListener(this);
        mAskToBuyAllItemAdapter.setAstOnItemClickListener(new AstOnItemClickListener() {
            @Override
            public void onItemClick(View id, int position, List<AskToBuyAllBaen.DataBean.DataListBean> list) {
                switch (id.getId()) {
                    case R.id.LinearLayout:
                        // The position indexes the list supplied by the adapter with the click, so
                        // the bean is the tapped row.
                        AskToBuyAllBaen.DataBean.DataListBean bean = list.get(position);
                        Intent toAsk = new Intent(getActivity(), BaseWebViewActivity.class);
                        // 设置H5页面URL
                        toAsk.putExtra("web_url", UrlHelper.DOMAIN_NAME_HOST + "app/index.html#/buy?goodsId=" + bean.getGoodsId());
                        // 请设置拼接商品的分享文本
                        toAsk.putExtra("share_content", bean.getCategoryName() + bean.getBrandName());
                        // 设置标题显示商品名称或信息
                        toAsk.putExtra("web_title", bean.getTitle() + "");
                        // 默认传-1，不改变
                        toAsk.putExtra("web_share", -1);
                        // The current activity is left open, so back from the web view comes back
                        // to this list.
                        startActivity(toAsk);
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
     * ListView row taps land here and have no effect. Opening items is handled by the adapter's
     * listener from initData.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }

    public static AskToBuyAll3Fragment instance() {
        return new AskToBuyAll3Fragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        // With no rows in the adapter, the list widget is told to refresh. Existing rows are kept
        // without a new request.
        if (mAskToBuyAllItemAdapter.getCount() == 0) {
            mPullToRefreshListView.setRefreshing();
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Every pull-down restarts at page 1 in replace mode.
        page = 1;
        isAppend = false;
        initListView(page, isAppend);

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // page is advanced first, so it already names the page in flight. For example, after page
        // 4 it becomes 5.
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
        String[] Keys = {"categoryId", "sellOrBuy", "pageNow", "pageSize"};
        // Keys and Values pair by position: categoryId "1", sellOrBuy "1", the page number, and a
        // page size of ten.
        String[] Values = {"1", "1", page1 + "", 10 + ""};
        NetUtils2.getInstance().setKeys(Keys).setValues(Values).setPtrAutionList(mPullToRefreshListView)
                .getHttp(getActivity(), "transfer/searchByType?").
                setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String res) {
                        AskToBuyAllBaen mAskToBuyAllBaen = new Gson().fromJson(res, AskToBuyAllBaen.class);
                        // When the code is not 0, nothing changes: the rows stay as they are and
                        // page keeps its value.
                        if (mAskToBuyAllBaen.getCode() == 0) {
                            if (mAskToBuyAllBaen.getData() != null) {
                                if (mAskToBuyAllBaen.getData().getDataList() != null) {
                                    List<AskToBuyAllBaen.DataBean.DataListBean> list = mAskToBuyAllBaen.getData().getDataList();
                                    // A pull-down reply replaces the rows, and a pull-up reply is
                                    // appended to them.
                                    if (! isAppend) {
                                        mAskToBuyAllItemAdapter.updatelist(list);
                                    } else {
                                        mAskToBuyAllItemAdapter.append(list);
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onNetFailure(Exception e) {
                        // A failed pull-up lowers page by one whatever it holds now. For example,
                        // failing on page 5 sets it to 4, so the next pull-up retries page 5.
                        if (isAppend) {
                            page--;
                        }
                    }
                });
    }
}
