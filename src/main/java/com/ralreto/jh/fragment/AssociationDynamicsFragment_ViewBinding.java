/*
 * Fills the fragment's two ButterKnife fields from the inflated root view and clears them again on
 * unbind.
 */
package com.ralreto.jh.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralreto.jh.R;

public class AssociationDynamicsFragment_ViewBinding<T extends AssociationDynamicsFragment> implements Unbinder {
  protected T target;

  @UiThread
  public AssociationDynamicsFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if a view with this id is missing or has the wrong type; the message names the field.
    target.ptrList = Utils.findRequiredViewAsType(source, R.id.ptr_list, "field 'ptrList'", PullToRefreshListView.class);
    target.llError = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'llError'", LinearLayout.class);
  }

  @CallSuper
  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ptrList = null;
    target.llError = null;

    this.target = null;
  }
}
