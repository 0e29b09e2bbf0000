/*
 * Connects the views of an already inflated auction details layout to the fields of a
 * DetailsAuctionActivity and sends taps on its clickable views to the activity's onClick. The
 * constructor looks up each view by ID, casts it to the field's type and assigns it. For clickable
 * views it also keeps the view in a private field and attaches a debouncing listener. unbind later
 * reverses this: it nulls the activity's fields, detaches those listeners and drops the target, so
 * it can succeed only once per binding.
 */
package com.ralreto.jh.auction.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralreto.jh.R;

/**
 * T is bounded by DetailsAuctionActivity so a subclass can reuse this binding; every field written
 * here must be visible from this package.
 */
public class DetailsAuctionActivity_ViewBinding<T extends DetailsAuctionActivity> implements Unbinder {
  /**
   * Held from construction until unbind; a null here is what marks the binding as already cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can detach the listener set on this view; each view2131... field below
   * does the same for one clickable view.
   */
  private View view2131298252;

  private View view2131297106;

  private View view2131297364;

  private View view2131298239;

  private View view2131296768;

  private View view2131298131;

  private View view2131297394;

  private View view2131298817;

  private View view2131298818;

  private View view2131298754;

  private View view2131296525;

  private View view2131296524;

  /**
   * Must run on the UI thread once source holds the inflated layout. If a required ID is missing,
   * or the view has a different widget class, this throws IllegalStateException quoting the
   * description string, so a layout without R.id.share fails naming "field 'share' and method
   * 'onClick'".
   */
  @UiThread
  public DetailsAuctionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Scratch reference reused for each clickable view, so one lookup serves the cast, the stored
    // copy and the listener; it is separate from target.view, a field of the activity.
    View view;
    target.headFinish = Utils.findRequiredViewAsType(source, R.id.head_finish, "field 'headFinish'", TextView.class);
    target.sold = Utils.findRequiredViewAsType(source, R.id.sold, "field 'sold'", ImageView.class);
    // Clickable views are first found as a plain View and then cast, because the same instance
    // also gets the listener and is kept for unbind.
    view = Utils.findRequiredView(source, R.id.share, "field 'share' and method 'onClick'");
    target.share = Utils.castView(view, R.id.share, "field 'share'", ImageView.class);
    view2131298252 = view;
    // The debouncing listener drops a further click that arrives before the main thread re-enables
    // clicks, so a quick double tap reaches onClick once; every clickable view here calls the same
    // target.onClick, which gets only the tapped view p0 to tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.detele = Utils.findRequiredViewAsType(source, R.id.detele, "field 'detele'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.image_return_left, "field 'imageReturnLeft' and method 'onClick'");
    target.imageReturnLeft = Utils.castView(view, R.id.image_return_left, "field 'imageReturnLeft'", ImageView.class);
    view2131297106 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lvHeadReturn = Utils.findRequiredViewAsType(source, R.id.lv_head_return, "field 'lvHeadReturn'", LinearLayout.class);
    target.autionStatus = Utils.findRequiredViewAsType(source, R.id.aution_status, "field 'autionStatus'", TextView.class);
    target.tvAutionTime = Utils.findRequiredViewAsType(source, R.id.tv_aution_time, "field 'tvAutionTime'", TextView.class);
    target.tvAutionNumber = Utils.findRequiredViewAsType(source, R.id.tv_aution_number, "field 'tvAutionNumber'", TextView.class);
    target.tvAutionBidNum = Utils.findRequiredViewAsType(source, R.id.tv_aution_bidNum, "field 'tvAutionBidNum'", TextView.class);
    target.tvAutionLookerNum = Utils.findRequiredViewAsType(source, R.id.tv_aution_lookerNum, "field 'tvAutionLookerNum'", TextView.class);
    target.tvAutionTittle = Utils.findRequiredViewAsType(source, R.id.tv_aution_tittle, "field 'tvAutionTittle'", TextView.class);
    target.activityAuctionHone = Utils.findRequiredViewAsType(source, R.id.activity_auction_hone, "field 'activityAuctionHone'", RelativeLayout.class);
    target.tvStartPrice = Utils.findRequiredViewAsType(source, R.id.tv_startPrice, "field 'tvStartPrice'", TextView.class);
    // No type is given, so whatever View class the layout uses for R.id.line is accepted.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.llBidList = Utils.findRequiredViewAsType(source, R.id.ll_bid_list, "field 'llBidList'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_bid_help, "field 'llBidHelp' and method 'onClick'");
    target.llBidHelp = Utils.castView(view, R.id.ll_bid_help, "field 'llBidHelp'", LinearLayout.class);
    view2131297364 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.person_head2 = Utils.findRequiredViewAsType(source, R.id.person_head2, "field 'person_head2'", ImageView.class);
    target.nicknameSellgoods2 = Utils.findRequiredViewAsType(source, R.id.nickname_sellgoods2, "field 'nicknameSellgoods2'", TextView.class);
    target.timeSellgoods2 = Utils.findRequiredViewAsType(source, R.id.time_sellgoods2, "field 'timeSellgoods2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.send_message, "field 'sendMessage' and method 'onClick'");
    target.sendMessage = Utils.castView(view, R.id.send_message, "field 'sendMessage'", ImageView.class);
    view2131298239 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dianhua_details, "field 'dianhuaDetails' and method 'onClick'");
    target.dianhuaDetails = Utils.castView(view, R.id.dianhua_details, "field 'dianhuaDetails'", ImageView.class);
    view2131296768 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_send_message, "field 'rlSendMessage' and method 'onClick'");
    target.rlSendMessage = Utils.castView(view, R.id.rl_send_message, "field 'rlSendMessage'", RelativeLayout.class);
    view2131298131 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvGotoDetail = Utils.findRequiredViewAsType(source, R.id.tv_goto_detail, "field 'tvGotoDetail'", TextView.class);
    target.categorySellgoods = Utils.findRequiredViewAsType(source, R.id.category_sellgoods, "field 'categorySellgoods'", TextView.class);
    target.secondSellgoods = Utils.findRequiredViewAsType(source, R.id.second_sellgoods, "field 'secondSellgoods'", TextView.class);
    target.thirdSellgoods = Utils.findRequiredViewAsType(source, R.id.third_sellgoods, "field 'thirdSellgoods'", TextView.class);
    target.styleDetails = Utils.findRequiredViewAsType(source, R.id.style_details, "field 'styleDetails'", LinearLayout.class);
    target.tvConditionCode = Utils.findRequiredViewAsType(source, R.id.tv_condition_code, "field 'tvConditionCode'", TextView.class);
    target.tvConditionDesc = Utils.findRequiredViewAsType(source, R.id.tv_condition_desc, "field 'tvConditionDesc'", TextView.class);
    target.llGoodDescribe = Utils.findRequiredViewAsType(source, R.id.ll_good_describe, "field 'llGoodDescribe'", LinearLayout.class);
    target.activityDetailsAuction = Utils.findRequiredViewAsType(source, R.id.activity_details_auction, "field 'activityDetailsAuction'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_goto_sign_up, "field 'llGotoSignUp' and method 'onClick'");
    target.llGotoSignUp = Utils.castView(view, R.id.ll_goto_sign_up, "field 'llGotoSignUp'", LinearLayout.class);
    view2131297394 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    // Also untyped, so any View class at R.id.view is accepted.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    view = Utils.findRequiredView(source, R.id.tv_sign_up1, "field 'tvSignUp1' and method 'onClick'");
    target.tvSignUp1 = Utils.castView(view, R.id.tv_sign_up1, "field 'tvSignUp1'", TextView.class);
    view2131298817 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sign_up2, "field 'tvSignUp2' and method 'onClick'");
    target.tvSignUp2 = Utils.castView(view, R.id.tv_sign_up2, "field 'tvSignUp2'", TextView.class);
    view2131298818 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_not_pay_margin, "field 'tvNotPayMargin' and method 'onClick'");
    target.tvNotPayMargin = Utils.castView(view, R.id.tv_not_pay_margin, "field 'tvNotPayMargin'", TextView.class);
    view2131298754 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvUnderReview = Utils.findRequiredViewAsType(source, R.id.tv_under_review, "field 'tvUnderReview'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_test_bid, "field 'btnTestBid' and method 'onClick'");
    // btnTestBid must be a Button (or subclass) in the layout, or castView throws naming
    // 'btnTestBid'.
    target.btnTestBid = Utils.castView(view, R.id.btn_test_bid, "field 'btnTestBid'", Button.class);
    view2131296525 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvGoodsDesc = Utils.findRequiredViewAsType(source, R.id.tv_goods_desc, "field 'tvGoodsDesc'", TextView.class);
    target.tvAddPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_add_price1, "field 'tvAddPrice1'", TextView.class);
    target.tvMarginPrice = Utils.findRequiredViewAsType(source, R.id.tv_margin_price, "field 'tvMarginPrice'", TextView.class);
    target.tvGoodsTittle = Utils.findRequiredViewAsType(source, R.id.tv_goods_tittle, "field 'tvGoodsTittle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_test_audit, "field 'btnTestAudit' and method 'onClick'");
    target.btnTestAudit = Utils.castView(view, R.id.btn_test_audit, "field 'btnTestAudit'", Button.class);
    view2131296524 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvBidRecordNum = Utils.findRequiredViewAsType(source, R.id.tv_bidRecordNum, "field 'tvBidRecordNum'", TextView.class);
    // The layout must declare the support library SwipeRefreshLayout at this ID for the type check
    // to pass.
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.tvTimeOrPrompt = Utils.findRequiredViewAsType(source, R.id.tv_time_or_prompt, "field 'tvTimeOrPrompt'", TextView.class);
  }

  /**
   * Meant to be called once when the activity's views go away; a second call finds target null and
   * throws rather than repeating the work.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears each field the constructor assigned, so the activity stops holding views from a
    // layout that is being torn down.
    target.headFinish = null;
    target.sold = null;
    target.share = null;
    target.detele = null;
    target.imageReturnLeft = null;
    target.lvHeadReturn = null;
    target.autionStatus = null;
    target.tvAutionTime = null;
    target.tvAutionNumber = null;
    target.tvAutionBidNum = null;
    target.tvAutionLookerNum = null;
    target.tvAutionTittle = null;
    target.activityAuctionHone = null;
    target.tvStartPrice = null;
    target.line = null;
    target.llBidList = null;
    target.llBidHelp = null;
    target.person_head2 = null;
    target.nicknameSellgoods2 = null;
    target.timeSellgoods2 = null;
    target.sendMessage = null;
    target.dianhuaDetails = null;
    target.rlSendMessage = null;
    target.tvGotoDetail = null;
    target.categorySellgoods = null;
    target.secondSellgoods = null;
    target.thirdSellgoods = null;
    target.styleDetails = null;
    target.tvConditionCode = null;
    target.tvConditionDesc = null;
    target.llGoodDescribe = null;
    target.activityDetailsAuction = null;
    target.llGotoSignUp = null;
    target.tvHeadTitle = null;
    target.view = null;
    target.tvSignUp1 = null;
    target.tvSignUp2 = null;
    target.tvNotPayMargin = null;
    target.tvUnderReview = null;
    target.btnTestBid = null;
    target.tvGoodsDesc = null;
    target.tvAddPrice1 = null;
    target.tvMarginPrice = null;
    target.tvGoodsTittle = null;
    target.btnTestAudit = null;
    target.tvBidRecordNum = null;
    target.swipeLayout = null;
    target.tvTimeOrPrompt = null;

    // Each listener captures target, so removing it breaks the path from the view back to the
    // activity; nulling the field then drops this binding's own reference to the view.
    view2131298252.setOnClickListener(null);
    view2131298252 = null;
    view2131297106.setOnClickListener(null);
    view2131297106 = null;
    view2131297364.setOnClickListener(null);
    view2131297364 = null;
    view2131298239.setOnClickListener(null);
    view2131298239 = null;
    view2131296768.setOnClickListener(null);
    view2131296768 = null;
    view2131298131.setOnClickListener(null);
    view2131298131 = null;
    view2131297394.setOnClickListener(null);
    view2131297394 = null;
    view2131298817.setOnClickListener(null);
    view2131298817 = null;
    view2131298818.setOnClickListener(null);
    view2131298818 = null;
    view2131298754.setOnClickListener(null);
    view2131298754 = null;
    view2131296525.setOnClickListener(null);
    view2131296525 = null;
    view2131296524.setOnClickListener(null);
    view2131296524 = null;

    // Cleared last, after the local copy is no longer needed, so the null check above rejects any
    // later call.
    this.target = null;
  }
}
