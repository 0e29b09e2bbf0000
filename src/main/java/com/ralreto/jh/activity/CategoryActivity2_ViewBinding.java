/*
 * Connects CategoryActivity2 to its layout: the constructor finds each required view under source,
 * casts it to the declared type and stores it in the target's fields. The return button and the
 * two tab views also get click listeners that forward to target.onClick. unbind reverses this by
 * nulling every field and listener, and it may run only once.
 */
package com.ralreto.jh.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralreto.jh.R;

public class CategoryActivity2_ViewBinding<T extends CategoryActivity2> implements Unbinder {
  /**
   * Set to null by unbind; a null value marks this binding as already cleared.
   */
  protected T target;

  /**
   * The three clickable views are kept so unbind can remove their listeners after the target's
   * fields are nulled.
   */
  private View returnGoodsView;

  private View brandSortView;

  private View letterSortView;

  @UiThread
  public CategoryActivity2_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequiredView throws when the id is missing from the layout, and the
    // description text names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.return_goods, "field 'mReturnGoods' and method 'onClick'");
    target.mReturnGoods = Utils.castView(view, R.id.return_goods, "field 'mReturnGoods'", ImageView.class);
    returnGoodsView = view;
    // DebouncingOnClickListener ignores a second click arriving before the first has been handled,
    // so rapid taps trigger onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // findRequiredViewAsType combines the lookup and the cast for views that need no listener.
    target.mIvBrandSort = Utils.findRequiredViewAsType(source, R.id.iv_brand_sort, "field 'mIvBrandSort'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.brand_sort, "field 'mBrandSort' and method 'onClick'");
    target.mBrandSort = Utils.castView(view, R.id.brand_sort, "field 'mBrandSort'", RelativeLayout.class);
    brandSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mIvLetterSort = Utils.findRequiredViewAsType(source, R.id.iv_letter_sort, "field 'mIvLetterSort'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.letter_sort, "field 'mLetterSort' and method 'onClick'");
    target.mLetterSort = Utils.castView(view, R.id.letter_sort, "field 'mLetterSort'", RelativeLayout.class);
    letterSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mListCategory = Utils.findRequiredViewAsType(source, R.id.list_category, "field 'mListCategory'", ListView.class);
    target.mContainerGoodsSort = Utils.findRequiredViewAsType(source, R.id.container_goods_sort, "field 'mContainerGoodsSort'", FrameLayout.class);
    target.mTvBrandSort = Utils.findRequiredViewAsType(source, R.id.tv_brand_sort, "field 'mTvBrandSort'", TextView.class);
    target.mTvLetterSort = Utils.findRequiredViewAsType(source, R.id.tv_letter_sort, "field 'mTvLetterSort'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here, before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mReturnGoods = null;
    target.mIvBrandSort = null;
    target.mBrandSort = null;
    target.mIvLetterSort = null;
    target.mLetterSort = null;
    target.mListCategory = null;
    target.mContainerGoodsSort = null;
    target.mTvBrandSort = null;
    target.mTvLetterSort = null;

    // Removing the listeners stops the views from calling into the activity once the fields are
    // gone.
    returnGoodsView.setOnClickListener(null);
    returnGoodsView = null;
    brandSortView.setOnClickListener(null);
    brandSortView = null;
    letterSortView.setOnClickListener(null);
    letterSortView = null;

    // Cleared last, so the guard above trips on any later call.
    this.target = null;
  }
}
