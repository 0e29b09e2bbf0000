/*
 * ListView that asks for its full content height, so every row is laid out and the list itself
 * never needs to scroll.
 */
package com.ralreto.jh.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class BrandSortListView extends ListView {
    public BrandSortListView(Context context) {
        super(context);
    }

    public BrandSortListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * MeasureSpec packs the mode into the top two bits, so Integer.MAX_VALUE >> 2 is the largest
     * size it can carry; with AT_MOST the list grows to its content height.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 让列表按内容全部展开
        heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
