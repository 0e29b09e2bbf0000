/*
 * Fills the three bound view fields of a LetterSortFragment from a root view by their ids and
 * clears them again on unbind. findRequiredViewAsType throws if a view is missing or has the wrong
 * type. unbind sets the fields and the target to null, so a second unbind throws
 * IllegalStateException.
 */
package com.ralreto.jh.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralreto.jh.R;
import com.ralreto.jh.widget.SideBar;

public class LetterSortFragment_ViewBinding<T extends LetterSortFragment> implements Unbinder {
  /**
   * Stays set until unbind runs; null marks a binding that has already been cleared.
   */
  protected T target;

  @UiThread
  public LetterSortFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.sortListView = Utils.findRequiredViewAsType(source, R.id.lv_category, "field 'sortListView'", ListView.class);
    target.mDialogCategory = Utils.findRequiredViewAsType(source, R.id.dialog_category, "field 'mDialogCategory'", TextView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.sidrbar_category, "field 'sideBar'", SideBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sortListView = null;
    target.mDialogCategory = null;
    target.sideBar = null;

    this.target = null;
  }
}
