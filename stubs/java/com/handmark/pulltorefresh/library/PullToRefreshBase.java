// Small working replacement for Android-PullToRefresh's PullToRefreshBase: only the members the app calls.
// No drag gesture: setRefreshing() posts onPullDownToRefresh, subclasses report "scrolled to the end" for pull-up.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /** Label texts for one end of the view (only the refreshing label of the start end is shown). */
    static class Labels {
        CharSequence pull = "Pull to refresh";
        CharSequence refreshing = "Loading...";
        CharSequence release = "Release to refresh";
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final T mRefreshableView;
    /** The loading header: a frame whose label is only visible while refreshing. */
    final FrameLayout mHeaderFrame;
    private final TextView mHeaderLabel;
    private final Labels mStartLabels = new Labels();
    private final Labels mEndLabels = new Labels();

    private Mode mMode = Mode.PULL_FROM_START;
    private OnRefreshListener2<T> mListener;
    private boolean mRefreshing;
    private boolean mPullDownPosted;
    /** Item count at the last pull-up, so one end-of-list position asks for more only once; -1 = armed. */
    private int mPullUpCount = -1;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mHeaderFrame = new FrameLayout(context);
        mHeaderLabel = new TextView(context);
        mHeaderLabel.setGravity(Gravity.CENTER);
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        mHeaderLabel.setPadding(pad, pad, pad, pad);
        mHeaderLabel.setVisibility(View.GONE);
        mHeaderFrame.addView(mHeaderLabel, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mRefreshableView = createRefreshableView(context, attrs);
        addView(mRefreshableView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public final Mode getMode() {
        return mMode;
    }

    public final void setMode(Mode mode) {
        mMode = mode;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mListener = listener;
    }

    public final void setRefreshing() {
        setRefreshing(true);
    }

    /** Shows the loading header and posts onPullDownToRefresh to the main looper (one post at a time). */
    public final void setRefreshing(boolean doScroll) {
        mRefreshing = true;
        mPullUpCount = -1;
        mHeaderLabel.setText(mStartLabels.refreshing);
        mHeaderLabel.setVisibility(View.VISIBLE);
        if (mPullDownPosted) {
            return;
        }
        mPullDownPosted = true;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mPullDownPosted = false;
                if (mListener != null) {
                    mListener.onPullDownToRefresh(PullToRefreshBase.this);
                }
            }
        });
    }

    public final void onRefreshComplete() {
        mRefreshing = false;
        mHeaderLabel.setVisibility(View.GONE);
    }

    public final ILoadingLayout getLoadingLayoutProxy(final boolean includeStart, final boolean includeEnd) {
        return new ILoadingLayout() {
            @Override
            public void setPullLabel(CharSequence label) {
                if (includeStart) mStartLabels.pull = label;
                if (includeEnd) mEndLabels.pull = label;
            }

            @Override
            public void setRefreshingLabel(CharSequence label) {
                if (includeStart) {
                    mStartLabels.refreshing = label;
                    mHeaderLabel.setText(label);
                }
                if (includeEnd) mEndLabels.refreshing = label;
            }

            @Override
            public void setReleaseLabel(CharSequence label) {
                if (includeStart) mStartLabels.release = label;
                if (includeEnd) mEndLabels.release = label;
            }
        };
    }

    /** Called by subclasses when the last item shows (true) or not (false); stands in for the pull-up gesture. */
    final void onEndReached(boolean atEnd, int itemCount) {
        if (!atEnd) {
            mPullUpCount = -1;
            return;
        }
        if (mRefreshing || mListener == null || itemCount == mPullUpCount
                || (mMode != Mode.BOTH && mMode != Mode.PULL_FROM_END)) {
            return;
        }
        mPullUpCount = itemCount;
        mRefreshing = true;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onPullUpToRefresh(PullToRefreshBase.this);
                }
            }
        });
    }
}
