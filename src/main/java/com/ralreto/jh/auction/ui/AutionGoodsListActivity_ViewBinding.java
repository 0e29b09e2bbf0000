/*
 * Connects AutionGoodsListActivity's annotated fields to views found in a source view, and sends
 * clicks on the sold icon and both return controls to the activity's onClick. The constructor does
 * all the lookups and listener setup. unbind clears the fields and listeners and can run only
 * once, since target is nulled at its end.
 */
package com.ralreto.jh.auction.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralreto.jh.R;

public class AutionGoodsListActivity_ViewBinding<T extends AutionGoodsListActivity> implements Unbinder {
    /**
     * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
     */
    protected T target;

    @UiThread
    public AutionGoodsListActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // A view that is missing from source or has another type makes this lookup throw, with the
        // quoted field name in the message.
        target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
        target.headFinish = Utils.findRequiredViewAsType(source, R.id.head_finish, "field 'headFinish'", TextView.class);
        View view;
        // Clickable views are fetched untyped first, so the same View can be kept in a private
        // field and its listener removed on unbind.
        view = Utils.findRequiredView(source, R.id.sold, "field 'sold' and method 'onClick'");
        target.sold = Utils.castView(view, R.id.sold, "field 'sold'", ImageView.class);
        soldView = view;
        // The debouncing listener drops a second click that arrives before the first one's reset
        // runs, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", ImageView.class);
        target.detele = Utils.findRequiredViewAsType(source, R.id.detele, "field 'detele'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.lv_head_return, "field 'lvHeadReturn' and method 'onClick'");
        target.lvHeadReturn = Utils.castView(view, R.id.lv_head_return, "field 'lvHeadReturn'", LinearLayout.class);
        lvHeadReturnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ptrAutionGoodsList = Utils.findRequiredViewAsType(source, R.id.ptr_aution_goods_list, "field 'ptrAutionGoodsList'", PullToRefreshListView.class);
        target.activityAutionGoodsList = Utils.findRequiredViewAsType(source, R.id.activity_aution_goods_list, "field 'activityAutionGoodsList'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.image_return_left, "field 'imageReturnLeft' and method 'onClick'");
        target.imageReturnLeft = Utils.castView(view, R.id.image_return_left, "field 'imageReturnLeft'", ImageView.class);
        imageReturnLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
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
        // A second call throws here instead of failing on the already cleared listener views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvHeadTitle = null;
        target.headFinish = null;
        target.sold = null;
        target.share = null;
        target.detele = null;
        target.lvHeadReturn = null;
        target.ptrAutionGoodsList = null;
        target.activityAutionGoodsList = null;
        target.imageReturnLeft = null;

        // Clearing the listeners stops these views from referencing the activity through the
        // anonymous listeners.
        soldView.setOnClickListener(null);
        soldView = null;
        lvHeadReturnView.setOnClickListener(null);
        lvHeadReturnView = null;
        imageReturnLeftView.setOnClickListener(null);
        imageReturnLeftView = null;

        this.target = null;
    }

    /**
     * The three views with click listeners, kept only so unbind can detach them.
     */
    private View soldView;
    private View lvHeadReturnView;
    private View imageReturnLeftView;
}
