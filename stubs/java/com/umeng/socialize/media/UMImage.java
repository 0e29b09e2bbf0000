// Plain stand-in for the Umeng share SDK: a picture to share (a URL, a bitmap or a resource id).
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {
    private final String url;
    private final Bitmap bitmap;
    private final int resId;

    public UMImage(Context context, String url) {
        this(url, null, 0);
    }

    public UMImage(Context context, Bitmap bitmap) {
        this(null, bitmap, 0);
    }

    public UMImage(Context context, int resId) {
        this(null, null, resId);
    }

    private UMImage(String url, Bitmap bitmap, int resId) {
        this.url = url;
        this.bitmap = bitmap;
        this.resId = resId;
    }
}
