/*
 * Shows one centred, single-line tab per ViewPager page inside a horizontal scroller. Tapping a
 * tab moves the pager to that page, and page changes highlight the matching tab and scroll it
 * toward the centre. setViewPager registers the page listener and builds the tabs, so the pager's
 * adapter must be set first. setActivity must be called before that for the minimum tab width to
 * use the screen width. notifyDataSetChanged rebuilds all tabs and needs setViewPager to have run.
 */
package com.ralreto.jh.widget;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralreto.jh.R;

/**
 * ViewPager 上方可横向滚动的标签栏：每页一个标签（标题取自适配器的 getPageTitle），
 * 点标签翻到该页，翻页时高亮当前标签并把它滚到可见处。setActivity 给出屏幕宽度，
 * 标签宽度至少为屏宽的五分之一（页数少于五时平分屏宽）。
 */
public class PagerSlidingTab extends HorizontalScrollView {

    private static final int MAX_VISIBLE_TABS = 5;

    private final LinearLayout mTabsContainer;
    private ViewPager mPager;
    private Activity mActivity;

    public PagerSlidingTab(Context context) {
        this(context, null);
    }

    public PagerSlidingTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // When the tabs are narrower than the scroller, the row is stretched to fill it.
        setFillViewport(true);
        mTabsContainer = new LinearLayout(context);
        mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setActivity(Activity activity) {
        this.mActivity = activity;
    }

    public void setViewPager(ViewPager pager) {
        this.mPager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        notifyDataSetChanged();
    }

    /** 按适配器重建标签 */
    public void notifyDataSetChanged() {
        mTabsContainer.removeAllViews();
        PagerAdapter adapter = mPager.getAdapter();
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        int minWidth = 0;
        if (mActivity != null && count > 0) {
            int screenWidth = mActivity.getResources().getDisplayMetrics().widthPixels;
            // Example: a screen 1080 px wide gives 360 px per tab with 3 pages and 216 px with 8,
            // so at most five tabs fit on screen at once.
            minWidth = screenWidth / Math.min(count, MAX_VISIBLE_TABS);
        }
        for (int i = 0; i < count; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            CharSequence title = adapter.getPageTitle(i);
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            // 12 dp of side padding, truncated rather than rounded.
            int padding = (int) (12 * getResources().getDisplayMetrics().density);
            tab.setPadding(padding, 0, padding, 0);
            tab.setMinWidth(minWidth);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPager.setCurrentItem(position);
                }
            });
            mTabsContainer.addView(tab, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        // Highlights the pager's current page; before the first layout every tab's left edge is 0,
        // so the scroll target is 0.
        selectTab(mPager.getCurrentItem());
    }

    private void selectTab(int position) {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) mTabsContainer.getChildAt(i);
            tab.setSelected(i == position);
            tab.setTextColor(getResources().getColor(i == position ? R.color.main_color : R.color.text_black));
        }
        View current = mTabsContainer.getChildAt(position);
        if (current != null) {
            // Centres the tab where possible: in a 1080 px scroller, a 200 px tab at left 800
            // scrolls to 800 - 440 = 360; tabs near the start clamp to 0.
            smoothScrollTo(Math.max(0, current.getLeft() - (getWidth() - current.getWidth()) / 2), 0);
        }
    }
}
