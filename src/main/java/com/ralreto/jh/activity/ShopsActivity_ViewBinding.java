/*
 * Wires a ShopsActivity to its layout. The constructor looks up each required view under the
 * source view and stores it in the activity's fields. It also gives the sold and return images
 * debounced click listeners that forward taps to onViewClicked. Those two clickable views are also
 * kept in private fields, so that unbind can detach their listeners after clearing every activity
 * field, and then drop the target. Construction and unbind run on the UI thread, once each, in
 * that order.
 */
package com.ralreto.jh.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralreto.jh.R;

public class ShopsActivity_ViewBinding<T extends ShopsActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the sold view so unbind can still remove its click listener after the activity's own
   * field has been nulled.
   */
  private View view2131298301;

  private View view2131297106;

  @UiThread
  public ShopsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    target.headFinish = Utils.findRequiredViewAsType(source, R.id.head_finish, "field 'headFinish'", TextView.class);
    // findRequiredView throws if the layout lacks this id, and the message names both the field
    // and the method. A layout change therefore breaks binding at construction rather than at the
    // first click.
    view = Utils.findRequiredView(source, R.id.sold, "field 'sold' and method 'onViewClicked'");
    target.sold = Utils.castView(view, R.id.sold, "field 'sold'", ImageView.class);
    view2131298301 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", ImageView.class);
    target.detele = Utils.findRequiredViewAsType(source, R.id.detele, "field 'detele'", ImageView.class);
    target.history = Utils.findRequiredViewAsType(source, R.id.history, "field 'history'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.image_return_left, "field 'imageReturnLeft' and method 'onViewClicked'");
    target.imageReturnLeft = Utils.castView(view, R.id.image_return_left, "field 'imageReturnLeft'", ImageView.class);
    view2131297106 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lvHeadReturn = Utils.findRequiredViewAsType(source, R.id.lv_head_return, "field 'lvHeadReturn'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvHeadTitle = null;
    target.headFinish = null;
    target.sold = null;
    target.share = null;
    target.detele = null;
    target.history = null;
    target.imageReturnLeft = null;
    target.lvHeadReturn = null;

    // The listeners are removed before the references are dropped, so the views stop holding
    // anonymous listeners that capture target.
    view2131298301.setOnClickListener(null);
    view2131298301 = null;
    view2131297106.setOnClickListener(null);
    view2131297106 = null;

    this.target = null;
  }
}
