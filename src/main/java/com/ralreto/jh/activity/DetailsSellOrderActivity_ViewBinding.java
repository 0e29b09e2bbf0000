/*
 * Connects a DetailsSellOrderActivity to the views of its layout, and later disconnects them. The
 * constructor looks up every view by resource ID under a given root, casts it to the type of the
 * matching field on the target, and stores it there. Nine of those views also get click listeners,
 * and all nine forward to the target's single onClick method. The private fields keep those nine
 * clickable views so unbind can detach their listeners. The constructor runs first and unbind may
 * run at most once: it clears the target's fields, detaches the listeners and drops the target, so
 * a second call throws.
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
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralreto.jh.R;

/**
 * The type parameter T lets one binding fill the fields of DetailsSellOrderActivity or any
 * subclass. Every assignment goes through target and needs only the fields and the onClick method
 * declared there.
 */
public class DetailsSellOrderActivity_ViewBinding<T extends DetailsSellOrderActivity> implements Unbinder {
  /**
   * Holds the activity being filled. It is non-null from construction until unbind sets it to
   * null, and that null is the marker that the bindings were already cleared. It is protected so a
   * subclass binding can reach it.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener from this view and release it. The same
   * pattern holds for the eight View fields below.
   */
  private View lvHeadReturnView;

  private View sendMessageView;

  private View callPhoneView;

  private View contactCustomer2View;

  private View emergencyPhoneView;

  private View rlOrder4View;

  private View phoneCallView;

  private View sendMessage2View;

  private View callPhone2View;

  @UiThread
  public DetailsSellOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // A scratch variable reused for each clickable view, so one lookup result can be cast into a
    // target field and also kept in its own private field.
    View view;
    // Plain fields are looked up and cast in one call. The description text only appears in the
    // error message, when the ID is missing or the type does not match.
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    target.headFinish = Utils.findRequiredViewAsType(source, R.id.head_finish, "field 'headFinish'", TextView.class);
    target.sold = Utils.findRequiredViewAsType(source, R.id.sold, "field 'sold'", ImageView.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", ImageView.class);
    target.detele = Utils.findRequiredViewAsType(source, R.id.detele, "field 'detele'", ImageView.class);
    target.history = Utils.findRequiredViewAsType(source, R.id.history, "field 'history'", ImageView.class);
    target.imageReturnLeft = Utils.findRequiredViewAsType(source, R.id.image_return_left, "field 'imageReturnLeft'", ImageView.class);
    // Clickable views take two steps. The raw View is found first so that the same instance can
    // receive the listener, and only then is it cast for the target field. The description names
    // both the field and the method because a failure breaks both bindings.
    view = Utils.findRequiredView(source, R.id.lv_head_return, "field 'lvHeadReturn' and method 'onClick'");
    target.lvHeadReturn = Utils.castView(view, R.id.lv_head_return, "field 'lvHeadReturn'", LinearLayout.class);
    lvHeadReturnView = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives while an earlier click is
    // still pending, until its reset is posted back to the main thread. This keeps a double tap
    // from calling onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed through unchanged. Because all nine views reach the same
        // method, the target's onClick must tell them apart, for example by view ID.
        target.onClick(clicked);
      }
    });
    target.kefuHead = Utils.findRequiredViewAsType(source, R.id.kefu_head, "field 'kefuHead'", ImageView.class);
    target.customerPrompt = Utils.findRequiredViewAsType(source, R.id.customer_prompt, "field 'customerPrompt'", TextView.class);
    // The same find, cast, remember and listen sequence as above. Each clickable view needs its
    // own private field so that unbind can find it again.
    view = Utils.findRequiredView(source, R.id.send_message, "field 'sendMessage' and method 'onClick'");
    target.sendMessage = Utils.castView(view, R.id.send_message, "field 'sendMessage'", ImageView.class);
    sendMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.call_phone, "field 'callPhone' and method 'onClick'");
    target.callPhone = Utils.castView(view, R.id.call_phone, "field 'callPhone'", ImageView.class);
    callPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvEmergency = Utils.findRequiredViewAsType(source, R.id.tv_emergency, "field 'tvEmergency'", TextView.class);
    view = Utils.findRequiredView(source, R.id.contact_customer2, "field 'contactCustomer2' and method 'onClick'");
    target.contactCustomer2 = Utils.castView(view, R.id.contact_customer2, "field 'contactCustomer2'", TextView.class);
    contactCustomer2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.emergency_phone, "field 'emergencyPhone' and method 'onClick'");
    target.emergencyPhone = Utils.castView(view, R.id.emergency_phone, "field 'emergencyPhone'", LinearLayout.class);
    emergencyPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Layout containers such as this RelativeLayout are bound like any other view. The declared
    // class only has to be a supertype of the actual view found at that ID.
    target.serviceTip = Utils.findRequiredViewAsType(source, R.id.service_tip, "field 'serviceTip'", RelativeLayout.class);
    target.goodsOrder = Utils.findRequiredViewAsType(source, R.id.goods_order, "field 'goodsOrder'", ImageView.class);
    target.titleOrder = Utils.findRequiredViewAsType(source, R.id.title_order, "field 'titleOrder'", TextView.class);
    target.contentOrder = Utils.findRequiredViewAsType(source, R.id.content_order, "field 'contentOrder'", TextView.class);
    target.priceOrder = Utils.findRequiredViewAsType(source, R.id.price_order, "field 'priceOrder'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_order4, "field 'rlOrder4' and method 'onClick'");
    target.rlOrder4 = Utils.castView(view, R.id.rl_order4, "field 'rlOrder4'", RelativeLayout.class);
    rlOrder4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.shifujine = Utils.findRequiredViewAsType(source, R.id.shifujine, "field 'shifujine'", TextView.class);
    target.fukuanMan = Utils.findRequiredViewAsType(source, R.id.fukuan_man, "field 'fukuanMan'", TextView.class);
    target.headSellorder = Utils.findRequiredViewAsType(source, R.id.head_sellorder, "field 'headSellorder'", ImageView.class);
    target.nameSellorder = Utils.findRequiredViewAsType(source, R.id.name_sellorder, "field 'nameSellorder'", TextView.class);
    target.orderSerialnumber = Utils.findRequiredViewAsType(source, R.id.order_serialnumber, "field 'orderSerialnumber'", TextView.class);
    target.orderTime = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'orderTime'", TextView.class);
    target.orderTimePay = Utils.findRequiredViewAsType(source, R.id.order_time_pay, "field 'orderTimePay'", TextView.class);
    target.llPlaceorderPay2 = Utils.findRequiredViewAsType(source, R.id.ll_placeorder_pay2, "field 'llPlaceorderPay2'", LinearLayout.class);
    target.llSellorder = Utils.findRequiredViewAsType(source, R.id.ll_sellorder, "field 'llSellorder'", LinearLayout.class);
    target.shouhuoren = Utils.findRequiredViewAsType(source, R.id.shouhuoren, "field 'shouhuoren'", TextView.class);
    target.nicknameOrder = Utils.findRequiredViewAsType(source, R.id.nickname_order, "field 'nicknameOrder'", TextView.class);
    view = Utils.findRequiredView(source, R.id.phone_call, "field 'phoneCall' and method 'onClick'");
    target.phoneCall = Utils.castView(view, R.id.phone_call, "field 'phoneCall'", ImageView.class);
    phoneCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.phoneOrder = Utils.findRequiredViewAsType(source, R.id.phone_order, "field 'phoneOrder'", TextView.class);
    target.consignee = Utils.findRequiredViewAsType(source, R.id.consignee, "field 'consignee'", RelativeLayout.class);
    target.addressOrder = Utils.findRequiredViewAsType(source, R.id.address_order, "field 'addressOrder'", TextView.class);
    target.llOrder1 = Utils.findRequiredViewAsType(source, R.id.ll_order1, "field 'llOrder1'", LinearLayout.class);
    target.buyerMessage = Utils.findRequiredViewAsType(source, R.id.buyer_message, "field 'buyerMessage'", TextView.class);
    target.llBuyerMessage = Utils.findRequiredViewAsType(source, R.id.ll_buyer_message, "field 'llBuyerMessage'", LinearLayout.class);
    target.companyInformation = Utils.findRequiredViewAsType(source, R.id.company_information, "field 'companyInformation'", TextView.class);
    target.courierNumber = Utils.findRequiredViewAsType(source, R.id.courier_number, "field 'courierNumber'", TextView.class);
    // Both logistics inputs are bound as EditText, so the layout must hold editable text views at
    // these two IDs or the cast throws.
    target.logisticsCompany = Utils.findRequiredViewAsType(source, R.id.logistics_company, "field 'logisticsCompany'", EditText.class);
    target.logisticsNumber = Utils.findRequiredViewAsType(source, R.id.logistics_number, "field 'logisticsNumber'", EditText.class);
    target.llAllOrder = Utils.findRequiredViewAsType(source, R.id.ll_all_order, "field 'llAllOrder'", LinearLayout.class);
    target.tvDealtype = Utils.findRequiredViewAsType(source, R.id.tv_dealtype, "field 'tvDealtype'", TextView.class);
    target.moneySellorder = Utils.findRequiredViewAsType(source, R.id.money_sellorder, "field 'moneySellorder'", TextView.class);
    target.editOrderPrice = Utils.findRequiredViewAsType(source, R.id.edit_order_price, "field 'editOrderPrice'", TextView.class);
    target.actualPrice = Utils.findRequiredViewAsType(source, R.id.actual_price, "field 'actualPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.send_message2, "field 'sendMessage2' and method 'onClick'");
    target.sendMessage2 = Utils.castView(view, R.id.send_message2, "field 'sendMessage2'", ImageView.class);
    sendMessage2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.call_phone2, "field 'callPhone2' and method 'onClick'");
    target.callPhone2 = Utils.castView(view, R.id.call_phone2, "field 'callPhone2'", ImageView.class);
    callPhone2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvPrompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tvPrompt'", TextView.class);
    target.deliveryTime = Utils.findRequiredViewAsType(source, R.id.delivery_time, "field 'deliveryTime'", TextView.class);
    target.confirmTime = Utils.findRequiredViewAsType(source, R.id.confirm_time, "field 'confirmTime'", TextView.class);
    target.sureTime = Utils.findRequiredViewAsType(source, R.id.sure_time, "field 'sureTime'", LinearLayout.class);
    target.llInformation = Utils.findRequiredViewAsType(source, R.id.ll_information, "field 'llInformation'", LinearLayout.class);
    target.tvSellerStatus1 = Utils.findRequiredViewAsType(source, R.id.tv_seller_status1, "field 'tvSellerStatus1'", TextView.class);
    target.tvLogistics1 = Utils.findRequiredViewAsType(source, R.id.tv_logistics1, "field 'tvLogistics1'", TextView.class);
    target.tvLogisticsTime1 = Utils.findRequiredViewAsType(source, R.id.tv_logistics_time1, "field 'tvLogisticsTime1'", TextView.class);
    target.llLogisticsInformation1 = Utils.findRequiredViewAsType(source, R.id.ll_logistics_information1, "field 'llLogisticsInformation1'", LinearLayout.class);
    target.tvSellerStatus2 = Utils.findRequiredViewAsType(source, R.id.tv_seller_status2, "field 'tvSellerStatus2'", TextView.class);
    target.tvLogistics2 = Utils.findRequiredViewAsType(source, R.id.tv_logistics2, "field 'tvLogistics2'", TextView.class);
    target.tvLogisticsTime2 = Utils.findRequiredViewAsType(source, R.id.tv_logistics_time2, "field 'tvLogisticsTime2'", TextView.class);
    target.llLogisticsInformation2 = Utils.findRequiredViewAsType(source, R.id.ll_logistics_information2, "field 'llLogisticsInformation2'", LinearLayout.class);
    target.tvIdentificationStatus = Utils.findRequiredViewAsType(source, R.id.tv_identification_status, "field 'tvIdentificationStatus'", TextView.class);
    target.logisticsOrder = Utils.findRequiredViewAsType(source, R.id.logistics_order, "field 'logisticsOrder'", LinearLayout.class);
    // The last binding. Once the constructor returns, every field assigned above refers to a view
    // under source until unbind runs.
    target.sureDatailsOrder = Utils.findRequiredViewAsType(source, R.id.sure_datails_order, "field 'sureDatailsOrder'", Button.class);
  }

  /**
   * Marked CallSuper, so a subclass that overrides unbind must call this version. Otherwise the
   * fields and listeners set here stay attached.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Read once into a local so that the null check and all the clearing below act on the same
    // instance.
    T target = this.target;
    // This check comes first. On a second call the listener fields are already null, so without
    // this throw the setOnClickListener calls below would fail with a NullPointerException instead
    // of this clear message.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing every view field lets the old view tree be garbage collected even if the activity
    // object lives on. Any read of these fields after unbind yields null.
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
    target.goodsOrder = null;
    target.titleOrder = null;
    target.contentOrder = null;
    target.priceOrder = null;
    target.rlOrder4 = null;
    target.shifujine = null;
    target.fukuanMan = null;
    target.headSellorder = null;
    target.nameSellorder = null;
    target.orderSerialnumber = null;
    target.orderTime = null;
    target.orderTimePay = null;
    target.llPlaceorderPay2 = null;
    target.llSellorder = null;
    target.shouhuoren = null;
    target.nicknameOrder = null;
    target.phoneCall = null;
    target.phoneOrder = null;
    target.consignee = null;
    target.addressOrder = null;
    target.llOrder1 = null;
    target.buyerMessage = null;
    target.llBuyerMessage = null;
    target.companyInformation = null;
    target.courierNumber = null;
    target.logisticsCompany = null;
    target.logisticsNumber = null;
    target.llAllOrder = null;
    target.tvDealtype = null;
    target.moneySellorder = null;
    target.editOrderPrice = null;
    target.actualPrice = null;
    target.sendMessage2 = null;
    target.callPhone2 = null;
    target.tvPrompt = null;
    target.deliveryTime = null;
    target.confirmTime = null;
    target.sureTime = null;
    target.llInformation = null;
    target.tvSellerStatus1 = null;
    target.tvLogistics1 = null;
    target.tvLogisticsTime1 = null;
    target.llLogisticsInformation1 = null;
    target.tvSellerStatus2 = null;
    target.tvLogistics2 = null;
    target.tvLogisticsTime2 = null;
    target.llLogisticsInformation2 = null;
    target.tvIdentificationStatus = null;
    target.logisticsOrder = null;
    target.sureDatailsOrder = null;

    // Each anonymous listener captured target, so removing it breaks the reference from the view
    // back to the activity. The private reference to the view is then dropped as well.
    lvHeadReturnView.setOnClickListener(null);
    lvHeadReturnView = null;
    sendMessageView.setOnClickListener(null);
    sendMessageView = null;
    callPhoneView.setOnClickListener(null);
    callPhoneView = null;
    contactCustomer2View.setOnClickListener(null);
    contactCustomer2View = null;
    emergencyPhoneView.setOnClickListener(null);
    emergencyPhoneView = null;
    rlOrder4View.setOnClickListener(null);
    rlOrder4View = null;
    phoneCallView.setOnClickListener(null);
    phoneCallView = null;
    sendMessage2View.setOnClickListener(null);
    sendMessage2View = null;
    callPhone2View.setOnClickListener(null);
    callPhone2View = null;

    // Nulling target last marks this binding as cleared, which is what makes the guard at the top
    // throw on any later call.
    this.target = null;
  }
}
