/*
 * Binds the title, refresh layout and list fields of BrandSeriesModelsActivity from the given
 * view. It also wires the filter view to onFilterClick and the on_finish view to onClick. unbind
 * undoes all of this and must be called only once.
 */
package com.ralreto.jh.improve.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralreto.jh.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BrandSeriesModelsActivity_ViewBinding<T extends BrandSeriesModelsActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the filter view's click listener.
   */
  private View view2131296867;

  /**
   * Kept so unbind can remove the finish view's click listener.
   */
  private View view2131297691;

  @UiThread
  public BrandSeriesModelsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the layout lacks the id or the view has the wrong type.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'mTitle'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_series, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.filter, "method 'onFilterClick'");
    view2131296867 = view;
    // The debouncing listener collapses rapid repeat clicks into one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onFilterClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.on_finish, "method 'onClick'");
    view2131297691 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitle = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;

    // Detaching the listeners stops later clicks from reaching the released activity.
    view2131296867.setOnClickListener(null);
    view2131296867 = null;
    view2131297691.setOnClickListener(null);
    view2131297691 = null;

    this.target = null;
  }
}
