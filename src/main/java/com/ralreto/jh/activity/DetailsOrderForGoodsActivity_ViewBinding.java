/*
 * Binds the order-details screen's views to the fields of a DetailsOrderForGoodsActivity or a
 * subclass of it, and sends clicks from three of those views to its onViewClicked. The constructor
 * looks up each view by resource id inside the given source view and assigns it directly into a
 * target field. unbind reverses this: it nulls those fields, detaches the three listeners and
 * drops the target. The target reference and the three kept views are the state the two methods
 * share, so unbind must come after the constructor and can run only once.
 */
package com.ralreto.jh.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralreto.jh.R;

/**
 * The type bound lets one binding serve the activity and its subclasses, and the target's fields
 * and onViewClicked are reached through it directly.
 */
public class DetailsOrderForGoodsActivity_ViewBinding<T extends DetailsOrderForGoodsActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared to null at the end of unbind; unbind treats a null here as
   * a second call.
   */
  protected T target;

  /**
   * Keeps the view that received a click listener so unbind can still reach it to remove the
   * listener after the matching activity field has been nulled.
   */
  private View view2131297106;

  /**
   * Same role as the field above, for the view looked up with R.id.llconnectServer.
   */
  private View view2131297451;

  /**
   * Same role, for the view looked up with R.id.llTelServer.
   */
  private View view2131297357;

  /**
   * Must run on the UI thread because it touches views and sets listeners. A missing id, or a view
   * of the wrong class, makes ButterKnife's Utils throw with the quoted field text in the message,
   * so a layout edit that drops one of these ids fails here rather than later.
   */
  @UiThread
  public DetailsOrderForGoodsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each of the three clickable views: each is first fetched untyped, then cast for
    // the field, and the same object gets the listener.
    View view;
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    target.headFinish = Utils.findRequiredViewAsType(source, R.id.head_finish, "field 'headFinish'", TextView.class);
    target.sold = Utils.findRequiredViewAsType(source, R.id.sold, "field 'sold'", ImageView.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", ImageView.class);
    target.detele = Utils.findRequiredViewAsType(source, R.id.detele, "field 'detele'", ImageView.class);
    target.history = Utils.findRequiredViewAsType(source, R.id.history, "field 'history'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.image_return_left, "field 'imageReturnLeft' and method 'onViewClicked'");
    target.imageReturnLeft = Utils.castView(view, R.id.image_return_left, "field 'imageReturnLeft'", ImageView.class);
    view2131297106 = view;
    // DebouncingOnClickListener filters rapid repeat taps before calling doClick. All three views
    // share one handler, so the clicked view is passed on and onViewClicked can tell them apart by
    // id. target is final so these anonymous listeners can capture it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a handler are plain typed lookups and are not kept by the binding.
    target.lvHeadReturn = Utils.findRequiredViewAsType(source, R.id.lv_head_return, "field 'lvHeadReturn'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.llconnectServer, "field 'llconnectServer' and method 'onViewClicked'");
    target.llconnectServer = Utils.castView(view, R.id.llconnectServer, "field 'llconnectServer'", LinearLayout.class);
    view2131297451 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llTelServer, "field 'llTelServer' and method 'onViewClicked'");
    target.llTelServer = Utils.castView(view, R.id.llTelServer, "field 'llTelServer'", LinearLayout.class);
    view2131297357 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tvOrderId, "field 'tvOrderId'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tvOrderTime, "field 'tvOrderTime'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tvGoodsPrice, "field 'tvGoodsPrice'", TextView.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tvCoupon, "field 'tvCoupon'", TextView.class);
    target.tvReulstPrice = Utils.findRequiredViewAsType(source, R.id.tvReulstPrice, "field 'tvReulstPrice'", TextView.class);
    target.tvReulstPriceValue = Utils.findRequiredViewAsType(source, R.id.tvReulstPriceValue, "field 'tvReulstPriceValue'", TextView.class);
    target.tvAddrName = Utils.findRequiredViewAsType(source, R.id.tvAddrName, "field 'tvAddrName'", TextView.class);
    target.tvAddrPhone = Utils.findRequiredViewAsType(source, R.id.tvAddrPhone, "field 'tvAddrPhone'", TextView.class);
    target.tvDrtailsAddr = Utils.findRequiredViewAsType(source, R.id.tvDrtailsAddr, "field 'tvDrtailsAddr'", TextView.class);
    target.rlOrderGoods = Utils.findRequiredViewAsType(source, R.id.rlOrderGoods, "field 'rlOrderGoods'", RecyclerView.class);
    target.contactSeller = Utils.findRequiredViewAsType(source, R.id.contact_seller, "field 'contactSeller'", Button.class);
    target.cancelOrder = Utils.findRequiredViewAsType(source, R.id.cancel_order, "field 'cancelOrder'", Button.class);
    target.remainTimeOrder = Utils.findRequiredViewAsType(source, R.id.remainTime_order, "field 'remainTimeOrder'", Button.class);
    target.llDetailsorder = Utils.findRequiredViewAsType(source, R.id.ll_detailsorder, "field 'llDetailsorder'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // On a second call target is already null, so this throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvHeadTitle = null;
    target.headFinish = null;
    target.sold = null;
    target.share = null;
    target.detele = null;
    target.history = null;
    target.imageReturnLeft = null;
    target.lvHeadReturn = null;
    target.llconnectServer = null;
    target.llTelServer = null;
    target.tvOrderId = null;
    target.tvOrderTime = null;
    target.tvGoodsPrice = null;
    target.tvCoupon = null;
    target.tvReulstPrice = null;
    target.tvReulstPriceValue = null;
    target.tvAddrName = null;
    target.tvAddrPhone = null;
    target.tvDrtailsAddr = null;
    target.rlOrderGoods = null;
    target.contactSeller = null;
    target.cancelOrder = null;
    target.remainTimeOrder = null;
    target.llDetailsorder = null;

    // Clearing the listeners removes the anonymous objects that capture target, so the views stop
    // keeping the activity reachable. Each kept view must be non-null at this point, which holds
    // only after a finished constructor.
    view2131297106.setOnClickListener(null);
    view2131297106 = null;
    view2131297451.setOnClickListener(null);
    view2131297451 = null;
    view2131297357.setOnClickListener(null);
    view2131297357 = null;

    // Nulled last because the field clears above go through the local copy; from now on the check
    // at the top trips on any later call.
    this.target = null;
  }
}
