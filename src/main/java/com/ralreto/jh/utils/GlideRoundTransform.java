/*
 * Produces rounded-corner bitmaps for Glide. The input is center-cropped to the target size, then
 * drawn through a BitmapShader as a rounded rectangle onto a second, cleared bitmap, so pixels
 * outside the corners stay transparent. Work bitmaps come from Glide's BitmapPool and go back to
 * it. The cache id includes the radius, so each radius is cached separately.
 */
package com.ralreto.jh.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

/**
 * Glide 圆角变换：先居中裁剪，再按 dp 半径切圆角；半径超过边长一半时就是圆形（头像传很大的值）。
 */
public class GlideRoundTransform extends BitmapTransformation {

    /**
     * Corner radius in pixels: dp times screen density. For example, 5 dp on a density-3 screen is
     * 15 px.
     */
    private final float radius;

    public GlideRoundTransform(Context context, int dp) {
        super(context);
        this.radius = context.getResources().getDisplayMetrics().density * dp;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // pool.get may return null; the crop then allocates its own bitmap.
        Bitmap reuse = pool.get(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        Bitmap source = TransformationUtils.centerCrop(reuse, toTransform, outWidth, outHeight);
        // If the crop did not draw into the pooled bitmap, that bitmap goes back to the pool, or
        // is recycled when the pool refuses it.
        if (reuse != null && reuse != source && !pool.put(reuse)) {
            reuse.recycle();
        }
        int w = source.getWidth();
        int h = source.getHeight();
        Bitmap result = pool.get(w, h, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        }
        // A pooled bitmap can still hold old pixels. Clearing it to transparent keeps the cut-away
        // corners empty.
        result.eraseColor(0);
        // The radius is capped at half the shorter side. For example, a 200×300 image with a 999
        // px radius draws with 100 px, so both short ends become half circles.
        float r = Math.min(radius, Math.min(w, h) / 2f);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(result).drawRoundRect(new RectF(0, 0, w, h), r, r, paint);
        // The intermediate crop is released unless it is the input bitmap itself, which belongs to
        // the caller.
        if (source != toTransform && !pool.put(source)) {
            source.recycle();
        }
        return result;
    }

    @Override
    public String getId() {
        // Glide puts this id in its cache keys. Radii 15.0 and 30.0 give different ids, so
        // differently rounded copies of one URL do not collide.
        return getClass().getName() + radius;
    }
}
