/*
 * Wires SettingIndustryActivity's layout to its fields. The constructor looks up each view by id,
 * casts it to the field's type and stores it. For the five clickable views it also installs a
 * debouncing listener that forwards to target.onClick. unbind undoes this by clearing every field
 * and detaching those listeners. It can run only once, because it nulls target and a second call
 * throws.
 */
package com.ralreto.jh.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralreto.jh.R;

public class SettingIndustryActivity_ViewBinding<T extends SettingIndustryActivity> implements Unbinder {
  protected T target;

  /**
   * The five clickable views are kept here so unbind can remove their listeners after the target
   * fields are already cleared.
   */
  private View lvHeadReturnView;

  private View llChecked1View;

  private View llChecked2View;

  private View llChecked3View;

  private View btnFinishView;

  /**
   * Must run on the UI thread with source already holding the inflated layout; a missing id or a
   * view of the wrong type throws, and the quoted field name appears in the message.
   */
  @UiThread
  public SettingIndustryActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    target.headFinish = Utils.findRequiredViewAsType(source, R.id.head_finish, "field 'headFinish'", TextView.class);
    target.sold = Utils.findRequiredViewAsType(source, R.id.sold, "field 'sold'", ImageView.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", ImageView.class);
    target.detele = Utils.findRequiredViewAsType(source, R.id.detele, "field 'detele'", ImageView.class);
    target.history = Utils.findRequiredViewAsType(source, R.id.history, "field 'history'", ImageView.class);
    target.imageReturnLeft = Utils.findRequiredViewAsType(source, R.id.image_return_left, "field 'imageReturnLeft'", ImageView.class);
    // Looked up as a plain View first, so the same reference can both receive the listener and be
    // cast into the target field.
    view = Utils.findRequiredView(source, R.id.lv_head_return, "field 'lvHeadReturn' and method 'onClick'");
    target.lvHeadReturn = Utils.castView(view, R.id.lv_head_return, "field 'lvHeadReturn'", LinearLayout.class);
    lvHeadReturnView = view;
    // The debouncing listener ignores a click that arrives before the previous debounced click has
    // been handled and the main thread has re-enabled clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_checked1, "field 'llChecked1' and method 'onClick'");
    target.llChecked1 = Utils.castView(view, R.id.ll_checked1, "field 'llChecked1'", LinearLayout.class);
    llChecked1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_checked2, "field 'llChecked2' and method 'onClick'");
    target.llChecked2 = Utils.castView(view, R.id.ll_checked2, "field 'llChecked2'", LinearLayout.class);
    llChecked2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_checked3, "field 'llChecked3' and method 'onClick'");
    target.llChecked3 = Utils.castView(view, R.id.ll_checked3, "field 'llChecked3'", LinearLayout.class);
    llChecked3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_finish, "field 'btnFinish' and method 'onClick'");
    target.btnFinish = Utils.castView(view, R.id.btn_finish, "field 'btnFinish'", Button.class);
    btnFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Non-clickable views get only a typed lookup and no listener.
    target.activitySettingIndustry = Utils.findRequiredViewAsType(source, R.id.activity_setting_industry, "field 'activitySettingIndustry'", LinearLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; the throw keeps a second call from touching views
    // that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvHeadTitle = null;
    target.headFinish = null;
    target.sold = null;
    target.share = null;
    target.detele = null;
    target.history = null;
    target.imageReturnLeft = null;
    target.lvHeadReturn = null;
    target.llChecked1 = null;
    target.llChecked2 = null;
    target.llChecked3 = null;
    target.btnFinish = null;
    target.activitySettingIndustry = null;
    target.rvList = null;

    // Detaching the listeners drops the references from these views back to the activity, so the
    // views no longer keep it reachable through target.
    lvHeadReturnView.setOnClickListener(null);
    lvHeadReturnView = null;
    llChecked1View.setOnClickListener(null);
    llChecked1View = null;
    llChecked2View.setOnClickListener(null);
    llChecked2View = null;
    llChecked3View.setOnClickListener(null);
    llChecked3View = null;
    btnFinishView.setOnClickListener(null);
    btnFinishView = null;

    // Clearing target last is what makes the check at the top fail on any later call.
    this.target = null;
  }
}
