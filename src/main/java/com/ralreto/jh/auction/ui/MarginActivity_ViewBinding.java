/*
 * Connects the views of the margin screen's layout to a MarginActivity and routes taps on four
 * views to its onClick. The constructor finds and casts each view, keeps the four clickable ones
 * and gives them debouncing listeners. unbind nulls the activity's fields, detaches those
 * listeners and clears the target, so a second call throws.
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

import com.ralreto.jh.R;

public class MarginActivity_ViewBinding<T extends MarginActivity> implements Unbinder {
  protected T target;

  /**
   * Stored only so unbind can remove this view's listener; the other view2131... fields work the
   * same way.
   */
  private View view2131297106;

  private View view2131297513;

  private View view2131298239;

  private View view2131296542;

  /**
   * Must run on the UI thread after setContentView. A missing ID or a widget of the wrong class
   * throws IllegalStateException quoting the description, for example "field 'callPhone' and
   * method 'onClick'".
   */
  @UiThread
  public MarginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.image_return_left, "field 'imageReturnLeft' and method 'onClick'");
    target.imageReturnLeft = Utils.castView(view, R.id.image_return_left, "field 'imageReturnLeft'", ImageView.class);
    view2131297106 = view;
    // A second click arriving before the main thread re-enables clicks is dropped, so a double tap
    // on the back arrow calls finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The header container is also clickable, so tapping the area around the arrow reaches onClick
    // too.
    view = Utils.findRequiredView(source, R.id.lv_head_return, "field 'lvHeadReturn' and method 'onClick'");
    target.lvHeadReturn = Utils.castView(view, R.id.lv_head_return, "field 'lvHeadReturn'", LinearLayout.class);
    view2131297513 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.send_message, "field 'sendMessage' and method 'onClick'");
    target.sendMessage = Utils.castView(view, R.id.send_message, "field 'sendMessage'", ImageView.class);
    view2131298239 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.call_phone, "field 'callPhone' and method 'onClick'");
    target.callPhone = Utils.castView(view, R.id.call_phone, "field 'callPhone'", ImageView.class);
    view2131296542 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining views are bound without listeners, so taps on them never reach onClick.
    target.serviceTip = Utils.findRequiredViewAsType(source, R.id.service_tip, "field 'serviceTip'", RelativeLayout.class);
    target.activityMargin = Utils.findRequiredViewAsType(source, R.id.activity_margin, "field 'activityMargin'", LinearLayout.class);
    target.tvUrgentPhone = Utils.findRequiredViewAsType(source, R.id.tv_urgent_phone, "field 'tvUrgentPhone'", TextView.class);
  }

  /**
   * Throws IllegalStateException if the bindings were already cleared, so repeat calls are not
   * silently ignored.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvHeadTitle = null;
    target.imageReturnLeft = null;
    target.lvHeadReturn = null;
    target.sendMessage = null;
    target.callPhone = null;
    target.serviceTip = null;
    target.activityMargin = null;
    target.tvUrgentPhone = null;

    // The listeners hold target, so detaching them stops the views from keeping the activity
    // reachable.
    view2131297106.setOnClickListener(null);
    view2131297106 = null;
    view2131297513.setOnClickListener(null);
    view2131297513 = null;
    view2131298239.setOnClickListener(null);
    view2131298239 = null;
    view2131296542.setOnClickListener(null);
    view2131296542 = null;

    // Cleared last so the null check at the top rejects any later call.
    this.target = null;
  }
}
