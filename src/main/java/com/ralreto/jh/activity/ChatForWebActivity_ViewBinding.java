/*
 * Binds ChatForWebActivity's view fields by looking up each id in the source view and casting it
 * to the field's type, failing with the given description when a view is absent. The two header
 * return views also get a DebouncingOnClickListener that forwards to target.onClick. They are kept
 * in fields so unbind can detach those listeners. unbind sets every bound field to null and can
 * run only once.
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
import com.ralreto.jh.widget.BackPressWebView;

public class ChatForWebActivity_ViewBinding<T extends ChatForWebActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the image_return_left view so unbind can remove its click listener.
   */
  private View view2131297106;

  /**
   * Holds the lv_head_return view for the same reason.
   */
  private View view2131297513;

  @UiThread
  public ChatForWebActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    target.headFinish = Utils.findRequiredViewAsType(source, R.id.head_finish, "field 'headFinish'", TextView.class);
    target.sold = Utils.findRequiredViewAsType(source, R.id.sold, "field 'sold'", ImageView.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", ImageView.class);
    target.detele = Utils.findRequiredViewAsType(source, R.id.detele, "field 'detele'", ImageView.class);
    target.history = Utils.findRequiredViewAsType(source, R.id.history, "field 'history'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.image_return_left, "field 'imageReturnLeft' and method 'onClick'");
    target.imageReturnLeft = Utils.castView(view, R.id.image_return_left, "field 'imageReturnLeft'", ImageView.class);
    view2131297106 = view;
    // The debouncing listener ignores rapid repeat taps, then passes the view to onClick, which
    // switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_head_return, "field 'lvHeadReturn' and method 'onClick'");
    target.lvHeadReturn = Utils.castView(view, R.id.lv_head_return, "field 'lvHeadReturn'", LinearLayout.class);
    view2131297513 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", BackPressWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvHeadTitle = null;
    target.headFinish = null;
    target.sold = null;
    target.share = null;
    target.detele = null;
    target.history = null;
    target.imageReturnLeft = null;
    target.lvHeadReturn = null;
    target.webview = null;

    view2131297106.setOnClickListener(null);
    view2131297106 = null;
    view2131297513.setOnClickListener(null);
    view2131297513 = null;

    // The target is cleared last, after the fields and listeners, which marks this binding as
    // used.
    this.target = null;
  }
}
