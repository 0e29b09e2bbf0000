/*
 * Assigns the two views of a BrandListSortAdapter.ViewHolder from a row view by id, and clears
 * them again on unbind; ButterKnife.bind in the holder's constructor looks up this class by name.
 */
package com.ralreto.jh.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralreto.jh.R;

public class BrandListSortAdapter$ViewHolder_ViewBinding<T extends BrandListSortAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public BrandListSortAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and the
    // quoted field name appears in that error.
    target.mIvBrand = Utils.findRequiredViewAsType(source, R.id.iv_brand, "field 'mIvBrand'", ImageView.class);
    target.mTvBrandName = Utils.findRequiredViewAsType(source, R.id.tv_brand_name, "field 'mTvBrandName'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // The target is nulled on the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvBrand = null;
    target.mTvBrandName = null;

    this.target = null;
  }
}
