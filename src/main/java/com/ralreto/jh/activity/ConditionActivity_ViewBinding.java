/*
 * Binds the header views and the condition list of the condition screen to the activity's fields,
 * and routes clicks on the back image to the activity's no-argument onClick(). The constructor
 * fails at bind time if any id is missing or has the wrong type. unbind clears those fields and
 * the back image's listener once, and a second call throws.
 */
package com.ralreto.jh.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralreto.jh.R;

/**
 * T may be the activity or any subclass of it.
 */
public class ConditionActivity_ViewBinding<T extends ConditionActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the back image's listener after target.imageReturnLeft is nulled.
   */
  private View imageReturnLeftView;

  @UiThread
  public ConditionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    target.headFinish = Utils.findRequiredViewAsType(source, R.id.head_finish, "field 'headFinish'", TextView.class);
    target.sold = Utils.findRequiredViewAsType(source, R.id.sold, "field 'sold'", ImageView.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", ImageView.class);
    target.detele = Utils.findRequiredViewAsType(source, R.id.detele, "field 'detele'", ImageView.class);
    // The back image is found, then cast, so the uncast View can be stored and given a listener.
    view = Utils.findRequiredView(source, R.id.image_return_left, "field 'imageReturnLeft' and method 'onClick'");
    target.imageReturnLeft = Utils.castView(view, R.id.image_return_left, "field 'imageReturnLeft'", ImageView.class);
    imageReturnLeftView = view;
    // The debouncing listener drops a click that arrives before the previous one's posted
    // re-enable, so a double tap finishes the activity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the no-argument onClick, so the activity cannot tell which view was clicked; only
        // one view is routed here.
        target.onClick();
      }
    });
    target.lvHeadReturn = Utils.findRequiredViewAsType(source, R.id.lv_head_return, "field 'lvHeadReturn'", LinearLayout.class);
    target.lvGoodsQuality = Utils.findRequiredViewAsType(source, R.id.lv_goods_quality, "field 'lvGoodsQuality'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind, since target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvHeadTitle = null;
    target.headFinish = null;
    target.sold = null;
    target.share = null;
    target.detele = null;
    target.imageReturnLeft = null;
    target.lvHeadReturn = null;
    target.lvGoodsQuality = null;

    // The listener holds the target activity, so removing it releases the activity from the view.
    imageReturnLeftView.setOnClickListener(null);
    imageReturnLeftView = null;

    // Nulled last, so any later unbind call fails the check above.
    this.target = null;
  }
}
