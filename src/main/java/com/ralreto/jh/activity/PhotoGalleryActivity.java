/*
 * Full-screen, zoomable viewer over a list of ImageBean passed in the launch extras. onCreate
 * reads the list and the start index, clamps the index into range, then attaches GalleryAdapter
 * and a page listener. The shared images list feeds both the adapter's page count and the
 * "n/total" label, and each page change refreshes that label. Each page is a PhotoView that Glide
 * loads from the large URL or, when that is empty, the thumbnail. A tap on any page closes the
 * screen.
 */
package com.ralreto.jh.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralreto.jh.R;
import com.ralreto.jh.bean.ImageBean;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 大图浏览：左右滑动查看一组图片，可缩放，点图片返回。
 * 启动时 Bundle 里放 "key"（ArrayList&lt;ImageBean&gt;）和 "position"（先显示第几张，从 0 起）。
 */
public class PhotoGalleryActivity extends BaseActivity1 {

    private ViewPager vpGallery;
    private TextView tvIndex;
    /**
     * Starts as an empty list, so getCount and showIndex still work when no extras or no list were
     * supplied. A passed list replaces it by reference.
     */
    private ArrayList<ImageBean> images = new ArrayList<ImageBean>();

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_gallery);
        vpGallery = (ViewPager) findViewById(R.id.vp_gallery);
        tvIndex = (TextView) findViewById(R.id.tv_index);

        int position = 0;
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            ArrayList<ImageBean> list = (ArrayList<ImageBean>) extras.getSerializable("key");
            if (list != null) {
                images = list;
            }
            position = extras.getInt("position", 0);
        }
        // 轮播页传来的是 position - 1，可能越界，这里收到有效范围内
        if (position >= images.size()) {
            position = images.size() - 1;
        }
        // With an empty list the first check sets position to -1 and this one lifts it back to 0.
        // With 5 images and a position of 7 the result is 4.
        if (position < 0) {
            position = 0;
        }

        vpGallery.setAdapter(new GalleryAdapter());
        vpGallery.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                showIndex(i);
            }
        });
        // When the start page is 0 the ViewPager reports no page change, so the label is set
        // directly right after instead of relying on the listener.
        vpGallery.setCurrentItem(position);
        showIndex(position);
    }

    /**
     * 显示 "第几张/共几张"，例如 "2/5"。
     */
    private void showIndex(int position) {
        if (images.isEmpty()) {
            tvIndex.setText("0/0");
        } else {
            // position is zero-based, so index 0 of 3 images shows "1/3".
            tvIndex.setText((position + 1) + "/" + images.size());
        }
    }

    /**
     * 大图地址为空时用缩略图。
     */
    private String urlOf(ImageBean bean) {
        // TextUtils.isEmpty treats both null and "" as missing, so either case falls back to
        // getThumbUrl.
        if (!TextUtils.isEmpty(bean.getImageUrl())) {
            return bean.getImageUrl();
        }
        return bean.getThumbUrl();
    }

    private class GalleryAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A new PhotoView is built for each page and removed again in destroyItem, so zoom
            // state is lost once a page leaves the ViewPager's cache.
            PhotoView photoView = new PhotoView(container.getContext());
            photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            Glide.with(PhotoGalleryActivity.this).load(urlOf(images.get(position)))
                    .placeholder(R.drawable.default_image).into(photoView);
            photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
                @Override
                public void onViewTap(View view, float x, float y) {
                    finish();
                }
            });
            // The view has to be added to the container and also returned as the page key, which
            // isViewFromObject then matches by identity.
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
