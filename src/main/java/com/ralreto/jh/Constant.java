package com.ralreto.jh;

import android.graphics.Bitmap;

/**
 * 全局常量。
 */
public class Constant {
    /**
     * 图片压缩（Tiny）时使用的位图格式
     */
    public static final Bitmap.Config mConfig = Bitmap.Config.ARGB_8888;
}
