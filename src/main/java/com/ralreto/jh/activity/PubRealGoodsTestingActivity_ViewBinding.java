/*
 * Connects one activity's inflated layout to that activity. The constructor looks up each required
 * view in source and stores it in the matching field of target. On eight views it also installs a
 * click listener that forwards to target.onViewClicked. unbind undoes all of this and clears
 * target, so it can succeed only once per binding object. The constructor runs on the UI thread
 * and needs the layout to be in source already; unbind must come after it.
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
 * Binds the views of one activity layout into the fields of target, and sends clicks on eight of
 * them to target.onViewClicked. Each click view is also kept in its own field here, so that unbind
 * can still detach its listener after target's fields are nulled.
 */
public class PubRealGoodsTestingActivity_ViewBinding<T extends PubRealGoodsTestingActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared as the last step of unbind. A null value here marks
   * bindings that are already cleared, and unbind checks for that first.
   */
  protected T target;

  /**
   * Holds the view found for R.id.sold only so that unbind can remove its listener. The other
   * fields named view followed by digits play the same role for the other click views, each paired
   * with the id it is assigned from in the constructor.
   */
  private View view2131298301;

  private View view2131297106;

  private View view2131296465;

  private View view2131298025;

  private View view2131298024;

  private View view2131296679;

  private View view2131296512;

  private View view2131299935;

  /**
   * Every lookup is required. If an id is absent from source, or the view found is not of the
   * named class, the ButterKnife Utils call throws IllegalStateException with the quoted
   * description in its message. Binding then stops partway, and the target fields assigned before
   * that point stay set.
   */
  @UiThread
  public PubRealGoodsTestingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Scratch variable reused for each click view. The view is found once, cast into target's
    // field, saved into its own field here, and then given a listener.
    View view;
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    target.headFinish = Utils.findRequiredViewAsType(source, R.id.head_finish, "field 'headFinish'", TextView.class);
    // Uses findRequiredView followed by castView rather than findRequiredViewAsType, because the
    // untyped View is also needed for the saved field and for the listener. The description names
    // both the field and the method, so a failed lookup reports both uses.
    view = Utils.findRequiredView(source, R.id.sold, "field 'sold' and method 'onViewClicked'");
    target.sold = Utils.castView(view, R.id.sold, "field 'sold'", ImageView.class);
    view2131298301 = view;
    // The debouncing listener drops a click that arrives before the previous debounced click has
    // been reset, which blocks rapid double taps. All eight views share one handler, so
    // onViewClicked must branch on the id of the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener captures the final constructor parameter rather than reading this.target.
        // Because of that, clicks are still forwarded to the same activity after this.target is
        // nulled, until unbind removes the listener itself.
        target.onViewClicked(p0);
      }
    });
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", ImageView.class);
    target.detele = Utils.findRequiredViewAsType(source, R.id.detele, "field 'detele'", ImageView.class);
    target.history = Utils.findRequiredViewAsType(source, R.id.history, "field 'history'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.image_return_left, "field 'imageReturnLeft' and method 'onViewClicked'");
    target.imageReturnLeft = Utils.castView(view, R.id.image_return_left, "field 'imageReturnLeft'", ImageView.class);
    view2131297106 = view;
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
    view2131296465 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textView6 = Utils.findRequiredViewAsType(source, R.id.textView6, "field 'textView6'", TextView.class);
    target.rlCategoryCondition = Utils.findRequiredViewAsType(source, R.id.rl_category_condition, "field 'rlCategoryCondition'", RelativeLayout.class);
    target.tvUsRecipient2 = Utils.findRequiredViewAsType(source, R.id.tv_us_recipient2, "field 'tvUsRecipient2'", TextView.class);
    target.nicknameConsignee2 = Utils.findRequiredViewAsType(source, R.id.nickname_consignee2, "field 'nicknameConsignee2'", TextView.class);
    target.buyerphoneOrder2 = Utils.findRequiredViewAsType(source, R.id.buyerphone_order2, "field 'buyerphoneOrder2'", TextView.class);
    target.addressOrder2 = Utils.findRequiredViewAsType(source, R.id.address_order2, "field 'addressOrder2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_addr_real, "field 'rlAddrReal' and method 'onViewClicked'");
    target.rlAddrReal = Utils.castView(view, R.id.rl_addr_real, "field 'rlAddrReal'", RelativeLayout.class);
    view2131298025 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_addr, "field 'rlAddr' and method 'onViewClicked'");
    target.rlAddr = Utils.castView(view, R.id.rl_addr, "field 'rlAddr'", RelativeLayout.class);
    view2131298024 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRecyclingNotice = Utils.findRequiredViewAsType(source, R.id.tv_recycling_notice, "field 'tvRecyclingNotice'", TextView.class);
    target.rlMoney = Utils.findRequiredViewAsType(source, R.id.rl_money, "field 'rlMoney'", RelativeLayout.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
    target.ivIconMoney = Utils.findRequiredViewAsType(source, R.id.iv_icon_money, "field 'ivIconMoney'", ImageView.class);
    target.rlRecyclingMoney = Utils.findRequiredViewAsType(source, R.id.rl_recycling_money, "field 'rlRecyclingMoney'", RelativeLayout.class);
    target.tvUsTittle1 = Utils.findRequiredViewAsType(source, R.id.tv_us_tittle1, "field 'tvUsTittle1'", TextView.class);
    target.tvUsRecipient1 = Utils.findRequiredViewAsType(source, R.id.tv_us_recipient1, "field 'tvUsRecipient1'", TextView.class);
    target.tvUsPhone1 = Utils.findRequiredViewAsType(source, R.id.tv_us_phone1, "field 'tvUsPhone1'", TextView.class);
    target.tvUsAddr1 = Utils.findRequiredViewAsType(source, R.id.tv_us_addr1, "field 'tvUsAddr1'", TextView.class);
    target.rlUsAddress2 = Utils.findRequiredViewAsType(source, R.id.rl_us_address2, "field 'rlUsAddress2'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.contact_service, "field 'contactService' and method 'onViewClicked'");
    target.contactService = Utils.castView(view, R.id.contact_service, "field 'contactService'", TextView.class);
    view2131296679 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_publish, "field 'btnPublish' and method 'onViewClicked'");
    target.btnPublish = Utils.castView(view, R.id.btn_publish, "field 'btnPublish'", TextView.class);
    view2131296512 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view gets a listener but no field in target, so only view2131299935 refers to it here.
    // For that reason target has nothing to null for it in unbind.
    view = Utils.findRequiredView(source, R.id.rl_addr_real_text, "method 'onViewClicked'");
    view2131299935 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * A second call throws IllegalStateException, because the last step of the first call set
   * this.target to null. target's view fields are nulled through a local copy of this.target.
   * Listeners are removed through this object's own view fields, which still hold the views after
   * target's fields are gone.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only fields assigned in the constructor are nulled. The view behind view2131299935 has no
    // target field and is handled only in the listener block below.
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
    target.tvUsRecipient2 = null;
    target.nicknameConsignee2 = null;
    target.buyerphoneOrder2 = null;
    target.addressOrder2 = null;
    target.rlAddrReal = null;
    target.rlAddr = null;
    target.tvRecyclingNotice = null;
    target.rlMoney = null;
    target.etPrice = null;
    target.ivIconMoney = null;
    target.rlRecyclingMoney = null;
    target.tvUsTittle1 = null;
    target.tvUsRecipient1 = null;
    target.tvUsPhone1 = null;
    target.tvUsAddr1 = null;
    target.rlUsAddress2 = null;
    target.contactService = null;
    target.btnPublish = null;

    // Each listener is set to null before its field is dropped. Otherwise the view would keep the
    // anonymous listener, which holds the captured target, and a later click would still call
    // onViewClicked on it.
    view2131298301.setOnClickListener(null);
    view2131298301 = null;
    view2131297106.setOnClickListener(null);
    view2131297106 = null;
    view2131296465.setOnClickListener(null);
    view2131296465 = null;
    view2131298025.setOnClickListener(null);
    view2131298025 = null;
    view2131298024.setOnClickListener(null);
    view2131298024 = null;
    view2131296679.setOnClickListener(null);
    view2131296679 = null;
    view2131296512.setOnClickListener(null);
    view2131296512 = null;
    view2131299935.setOnClickListener(null);
    view2131299935 = null;

    // Clearing target last releases this object's reference to the activity and arms the
    // already-cleared check at the top of unbind.
    this.target = null;
  }
}
