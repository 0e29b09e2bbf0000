/*
 * Hosts three bottom tabs and keeps at most one fragment per tab in home_container, adding each on
 * first show and hiding the others afterwards. onCreate and onNewIntent run the same two steps:
 * load the logged-in account's status through HomeActivityPresenter, and open a goods detail if a
 * goodsId extra is present. The presenter answers through displayCanIdentify, displayIsAuth and
 * accountIsService, which write PreferenUtil or switch tabs. A JumpEvent from the EventBus can
 * also switch tabs. mCurrent records the tab on screen, so selecting it again does nothing.
 */
package com.ralreto.jh.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ralreto.jh.R;
import com.ralreto.jh.eventtype.JumpEvent;
import com.ralreto.jh.fragment.HomeFragment;
import com.ralreto.jh.fragment.MeFragment;
import com.ralreto.jh.fragment.MsgFragment;
import com.ralreto.jh.presenter.HomeActivityPresenter;
import com.ralreto.jh.utils.PreferenUtil;
import com.jude.beam.bijection.RequiresPresenter;
import com.jude.beam.expansion.BeamBaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页：底部三个标签（首页 HomeFragment、消息 MsgFragment、我的 MeFragment），切换时显示对应的 Fragment。
 * 各页发出的 JumpEvent("toPerson") 切到“我的”。登录状态下取用户的认证状态存入 PreferenUtil，
 * 并判断当前账号是否是客服（客服账号进入“消息”）。带 goodsId 打开时（链接启动）直接打开该商品详情。
 */
@RequiresPresenter(HomeActivityPresenter.class)
public class HomeActivity extends BeamBaseActivity<HomeActivityPresenter> implements View.OnClickListener, HomeActivityPresenter.IsService {

    private static final int TAB_HOME = 0;
    private static final int TAB_MSG = 1;
    private static final int TAB_ME = 2;
    /**
     * Fragment tags, indexed by the TAB_ constants; the order must match mTabs and newTab so that
     * index i means the same tab everywhere.
     */
    private static final String[] TAGS = {"home_tab_home", "home_tab_msg", "home_tab_me"};

    private TextView[] mTabs;
    /**
     * -1 means no tab is shown yet, so the first selectTab(TAB_HOME) in onCreate is never skipped.
     */
    private int mCurrent = -1;
    private PreferenUtil util;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        util = new PreferenUtil(this);
        mTabs = new TextView[]{(TextView) findViewById(R.id.home_tab_home),
                (TextView) findViewById(R.id.home_tab_msg), (TextView) findViewById(R.id.home_tab_me)};
        for (TextView tab : mTabs) {
            tab.setOnClickListener(this);
        }
        EventBus.getDefault().register(this);
        selectTab(TAB_HOME);
        loadAccount();
        // Only on a fresh start; after a recreation the goods page is not opened a second time
        // from the same intent.
        if (savedInstanceState == null) {
            openGoods(getIntent());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent() calls see the newest extras.
        setIntent(intent);
        loadAccount();
        openGoods(intent);
    }

    /**
     * 已登录时取账号信息：认证状态（机构认证、个人认证）和是否客服账号。
     */
    private void loadAccount() {
        if (util.getIsLogin()) {
            getPresenter().getUserInfo(2);
            // The listener is registered before getServiceInfo() so that its answer has a
            // receiver.
            getPresenter().setIsService(this);
            getPresenter().getServiceInfo();
        }
    }

    /**
     * 链接启动时 WelcomeActivity 带来商品 id，打开商品详情。
     */
    private void openGoods(Intent intent) {
        String goodsId = intent.getStringExtra("goodsId");
        if (!TextUtils.isEmpty(goodsId)) {
            Intent details = new Intent(this, DetailsGoodsNewWebActivity.class);
            details.putExtra("goodsId", goodsId);
            startActivity(details);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_tab_home:
                selectTab(TAB_HOME);
                break;
            case R.id.home_tab_msg:
                selectTab(TAB_MSG);
                break;
            case R.id.home_tab_me:
                selectTab(TAB_ME);
                break;
        }
    }

    /**
     * 显示第 index 个标签页，其它的隐藏；页面第一次显示时才创建。消息和我的需要登录，未登录时去登录页。
     */
    private void selectTab(int index) {
        // The login check comes first: a logged-out user tapping Messages or Me goes to
        // LoginActivity, and the current tab stays on screen.
        if (index != TAB_HOME && !util.getIsLogin()) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        if (index == mCurrent) {
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < TAGS.length; i++) {
            // Looking up by tag also finds fragments the FragmentManager restored after a
            // recreation, so they are shown again instead of being added twice.
            Fragment fragment = fm.findFragmentByTag(TAGS[i]);
            if (i == index) {
                if (fragment == null) {
                    ft.add(R.id.home_container, newTab(i), TAGS[i]);
                } else {
                    ft.show(fragment);
                }
            } else if (fragment != null) {
                ft.hide(fragment);
            }
            mTabs[i].setSelected(i == index);
        }
        // 立即执行，下一次切换时按 tag 能找到刚加入的页面；回调可能在页面转入后台后才到
        ft.commitNowAllowingStateLoss();
        mCurrent = index;
    }

    private Fragment newTab(int index) {
        switch (index) {
            case TAB_MSG:
                return new MsgFragment();
            case TAB_ME:
                return new MeFragment();
            default:
                return new HomeFragment();
        }
    }

    /**
     * 首页头像等处发出 "toPerson"：切到“我的”。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(JumpEvent event) {
        if ("toPerson".equals(event.jump)) {
            selectTab(TAB_ME);
        }
    }

    /**
     * getUserInfo(1) 的结果：是否有鉴定权限。
     */
    public void displayCanIdentify(boolean canIdentify) {
        util.setIsAssessment(canIdentify);
    }

    /**
     * getUserInfo(2) 的结果：机构认证和个人认证状态，其它页面从 PreferenUtil 读取。
     */
    public void displayIsAuth(int orgAuth, int isAuth) {
        // orgAuth is stored as its decimal text, for example 2 becomes "2"; isAuth is stored as
        // true only when it equals 1.
        util.setORGAUTH(orgAuth + "");
        util.setIsAuth(isAuth == 1);
    }

    /**
     * 客服账号的工作是回复消息，进入主页后显示“消息”。
     */
    @Override
    public void accountIsService(boolean isService) {
        if (isService) {
            selectTab(TAB_MSG);
        }
    }

    @Override
    protected void onDestroy() {
        // Matches the register call in onCreate, so no JumpEvent reaches a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
