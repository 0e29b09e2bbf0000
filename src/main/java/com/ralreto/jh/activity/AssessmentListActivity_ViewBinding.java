/*
 * Connects AssessmentListActivity's annotated fields to the views in source and routes clicks on
 * six of them to onViewClicked. The constructor looks up each view by id, casts it to the field's
 * type and stores it on the target. For clickable views it also keeps the view in a private field
 * and attaches a DebouncingOnClickListener. unbind reverses this by clearing the target's fields,
 * detaching each listener and dropping the target, so it can run only once.
 */
package com.ralreto.jh.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralreto.jh.R;

public class AssessmentListActivity_ViewBinding<T extends AssessmentListActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared last in unbind; a null value means the bindings are already
   * gone.
   */
  protected T target;

  /**
   * These views are kept only so unbind can remove the click listeners they were given.
   */
  private View searchGoodsView;
  private View releaseRecordGoodsView;
  private View releaseGoodsView;
  private View returnGoodsView;
  private View firstCategoryView;
  private View secondCategoryView;

  @UiThread public AssessmentListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field if the id is missing or
    // the view has another type, so a layout change shows up at bind time.
    target.titleGood = Utils.findRequiredViewAsType(source, R.id.title_good, "field 'titleGood'", TextView.class);
    View view;
    // The description string names both the field and the method, so the error message points at
    // everything that needs this view.
    view = Utils.findRequiredView(source, R.id.search_goods, "field 'searchGoods' and method 'onViewClicked'");
    target.searchGoods = Utils.castView(view, R.id.search_goods, "field 'searchGoods'", ImageView.class);
    searchGoodsView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click is still
    // pending. It then forwards to the shared handler, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.release_record_goods, "field 'releaseRecordGoods' and method 'onViewClicked'");
    target.releaseRecordGoods = Utils.castView(view, R.id.release_record_goods, "field 'releaseRecordGoods'", ImageView.class);
    releaseRecordGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.release_goods, "field 'releaseGoods' and method 'onViewClicked'");
    target.releaseGoods = Utils.castView(view, R.id.release_goods, "field 'releaseGoods'", ImageView.class);
    releaseGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.return_goods, "field 'returnGoods' and method 'onViewClicked'");
    target.returnGoods = Utils.castView(view, R.id.return_goods, "field 'returnGoods'", ImageView.class);
    returnGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // firstValue and cursorOrder are bound as fields only and get no listener.
    target.firstValue = Utils.findRequiredViewAsType(source, R.id.first_value, "field 'firstValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.first_category, "field 'firstCategory' and method 'onViewClicked'");
    target.firstCategory = Utils.castView(view, R.id.first_category, "field 'firstCategory'", RelativeLayout.class);
    firstCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cursorOrder = Utils.findRequiredViewAsType(source, R.id.cursor_order, "field 'cursorOrder'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.second_category, "field 'secondCategory' and method 'onViewClicked'");
    target.secondCategory = Utils.castView(view, R.id.second_category, "field 'secondCategory'", RelativeLayout.class);
    secondCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lvGoods = Utils.findRequiredViewAsType(source, R.id.lv_goods, "field 'lvGoods'", PullToRefreshListView.class);
  }

  @CallSuper @Override public void unbind() {
    T target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleGood = null;
    target.searchGoods = null;
    target.releaseRecordGoods = null;
    target.releaseGoods = null;
    target.returnGoods = null;
    target.firstValue = null;
    target.firstCategory = null;
    target.cursorOrder = null;
    target.secondCategory = null;
    target.lvGoods = null;

    // Detaching the listeners stops these views from holding the anonymous listeners, which
    // reference target.
    searchGoodsView.setOnClickListener(null);
    searchGoodsView = null;
    releaseRecordGoodsView.setOnClickListener(null);
    releaseRecordGoodsView = null;
    releaseGoodsView.setOnClickListener(null);
    releaseGoodsView = null;
    returnGoodsView.setOnClickListener(null);
    returnGoodsView = null;
    firstCategoryView.setOnClickListener(null);
    firstCategoryView = null;
    secondCategoryView.setOnClickListener(null);
    secondCategoryView = null;

    this.target = null;
  }
}
