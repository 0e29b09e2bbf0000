/*
 * A RecyclerView that stops its parents from intercepting touches from the start of each gesture.
 * It gives that permission back once a move is mostly vertical and past the touch slop, or when
 * the gesture ends. The checks run in dispatchTouchEvent, before normal touch handling.
 */
package com.ralreto.jh.widget.ann_widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * 放在竖向列表里的横向 RecyclerView：横向拖动时自己处理并阻止父布局拦截，
 * 竖向拖动交给父布局，避免两者抢滑动。
 */
public class BetterRecyclerView extends RecyclerView {
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;

    public BetterRecyclerView(Context context) {
        this(context, null);
    }

    public BetterRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BetterRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Touch slop is the platform's scaled distance a finger may move before it counts as a
        // drag.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - mDownX);
                float dy = Math.abs(ev.getY() - mDownY);
                // Once permission is returned, the parent may take over at its next intercept
                // check. Later horizontal motion in the same gesture does not take it back.
                if (dy > mTouchSlop && dy > dx) {
                    // 竖向滑动交给父布局
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
