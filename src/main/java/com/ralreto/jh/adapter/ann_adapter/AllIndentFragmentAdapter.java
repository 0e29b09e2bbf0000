/*
 * Supplies a view pager with thirteen order-status tabs. TITLES alone decides the page count and
 * the titles, and mFragments is sized from it. getItem fills the fragment cache through create, so
 * adding a tab means extending TITLES and the switch in create together.
 */
package com.ralreto.jh.adapter.ann_adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ralreto.jh.fragment.AllIndentFragment1;
import com.ralreto.jh.fragment.AllIndentFragment10;
import com.ralreto.jh.fragment.AllIndentFragment11;
import com.ralreto.jh.fragment.AllIndentFragment12;
import com.ralreto.jh.fragment.AllIndentFragment13;
import com.ralreto.jh.fragment.AllIndentFragment2;
import com.ralreto.jh.fragment.AllIndentFragment3;
import com.ralreto.jh.fragment.AllIndentFragment4;
import com.ralreto.jh.fragment.AllIndentFragment5;
import com.ralreto.jh.fragment.AllIndentFragment6;
import com.ralreto.jh.fragment.AllIndentFragment7;
import com.ralreto.jh.fragment.AllIndentFragment8;
import com.ralreto.jh.fragment.AllIndentFragment9;

/**
 * 我买到的（担保交易订单）十三个状态页：第 i 页是 AllIndentFragment(i+1)，标题与卖出页相同。
 * 每页第一次取用时创建，之后返回同一个实例。
 */
public class AllIndentFragmentAdapter extends FragmentPagerAdapter {

    private static final String[] TITLES = {"全部", "待付款", "卖家待发货", "平台待收货", "平台处理中", "平台待发货",
            "平台待退货", "买家待收货", "买家已收货", "卖家待收货", "卖家已收货", "已取消", "已退款"};

    /**
     * One slot per title; a slot stays null until its page is first requested.
     */
    private final Fragment[] mFragments = new Fragment[TITLES.length];

    public AllIndentFragmentAdapter(FragmentManager fm, Context context) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        if (position < 0 || position >= TITLES.length) {
            // An out-of-range position returns null instead of throwing.
            return null;
        }
        if (mFragments[position] == null) {
            mFragments[position] = create(position);
        }
        return mFragments[position];
    }

    private static Fragment create(int position) {
        switch (position) {
            case 0:
                return AllIndentFragment1.instance();
            case 1:
                return AllIndentFragment2.instance();
            case 2:
                return AllIndentFragment3.instance();
            case 3:
                return AllIndentFragment4.instance();
            case 4:
                return AllIndentFragment5.instance();
            case 5:
                return AllIndentFragment6.instance();
            case 6:
                return AllIndentFragment7.instance();
            case 7:
                return AllIndentFragment8.instance();
            case 8:
                return AllIndentFragment9.instance();
            case 9:
                return AllIndentFragment10.instance();
            case 10:
                return AllIndentFragment11.instance();
            case 11:
                return AllIndentFragment12.instance();
            // Position 12 lands here; getItem has already rejected every other value outside
            // 0..11.
            default:
                return AllIndentFragment13.instance();
        }
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Uses the same bounds check as getItem, so an invalid position gives a null title rather
        // than an exception.
        return position >= 0 && position < TITLES.length ? TITLES[position] : null;
    }
}
