/*
 * A ViewPager subclass that only forwards the two standard constructors and adds no behaviour of
 * its own.
 */
package com.ralreto.jh.widget.ann_widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 与顶部滑动标签栏配合使用的 ViewPager。
 */
public class APSTSViewPager extends ViewPager {

    public APSTSViewPager(Context context) {
        super(context);
    }

    public APSTSViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
