/*
 * Connects NewChatActivity's @BindView fields and @OnClick methods to the views of a layout, and
 * undoes that in unbind. The constructor looks up each view by id and assigns it to the target's
 * field. For the three clickable views it also installs a click listener that forwards to the
 * matching onViewClicked overload. Those three views are kept in fields so unbind can remove their
 * listeners; unbind then nulls every bound field and releases the target, after which a second
 * call throws.
 */
package com.ralreto.jh.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralreto.jh.R;

public class NewChatActivity_ViewBinding<T extends NewChatActivity> implements Unbinder {
  protected T target;

  /**
   * Each clickable view is held in one of these fields only so unbind can clear its listener.
   */
  private View view2131298301;

  private View view2131297106;

  private View view2131296517;

  @UiThread
  public NewChatActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw if the id is not found in source, using
    // the quoted description in the message.
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sold, "field 'sold' and method 'onViewClicked'");
    target.sold = Utils.castView(view, R.id.sold, "field 'sold'", ImageView.class);
    view2131298301 = view;
    // DebouncingOnClickListener ignores clicks that follow another before its debounce resets, so
    // rapid taps run the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_return_left, "field 'imageReturnLeft' and method 'onViewClicked'");
    target.imageReturnLeft = Utils.castView(view, R.id.image_return_left, "field 'imageReturnLeft'", ImageView.class);
    view2131297106 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.headFinish = Utils.findRequiredViewAsType(source, R.id.head_finish, "field 'headFinish'", TextView.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", ImageView.class);
    target.detele = Utils.findRequiredViewAsType(source, R.id.detele, "field 'detele'", ImageView.class);
    target.history = Utils.findRequiredViewAsType(source, R.id.history, "field 'history'", ImageView.class);
    target.lvHeadReturn = Utils.findRequiredViewAsType(source, R.id.lv_head_return, "field 'lvHeadReturn'", LinearLayout.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    // The search button goes to the no-argument onViewClicked, unlike the two header icons, which
    // pass the clicked view.
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onViewClicked'");
    target.btnSearch = Utils.castView(view, R.id.btn_search, "field 'btnSearch'", TextView.class);
    view2131296517 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since target is cleared at the end of this method.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvHeadTitle = null;
    target.sold = null;
    target.imageReturnLeft = null;
    target.headFinish = null;
    target.share = null;
    target.detele = null;
    target.history = null;
    target.lvHeadReturn = null;
    target.etPhone = null;
    target.btnSearch = null;
    target.rlSearch = null;

    // Listeners are removed so these views no longer reach the activity through target.
    view2131298301.setOnClickListener(null);
    view2131298301 = null;
    view2131297106.setOnClickListener(null);
    view2131297106 = null;
    view2131296517.setOnClickListener(null);
    view2131296517 = null;

    this.target = null;
  }
}
