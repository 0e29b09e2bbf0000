/*
 * Binds the activity's annotated fields to views in the given source by id. The three description
 * views get debounced click listeners that forward to onViewClicked. unbind clears those fields
 * and listeners.
 */
package com.ralreto.jh.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralreto.jh.R;

public class EditAssessmentResultsActivity_ViewBinding<T extends EditAssessmentResultsActivity> implements Unbinder {
  protected T target;

  /**
   * These references are kept so unbind can remove the click listeners from the same views.
   */
  private View tvDesc1View;

  private View tvDesc2View;

  private View tvDesc3View;

  /**
   * findRequiredView and findRequiredViewAsType throw when an id is missing or has the wrong type,
   * and the description string is used in the error message.
   */
  @UiThread
  public EditAssessmentResultsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_desc_1, "field 'tvDesc1' and method 'onViewClicked'");
    target.tvDesc1 = Utils.castView(view, R.id.tv_desc_1, "field 'tvDesc1'", TextView.class);
    tvDesc1View = view;
    // DebouncingOnClickListener drops rapid repeat taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_desc_2, "field 'tvDesc2' and method 'onViewClicked'");
    target.tvDesc2 = Utils.castView(view, R.id.tv_desc_2, "field 'tvDesc2'", TextView.class);
    tvDesc2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_desc_3, "field 'tvDesc3' and method 'onViewClicked'");
    target.tvDesc3 = Utils.castView(view, R.id.tv_desc_3, "field 'tvDesc3'", TextView.class);
    tvDesc3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvOtherProperty2 = Utils.findRequiredViewAsType(source, R.id.tvOtherProperty2, "field 'tvOtherProperty2'", TextView.class);
    target.rlOtherProperty = Utils.findRequiredViewAsType(source, R.id.rlOtherProperty, "field 'rlOtherProperty'", RelativeLayout.class);
    target.tvOtherProperty11 = Utils.findRequiredViewAsType(source, R.id.tvOtherProperty11, "field 'tvOtherProperty11'", TextView.class);
  }

  /**
   * Throws when called a second time, because target is set to null at the end of the first call.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvDesc1 = null;
    target.tvDesc2 = null;
    target.tvDesc3 = null;
    target.tvOtherProperty2 = null;
    target.rlOtherProperty = null;
    target.tvOtherProperty11 = null;

    tvDesc1View.setOnClickListener(null);
    tvDesc1View = null;
    tvDesc2View.setOnClickListener(null);
    tvDesc2View = null;
    tvDesc3View.setOnClickListener(null);
    tvDesc3View = null;

    this.target = null;
  }
}
