/*
 * Shows purchase requests for one fixed category as a paged pull-to-refresh list, and opens a web
 * page for a tapped row. initData binds the list to AskToBuyAllItemAdapter and registers this
 * fragment as refresh listener, and onResume starts a refresh while the adapter is empty. The pull
 * callbacks set the shared page and isAppend fields and call initListView. Its NetUtils2 callback
 * replaces or extends the adapter rows, and after a failed append it moves page back.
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

/**
 * @description: 全部求购
 */

public class AskToBuyAll4Fragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener2<ListView>,
        AdapterView.OnItemClickListener {


    private PullToRefreshListView mPullToRefreshListView;
    private AskToBuyAllItemAdapter mAskToBuyAllItemAdapter;
    /**
     * page is 1-based: pull-down resets it to 1, and pull-up raises it before the request. A
     * failed append lowers it again, so from page 3 a failed pull-up leaves 3 and the next pull-up
     * asks for 4 once more.
     */
    private boolean isAppend = false;
    private int page = 1;


    @Override
    protected int initView() {
        // Same layout resource as AskToBuyAll5Fragment; it must contain a view with id
        // PullToRefreshListView.
        return R.layout.fragment_asktobuyall1;
    }

    public static AskToBuyAll4Fragment instance() {
        return new AskToBuyAll4Fragment();
    }

    @Override
    protected void initData() {
        mPullToRefreshListView = (PullToRefreshListView) rootView.findViewById(R.id.PullToRefreshListView);
        // Created only once per instance, so if initData runs again the loaded rows survive and
        // onResume sees a non-zero count.
        if (mAskToBuyAllItemAdapter == null) {
            mAskToBuyAllItemAdapter = new AskToBuyAllItemAdapter(mContext);
        }
        //设置适配器
        mPullToRefreshListView.getRefreshableView().setAdapter(mAskToBuyAllItemAdapter);
        //支持上拉下拉
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        //定位到第一项
        mPullToRefreshListView.getRefreshableView().setSelection(0);
        //刷新监听
        mPullToRefreshListView.setOnRefreshListener(this);
        mPullToRefreshListView.getRefreshableView().setOnItemClickListener(this);
        // Row taps arrive here from the adapter, not through the ListView's onItemClick, which
        // does nothing. Only a tap on the view with id LinearLayout opens the page.
        mAskToBuyAllItemAdapter.setAstOnItemClickListener(new AstOnItemClickListener() {
            @Override
            public void onItemClick(View v, int position, List<AskToBuyAllBaen.DataBean.DataListBean> dataList) {
                switch (v.getId()) {
                    case R.id.LinearLayout:
                        AskToBuyAllBaen.DataBean.DataListBean dataListBean = dataList.get(position);
                        Intent intent = new Intent(getActivity(), BaseWebViewActivity.class);
                        // The goods id goes after the #/buy route of app/index.html under
                        // UrlHelper.DOMAIN_NAME_HOST.
                        intent.putExtra("web_url", UrlHelper.DOMAIN_NAME_HOST + "app/index.html#/buy?goodsId=" + dataListBean.getGoodsId());
                        intent.putExtra("share_content", dataListBean.getCategoryName() + dataListBean.getBrandName());
                        intent.putExtra("web_title", "" + dataListBean.getTitle());
                        intent.putExtra("web_share", -1);
                        startActivity(intent);
                        break;

                }
            }
        });
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initRemoteData() {

    }

    /**
     * Only an empty adapter triggers setRefreshing, so returning to a filled list keeps its rows
     * instead of reloading them.
     */
    @Override
    public void onResume() {
        super.onResume();
        //如果第一次加载，设置进入就刷新
        if (mAskToBuyAllItemAdapter.getCount() == 0)
            mPullToRefreshListView.setRefreshing();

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

    @Override
    protected void initTitle() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    //初始化其它数据
    private void initListView(final int page, final boolean isAppend) {
        // With page 2 the query is categoryId=4, sellOrBuy=1, pageNow=2, pageSize=10. categoryId
        // is the only value that differs from AskToBuyAll5Fragment.
        String pageText = page + "";
        String keys[] = {"categoryId", "sellOrBuy", "pageNow", "pageSize"};
        String values[] = {"4", "1", pageText, 10 + ""};
        NetUtils2 netUtils2 = NetUtils2.getInstance();
        netUtils2.setKeys(keys).setValues(values).setPtrAutionList(mPullToRefreshListView)
                .getHttp(getActivity(), "transfer/searchByType?").setOnNetListener(new NetUtils2.OnNetListener() {
            @Override
            public void onNetSuccess(String data) {
                Gson gson = new Gson();
                AskToBuyAllBaen baen = gson.fromJson(data, AskToBuyAllBaen.class);
                // Rows change only when code is 0 and both data and dataList are present; any
                // other response leaves the adapter as it was.
                if (baen.getCode() == 0 && baen.getData() != null && baen.getData().getDataList() != null) {
                    List<AskToBuyAllBaen.DataBean.DataListBean> dataList = baen.getData().getDataList();
                    // This isAppend is the parameter captured when the request was made, so a pull
                    // started before the response arrives cannot switch replace and append.
                    if (!isAppend) {
                        mAskToBuyAllItemAdapter.updatelist(dataList);
                    } else {
                        mAskToBuyAllItemAdapter.append(dataList);
                    }
                }
            }

            @Override
            public void onNetFailure(Exception e) {
                // The field is reached through AskToBuyAll4Fragment.this because the page
                // parameter shadows it.
                if (isAppend) {
                    AskToBuyAll4Fragment.this.page--;
                }
            }
        });
    }
}
