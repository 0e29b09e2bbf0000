/*
 * Binds a StyleActivity to its layout. The constructor finds the return image and the three style
 * labels under the source view and assigns them to the activity's fields. Each one gets a
 * debounced click listener that forwards to onViewClicked. All four clickable views are also kept
 * in private fields, so unbind can remove their listeners after nulling the activity's fields.
 * unbind then clears target, and a second call throws.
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

public class StyleActivity_ViewBinding<T extends StyleActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the return image so unbind can detach its listener.
   */
  private View view2131297186;

  private View view2131298828;

  private View view2131298829;

  private View view2131298830;

  @UiThread
  public StyleActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent, with a message naming the field and method, so a
    // missing view fails at bind time.
    view = Utils.findRequiredView(source, R.id.iv_btn_return, "field 'ivBtnReturn' and method 'onViewClicked'");
    target.ivBtnReturn = Utils.castView(view, R.id.iv_btn_return, "field 'ivBtnReturn'", ImageView.class);
    view2131297186 = view;
    // The debouncing listener ignores a tap that follows another too closely. Otherwise doClick
    // passes the clicked view on, so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_style_1, "field 'tvStyle1' and method 'onViewClicked'");
    target.tvStyle1 = Utils.castView(view, R.id.tv_style_1, "field 'tvStyle1'", TextView.class);
    view2131298828 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_style_2, "field 'tvStyle2' and method 'onViewClicked'");
    target.tvStyle2 = Utils.castView(view, R.id.tv_style_2, "field 'tvStyle2'", TextView.class);
    view2131298829 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_style_3, "field 'tvStyle3' and method 'onViewClicked'");
    target.tvStyle3 = Utils.castView(view, R.id.tv_style_3, "field 'tvStyle3'", TextView.class);
    view2131298830 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBtnReturn = null;
    target.tvStyle1 = null;
    target.tvStyle2 = null;
    target.tvStyle3 = null;

    // Listener removal runs after the activity's fields are nulled, but it uses these private
    // references, which stay valid until set to null here.
    view2131297186.setOnClickListener(null);
    view2131297186 = null;
    view2131298828.setOnClickListener(null);
    view2131298828 = null;
    view2131298829.setOnClickListener(null);
    view2131298829 = null;
    view2131298830.setOnClickListener(null);
    view2131298830 = null;

    // Clearing target is what makes any later unbind throw.
    this.target = null;
  }
}
