/*
 * Shows a merchant list screen: a pull-to-refresh list of merchants, each with its goods, under a
 * header holding an auto-turning image banner. doBusiness builds the header and adapter, then
 * fires the banner and user-info requests. List pages are loaded only by the refresh callbacks,
 * which use the page and isAppend fields to choose between replacing the list and appending to it.
 * User info stored in mUserInfoDate is handed to the adapter with every page, so when it arrives
 * after the list has rows it triggers a reload. Taps reported by the adapter follow a merchant on
 * the server, open a shop page or open a goods page, depending on the tag and the tapped view.
 */
package com.ralreto.jh.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralreto.jh.R;
import com.ralreto.jh.adapter.MerchantIsAdapter;
import com.ralreto.jh.base.BaseActivity;
import com.ralreto.jh.bean.BannerBean;
import com.ralreto.jh.bean.GetOrglist;
import com.ralreto.jh.bean.ResponseBean;
import com.ralreto.jh.bean.UserInfoBean3;
import com.ralreto.jh.interf.IOnAtemClickListener;
import com.ralreto.jh.utils.ConnectServiceUtils;
import com.ralreto.jh.utils.NetUtils2;
import com.ralreto.jh.widget.banner.ConvenientBanner;
import com.ralreto.jh.widget.banner.holder.CBViewHolderCreator;
import com.ralreto.jh.widget.banner.holder.NetworkImageHolderView;
import com.ralreto.jh.widget.banner.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 创建描述：商家主页
 */
public class MerchantActivityIs extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView>, AdapterView.OnItemClickListener {
    private ImageView mOn_finish;
    private RelativeLayout mMerchant_seek;
    private RelativeLayout mMerchant_msg;
    private PullToRefreshListView mList;
    /**
     * Set from a successful user-info response and passed to the adapter with each list page; it
     * stays null until that response arrives, and pages loaded earlier get null.
     */
    private UserInfoBean3.DataBean mUserInfoDate;
    private String username;
    private MerchantIsAdapter mMerchantIsAdapter;
    private View mHeaderView;//头视图
    private ConvenientBanner mBanner_header;
    private List<BannerBean.DataBean> mBannerList;
    /**
     * Number of the last page requested. Pull-down resets it to 1; pull-up increments it before
     * the request, and the callbacks roll it back when that request yields no rows.
     */
    private int page = 1;//默认为第一页
    /**
     * Holds the mode of the latest request only; each request's callback uses its own final copy
     * of the flag, not this field.
     */
    private boolean isAppend = false;//默认不是追加
    /**
     * Image URLs for the banner, rebuilt from scratch on each successful banner response.
     */
    private List<String> BannerUrl = new ArrayList<>();
    /**
     * Two drawables for the banner's page dots, the normal one first and the focused one second.
     */
    private int[] mPage_indicatorId;//图标

    @Override
    public int bindLayout() {
        return R.layout.activity_merchant_is;
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public void initView(View view) {
        mOn_finish = (ImageView) findViewById(R.id.on_finish1);
        mMerchant_seek = (RelativeLayout) findViewById(R.id.merchant_seek1);
        mMerchant_msg = (RelativeLayout) findViewById(R.id.merchant_msg1);
        mList = (PullToRefreshListView) findViewById(R.id.list1);
    }

    //btn点击事件
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.on_finish1://关闭
                    finish();
                    break;
                case R.id.merchant_seek1://搜索
                    Intent intent = new Intent(MerchantActivityIs.this, MerchantSeekActivity.class);
                    startActivity(intent);
                    // This screen closes after launching search, so going back from the search
                    // screen does not return here.
                    finish();
                    break;
                case R.id.merchant_msg1://商家消息
                    // The connect listener's success callback is empty, so any intent it receives
                    // is not used here.
                    new ConnectServiceUtils(new ConnectServiceUtils.OnChatConnectListener() {
                        @Override
                        public void onSuccess(Intent intent) {
                        }
                    }).getServiceInfo(MerchantActivityIs.this,"您好！精品商家");
                    break;
            }
        }
    };

    @Override
    public void setListener() {
        mOn_finish.setOnClickListener(mOnClickListener);
        mMerchant_seek.setOnClickListener(mOnClickListener);
        mMerchant_msg.setOnClickListener(mOnClickListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // When the adapter holds no rows, on first show or after every earlier load failed, this
        // starts a refresh; the library then calls onPullDownToRefresh, which requests page 1.
        if (mMerchantIsAdapter.getCount() == 0) {
            mList.setRefreshing();
        }
    }

    @Override
    public void doBusiness(final Context mContext) {
        // The header is added to the ListView before setAdapter is called, because older ListView
        // versions reject headers added after an adapter is set.
        mHeaderView = View.inflate(getApplicationContext(), R.layout.item_merchant_header, null);
        mBanner_header = (ConvenientBanner) mHeaderView.findViewById(R.id.banner_header);//头部轮播图

        mList.getRefreshableView().addHeaderView(mHeaderView);
        if (mMerchantIsAdapter == null) {
            mMerchantIsAdapter = new MerchantIsAdapter(mContext);
        }
        mList.getRefreshableView().setAdapter(mMerchantIsAdapter);
        // BOTH enables pull-down, which reloads the first page, and pull-up, which loads the next
        // page.
        mList.setMode(PullToRefreshBase.Mode.BOTH);// 上拉或下拉
        mList.getRefreshableView().setSelection(0);//回到顶部
        mList.setOnRefreshListener(this);//监听刷新
        mList.getRefreshableView().setOnItemClickListener(this);//监听点击

        // Both requests are asynchronous and unordered, so a list page that returns before user
        // info is reloaded once user info arrives.
        initBanner(mContext);//请求图片数据
        UserInfo(mContext);//查询用户信息

        mMerchantIsAdapter.setIOnAtemClickListener(new IOnAtemClickListener() {
            @Override
            public void onItemClick(View view, int tag, int position, final List<GetOrglist.DataBean.DataListBean> mRecommendBeanList) {
                // A tag of -10 marks a tap on the merchant row itself. Any other tag is the index
                // of the tapped item in that merchant's goods list.
                if (tag == -10) {//点击商家信息
                    if (view.getId() == R.id.attention_iv) {
                        if (position > mRecommendBeanList.size()) {
                            return;
                        }
                        //请求服务器进行网络关注
                        initFollowOrg(mContext, mRecommendBeanList, position);
                        // This runs as soon as the follow request is sent, without waiting for it;
                        // the list is refreshed again when the request returns.
                        mMerchantIsAdapter.notifyDataSetChanged();
                    } else {
                        if (position > mRecommendBeanList.size()) {
                            return;
                        }
                        Intent intent = new Intent(mContext, DetailsShopActivity.class);
                        intent.putExtra("userId", mRecommendBeanList.get(position).getUserId());
                        intent.putExtra("orgOrUser", "1");
                        startActivity(intent);
                    }
                } else {//点击商品信息
                    if (position > mRecommendBeanList.size()) {
                        return;
                    }
                    Intent intent = new Intent(mContext, DetailsGoodsNewWebActivity.class);
                    // Example: tag 2 with position 0 opens the third goods item of the first
                    // merchant.
                    intent.putExtra("goodsId", mRecommendBeanList.get(position).getGoodsList().get(tag).getGoodsId());
                    startActivity(intent);
                }
            }

        });
    }

    /**
     * Sends a follow request for the merchant at position. Whether it succeeds or fails, the list
     * is then refreshed, so the follow state shown comes from the server rather than from a local
     * change.
     */
    private void initFollowOrg(Context mContext, List<GetOrglist.DataBean.DataListBean> mRecommendBeanList, int position) {
        String orgId = mRecommendBeanList.get(position).getOrgId();
        String[] names = new String[]{"orgId"};
        String[] values = new String[]{orgId};
        new NetUtils2()
                .setKeys(names)
                .setValues(values)
                .getHttp(mContext, "uom/followOrg?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String result) {
                        ResponseBean data = ResponseBean.objectFromData(result);
                        // A body that parses to null is reported as a failure, the same as a
                        // non-zero code.
                        if (data == null || data.getCode() != 0) {
                            Toast.makeText(MerchantActivityIs.this, "关注失败", Toast.LENGTH_SHORT).show();
                        }
                        mList.setRefreshing(true);
                    }

                    @Override
                    public void onNetFailure(Exception e) {
                        Toast.makeText(MerchantActivityIs.this, "关注失败", Toast.LENGTH_SHORT).show();
                        mList.setRefreshing(true);
                    }
                });
    }

    /*
     * Desc:查询用户信息
     */
    private void UserInfo(Context mContext) {
        // Looks up user info by userId. On code 0 the data is stored, and if the list already has
        // rows it is refreshed so they are rebuilt with that data; if the list is empty, the next
        // page load uses the stored value. A failure leaves mUserInfoDate unchanged.
        String[] names = new String[]{"userId"};
        String[] values = new String[]{username};
        NetUtils2.getInstance().setKeys(names)
                .setValues(values)
                .getHttp(mContext, "user/getUserInfo?").setOnNetListener(new NetUtils2.OnNetListener() {
            @Override
            public void onNetSuccess(String result) {
                UserInfoBean3 data = UserInfoBean3.objectFromData(result);
                if (data != null) {
                    if (data.getCode() == 0) {
                        mUserInfoDate = data.getData();
                        if (mMerchantIsAdapter.getCount() > 0) {
                            mList.setRefreshing();
                        }
                    }
                }
            }

            @Override
            public void onNetFailure(Exception e) {

            }
        });
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-down always restarts at page 1 and replaces the whole list.
        page = 1;
        isAppend = false;
        initListView(page, isAppend);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Example: after page 3 is loaded, a pull-up moves page to 4; if no rows come back, the
        // callback sets it back to 3, so the next pull-up asks for page 4 again.
        page++;
        isAppend = true;
        initListView(page, isAppend);
    }

    //加载商家列表
    private void initListView(int pageIndex, final boolean isAppend) {
        // Pages are 1-based and hold 5 merchants each.
        String pageNow = pageIndex + "";
        int pageSize = 5;
        String[] names = new String[]{"pageNow", "pageSize"};
        String[] values = new String[]{pageNow + "", pageSize + ""};
        NetUtils2.getInstance()
                .setKeys(names)
                .setValues(values)
                .setPtrAutionList(mList)
                .getHttp(MerchantActivityIs.this, "uom/getOrgList?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String result) {
                        Gson mGson = new Gson();
                        // The parsed data may be null, so the row list is taken in a null-safe way
                        // and treated as null when data is missing.
                        GetOrglist data = mGson.fromJson(result, GetOrglist.class);
                        List<GetOrglist.DataBean.DataListBean> datadataList =
                                data.getData() == null ? null : data.getData().getDataList();
                        // The rollback applies only to appends. A null list, a non-zero code or an
                        // empty list all mean no new page arrived; a refresh stays at page 1
                        // either way.
                        if (isAppend && (datadataList == null || data.getCode() != 0 || datadataList.isEmpty())) {
                            page--;
                        }
                        // With no row list the adapter is left unchanged, and a list that comes
                        // with a non-zero code is ignored as well.
                        if (datadataList == null) {
                            return;
                        }
                        if (data.getCode() == 0) {
                            if (!isAppend) {
                                // A refresh replaces the adapter's rows, while an append adds the
                                // new page after the existing rows. Both pass the current user
                                // info.
                                mMerchantIsAdapter.updatelist(datadataList, mUserInfoDate);//刷新
                            } else {
                                mMerchantIsAdapter.append(datadataList, mUserInfoDate);//追加
                            }
                        }
                    }

                    @Override
                    public void onNetFailure(Exception e) {
                        // A network failure on an append rolls back the page counter in the same
                        // way as an empty result.
                        if (isAppend) {
                            page--;
                        }
                    }
                });
    }

    /*
    * Desc:banner轮播图
    */
    private void initBanner(Context mContext) {
        //页标小圆点位置
        mPage_indicatorId = new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused};
        // The indicator drawables are set before the request; the banner pages are set only after
        // a successful response.
        mBanner_header.setPageIndicator(mPage_indicatorId);

        String systemType = "0";//平台类型
        String model = "3";//版块
        new NetUtils2()
                .setKeys(new String[]{"systemType", "model"})
                .setValues(new String[]{systemType, model})
                .getHttp(mContext, "sys/getBanner?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String result) {
                        BannerBean date = BannerBean.objectFromData(result);
                        if (date != null) {
                            if (date.getCode() == 0) {
                                mBannerList = date.getData();
                                // The list is cleared first, so a repeated response replaces the
                                // URLs instead of adding duplicates.
                                BannerUrl.clear();
                                for (BannerBean.DataBean mBannerBean : mBannerList) {
                                    BannerUrl.add(mBannerBean.getImgUrl());
                                }
                                setBanner();
                            }
                        }
                    }

                    @Override
                    public void onNetFailure(Exception e) {
                    }
                });
    }

    private void setBanner() {
        // Each banner page is drawn by a new NetworkImageHolderView fed from BannerUrl; tapping a
        // banner page does nothing because its listener is empty.
        mBanner_header.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {

            @Override
            public NetworkImageHolderView createHolder() {
                return new NetworkImageHolderView();
            }
        }, BannerUrl);
        //设置点击事件
        mBanner_header.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
            }
        });
        //自动轮播启动,设置3秒切换一次
        mBanner_header.startTurning(3000);
    }

    @Override
    public void initParms(Bundle parms) {
    }

    /**
     * Row taps on the ListView itself are ignored; taps are handled through the adapter's
     * IOnAtemClickListener instead.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

}
