/*
 * Connects views found under a root view to fields of a NewPubGoodsActivity and routes their
 * clicks back to it. The constructor looks up each view by resource id, stores it in the
 * activity's field, and for 17 clickable views also keeps its own reference and installs a
 * listener that calls target.onViewClicked with the pressed view. unbind undoes this: it nulls the
 * 38 activity fields, detaches the 17 listeners and drops the activity reference, and a second
 * call throws. The constructor is marked to run on the UI thread.
 */
package com.ralreto.jh.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralreto.jh.R;

/**
 * The type parameter lets this binding serve NewPubGoodsActivity or a subclass of it. Every
 * activity field assigned below must therefore be reachable from this class.
 */
public class NewPubGoodsActivity_ViewBinding<T extends NewPubGoodsActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared at the end of unbind. A null value is how unbind knows the
   * bindings were already released. It is protected so a subclass binding can reach the same
   * activity.
   */
  protected T target;

  /**
   * These are this binding's own references to the clickable views, kept apart from the activity's
   * fields. That lets unbind remove the listeners it installed even if the activity has reassigned
   * or nulled its fields. Each holds one view from the constructor until unbind.
   */
  private View view2131624095;

  private View view2131624059;

  private View view2131624108;

  private View view2131624143;

  private View view2131624115;

  private View view2131624118;

  private View view2131624100;

  private View view2131624105;

  private View view2131624123;

  private View view2131624128;

  private View view2131624133;

  private View view2131624138;

  private View view2131624147;

  private View view2131624150;

  private View view2131624153;

  private View view2131624158;

  private View view2131624165;

  /**
   * Every lookup here is required: a missing id, or a view of another class, makes the Utils call
   * throw, and the error names the field and method from the quoted description. Fields bound
   * before such a failure stay set, so source must already contain the full layout.
   */
  @UiThread
  public NewPubGoodsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Clickable views take two steps. findRequiredView returns a plain View, castView checks it
    // against the field's type, and the uncast view is then stored for later listener removal.
    view = Utils.findRequiredView(source, R.id.iv_btn_return, "field 'ivBtnReturn' and method 'onViewClicked'");
    target.ivBtnReturn = Utils.castView(view, R.id.iv_btn_return, "field 'ivBtnReturn'", ImageView.class);
    view2131624095 = view;
    // The debouncing listener ignores a click that follows another too quickly, so a fast double
    // tap reaches the handler once. Passing the clicked view lets the one onViewClicked method
    // tell the 17 views apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_icon_help, "field 'ivIconHelp' and method 'onViewClicked'");
    target.ivIconHelp = Utils.castView(view, R.id.iv_icon_help, "field 'ivIconHelp'", ImageView.class);
    view2131624059 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views with no click handling are looked up and cast in one call. They get no reference of
    // their own here, so unbind only nulls them in the activity.
    target.etReleasePawn = Utils.findRequiredViewAsType(source, R.id.et_release_pawn, "field 'etReleasePawn'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.brand_model, "field 'brandModel' and method 'onViewClicked'");
    target.brandModel = Utils.castView(view, R.id.brand_model, "field 'brandModel'", RelativeLayout.class);
    view2131624108 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.textView6 = Utils.findRequiredViewAsType(source, R.id.textView6, "field 'textView6'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_category_condition, "field 'rlCategoryCondition' and method 'onViewClicked'");
    target.rlCategoryCondition = Utils.castView(view, R.id.rl_category_condition, "field 'rlCategoryCondition'", RelativeLayout.class);
    view2131624143 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.textView8 = Utils.findRequiredViewAsType(source, R.id.textView8, "field 'textView8'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_category_style, "field 'rlCategoryStyle' and method 'onViewClicked'");
    target.rlCategoryStyle = Utils.castView(view, R.id.rl_category_style, "field 'rlCategoryStyle'", RelativeLayout.class);
    view2131624115 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etPeerPrice = Utils.findRequiredViewAsType(source, R.id.et_peer_price, "field 'etPeerPrice'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_peer_price, "field 'rlPeerPrice' and method 'onViewClicked'");
    target.rlPeerPrice = Utils.castView(view, R.id.rl_peer_price, "field 'rlPeerPrice'", RelativeLayout.class);
    view2131624118 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_detail, "field 'rlDetail' and method 'onViewClicked'");
    target.rlDetail = Utils.castView(view, R.id.rl_detail, "field 'rlDetail'", RelativeLayout.class);
    view2131624100 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvAccessories = Utils.findRequiredViewAsType(source, R.id.tv_accessories, "field 'tvAccessories'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_box, "field 'tvBox' and method 'onViewClicked'");
    target.tvBox = Utils.castView(view, R.id.tv_box, "field 'tvBox'", TextView.class);
    view2131624105 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dust_bag, "field 'tvDustBag' and method 'onViewClicked'");
    target.tvDustBag = Utils.castView(view, R.id.tv_dust_bag, "field 'tvDustBag'", TextView.class);
    view2131624123 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tvModel'", TextView.class);
    target.tvCondition = Utils.findRequiredViewAsType(source, R.id.tv_condition, "field 'tvCondition'", TextView.class);
    target.tvStyle = Utils.findRequiredViewAsType(source, R.id.tv_style, "field 'tvStyle'", TextView.class);
    // The publish view is bound as a TextView and stored in view2131624165. unbind clears
    // listeners through these fields, not by binding order, so the order of lookups here does not
    // affect cleanup.
    view = Utils.findRequiredView(source, R.id.btn_publish, "field 'btnPublish' and method 'onViewClicked'");
    target.btnPublish = Utils.castView(view, R.id.btn_publish, "field 'btnPublish'", TextView.class);
    view2131624165 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_manual, "field 'tvManual' and method 'onViewClicked'");
    target.tvManual = Utils.castView(view, R.id.tv_manual, "field 'tvManual'", TextView.class);
    view2131624128 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_other, "field 'tvOther' and method 'onViewClicked'");
    target.tvOther = Utils.castView(view, R.id.tv_other, "field 'tvOther'", TextView.class);
    view2131624133 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_idcard, "field 'tvIdcard' and method 'onViewClicked'");
    target.tvIdcard = Utils.castView(view, R.id.tv_idcard, "field 'tvIdcard'", TextView.class);
    view2131624147 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_accessories1, "field 'tvAccessories1' and method 'onViewClicked'");
    target.tvAccessories1 = Utils.castView(view, R.id.tv_accessories1, "field 'tvAccessories1'", TextView.class);
    view2131624138 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_show_alert, "field 'tvBtnShowAlert' and method 'onViewClicked'");
    // The cast is to ImageView, so the layout must hold an ImageView or a subclass under
    // tv_btn_show_alert, or castView throws.
    target.tvBtnShowAlert = Utils.castView(view, R.id.tv_btn_show_alert, "field 'tvBtnShowAlert'", ImageView.class);
    view2131624150 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // rvList and recyclerView are two separate RecyclerView lookups under different ids, and both
    // must exist in the layout.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.ivIconSecondHand = Utils.findRequiredViewAsType(source, R.id.iv_icon_second_hand, "field 'ivIconSecondHand'", ImageView.class);
    target.etDefect = Utils.findRequiredViewAsType(source, R.id.et_defect, "field 'etDefect'", EditText.class);
    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rlContainer'", RelativeLayout.class);
    target.rlRvBelow = Utils.findRequiredViewAsType(source, R.id.rl_rv_below, "field 'rlRvBelow'", RelativeLayout.class);
    target.etWatchDiameter = Utils.findRequiredViewAsType(source, R.id.et_watch_diameter, "field 'etWatchDiameter'", EditText.class);
    target.rlWatchDiameter = Utils.findRequiredViewAsType(source, R.id.rl_watch_diameter, "field 'rlWatchDiameter'", RelativeLayout.class);
    // Like the gauge button below, this is bound as an ImageView with a click listener, while the
    // EditText and RelativeLayout around it are plain lookups.
    view = Utils.findRequiredView(source, R.id.tv_btn_watch_diameter, "field 'tvBtnWatchDiameter' and method 'onViewClicked'");
    target.tvBtnWatchDiameter = Utils.castView(view, R.id.tv_btn_watch_diameter, "field 'tvBtnWatchDiameter'", ImageView.class);
    view2131624153 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etWatchGauge = Utils.findRequiredViewAsType(source, R.id.et_watch_gauge, "field 'etWatchGauge'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_btn_watch_gauge, "field 'tvBtnWatchGauge' and method 'onViewClicked'");
    target.tvBtnWatchGauge = Utils.castView(view, R.id.tv_btn_watch_gauge, "field 'tvBtnWatchGauge'", ImageView.class);
    view2131624158 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rlWatchGauge = Utils.findRequiredViewAsType(source, R.id.rl_watch_gauge, "field 'rlWatchGauge'", RelativeLayout.class);
    // These last lookups are plain. Once they finish, every activity field this binding owns is
    // set and the activity can use them.
    target.etBagSize = Utils.findRequiredViewAsType(source, R.id.etBagSize, "field 'etBagSize'", EditText.class);
    target.rlBagSize = Utils.findRequiredViewAsType(source, R.id.rlBagSize, "field 'rlBagSize'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind. this.target is nulled only at the end of a completed call,
    // so calling twice throws instead of touching views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears the same 38 fields the constructor assigned, in the same order. Afterwards any read
    // of one of them from the activity gives null.
    target.ivBtnReturn = null;
    target.ivIconHelp = null;
    target.etReleasePawn = null;
    target.recyclerView = null;
    target.brandModel = null;
    target.textView6 = null;
    target.rlCategoryCondition = null;
    target.textView8 = null;
    target.rlCategoryStyle = null;
    target.etPeerPrice = null;
    target.rlPeerPrice = null;
    target.rlDetail = null;
    target.tvAccessories = null;
    target.tvBox = null;
    target.tvDustBag = null;
    target.tvModel = null;
    target.tvCondition = null;
    target.tvStyle = null;
    target.btnPublish = null;
    target.tvManual = null;
    target.tvOther = null;
    target.tvIdcard = null;
    target.editText = null;
    target.tvAccessories1 = null;
    target.tvBtnShowAlert = null;
    target.rvList = null;
    target.ivIconSecondHand = null;
    target.etDefect = null;
    target.rlContainer = null;
    target.rlRvBelow = null;
    target.etWatchDiameter = null;
    target.rlWatchDiameter = null;
    target.tvBtnWatchDiameter = null;
    target.etWatchGauge = null;
    target.tvBtnWatchGauge = null;
    target.rlWatchGauge = null;
    target.etBagSize = null;
    target.rlBagSize = null;

    // The listener is removed before the reference is dropped. Without this, a view that outlives
    // the binding could still call onViewClicked on the activity. These 17 pairs match the 17
    // listeners installed in the constructor.
    view2131624095.setOnClickListener(null);
    view2131624095 = null;
    view2131624059.setOnClickListener(null);
    view2131624059 = null;
    view2131624108.setOnClickListener(null);
    view2131624108 = null;
    view2131624143.setOnClickListener(null);
    view2131624143 = null;
    view2131624115.setOnClickListener(null);
    view2131624115 = null;
    view2131624118.setOnClickListener(null);
    view2131624118 = null;
    view2131624100.setOnClickListener(null);
    view2131624100 = null;
    view2131624105.setOnClickListener(null);
    view2131624105 = null;
    view2131624123.setOnClickListener(null);
    view2131624123 = null;
    view2131624165.setOnClickListener(null);
    view2131624165 = null;
    view2131624128.setOnClickListener(null);
    view2131624128 = null;
    view2131624133.setOnClickListener(null);
    view2131624133 = null;
    view2131624147.setOnClickListener(null);
    view2131624147 = null;
    view2131624138.setOnClickListener(null);
    view2131624138 = null;
    view2131624150.setOnClickListener(null);
    view2131624150 = null;
    view2131624153.setOnClickListener(null);
    view2131624153 = null;
    view2131624158.setOnClickListener(null);
    view2131624158 = null;

    // Marks the binding as released, which is what the check at the start of unbind reads on any
    // later call.
    this.target = null;
  }
}
