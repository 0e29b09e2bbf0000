/*
 * Shows a full-screen, swipeable gallery of image paths passed in the launching intent, with a
 * "current/total" counter and a close icon. bindLayout supplies the layout, initView looks up the
 * pager, counter and close icon, and setListener depends on initView having run first because it
 * uses that icon. doBusiness reads the extras, installs the page listener and adapter, and jumps
 * to the start page. The inner adapter builds one zoomable PhotoView per page and loads its image
 * with Glide.
 */
package com.ralreto.jh.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralreto.jh.R;
import com.ralreto.jh.base.BaseActivity;
import com.ralreto.jh.widget.ann_widget.photoview.HackyViewPager;
import com.ralreto.jh.widget.ann_widget.photoview.PhotoView;

import java.util.ArrayList;

/**
 * 图片详情页
 */

public class PhotoViewActivity extends BaseActivity {

    private HackyViewPager mHackyViewPager;
    private TextView mHint;
    private ImageView mOn_finish;
    private int mPosition;
    /**
     * Image paths from the "ImagEventBean" extra; its size is both the page count and the
     * counter's total.
     */
    private ArrayList<String> mImagEventBean;
    /**
     * Filled by the adapter in instantiateItem and emptied on close or back; each page reads its
     * path from here by index.
     */
    private ArrayList<String> mImag = new ArrayList<String>();
    private int mOutPosition;

    @Override
    public int bindLayout() {
        return R.layout.pop_photo_view;
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public void initView(View view) {

        mHackyViewPager = (HackyViewPager) findViewById(R.id.HackyViewPager);
        mHint = (TextView) findViewById(R.id.hint);
        mOn_finish = (ImageView) findViewById(R.id.on_finish);


    }

    @Override
    public void setListener() {
        mOn_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                mImag.clear();

            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            mImag.clear();

        }
        return super.onKeyDown(keyCode, event);

    }

    @Override
    public void doBusiness(Context mContex) {

        // The launching intent must carry extras; a missing int key reads as 0, so without
        // "outPosition" the pager opens on the first image.
        mPosition = getIntent().getExtras().getInt("Position");
        mOutPosition = getIntent().getExtras().getInt("outPosition");
        mImagEventBean = getIntent().getExtras().getStringArrayList("ImagEventBean");

        mHint.setText("1" + "/" + mImagEventBean.size());

        mHackyViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

                // Page indexes are zero-based, so selecting index 2 with 5 images shows "3/5".
                mHint.setText((i + 1) + "/" + mImagEventBean.size());
            }

            @Override
            public void onPageScrollStateChanged(int i) {


            }
        });

        SamplePagerAdapter mD = new SamplePagerAdapter();
        mHackyViewPager.setAdapter(mD);
        mHackyViewPager.setCurrentItem(mOutPosition);

    }


    public class SamplePagerAdapter extends PagerAdapter {


        @Override
        public int getCount() {
            return mImagEventBean.size();
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            PhotoView photoView = new PhotoView(container.getContext());
            // Each call appends the whole path list, so the first N entries of mImag always equal
            // mImagEventBean and position picks the matching path.
            for (int i = 0; i < mImagEventBean.size(); i++) {

                mImag.add(mImagEventBean.get(i));

            }
            photoView.setAdjustViewBounds(true);
            photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // skipMemoryCache(true) keeps this image out of Glide's memory cache, so a page that
            // is created again decodes its image again.
            Glide.with(PhotoViewActivity.this).
                    load(mImag.get(position)).skipMemoryCache(true).into(photoView);
            container.addView(photoView, ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.MATCH_PARENT);
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the view itself as the page key, so an identity check
            // matches a page to its view.
            return view == object;
        }
    }
}
