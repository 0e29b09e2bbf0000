/*
 * ButterKnife view binding for VipDetailListActivity. The constructor looks up each annotated view
 * by id in the source view, checks its type and stores it in the activity's field. Five of those
 * views also get a debouncing click listener that forwards to onViewClicked. Those five are also
 * kept in fields of their own so unbind can detach the listeners, after clearing every activity
 * field.
 */
package com.ralreto.jh.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralreto.jh.R;

/**
 * T lets a subclass of the activity reuse this binding, because the fields it writes are declared
 * on VipDetailListActivity.
 */
public class VipDetailListActivity_ViewBinding<T extends VipDetailListActivity> implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  protected T target;

  /**
   * Holds the raw view that received a click listener, so unbind can remove it even after the
   * typed field has been cleared.
   */
  private View clickImageReturnLeft;

  private View clickContactService;

  private View clickBtnPublish;

  private View clickRlContainer;

  private View clickRlContainer1;

  /**
   * findRequiredViewAsType throws IllegalStateException when the id is missing or the view has the
   * wrong type. The quoted description string names the field in that error.
   */
  @UiThread
  public VipDetailListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    target.headFinish = Utils.findRequiredViewAsType(source, R.id.head_finish, "field 'headFinish'", TextView.class);
    target.sold = Utils.findRequiredViewAsType(source, R.id.sold, "field 'sold'", ImageView.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", ImageView.class);
    target.detele = Utils.findRequiredViewAsType(source, R.id.detele, "field 'detele'", ImageView.class);
    target.history = Utils.findRequiredViewAsType(source, R.id.history, "field 'history'", ImageView.class);
    // Click targets are found first as plain Views so the listener can be attached to them, and
    // only then cast to their field type.
    view = Utils.findRequiredView(source, R.id.image_return_left, "field 'imageReturnLeft' and method 'onViewClicked'");
    target.imageReturnLeft = Utils.castView(view, R.id.image_return_left, "field 'imageReturnLeft'", ImageView.class);
    clickImageReturnLeft = view;
    // DebouncingOnClickListener ignores further clicks until the previous one has been handled on
    // the main thread. A quick double tap therefore triggers onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lvHeadReturn = Utils.findRequiredViewAsType(source, R.id.lv_head_return, "field 'lvHeadReturn'", LinearLayout.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    target.ivHelp = Utils.findRequiredViewAsType(source, R.id.iv_help, "field 'ivHelp'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.rlVipList = Utils.findRequiredViewAsType(source, R.id.rl_vip_list, "field 'rlVipList'", LinearLayout.class);
    target.radioButton2 = Utils.findRequiredViewAsType(source, R.id.radioButton2, "field 'radioButton2'", RadioButton.class);
    target.ivBtn2 = Utils.findRequiredViewAsType(source, R.id.iv_btn2, "field 'ivBtn2'", ImageView.class);
    target.llZhifubao = Utils.findRequiredViewAsType(source, R.id.ll_zhifubao, "field 'llZhifubao'", LinearLayout.class);
    // The view field is declared as a plain View, so no type check or cast is needed.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.radioButton3 = Utils.findRequiredViewAsType(source, R.id.radioButton3, "field 'radioButton3'", RadioButton.class);
    target.ivBtn3 = Utils.findRequiredViewAsType(source, R.id.iv_btn3, "field 'ivBtn3'", ImageView.class);
    target.llWeixin = Utils.findRequiredViewAsType(source, R.id.ll_weixin, "field 'llWeixin'", LinearLayout.class);
    target.tvPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_price1, "field 'tvPrice1'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.contact_service, "field 'contactService' and method 'onViewClicked'");
    target.contactService = Utils.castView(view, R.id.contact_service, "field 'contactService'", TextView.class);
    clickContactService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_publish, "field 'btnPublish' and method 'onViewClicked'");
    target.btnPublish = Utils.castView(view, R.id.btn_publish, "field 'btnPublish'", TextView.class);
    clickBtnPublish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBtns = Utils.findRequiredViewAsType(source, R.id.ll_btns, "field 'llBtns'", LinearLayout.class);
    target.tvPriceSmall = Utils.findRequiredViewAsType(source, R.id.tv_price_small, "field 'tvPriceSmall'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_container, "field 'rlContainer' and method 'onViewClicked'");
    target.rlContainer = Utils.castView(view, R.id.rl_container, "field 'rlContainer'", RelativeLayout.class);
    clickRlContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMemo = Utils.findRequiredViewAsType(source, R.id.tv_memo, "field 'tvMemo'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_container1, "field 'rlContainer1' and method 'onViewClicked'");
    target.rlContainer1 = Utils.castView(view, R.id.rl_container1, "field 'rlContainer1'", RelativeLayout.class);
    clickRlContainer1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPriceSmall1 = Utils.findRequiredViewAsType(source, R.id.tv_price_small1, "field 'tvPriceSmall1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears every bound field, so the activity no longer holds its views after unbinding.
    target.tvHeadTitle = null;
    target.headFinish = null;
    target.sold = null;
    target.share = null;
    target.detele = null;
    target.history = null;
    target.imageReturnLeft = null;
    target.lvHeadReturn = null;
    target.tvNotice = null;
    target.ivHelp = null;
    target.recyclerView = null;
    target.rlVipList = null;
    target.radioButton2 = null;
    target.ivBtn2 = null;
    target.llZhifubao = null;
    target.view = null;
    target.radioButton3 = null;
    target.ivBtn3 = null;
    target.llWeixin = null;
    target.tvPrice1 = null;
    target.tvPrice = null;
    target.contactService = null;
    target.btnPublish = null;
    target.llBtns = null;
    target.tvPriceSmall = null;
    target.rlContainer = null;
    target.tvMemo = null;
    target.tvDesc = null;
    target.rlContainer1 = null;
    target.tvPriceSmall1 = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    clickImageReturnLeft.setOnClickListener(null);
    clickImageReturnLeft = null;
    clickContactService.setOnClickListener(null);
    clickContactService = null;
    clickBtnPublish.setOnClickListener(null);
    clickBtnPublish = null;
    clickRlContainer.setOnClickListener(null);
    clickRlContainer = null;
    clickRlContainer1.setOnClickListener(null);
    clickRlContainer1 = null;

    this.target = null;
  }
}
