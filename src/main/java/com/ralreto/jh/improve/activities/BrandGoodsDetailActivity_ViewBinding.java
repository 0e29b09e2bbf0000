/*
 * Binds the activity's web view and header title to its fields on construction and clears them
 * again on unbind; a binding serves one target, and a second unbind throws.
 */
package com.ralreto.jh.improve.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralreto.jh.R;
import com.ralreto.jh.improve.widget.OWebView;

public class BrandGoodsDetailActivity_ViewBinding<T extends BrandGoodsDetailActivity>
        implements Unbinder {
    protected T target;

    @UiThread
    public BrandGoodsDetailActivity_ViewBinding (T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is absent or the view has another type, and the
        // quoted field name goes into that error.
        target.mOWebView = Utils.findRequiredViewAsType(source, R.id.webview,
                "field 'mOWebView'", OWebView.class);
        target.mTitile = Utils.findRequiredViewAsType(source, R.id.tv_head_title,
                "field 'mTitile'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mOWebView = null;target.mTitile = null;
        this.target = null;
    }
}
