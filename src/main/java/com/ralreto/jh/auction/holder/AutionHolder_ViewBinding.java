/*
 * Binds three views of AutionHolder from a source view and clears them again. Each required lookup
 * fails if the id is missing or the view has a different type. unbind nulls those fields and the
 * target, so a second unbind throws IllegalStateException.
 */
package com.ralreto.jh.auction.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralreto.jh.R;

public class AutionHolder_ViewBinding<T extends AutionHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AutionHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The description string names the field in the error raised when this lookup fails.
    target.activityAuctionHone = Utils.findRequiredViewAsType(source, R.id.activity_auction_hone, "field 'activityAuctionHone'", RelativeLayout.class);
    target.tvAutionBidNum = Utils.findRequiredViewAsType(source, R.id.tv_aution_bidNum, "field 'tvAutionBidNum'", TextView.class);
    target.tvAutionLookerNum = Utils.findRequiredViewAsType(source, R.id.tv_aution_lookerNum, "field 'tvAutionLookerNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.activityAuctionHone = null;
    target.tvAutionBidNum = null;
    target.tvAutionLookerNum = null;

    this.target = null;
  }
}
