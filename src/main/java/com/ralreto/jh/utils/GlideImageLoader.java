/*
 * Adapts Glide to ImagePicker's ImageLoader interface. Each path loads into the given view, with
 * the default image shown while loading and on error.
 */
package com.ralreto.jh.utils;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lzy.imagepicker.loader.ImageLoader;
import com.ralreto.jh.R;

/**
 * ImagePicker 的图片加载器：用 Glide 显示本地图片路径或网络图片。
 */
public class GlideImageLoader implements ImageLoader {

    /**
     * DiskCacheStrategy.ALL stores both the source data and the resized result on disk, so a
     * repeat load of the same path at the same size can skip the resize.
     */
    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        // 本地绝对路径和网络地址 Glide 都能直接加载
        Glide.with(activity)
                .load(path)
                .placeholder(R.drawable.default_image)
                .error(R.drawable.default_image)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    @Override
    public void clearMemoryCache() {
        // Glide 自己管理内存缓存，这里无需处理
    }
}
