/*
 * Binds the webview field of a UserAgreementActivity to the BackPressWebView with id webview in
 * source, throwing if that id is missing. It nulls the field on unbind, and a second unbind throws
 * IllegalStateException.
 */
package com.ralreto.jh.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralreto.jh.R;
import com.ralreto.jh.widget.BackPressWebView;

public class UserAgreementActivity_ViewBinding<T extends UserAgreementActivity> implements Unbinder {
  protected T target;

  @UiThread
  public UserAgreementActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", BackPressWebView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webview = null;

    this.target = null;
  }
}
