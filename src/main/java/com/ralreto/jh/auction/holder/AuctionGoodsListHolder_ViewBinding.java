/*
 * Assigns a holder's ten annotated view fields from a root view and clears them again, as a Butter
 * Knife Unbinder. The constructor looks up every ID in source and casts the view to the field's
 * type, failing when a required view is missing. unbind nulls the same fields so the holder stops
 * referencing the views, and it may run only once per binding.
 */
package com.ralreto.jh.auction.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralreto.jh.R;

public class AuctionGoodsListHolder_ViewBinding<T extends AuctionGoodsListHolder> implements Unbinder {
  /**
   * Holder being bound; unbind sets this to null, which marks the binding as cleared.
   */
  protected T target;

  @UiThread
  public AuctionGoodsListHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The description string names the field in the error thrown when the ID is absent or the view
    // has another type.
    target.ivIconItem1 = Utils.findRequiredViewAsType(source, R.id.iv_icon_item1, "field 'ivIconItem1'", ImageView.class);
    target.tvTittleItem1 = Utils.findRequiredViewAsType(source, R.id.tv_tittle_item1, "field 'tvTittleItem1'", TextView.class);
    target.tvStartPriceItem1 = Utils.findRequiredViewAsType(source, R.id.tv_startPrice_item1, "field 'tvStartPriceItem1'", TextView.class);
    target.tvCurrentPriceItem1 = Utils.findRequiredViewAsType(source, R.id.tv_currentPrice_item1, "field 'tvCurrentPriceItem1'", TextView.class);
    target.llItem1 = Utils.findRequiredViewAsType(source, R.id.ll_item1, "field 'llItem1'", LinearLayout.class);
    target.ivIconItem2 = Utils.findRequiredViewAsType(source, R.id.iv_icon_item2, "field 'ivIconItem2'", ImageView.class);
    target.tvTittleItem2 = Utils.findRequiredViewAsType(source, R.id.tv_tittle_item2, "field 'tvTittleItem2'", TextView.class);
    target.tvStartPriceItem2 = Utils.findRequiredViewAsType(source, R.id.tv_startPrice_item2, "field 'tvStartPriceItem2'", TextView.class);
    target.tvCurrentPriceItem2 = Utils.findRequiredViewAsType(source, R.id.tv_currentPrice_item2, "field 'tvCurrentPriceItem2'", TextView.class);
    target.llItem2 = Utils.findRequiredViewAsType(source, R.id.ll_item2, "field 'llItem2'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivIconItem1 = null;
    target.tvTittleItem1 = null;
    target.tvStartPriceItem1 = null;
    target.tvCurrentPriceItem1 = null;
    target.llItem1 = null;
    target.ivIconItem2 = null;
    target.tvTittleItem2 = null;
    target.tvStartPriceItem2 = null;
    target.tvCurrentPriceItem2 = null;
    target.llItem2 = null;

    this.target = null;
  }
}
