/*
 * Shows a swipeable image banner inside a Fragment, built in code as a FrameLayout holding a
 * ViewPager and a row of indicator dots. Settings and data given before onCreateView are kept in
 * fields and applied when the view is built; setData called afterwards rebinds at once. When the
 * page list carries one copy at each end, every settle on a copy jumps to a real page. A
 * Handler-driven runnable advances the pager on a timer between onResume and onPause. Dots and
 * click callbacks map pager positions back to ADInfo entries through toRealIndex.
 */
package com.ralreto.jh.widget;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralreto.jh.R;
import com.ralreto.jh.bean.ADInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片轮播 Fragment（在布局中以 fragment 标签放置）。
 * 调用方传入的 views 两端各多一张：[最后一张, 第1张 … 第n张, 第一张]，
 * 循环模式下滑到两端的副本时无动画跳回对应的真实页面，从而首尾相接。
 * 点击回调的 position 为 ViewPager 中的位置（真实图片为 1..n）。
 * setWheel(true) 后按 setTime 的间隔自动翻页。
 */
public class CycleViewPager extends Fragment {
    /**
     * Default auto-advance interval in milliseconds, used until setTime is called.
     */
    private static final int DEFAULT_TIME = 5000;

    private FrameLayout mRoot;
    private ViewPager mViewPager;
    private LinearLayout mIndicatorLayout;
    /**
     * One dot per ADInfo entry, rebuilt by buildIndicators and recoloured by updateIndicator.
     */
    private final List<ImageView> mIndicators = new ArrayList<ImageView>();

    /**
     * Pages served by the adapter, one per pager position, with the end copies included when
     * padded.
     */
    private List<ImageView> mViews = new ArrayList<ImageView>();
    private List<ADInfo> mInfos = new ArrayList<ADInfo>();
    private ImageCycleViewListener mImageCycleViewListener;
    private boolean mIsCycle = false;
    private boolean mIsWheel = false;
    private int mTime = DEFAULT_TIME;
    /**
     * Set between onResume and onPause; the wheel only posts and runs while it is true.
     */
    private boolean mResumed;
    /**
     * Last scroll state reported by the pager, so the wheel can skip a turn while the user is
     * dragging.
     */
    private int mScrollState = ViewPager.SCROLL_STATE_IDLE;
    /**
     * Null means no colour was set; kept so onCreateView can apply a colour that was set before
     * the view existed.
     */
    private Integer mBannerColorRes;
    private boolean mHidden;
    private boolean mIndicatorHidden;
    private CycleViewPagerHandler mHandler;

    private final Runnable mWheelRunnable = new Runnable() {
        @Override
        public void run() {
            // Ends the loop without reposting when the wheel is off, the fragment is paused, or
            // there is at most one page.
            if (!mIsWheel || !mResumed || mViewPager == null || mViews.size() <= 1) {
                return;
            }
            // While the user is dragging, this round turns no page, but the runnable still reposts
            // itself below.
            if (mScrollState != ViewPager.SCROLL_STATE_DRAGGING) {
                int current = mViewPager.getCurrentItem();
                // Example with three images, so five pages and last index 4: on page 4 in cycle
                // mode, wrapPosition moves to page 1, so the animated step lands on page 2.
                if (current >= mViews.size() - 1) {
                    // 停在末尾的副本上时先跳回真实页面
                    wrapPosition();
                    current = mViewPager.getCurrentItem();
                }
                mViewPager.setCurrentItem(current + 1, true);
            }
            // Reposts itself, so one post keeps the loop going until scheduleWheel or onPause
            // removes it.
            mHandler.postDelayed(this, mTime);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        // The handler is created here, so scheduleWheel does nothing until the view exists;
        // onResume schedules again afterwards.
        mHandler = new CycleViewPagerHandler(context);
        mRoot = new FrameLayout(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                // 布局未给出确定高度时显示为正方形
                if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
                    // Example: a width of 1080 px with a wrap_content height gives a 1080 by 1080
                    // banner.
                    int width = MeasureSpec.getSize(widthMeasureSpec);
                    heightMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
                }
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        };
        mViewPager = new ViewPager(context);
        mRoot.addView(mViewPager, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mIndicatorLayout = new LinearLayout(context);
        mIndicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // The dot row sits centred at the bottom, 8 dp above the edge.
        lp.bottomMargin = dp(8);
        mRoot.addView(mIndicatorLayout, lp);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                mScrollState = state;
                // Wrapping waits for idle so the animated slide onto a copy finishes before the
                // jump, without animation, to the matching real page.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    wrapPosition();
                }
            }
        });
        // 在视图创建前设置的内容
        if (mBannerColorRes != null) {
            mRoot.setBackgroundColor(getResources().getColor(mBannerColorRes));
        }
        if (mHidden) {
            mRoot.setVisibility(View.GONE);
        }
        // Data passed to setData before the view existed is bound now; with no pages, the pager is
        // left without an adapter.
        if (!mViews.isEmpty()) {
            bindData();
        }
        return mRoot;
    }

    @Override
    public void onResume() {
        super.onResume();
        mResumed = true;
        // Restarts the timer from a full interval each time the fragment resumes.
        scheduleWheel();
    }

    @Override
    public void onPause() {
        mResumed = false;
        if (mHandler != null) {
            // Removes the pending turn; the runnable also checks mResumed, so a turn already
            // queued does nothing.
            mHandler.removeCallbacks(mWheelRunnable);
        }
        super.onPause();
    }

    public void setData(List<ImageView> views, List<ADInfo> list, ImageCycleViewListener listener) {
        // Delegates with the host Activity as the context.
        setData(views, list, listener, getActivity());
    }

    /**
     * @param views    页面视图（两端各带一张副本）
     * @param list     图片信息，与真实页面一一对应
     * @param listener 点击回调
     */
    public void setData(List<ImageView> views, List<ADInfo> list, ImageCycleViewListener listener, Context context) {
        // 复制一份，调用方之后清空或改动自己的列表不影响正在显示的页面
        this.mViews = views == null ? new ArrayList<ImageView>() : new ArrayList<ImageView>(views);
        this.mInfos = list == null ? new ArrayList<ADInfo>() : new ArrayList<ADInfo>(list);
        this.mImageCycleViewListener = listener;
        // Before onCreateView, only the fields are set; onCreateView calls bindData once the pager
        // exists.
        if (mViewPager != null) {
            bindData();
        }
    }

    private void bindData() {
        // A fresh adapter each time, so the pager rereads the page count from the new lists.
        mViewPager.setAdapter(new CyclePagerAdapter());
        // Starts on the first real image, position 1, when end copies are present.
        mViewPager.setCurrentItem(isPadded() ? 1 : 0, false);
        buildIndicators();
        // Resets the timer so the first automatic turn comes a full interval after the new data.
        scheduleWheel();
    }

    /** views 两端是否各带一张副本 */
    private boolean isPadded() {
        // Example: 3 infos with 5 views is padded; 0 infos with 2 views is not, because the size
        // must exceed 2.
        return mViews.size() == mInfos.size() + 2 && mViews.size() > 2;
    }

    /** ViewPager 位置对应的图片序号 */
    private int toRealIndex(int position) {
        int count = mInfos.size();
        if (count == 0) {
            return 0;
        }
        int index = isPadded() ? position - 1 : position;
        // The double modulo keeps the result in 0..count-1 even for negative input. Example with 3
        // images, padded: position 0 gives -1 and then 2, the last image, matching the leading
        // copy; position 4 gives 3 and then 0.
        return ((index % count) + count) % count;
    }

    /** 停在两端的副本上时无动画地跳到对应的真实页面 */
    private void wrapPosition() {
        if (mViewPager == null || !isPadded()) {
            return;
        }
        int current = mViewPager.getCurrentItem();
        int last = mViews.size() - 1;
        // With 3 images, last is 4. In cycle mode, 0 goes to 3 and 4 goes to 1, joining the ends;
        // otherwise 0 goes to 1 and 4 goes to 3, bouncing back off the copies.
        if (current == 0) {
            mViewPager.setCurrentItem(mIsCycle ? last - 1 : 1, false);
        } else if (current == last) {
            mViewPager.setCurrentItem(mIsCycle ? 1 : last - 1, false);
        }
    }

    private void scheduleWheel() {
        if (mHandler == null) {
            return;
        }
        // Removing first keeps repeated calls from queuing a second loop.
        mHandler.removeCallbacks(mWheelRunnable);
        if (mIsWheel && mResumed && mViews.size() > 1) {
            mHandler.postDelayed(mWheelRunnable, mTime);
        }
    }

    private void buildIndicators() {
        mIndicatorLayout.removeAllViews();
        mIndicators.clear();
        int count = mInfos.size();
        // Zero or one image shows no dots.
        if (count <= 1) {
            return;
        }
        for (int i = 0; i < count; i++) {
            ImageView dot = new ImageView(mIndicatorLayout.getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = dp(3);
            lp.rightMargin = dp(3);
            mIndicatorLayout.addView(dot, lp);
            mIndicators.add(dot);
        }
        // Reapplies the hideIndicator flag, since the dots can be rebuilt after it was called.
        mIndicatorLayout.setVisibility(mIndicatorHidden ? View.GONE : View.VISIBLE);
        updateIndicator();
    }

    private void updateIndicator() {
        if (mViewPager == null || mIndicators.isEmpty()) {
            return;
        }
        int selected = toRealIndex(mViewPager.getCurrentItem());
        for (int i = 0; i < mIndicators.size(); i++) {
            mIndicators.get(i).setImageResource(i == selected
                    ? R.drawable.ic_page_indicator_focused : R.drawable.ic_page_indicator);
        }
    }

    private int dp(int value) {
        // Adds 0.5 before truncating to round to the nearest pixel; example: 3 dp at density 1.5
        // gives 4.5 + 0.5, so 5 px.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 是否首尾循环，需在 setData 前设置
     */
    public void setCycle(boolean isCycle) {
        // Only wrapPosition reads this flag, each time the pager settles or the wheel wraps.
        this.mIsCycle = isCycle;
    }

    public boolean isCycle() {
        return mIsCycle;
    }

    /**
     * 是否自动翻页
     */
    public void setWheel(boolean isWheel) {
        this.mIsWheel = isWheel;
        // Rescheduling starts or stops the loop at once; before onCreateView it does nothing.
        scheduleWheel();
    }

    /**
     * 自动翻页间隔（毫秒）
     */
    public void setTime(int time) {
        this.mTime = time;
        // The new interval applies from this call, because the pending turn is replaced.
        scheduleWheel();
    }

    /**
     * 隐藏页面指示点
     */
    public void hideIndicator() {
        // Remembered so that buildIndicators keeps the dots hidden after later setData calls.
        mIndicatorHidden = true;
        if (mIndicatorLayout != null) {
            mIndicatorLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 隐藏整个轮播
     */
    public void hide() {
        // Remembered so that onCreateView hides the root if the view is built later.
        mHidden = true;
        if (mRoot != null) {
            mRoot.setVisibility(View.GONE);
        }
    }

    /**
     * 设置轮播背景色
     *
     * @param colorRes 颜色资源 id
     */
    public void SetBannerColor(int colorRes) {
        // Stored so that onCreateView applies it if the view does not exist yet.
        mBannerColorRes = colorRes;
        if (mRoot != null) {
            mRoot.setBackgroundColor(getResources().getColor(colorRes));
        }
    }

    /**
     * Serves the mViews pages by position; the view itself is the page key, hence the identity
     * check in isViewFromObject.
     */
    private class CyclePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView view = mViews.get(position);
            // A view can have only one parent, so it is detached from any container that still
            // holds it before being added again.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            // The listener captures this pager position. The callback gets the image info through
            // toRealIndex together with the raw position, so each copy reports the same info as
            // its real page.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mImageCycleViewListener != null && !mInfos.isEmpty()) {
                        mImageCycleViewListener.onImageClick(mInfos.get(toRealIndex(position)), position, v);
                    }
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * 轮播图片点击回调
     */
    public interface ImageCycleViewListener {
        /**
         * @param info      被点击的图片信息
         * @param position  ViewPager 中的位置（真实图片为 1..n）
         * @param imageView 被点击的视图
         */
        void onImageClick(ADInfo info, int position, View imageView);
    }
}
