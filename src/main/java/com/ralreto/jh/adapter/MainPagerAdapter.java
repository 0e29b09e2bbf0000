/*
 * Supplies the fragments for the home ViewPager. The page count and titles come from the
 * tab_home_names array, loaded once in the constructor. FragmentFactory creates each page from its
 * position and the stored Activity.
 */
package com.ralreto.jh.adapter;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ralreto.jh.R;
import com.ralreto.jh.fragment.FragmentFactory;
import com.ralreto.jh.utils.CommonUtil;

/**
 * @description: 首页viewpager适配器
 */
public class MainPagerAdapter extends FragmentPagerAdapter {
    private Activity mActivity;

    private String[] tabs;

    public MainPagerAdapter(FragmentManager fm,Activity activity) {
        super(fm);
        this.mActivity=activity;
        // The array needs one entry for each page FragmentFactory can create, because getCount
        // sets the positions that getItem receives.
        tabs = CommonUtil.getStringArray(R.array.tab_home_names);
    }


    @Override
    public Fragment getItem(int  position) {
        return FragmentFactory.create(position,mActivity);
    }

    @Override
    public int getCount() {
        return tabs.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Only the last tab's title gets seven trailing spaces, which widens its label. The other
        // titles are returned unchanged.
        if(position == tabs.length-1){
            return tabs[position] +"       ";
        }
        return tabs[position];
    }
}
