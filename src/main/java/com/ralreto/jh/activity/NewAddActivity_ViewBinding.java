/*
 * Generated view binding for NewAddActivity. The constructor looks up the title text, the list and
 * three clickable views inside the source view and stores them in the activity's fields. Clicks on
 * the sold icon, the back arrow and the confirm button all go to the activity's single
 * onClick(View), which can tell them apart by view id. unbind() clears the fields and detaches
 * those three listeners, and it may run only once per binding.
 */
package com.ralreto.jh.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralreto.jh.R;

public class NewAddActivity_ViewBinding<T extends NewAddActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind() can remove the click listener later. The activity field is nulled first,
   * so this is the remaining reference to the view.
   */
  private View soldView;

  private View imageReturnLeftView;

  private View sureAddressView;

  @UiThread
  public NewAddActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    View view;
    // findRequiredView throws if the id is missing from the layout. A layout without this view
    // fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.sold, "field 'sold' and method 'onClick'");
    target.sold = Utils.castView(view, R.id.sold, "field 'sold'", ImageView.class);
    soldView = view;
    // The debounced wrapper drops a rapid second tap. It passes the tapped view on, so onClick can
    // switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_return_left, "field 'imageReturnLeft' and method 'onClick'");
    target.imageReturnLeft = Utils.castView(view, R.id.image_return_left, "field 'imageReturnLeft'", ImageView.class);
    imageReturnLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lvAddrList = Utils.findRequiredViewAsType(source, R.id.lv_addr_list, "field 'lvAddrList'", ListView.class);
    view = Utils.findRequiredView(source, R.id.sure_address, "field 'sureAddress' and method 'onClick'");
    target.sureAddress = Utils.castView(view, R.id.sure_address, "field 'sureAddress'", Button.class);
    sureAddressView = view;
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
    // A second unbind() finds target already null and throws. Callers must pair each bind with
    // exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvHeadTitle = null;
    target.sold = null;
    target.imageReturnLeft = null;
    target.lvAddrList = null;
    target.sureAddress = null;

    // Detaching the listeners breaks the link from each view back to the activity held by the
    // anonymous class.
    soldView.setOnClickListener(null);
    soldView = null;
    imageReturnLeftView.setOnClickListener(null);
    imageReturnLeftView = null;
    sureAddressView.setOnClickListener(null);
    sureAddressView = null;

    this.target = null;
  }
}
