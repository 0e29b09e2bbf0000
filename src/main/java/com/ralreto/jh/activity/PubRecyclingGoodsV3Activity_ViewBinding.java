/*
 * Connects views in an activity's inflated layout to that activity's fields and routes clicks on
 * seven of them to its onViewClicked method. The constructor looks up every id in source, checks
 * its type and stores it on target. For each clickable view it also keeps its own reference and
 * attaches a debouncing listener. unbind() undoes this: it nulls each field on target, detaches
 * each listener through the kept references, and drops target. It must therefore follow the
 * constructor and can run only once.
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

public class PubRecyclingGoodsV3Activity_ViewBinding<T extends PubRecyclingGoodsV3Activity> implements Unbinder {
  /**
   * Set by the constructor and cleared at the end of unbind(); unbind() checks it for null to
   * detect a second call.
   */
  protected T target;

  /**
   * This and the six View fields below keep the views that carry click listeners, so unbind() can
   * still detach those listeners after it has nulled the matching fields on target.
   */
  private View soldView;

  private View imageReturnLeftView;

  private View brandModelView;

  private View rlAddrView;

  private View btnPublishView;

  private View rlAddrRealView;

  private View contactServiceView;

  /**
   * Runs on the UI thread because it reads and changes views. Each findRequiredViewAsType call
   * fails with an exception naming the quoted field if the id is missing from source or has
   * another type, so the layout must hold every id used here.
   */
  @UiThread
  public PubRecyclingGoodsV3Activity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    target.headFinish = Utils.findRequiredViewAsType(source, R.id.head_finish, "field 'headFinish'", TextView.class);
    // Clickable views are fetched as a plain View first and then cast, because the same object is
    // needed twice: once as the typed field on target and once in soldView for unbinding.
    view = Utils.findRequiredView(source, R.id.sold, "field 'sold' and method 'onViewClicked'");
    target.sold = Utils.castView(view, R.id.sold, "field 'sold'", ImageView.class);
    soldView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one is
    // handled. All seven handlers call the same onViewClicked, so the only thing that differs
    // between the calls is the view passed in.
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
    imageReturnLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lvHeadReturn = Utils.findRequiredViewAsType(source, R.id.lv_head_return, "field 'lvHeadReturn'", LinearLayout.class);
    target.etReleasePawn = Utils.findRequiredViewAsType(source, R.id.et_release_pawn, "field 'etReleasePawn'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tvModel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.brand_model, "field 'brandModel' and method 'onViewClicked'");
    target.brandModel = Utils.castView(view, R.id.brand_model, "field 'brandModel'", RelativeLayout.class);
    brandModelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textView6 = Utils.findRequiredViewAsType(source, R.id.textView6, "field 'textView6'", TextView.class);
    target.rlCategoryCondition = Utils.findRequiredViewAsType(source, R.id.rl_category_condition, "field 'rlCategoryCondition'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_addr, "field 'rlAddr' and method 'onViewClicked'");
    target.rlAddr = Utils.castView(view, R.id.rl_addr, "field 'rlAddr'", RelativeLayout.class);
    rlAddrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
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
    view = Utils.findRequiredView(source, R.id.btn_publish, "field 'btnPublish' and method 'onViewClicked'");
    target.btnPublish = Utils.castView(view, R.id.btn_publish, "field 'btnPublish'", TextView.class);
    btnPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
    target.tvUsRecipient2 = Utils.findRequiredViewAsType(source, R.id.tv_us_recipient2, "field 'tvUsRecipient2'", TextView.class);
    target.nicknameConsignee2 = Utils.findRequiredViewAsType(source, R.id.nickname_consignee2, "field 'nicknameConsignee2'", TextView.class);
    target.buyerphoneOrder2 = Utils.findRequiredViewAsType(source, R.id.buyerphone_order2, "field 'buyerphoneOrder2'", TextView.class);
    target.addressOrder2 = Utils.findRequiredViewAsType(source, R.id.address_order2, "field 'addressOrder2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_addr_real, "field 'rlAddrReal' and method 'onViewClicked'");
    target.rlAddrReal = Utils.castView(view, R.id.rl_addr_real, "field 'rlAddrReal'", RelativeLayout.class);
    rlAddrRealView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is the last clickable view; like the other six, its listener is removed in unbind()
    // through the kept reference, here contactServiceView.
    view = Utils.findRequiredView(source, R.id.contact_service, "field 'contactService' and method 'onViewClicked'");
    target.contactService = Utils.castView(view, R.id.contact_service, "field 'contactService'", TextView.class);
    contactServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Subclasses that override this must call super so these bindings are cleared too.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Reads target into a local once; a null value means unbind() already ran, and a second call
    // throws instead of touching views again.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After these assignments the activity holds none of the bound views, and any of its code that
    // reads these fields after unbind() sees null.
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

    // Listeners are removed through the kept views, not the target fields, because those fields
    // are already null at this point; each kept reference is then dropped.
    soldView.setOnClickListener(null);
    soldView = null;
    imageReturnLeftView.setOnClickListener(null);
    imageReturnLeftView = null;
    brandModelView.setOnClickListener(null);
    brandModelView = null;
    rlAddrView.setOnClickListener(null);
    rlAddrView = null;
    btnPublishView.setOnClickListener(null);
    btnPublishView = null;
    rlAddrRealView.setOnClickListener(null);
    rlAddrRealView = null;
    contactServiceView.setOnClickListener(null);
    contactServiceView = null;

    // Clearing target last is what arms the null guard above for any later call.
    this.target = null;
  }
}
