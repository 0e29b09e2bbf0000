/*
 * Binds MsgFragment's four message rows to its fields and routes their clicks to its onClick. The
 * constructor looks up each required id, casts it to RelativeLayout and stores the view so unbind
 * can detach its listener. unbind clears the fields and listeners and may run only once per
 * binding.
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

public class MsgFragment_ViewBinding<T extends MsgFragment> implements Unbinder {
  protected T target;

  /**
   * These four fields each keep one bound row view, so unbind can remove its click listener and
   * release it.
   */
  private View view2131297616;

  private View view2131297617;

  private View view2131297618;

  private View view2131297619;

  @UiThread
  public MsgFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, using this description, if the id is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.msg_rl_1, "field 'mMsgRl1' and method 'onClick'");
    target.mMsgRl1 = Utils.castView(view, R.id.msg_rl_1, "field 'mMsgRl1'", RelativeLayout.class);
    view2131297616 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.msg_rl_2, "field 'mMsgRl2' and method 'onClick'");
    target.mMsgRl2 = Utils.castView(view, R.id.msg_rl_2, "field 'mMsgRl2'", RelativeLayout.class);
    view2131297617 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.msg_rl_3, "field 'mMsgRl3' and method 'onClick'");
    target.mMsgRl3 = Utils.castView(view, R.id.msg_rl_3, "field 'mMsgRl3'", RelativeLayout.class);
    view2131297618 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.msg_rl_4, "field 'mMsgRl4' and method 'onClick'");
    target.mMsgRl4 = Utils.castView(view, R.id.msg_rl_4, "field 'mMsgRl4'", RelativeLayout.class);
    view2131297619 = view;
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
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMsgRl1 = null;
    target.mMsgRl2 = null;
    target.mMsgRl3 = null;
    target.mMsgRl4 = null;

    // Removing the listeners stops the views from holding the fragment through the click
    // callbacks.
    view2131297616.setOnClickListener(null);
    view2131297616 = null;
    view2131297617.setOnClickListener(null);
    view2131297617 = null;
    view2131297618.setOnClickListener(null);
    view2131297618 = null;
    view2131297619.setOnClickListener(null);
    view2131297619 = null;

    this.target = null;
  }
}
