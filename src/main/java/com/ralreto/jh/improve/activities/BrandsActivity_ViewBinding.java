/*
 * Binds the index view, floating letter label and recycler view of BrandsActivity from the given
 * view, failing if any id is missing. unbind clears those three fields and releases the target.
 */
package com.ralreto.jh.improve.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralreto.jh.R;
import com.ralreto.jh.improve.widget.IndexView;

public class BrandsActivity_ViewBinding<T extends BrandsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BrandsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mIndex = Utils.findRequiredViewAsType(source, R.id.lay_index, "field 'mIndex'", IndexView.class);
    target.mTvIndexShow = Utils.findRequiredViewAsType(source, R.id.tv_index_show, "field 'mTvIndexShow'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end, so calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIndex = null;
    target.mTvIndexShow = null;
    target.mRecyclerView = null;

    this.target = null;
  }
}
