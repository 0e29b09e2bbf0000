/*
 * Connects SellerNoticeActivity's annotated fields to views in its layout and its back-arrow click
 * to onViewClicked, then undoes both in unbind. The constructor fills the fields and sets the
 * listener, and unbind clears them again.
 */
package com.ralreto.jh.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralreto.jh.R;

public class SellerNoticeActivity_ViewBinding<T extends SellerNoticeActivity> implements Unbinder {
    protected T target;

    /**
     * Keeps the back-arrow view so that unbind can remove its click listener.
     */
    private View view2131297106;

    @UiThread
    public SellerNoticeActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Required lookups: a missing id or a view of another type fails here with an exception,
        // and the quoted text names the field concerned.
        target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
        target.headFinish = Utils.findRequiredViewAsType(source, R.id.head_finish, "field 'headFinish'", TextView.class);
        target.sold = Utils.findRequiredViewAsType(source, R.id.sold, "field 'sold'", ImageView.class);
        target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", ImageView.class);
        target.detele = Utils.findRequiredViewAsType(source, R.id.detele, "field 'detele'", ImageView.class);
        target.history = Utils.findRequiredViewAsType(source, R.id.history, "field 'history'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.image_return_left, "field 'imageReturnLeft' and method 'onViewClicked'");
        target.imageReturnLeft = Utils.castView(view, R.id.image_return_left, "field 'imageReturnLeft'", ImageView.class);
        view2131297106 = view;
        // The debouncing listener drops a click that comes too soon after another before calling
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.lvHeadReturn = Utils.findRequiredViewAsType(source, R.id.lv_head_return, "field 'lvHeadReturn'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.tvHeadTitle = null;
        target.headFinish = null;
        target.sold = null;
        target.share = null;
        target.detele = null;
        target.history = null;
        target.imageReturnLeft = null;
        target.lvHeadReturn = null;

        view2131297106.setOnClickListener(null);
        view2131297106 = null;


        this.target = null;
    }
}
