/*
 * Connects SelectLoginStyleActivity's annotated fields and its click handler to views. The
 * constructor looks up each required id under source and assigns it to the matching field. For the
 * three clickable views it also installs a listener that forwards to onViewClicked. It keeps
 * references to those three views so unbind can detach their listeners, then set every field and
 * the target to null. unbind may run once per binding; a second call throws.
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

public class SelectLoginStyleActivity_ViewBinding<T extends SelectLoginStyleActivity> implements Unbinder {
  /**
   * Non-null between construction and unbind. unbind treats null here as a sign that it was
   * already called.
   */
  protected T target;

  private View viewImageReturnLeft;
  private View viewTvPerson;
  private View viewTvPeer;

  @UiThread
  public SelectLoginStyleActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    target.headFinish = Utils.findRequiredViewAsType(source, R.id.head_finish, "field 'headFinish'", TextView.class);
    target.sold = Utils.findRequiredViewAsType(source, R.id.sold, "field 'sold'", ImageView.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", ImageView.class);
    target.detele = Utils.findRequiredViewAsType(source, R.id.detele, "field 'detele'", ImageView.class);
    target.history = Utils.findRequiredViewAsType(source, R.id.history, "field 'history'", ImageView.class);
    // findRequiredView throws when the id is not found under source, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.image_return_left, "field 'imageReturnLeft' and method 'onViewClicked'");
    target.imageReturnLeft = Utils.castView(view, R.id.image_return_left, "field 'imageReturnLeft'", ImageView.class);
    viewImageReturnLeft = view;
    // DebouncingOnClickListener ignores clicks that arrive while an earlier debounced click is
    // still pending on the main thread, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lvHeadReturn = Utils.findRequiredViewAsType(source, R.id.lv_head_return, "field 'lvHeadReturn'", LinearLayout.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_person, "field 'tvPerson' and method 'onViewClicked'");
    target.tvPerson = Utils.castView(view, R.id.tv_person, "field 'tvPerson'", TextView.class);
    viewTvPerson = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPersonNotice = Utils.findRequiredViewAsType(source, R.id.tv_person_notice, "field 'tvPersonNotice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_peer, "field 'tvPeer' and method 'onViewClicked'");
    target.tvPeer = Utils.castView(view, R.id.tv_peer, "field 'tvPeer'", TextView.class);
    viewTvPeer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPeerNotice = Utils.findRequiredViewAsType(source, R.id.tv_peer_notice, "field 'tvPeerNotice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice, because target is set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvHeadTitle = null;
    target.headFinish = null;
    target.sold = null;
    target.share = null;
    target.detele = null;
    target.history = null;
    target.imageReturnLeft = null;
    target.lvHeadReturn = null;
    target.tvNotice = null;
    target.tvPerson = null;
    target.tvPersonNotice = null;
    target.tvPeer = null;
    target.tvPeerNotice = null;

    // Listeners are removed before the view references are dropped, so the views no longer lead
    // back to target through these listeners.
    viewImageReturnLeft.setOnClickListener(null);
    viewImageReturnLeft = null;
    viewTvPerson.setOnClickListener(null);
    viewTvPerson = null;
    viewTvPeer.setOnClickListener(null);
    viewTvPeer = null;

    this.target = null;
  }
}
