package com.ralreto.jh.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralreto.jh.R;

/**
 * Binds the two views that PoliciesFragment marks with BindView. The constructor looks up ptr_list
 * and ll_error in the inflated view and throws if either is missing or of the wrong type; unbind
 * nulls both fields.
 */
public class PoliciesFragment_ViewBinding<T extends PoliciesFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PoliciesFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.ptrList = Utils.findRequiredViewAsType(source, R.id.ptr_list, "field 'ptrList'", PullToRefreshListView.class);
    target.llError = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'llError'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ptrList = null;
    target.llError = null;

    this.target = null;
  }
}
