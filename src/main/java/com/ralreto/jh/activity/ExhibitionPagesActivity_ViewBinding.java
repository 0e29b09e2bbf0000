/*
 * Connects ExhibitionPagesActivity to its layout. The constructor stores the list view and the
 * sync view in the activity's fields. It also attaches debouncing click listeners to the sync,
 * back, customer-service and publish views, and each listener forwards to the activity's onClick.
 * unbind undoes all of this and works only once; a second call throws IllegalStateException
 * because target is already null.
 */
package com.ralreto.jh.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralreto.jh.R;

public class ExhibitionPagesActivity_ViewBinding<T extends ExhibitionPagesActivity> implements Unbinder {
  protected T target;

  private View productTbView;

  private View onFinishView;

  private View callPhoneView;

  private View productReleaseView;

  @UiThread
  public ExhibitionPagesActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source, so the layout has to contain
    // every id bound here.
    target.mPullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.PullToRefreshListView, "field 'mPullToRefreshListView'", PullToRefreshListView.class);
    view = Utils.findRequiredView(source, R.id.product_tb, "field 'mSyncGoods' and method 'onClick'");
    target.mSyncGoods = Utils.castView(view, R.id.product_tb, "field 'mSyncGoods'", LinearLayout.class);
    productTbView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.on_finish, "method 'onClick'");
    onFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.call_phone, "method 'onClick'");
    callPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.product_release, "method 'onClick'");
    productReleaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing fields and listeners drops the references between the activity and its views after
    // unbinding.
    target.mPullToRefreshListView = null;
    target.mSyncGoods = null;

    productTbView.setOnClickListener(null);
    productTbView = null;
    onFinishView.setOnClickListener(null);
    onFinishView = null;
    callPhoneView.setOnClickListener(null);
    callPhoneView = null;
    productReleaseView.setOnClickListener(null);
    productReleaseView = null;

    this.target = null;
  }
}
