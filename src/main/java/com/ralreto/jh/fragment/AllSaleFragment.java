/*
 * Hosts a tabbed pager whose pages come from AllSaleFragmentAdapter and opens it on the tab index
 * passed in the arguments.
 */
package com.ralreto.jh.fragment;

import android.view.View;

import com.flyco.tablayout.SlidingTabLayout;
import com.ralreto.jh.R;
import com.ralreto.jh.adapter.ann_adapter.AllSaleFragmentAdapter;
import com.ralreto.jh.base.BaseFragment;
import com.ralreto.jh.widget.ann_widget.APSTSViewPager;

/**
 * -----------交易订单
 */
public class AllSaleFragment extends BaseFragment {

    private SlidingTabLayout mTabs;
    private APSTSViewPager mVp_main;

    @Override
    protected int initView() {
        return R.layout.fragment_base_all_indent;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        mTabs = (SlidingTabLayout) rootView.findViewById(R.id.tabs);
        mVp_main = (APSTSViewPager) rootView.findViewById(R.id.vp_main);
        initFragment();
    }

    @Override
    protected void initRemoteData() {

    }

    /**
     * 加载ViewPager的Fragment
     */
    private void initFragment() {
        // The caller must supply a "tab" argument holding a decimal integer; a missing bundle, a
        // missing key or a non-numeric value makes this method throw.
        String tab1 = getArguments().getString("tab");
        mVp_main.setAdapter(new AllSaleFragmentAdapter(getChildFragmentManager(), mContext));
        mVp_main.setCurrentItem(Integer.parseInt(tab1));
        // Bound after the adapter and current item are set, so the tab strip shows the pager's
        // pages and the chosen selection.
        mTabs.setViewPager(mVp_main);
    }

    @Override
    protected void initTitle() {

    }

    @Override
    public void onClick(View v) {

    }


}
