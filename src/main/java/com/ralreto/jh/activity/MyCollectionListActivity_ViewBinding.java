/*
 * Connects a MyCollectionListActivity to its layout: each required view is found in the root view
 * and stored in the matching activity field, and the five clickable ones get a listener that calls
 * the activity's onViewClicked. It mirrors the @BindView and @OnClick annotations in that
 * activity, so the ids and field types here must match them. unbind clears those fields, removes
 * the listeners through the private view copies and drops the target, after which a second unbind
 * throws.
 */
package com.ralreto.jh.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralreto.jh.R;

public class MyCollectionListActivity_ViewBinding<T extends MyCollectionListActivity> implements Unbinder {
  /**
   * The activity whose fields are filled; null once unbind has finished.
   */
  protected T target;

  /**
   * Private copy of the image_return_left view, so unbind can still detach its listener after
   * target.imageReturnLeft is set to null; the four fields after it hold ll_search, tvMore,
   * tvClear and tvCancelCollect in the same way.
   */
  private View view2131624695;

  private View view2131624171;

  private View view2131624377;

  private View view2131624380;

  private View view2131624382;

  @UiThread
  public MyCollectionListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A lookup that finds no view with the id, or a view of another type, fails with the quoted
    // description, so each id bound here must exist in the activity's layout.
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.image_return_left, "field 'imageReturnLeft' and method 'onViewClicked'");
    target.imageReturnLeft = Utils.castView(view, R.id.image_return_left, "field 'imageReturnLeft'", ImageView.class);
    view2131624695 = view;
    // Clicks are debounced, so a second tap arriving before the first is handled is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // lvGoods is bound as a PullToRefreshListView with no listener here; the activity sets its
    // refresh listener itself in initView.
    target.lvGoods = Utils.findRequiredViewAsType(source, R.id.lv_goods, "field 'lvGoods'", PullToRefreshListView.class);
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onViewClicked'");
    target.llSearch = Utils.castView(view, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    view2131624171 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMore, "field 'tvMore' and method 'onViewClicked'");
    target.tvMore = Utils.castView(view, R.id.tvMore, "field 'tvMore'", TextView.class);
    view2131624377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvClear, "field 'tvClear' and method 'onViewClicked'");
    target.tvClear = Utils.castView(view, R.id.tvClear, "field 'tvClear'", TextView.class);
    view2131624380 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCancelCollect, "field 'tvCancelCollect' and method 'onViewClicked'");
    target.tvCancelCollect = Utils.castView(view, R.id.tvCancelCollect, "field 'tvCancelCollect'", TextView.class);
    view2131624382 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rlButtons = Utils.findRequiredViewAsType(source, R.id.rlButtons, "field 'rlButtons'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise reach the already nulled view copies.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvHeadTitle = null;
    target.imageReturnLeft = null;
    target.lvGoods = null;
    target.llSearch = null;
    target.tvMore = null;
    target.tvClear = null;
    target.tvCancelCollect = null;
    target.rlButtons = null;

    // Removing the listeners means a tap after unbind no longer calls onViewClicked on the target.
    view2131624695.setOnClickListener(null);
    view2131624695 = null;
    view2131624171.setOnClickListener(null);
    view2131624171 = null;
    view2131624377.setOnClickListener(null);
    view2131624377 = null;
    view2131624380.setOnClickListener(null);
    view2131624380 = null;
    view2131624382.setOnClickListener(null);
    view2131624382 = null;

    // Cleared last, so the null check above triggers on any later call.
    this.target = null;
  }
}
