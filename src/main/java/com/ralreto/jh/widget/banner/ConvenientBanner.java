/*
 * A banner built in code as a FrameLayout holding a ViewPager, with a row of indicator dots over
 * its bottom centre. setPages copies the data and installs an adapter that makes each page from a
 * new Holder. setPageIndicator supplies the dot images, and both methods rebuild the dots, so
 * either can be called first. A page-change listener keeps the selected dot in step with the
 * pager. A Runnable that reposts itself turns the pages while mTurning is set; it is removed on
 * detach and reposted on attach.
 */
package com.ralreto.jh.widget.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralreto.jh.widget.banner.holder.CBViewHolderCreator;
import com.ralreto.jh.widget.banner.holder.Holder;
import com.ralreto.jh.widget.banner.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：ViewPager 显示每页，底部一排小圆点指示当前页，可自动翻页（到最后一页后回到第一页）。
 * 页面视图由 CBViewHolderCreator 创建的 Holder 提供。
 */
public class ConvenientBanner<T> extends FrameLayout {
    private ViewPager mViewPager;
    private LinearLayout mIndicatorContainer;
    /**
     * One ImageView per page, in page order, rebuilt by buildIndicators, so index i matches page
     * i.
     */
    private final List<ImageView> mIndicators = new ArrayList<ImageView>();
    /**
     * Two drawable ids: index 0 is unselected and index 1 is selected. When this is null, no dots
     * are shown.
     */
    private int[] mPageIndicatorId;
    private List<T> mDatas = new ArrayList<T>();
    private CBViewHolderCreator mHolderCreator;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Interval in milliseconds between automatic turns; it is also the delay used after
     * reattaching.
     */
    private long mTurningTime;
    /**
     * Set by startTurning and cleared by stopTurning. It is kept through a detach, which is how
     * onAttachedToWindow knows to resume.
     */
    private boolean mTurning;

    private final Runnable mTurnTask = new Runnable() {
        @Override
        public void run() {
            // With zero or one page there is nothing to turn to, so the task stops reposting until
            // startTurning runs again.
            if (mTurning && mDatas.size() > 1) {
                // Wraps around, so with 3 pages the order is 0, 1, 2, 0.
                int next = (mViewPager.getCurrentItem() + 1) % mDatas.size();
                // The jump back to page 0 is not animated, so it does not scroll back across every
                // page; all other moves animate.
                mViewPager.setCurrentItem(next, next != 0);
                postDelayed(this, mTurningTime);
            }
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicatorContainer = new LinearLayout(context);
        mIndicatorContainer.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // dp(8) at density 2.0 places the dots 16 px above the bottom edge.
        lp.bottomMargin = dp(8);
        addView(mIndicatorContainer, lp);
        // The dots follow both swipes and automatic turns, because both change the selected page.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
            }
        });
    }

    /**
     * 设置页面数据和页面的创建方式
     */
    public ConvenientBanner setPages(CBViewHolderCreator holderCreator, List<T> datas) {
        this.mHolderCreator = holderCreator;
        // 复制一份，调用方之后改动自己的列表不影响正在显示的页面
        this.mDatas = datas == null ? new ArrayList<T>() : new ArrayList<T>(datas);
        // A new adapter on each call makes the pager rebuild its pages from the new list.
        mViewPager.setAdapter(new BannerPagerAdapter());
        buildIndicators();
        return this;
    }

    /**
     * 设置指示点图片：[0] 未选中，[1] 选中
     */
    public ConvenientBanner setPageIndicator(int[] pageIndicatorId) {
        this.mPageIndicatorId = pageIndicatorId;
        // Dots can only be made once their images are known, so setting the images rebuilds them.
        buildIndicators();
        return this;
    }

    public ConvenientBanner setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
        return this;
    }

    /**
     * 开始自动翻页
     *
     * @param autoTurningTime 翻页间隔（毫秒）
     */
    public ConvenientBanner startTurning(long autoTurningTime) {
        // Clears any earlier post, so a second call does not run two timers.
        stopTurning();
        mTurning = true;
        mTurningTime = autoTurningTime;
        // The first turn comes one full interval after starting, not immediately.
        postDelayed(mTurnTask, autoTurningTime);
        return this;
    }

    public void stopTurning() {
        mTurning = false;
        removeCallbacks(mTurnTask);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removed before super, so no turn stays queued for a view that is leaving the window.
        removeCallbacks(mTurnTask);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only a banner that was turning when it was detached resumes, because detaching does not
        // clear mTurning.
        if (mTurning) {
            removeCallbacks(mTurnTask);
            postDelayed(mTurnTask, mTurningTime);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 布局未给出确定高度时，按宽度的 2/5 显示
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // For example, a width of 1080 px gives a height of 432 px.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(width * 2 / 5, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void buildIndicators() {
        mIndicatorContainer.removeAllViews();
        mIndicators.clear();
        // No dots are made without images or when there is only one page.
        if (mPageIndicatorId == null || mDatas.size() <= 1) {
            return;
        }
        for (int i = 0; i < mDatas.size(); i++) {
            ImageView dot = new ImageView(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = dp(3);
            lp.rightMargin = dp(3);
            mIndicatorContainer.addView(dot, lp);
            mIndicators.add(dot);
        }
        // Marks the dot for the pager's current item.
        updateIndicator(mViewPager.getCurrentItem());
    }

    /**
     * Gives each dot the selected or unselected image by comparing its index with position; a
     * position past the last dot leaves every dot unselected.
     */
    private void updateIndicator(int position) {
        if (mPageIndicatorId == null) {
            return;
        }
        for (int i = 0; i < mIndicators.size(); i++) {
            mIndicators.get(i).setImageResource(i == position ? mPageIndicatorId[1] : mPageIndicatorId[0]);
        }
    }

    private int dp(int value) {
        // Adds 0.5 before the cast to round to the nearest pixel, so 3dp at density 1.5 gives 4.5
        // + 0.5 = 5.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * One page per item of mDatas. The adapter reads the banner's fields directly, so it always
     * uses the list that setPages stored last.
     */
    private class BannerPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mDatas.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are keyed by their own view, because instantiateItem returns the view itself.
            return view == object;
        }

        @SuppressWarnings("unchecked")
        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Each page gets a new Holder. A holder such as NetworkImageHolderView keeps its view
            // in a field, so sharing one holder would make UpdateUI fill the wrong page.
            Holder<T> holder = (Holder<T>) mHolderCreator.createHolder();
            View view = holder.createView(getContext());
            holder.UpdateUI(getContext(), position, mDatas.get(position));
            // The listener captures the final position, so it reports this page's index in the
            // data list.
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(position);
                    }
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same view that instantiateItem added and returned.
            container.removeView((View) object);
        }
    }
}
