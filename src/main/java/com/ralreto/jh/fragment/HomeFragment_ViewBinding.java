/*
 * Binds HomeFragment's one pull-to-refresh list, one linear layout and three image views to their
 * ids, and clears them in unbind, following the same ButterKnife Unbinder pattern.
 */
package com.ralreto.jh.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralreto.jh.R;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
    protected T target;

    @UiThread
    public HomeFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or the view has another type, so all five fields
        // are non-null after this constructor.
        target.mPullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.PullToRefreshListView, "field 'mPullToRefreshListView'", PullToRefreshListView.class);
        target.home_head_me = Utils.findRequiredViewAsType(source, R.id.home_head_me, "field 'home_head_me'", ImageView.class);
        target.home_seek_commodity = Utils.findRequiredViewAsType(source, R.id.home_seek_commodity, "field 'home_seek_commodity'", LinearLayout.class);
        target.home_service_iv = Utils.findRequiredViewAsType(source, R.id.home_service_iv, "field 'home_service_iv'", ImageView.class);
        target.return_top = Utils.findRequiredViewAsType(source, R.id.return_top, "field 'return_top'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws here, since target was nulled at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mPullToRefreshListView = null;
        target.home_head_me = null;
        target.home_seek_commodity = null;
        target.home_service_iv = null;
        target.return_top = null;

        this.target = null;
    }
}
