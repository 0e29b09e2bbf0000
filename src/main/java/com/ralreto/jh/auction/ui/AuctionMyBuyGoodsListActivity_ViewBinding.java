/*
 * Connects the views of an AuctionMyBuyGoodsListActivity to its fields. Clicks on the back arrow,
 * its container and the five tab containers all go to the activity's onClick(View). Each view is
 * found in source by id, and a missing view or one of the wrong type fails the binding. The seven
 * clickable views are also kept here. unbind nulls the target's sixteen bound fields, detaches the
 * seven listeners and marks this binding cleared, so a second unbind throws IllegalStateException.
 */
package com.ralreto.jh.auction.ui;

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

public class AuctionMyBuyGoodsListActivity_ViewBinding<T extends AuctionMyBuyGoodsListActivity> implements Unbinder {
  /**
   * Becomes null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Holds the image_return_left view so unbind can remove its listener.
   */
  private View view2131297106;

  /**
   * Holds the lv_head_return view so unbind can remove its listener.
   */
  private View view2131297513;

  /**
   * Holds the first_category tab so unbind can remove its listener.
   */
  private View view2131296875;

  /**
   * Holds the second_category tab so unbind can remove its listener.
   */
  private View view2131298214;

  /**
   * Holds the third_category tab so unbind can remove its listener.
   */
  private View view2131298386;

  /**
   * Holds the fouth_category tab so unbind can remove its listener.
   */
  private View view2131296904;

  /**
   * Holds the fifth_category tab so unbind can remove its listener.
   */
  private View view2131296863;

  @UiThread
  public AuctionMyBuyGoodsListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    target.headFinish = Utils.findRequiredViewAsType(source, R.id.head_finish, "field 'headFinish'", TextView.class);
    target.sold = Utils.findRequiredViewAsType(source, R.id.sold, "field 'sold'", ImageView.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", ImageView.class);
    // Here detele is only assigned and gets no listener, unlike in the home screen's binding,
    // where it is clickable.
    target.detele = Utils.findRequiredViewAsType(source, R.id.detele, "field 'detele'", ImageView.class);
    // Uses findRequiredView followed by castView, because the plain View is also needed for the
    // listener and for unbind.
    view = Utils.findRequiredView(source, R.id.image_return_left, "field 'imageReturnLeft' and method 'onClick'");
    target.imageReturnLeft = Utils.castView(view, R.id.image_return_left, "field 'imageReturnLeft'", ImageView.class);
    view2131297106 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The arrow and its container both call onClick(View), which closes the activity for either
    // id.
    view = Utils.findRequiredView(source, R.id.lv_head_return, "field 'lvHeadReturn' and method 'onClick'");
    target.lvHeadReturn = Utils.castView(view, R.id.lv_head_return, "field 'lvHeadReturn'", LinearLayout.class);
    view2131297513 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The list and the history, cursorOrder and firstValue views are only assigned, not made
    // clickable.
    target.ptrMyAutionList = Utils.findRequiredViewAsType(source, R.id.ptr_my_aution_list, "field 'ptrMyAutionList'", PullToRefreshListView.class);
    target.history = Utils.findRequiredViewAsType(source, R.id.history, "field 'history'", ImageView.class);
    target.firstValue = Utils.findRequiredViewAsType(source, R.id.first_value, "field 'firstValue'", TextView.class);
    // Each tab container gets its own listener, and onClick(View) maps the id to a tab index and a
    // status filter.
    view = Utils.findRequiredView(source, R.id.first_category, "field 'firstCategory' and method 'onClick'");
    target.firstCategory = Utils.castView(view, R.id.first_category, "field 'firstCategory'", RelativeLayout.class);
    view2131296875 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cursorOrder = Utils.findRequiredViewAsType(source, R.id.cursor_order, "field 'cursorOrder'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.second_category, "field 'secondCategory' and method 'onClick'");
    target.secondCategory = Utils.castView(view, R.id.second_category, "field 'secondCategory'", RelativeLayout.class);
    view2131298214 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.third_category, "field 'thirdCategory' and method 'onClick'");
    target.thirdCategory = Utils.castView(view, R.id.third_category, "field 'thirdCategory'", RelativeLayout.class);
    view2131298386 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fouth_category, "field 'fouthCategory' and method 'onClick'");
    target.fouthCategory = Utils.castView(view, R.id.fouth_category, "field 'fouthCategory'", RelativeLayout.class);
    view2131296904 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fifth_category, "field 'fifthCategory' and method 'onClick'");
    target.fifthCategory = Utils.castView(view, R.id.fifth_category, "field 'fifthCategory'", RelativeLayout.class);
    view2131296863 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind stops here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls every bound field on the activity, including the tabs that setTabs reads through its
    // own list.
    target.tvHeadTitle = null;
    target.headFinish = null;
    target.sold = null;
    target.share = null;
    target.detele = null;
    target.imageReturnLeft = null;
    target.lvHeadReturn = null;
    target.ptrMyAutionList = null;
    target.history = null;
    target.firstValue = null;
    target.firstCategory = null;
    target.cursorOrder = null;
    target.secondCategory = null;
    target.thirdCategory = null;
    target.fouthCategory = null;
    target.fifthCategory = null;

    // Listeners are detached before the references are dropped, so the views stop calling into the
    // activity after unbind.
    view2131297106.setOnClickListener(null);
    view2131297106 = null;
    view2131297513.setOnClickListener(null);
    view2131297513 = null;
    view2131296875.setOnClickListener(null);
    view2131296875 = null;
    view2131298214.setOnClickListener(null);
    view2131298214 = null;
    view2131298386.setOnClickListener(null);
    view2131298386 = null;
    view2131296904.setOnClickListener(null);
    view2131296904 = null;
    view2131296863.setOnClickListener(null);
    view2131296863 = null;

    this.target = null;
  }
}
