/*
 * Binds ShopScreenFragment's mPullToRefreshListView to the PullToRefreshListView id of the
 * inflated layout and clears it on unbind.
 */
package com.ralreto.jh.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralreto.jh.R;

/**
 * Binds the goods list of ShopScreenFragment.
 */
public class ShopScreenFragment_ViewBinding<T extends ShopScreenFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ShopScreenFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the view is absent or has another type, naming the field in the error.
    target.mPullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.PullToRefreshListView, "field 'mPullToRefreshListView'", PullToRefreshListView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPullToRefreshListView = null;

    // Dropping the target ends this binding; it cannot be reused afterwards.
    this.target = null;
  }
}
