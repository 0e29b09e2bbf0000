/*
 * A Handler that only keeps the context it was given and adds no message handling of its own.
 */
package com.ralreto.jh.widget;

import android.content.Context;
import android.os.Handler;

/**
 * 这里负责handler切换viewpager
 */
public class CycleViewPagerHandler extends Handler {
    Context context;

    public CycleViewPagerHandler(Context context) {
        this.context = context;
    }
}
