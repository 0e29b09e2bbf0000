/*
 * Connects NewsWebViewActivity's annotated fields to views found under a source view. It also
 * routes clicks on the return, send and two share views to the activity's onViewClicked. The
 * constructor looks up each id and stops with the quoted field description if a view is missing or
 * of the wrong type. unbind reverses this work, so the two calls are meant to pair once per
 * binding.
 */
package com.ralreto.jh.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralreto.jh.R;
import com.ralreto.jh.widget.BackPressWebView;
import com.ralreto.jh.widget.ListViewForScrollView;
import com.ralreto.jh.widget.MyScrollView;

/**
 * Holds the target and the four clicked views so unbind can detach their listeners later.
 */
public class NewsWebViewActivity_ViewBinding<T extends NewsWebViewActivity> implements Unbinder {
  protected T target;

  private View ivBtnReturnView;

  private View sendCommentView;

  private View ivBtnShareView;

  private View ivBtnShare1View;

  /**
   * Each clickable view gets a DebouncingOnClickListener, which ignores rapid repeat clicks before
   * forwarding to onViewClicked. The others are only assigned.
   */
  @UiThread
  public NewsWebViewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the field when the id is absent.
    // castView then checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_btn_return, "field 'ivBtnReturn' and method 'onViewClicked'");
    target.ivBtnReturn = Utils.castView(view, R.id.iv_btn_return, "field 'ivBtnReturn'", ImageView.class);
    ivBtnReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", BackPressWebView.class);
    target.lv_sell = Utils.findRequiredViewAsType(source, R.id.lv_detail_sellgoods, "field 'lv_sell'", ListViewForScrollView.class);
    view = Utils.findRequiredView(source, R.id.ib_send_comment, "field 'ibSendComment' and method 'onViewClicked'");
    target.ibSendComment = Utils.castView(view, R.id.ib_send_comment, "field 'ibSendComment'", ImageButton.class);
    sendCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCommentsNumber = Utils.findRequiredViewAsType(source, R.id.tv_comments_number, "field 'tvCommentsNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_btn_share, "field 'ivBtnShare' and method 'onViewClicked'");
    target.ivBtnShare = Utils.castView(view, R.id.iv_btn_share, "field 'ivBtnShare'", ImageView.class);
    ivBtnShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.myScrollView = Utils.findRequiredViewAsType(source, R.id.myScrollView, "field 'myScrollView'", MyScrollView.class);
    view = Utils.findRequiredView(source, R.id.iv_btn_share1, "field 'ivBtnShare1' and method 'onViewClicked'");
    target.ivBtnShare1 = Utils.castView(view, R.id.iv_btn_share1, "field 'ivBtnShare1'", ImageView.class);
    ivBtnShare1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCommentsTittle = Utils.findRequiredViewAsType(source, R.id.tv_comments_tittle, "field 'tvCommentsTittle'", TextView.class);
    target.firstComments = Utils.findRequiredViewAsType(source, R.id.first_comments, "field 'firstComments'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so a second call fails at once instead of
    // touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBtnReturn = null;
    target.webview = null;
    target.lv_sell = null;
    target.ibSendComment = null;
    target.tvCommentsNumber = null;
    target.ivBtnShare = null;
    target.myScrollView = null;
    target.ivBtnShare1 = null;
    target.tvCommentsTittle = null;
    target.firstComments = null;

    // Removing the listeners drops the views' references back to the target, so the activity is
    // not kept alive through them.
    ivBtnReturnView.setOnClickListener(null);
    ivBtnReturnView = null;
    sendCommentView.setOnClickListener(null);
    sendCommentView = null;
    ivBtnShareView.setOnClickListener(null);
    ivBtnShareView = null;
    ivBtnShare1View.setOnClickListener(null);
    ivBtnShare1View = null;

    this.target = null;
  }
}
