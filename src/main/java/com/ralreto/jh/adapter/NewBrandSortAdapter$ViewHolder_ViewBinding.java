/*
 * Looks up the four views of a NewBrandSortAdapter.ViewHolder by id from a row view and clears
 * them again on unbind. Each lookup is required, so a row layout missing one of these ids fails at
 * binding time instead of leaving a null field.
 */
package com.ralreto.jh.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralreto.jh.R;

public class NewBrandSortAdapter$ViewHolder_ViewBinding<T extends NewBrandSortAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public NewBrandSortAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mBrandGroupName = Utils.findRequiredViewAsType(source, R.id.brand_group_name, "field 'mBrandGroupName'", TextView.class);
    target.mLl = Utils.findRequiredViewAsType(source, R.id.ll, "field 'mLl'", LinearLayout.class);
    target.mIvBrand = Utils.findRequiredViewAsType(source, R.id.iv_brand, "field 'mIvBrand'", ImageView.class);
    target.mTvBrandName = Utils.findRequiredViewAsType(source, R.id.tv_brand_name, "field 'mTvBrandName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run only once per binding. A second call throws, because the first call ends by
    // clearing target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBrandGroupName = null;
    target.mLl = null;
    target.mIvBrand = null;
    target.mTvBrandName = null;

    this.target = null;
  }
}
