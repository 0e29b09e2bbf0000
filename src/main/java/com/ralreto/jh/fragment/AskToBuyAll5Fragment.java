/*
 * Lists purchase requests for one fixed category with pull-down reload and pull-up paging, and
 * opens a web page when a row is tapped. It follows the same flow as AskToBuyAll4Fragment and
 * differs only in the categoryId it sends. page and isAppend are shared between the pull callbacks
 * and initListView's failure path, and the adapter holds the rows across requests.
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

public class AskToBuyAll5Fragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener2<ListView>,
        AdapterView.OnItemClickListener {


    private PullToRefreshListView mPullToRefreshListView;
    private AskToBuyAllItemAdapter mAskToBuyAllItemAdapter;
    /**
     * Pull-down sets page to 1 and pull-up adds 1 before requesting. Only a failed append takes
     * the step back, so a failed refresh leaves page at 1.
     */
    private boolean isAppend = false;
    private int page = 1;

    @Override
    protected int initView() {
        return R.layout.fragment_asktobuyall1;
    }

    public static AskToBuyAll5Fragment instance() {
        return new AskToBuyAll5Fragment();
    }

    @Override
    protected void initData() {


        mPullToRefreshListView = (PullToRefreshListView) rootView.findViewById(R.id.PullToRefreshListView);
        // Kept when initData runs again on the same instance, so existing rows and the empty check
        // in onResume carry over.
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
        // The adapter reports taps together with its own row list. Only the view with id
        // LinearLayout is handled, and other ids fall through the switch.
        mAskToBuyAllItemAdapter.setAstOnItemClickListener(new AstOnItemClickListener() {
            @Override
            public void onItemClick(View v, int position, List<AskToBuyAllBaen.DataBean.DataListBean> dataList) {
                switch (v.getId()) {
                    case R.id.LinearLayout:
                        AskToBuyAllBaen.DataBean.DataListBean dataListBean = dataList.get(position);
                        Intent intent = new Intent(getActivity(), BaseWebViewActivity.class);
                        // The page address is the host constant plus the app's buy route, with the
                        // row's goods id as parameter.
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
     * A refresh starts only while the adapter has no rows, so the first visit loads data and later
     * visits keep what is shown.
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
        // For page 1 this sends categoryId=6, sellOrBuy=1, pageNow=1, pageSize=10, a fixed ten
        // rows per page.
        String pageText = page + "";
        String keys[] = {"categoryId", "sellOrBuy", "pageNow", "pageSize"};
        String values[] = {"6", "1", pageText, 10 + ""};
        NetUtils2 netUtils2 = NetUtils2.getInstance();
        netUtils2.setKeys(keys).setValues(values).setPtrAutionList(mPullToRefreshListView)
                .getHttp(getActivity(), "transfer/searchByType?").setOnNetListener(new NetUtils2.OnNetListener() {
            @Override
            public void onNetSuccess(String data) {
                Gson gson = new Gson();
                AskToBuyAllBaen baen = gson.fromJson(data, AskToBuyAllBaen.class);
                // A non-zero code, or a missing data object or dataList, leaves the current rows
                // untouched.
                if (baen.getCode() == 0 && baen.getData() != null && baen.getData().getDataList() != null) {
                    List<AskToBuyAllBaen.DataBean.DataListBean> dataList = baen.getData().getDataList();
                    // Uses the isAppend captured when the request was made, not the field, which a
                    // later pull may already have changed.
                    if (!isAppend) {
                        mAskToBuyAllItemAdapter.updatelist(dataList);
                    } else {
                        mAskToBuyAllItemAdapter.append(dataList);
                    }
                }
            }

            @Override
            public void onNetFailure(Exception e) {
                // AskToBuyAll5Fragment.this.page names the field, since the parameter page hides
                // it here.
                if (isAppend) {
                    AskToBuyAll5Fragment.this.page--;
                }
            }
        });
    }
}
