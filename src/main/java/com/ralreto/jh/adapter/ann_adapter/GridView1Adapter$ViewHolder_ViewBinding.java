/*
 * Fills the six view fields of GridView1Adapter.ViewHolder with views found by id in an item view,
 * and sets them back to null on unbind. Each findRequiredViewAsType call throws if the id is
 * missing or the view has another type, and the error names the field.
 */
package com.ralreto.jh.adapter.ann_adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralreto.jh.R;

public class GridView1Adapter$ViewHolder_ViewBinding<T extends GridView1Adapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public GridView1Adapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTopIv1 = Utils.findRequiredViewAsType(source, R.id.top_iv1, "field 'mTopIv1'", ImageView.class);
    target.mItemHomeShop1 = Utils.findRequiredViewAsType(source, R.id.item_home_shop1, "field 'mItemHomeShop1'", ImageView.class);
    target.mTopTv1 = Utils.findRequiredViewAsType(source, R.id.top_tv1, "field 'mTopTv1'", TextView.class);
    target.mDownTv1 = Utils.findRequiredViewAsType(source, R.id.down_tv1, "field 'mDownTv1'", TextView.class);
    target.mRelativeLayout1 = Utils.findRequiredViewAsType(source, R.id.RelativeLayout1, "field 'mRelativeLayout1'", RelativeLayout.class);
    target.mLinearLayout1 = Utils.findRequiredViewAsType(source, R.id.LinearLayout1, "field 'mLinearLayout1'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind works only once: the first call sets target to null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTopIv1 = null;
    target.mItemHomeShop1 = null;
    target.mTopTv1 = null;
    target.mDownTv1 = null;
    target.mRelativeLayout1 = null;
    target.mLinearLayout1 = null;

    // Clearing target drops the reference to the holder and marks this binding as cleared.
    this.target = null;
  }
}
