/*
 * Binds and clears the two views of BrandAlphabeticalOrderFragment through ButterKnife. The
 * constructor finds the RecyclerView and the SideBar by id in the inflated source view and fails
 * if either is missing or has the wrong type. unbind nulls both fields.
 */
package com.ralreto.jh.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralreto.jh.R;
import com.ralreto.jh.widget.SideBar;

public class BrandAlphabeticalOrderFragment_ViewBinding<T extends BrandAlphabeticalOrderFragment> implements Unbinder {
  protected T target;

  @UiThread
  public BrandAlphabeticalOrderFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.brand_category, "field 'mRecyclerView'", RecyclerView.class);
    target.mSideBar = Utils.findRequiredViewAsType(source, R.id.sidrbar_category, "field 'mSideBar'", SideBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSideBar = null;
  }
}
