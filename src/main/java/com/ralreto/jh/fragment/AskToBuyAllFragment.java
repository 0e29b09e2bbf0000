/*
 * Shows a tab strip above a view pager whose pages come from AskToBuyAllAdapter. initData looks up
 * both views, and then initFragment connects them.
 */
package com.ralreto.jh.fragment;

import android.view.View;

import com.flyco.tablayout.SlidingTabLayout;
import com.ralreto.jh.R;
import com.ralreto.jh.adapter.ann_adapter.AskToBuyAllAdapter;
import com.ralreto.jh.base.BaseFragment;
import com.ralreto.jh.widget.ann_widget.APSTSViewPager;

public class AskToBuyAllFragment extends BaseFragment {


    private SlidingTabLayout mTabs;
    private APSTSViewPager mVp_main;



    @Override
    protected int initView() {
        return R.layout.fragment_asktobuyall;
    }




    @Override
    protected void initData() {
        mTabs = (SlidingTabLayout)rootView.findViewById(R.id.tabs);
        mVp_main = (APSTSViewPager)rootView.findViewById(R.id.vp_main);
        initFragment();
    }


    /**
     * The adapter gets the child fragment manager because its pages sit inside this fragment. It
     * is set before setViewPager because the tab layout builds its tabs from the pager's adapter.
     */
    private void initFragment() {
        //初始化适配器
        mVp_main.setAdapter(new AskToBuyAllAdapter(getChildFragmentManager(), mContext));
        //装载tabs
        mTabs.setViewPager(mVp_main);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initRemoteData() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void initTitle() {

    }
}
