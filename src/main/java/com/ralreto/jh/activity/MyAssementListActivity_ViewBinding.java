/*
 * Links the activity's view fields to the views found under a given root, and sends clicks on four
 * of them to onViewClicked. The constructor looks up each view by id and casts it to its field's
 * type; the description strings name the field in any lookup error. The four clickable views are
 * kept so that unbind can remove their listeners. unbind nulls every field, detaches the listeners
 * and drops the target, and calling it a second time throws IllegalStateException.
 */
package com.ralreto.jh.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralreto.jh.R;

public class MyAssementListActivity_ViewBinding<T extends MyAssementListActivity> implements Unbinder {
  /**
   * The activity being bound; it is held until unbind sets it to null.
   */
  protected T target;

  /**
   * The clickable views are kept only so unbind can remove their click listeners.
   */
  private View imageReturnLeftClick;
  private View firstCategoryClick;
  private View secondCategoryClick;
  private View thirdCategoryClick;

  @UiThread
  public MyAssementListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Looks up by id and casts in one step, so a missing or wrongly typed view fails here rather
    // than later as a null field.
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    target.headFinish = Utils.findRequiredViewAsType(source, R.id.head_finish, "field 'headFinish'", TextView.class);
    target.sold = Utils.findRequiredViewAsType(source, R.id.sold, "field 'sold'", ImageView.class);
    View view;
    // For clickable views the view is found once and then cast, so the field and the listener
    // share the same instance.
    view = Utils.findRequiredView(source, R.id.image_return_left, "field 'imageReturnLeft' and method 'onViewClicked'");
    target.imageReturnLeft = Utils.castView(view, R.id.image_return_left, "field 'imageReturnLeft'", ImageView.class);
    imageReturnLeftClick = view;
    // Uses a debouncing listener so that a fast double tap does not run onViewClicked twice in a
    // row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.firstValue = Utils.findRequiredViewAsType(source, R.id.first_value, "field 'firstValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.first_category, "field 'firstCategory' and method 'onViewClicked'");
    target.firstCategory = Utils.castView(view, R.id.first_category, "field 'firstCategory'", RelativeLayout.class);
    firstCategoryClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cursorOrder = Utils.findRequiredViewAsType(source, R.id.cursor_order, "field 'cursorOrder'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.second_category, "field 'secondCategory' and method 'onViewClicked'");
    target.secondCategory = Utils.castView(view, R.id.second_category, "field 'secondCategory'", RelativeLayout.class);
    secondCategoryClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.third_category, "field 'thirdCategory' and method 'onViewClicked'");
    target.thirdCategory = Utils.castView(view, R.id.third_category, "field 'thirdCategory'", RelativeLayout.class);
    thirdCategoryClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lvMain = Utils.findRequiredViewAsType(source, R.id.lv_main, "field 'lvMain'", PullToRefreshListView.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvHeadTitle = null;
    target.headFinish = null;
    target.sold = null;
    target.imageReturnLeft = null;
    target.firstValue = null;
    target.firstCategory = null;
    target.cursorOrder = null;
    target.secondCategory = null;
    target.thirdCategory = null;
    target.lvMain = null;
    target.llSearch = null;

    // Removing the listeners stops the views from keeping a reference to this binding and, through
    // it, to the activity.
    imageReturnLeftClick.setOnClickListener(null);
    imageReturnLeftClick = null;
    firstCategoryClick.setOnClickListener(null);
    firstCategoryClick = null;
    secondCategoryClick.setOnClickListener(null);
    secondCategoryClick = null;
    thirdCategoryClick.setOnClickListener(null);
    thirdCategoryClick = null;

    this.target = null;
  }
}
