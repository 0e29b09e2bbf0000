/*
 * Connects SendGoodsActivity's layout to its field and click handler: the constructor finds
 * et_name and the two buttons in the given root view and sends both clicks to target.onClick,
 * which switches on the view id. unbind undoes all of this and can run only once.
 */
package com.ralreto.jh.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralreto.jh.R;

public class SendGoodsActivity_ViewBinding<T extends SendGoodsActivity> implements Unbinder {
  protected T target;

  private View view2131297691;

  private View view2131296673;

  @UiThread
  public SendGoodsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from source, so the layout must contain all
    // three views.
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    view = Utils.findRequiredView(source, R.id.on_finish, "method 'onClick'");
    view2131297691 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm, "method 'onClick'");
    view2131296673 = view;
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
    // target is cleared at the end of this method, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.et_name = null;

    // Listeners are removed so the buttons no longer reach the activity after unbinding.
    view2131297691.setOnClickListener(null);
    view2131297691 = null;
    view2131296673.setOnClickListener(null);
    view2131296673 = null;

    this.target = null;
  }
}
