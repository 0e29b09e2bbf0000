/*
 * Binds the recycling-details screen's views to the fields of a DetailsRecyclingActivity or a
 * subclass of it, and sends clicks on two of them, the sold icon and the return arrow, to
 * onViewClicked. The constructor finds every view by id inside source and stores it in the target.
 * unbind nulls those fields, detaches both listeners and drops the target. The target field and
 * the two kept views carry state from one method to the other, so unbind works only once and only
 * after a finished constructor.
 */
package com.ralreto.jh.activity;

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

/**
 * Bound to the activity type so the target's view fields and onViewClicked can be reached
 * directly.
 */
public class DetailsRecyclingActivity_ViewBinding<T extends DetailsRecyclingActivity> implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses a null here to refuse a second call.
   */
  protected T target;

  /**
   * Keeps the sold view so unbind can remove its listener after the target's own field has been
   * nulled.
   */
  private View view2131298301;

  /**
   * Same role, for the return-arrow view.
   */
  private View view2131297106;

  /**
   * Runs on the UI thread. A missing id, or a view of another class, makes Utils throw an
   * IllegalStateException naming the quoted field, so a layout edit that drops any of these ids
   * fails at bind time.
   */
  @UiThread
  public DetailsRecyclingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    target.headFinish = Utils.findRequiredViewAsType(source, R.id.head_finish, "field 'headFinish'", TextView.class);
    // Views with a click handler are fetched untyped, kept, then cast for the field, so the same
    // object gets the listener.
    view = Utils.findRequiredView(source, R.id.sold, "field 'sold' and method 'onViewClicked'");
    target.sold = Utils.castView(view, R.id.sold, "field 'sold'", ImageView.class);
    view2131298301 = view;
    // Debouncing swallows rapid repeat taps. The clicked view is passed on so onViewClicked can
    // tell sold from the return arrow by id.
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
    view2131297106 = view;
    // In DetailsRecyclingActivity this listener is later replaced by the one initHead sets, which
    // also calls finish.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views are plain typed lookups with no listener, and the binding does not keep
    // them.
    target.lvHeadReturn = Utils.findRequiredViewAsType(source, R.id.lv_head_return, "field 'lvHeadReturn'", LinearLayout.class);
    target.tvUsTittle1 = Utils.findRequiredViewAsType(source, R.id.tv_us_tittle1, "field 'tvUsTittle1'", TextView.class);
    target.tvUsRecipient1 = Utils.findRequiredViewAsType(source, R.id.tv_us_recipient1, "field 'tvUsRecipient1'", TextView.class);
    target.tvUsPhone1 = Utils.findRequiredViewAsType(source, R.id.tv_us_phone1, "field 'tvUsPhone1'", TextView.class);
    target.tvUsAddr1 = Utils.findRequiredViewAsType(source, R.id.tv_us_addr1, "field 'tvUsAddr1'", TextView.class);
    target.rlUsAddress2 = Utils.findRequiredViewAsType(source, R.id.rl_us_address2, "field 'rlUsAddress2'", RelativeLayout.class);
    target.tvUsRecipient2 = Utils.findRequiredViewAsType(source, R.id.tv_us_recipient2, "field 'tvUsRecipient2'", TextView.class);
    target.nicknameConsignee2 = Utils.findRequiredViewAsType(source, R.id.nickname_consignee2, "field 'nicknameConsignee2'", TextView.class);
    target.buyerphoneOrder2 = Utils.findRequiredViewAsType(source, R.id.buyerphone_order2, "field 'buyerphoneOrder2'", TextView.class);
    target.addressOrder2 = Utils.findRequiredViewAsType(source, R.id.address_order2, "field 'addressOrder2'", TextView.class);
    target.rlAddrReal = Utils.findRequiredViewAsType(source, R.id.rl_addr_real, "field 'rlAddrReal'", RelativeLayout.class);
    target.tvNotice1 = Utils.findRequiredViewAsType(source, R.id.tv_notice1, "field 'tvNotice1'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvTittle = Utils.findRequiredViewAsType(source, R.id.tv_tittle, "field 'tvTittle'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvContent2 = Utils.findRequiredViewAsType(source, R.id.tv_content2, "field 'tvContent2'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvStatus1 = Utils.findRequiredViewAsType(source, R.id.tv_status1, "field 'tvStatus1'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.tvUpdateTime = Utils.findRequiredViewAsType(source, R.id.tv_update_time, "field 'tvUpdateTime'", TextView.class);
    target.tvPlatformReply = Utils.findRequiredViewAsType(source, R.id.tv_platformReply, "field 'tvPlatformReply'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a repeated call, because the first call nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvHeadTitle = null;
    target.headFinish = null;
    target.sold = null;
    target.share = null;
    target.detele = null;
    target.history = null;
    target.imageReturnLeft = null;
    target.lvHeadReturn = null;
    target.tvUsTittle1 = null;
    target.tvUsRecipient1 = null;
    target.tvUsPhone1 = null;
    target.tvUsAddr1 = null;
    target.rlUsAddress2 = null;
    target.tvUsRecipient2 = null;
    target.nicknameConsignee2 = null;
    target.buyerphoneOrder2 = null;
    target.addressOrder2 = null;
    target.rlAddrReal = null;
    target.tvNotice1 = null;
    target.ivIcon = null;
    target.tvTittle = null;
    target.tvStatus = null;
    target.tvDesc = null;
    target.tvPrice = null;
    target.tvContent2 = null;
    target.tvContent = null;
    target.tvStatus1 = null;
    target.tvCreateTime = null;
    target.tvUpdateTime = null;
    target.tvPlatformReply = null;

    // setOnClickListener(null) clears whatever listener the view holds at this moment, including
    // one the activity set after binding, and releases the listeners that capture target.
    view2131298301.setOnClickListener(null);
    view2131298301 = null;
    view2131297106.setOnClickListener(null);
    view2131297106 = null;

    // Done last so the field clears above go through the local copy; after this the guard trips on
    // any further call.
    this.target = null;
  }
}
