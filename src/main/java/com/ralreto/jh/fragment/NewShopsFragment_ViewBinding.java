/*
 * Connects a NewShopsFragment's fields to views in its inflated layout and sends clicks on the
 * list and the three tab layouts to onViewClicked. The constructor looks up each id in source,
 * casts the view to the field's type and stores it on target. It also keeps the four clickable
 * views here so unbind can detach their listeners. unbind reverses this once: it clears every
 * bound field, removes the four listeners and drops target, and a second call throws
 * IllegalStateException.
 */
package com.ralreto.jh.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralreto.jh.R;
import com.zhy.android.percent.support.PercentRelativeLayout;

public class NewShopsFragment_ViewBinding<T extends NewShopsFragment> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already gone.
   */
  protected T target;

  /**
   * This field and the three below are kept only so unbind can remove the click listeners set on
   * these views.
   */
  private View ptrListView;

  private View firstCategoryView;

  private View secondCategoryView;

  private View thirdCategoryView;

  /**
   * Runs on the main thread once the layout is inflated; each findRequired call fails with an
   * exception naming the field if its id is missing or has the wrong type.
   */
  @UiThread
  public NewShopsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view: found once, cast into its field, saved for unbind, then
    // given a listener.
    View view;
    target.imageButton = Utils.findRequiredViewAsType(source, R.id.imageButton, "field 'imageButton'", ImageButton.class);
    view = Utils.findRequiredView(source, R.id.ptr_list, "field 'ptrList' and method 'onViewClicked'");
    target.ptrList = Utils.castView(view, R.id.ptr_list, "field 'ptrList'", PullToRefreshListView.class);
    ptrListView = view;
    // DebouncingOnClickListener drops further clicks until the main thread re-enables it, so a
    // quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llError = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'llError'", LinearLayout.class);
    target.firstValue = Utils.findRequiredViewAsType(source, R.id.first_value, "field 'firstValue'", TextView.class);
    target.cursorOrder = Utils.findRequiredViewAsType(source, R.id.cursor_order, "field 'cursorOrder'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.first_category, "field 'firstCategory' and method 'onViewClicked'");
    target.firstCategory = Utils.castView(view, R.id.first_category, "field 'firstCategory'", RelativeLayout.class);
    firstCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.second_category, "field 'secondCategory' and method 'onViewClicked'");
    target.secondCategory = Utils.castView(view, R.id.second_category, "field 'secondCategory'", RelativeLayout.class);
    secondCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.third_category, "field 'thirdCategory' and method 'onViewClicked'");
    target.thirdCategory = Utils.castView(view, R.id.third_category, "field 'thirdCategory'", RelativeLayout.class);
    thirdCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvEare = Utils.findRequiredViewAsType(source, R.id.tv_eare, "field 'tvEare'", TextView.class);
    target.rvEareLevel1 = Utils.findRequiredViewAsType(source, R.id.rv_eare_level1, "field 'rvEareLevel1'", RecyclerView.class);
    target.rvEareLevel2 = Utils.findRequiredViewAsType(source, R.id.rv_eare_level2, "field 'rvEareLevel2'", RecyclerView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", PercentRelativeLayout.class);
    // view1 and view2 are plain Views, so they need no cast.
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Fails on a second call instead of touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageButton = null;
    target.ptrList = null;
    target.llError = null;
    target.firstValue = null;
    target.cursorOrder = null;
    target.firstCategory = null;
    target.secondCategory = null;
    target.thirdCategory = null;
    target.tvEare = null;
    target.rvEareLevel1 = null;
    target.rvEareLevel2 = null;
    target.frameLayout = null;
    target.view1 = null;
    target.view2 = null;

    // Removing the listeners stops these views from calling into the fragment; the references are
    // dropped after.
    ptrListView.setOnClickListener(null);
    ptrListView = null;
    firstCategoryView.setOnClickListener(null);
    firstCategoryView = null;
    secondCategoryView.setOnClickListener(null);
    secondCategoryView = null;
    thirdCategoryView.setOnClickListener(null);
    thirdCategoryView = null;

    // Cleared last so the null check at the start of unbind catches any later call.
    this.target = null;
  }
}
