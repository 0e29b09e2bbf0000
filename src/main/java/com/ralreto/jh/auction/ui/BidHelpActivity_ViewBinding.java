/*
 * Binds BidHelpActivity's webview field to the view with that id in the source view and clears it
 * on unbind; a second unbind throws because target is already null.
 */
package com.ralreto.jh.auction.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralreto.jh.R;
import com.ralreto.jh.widget.BackPressWebView;

public class BidHelpActivity_ViewBinding<T extends BidHelpActivity> implements Unbinder {
    protected T target;

    @UiThread
    public BidHelpActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Throws if the webview view is absent or is not a BackPressWebView.
        target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", BackPressWebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.webview = null;

        this.target = null;
    }
}
