/*
 * Builds a screen with an auto-turning banner, a RecyclerView of organisations loaded page by page
 * from uom/getOrgList, and header buttons for close, chat and search. doBusiness wires up the list
 * and fires the banner, user-info and first-page requests. A page-1 response creates a fresh
 * MerchantAdapter, while later pages are appended to the existing one. Pull-down refreshes and
 * successful follow requests reset pageNow to 1 and reload; reaching the bottom increments pageNow
 * and loads the next page. Network callbacks share mFrame to end the pull-down animation, and an
 * EventBus subscriber swaps the message icon.
 */
package com.ralreto.jh.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.ralreto.jh.R;
import com.ralreto.jh.adapter.MerchantAdapter;
import com.ralreto.jh.base.BaseActivity;
import com.ralreto.jh.bean.BannerBean;
import com.ralreto.jh.bean.GetOrglist;
import com.ralreto.jh.bean.ResponseBean;
import com.ralreto.jh.bean.UserInfoBean3;
import com.ralreto.jh.eventtype.NewMessageEvent;
import com.ralreto.jh.interf.IOnItemClickListener;
import com.ralreto.jh.utils.ConnectServiceUtils;
import com.ralreto.jh.utils.NetUtils2;
import com.ralreto.jh.widget.ann_widget.PtrHTFrameLayout;
import com.ralreto.jh.widget.banner.ConvenientBanner;
import com.ralreto.jh.widget.banner.holder.CBViewHolderCreator;
import com.ralreto.jh.widget.banner.holder.NetworkImageHolderView;
import com.ralreto.jh.widget.banner.listener.OnItemClickListener;
import com.ralreto.jh.widget.sliding.OnRcvScrollListener;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MerchantActivity extends BaseActivity {

    private ConvenientBanner mBanner;
    private int[] mPage_indicatorId;
    /**
     * Captured on the first pull-down, and null until then, so callbacks skip refreshComplete
     * before any pull has happened.
     */
    private PtrFrameLayout mFrame;
    private ImageView mOn_finish;
    private RelativeLayout mMerchant_msg;
    private RelativeLayout mMerchant_seek;
    private RecyclerView mRecyclerView;
    private MerchantAdapter mMerchantAdapter;
    private PtrHTFrameLayout mPtrFrameLayout;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * The page to request next. It is reset to 1 by refresh and follow, and incremented by
     * reaching the bottom.
     */
    private int pageNow = 1;
    private int pageSize = 10;
    /**
     * Holds the rows of the latest page-1 response. Item clicks and follow requests index into it
     * by adapter position.
     */
    private List<GetOrglist.DataBean.DataListBean> mDataList;
    private List<GetOrglist.DataBean.DataListBean> mDataLists;
    private List<BannerBean.DataBean> mBannerList;
    /**
     * Image URLs for the banner, cleared and refilled on each successful banner response.
     */
    private List<String> BannerUrl = new ArrayList<>();
    private ImageView mMsg;
    private boolean message;
    /**
     * User info filled in by UserInfo. It only reaches the list when the next page-1 adapter is
     * built.
     */
    private UserInfoBean3.DataBean mUserInfoDate;
    private String username;

    @Override
    public int bindLayout() {
        return R.layout.activity_merchant;
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public void initView(View view) {

        // Every view field is looked up here; setListener and doBusiness dereference these fields,
        // so they depend on this having run first.
        mBanner = (ConvenientBanner) findViewById(R.id.banner);
        mOn_finish = (ImageView) findViewById(R.id.on_finish);
        mMerchant_msg = (RelativeLayout) findViewById(R.id.merchant_msg);
        mMerchant_seek = (RelativeLayout) findViewById(R.id.merchant_seek);
        mMsg = (ImageView) findViewById(R.id.msg);
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_list);
        mPtrFrameLayout = (PtrHTFrameLayout) findViewById(R.id.PtrFrameLayout);
    }

    @Override
    public void setListener() {

        mOn_finish.setOnClickListener(mOnClickListener);
        mMerchant_msg.setOnClickListener(mOnClickListener);
        mMerchant_seek.setOnClickListener(mOnClickListener);
    }

    /**
     * One listener serves all three header views and dispatches on the clicked view's id.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.on_finish:
                    finish();
                    break;
                case R.id.merchant_msg:
                    // Requests chat-service info with a fixed greeting text; the success callback
                    // does nothing further here.
                    new ConnectServiceUtils(new ConnectServiceUtils.OnChatConnectListener() {
                        @Override
                        public void onSuccess(Intent intent) {
                        }
                    }).getServiceInfo(MerchantActivity.this,"您好！精品商家");
                    break;
                case R.id.merchant_seek:
                    Intent intent = new Intent(MerchantActivity.this, MerchantSeekActivity.class);
                    startActivity(intent);
                    // The search screen replaces this one, because finish follows startActivity.
                    finish();
                    break;
            }
        }
    };

    @Override
    public void doBusiness(final Context mContext) {
        mLinearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        //如果可以确定每个item的高度是固定的，设置这个选项可以提高性能
        mRecyclerView.setHasFixedSize(true);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int firstVisibleItemPosition = mLinearLayoutManager.findFirstVisibleItemPosition();
                mPtrFrameLayout.setEnabled(firstVisibleItemPosition == 0);
            }
        });

        // The banner, user-info and page-1 requests are fired one after another, each with its own
        // callback.
        initBanner(mContext);
        UserInfo(mContext);
        initAdapter(mContext);
        initPullDown(mContext);

        // setOnScrollListener keeps one listener separate from those added with
        // addOnScrollListener, so both run. onBottom advances pageNow before loading, for example
        // from 1 to 2.
        mRecyclerView.setOnScrollListener(new OnRcvScrollListener() {
            @Override
            public void onBottom() {
                super.onBottom();
                pageNow++;
                initAdapter(mContext);
            }
        });


    }

    private void initPullDown(final Context mContext) {
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull is allowed only when the content cannot scroll any further upward.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // mDataList is still null if no first page has arrived yet.
                if (mDataList != null) {
                    mDataList.clear();
                }
                mRecyclerView.removeAllViews();
                // With pageNow back at 1, initAdapter builds a new adapter instead of appending.
                pageNow = 1;
                initAdapter(mContext);
                // Kept so that later network callbacks can call refreshComplete on this frame.
                mFrame = frame;
            }
        });
    }

    private void initAdapter(final Context mContext) {
        // orgOrUser is sent as 1, together with the current pageNow and a pageSize of 10.
        String[] keys = {"orgOrUser", "pageNow", "pageSize"};
        String[] values = {"1", pageNow+"", pageSize+""};
        NetUtils2.getInstance()
                .setKeys(keys)
                .setValues(values)
                .getHttp(this, "uom/getOrgList?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String result) {
                        // The pull animation is ended on every outcome, both success and failure.
                        if (mFrame != null) {
                            mFrame.refreshComplete();
                        }
                        // Gson parses the whole response into GetOrglist; a null result or a
                        // non-zero code changes nothing.
                        GetOrglist getOrglist = new Gson().fromJson(result, GetOrglist.class);
                        if (getOrglist != null) {
                            if (getOrglist.getCode() == 0) {
                                List<GetOrglist.DataBean.DataListBean> rows = getOrglist.getData().getDataList();
                                // Later pages only add rows to the existing adapter and return, so
                                // its click listener and mDataList reference stay as they are.
                                if (pageNow > 1) {
                                    if (rows != null) {
                                        mMerchantAdapter.addData(rows);
                                    }
                                    return;
                                }
                                mDataList = rows;

                                // A new adapter is built on every first-page load and holds
                                // whatever user info mUserInfoDate has when this response arrives;
                                // if the user-info call has not returned yet, that is null.
                                mMerchantAdapter = new MerchantAdapter(mDataList, mUserInfoDate, getApplicationContext());
                                mMerchantAdapter.setiOnItemClickListener(new IOnItemClickListener() {
                                    @Override
                                    public void onItemClick(View view, int position) {
                                        // A click on the follow icon sends a follow request for
                                        // that row. Any other view opens the shop details for the
                                        // row's userId and finishes this screen.
                                        if (view.getId()!=R.id.attention_iv){
                                            Intent intent = new Intent(MerchantActivity.this,DetailsShopActivity.class);
                                            intent.putExtra("userId",mDataList.get(position).getUserId());
                                            intent.putExtra("orgOrUser","1");
                                            finish();
                                            startActivity(intent);
                                        } else {
                                            initFollowOrg(mContext,mDataList,position);
                                        }
                                    }
                                });
                                mRecyclerView.setAdapter(mMerchantAdapter);
                            }
                        }
                    }

                    @Override
                    public void onNetFailure(Exception e) {
                        if (mFrame != null) {
                            mFrame.refreshComplete();
                        }
                    }
                });
    }

    private void UserInfo(final Context context) {
        String[] Ukeys = {"userId"};
        // username is sent as the userId parameter.
        String[] Uvalues = {username};
        NetUtils2.getInstance().setKeys(Ukeys).setValues(Uvalues).getHttp(context, "user/getUserInfo?").setOnNetListener(new NetUtils2.OnNetListener() {
            @Override
            public void onNetSuccess(String result) {
                UserInfoBean3 userInfoBean = UserInfoBean3.objectFromData(result);
                if (mFrame != null) {
                    mFrame.refreshComplete();
                }
                if (userInfoBean != null) {
                    if (userInfoBean.getCode() == 0) {
                        // Only stored here; rows already shown keep the adapter built before this
                        // arrived.
                        mUserInfoDate = userInfoBean.getData();
                    }
                }
            }

            @Override
            public void onNetFailure(Exception e) {
                if (mFrame != null) {
                    mFrame.refreshComplete();
                }
            }
        });
    }

    private void initFollowOrg(final Context context, List<GetOrglist.DataBean.DataListBean> data, int position) {

        String[] Ukeys = {"orgId"};
        // The orgId comes from the tapped row of the given list.
        String[] Uvalues = {data.get(position).getOrgId()};

        // Uses its own NetUtils2 instance rather than the shared one from getInstance.
        new NetUtils2().setKeys(Ukeys).setValues(Uvalues).getHttp(context, "uom/followOrg?").setOnNetListener(new NetUtils2.OnNetListener() {
            @Override
            public void onNetSuccess(String result) {
                if (mFrame != null) {
                    mFrame.refreshComplete();
                }
                ResponseBean responseBean = ResponseBean.objectFromData(result);
                if (responseBean != null) {
                    if (responseBean.getCode() == 0) {
                        // A successful follow clears the rows and reloads from page 1, so the list
                        // is rebuilt from fresh server data.
                        mDataList.clear();
                        mRecyclerView.removeAllViews();
                        pageNow = 1;
                        initAdapter(context);
                        mMerchantAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onNetFailure(Exception e) {
                if (mFrame != null) {
                    mFrame.refreshComplete();
                }
            }
        });
    }

    private void initBanner(final Context context) {
        // Two drawables are passed for the page indicator: the normal dot and the focused dot.
        mPage_indicatorId = new int[]{R.drawable.ic_page_indicator,
                R.drawable.ic_page_indicator_focused};
        mBanner.setPageIndicator(mPage_indicatorId);
        // Values are paired by index with the keys systemType and model.
        String[] systemType = {"0", "3"};
        String[] keys = {"systemType", "model"};
        new NetUtils2().setKeys(keys).setValues(systemType).getHttp(context, "sys/getBanner?").setOnNetListener(new NetUtils2.OnNetListener() {
            @Override
            public void onNetSuccess(String result) {
                BannerBean bannerBean = BannerBean.objectFromData(result);
                if (bannerBean != null) {
                    if (bannerBean.getCode() == 0) {
                        mBannerList = bannerBean.getData();
                        // Clearing first stops a repeated response from duplicating URLs.
                        BannerUrl.clear();
                        for (BannerBean.DataBean dataBean : mBannerList) {
                            BannerUrl.add(dataBean.getImgUrl());
                        }
                        // The banner is rebuilt only after BannerUrl holds the complete new list.
                        setBanner();
                    }
                }
            }

            @Override
            public void onNetFailure(Exception e) {
            }
        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NewMessageEvent event) {
        if (event != null) {
            message = event.message;
            // true shows the new-message icon, and false shows the plain one.
            if (message) {
                mMsg.setImageResource(R.drawable.chat_message_new);
            } else {
                mMsg.setImageResource(R.drawable.chat_disclick_new);
            }
        }
    }

    private void setBanner() {
        // Each page gets its own NetworkImageHolderView, and the URLs come from BannerUrl.
        mBanner.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
            @Override
            public NetworkImageHolderView createHolder() {
                return new NetworkImageHolderView();
            }
        }, BannerUrl);
        mBanner.setOnItemClickListener(new OnItemClickListener() {
            // Banner clicks are accepted but trigger no action.
            @Override
            public void onItemClick(int index) {
            }
        });
        // Starts automatic page turning with an interval of 3000.
        mBanner.startTurning(3000);
    }
}
