/*
 * Connects the views of a Category2Fragment layout to that fragment's fields and sends clicks on
 * four of those views to the fragment's onClick, then undoes all of it in unbind. The constructor
 * finds each view by id under the given source view, casts it, and stores it on the target. For
 * each clickable view it also keeps its own reference, so the listener can be removed later. After
 * construction, unbind may run only once, because it clears target last and a second call then
 * throws.
 */
package com.ralreto.jh.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralreto.jh.R;

public class Category2Fragment_ViewBinding<T extends Category2Fragment> implements Unbinder {
  /**
   * The fragment being filled in. It is null after unbind, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * These four fields hold the clickable views so unbind can detach their listeners. For the
   * search view there is no field on the target, so this is the only reference to it.
   */
  private View view2131297949;

  private View view2131297022;

  private View view2131296467;

  private View view2131297328;

  @UiThread
  public Category2Fragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The quoted description only serves to name the field in the error raised when the id is
    // missing from the layout or has the wrong type.
    target.titleGood = Utils.findRequiredViewAsType(source, R.id.title_good, "field 'titleGood'", TextView.class);
    // The view is looked up untyped and cast separately because the same View object is needed
    // twice: as the typed field and as the host of the click listener.
    view = Utils.findRequiredView(source, R.id.return_goods, "field 'returnGoods' and method 'onClick'");
    target.returnGoods = Utils.castView(view, R.id.return_goods, "field 'returnGoods'", ImageView.class);
    view2131297949 = view;
    // The debouncing listener drops rapid repeat clicks. Every bound click, including this one,
    // forwards the clicked view to the same target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvBrandSort = Utils.findRequiredViewAsType(source, R.id.tv_brand_sort, "field 'mTvBrandSort'", TextView.class);
    target.mIvBrandSort = Utils.findRequiredViewAsType(source, R.id.iv_brand_sort, "field 'mIvBrandSort'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.brand_sort, "field 'brandSort' and method 'onClick'");
    target.brandSort = Utils.castView(view, R.id.brand_sort, "field 'brandSort'", RelativeLayout.class);
    view2131296467 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvLetterSort = Utils.findRequiredViewAsType(source, R.id.tv_letter_sort, "field 'mTvLetterSort'", TextView.class);
    target.mIvLetterSort = Utils.findRequiredViewAsType(source, R.id.iv_letter_sort, "field 'mIvLetterSort'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.letter_sort, "field 'letterSort' and method 'onClick'");
    target.letterSort = Utils.castView(view, R.id.letter_sort, "field 'letterSort'", RelativeLayout.class);
    view2131297328 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mListCategory = Utils.findRequiredViewAsType(source, R.id.list_category, "field 'mListCategory'", ListView.class);
    target.containerGoodsSort = Utils.findRequiredViewAsType(source, R.id.container_goods_sort, "field 'containerGoodsSort'", FrameLayout.class);
    target.activityCategory2 = Utils.findRequiredViewAsType(source, R.id.activity_category2, "field 'activityCategory2'", LinearLayout.class);
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
    // Only the click is bound here, so nothing is written to the target and the view is kept
    // solely in view2131297022.
    view = Utils.findRequiredView(source, R.id.home_seek_commodity, "method 'onClick'");
    view2131297022 = view;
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
    // A second unbind, or one after a failed construction, fails here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleGood = null;
    target.returnGoods = null;
    target.mTvBrandSort = null;
    target.mIvBrandSort = null;
    target.brandSort = null;
    target.mTvLetterSort = null;
    target.mIvLetterSort = null;
    target.letterSort = null;
    target.mListCategory = null;
    target.containerGoodsSort = null;
    target.activityCategory2 = null;
    target.rlHead = null;

    // Clearing the listeners matters because the anonymous listeners capture target. Without this,
    // the views would keep the fragment reachable.
    view2131297949.setOnClickListener(null);
    view2131297949 = null;
    view2131296467.setOnClickListener(null);
    view2131296467 = null;
    view2131297328.setOnClickListener(null);
    view2131297328 = null;
    view2131297022.setOnClickListener(null);
    view2131297022 = null;

    // Cleared last so that the null check above rejects any further call.
    this.target = null;
  }
}
