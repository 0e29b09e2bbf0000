/*
 * Static helpers that start Glide loads using the ImageView's own context. They differ only in the
 * placeholder and error drawable, and in whether GlideRoundTransform rounds the corners.
 */
package com.ralreto.jh.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ralreto.jh.R;

/**
 * Glide 加载图片到 ImageView：普通图、圆角图、头像(加载失败显示默认头像)。
 */
public class GlideUtil {

    /**
     * Loads the url as given, with the default image shown while loading and on failure.
     */
    public static void setImageUrl(String url, ImageView imageView) {
        Glide.with(imageView.getContext())
                .load(url)
                .placeholder(R.drawable.default_image)
                .error(R.drawable.default_image)
                .into(imageView);
    }

    /** radius 单位 dp，很大时显示成圆形 */
    public static void setCircleImageUrl(String url, ImageView imageView, int radius) {
        // A new transform per call still hits the cache, because its id depends only on the
        // radius. The same url and radius map to the same cached result.
        Glide.with(imageView.getContext())
                .load(url)
                .placeholder(R.drawable.default_image)
                .error(R.drawable.default_image)
                .transform(new GlideRoundTransform(imageView.getContext(), radius))
                .into(imageView);
    }

    /** 头像：url 为空或失败时显示默认头像 */
    public static void setCircleImageUrlForHead(String url, ImageView imageView, int radius) {
        Glide.with(imageView.getContext())
                .load(url)
                .placeholder(R.drawable.em_default_avatar)
                .error(R.drawable.em_default_avatar)
                .transform(new GlideRoundTransform(imageView.getContext(), radius))
                .into(imageView);
    }
}
