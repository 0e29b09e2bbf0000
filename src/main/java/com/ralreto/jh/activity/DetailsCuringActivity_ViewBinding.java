/*
 * Connects DetailsCuringActivity's views to its fields at construction and undoes this in unbind.
 * The constructor must receive the activity's root view, and after unbind the instance cannot be
 * used again. Views with click handlers are kept in private fields because unbind clears the
 * target's fields before it removes the listeners.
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

/**
 * Binds the fields of DetailsCuringActivity and routes clicks on contact_service,
 * image_return_left, btn_publish and sold to onViewClicked(View); contact_service also calls
 * onViewClicked().
 */
public class DetailsCuringActivity_ViewBinding<T extends DetailsCuringActivity> implements Unbinder {
  /**
   * The bound activity. It becomes null after unbind, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * The four clickable views are kept here so unbind can remove their listeners.
   */
  private View viewContactService;

  private View viewReturnLeft;

  private View viewPublish;

  private View viewSold;

  @UiThread
  public DetailsCuringActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Fails with this description if the id is not found under source; the view is looked up first
    // without a cast so it can also receive a listener.
    view = Utils.findRequiredView(source, R.id.image_return_left, "field 'imageReturnLeft' and method 'onViewClicked'");
    target.imageReturnLeft = Utils.castView(view, R.id.image_return_left, "field 'imageReturnLeft'", ImageView.class);
    viewReturnLeft = view;
    // DebouncingOnClickListener ignores clicks until the main thread runs its next posted task, so
    // a second tap delivered before then is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without handlers are looked up and cast in one call and are not kept by this class.
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    target.headFinish = Utils.findRequiredViewAsType(source, R.id.head_finish, "field 'headFinish'", TextView.class);
    target.lvHeadReturn = Utils.findRequiredViewAsType(source, R.id.lv_head_return, "field 'lvHeadReturn'", LinearLayout.class);
    target.history = Utils.findRequiredViewAsType(source, R.id.history, "field 'history'", ImageView.class);
    target.detele = Utils.findRequiredViewAsType(source, R.id.detele, "field 'detele'", ImageView.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.sold, "field 'sold' and method 'onViewClicked'");
    target.sold = Utils.castView(view, R.id.sold, "field 'sold'", ImageView.class);
    viewSold = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", BackPressWebView.class);
    view = Utils.findRequiredView(source, R.id.contact_service, "field 'contactService' and methods 'onViewClicked' and 'onViewClicked'");
    target.contactService = Utils.castView(view, R.id.contact_service, "field 'contactService'", TextView.class);
    viewContactService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both handlers run on each click, the no-argument one first.
        target.onViewClicked();
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_publish, "field 'btnPublish' and method 'onViewClicked'");
    target.btnPublish = Utils.castView(view, R.id.btn_publish, "field 'btnPublish'", TextView.class);
    viewPublish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of failing on views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing these fields leaves the activity holding no views from this binding.
    target.imageReturnLeft = null;
    target.tvHeadTitle = null;
    target.headFinish = null;
    target.lvHeadReturn = null;
    target.history = null;
    target.detele = null;
    target.share = null;
    target.sold = null;
    target.webview = null;
    target.contactService = null;
    target.btnPublish = null;

    // Listeners are removed through the kept views, since the target's fields are already null at
    // this point.
    viewContactService.setOnClickListener(null);
    viewContactService = null;
    viewReturnLeft.setOnClickListener(null);
    viewReturnLeft = null;
    viewPublish.setOnClickListener(null);
    viewPublish = null;
    viewSold.setOnClickListener(null);
    viewSold = null;

    // Marks the binding as cleared.
    this.target = null;
  }
}
