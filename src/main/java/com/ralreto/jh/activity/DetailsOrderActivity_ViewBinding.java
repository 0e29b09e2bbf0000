/*
 * Wires a DetailsOrderActivity instance to the views of its inflated layout, and later removes
 * those links. The constructor looks up each id in source and stores the view in the matching
 * target field, all in one pass. It also attaches a click handler to the eliver button that calls
 * target.onViewClicked(). unbind() reverses this: it nulls every field it set, detaches that one
 * listener and drops target, so the activity no longer holds the views. The constructor must run
 * on the UI thread once the layout exists, and unbind may run at most once after it.
 */
package com.ralreto.jh.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralreto.jh.R;
import com.ralreto.jh.widget.CustomDigitalClock;

/**
 * Generic in the activity type, so one binding serves DetailsOrderActivity and its subclasses.
 * Every field written here is assigned directly rather than through reflection, so each must be
 * visible from this package.
 */
public class DetailsOrderActivity_ViewBinding<T extends DetailsOrderActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind(), which sets it back to null and then treats that
   * null as its already-unbound marker.
   */
  protected T target;

  /**
   * Keeps the eliver view after binding so unbind() can clear the click listener set on it. That
   * listener captures target, so leaving it attached would keep the activity reachable from the
   * view.
   */
  private View view2131296795;

  /**
   * Fails fast. Each required lookup throws IllegalStateException naming the field when its id is
   * absent from source or the view has the wrong class. The binding therefore either fills every
   * field or aborts part-way, with the fields before the failure already assigned.
   */
  @UiThread
  public DetailsOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Used only for the eliver button, which needs both a field and a click listener.
    View view;
    // Each call passes the field name for the error message and a class to check the found view
    // against. Changing a widget's type in the layout therefore also requires changing it here and
    // on the activity field.
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    target.headFinish = Utils.findRequiredViewAsType(source, R.id.head_finish, "field 'headFinish'", TextView.class);
    target.sold = Utils.findRequiredViewAsType(source, R.id.sold, "field 'sold'", ImageView.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", ImageView.class);
    target.detele = Utils.findRequiredViewAsType(source, R.id.detele, "field 'detele'", ImageView.class);
    target.history = Utils.findRequiredViewAsType(source, R.id.history, "field 'history'", ImageView.class);
    target.imageReturnLeft = Utils.findRequiredViewAsType(source, R.id.image_return_left, "field 'imageReturnLeft'", ImageView.class);
    target.lvHeadReturn = Utils.findRequiredViewAsType(source, R.id.lv_head_return, "field 'lvHeadReturn'", LinearLayout.class);
    target.kefuHead = Utils.findRequiredViewAsType(source, R.id.kefu_head, "field 'kefuHead'", ImageView.class);
    target.customerPrompt = Utils.findRequiredViewAsType(source, R.id.customer_prompt, "field 'customerPrompt'", TextView.class);
    target.sendMessage = Utils.findRequiredViewAsType(source, R.id.send_message, "field 'sendMessage'", ImageView.class);
    target.callPhone = Utils.findRequiredViewAsType(source, R.id.call_phone, "field 'callPhone'", ImageView.class);
    target.tvEmergency = Utils.findRequiredViewAsType(source, R.id.tv_emergency, "field 'tvEmergency'", TextView.class);
    target.contactCustomer2 = Utils.findRequiredViewAsType(source, R.id.contact_customer2, "field 'contactCustomer2'", TextView.class);
    target.emergencyPhone = Utils.findRequiredViewAsType(source, R.id.emergency_phone, "field 'emergencyPhone'", LinearLayout.class);
    target.serviceTip = Utils.findRequiredViewAsType(source, R.id.service_tip, "field 'serviceTip'", RelativeLayout.class);
    target.tvPrompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tvPrompt'", TextView.class);
    target.rlPrompt = Utils.findRequiredViewAsType(source, R.id.rl_prompt, "field 'rlPrompt'", RelativeLayout.class);
    target.nicknameConsignee2 = Utils.findRequiredViewAsType(source, R.id.nickname_consignee2, "field 'nicknameConsignee2'", TextView.class);
    target.buyerphoneOrder2 = Utils.findRequiredViewAsType(source, R.id.buyerphone_order2, "field 'buyerphoneOrder2'", TextView.class);
    target.addressOrder2 = Utils.findRequiredViewAsType(source, R.id.address_order2, "field 'addressOrder2'", TextView.class);
    target.llOrder2 = Utils.findRequiredViewAsType(source, R.id.ll_order2, "field 'llOrder2'", LinearLayout.class);
    target.tvDealType = Utils.findRequiredViewAsType(source, R.id.tv_dealType, "field 'tvDealType'", TextView.class);
    // Typed as the app's own CustomDigitalClock, so the layout must declare that widget class at
    // this id; a plain TextView there throws.
    target.remainTimeOrderTv = Utils.findRequiredViewAsType(source, R.id.remainTime_order_tv, "field 'remainTimeOrderTv'", CustomDigitalClock.class);
    target.rlOrderHead = Utils.findRequiredViewAsType(source, R.id.rl_order_head, "field 'rlOrderHead'", RelativeLayout.class);
    target.otherNicknameAddress = Utils.findRequiredViewAsType(source, R.id.other_nickname_address, "field 'otherNicknameAddress'", TextView.class);
    target.timeAddress = Utils.findRequiredViewAsType(source, R.id.time_address, "field 'timeAddress'", TextView.class);
    target.rlOrder3 = Utils.findRequiredViewAsType(source, R.id.rl_order3, "field 'rlOrder3'", RelativeLayout.class);
    target.goodsOrder = Utils.findRequiredViewAsType(source, R.id.goods_order, "field 'goodsOrder'", ImageView.class);
    target.titleOrder = Utils.findRequiredViewAsType(source, R.id.title_order, "field 'titleOrder'", TextView.class);
    target.contentOrder = Utils.findRequiredViewAsType(source, R.id.content_order, "field 'contentOrder'", TextView.class);
    target.priceOrder = Utils.findRequiredViewAsType(source, R.id.price_order, "field 'priceOrder'", TextView.class);
    target.rlOrder4 = Utils.findRequiredViewAsType(source, R.id.rl_order4, "field 'rlOrder4'", RelativeLayout.class);
    target.tvUsTittle = Utils.findRequiredViewAsType(source, R.id.tv_us_tittle, "field 'tvUsTittle'", TextView.class);
    target.tvUsRecipient = Utils.findRequiredViewAsType(source, R.id.tv_us_recipient, "field 'tvUsRecipient'", TextView.class);
    target.tvUsPhone = Utils.findRequiredViewAsType(source, R.id.tv_us_phone, "field 'tvUsPhone'", TextView.class);
    target.tvUsAddr = Utils.findRequiredViewAsType(source, R.id.tv_us_addr, "field 'tvUsAddr'", TextView.class);
    target.rlUsAddress = Utils.findRequiredViewAsType(source, R.id.rl_us_address, "field 'rlUsAddress'", RelativeLayout.class);
    target.tvPayPrice = Utils.findRequiredViewAsType(source, R.id.tv_pay_price, "field 'tvPayPrice'", TextView.class);
    target.llPayMoney = Utils.findRequiredViewAsType(source, R.id.ll_pay_money, "field 'llPayMoney'", LinearLayout.class);
    // Bound as a plain View with no type check, so any widget class at this id is accepted.
    target.viewLine2 = Utils.findRequiredView(source, R.id.view_line2, "field 'viewLine2'");
    target.tvContactSeller = Utils.findRequiredViewAsType(source, R.id.tv_contact_seller, "field 'tvContactSeller'", TextView.class);
    target.tvTellCeller = Utils.findRequiredViewAsType(source, R.id.tv_tell_celler, "field 'tvTellCeller'", TextView.class);
    target.llContacts = Utils.findRequiredViewAsType(source, R.id.ll_contacts, "field 'llContacts'", LinearLayout.class);
    target.rlOrder5 = Utils.findRequiredViewAsType(source, R.id.rl_order5, "field 'rlOrder5'", RelativeLayout.class);
    target.llBuymessage = Utils.findRequiredViewAsType(source, R.id.ll_buymessage, "field 'llBuymessage'", LinearLayout.class);
    target.nicknameConsignee = Utils.findRequiredViewAsType(source, R.id.nickname_consignee, "field 'nicknameConsignee'", TextView.class);
    target.buyerphoneOrder = Utils.findRequiredViewAsType(source, R.id.buyerphone_order, "field 'buyerphoneOrder'", TextView.class);
    target.addressOrder = Utils.findRequiredViewAsType(source, R.id.address_order, "field 'addressOrder'", TextView.class);
    target.llOrder1 = Utils.findRequiredViewAsType(source, R.id.ll_order1, "field 'llOrder1'", LinearLayout.class);
    target.orderSerialnumber = Utils.findRequiredViewAsType(source, R.id.order_serialnumber, "field 'orderSerialnumber'", TextView.class);
    target.orderTime = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'orderTime'", TextView.class);
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
    target.llPayTime = Utils.findRequiredViewAsType(source, R.id.ll_pay_time, "field 'llPayTime'", LinearLayout.class);
    target.paymentOrder = Utils.findRequiredViewAsType(source, R.id.payment_order, "field 'paymentOrder'", TextView.class);
    target.llOrderTimeAndId = Utils.findRequiredViewAsType(source, R.id.ll_order_time_and_id, "field 'llOrderTimeAndId'", LinearLayout.class);
    target.textSelector = Utils.findRequiredViewAsType(source, R.id.text_selector, "field 'textSelector'", TextView.class);
    target.dealtypeOrder = Utils.findRequiredViewAsType(source, R.id.dealtype_order, "field 'dealtypeOrder'", TextView.class);
    target.helpDirectly = Utils.findRequiredViewAsType(source, R.id.help_directly, "field 'helpDirectly'", ImageView.class);
    target.commodityPrice = Utils.findRequiredViewAsType(source, R.id.commodity_price, "field 'commodityPrice'", TextView.class);
    target.poundagePrice = Utils.findRequiredViewAsType(source, R.id.poundage_price, "field 'poundagePrice'", TextView.class);
    target.rlShouxufei = Utils.findRequiredViewAsType(source, R.id.rl_shouxufei, "field 'rlShouxufei'", RelativeLayout.class);
    target.tvCashBack = Utils.findRequiredViewAsType(source, R.id.tv_cash_back, "field 'tvCashBack'", TextView.class);
    target.cashBack = Utils.findRequiredViewAsType(source, R.id.cash_back, "field 'cashBack'", TextView.class);
    target.rlCashBack = Utils.findRequiredViewAsType(source, R.id.rl_cash_back, "field 'rlCashBack'", RelativeLayout.class);
    target.totalAmount = Utils.findRequiredViewAsType(source, R.id.total_amount, "field 'totalAmount'", TextView.class);
    target.llAboutMoney = Utils.findRequiredViewAsType(source, R.id.ll_aboutMoney, "field 'llAboutMoney'", LinearLayout.class);
    target.tvSellerStatus1 = Utils.findRequiredViewAsType(source, R.id.tv_seller_status1, "field 'tvSellerStatus1'", TextView.class);
    target.tvLogistics1 = Utils.findRequiredViewAsType(source, R.id.tv_logistics1, "field 'tvLogistics1'", TextView.class);
    target.tvLogisticsTime1 = Utils.findRequiredViewAsType(source, R.id.tv_logistics_time1, "field 'tvLogisticsTime1'", TextView.class);
    target.llLogisticsInformation1 = Utils.findRequiredViewAsType(source, R.id.ll_logistics_information1, "field 'llLogisticsInformation1'", LinearLayout.class);
    target.tvSellerStatus2 = Utils.findRequiredViewAsType(source, R.id.tv_seller_status2, "field 'tvSellerStatus2'", TextView.class);
    target.tvLogistics2 = Utils.findRequiredViewAsType(source, R.id.tv_logistics2, "field 'tvLogistics2'", TextView.class);
    target.tvLogisticsTime2 = Utils.findRequiredViewAsType(source, R.id.tv_logistics_time2, "field 'tvLogisticsTime2'", TextView.class);
    target.llLogisticsInformation2 = Utils.findRequiredViewAsType(source, R.id.ll_logistics_information2, "field 'llLogisticsInformation2'", LinearLayout.class);
    target.tvIdentificationStatus = Utils.findRequiredViewAsType(source, R.id.tv_identification_status, "field 'tvIdentificationStatus'", TextView.class);
    target.slOrder = Utils.findRequiredViewAsType(source, R.id.sl_order, "field 'slOrder'", ScrollView.class);
    target.contactSeller = Utils.findRequiredViewAsType(source, R.id.contact_seller, "field 'contactSeller'", Button.class);
    target.cancelOrder = Utils.findRequiredViewAsType(source, R.id.cancel_order, "field 'cancelOrder'", Button.class);
    target.remainTimeOrder = Utils.findRequiredViewAsType(source, R.id.remainTime_order, "field 'remainTimeOrder'", Button.class);
    target.llDetailsorder = Utils.findRequiredViewAsType(source, R.id.ll_detailsorder, "field 'llDetailsorder'", LinearLayout.class);
    target.rlUsAddress2 = Utils.findRequiredViewAsType(source, R.id.rl_us_address2, "field 'rlUsAddress2'", RelativeLayout.class);
    target.etLogisticsId = Utils.findRequiredViewAsType(source, R.id.et_logistics_id, "field 'etLogisticsId'", EditText.class);
    // Looked up as a plain View first because the listener only needs a View; the cast to Button
    // follows. The description names both the field and the method, so a missing id reports that
    // the click binding failed too.
    view = Utils.findRequiredView(source, R.id.eliver, "field 'eliver' and method 'onViewClicked'");
    // Throws IllegalStateException if the view at this id is not a Button.
    target.eliver = Utils.castView(view, R.id.eliver, "field 'eliver'", Button.class);
    view2131296795 = view;
    // DebouncingOnClickListener ignores a tap that arrives before it has re-enabled itself after
    // the previous one, so rapid double taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Calls the no-argument overload; the clicked view is not passed on.
        target.onViewClicked();
      }
    });
    target.llDeliver = Utils.findRequiredViewAsType(source, R.id.ll_deliver, "field 'llDeliver'", LinearLayout.class);
    target.tvUsRecipient2 = Utils.findRequiredViewAsType(source, R.id.tv_us_recipient2, "field 'tvUsRecipient2'", TextView.class);
    target.tvUsTittle3 = Utils.findRequiredViewAsType(source, R.id.tv_us_tittle3, "field 'tvUsTittle3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran. Throwing here stops a second pass from failing later
    // with a NullPointerException on the cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears every field the constructor set, so the activity keeps no views from a destroyed
    // layout. This list must match the constructor's, or a stale view reference survives.
    target.tvHeadTitle = null;
    target.headFinish = null;
    target.sold = null;
    target.share = null;
    target.detele = null;
    target.history = null;
    target.imageReturnLeft = null;
    target.lvHeadReturn = null;
    target.kefuHead = null;
    target.customerPrompt = null;
    target.sendMessage = null;
    target.callPhone = null;
    target.tvEmergency = null;
    target.contactCustomer2 = null;
    target.emergencyPhone = null;
    target.serviceTip = null;
    target.tvPrompt = null;
    target.rlPrompt = null;
    target.nicknameConsignee2 = null;
    target.buyerphoneOrder2 = null;
    target.addressOrder2 = null;
    target.llOrder2 = null;
    target.tvDealType = null;
    target.remainTimeOrderTv = null;
    target.rlOrderHead = null;
    target.otherNicknameAddress = null;
    target.timeAddress = null;
    target.rlOrder3 = null;
    target.goodsOrder = null;
    target.titleOrder = null;
    target.contentOrder = null;
    target.priceOrder = null;
    target.rlOrder4 = null;
    target.tvUsTittle = null;
    target.tvUsRecipient = null;
    target.tvUsPhone = null;
    target.tvUsAddr = null;
    target.rlUsAddress = null;
    target.tvPayPrice = null;
    target.llPayMoney = null;
    target.viewLine2 = null;
    target.tvContactSeller = null;
    target.tvTellCeller = null;
    target.llContacts = null;
    target.rlOrder5 = null;
    target.llBuymessage = null;
    target.nicknameConsignee = null;
    target.buyerphoneOrder = null;
    target.addressOrder = null;
    target.llOrder1 = null;
    target.orderSerialnumber = null;
    target.orderTime = null;
    target.tvPayTime = null;
    target.llPayTime = null;
    target.paymentOrder = null;
    target.llOrderTimeAndId = null;
    target.textSelector = null;
    target.dealtypeOrder = null;
    target.helpDirectly = null;
    target.commodityPrice = null;
    target.poundagePrice = null;
    target.rlShouxufei = null;
    target.tvCashBack = null;
    target.cashBack = null;
    target.rlCashBack = null;
    target.totalAmount = null;
    target.llAboutMoney = null;
    target.tvSellerStatus1 = null;
    target.tvLogistics1 = null;
    target.tvLogisticsTime1 = null;
    target.llLogisticsInformation1 = null;
    target.tvSellerStatus2 = null;
    target.tvLogistics2 = null;
    target.tvLogisticsTime2 = null;
    target.llLogisticsInformation2 = null;
    target.tvIdentificationStatus = null;
    target.slOrder = null;
    target.contactSeller = null;
    target.cancelOrder = null;
    target.remainTimeOrder = null;
    target.llDetailsorder = null;
    target.rlUsAddress2 = null;
    target.etLogisticsId = null;
    target.eliver = null;
    target.llDeliver = null;
    target.tvUsRecipient2 = null;
    target.tvUsTittle3 = null;

    // Removing the listener drops the anonymous callback's hold on target before the stored view
    // is discarded. The view is non-null here because the constructor assigns it before it
    // returns.
    view2131296795.setOnClickListener(null);
    view2131296795 = null;

    // Cleared last, so the guard above trips on any later call.
    this.target = null;
  }
}
