/*
 * Wires AllIndentParticularsActivity to its layout by looking up each view by id, casting it and
 * storing it in the target's fields. Eight views also get debounced click listeners that all
 * forward to the target's single onClick, which must tell them apart by the view passed in. The
 * constructor sets up the bindings, and unbind clears the fields and detaches those listeners.
 * unbind may run only once, because target doubles as the marker that bindings are live.
 */
package com.ralreto.jh.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralreto.jh.R;
import com.ralreto.jh.widget.ann_widget.countdown_view.CountdownView;

public class AllIndentParticularsActivity_ViewBinding<T extends AllIndentParticularsActivity> implements Unbinder {
  /**
   * Non-null only between construction and unbind. unbind reads it to detect a second call.
   */
  protected T target;

  /**
   * Each of these view fields keeps one clickable view so unbind can remove its listener. Some of
   * these views also have a field on the target, and some are bound only for their clicks.
   */
  private View view2131298322;

  private View view2131296545;

  private View view2131296673;

  private View view2131297691;

  private View view2131297024;

  private View view2131296542;

  private View view2131298243;

  private View view2131298323;

  @UiThread
  public AllIndentParticularsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.status_wuliu, "field 'status_wuliu' and method 'onClick'");
    target.status_wuliu = Utils.castView(view, R.id.status_wuliu, "field 'status_wuliu'", LinearLayout.class);
    view2131298322 = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a fast
    // double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The same onClick receives clicks from all eight views, with p0 being the clicked view.
        target.onClick(p0);
      }
    });
    target.kuaidixinxi = Utils.findRequiredViewAsType(source, R.id.kuaidixinxi, "field 'kuaidixinxi'", TextView.class);
    target.urgency_phone = Utils.findRequiredViewAsType(source, R.id.urgency_phone, "field 'urgency_phone'", TextView.class);
    target.mail_name = Utils.findRequiredViewAsType(source, R.id.mail_name, "field 'mail_name'", TextView.class);
    target.mail_site = Utils.findRequiredViewAsType(source, R.id.mail_site, "field 'mail_site'", TextView.class);
    target.title_iv = Utils.findRequiredViewAsType(source, R.id.title_iv, "field 'title_iv'", ImageView.class);
    target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", TextView.class);
    target.tv_2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv_2'", TextView.class);
    target.tv_3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv_3'", TextView.class);
    target.identification_result = Utils.findRequiredViewAsType(source, R.id.identification_result, "field 'identification_result'", TextView.class);
    target.certificate = Utils.findRequiredViewAsType(source, R.id.certificate, "field 'certificate'", ImageView.class);
    target.indent_number_1 = Utils.findRequiredViewAsType(source, R.id.indent_number_1, "field 'indent_number_1'", TextView.class);
    target.indent_number_2 = Utils.findRequiredViewAsType(source, R.id.indent_number_2, "field 'indent_number_2'", TextView.class);
    target.indent_number_3 = Utils.findRequiredViewAsType(source, R.id.indent_number_3, "field 'indent_number_3'", TextView.class);
    target.price_1 = Utils.findRequiredViewAsType(source, R.id.price_1, "field 'price_1'", TextView.class);
    target.price_2 = Utils.findRequiredViewAsType(source, R.id.price_2, "field 'price_2'", TextView.class);
    target.price_3 = Utils.findRequiredViewAsType(source, R.id.price_3, "field 'price_3'", TextView.class);
    target.price_4 = Utils.findRequiredViewAsType(source, R.id.price_4, "field 'price_4'", TextView.class);
    target.price_5 = Utils.findRequiredViewAsType(source, R.id.price_5, "field 'price_5'", TextView.class);
    target.count_tv = Utils.findRequiredViewAsType(source, R.id.count_tv, "field 'count_tv'", CountdownView.class);
    target.countDownVisiable = Utils.findRequiredViewAsType(source, R.id.countDownVisiable, "field 'countDownVisiable'", LinearLayout.class);
    target.tv_lose = Utils.findRequiredViewAsType(source, R.id.tv_lose, "field 'tv_lose'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onClick'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
    view2131296545 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onClick'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", TextView.class);
    view2131296673 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.details_status_iv = Utils.findRequiredViewAsType(source, R.id.details_status_iv, "field 'details_status_iv'", ImageView.class);
    target.countDownLayout = Utils.findRequiredViewAsType(source, R.id.countDownLayout, "field 'countDownLayout'", LinearLayout.class);
    target.authenticate_state = Utils.findRequiredViewAsType(source, R.id.authenticate_state, "field 'authenticate_state'", TextView.class);
    target.LinearLayout_below = Utils.findRequiredViewAsType(source, R.id.LinearLayout_below, "field 'LinearLayout_below'", LinearLayout.class);
    target.top_scrollView = Utils.findRequiredViewAsType(source, R.id.top_scrollView, "field 'top_scrollView'", ScrollView.class);
    target.seller_price = Utils.findRequiredViewAsType(source, R.id.seller_price, "field 'seller_price'", TextView.class);
    target.all_money = Utils.findRequiredViewAsType(source, R.id.all_money, "field 'all_money'", LinearLayout.class);
    target.line_result = Utils.findRequiredViewAsType(source, R.id.line_result, "field 'line_result'", LinearLayout.class);
    target.visibility_below = Utils.findRequiredViewAsType(source, R.id.visibility_below, "field 'visibility_below'", LinearLayout.class);
    target.business_tips = Utils.findRequiredViewAsType(source, R.id.business_tips, "field 'business_tips'", LinearLayout.class);
    target.Linear_View_1 = Utils.findRequiredViewAsType(source, R.id.Linear_View_1, "field 'Linear_View_1'", LinearLayout.class);
    // on_finish, home_service_new, call_phone, service_msg and status_xiangqing have no target
    // field. They are looked up only to receive clicks, so the view is kept here alone.
    view = Utils.findRequiredView(source, R.id.on_finish, "method 'onClick'");
    view2131297691 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_service_new, "method 'onClick'");
    view2131297024 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.call_phone, "method 'onClick'");
    view2131296542 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.service_msg, "method 'onClick'");
    view2131298243 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.status_xiangqing, "method 'onClick'");
    view2131298323 = view;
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
    // The target is copied to a local before this.target is cleared. The copy lets the field
    // nulling below proceed, and a later call then meets null and throws.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field keeps the activity from holding views past unbind. Any later use
    // of these fields in the activity will see null.
    target.status_wuliu = null;
    target.kuaidixinxi = null;
    target.urgency_phone = null;
    target.mail_name = null;
    target.mail_site = null;
    target.title_iv = null;
    target.tv_1 = null;
    target.tv_2 = null;
    target.tv_3 = null;
    target.identification_result = null;
    target.certificate = null;
    target.indent_number_1 = null;
    target.indent_number_2 = null;
    target.indent_number_3 = null;
    target.price_1 = null;
    target.price_2 = null;
    target.price_3 = null;
    target.price_4 = null;
    target.price_5 = null;
    target.count_tv = null;
    target.countDownVisiable = null;
    target.tv_lose = null;
    target.cancel = null;
    target.confirm = null;
    target.details_status_iv = null;
    target.countDownLayout = null;
    target.authenticate_state = null;
    target.LinearLayout_below = null;
    target.top_scrollView = null;
    target.seller_price = null;
    target.all_money = null;
    target.line_result = null;
    target.visibility_below = null;
    target.business_tips = null;
    target.Linear_View_1 = null;

    // Removing each listener stops the views from calling back into the target after unbind. Each
    // field is then dropped so this binding no longer keeps the views.
    view2131298322.setOnClickListener(null);
    view2131298322 = null;
    view2131296545.setOnClickListener(null);
    view2131296545 = null;
    view2131296673.setOnClickListener(null);
    view2131296673 = null;
    view2131297691.setOnClickListener(null);
    view2131297691 = null;
    view2131297024.setOnClickListener(null);
    view2131297024 = null;
    view2131296542.setOnClickListener(null);
    view2131296542 = null;
    view2131298243.setOnClickListener(null);
    view2131298243 = null;
    view2131298323.setOnClickListener(null);
    view2131298323 = null;
  }
}
