/*
 * Runs a countdown on a button by posting one Runnable to a main-thread Handler every second while
 * mTicking is true. Each tick recomputes the time left from the wall clock, so late ticks add no
 * drift. setEndTime starts or restarts the loop, and stop and setTextOrder end it. The attach and
 * detach hooks pause posting while off screen and resume it with the current time left.
 */
package com.ralreto.jh.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * 订单付款倒计时按钮：setEndTime 之后每秒刷新剩余时间，剩 5 分钟时回调 remainFiveMinutes，
 * 到点时停止并回调 timeEnd。SetSystem 选显示样式（1 只显示剩余时间，2 显示“付款 剩余时间”）；
 * setTextOrder 停止计时并改作“确认收货”按钮。
 */
public class CustomDigitalClock extends Button {

    public interface ClockListener {
        void remainFiveMinutes();

        void timeEnd();
    }

    private static final long FIVE_MINUTES = 5 * 60 * 1000L;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Absolute end time in ms, compared against System.currentTimeMillis.
     */
    private long mEndTime;
    private int mSystem = 1;
    /**
     * Whether the loop should run. It stays set through detach, so onAttachedToWindow knows to
     * resume.
     */
    private boolean mTicking;
    /**
     * Makes remainFiveMinutes fire at most once per setEndTime, which resets it.
     */
    private boolean mFiveMinutesTold;
    private ClockListener mClockListener;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            tick();
        }
    };

    public CustomDigitalClock(Context context) {
        super(context);
    }

    public CustomDigitalClock(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 显示样式：1 “mm:ss”（超过一小时为 “hh:mm:ss”），2 “付款 mm:ss”
     */
    public void SetSystem(int system) {
        this.mSystem = system;
    }

    public void setClockListener(ClockListener listener) {
        this.mClockListener = listener;
    }

    /**
     * 开始倒计时到 endTime（毫秒时间戳）
     */
    public void setEndTime(long endTime) {
        this.mEndTime = endTime;
        this.mFiveMinutesTold = false;
        setClickable(true);
        mTicking = true;
        // Removes any pending tick, so a restart never runs two loops at once.
        mHandler.removeCallbacks(mTick);
        tick();
    }

    /**
     * 停止倒计时，改作“确认收货”按钮
     */
    public void setTextOrder() {
        stop();
        setText("确认收货");
    }

    private void stop() {
        mTicking = false;
        mHandler.removeCallbacks(mTick);
    }

    private void tick() {
        if (!mTicking) {
            return;
        }
        // For example, an end time 3,725,000 ms away shows "01:02:05", or "付款 01:02:05" in style
        // 2.
        long left = mEndTime - System.currentTimeMillis();
        // This also covers an end time already past when set: timeEnd fires at once and "00:00" is
        // shown.
        if (left <= 0) {
            stop();
            setText(format(0));
            if (mClockListener != null) {
                mClockListener.timeEnd();
            }
            return;
        }
        // If the countdown starts with less than five minutes left, the warning fires on the first
        // tick.
        if (left <= FIVE_MINUTES && !mFiveMinutesTold) {
            mFiveMinutesTold = true;
            if (mClockListener != null) {
                mClockListener.remainFiveMinutes();
            }
        }
        setText(format(left));
        mHandler.postDelayed(mTick, 1000);
    }

    private String format(long millis) {
        // Partial seconds are dropped, so 59,999 ms shows "00:59".
        long seconds = millis / 1000;
        long h = seconds / 3600;
        long m = seconds % 3600 / 60;
        long s = seconds % 60;
        String time = h > 0 ? String.format("%02d:%02d:%02d", h, m, s) : String.format("%02d:%02d", m, s);
        return mSystem == 2 ? "付款 " + time : time;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops posting while off screen, so the handler does not keep updating a detached view.
        // mTicking stays set.
        mHandler.removeCallbacks(mTick);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mTicking) {
            mHandler.removeCallbacks(mTick);
            tick();
        }
    }
}
