/*
 * Forwards clicks on the on_finish view inside source to Know2Activity.onClick, which finishes the
 * screen, through a debouncing listener that drops rapid repeat clicks. unbind removes the
 * listener and drops both references; because target is then null, a second call throws
 * IllegalStateException.
 */
package com.ralreto.jh.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralreto.jh.R;

public class Know2Activity_ViewBinding<T extends Know2Activity> implements Unbinder {
  protected T target;

  private View view2131297691;

  @UiThread
  public Know2Activity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if on_finish is missing from source; the text names the bound method in that error.
    view = Utils.findRequiredView(source, R.id.on_finish, "method 'onClick'");
    view2131297691 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    view2131297691.setOnClickListener(null);
    view2131297691 = null;

    this.target = null;
  }
}
