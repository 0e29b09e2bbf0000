/*
 * Connects the views of a PubRecyclingGoodsActivity layout to that activity's fields, and routes
 * clicks on seven of them to the activity's single onViewClicked handler. The constructor looks up
 * each view in the source view by its R.id, casts it to the field's type and assigns it. For a
 * clickable view it also keeps a private reference so the listener can be removed later. unbind
 * reverses all of this. The target reference is the shared state: it is set in the constructor and
 * cleared at the end of unbind, so unbind works exactly once.
 */
package com.ralreto.jh.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
 * The bound T is PubRecyclingGoodsActivity or a subclass, so the binding can fill that activity's
 * fields and call its onViewClicked through the typed target.
 */
public class PubRecyclingGoodsActivity_ViewBinding<T extends PubRecyclingGoodsActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind completes; unbind treats a null value as the sign that
   * the bindings were already cleared.
   */
  protected T target;

  /**
   * This field and the six View fields below it hold the clickable views, because unbind needs
   * them to detach listeners after the matching target fields are already null.
   */
  private View view2131298301;

  private View view2131297106;

  private View view2131296465;

  private View view2131298024;

  private View view2131298025;

  private View view2131296512;

  private View view2131296679;

  @UiThread
  public PubRecyclingGoodsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // One scratch variable is reused for every clickable view. Each one is looked up untyped so
    // the same instance can be cast into the target field and also stored for unbind.
    View view;
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    target.headFinish = Utils.findRequiredViewAsType(source, R.id.head_finish, "field 'headFinish'", TextView.class);
    // The description string names both the field and the method, so a lookup error reports which
    // binding needed this view.
    view = Utils.findRequiredView(source, R.id.sold, "field 'sold' and method 'onViewClicked'");
    target.sold = Utils.castView(view, R.id.sold, "field 'sold'", ImageView.class);
    view2131298301 = view;
    // DebouncingOnClickListener filters rapid repeated clicks. The anonymous class captures
    // target, so the view holds a reference to the activity until unbind clears the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All seven clickable views call the same handler. It receives the clicked view so it can
        // tell them apart.
        target.onViewClicked(clickedView);
      }
    });
    // Views bound with findRequiredViewAsType get no listener and no stored reference, so unbind
    // only has to null them on the target.
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", ImageView.class);
    target.detele = Utils.findRequiredViewAsType(source, R.id.detele, "field 'detele'", ImageView.class);
    target.history = Utils.findRequiredViewAsType(source, R.id.history, "field 'history'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.image_return_left, "field 'imageReturnLeft' and method 'onViewClicked'");
    target.imageReturnLeft = Utils.castView(view, R.id.image_return_left, "field 'imageReturnLeft'", ImageView.class);
    view2131297106 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.lvHeadReturn = Utils.findRequiredViewAsType(source, R.id.lv_head_return, "field 'lvHeadReturn'", LinearLayout.class);
    target.etReleasePawn = Utils.findRequiredViewAsType(source, R.id.et_release_pawn, "field 'etReleasePawn'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tvModel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.brand_model, "field 'brandModel' and method 'onViewClicked'");
    target.brandModel = Utils.castView(view, R.id.brand_model, "field 'brandModel'", RelativeLayout.class);
    view2131296465 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.textView6 = Utils.findRequiredViewAsType(source, R.id.textView6, "field 'textView6'", TextView.class);
    target.rlCategoryCondition = Utils.findRequiredViewAsType(source, R.id.rl_category_condition, "field 'rlCategoryCondition'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_addr, "field 'rlAddr' and method 'onViewClicked'");
    target.rlAddr = Utils.castView(view, R.id.rl_addr, "field 'rlAddr'", RelativeLayout.class);
    view2131298024 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvRecyclingNotice = Utils.findRequiredViewAsType(source, R.id.tv_recycling_notice, "field 'tvRecyclingNotice'", TextView.class);
    target.rlMoney = Utils.findRequiredViewAsType(source, R.id.rl_money, "field 'rlMoney'", RelativeLayout.class);
    target.ivIconMoney = Utils.findRequiredViewAsType(source, R.id.iv_icon_money, "field 'ivIconMoney'", ImageView.class);
    target.rlRecyclingMoney = Utils.findRequiredViewAsType(source, R.id.rl_recycling_money, "field 'rlRecyclingMoney'", RelativeLayout.class);
    target.tvUsTittle1 = Utils.findRequiredViewAsType(source, R.id.tv_us_tittle1, "field 'tvUsTittle1'", TextView.class);
    target.tvUsRecipient1 = Utils.findRequiredViewAsType(source, R.id.tv_us_recipient1, "field 'tvUsRecipient1'", TextView.class);
    target.tvUsPhone1 = Utils.findRequiredViewAsType(source, R.id.tv_us_phone1, "field 'tvUsPhone1'", TextView.class);
    target.tvUsAddr1 = Utils.findRequiredViewAsType(source, R.id.tv_us_addr1, "field 'tvUsAddr1'", TextView.class);
    target.rlUsAddress2 = Utils.findRequiredViewAsType(source, R.id.rl_us_address2, "field 'rlUsAddress2'", RelativeLayout.class);
    // btnPublish is cast to TextView, so the layout element with this id must be a TextView or a
    // subclass of it; otherwise castView throws.
    view = Utils.findRequiredView(source, R.id.btn_publish, "field 'btnPublish' and method 'onViewClicked'");
    target.btnPublish = Utils.castView(view, R.id.btn_publish, "field 'btnPublish'", TextView.class);
    view2131296512 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
    target.tvUsRecipient2 = Utils.findRequiredViewAsType(source, R.id.tv_us_recipient2, "field 'tvUsRecipient2'", TextView.class);
    target.nicknameConsignee2 = Utils.findRequiredViewAsType(source, R.id.nickname_consignee2, "field 'nicknameConsignee2'", TextView.class);
    target.buyerphoneOrder2 = Utils.findRequiredViewAsType(source, R.id.buyerphone_order2, "field 'buyerphoneOrder2'", TextView.class);
    target.addressOrder2 = Utils.findRequiredViewAsType(source, R.id.address_order2, "field 'addressOrder2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_addr_real, "field 'rlAddrReal' and method 'onViewClicked'");
    target.rlAddrReal = Utils.castView(view, R.id.rl_addr_real, "field 'rlAddrReal'", RelativeLayout.class);
    view2131298025 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // This is the last lookup. Reordering these lookups changes which fields are already set if a
    // lookup throws.
    view = Utils.findRequiredView(source, R.id.contact_service, "field 'contactService' and method 'onViewClicked'");
    target.contactService = Utils.castView(view, R.id.contact_service, "field 'contactService'", TextView.class);
    view2131296679 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // The guard makes a second unbind call fail loudly instead of dereferencing null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The 32 bound fields on the activity are nulled so the activity stops holding views after
    // unbinding.
    target.tvHeadTitle = null;
    target.headFinish = null;
    target.sold = null;
    target.share = null;
    target.detele = null;
    target.history = null;
    target.imageReturnLeft = null;
    target.lvHeadReturn = null;
    target.etReleasePawn = null;
    target.recyclerView = null;
    target.tvModel = null;
    target.brandModel = null;
    target.textView6 = null;
    target.rlCategoryCondition = null;
    target.rlAddr = null;
    target.tvRecyclingNotice = null;
    target.rlMoney = null;
    target.ivIconMoney = null;
    target.rlRecyclingMoney = null;
    target.tvUsTittle1 = null;
    target.tvUsRecipient1 = null;
    target.tvUsPhone1 = null;
    target.tvUsAddr1 = null;
    target.rlUsAddress2 = null;
    target.btnPublish = null;
    target.etPrice = null;
    target.tvUsRecipient2 = null;
    target.nicknameConsignee2 = null;
    target.buyerphoneOrder2 = null;
    target.addressOrder2 = null;
    target.rlAddrReal = null;
    target.contactService = null;

    // Removing each listener drops the anonymous listener and with it the captured target. Each
    // stored view is then nulled, so the binding no longer holds those views either.
    view2131298301.setOnClickListener(null);
    view2131298301 = null;
    view2131297106.setOnClickListener(null);
    view2131297106 = null;
    view2131296465.setOnClickListener(null);
    view2131296465 = null;
    view2131298024.setOnClickListener(null);
    view2131298024 = null;
    view2131296512.setOnClickListener(null);
    view2131296512 = null;
    view2131298025.setOnClickListener(null);
    view2131298025 = null;
    view2131296679.setOnClickListener(null);
    view2131296679 = null;

    // Clearing target happens last, after every field and listener is released. Any later unbind
    // call then hits the IllegalStateException guard above.
    this.target = null;
  }
}
