/*
 * A pull-to-refresh container that installs the library's classic header in its constructor, so
 * layouts get a working header without further setup.
 */
package com.ralreto.jh.widget.ann_widget;

import android.content.Context;
import android.util.AttributeSet;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * 下拉刷新容器：带经典的“下拉刷新 / 释放刷新 / 正在刷新”头部。
 */
public class PtrHTFrameLayout extends PtrFrameLayout {

    public PtrHTFrameLayout(Context context) {
        this(context, null);
    }

    public PtrHTFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(context);
        setHeaderView(header);
        // Registering the header as a UI handler too lets it receive pull and refresh state
        // changes and update its text.
        addPtrUIHandler(header);
    }
}
