/*
 * A PhotoView subclass in this package that adds only the two standard view constructors, so
 * layouts can inflate it.
 */
package com.ralreto.jh.widget.ann_widget.photoview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 图片详情页里可双指缩放、拖动的图片视图（缩放手势由 PhotoView 库提供）。
 */
public class PhotoView extends uk.co.senab.photoview.PhotoView {

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
