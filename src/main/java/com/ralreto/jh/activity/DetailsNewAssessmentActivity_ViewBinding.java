/*
 * Butter Knife binding for the activity: the constructor finds the required ImageView with id sold
 * inside the given source view and stores it in the target's field. unbind clears that field and
 * the target, and throws if it is called a second time.
 */
package com.ralreto.jh.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralreto.jh.R;

public class DetailsNewAssessmentActivity_ViewBinding<T extends DetailsNewAssessmentActivity> implements Unbinder {
  protected T target;

  @UiThread
  public DetailsNewAssessmentActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.sold = Utils.findRequiredViewAsType(source, R.id.sold, "field 'sold'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sold = null;

    this.target = null;
  }
}
