/*
 * Binds the views of ShopScreenActivity and sends its clicks to target.onClick. The constructor
 * finds each required view in source and writes it into the target's fields. For each of the seven
 * clickable ids it also keeps the view in a field and attaches a DebouncingOnClickListener. unbind
 * sets the target's view fields to null, removes those listeners and drops the target, and the
 * check at its start makes a second call throw.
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

/**
 * The type parameter T lets a subclass of ShopScreenActivity be bound through the same class.
 */
public class ShopScreenActivity_ViewBinding<T extends ShopScreenActivity> implements Unbinder {
  protected T target;

  private View view2131297691;

  private View view2131296542;

  private View view2131297356;

  private View view2131298214;

  private View view2131298386;

  private View view2131296903;

  private View view2131296875;

  /**
   * Must be called on the UI thread with source holding every bound id. A missing view makes the
   * findRequired calls fail here, so a layout change is caught when the screen opens.
   */
  @UiThread
  public ShopScreenActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The string argument names the field that needs the view and appears in the error if the
    // lookup fails.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.first_category, "field 'mFirstCategory' and method 'onClick'");
    target.mFirstCategory = Utils.castView(view, R.id.first_category, "field 'mFirstCategory'", LinearLayout.class);
    view2131296875 = view;
    // DebouncingOnClickListener forwards a click to doClick and ignores further rapid clicks, so a
    // double tap does not open two popups.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.second_category, "field 'mSecondCategory' and method 'onClick'");
    target.mSecondCategory = Utils.castView(view, R.id.second_category, "field 'mSecondCategory'", LinearLayout.class);
    view2131298214 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.third_category, "field 'mThirdCategory' and method 'onClick'");
    target.mThirdCategory = Utils.castView(view, R.id.third_category, "field 'mThirdCategory'", LinearLayout.class);
    view2131298386 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fourth_category, "field 'mFourthCategory' and method 'onClick'");
    target.mFourthCategory = Utils.castView(view, R.id.fourth_category, "field 'mFourthCategory'", LinearLayout.class);
    view2131296903 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mFirstArrow = Utils.findRequiredViewAsType(source, R.id.first_arrow, "field 'mFirstArrow'", ImageView.class);
    target.mSecondArrow = Utils.findRequiredViewAsType(source, R.id.second_arrow, "field 'mSecondArrow'", ImageView.class);
    target.mThirdArrow = Utils.findRequiredViewAsType(source, R.id.third_arrow, "field 'mThirdArrow'", ImageView.class);
    target.mFourthArrow = Utils.findRequiredViewAsType(source, R.id.fourth_arrow, "field 'mFourthArrow'", ImageView.class);
    target.mTvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'mTvCategory'", TextView.class);
    target.mTvBrand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'mTvBrand'", TextView.class);
    target.mTvSort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'mTvSort'", TextView.class);
    target.mTvFilter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'mTvFilter'", TextView.class);
    // on_finish, call_phone and llPicsSpecify have no field on the target, so only their click
    // listener is set.
    view = Utils.findRequiredView(source, R.id.on_finish, "method 'onClick'");
    view2131297691 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.call_phone, "method 'onClick'");
    view2131296542 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llPicsSpecify, "method 'onClick'");
    view2131297356 = view;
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
    // target being null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.mFirstCategory = null;
    target.mSecondCategory = null;
    target.mThirdCategory = null;
    target.mFourthCategory = null;
    target.mFirstArrow = null;
    target.mSecondArrow = null;
    target.mThirdArrow = null;
    target.mFourthArrow = null;
    target.mTvCategory = null;
    target.mTvBrand = null;
    target.mTvSort = null;
    target.mTvFilter = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which reference
    // the target activity.
    view2131297691.setOnClickListener(null);
    view2131297691 = null;
    view2131296542.setOnClickListener(null);
    view2131296542 = null;
    view2131297356.setOnClickListener(null);
    view2131297356 = null;
    view2131298214.setOnClickListener(null);
    view2131298214 = null;
    view2131298386.setOnClickListener(null);
    view2131298386 = null;
    view2131296903.setOnClickListener(null);
    view2131296903 = null;
    view2131296875.setOnClickListener(null);
    view2131296875 = null;

    this.target = null;
  }
}
