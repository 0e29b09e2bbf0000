/*
 * Binds the eighteen views of one booth row (three cells, each with a top image, top text, bottom
 * text, linear layout, shop image and relative layout) from an inflated row view onto a
 * HomeBoothAdapter.ViewHolder, and clears them again. The constructor looks each view up by
 * resource id and casts it to the field's type. unbind sets the same fields back to null and drops
 * the target, so each binding can be unbound only once.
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

public class HomeBoothAdapter$ViewHolder_ViewBinding<T extends HomeBoothAdapter.ViewHolder> implements Unbinder {
  /**
   * Null after unbind; the null is how unbind detects a second call.
   */
  protected T target;

  /**
   * Every lookup is required: if an id is missing from source or the view has another type,
   * ButterKnife throws, and the quoted field name in the description string names the failing
   * field in the message.
   */
  @UiThread
  public HomeBoothAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTopIv1 = Utils.findRequiredViewAsType(source, R.id.top_iv1, "field 'mTopIv1'", ImageView.class);
    target.mTopTv1 = Utils.findRequiredViewAsType(source, R.id.top_tv1, "field 'mTopTv1'", TextView.class);
    target.mDownTv1 = Utils.findRequiredViewAsType(source, R.id.down_tv1, "field 'mDownTv1'", TextView.class);
    target.LinearLayout1 = Utils.findRequiredViewAsType(source, R.id.LinearLayout1, "field 'LinearLayout1'", LinearLayout.class);
    target.item_home_shop1 = Utils.findRequiredViewAsType(source, R.id.item_home_shop1, "field 'item_home_shop1'", ImageView.class);
    target.RelativeLayout1 = Utils.findRequiredViewAsType(source, R.id.RelativeLayout1, "field 'RelativeLayout1'", RelativeLayout.class);
    target.mTopIv2 = Utils.findRequiredViewAsType(source, R.id.top_iv2, "field 'mTopIv2'", ImageView.class);
    target.mTopTv2 = Utils.findRequiredViewAsType(source, R.id.top_tv2, "field 'mTopTv2'", TextView.class);
    target.mDownTv2 = Utils.findRequiredViewAsType(source, R.id.down_tv2, "field 'mDownTv2'", TextView.class);
    target.LinearLayout2 = Utils.findRequiredViewAsType(source, R.id.LinearLayout2, "field 'LinearLayout2'", LinearLayout.class);
    target.item_home_shop2 = Utils.findRequiredViewAsType(source, R.id.item_home_shop2, "field 'item_home_shop2'", ImageView.class);
    target.RelativeLayout2 = Utils.findRequiredViewAsType(source, R.id.RelativeLayout2, "field 'RelativeLayout2'", RelativeLayout.class);
    target.mTopIv3 = Utils.findRequiredViewAsType(source, R.id.top_iv3, "field 'mTopIv3'", ImageView.class);
    target.mTopTv3 = Utils.findRequiredViewAsType(source, R.id.top_tv3, "field 'mTopTv3'", TextView.class);
    target.mDownTv3 = Utils.findRequiredViewAsType(source, R.id.down_tv3, "field 'mDownTv3'", TextView.class);
    target.LinearLayout3 = Utils.findRequiredViewAsType(source, R.id.LinearLayout3, "field 'LinearLayout3'", LinearLayout.class);
    target.item_home_shop3 = Utils.findRequiredViewAsType(source, R.id.item_home_shop3, "field 'item_home_shop3'", ImageView.class);
    target.RelativeLayout3 = Utils.findRequiredViewAsType(source, R.id.RelativeLayout3, "field 'RelativeLayout3'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind on the same binding ends here, because the last step of the first call
    // nulled this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTopIv1 = null;
    target.mTopTv1 = null;
    target.mDownTv1 = null;
    target.LinearLayout1 = null;
    target.item_home_shop1 = null;
    target.RelativeLayout1 = null;
    target.mTopIv2 = null;
    target.mTopTv2 = null;
    target.mDownTv2 = null;
    target.LinearLayout2 = null;
    target.item_home_shop2 = null;
    target.RelativeLayout2 = null;
    target.mTopIv3 = null;
    target.mTopTv3 = null;
    target.mDownTv3 = null;
    target.LinearLayout3 = null;
    target.item_home_shop3 = null;
    target.RelativeLayout3 = null;

    // Dropping the target releases the holder and marks this binding as cleared for the check
    // above.
    this.target = null;
  }
}
