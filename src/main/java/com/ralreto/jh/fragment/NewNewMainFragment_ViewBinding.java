package com.ralreto.jh.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralreto.jh.R;

/**
 * Binds lvMain from the inflated view. The id is required, so a layout without it throws when binding.
 */
public class NewNewMainFragment_ViewBinding<T extends NewNewMainFragment> implements Unbinder {
  protected T target;

  @UiThread
  public NewNewMainFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.lvMain = Utils.findRequiredViewAsType(source, R.id.lv_main, "field 'lvMain'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvMain = null;

    this.target = null;
  }
}
