/*
 * Binds and clears the two views of CaseFragment through ButterKnife. The constructor finds the
 * PullToRefreshListView and the error layout by id in the source view and fails if either is
 * missing or has the wrong type. unbind nulls both fields.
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

public class CaseFragment_ViewBinding<T extends CaseFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CaseFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.ptrList = Utils.findRequiredViewAsType(source, R.id.ptr_list, "field 'ptrList'", PullToRefreshListView.class);
    target.llError = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'llError'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrList = null;
    target.llError = null;
  }
}
