/*
 * Looks up each view that CuringListActivity reads inside a root view, casts it into the matching
 * activity field, and routes clicks on seven of those views to the activity's onViewClicked. The
 * constructor does every lookup at once, so a missing or wrongly typed view fails binding before
 * the activity touches its fields. The private click-view fields remember which views carry a
 * listener, so unbind can detach them after the activity's fields are nulled. The constructor runs
 * first, and unbind may run at most once after it.
 */
package com.ralreto.jh.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class CuringListActivity_ViewBinding<T extends CuringListActivity> implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, and that null is what makes a second unbind call
   * fail.
   */
  protected T target;

  /**
   * Kept apart from target.imageButton so unbind can still reach the view and remove its listener
   * after the activity field is cleared. The other click-view fields follow the same rule.
   */
  private View imageButtonClickView;

  private View ibChatClickView;

  private View soldClickView;

  private View imageReturnLeftClickView;

  private View firstCategoryClickView;

  private View secondCategoryClickView;

  private View thirdCategoryClickView;

  /**
   * Must run on the UI thread, since it sets listeners on live views. Butterknife's
   * findRequiredView and castView throw IllegalStateException naming the field when the id is
   * absent under source or the view has another type. For example, a layout without R.id.ptr_list
   * stops binding at that lookup, and every field after it is left unset.
   */
  @UiThread
  public CuringListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Views that are both a field and a click source are fetched once as a plain View and then
    // cast. The same instance then fills the field, the click-view slot and the listener.
    view = Utils.findRequiredView(source, R.id.imageButton, "field 'imageButton' and method 'onViewClicked'");
    target.imageButton = Utils.castView(view, R.id.imageButton, "field 'imageButton'", ImageButton.class);
    imageButtonClickView = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so a
    // fast double tap reaches onViewClicked once. Every listener passes the clicked view so the
    // activity can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click method use findRequiredViewAsType, which does the lookup and the cast in
    // one call.
    target.ibBtnSearch = Utils.findRequiredViewAsType(source, R.id.ib_btn_search, "field 'ibBtnSearch'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ib_chat, "field 'ibChat' and method 'onViewClicked'");
    target.ibChat = Utils.castView(view, R.id.ib_chat, "field 'ibChat'", ImageButton.class);
    ibChatClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    target.headFinish = Utils.findRequiredViewAsType(source, R.id.head_finish, "field 'headFinish'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sold, "field 'sold' and method 'onViewClicked'");
    target.sold = Utils.castView(view, R.id.sold, "field 'sold'", ImageView.class);
    soldClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", ImageView.class);
    target.detele = Utils.findRequiredViewAsType(source, R.id.detele, "field 'detele'", ImageView.class);
    target.history = Utils.findRequiredViewAsType(source, R.id.history, "field 'history'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.image_return_left, "field 'imageReturnLeft' and method 'onViewClicked'");
    target.imageReturnLeft = Utils.castView(view, R.id.image_return_left, "field 'imageReturnLeft'", ImageView.class);
    imageReturnLeftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lvHeadReturn = Utils.findRequiredViewAsType(source, R.id.lv_head_return, "field 'lvHeadReturn'", LinearLayout.class);
    target.firstValue = Utils.findRequiredViewAsType(source, R.id.first_value, "field 'firstValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.first_category, "field 'firstCategory' and method 'onViewClicked'");
    target.firstCategory = Utils.castView(view, R.id.first_category, "field 'firstCategory'", RelativeLayout.class);
    firstCategoryClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cursorOrder = Utils.findRequiredViewAsType(source, R.id.cursor_order, "field 'cursorOrder'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.second_category, "field 'secondCategory' and method 'onViewClicked'");
    target.secondCategory = Utils.castView(view, R.id.second_category, "field 'secondCategory'", RelativeLayout.class);
    secondCategoryClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.third_category, "field 'thirdCategory' and method 'onViewClicked'");
    target.thirdCategory = Utils.castView(view, R.id.third_category, "field 'thirdCategory'", RelativeLayout.class);
    thirdCategoryClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ptrList = Utils.findRequiredViewAsType(source, R.id.ptr_list, "field 'ptrList'", PullToRefreshListView.class);
    target.secondValue = Utils.findRequiredViewAsType(source, R.id.second_value, "field 'secondValue'", TextView.class);
    target.thirdValue = Utils.findRequiredViewAsType(source, R.id.third_value, "field 'thirdValue'", TextView.class);
  }

  /**
   * Nulls the nineteen activity view fields, then detaches the seven click listeners, so no view
   * keeps the activity reachable through a listener. A second call throws IllegalStateException
   * from the guard instead of reaching the already nulled click-view fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.imageButton = null;
    target.ibBtnSearch = null;
    target.ibChat = null;
    target.tvHeadTitle = null;
    target.headFinish = null;
    target.sold = null;
    target.share = null;
    target.detele = null;
    target.history = null;
    target.imageReturnLeft = null;
    target.lvHeadReturn = null;
    target.firstValue = null;
    target.firstCategory = null;
    target.cursorOrder = null;
    target.secondCategory = null;
    target.thirdCategory = null;
    target.ptrList = null;
    target.secondValue = null;
    target.thirdValue = null;

    // Listeners are removed through the saved click-view references, because target.imageButton
    // and the other fields were set to null just above.
    imageButtonClickView.setOnClickListener(null);
    imageButtonClickView = null;
    ibChatClickView.setOnClickListener(null);
    ibChatClickView = null;
    soldClickView.setOnClickListener(null);
    soldClickView = null;
    imageReturnLeftClickView.setOnClickListener(null);
    imageReturnLeftClickView = null;
    firstCategoryClickView.setOnClickListener(null);
    firstCategoryClickView = null;
    secondCategoryClickView.setOnClickListener(null);
    secondCategoryClickView = null;
    thirdCategoryClickView.setOnClickListener(null);
    thirdCategoryClickView = null;

    // Cleared last. This is the state the guard at the top checks to reject a repeated unbind.
    this.target = null;
  }
}
