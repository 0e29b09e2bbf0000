/*
 * Connects DetailsGoodsNew1WebActivity's views to its fields when constructed with the activity's
 * root view, and releases them in unbind, which can run only once. Nine views get a debouncing
 * click listener that passes the clicked view to onViewClicked(View), so that one method has to
 * tell them apart by id; the other views are only assigned. Each clickable view is also kept in a
 * private field, because unbind clears the activity's fields before it removes the listeners.
 */
package com.ralreto.jh.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.ralreto.jh.widget.BackPressWebView;
import com.ralreto.jh.widget.ListViewForScrollView;
import com.ralreto.jh.widget.MyScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralreto.jh.R;

/**
 * Binds DetailsGoodsNew1WebActivity's views by id. Each lookup is required and throws, naming the field, if the
 * view is missing or has another type.
 */
public class DetailsGoodsNew1WebActivity_ViewBinding<T extends DetailsGoodsNew1WebActivity> implements Unbinder {
  /**
   * The bound activity. It is set to null at the end of unbind, which marks the binding as
   * cleared.
   */
  protected T target;

  /**
   * The nine fields from here on hold the clickable views only for unbind; the activity reads its
   * own fields.
   */
  private View ivBtnReturnView;

  private View rlShareView;

  private View rlFollowGoodsView;

  private View rlServiceView;

  private View ivBtnShareView;

  private View tvBtnBuyNowView;

  private View ivIconHeaderView;

  private View rlConnectSellerView;

  private View ivBtnTopShareView;

  @UiThread
  public DetailsGoodsNew1WebActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Looks the view up without a cast first, so the same reference can be cast into the field and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.iv_btn_return, "field 'ivBtnReturn' and method 'onViewClicked'");
    target.ivBtnReturn = Utils.castView(view, R.id.iv_btn_return, "field 'ivBtnReturn'", ImageView.class);
    ivBtnReturnView = view;
    // Debouncing drops a click that arrives before the main thread runs its next posted task, so a
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // A non-clickable view is looked up and cast in one step, with no listener and no kept
    // reference.
    target.tvHead = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'tvHead'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_btn_top_share, "field 'ivBtnTopShare' and method 'onViewClicked'");
    target.ivBtnTopShare = Utils.castView(view, R.id.iv_btn_top_share, "field 'ivBtnTopShare'", ImageView.class);
    ivBtnTopShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_icon_header, "field 'ivIconHeader' and method 'onViewClicked'");
    target.ivIconHeader = Utils.castView(view, R.id.iv_icon_header, "field 'ivIconHeader'", ImageView.class);
    ivIconHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.firstComments = Utils.findRequiredViewAsType(source, R.id.first_comments, "field 'firstComments'", RelativeLayout.class);
    target.tvCommentsTittle = Utils.findRequiredViewAsType(source, R.id.tv_comments_tittle, "field 'tvCommentsTittle'", TextView.class);
    // The field is typed as the app's BackPressWebView, so a plain WebView under this id would
    // fail the cast.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", BackPressWebView.class);
    view = Utils.findRequiredView(source, R.id.tv_btn_buy_now, "field 'tvBtnBuyNow' and method 'onViewClicked'");
    target.tvBtnBuyNow = Utils.castView(view, R.id.tv_btn_buy_now, "field 'tvBtnBuyNow'", TextView.class);
    tvBtnBuyNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The list and the scroll container are only assigned here and get no listener.
    target.lvDetailSellgoods = Utils.findRequiredViewAsType(source, R.id.lv_detail_sellgoods, "field 'lvDetailSellgoods'", ListViewForScrollView.class);
    target.myScrollView = Utils.findRequiredViewAsType(source, R.id.myScrollView, "field 'myScrollView'", MyScrollView.class);
    // The same lookup, cast, keep and listen pattern repeats for each clickable view, and each one
    // is kept in its own private field.
    view = Utils.findRequiredView(source, R.id.rlFollowGoods, "field 'rlFollowGoods' and method 'onViewClicked'");
    target.rlFollowGoods = Utils.castView(view, R.id.rlFollowGoods, "field 'rlFollowGoods'", RelativeLayout.class);
    rlFollowGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_share, "field 'rlShare' and method 'onViewClicked'");
    target.rlShare = Utils.castView(view, R.id.rl_share, "field 'rlShare'", RelativeLayout.class);
    rlShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_btn_share, "field 'ivBtnShare' and method 'onViewClicked'");
    target.ivBtnShare = Utils.castView(view, R.id.iv_btn_share, "field 'ivBtnShare'", ImageView.class);
    ivBtnShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_service, "field 'rlService' and method 'onViewClicked'");
    target.rlService = Utils.castView(view, R.id.rl_service, "field 'rlService'", RelativeLayout.class);
    rlServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These two icons get no listener; clicks are bound only on rlService and rlFollowGoods.
    target.ivBtnService = Utils.findRequiredViewAsType(source, R.id.iv_btn_service, "field 'ivBtnService'", ImageView.class);
    target.ivFollowGoods = Utils.findRequiredViewAsType(source, R.id.ivFollowGoods, "field 'ivFollowGoods'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_connect_seller, "field 'rlConnectSeller' and method 'onViewClicked'");
    target.rlConnectSeller = Utils.castView(view, R.id.rl_connect_seller, "field 'rlConnectSeller'", RelativeLayout.class);
    rlConnectSellerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws rather than failing on views that were already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // All seventeen view fields are cleared so the activity keeps no views from this binding.
    target.ivBtnReturn = null;
    target.tvHead = null;
    target.ivBtnTopShare = null;
    target.ivIconHeader = null;
    target.firstComments = null;
    target.tvCommentsTittle = null;
    target.webview = null;
    target.tvBtnBuyNow = null;
    target.lvDetailSellgoods = null;
    target.myScrollView = null;
    target.rlFollowGoods = null;
    target.rlShare = null;
    target.ivBtnShare = null;
    target.rlService = null;
    target.ivBtnService = null;
    target.ivFollowGoods = null;
    target.rlConnectSeller = null;

    // Listeners are removed through the kept views, since the activity's fields were set to null
    // above. The removal order does not need to match the binding order.
    ivBtnReturnView.setOnClickListener(null);
    ivBtnReturnView = null;
    rlShareView.setOnClickListener(null);
    rlShareView = null;
    rlFollowGoodsView.setOnClickListener(null);
    rlFollowGoodsView = null;
    rlServiceView.setOnClickListener(null);
    rlServiceView = null;
    ivBtnShareView.setOnClickListener(null);
    ivBtnShareView = null;
    tvBtnBuyNowView.setOnClickListener(null);
    tvBtnBuyNowView = null;
    ivIconHeaderView.setOnClickListener(null);
    ivIconHeaderView = null;
    rlConnectSellerView.setOnClickListener(null);
    rlConnectSellerView = null;
    ivBtnTopShareView.setOnClickListener(null);
    ivBtnTopShareView = null;

    // After this, target is null and the instance cannot be used again; a further unbind throws.
    this.target = null;
  }
}
