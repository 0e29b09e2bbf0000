/*
 * Converts a dimension resource to whole pixels through getDimensionPixelSize, which rounds and
 * keeps any non-zero size at least one pixel.
 */
package com.ralreto.jh.utils;

import android.content.Context;

/**
 * 把 dimen 资源换算成像素。
 */
public class DimensionConvert {

    public static int getDimens(Context context, int dimenId) {
        return context.getResources().getDimensionPixelSize(dimenId);
    }
}
