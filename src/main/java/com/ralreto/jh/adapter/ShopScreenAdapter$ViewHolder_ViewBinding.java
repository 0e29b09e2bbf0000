/*
 * Butter Knife view binding for ShopScreenAdapter.ViewHolder. The constructor copies 16 child
 * views of a row into the holder's fields, two LinearLayout halves, four ImageViews and ten
 * TextViews, and unbind sets them back to null. Utils.findRequiredViewAsType throws when an id is
 * missing from the row or has the wrong type, and the quoted field name appears in that error.
 */
package com.ralreto.jh.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralreto.jh.R;

public class ShopScreenAdapter$ViewHolder_ViewBinding<T extends ShopScreenAdapter.ViewHolder> implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as cleared.
   */
  protected T target;

  @UiThread
  public ShopScreenAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mLinearLayout1 = Utils.findRequiredViewAsType(source, R.id.LinearLayout1, "field 'mLinearLayout1'", LinearLayout.class);
    target.mTopIvA1 = Utils.findRequiredViewAsType(source, R.id.top_iv_a1, "field 'mTopIvA1'", ImageView.class);
    target.mTopIvA2 = Utils.findRequiredViewAsType(source, R.id.top_iv_a2, "field 'mTopIvA2'", ImageView.class);
    target.mTvA1 = Utils.findRequiredViewAsType(source, R.id.tv_a1, "field 'mTvA1'", TextView.class);
    target.mTvA2 = Utils.findRequiredViewAsType(source, R.id.tv_a2, "field 'mTvA2'", TextView.class);
    target.mTvA3 = Utils.findRequiredViewAsType(source, R.id.tv_a3, "field 'mTvA3'", TextView.class);
    target.mTvA4 = Utils.findRequiredViewAsType(source, R.id.tv_a4, "field 'mTvA4'", TextView.class);
    target.mTvA5 = Utils.findRequiredViewAsType(source, R.id.tv_a5, "field 'mTvA5'", TextView.class);
    target.mLinearLayout2 = Utils.findRequiredViewAsType(source, R.id.LinearLayout2, "field 'mLinearLayout2'", LinearLayout.class);
    target.mTopIvB1 = Utils.findRequiredViewAsType(source, R.id.top_iv_b1, "field 'mTopIvB1'", ImageView.class);
    target.mTopIvB2 = Utils.findRequiredViewAsType(source, R.id.top_iv_b2, "field 'mTopIvB2'", ImageView.class);
    target.mTvB1 = Utils.findRequiredViewAsType(source, R.id.tv_b1, "field 'mTvB1'", TextView.class);
    target.mTvB2 = Utils.findRequiredViewAsType(source, R.id.tv_b2, "field 'mTvB2'", TextView.class);
    target.mTvB3 = Utils.findRequiredViewAsType(source, R.id.tv_b3, "field 'mTvB3'", TextView.class);
    target.mTvB4 = Utils.findRequiredViewAsType(source, R.id.tv_b4, "field 'mTvB4'", TextView.class);
    target.mTvB5 = Utils.findRequiredViewAsType(source, R.id.tv_b5, "field 'mTvB5'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind fails here instead of silently clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLinearLayout1 = null;
    target.mTopIvA1 = null;
    target.mTopIvA2 = null;
    target.mTvA1 = null;
    target.mTvA2 = null;
    target.mTvA3 = null;
    target.mTvA4 = null;
    target.mTvA5 = null;
    target.mLinearLayout2 = null;
    target.mTopIvB1 = null;
    target.mTopIvB2 = null;
    target.mTvB1 = null;
    target.mTvB2 = null;
    target.mTvB3 = null;
    target.mTvB4 = null;
    target.mTvB5 = null;

    // Dropping the target reference lets a later unbind call detect the cleared state.
    this.target = null;
  }
}
