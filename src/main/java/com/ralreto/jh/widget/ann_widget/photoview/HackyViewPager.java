/*
 * A ViewPager whose touch interception catches the IllegalArgumentException the superclass can
 * throw and treats it as not intercepting.
 */
package com.ralreto.jh.widget.ann_widget.photoview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 放 PhotoView 的 ViewPager：缩放手势中多指抬起时 ViewPager 拦截触摸会抛 IllegalArgumentException，
 * 这里吞掉该异常，让翻页与缩放可以同时使用。
 */
public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Returning false leaves the event with the child, so its gesture carries on.
            return false;
        }
    }
}
