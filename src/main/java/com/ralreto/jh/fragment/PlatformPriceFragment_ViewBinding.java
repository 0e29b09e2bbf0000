/*
 * Binds PlatformPriceFragment's mRecyclerView to the rv_goods view of the inflated layout and
 * clears it again on unbind.
 */
package com.ralreto.jh.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralreto.jh.R;

/**
 * ButterKnife binding of PlatformPriceFragment: its @BindView list (rv_goods), bound by BaseFragment.
 */
public class PlatformPriceFragment_ViewBinding<T extends PlatformPriceFragment> implements Unbinder {
    protected T target;

    @UiThread
    public PlatformPriceFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Throws if rv_goods is missing or is not a RecyclerView. The quoted field name is used in
        // that error message.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // unbind can succeed only once. A second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the field drops the fragment's reference to the destroyed view.
        target.mRecyclerView = null;

        this.target = null;
    }
}
