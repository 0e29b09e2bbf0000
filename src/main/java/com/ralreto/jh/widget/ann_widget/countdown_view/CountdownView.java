/*
 * A TextView countdown driven by a main-thread Handler. start fixes an absolute end time and runs
 * tick, which shows the remaining time and reposts itself every second until zero, then notifies
 * the end listener once. Because the end time is absolute, late ticks or time spent detached do
 * not make the count drift. Attaching resumes the ticks and detaching removes any pending tick.
 */
package com.ralreto.jh.widget.ann_widget.countdown_view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 倒计时显示（“mm分ss秒”，超过一小时带小时）：start 开始，每秒刷新，归零时回调 OnCountdownEndListener。
 */
public class CountdownView extends TextView {

    public interface OnCountdownEndListener {
        void onEnd(CountdownView cv);
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Wall-clock time, in milliseconds, at which the count reaches zero.
     */
    private long mEndTime;
    /**
     * True from start until zero is reached or stop is called; while it is false, tick returns
     * without doing anything.
     */
    private boolean mRunning;
    private OnCountdownEndListener mOnCountdownEndListener;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            tick();
        }
    };

    public CountdownView(Context context) {
        super(context);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCountdownEndListener(OnCountdownEndListener listener) {
        this.mOnCountdownEndListener = listener;
    }

    /**
     * 从现在起倒数 millis 毫秒
     */
    public void start(long millis) {
        // Drops any pending tick, so calling start again never leaves two ticks running.
        mHandler.removeCallbacks(mTick);
        mEndTime = System.currentTimeMillis() + millis;
        mRunning = true;
        tick();
    }

    public void stop() {
        mRunning = false;
        mHandler.removeCallbacks(mTick);
    }

    private void tick() {
        if (!mRunning) {
            return;
        }
        long left = Math.max(0, mEndTime - System.currentTimeMillis());
        // Rounds up so a partial second still shows: 1500 ms left shows 02, 1 ms shows 01, and 00
        // appears only at zero.
        long seconds = (left + 999) / 1000;
        long h = seconds / 3600;
        // For example, 3725 seconds gives h=1, m=2, s=5, shown as 1时02分05秒.
        long m = seconds % 3600 / 60;
        long s = seconds % 60;
        setText(h > 0 ? String.format("%d时%02d分%02d秒", h, m, s) : String.format("%02d分%02d秒", m, s));
        // mRunning is cleared before the listener runs, so calling start from inside onEnd is not
        // undone.
        if (left == 0) {
            mRunning = false;
            if (mOnCountdownEndListener != null) {
                mOnCountdownEndListener.onEnd(this);
            }
            return;
        }
        mHandler.postDelayed(mTick, 1000);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mHandler.removeCallbacks(mTick);
        // Recomputes the display from the end time at once; if the countdown is not running, tick
        // returns immediately.
        tick();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mHandler.removeCallbacks(mTick);
    }
}
