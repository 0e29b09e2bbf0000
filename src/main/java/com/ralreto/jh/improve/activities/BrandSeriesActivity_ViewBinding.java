/*
 * Wires BrandSeriesActivity's header title, logo image, refresh layout and list to its fields, and
 * routes clicks on the back view to its onClick through a debouncing listener. unbind undoes both,
 * and throws if called twice.
 */
package com.ralreto.jh.improve.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralreto.jh.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BrandSeriesActivity_ViewBinding<T extends BrandSeriesActivity>
        implements Unbinder {
    protected T target;

    private View onFinishView;

    @UiThread
    public BrandSeriesActivity_ViewBinding (final T target, View source) {
        this.target = target;
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title,
                "field 'mTitle'", TextView.class);
        target.mRoundView = Utils.findRequiredViewAsType(source, R.id.brand_cover,
                "field 'mRoundView'", ImageView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout,
                "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_series,
                "field 'mRecyclerView'", RecyclerView.class);
        // The view is kept in a field only so unbind can remove its click listener; the
        // description names the method it drives, for the error raised if the view is missing.
        onFinishView = Utils.findRequiredView(source, R.id.on_finish, "method 'onClick'");
        // DebouncingOnClickListener drops clicks that arrive right after one it has just handled,
        // so a quick double tap calls finish only once.
        onFinishView.setOnClickListener(new DebouncingOnClickListener () {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mTitle = null;target.mRoundView = null;target.mRefreshLayout = null;target.mRecyclerView = null;
        onFinishView.setOnClickListener(null);
        onFinishView = null;
        this.target = null;
    }
}
