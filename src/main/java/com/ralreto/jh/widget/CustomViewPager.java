/*
 * ViewPager that never starts a page swipe over a HorizontalScrollView, because canScroll
 * reporting true tells the pager the child will take the horizontal drag.
 */
package com.ralreto.jh.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

/**
 * ViewPager滑动冲突问题的处理类
 */
public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {

        // Holds for any HorizontalScrollView whatever dx is; other views get the default check.
        if (v instanceof HorizontalScrollView) {
            return true;

        }
        return super.canScroll(v, checkV, dx, x, y);
    }
}
