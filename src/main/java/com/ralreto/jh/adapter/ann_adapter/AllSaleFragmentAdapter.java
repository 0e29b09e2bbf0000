/*
 * Supplies a pager with thirteen sale-list fragments and their tab titles for positions 0 to 12.
 * getCount fixes the page count at VIEW_SIZE. getItem maps a position to a fragment that is
 * created on first request and then kept in one field per page. getPageTitle maps the same
 * position to a fixed label. Both lookups switch on the shared VIEW_n constants, so page n's
 * fragment and title stay paired only while the two switches keep the same order.
 */
package com.ralreto.jh.adapter.ann_adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ralreto.jh.fragment.AllSaleFragment1;
import com.ralreto.jh.fragment.AllSaleFragment10;
import com.ralreto.jh.fragment.AllSaleFragment11;
import com.ralreto.jh.fragment.AllSaleFragment12;
import com.ralreto.jh.fragment.AllSaleFragment13;
import com.ralreto.jh.fragment.AllSaleFragment2;
import com.ralreto.jh.fragment.AllSaleFragment3;
import com.ralreto.jh.fragment.AllSaleFragment4;
import com.ralreto.jh.fragment.AllSaleFragment5;
import com.ralreto.jh.fragment.AllSaleFragment6;
import com.ralreto.jh.fragment.AllSaleFragment7;
import com.ralreto.jh.fragment.AllSaleFragment8;
import com.ralreto.jh.fragment.AllSaleFragment9;

public class AllSaleFragmentAdapter extends FragmentPagerAdapter {
    /**
     * Page count reported by getCount and the exclusive upper bound for both lookups. It must
     * equal the number of VIEW_n constants, because a position with no matching case falls through
     * to null.
     */
    private static final int VIEW_SIZE = 13;

    /**
     * Each constant is the previous one plus one, so VIEW_1 to VIEW_13 are 0 to 12 (for example,
     * VIEW_5 is 4). Inserting or reordering a page means shifting this chain and VIEW_SIZE
     * together.
     */
    private static final int VIEW_1 = 0;
    private static final int VIEW_2 = VIEW_1 + 1;
    private static final int VIEW_3 = VIEW_2 + 1;
    private static final int VIEW_4 = VIEW_3 + 1;
    private static final int VIEW_5 = VIEW_4 + 1;
    private static final int VIEW_6 = VIEW_5 + 1;
    private static final int VIEW_7 = VIEW_6 + 1;
    private static final int VIEW_8 = VIEW_7 + 1;
    private static final int VIEW_9 = VIEW_8 + 1;
    private static final int VIEW_10 = VIEW_9 + 1;
    private static final int VIEW_11 = VIEW_10 + 1;
    private static final int VIEW_12 = VIEW_11 + 1;
    private static final int VIEW_13 = VIEW_12 + 1;


    /**
     * One cached fragment per page, null until getItem first asks for that position. After that,
     * the same instance is returned for the life of this adapter.
     */
    private AllSaleFragment1 mAllIndentFragment1;
    private AllSaleFragment2 mAllIndentFragment2;
    private AllSaleFragment3 mAllIndentFragment3;
    private AllSaleFragment4 mAllIndentFragment4;
    private AllSaleFragment5 mAllIndentFragment5;
    private AllSaleFragment6 mAllIndentFragment6;
    private AllSaleFragment7 mAllIndentFragment7;
    private AllSaleFragment8 mAllIndentFragment8;
    private AllSaleFragment9 mAllIndentFragment9;
    private AllSaleFragment10 mAllIndentFragment10;
    private AllSaleFragment11 mAllIndentFragment11;
    private AllSaleFragment12 mAllIndentFragment12;
    private AllSaleFragment13 mAllIndentFragment13;

    public AllSaleFragmentAdapter(FragmentManager fm, Context context) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Positions outside 0 to 12 return null instead of throwing. For example, position 13,
        // which equals VIEW_SIZE, stops here.
        if (position < VIEW_1 || position >= VIEW_SIZE) {
            return null;
        }

        // On first use, each case builds its fragment through that class's static instance()
        // factory and stores it. A later call for the same position returns the stored object
        // rather than a new one.
        switch (position) {
            case VIEW_1:
                if (mAllIndentFragment1 == null) {
                    mAllIndentFragment1 = AllSaleFragment1.instance();
                }
                return mAllIndentFragment1;

            case VIEW_2:
                if (mAllIndentFragment2 == null) {
                    mAllIndentFragment2 = AllSaleFragment2.instance();
                }
                return mAllIndentFragment2;

            case VIEW_3:
                if (mAllIndentFragment3 == null) {
                    mAllIndentFragment3 = AllSaleFragment3.instance();
                }
                return mAllIndentFragment3;

            case VIEW_4:
                if (mAllIndentFragment4 == null) {
                    mAllIndentFragment4 = AllSaleFragment4.instance();
                }
                return mAllIndentFragment4;
            case VIEW_5:
                if (mAllIndentFragment5 == null) {
                    mAllIndentFragment5 = AllSaleFragment5.instance();
                }
                return mAllIndentFragment5;
            case VIEW_6:
                if (mAllIndentFragment6 == null) {
                    mAllIndentFragment6 = AllSaleFragment6.instance();
                }
                return mAllIndentFragment6;
            case VIEW_7:
                if (mAllIndentFragment7 == null) {
                    mAllIndentFragment7 = AllSaleFragment7.instance();
                }
                return mAllIndentFragment7;
            case VIEW_8:
                if (mAllIndentFragment8 == null) {
                    mAllIndentFragment8 = AllSaleFragment8.instance();
                }
                return mAllIndentFragment8;
            case VIEW_9:
                if (mAllIndentFragment9 == null) {
                    mAllIndentFragment9 = AllSaleFragment9.instance();
                }
                return mAllIndentFragment9;
            case VIEW_10:
                if (mAllIndentFragment10 == null) {
                    mAllIndentFragment10 = AllSaleFragment10.instance();
                }
                return mAllIndentFragment10;
            case VIEW_11:
                if (mAllIndentFragment11 == null) {
                    mAllIndentFragment11 = AllSaleFragment11.instance();
                }
                return mAllIndentFragment11;
            case VIEW_12:
                if (mAllIndentFragment12 == null) {
                    mAllIndentFragment12 = AllSaleFragment12.instance();
                }
                return mAllIndentFragment12;
            case VIEW_13:
                if (mAllIndentFragment13 == null) {
                    mAllIndentFragment13 = AllSaleFragment13.instance();
                }
                return mAllIndentFragment13;
            default:
                break;
        }
        return null;
    }

    @Override
    public int getCount() {
        // A constant count, so the pager always has thirteen pages whatever data the fragments
        // hold.
        return VIEW_SIZE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Uses the same bounds as getItem, so a position that has no fragment also has no title.
        if (position < VIEW_1 || position >= VIEW_SIZE) {
            return null;
        }

        // Labels follow getItem's case order. Position 0 is the all-orders tab and positions 1 to
        // 11 are individual order states, with cancelled at 11 and refunded at 12.
        switch (position) {
            case VIEW_1:
                return "全部";

            case VIEW_2:
                return "待付款";
            case VIEW_3:
                return "卖家待发货";
            case VIEW_4:
                return "平台待收货";
            case VIEW_5:
                return "平台处理中";
            case VIEW_6:
                return "平台待发货";
            case VIEW_7:
                return "平台待退货";
            case VIEW_8:
                return "买家待收货";
            case VIEW_9:
                return "买家已收货";
            case VIEW_10:
                return "卖家待收货";
            case VIEW_11:
                return "卖家已收货";
            case VIEW_12:
                return "已取消";
            case VIEW_13:
                return "已退款";
            default:
                break;
        }
        return null;
    }
}
