/*
 * A banner page made of an ImageView into which Glide loads the picture at the string address.
 * createView must run before UpdateUI, because UpdateUI loads into the view that createView
 * stored.
 */
package com.ralreto.jh.widget.banner.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ralreto.jh.R;

/**
 * 轮播图页面：按图片地址加载网络图片，铺满整页。
 */
public class NetworkImageHolderView implements Holder<String> {
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        // CENTER_CROP fills the whole page and crops any overflow instead of leaving empty bars.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        // The same default image shows while the picture loads and if loading fails.
        Glide.with(context).load(data).placeholder(R.drawable.default_image)
                .error(R.drawable.default_image).into(imageView);
    }
}
