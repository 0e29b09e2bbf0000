/*
 * Wraps Universal-Image-Loader behind two lazily created singletons. They differ only in the
 * placeholder used by their plain and cached options; the head options are the same in both. Every
 * display call goes through display. It first makes sure the global ImageLoader is initialized,
 * then passes the URL, view and chosen options to it.
 */
package com.ralreto.jh.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.ralreto.jh.R;

/**
 * Universal-Image-Loader 的封装：初始化、普通图、带缓存的图、圆形头像。
 * getInstance_2() 的图片占位为默认头像，用于头像位置。
 */
public class ImageLoaderUtil {

    /**
     * Instance using the general default image.
     */
    private static ImageLoaderUtil instance;
    /**
     * Instance whose plain and cached options use the avatar image.
     */
    private static ImageLoaderUtil instance2;

    private final DisplayImageOptions plainOptions;
    private final DisplayImageOptions cacheOptions;
    private final DisplayImageOptions headOptions;

    private ImageLoaderUtil(int defaultImage) {
        // No cache flags are set here, so these options keep the library's default memory and disk
        // caching. RGB_565 uses 2 bytes per pixel instead of 4, halving bitmap memory but dropping
        // alpha.
        plainOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(defaultImage)
                .showImageForEmptyUri(defaultImage)
                .showImageOnFail(defaultImage)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        // cloneFrom copies the placeholders and the RGB_565 config, then both caches are switched
        // on.
        cacheOptions = new DisplayImageOptions.Builder()
                .cloneFrom(plainOptions)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        // Built without cloneFrom, so it always uses the avatar drawable and the default bitmap
        // config, whichever instance owns it. CircleBitmapDisplayer draws the decoded bitmap as a
        // circle when it is shown.
        headOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.em_default_avatar)
                .showImageForEmptyUri(R.drawable.em_default_avatar)
                .showImageOnFail(R.drawable.em_default_avatar)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .displayer(new CircleBitmapDisplayer())
                .build();
    }

    /**
     * synchronized, so two threads calling at the same time still create only one instance.
     */
    public static synchronized ImageLoaderUtil getInstance() {
        if (instance == null) {
            instance = new ImageLoaderUtil(R.drawable.default_image);
        }
        return instance;
    }

    public static synchronized ImageLoaderUtil getInstance_2() {
        if (instance2 == null) {
            instance2 = new ImageLoaderUtil(R.drawable.em_default_avatar);
        }
        return instance2;
    }

    /** 初始化 ImageLoader，只做一次 */
    public void initImageLoader(Context context) {
        // ImageLoader is a single process-wide object. This check turns every call after the
        // first, including those made through display, into a no-op.
        if (ImageLoader.getInstance().isInited()) {
            return;
        }
        // The application context keeps the global loader from holding on to the calling activity.
        // The config uses 3 worker threads, keeps one cached size per URI in memory, allows 50 MB
        // (52,428,800 bytes) on disk, and uses LIFO so newer requests run before older queued
        // ones.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context.getApplicationContext())
                .threadPoolSize(3)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheSize(50 * 1024 * 1024)
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .build();
        ImageLoader.getInstance().init(config);
    }

    public void displayImage(String url, ImageView imageView) {
        display(url, imageView, plainOptions);
    }

    public void displayImageWithCache(String url, ImageView imageView) {
        display(url, imageView, cacheOptions);
    }

    /** 圆形头像 */
    public void displayUserHeadPic(String url, ImageView imageView) {
        display(url, imageView, headOptions);
    }

    private void display(String url, ImageView imageView, DisplayImageOptions options) {
        // 页面可能不经过启动页直接打开，此时先初始化
        initImageLoader(imageView.getContext());
        ImageLoader.getInstance().displayImage(url, imageView, options);
    }
}
