/*
 * Feeds a pager five request-to-buy category fragments and their tab titles for positions 0 to 4.
 * getItem creates each fragment through its static instance() factory on first request and keeps
 * it in one field per page. getPageTitle returns the label for the same position, and getCount
 * fixes the size at VIEW_SIZE.
 */
package com.ralreto.jh.adapter.ann_adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ralreto.jh.fragment.AskToBuyAll1Fragment;
import com.ralreto.jh.fragment.AskToBuyAll2Fragment;
import com.ralreto.jh.fragment.AskToBuyAll3Fragment;
import com.ralreto.jh.fragment.AskToBuyAll4Fragment;
import com.ralreto.jh.fragment.AskToBuyAll5Fragment;

public class AskToBuyAllAdapter extends FragmentPagerAdapter {
    private Context context;

    /**
     * Chained constants give positions 0 to 4, so VIEW_FIFTH is 4, one below VIEW_SIZE.
     */
    private static final int VIEW_FIRST = 0;
    private static final int VIEW_SECOND = VIEW_FIRST + 1;
    private static final int VIEW_THIRDLY = VIEW_SECOND + 1;
    private static final int VIEW_FOURTHLY = VIEW_THIRDLY + 1;
    private static final int VIEW_FIFTH = VIEW_FOURTHLY + 1;

    /**
     * Must equal the number of VIEW_ constants, since getCount reports it and both lookups reject
     * any position at or above it.
     */
    private static final int VIEW_SIZE = 5;

    //五个界面的界面类
    private AskToBuyAll1Fragment instance1;
    private AskToBuyAll2Fragment instance2;
    private AskToBuyAll3Fragment instance3;
    private AskToBuyAll4Fragment instance4;
    private AskToBuyAll5Fragment instance5;


    public AskToBuyAllAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;

    }

    @Override
    public Fragment getItem(int position) {

        // Out-of-range positions such as -1 or 5 return null before the switch is reached.
        if (position < VIEW_FIRST || position >= VIEW_SIZE) {
            return null;
        }
        // The first request for a position builds its fragment. Later requests return the same
        // cached instance.
        switch (position) {
            case VIEW_FIRST:
                if (instance1 ==null) {
                    instance1 = AskToBuyAll1Fragment.instance();
                }
                return instance1;

            case VIEW_SECOND:
                if (instance2 ==null){
                    instance2 = AskToBuyAll2Fragment.instance();
                }
                return instance2;

            case VIEW_THIRDLY:
                if (instance3 ==null) {
                    instance3 = AskToBuyAll3Fragment.instance();
                }
                return instance3;

            case VIEW_FOURTHLY:
                if (instance4 ==null) {
                    instance4 = AskToBuyAll4Fragment.instance();
                }
                return instance4;

            case VIEW_FIFTH:
                if (instance5 == null){
                    instance5 = AskToBuyAll5Fragment.instance();
                }
                return instance5;

            default:
                break;
        }
        return null;
    }

    @Override
    public int getCount() {
        return VIEW_SIZE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Same bounds as getItem, so titles exist only for positions that also have a fragment.
        if (position < VIEW_FIRST || position >= VIEW_SIZE) {
            return null;
        }
        // Position 0 is the all-categories tab. Positions 1 to 4 are bags, watches, belts and
        // accessories, in the same order as getItem's cases.
        switch (position) {
            case VIEW_FIRST:
                return "全部";
            case VIEW_SECOND:
                return "名包";
            case VIEW_THIRDLY:
                return "名表";
            case VIEW_FOURTHLY:
                return "腰带";
            case VIEW_FIFTH:
                return "饰品";
            default:
                break;
        }
        return null;
    }
}
