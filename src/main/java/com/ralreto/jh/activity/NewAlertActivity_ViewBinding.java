/*
 * Generated binding for NewAlertActivity. It fills the header title and back-arrow fields from the
 * source view and sends back-arrow clicks to onViewClicked(). unbind() nulls both fields, removes
 * the listener and marks the binding as cleared.
 */
package com.ralreto.jh.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralreto.jh.R;

@SuppressWarnings({"unchecked", "UnusedParameters"})
public class NewAlertActivity_ViewBinding<T extends NewAlertActivity> implements Unbinder {
  protected T target;

  // Held so unbind() can detach the listener after the activity field has been nulled.
  private View imageReturnLeftView;

  @UiThread
  public NewAlertActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.image_return_left, "field 'imageReturnLeft' and method 'onViewClicked'");
    target.imageReturnLeft = Utils.castView(view, R.id.image_return_left, "field 'imageReturnLeft'", ImageView.class);
    imageReturnLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The target method takes no arguments, so the clicked view p0 is dropped here.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind() twice throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvHeadTitle = null;
    target.imageReturnLeft = null;

    imageReturnLeftView.setOnClickListener(null);
    imageReturnLeftView = null;

    this.target = null;
  }
}
