/*
 * Wires PersonActivity's seven view fields to the given source layout and sends clicks on the
 * margin row and the peer-certify row to onViewClicked through debouncing listeners. The two
 * clickable views are kept in fields so unbind can remove their listeners after it nulls the
 * activity's fields. unbind clears target at the end, so calling it a second time throws.
 */
package com.ralreto.jh.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralreto.jh.R;

public class PersonActivity_ViewBinding<T extends PersonActivity> implements Unbinder {
  protected T target;

  /**
   * Margin row, kept for unbind.
   */
  private View view2131298077;

  /**
   * Peer-certify row, kept for unbind.
   */
  private View view2131298111;

  @UiThread
  public PersonActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvMargin = Utils.findRequiredViewAsType(source, R.id.tv_margin, "field 'tvMargin'", TextView.class);
    // One lookup gives both the field and the view that gets the listener.
    view = Utils.findRequiredView(source, R.id.rl_margin, "field 'rlMargin' and method 'onViewClicked'");
    target.rlMargin = Utils.castView(view, R.id.rl_margin, "field 'rlMargin'", RelativeLayout.class);
    view2131298077 = view;
    // Repeated clicks arriving before the first has been handled are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPeerCertify = Utils.findRequiredViewAsType(source, R.id.tv_peer_certify, "field 'tvPeerCertify'", TextView.class);
    target.tvPeerName = Utils.findRequiredViewAsType(source, R.id.tv_peer_name, "field 'tvPeerName'", TextView.class);
    target.tvPeerStatus = Utils.findRequiredViewAsType(source, R.id.tv_peer_status, "field 'tvPeerStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_peer_certify, "field 'rlPeerCertify' and method 'onViewClicked'");
    target.rlPeerCertify = Utils.castView(view, R.id.rl_peer_certify, "field 'rlPeerCertify'", RelativeLayout.class);
    view2131298111 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Display only; no listener is attached.
    target.tvMarginMoney = Utils.findRequiredViewAsType(source, R.id.tv_margin_money, "field 'tvMarginMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so this rejects a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvMargin = null;
    target.rlMargin = null;
    target.tvPeerCertify = null;
    target.tvPeerName = null;
    target.tvPeerStatus = null;
    target.rlPeerCertify = null;
    target.tvMarginMoney = null;

    // The listeners hold target, so they are removed along with the view references.
    view2131298077.setOnClickListener(null);
    view2131298077 = null;
    view2131298111.setOnClickListener(null);
    view2131298111 = null;

    this.target = null;
  }
}
