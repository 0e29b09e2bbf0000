/*
 * Binds SureOrderForCuringActivity's fields to views and clicks. The constructor finds each view
 * by id in source, casts it to the field's type and stores it on target, failing with the quoted
 * field description if a view is absent or of the wrong type. Seven clickable views also get a
 * debouncing listener that forwards to target.onViewClicked, and each is kept in its own field.
 * unbind nulls every target field, detaches those seven listeners and clears target, so a second
 * call throws.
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
 * T lets one binding serve the activity or any subclass of it.
 */
public class SureOrderForCuringActivity_ViewBinding<T extends SureOrderForCuringActivity> implements Unbinder {
  /**
   * Non-null while bindings are active; unbind sets it to null last.
   */
  protected T target;

  /**
   * Holds the image_return_left view so unbind can remove its listener.
   */
  private View view2131297106;

  /**
   * Holds the send_message view for listener removal in unbind.
   */
  private View view2131298239;

  /**
   * Holds the call_phone view for listener removal in unbind.
   */
  private View view2131296542;

  /**
   * Holds the rl_address view for listener removal in unbind.
   */
  private View view2131298026;

  /**
   * Holds the rl_order4 view for listener removal in unbind.
   */
  private View view2131298106;

  /**
   * Holds the cancel_order view for listener removal in unbind.
   */
  private View view2131296549;

  /**
   * Holds the remainTime_order view for listener removal in unbind.
   */
  private View view2131297941;

  @UiThread
  public SureOrderForCuringActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Scratch reference reused for each clickable view before it is cast and saved.
    View view;
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    target.headFinish = Utils.findRequiredViewAsType(source, R.id.head_finish, "field 'headFinish'", TextView.class);
    target.sold = Utils.findRequiredViewAsType(source, R.id.sold, "field 'sold'", ImageView.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", ImageView.class);
    target.detele = Utils.findRequiredViewAsType(source, R.id.detele, "field 'detele'", ImageView.class);
    target.history = Utils.findRequiredViewAsType(source, R.id.history, "field 'history'", ImageView.class);
    // Clickable views are found untyped first, then cast, so the same reference can be both stored
    // on target and kept for unbind.
    view = Utils.findRequiredView(source, R.id.image_return_left, "field 'imageReturnLeft' and method 'onViewClicked'");
    target.imageReturnLeft = Utils.castView(view, R.id.image_return_left, "field 'imageReturnLeft'", ImageView.class);
    view2131297106 = view;
    // DebouncingOnClickListener filters rapid repeated clicks, so a double tap reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Forwards the view so onViewClicked can switch on its id.
        target.onViewClicked(v);
      }
    });
    target.lvHeadReturn = Utils.findRequiredViewAsType(source, R.id.lv_head_return, "field 'lvHeadReturn'", LinearLayout.class);
    target.kefuHead = Utils.findRequiredViewAsType(source, R.id.kefu_head, "field 'kefuHead'", ImageView.class);
    target.customerPrompt = Utils.findRequiredViewAsType(source, R.id.customer_prompt, "field 'customerPrompt'", TextView.class);
    // send_message is wired the same way, with its description naming both the field and the
    // handler method.
    view = Utils.findRequiredView(source, R.id.send_message, "field 'sendMessage' and method 'onViewClicked'");
    target.sendMessage = Utils.castView(view, R.id.send_message, "field 'sendMessage'", ImageView.class);
    view2131298239 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // call_phone follows the same find, cast, store and listen sequence.
    view = Utils.findRequiredView(source, R.id.call_phone, "field 'callPhone' and method 'onViewClicked'");
    target.callPhone = Utils.castView(view, R.id.call_phone, "field 'callPhone'", ImageView.class);
    view2131296542 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.serviceTip = Utils.findRequiredViewAsType(source, R.id.service_tip, "field 'serviceTip'", RelativeLayout.class);
    target.tvUsTittle = Utils.findRequiredViewAsType(source, R.id.tv_us_tittle, "field 'tvUsTittle'", TextView.class);
    target.tvUsRecipient = Utils.findRequiredViewAsType(source, R.id.tv_us_recipient, "field 'tvUsRecipient'", TextView.class);
    target.tvUsPhone = Utils.findRequiredViewAsType(source, R.id.tv_us_phone, "field 'tvUsPhone'", TextView.class);
    target.tvUsAddr = Utils.findRequiredViewAsType(source, R.id.tv_us_addr, "field 'tvUsAddr'", TextView.class);
    target.rlUsAddress = Utils.findRequiredViewAsType(source, R.id.rl_us_address, "field 'rlUsAddress'", RelativeLayout.class);
    target.tvTittle = Utils.findRequiredViewAsType(source, R.id.tv_tittle, "field 'tvTittle'", TextView.class);
    target.tvRecipient = Utils.findRequiredViewAsType(source, R.id.tv_recipient, "field 'tvRecipient'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'tvAddr'", TextView.class);
    // rl_address is a RelativeLayout; its click opens address selection through onViewClicked.
    view = Utils.findRequiredView(source, R.id.rl_address, "field 'rlAddress' and method 'onViewClicked'");
    target.rlAddress = Utils.castView(view, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
    view2131298026 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.goodsOrder = Utils.findRequiredViewAsType(source, R.id.goods_order, "field 'goodsOrder'", ImageView.class);
    target.titleOrder = Utils.findRequiredViewAsType(source, R.id.title_order, "field 'titleOrder'", TextView.class);
    target.contentOrder = Utils.findRequiredViewAsType(source, R.id.content_order, "field 'contentOrder'", TextView.class);
    target.priceOrder = Utils.findRequiredViewAsType(source, R.id.price_order, "field 'priceOrder'", TextView.class);
    // rl_order4 gets the same forwarding listener as the other clickable views.
    view = Utils.findRequiredView(source, R.id.rl_order4, "field 'rlOrder4' and method 'onViewClicked'");
    target.rlOrder4 = Utils.castView(view, R.id.rl_order4, "field 'rlOrder4'", RelativeLayout.class);
    view2131298106 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llBuymessage = Utils.findRequiredViewAsType(source, R.id.ll_buymessage, "field 'llBuymessage'", LinearLayout.class);
    target.llDealtype = Utils.findRequiredViewAsType(source, R.id.ll_dealtype, "field 'llDealtype'", LinearLayout.class);
    target.tvGoodPrice = Utils.findRequiredViewAsType(source, R.id.tv_good_price, "field 'tvGoodPrice'", TextView.class);
    target.llGoodsPrice = Utils.findRequiredViewAsType(source, R.id.ll_goods_price, "field 'llGoodsPrice'", RelativeLayout.class);
    // view1 is stored as a plain View, so no cast is needed.
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.tvAllPrice = Utils.findRequiredViewAsType(source, R.id.tv_all_price, "field 'tvAllPrice'", TextView.class);
    // cancel_order is cast to Button and forwards clicks to onViewClicked.
    view = Utils.findRequiredView(source, R.id.cancel_order, "field 'cancelOrder' and method 'onViewClicked'");
    target.cancelOrder = Utils.castView(view, R.id.cancel_order, "field 'cancelOrder'", Button.class);
    view2131296549 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // remainTime_order is the last clickable view wired; its click goes to onViewClicked like the
    // others.
    view = Utils.findRequiredView(source, R.id.remainTime_order, "field 'remainTimeOrder' and method 'onViewClicked'");
    target.remainTimeOrder = Utils.castView(view, R.id.remainTime_order, "field 'remainTimeOrder'", Button.class);
    view2131297941 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvNoAddr = Utils.findRequiredViewAsType(source, R.id.tv_no_addr, "field 'tvNoAddr'", TextView.class);
    target.buymessage = Utils.findRequiredViewAsType(source, R.id.buymessage, "field 'buymessage'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the activity from keeping references to its views after unbinding.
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
    target.serviceTip = null;
    target.tvUsTittle = null;
    target.tvUsRecipient = null;
    target.tvUsPhone = null;
    target.tvUsAddr = null;
    target.rlUsAddress = null;
    target.tvTittle = null;
    target.tvRecipient = null;
    target.tvPhone = null;
    target.tvAddr = null;
    target.rlAddress = null;
    target.goodsOrder = null;
    target.titleOrder = null;
    target.contentOrder = null;
    target.priceOrder = null;
    target.rlOrder4 = null;
    target.llBuymessage = null;
    target.llDealtype = null;
    target.tvGoodPrice = null;
    target.llGoodsPrice = null;
    target.view1 = null;
    target.tvAllPrice = null;
    target.cancelOrder = null;
    target.remainTimeOrder = null;
    target.tvNoAddr = null;
    target.buymessage = null;

    // Each detach drops the anonymous listener, and with it the listener's captured reference to
    // target.
    view2131297106.setOnClickListener(null);
    view2131297106 = null;
    view2131298239.setOnClickListener(null);
    view2131298239 = null;
    view2131296542.setOnClickListener(null);
    view2131296542 = null;
    view2131298026.setOnClickListener(null);
    view2131298026 = null;
    view2131298106.setOnClickListener(null);
    view2131298106 = null;
    view2131296549.setOnClickListener(null);
    view2131296549 = null;
    view2131297941.setOnClickListener(null);
    view2131297941 = null;

    // Cleared last, so a repeated unbind hits the null check above.
    this.target = null;
  }
}
