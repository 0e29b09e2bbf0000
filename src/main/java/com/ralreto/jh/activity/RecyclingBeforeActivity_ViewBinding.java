/*
 * Connects RecyclingBeforeActivity to its layout. The constructor looks up each annotated view in
 * source, casts it and stores it in the target's fields. It also wires sold, image_return_left and
 * btn_publish to target.onViewClicked. unbind reverses this by clearing those fields and
 * listeners, and it can succeed only once. The three private view fields exist so that unbind can
 * detach the click listeners attached here.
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

public class RecyclingBeforeActivity_ViewBinding<T extends RecyclingBeforeActivity> implements Unbinder {
  protected T target;

  private View view2131298301;

  private View view2131297106;

  private View view2131296512;

  /**
   * Each findRequired call throws if the id is missing from source or has the wrong type, so a
   * layout that drops one of these ids fails at bind time rather than later with a null field.
   */
  @UiThread
  public RecyclingBeforeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    target.headFinish = Utils.findRequiredViewAsType(source, R.id.head_finish, "field 'headFinish'", TextView.class);
    // A view that also carries a click handler is fetched once as a plain View, kept for unbind,
    // and then cast. Its description string names both the field and the method, so a lookup
    // failure points at both.
    view = Utils.findRequiredView(source, R.id.sold, "field 'sold' and method 'onViewClicked'");
    target.sold = Utils.castView(view, R.id.sold, "field 'sold'", ImageView.class);
    view2131298301 = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, which guards against double taps that would, for example, start the publish screen
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", ImageView.class);
    target.detele = Utils.findRequiredViewAsType(source, R.id.detele, "field 'detele'", ImageView.class);
    target.history = Utils.findRequiredViewAsType(source, R.id.history, "field 'history'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.image_return_left, "field 'imageReturnLeft' and method 'onViewClicked'");
    target.imageReturnLeft = Utils.castView(view, R.id.image_return_left, "field 'imageReturnLeft'", ImageView.class);
    view2131297106 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lvHeadReturn = Utils.findRequiredViewAsType(source, R.id.lv_head_return, "field 'lvHeadReturn'", LinearLayout.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv1'", ImageView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'iv2'", ImageView.class);
    target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv_3, "field 'iv3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_publish, "field 'btnPublish' and method 'onViewClicked'");
    target.btnPublish = Utils.castView(view, R.id.btn_publish, "field 'btnPublish'", TextView.class);
    view2131296512 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv4 = Utils.findRequiredViewAsType(source, R.id.iv_4, "field 'iv4'", ImageView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", BackPressWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, and throwing here keeps a second unbind from
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvHeadTitle = null;
    target.headFinish = null;
    target.sold = null;
    target.share = null;
    target.detele = null;
    target.history = null;
    target.imageReturnLeft = null;
    target.lvHeadReturn = null;
    target.iv1 = null;
    target.iv2 = null;
    target.iv3 = null;
    target.btnPublish = null;
    target.iv4 = null;
    target.webview = null;

    // The listeners are removed before the references are dropped, so the anonymous listeners,
    // which hold the target, no longer keep the activity reachable through these views.
    view2131298301.setOnClickListener(null);
    view2131298301 = null;
    view2131297106.setOnClickListener(null);
    view2131297106 = null;
    view2131296512.setOnClickListener(null);
    view2131296512 = null;

    // Clearing target last is what makes a second unbind hit the check above.
    this.target = null;
  }
}
