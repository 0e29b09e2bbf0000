/*
 * Binds the activity's refresh layout and goods list into its fields, and wires the filter and
 * finish views to onFilterClick and onClick through debouncing listeners. The constructor needs
 * the activity layout already in place, since every lookup is required. unbind reverses each step
 * and throws if it is called a second time.
 */
package com.ralreto.jh.improve.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralreto.jh.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SecondPriceHomeActivity_ViewBinding<T extends SecondPriceHomeActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the filter view only so that unbind can detach its listener. The next field does the
   * same for the finish view.
   */
  private View view2131296867;

  private View view2131297691;

  @UiThread
  public SecondPriceHomeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.filter, "method 'onFilterClick'");
    view2131296867 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFilterClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.on_finish, "method 'onClick'");
    view2131297691 = view;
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
    // A repeated unbind fails here, because target was nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRefreshLayout = null;
    target.mRecyclerView = null;

    // Each listener captures the activity, so removing it lets the activity be released once its
    // views are gone.
    view2131296867.setOnClickListener(null);
    view2131296867 = null;
    view2131297691.setOnClickListener(null);
    view2131297691 = null;

    this.target = null;
  }
}
