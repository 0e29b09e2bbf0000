/*
 * Attaches DetailsCertifyActivity's annotated fields and click handler to its views. The
 * constructor looks up each required view in the source view, casts it to the field's type and
 * assigns it, and wires the back icon and the certify button to the target's onViewClicked. unbind
 * reverses this: it clears the fields, detaches both listeners and drops the target, so a second
 * call throws.
 */
package com.ralreto.jh.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralreto.jh.R;

public class DetailsCertifyActivity_ViewBinding<T extends DetailsCertifyActivity> implements Unbinder {
  protected T target;

  private View imageReturnLeftView;

  private View certifyView;

  /**
   * A required view that is missing or of the wrong type makes the Utils lookup throw, and the
   * message string names the field it was meant for.
   */
  @UiThread
  public DetailsCertifyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.image_return_left, "field 'imageReturnLeft' and method 'onViewClicked'");
    target.imageReturnLeft = Utils.castView(view, R.id.image_return_left, "field 'imageReturnLeft'", ImageView.class);
    imageReturnLeftView = view;
    // DebouncingOnClickListener ignores further clicks that arrive before the previous one has
    // been handled, so rapid taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.certify, "field 'certify' and method 'onViewClicked'");
    target.certify = Utils.castView(view, R.id.certify, "field 'certify'", Button.class);
    certifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
  }

  /**
   * Must run on a bound instance; the two clickable views are kept in their own fields so their
   * listeners can be removed here even after the target's fields are nulled.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is set to null at the end of unbind, so this check rejects a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvHeadTitle = null;
    target.imageReturnLeft = null;
    target.etPhone = null;
    target.certify = null;
    target.tvNotice = null;

    imageReturnLeftView.setOnClickListener(null);
    imageReturnLeftView = null;
    certifyView.setOnClickListener(null);
    certifyView = null;

    this.target = null;
  }
}
