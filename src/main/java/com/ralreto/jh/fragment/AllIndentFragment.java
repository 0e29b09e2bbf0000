/*
 * Shows a tab strip over a swipeable pager of order pages; initData finds both widgets in rootView
 * before initFragment fills the pager, so the lookups must run first.
 */
package com.ralreto.jh.fragment;

import android.view.View;

import com.flyco.tablayout.SlidingTabLayout;
import com.ralreto.jh.R;
import com.ralreto.jh.adapter.ann_adapter.AllIndentFragmentAdapter;
import com.ralreto.jh.base.BaseFragment;
import com.ralreto.jh.widget.ann_widget.APSTSViewPager;

public class AllIndentFragment extends BaseFragment {
    private APSTSViewPager mVp_main;
    private SlidingTabLayout mTabs;
    @Override
    protected int initView() {
        return R.layout.fragment_base_all_indent;
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initData() {
        mTabs = (SlidingTabLayout) rootView.findViewById(R.id.tabs);
        mVp_main = (APSTSViewPager) rootView.findViewById(R.id.vp_main);

        //加载ViewPager
        initFragment();
    }

    /**
     * The pager opens on the page whose index arrives as the "tab" argument, a decimal string such
     * as "2"; a missing or non-numeric value makes parseInt throw. The adapter is set before the
     * index and the strip is bound last, so both see a filled pager.
     */
    private void initFragment() {
        //获取传递过来的标识 （表示第几个界面）
        String tab = getArguments().getString("tab");
        //创建ViewPager 适配器 并且设置给ViewPager
        mVp_main.setAdapter(new AllIndentFragmentAdapter(getChildFragmentManager(),mContext));
        //设置默认选中界面
        mVp_main.setCurrentItem(Integer.parseInt(tab));
        //关联ViewPager
        mTabs.setViewPager(mVp_main);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void initRemoteData() {

    }

}
