/*
 * Binds a ShowApplyActivity to its layout. The constructor fills the background image, both
 * selectors, the three text fields and the submit button from the source view. It routes clicks on
 * the button, shop_apply_1 and shop_apply_2 to the activity's onClick through debounced listeners.
 * The two shop_apply views have no activity field, so only the private fields here keep hold of
 * them. unbind clears the activity's fields and then uses the private fields to detach all three
 * listeners.
 */
package com.ralreto.jh.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralreto.jh.R;
import com.ralreto.jh.widget.ann_widget.SelectorImageView;

public class ShowApplyActivity_ViewBinding<T extends ShowApplyActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the submit button view so unbind can remove its listener.
   */
  private View view2131296469;

  private View view2131298258;

  private View view2131298259;

  @UiThread
  public ShowApplyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.home_shop_bg = Utils.findRequiredViewAsType(source, R.id.home_shop_bg, "field 'home_shop_bg'", ImageView.class);
    target.SelectorImageView1 = Utils.findRequiredViewAsType(source, R.id.SelectorImageView1, "field 'SelectorImageView1'", SelectorImageView.class);
    target.SelectorImageView2 = Utils.findRequiredViewAsType(source, R.id.SelectorImageView2, "field 'SelectorImageView2'", SelectorImageView.class);
    target.et_1 = Utils.findRequiredViewAsType(source, R.id.et_1, "field 'et_1'", EditText.class);
    target.et_2 = Utils.findRequiredViewAsType(source, R.id.et_2, "field 'et_2'", EditText.class);
    target.et_3 = Utils.findRequiredViewAsType(source, R.id.et_3, "field 'et_3'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onClick'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", Button.class);
    view2131296469 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // shop_apply_1 is looked up only to attach the listener, so the error text names just the
    // method.
    view = Utils.findRequiredView(source, R.id.shop_apply_1, "method 'onClick'");
    view2131298258 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_apply_2, "method 'onClick'");
    view2131298259 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a repeated call, so unbind runs at most once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.home_shop_bg = null;
    target.SelectorImageView1 = null;
    target.SelectorImageView2 = null;
    target.et_1 = null;
    target.et_2 = null;
    target.et_3 = null;
    target.btn = null;

    // Each listener is cleared before its reference is dropped, so the views no longer keep the
    // anonymous listeners, and the target they capture, alive.
    view2131296469.setOnClickListener(null);
    view2131296469 = null;
    view2131298258.setOnClickListener(null);
    view2131298258 = null;
    view2131298259.setOnClickListener(null);
    view2131298259 = null;

    this.target = null;
  }
}
