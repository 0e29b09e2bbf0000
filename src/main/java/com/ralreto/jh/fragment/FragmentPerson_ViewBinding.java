/*
 * Binds FragmentPerson's views for ButterKnife. The constructor looks up the four @OnClick ids in
 * the inflated view, fills the two RelativeLayout fields and routes each click to target.onClick.
 * unbind clears those fields and listeners.
 */
package com.ralreto.jh.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralreto.jh.R;

public class FragmentPerson_ViewBinding<T extends FragmentPerson> implements Unbinder {
  protected T target;

  /**
   * Each bound view is kept so unbind can remove its listener; the fields are named after the id
   * values.
   */
  private View view2131298083;

  private View view2131298084;

  private View view2131298250;

  private View view2131298076;

  @UiThread
  public FragmentPerson_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the description string names
    // the field and method in the error.
    view = Utils.findRequiredView(source, R.id.rl_my_bid, "field 'rlMyBid' and method 'onClick'");
    target.rlMyBid = Utils.castView(view, R.id.rl_my_bid, "field 'rlMyBid'", RelativeLayout.class);
    view2131298083 = view;
    // DebouncingOnClickListener ignores a click that arrives right after another, so rapid taps
    // reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_bid_goods, "field 'rlMyBidGoods' and method 'onClick'");
    target.rlMyBidGoods = Utils.castView(view, R.id.rl_my_bid_goods, "field 'rlMyBidGoods'", RelativeLayout.class);
    view2131298084 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // setting_person and rl_malls are bound only for clicks and have no field in the fragment.
    view = Utils.findRequiredView(source, R.id.setting_person, "method 'onClick'");
    view2131298250 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_malls, "method 'onClick'");
    view2131298076 = view;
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
    // target is cleared last, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlMyBid = null;
    target.rlMyBidGoods = null;

    // Removing the listeners stops these views from calling into the fragment after unbind.
    view2131298083.setOnClickListener(null);
    view2131298083 = null;
    view2131298084.setOnClickListener(null);
    view2131298084 = null;
    view2131298250.setOnClickListener(null);
    view2131298250 = null;
    view2131298076.setOnClickListener(null);
    view2131298076 = null;

    this.target = null;
  }
}
