/*
 * Wires BrandSeriesModelDetailActivity's logo, name, tabs, pager and four price labels to its
 * fields, and routes debounced clicks on the filter view to onFilterClick. Each lookup must find a
 * view of the stated type or the constructor throws, naming the field or method in the message.
 * unbind clears all eight fields and the listener, and a second call throws.
 */
package com.ralreto.jh.improve.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralreto.jh.R;

public class BrandSeriesModelDetailActivity_ViewBinding<T extends BrandSeriesModelDetailActivity>
        implements Unbinder {
    protected T target;

    private View filterView;

    @UiThread
    public BrandSeriesModelDetailActivity_ViewBinding (final T target, View source) {
        this.target = target;
        target.mLogo = Utils.findRequiredViewAsType(source, R.id.image_logo,
                "field 'mLogo'", ImageView.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.txt_name,
                "field 'mName'", TextView.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_nav,
                "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager,
                "field 'mViewPager'", ViewPager.class);
        target.mTextPriceZH = Utils.findRequiredViewAsType(source, R.id.txt_price_zh,
                "field 'mTextPriceZH'", TextView.class);
        target.mTextPriceEA = Utils.findRequiredViewAsType(source, R.id.txt_price_ea,
                "field 'mTextPriceEA'", TextView.class);
        target.mTextPriceHK = Utils.findRequiredViewAsType(source, R.id.txt_price_hk,
                "field 'mTextPriceHK'", TextView.class);
        target.mTextPriceUS = Utils.findRequiredViewAsType(source, R.id.txt_price_us,
                "field 'mTextPriceUS'", TextView.class);
        // Only a click listener is bound here, so the view is stored in a field for unbind to
        // detach it again.
        filterView = Utils.findRequiredView(source, R.id.filter, "method 'onFilterClick'");
        filterView.setOnClickListener(new DebouncingOnClickListener () {
            @Override
            public void doClick(View p0) {
                target.onFilterClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying target to a local lets the null check and the clearing use one read; clearing
        // this.target last is what makes a second unbind fail.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mLogo = null;target.mName = null;target.mTabLayout = null;target.mViewPager = null;target.mTextPriceZH = null;
        target.mTextPriceEA = null;target.mTextPriceHK = null;target.mTextPriceUS = null;
        // Removing the listener matters because its closure holds the activity as target.
        filterView.setOnClickListener(null);
        filterView = null;
        this.target = null;
    }
}
