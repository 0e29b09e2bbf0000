/*
 * Connects SecondhandActivity's annotated fields and click handler to views under a given root
 * view, and undoes that in unbind. The constructor looks up each required view by id, casting it
 * where the field type needs that, and writes it straight into the activity's protected fields. It
 * then attaches debounced listeners to the back and filter views, which forward to the activity's
 * onClick. unbind clears every field and listener and may be called only once per instance.
 */
package com.ralreto.jh.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralreto.jh.R;

public class SecondhandActivity_ViewBinding<T extends SecondhandActivity> implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind. A null value marks an instance whose bindings
     * are already cleared.
     */
    protected T target;

    /**
     * These keep the two clickable views so unbind can remove their listeners. The first holds the
     * back view and the second the filter view.
     */
    private View view2131296352;
    private View view2131298685;

    @UiThread
    public SecondhandActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The lookup fails with an error naming the field when the id is missing from source or
        // has the wrong type, so the layout and the field declarations must stay in step.
        target.mGoodsCover = Utils.findRequiredViewAsType(source, R.id.goods_cover, "field 'mGoodsCover'", ImageView.class);
        target.mGoodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'mGoodsName'", TextView.class);
        target.mChinaPrice = Utils.findRequiredViewAsType(source, R.id.china_price, "field 'mChinaPrice'", TextView.class);
        target.mEuropePrice = Utils.findRequiredViewAsType(source, R.id.europe_price, "field 'mEuropePrice'", TextView.class);
        target.mHkPrice = Utils.findRequiredViewAsType(source, R.id.hong_kong_goods_price, "field 'mHkPrice'", TextView.class);
        target.mUsaPrice = Utils.findRequiredViewAsType(source, R.id.usa_goods_price, "field 'mUsaPrice'", TextView.class);
        target.mPlatform = Utils.findRequiredView(source, R.id.ll_platform, "field 'mPlatform'");
        target.mPlatformIndicator = Utils.findRequiredView(source, R.id.platform_indicator, "field 'mPlatformIndicator'");
        target.mSellingPrice = Utils.findRequiredView(source, R.id.ll_selling_price, "field 'mSellingPrice'");
        target.mSellingIndicator = Utils.findRequiredView(source, R.id.selling_indicator, "field 'mSellingIndicator'");
        target.mParameter = Utils.findRequiredView(source, R.id.ll_goods_parameter, "field 'mParameter'");
        target.mParameterIndicator = Utils.findRequiredView(source, R.id.parameter_indicator, "field 'mParameterIndicator'");
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_goods, "field 'mViewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.activity_back, "method 'onClick'");
        view2131296352 = view;
        // The debouncing listener ignores a click that arrives before the previous one has been
        // handled, so a quick double tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_filtrate, "method 'onClick'");
        view2131298685 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mGoodsCover = null;
        target.mGoodsName = null;
        target.mChinaPrice = null;
        target.mEuropePrice = null;
        target.mHkPrice = null;
        target.mUsaPrice = null;
        target.mPlatform = null;
        target.mPlatformIndicator = null;
        target.mSellingPrice = null;
        target.mSellingIndicator = null;
        target.mParameter = null;
        target.mParameterIndicator = null;
        target.mViewPager = null;

        // Clearing the listeners drops the anonymous listeners, which reach the activity through
        // target.
        view2131296352.setOnClickListener(null);
        view2131296352 = null;
        view2131298685.setOnClickListener(null);
        view2131298685 = null;

        this.target = null;
    }
}
