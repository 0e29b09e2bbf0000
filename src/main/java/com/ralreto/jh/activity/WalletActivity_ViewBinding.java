/*
 * Connects WalletActivity's margin row and paid-margin label to the inflated layout and sends taps
 * on the row to the activity's no-argument onClick. The row is also kept in a field so that unbind
 * can detach its listener. unbind clears both activity fields and the stored view.
 */
package com.ralreto.jh.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralreto.jh.R;

public class WalletActivity_ViewBinding<T extends WalletActivity> implements Unbinder {
    protected T target;

    private View view2131297403;

    @UiThread
    public WalletActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout lacks this id; the message names the field and
        // method that need it.
        view = Utils.findRequiredView(source, R.id.ll_my_margin_for_auction, "field 'llMyMarginForAuction' and method 'onClick'");
        target.llMyMarginForAuction = Utils.castView(view, R.id.ll_my_margin_for_auction, "field 'llMyMarginForAuction'", LinearLayout.class);
        view2131297403 = view;
        // DebouncingOnClickListener drops taps that arrive while an earlier tap is still being
        // handled, so a fast double tap starts one activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.tvPaidMargin = Utils.findRequiredViewAsType(source, R.id.tvPaidMargin, "field 'tvPaidMargin'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind a second time throws instead of failing on the already cleared view.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.llMyMarginForAuction = null;
        target.tvPaidMargin = null;

        view2131297403.setOnClickListener(null);
        view2131297403 = null;

        this.target = null;
    }
}
