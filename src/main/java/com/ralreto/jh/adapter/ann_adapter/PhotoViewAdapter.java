/*
 * A pager adapter that gives a ViewPager no pages, since getCount returns 0 and isViewFromObject
 * returns false for every pair.
 */
package com.ralreto.jh.adapter.ann_adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;

public class PhotoViewAdapter extends PagerAdapter {
    private Activity context;

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return false;
    }
    
}
