/*
 * Adapts Glide to the Banner library's ImageLoader, so each banner page shows its image
 * center-cropped to fill the page.
 */
package com.ralreto.jh.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

/**
 * 轮播图(Banner)的图片加载器：用 Glide 显示每页的图片地址。
 */
public class GlideImageLoader2 extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // String.valueOf turns the page's Object path into text. A null path becomes the string
        // "null".
        Glide.with(context).load(String.valueOf(path)).into(imageView);
    }
}
