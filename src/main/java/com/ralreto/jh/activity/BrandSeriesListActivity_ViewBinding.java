/*
 * Binds the three BindView fields of BrandSeriesListActivity by looking each one up by id in the
 * given root view; findRequiredViewAsType throws if a view is missing or of another type. unbind
 * nulls the fields and the target, so a second call throws IllegalStateException.
 */
package com.ralreto.jh.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralreto.jh.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BrandSeriesListActivity_ViewBinding<T extends BrandSeriesListActivity> implements Unbinder {
  protected T target;

  /**
   * Runs on the UI thread, and the activity's bound fields stay null until this constructor has
   * run.
   */
  @UiThread
  public BrandSeriesListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'mTitle'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitle = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;

    this.target = null;
  }
}
