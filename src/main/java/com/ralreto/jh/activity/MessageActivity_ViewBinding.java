/*
 * Binds views of a MessageActivity to its fields and routes clicks on its two switches to its
 * onViewClicked. The constructor looks up each required view in source, casts the switches to
 * EaseSwitchButton and the rows to RelativeLayout, and keeps both switch views so unbind can
 * detach their listeners. unbind clears every bound field and listener, and it may run only once
 * per binding.
 */
package com.ralreto.jh.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hyphenate.easeui.widget.EaseSwitchButton;
import com.ralreto.jh.R;

public class MessageActivity_ViewBinding<T extends MessageActivity> implements Unbinder {
  /**
   * Set to null by unbind, which checks it to detect a second call.
   */
  protected T target;

  private View switchFindGoodsView;

  private View switchSellGoodsView;

  @UiThread
  public MessageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from source; the message string names the
    // field and method for that error.
    view = Utils.findRequiredView(source, R.id.switchFindGoods, "field 'switchFindGoods' and method 'onViewClicked'");
    target.switchFindGoods = Utils.castView(view, R.id.switchFindGoods, "field 'switchFindGoods'", EaseSwitchButton.class);
    switchFindGoodsView = view;
    // Both switches call the same onViewClicked, which can tell them apart by view id; the
    // debouncing listener passes on only one of several clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlFindGoodsNotice = Utils.findRequiredViewAsType(source, R.id.rlFindGoodsNotice, "field 'rlFindGoodsNotice'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.switchSellGoods, "field 'switchSellGoods' and method 'onViewClicked'");
    target.switchSellGoods = Utils.castView(view, R.id.switchSellGoods, "field 'switchSellGoods'", EaseSwitchButton.class);
    switchSellGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlSellGoodsNotice = Utils.findRequiredViewAsType(source, R.id.rlSellGoodsNotice, "field 'rlSellGoodsNotice'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.switchFindGoods = null;
    target.rlFindGoodsNotice = null;
    target.switchSellGoods = null;
    target.rlSellGoodsNotice = null;

    // Removing the listeners stops the switch views from keeping references to the target after
    // unbinding.
    switchFindGoodsView.setOnClickListener(null);
    switchFindGoodsView = null;
    switchSellGoodsView.setOnClickListener(null);
    switchSellGoodsView = null;

    this.target = null;
  }
}
