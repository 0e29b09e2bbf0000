/*
 * Wires BrowseHistoryActivity's BindView fields and its OnClick handler to views found in the
 * given root. The delete icon and the back arrow each get a DebouncingOnClickListener that
 * forwards to onViewClicked, which tells them apart by view id. The two clickable views are kept
 * in fields so unbind can detach their listeners. unbind then clears every bound field and the
 * target, and a second call throws IllegalStateException.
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

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralreto.jh.R;

public class BrowseHistoryActivity_ViewBinding<T extends BrowseHistoryActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the sold view only so unbind can remove its click listener.
   */
  private View view2131298301;

  /**
   * Holds the back-arrow view only so unbind can remove its click listener.
   */
  private View view2131297106;

  @UiThread
  public BrowseHistoryActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    // findRequiredView throws if the id is absent, and castView throws if the view is not an
    // ImageView; the description names both the field and the method for that error.
    view = Utils.findRequiredView(source, R.id.sold, "field 'sold' and method 'onViewClicked'");
    target.sold = Utils.castView(view, R.id.sold, "field 'sold'", ImageView.class);
    view2131298301 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_return_left, "field 'imageReturnLeft' and method 'onViewClicked'");
    target.imageReturnLeft = Utils.castView(view, R.id.image_return_left, "field 'imageReturnLeft'", ImageView.class);
    view2131297106 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lvMain = Utils.findRequiredViewAsType(source, R.id.lv_main, "field 'lvMain'", PullToRefreshListView.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvHeadTitle = null;
    target.sold = null;
    target.imageReturnLeft = null;
    target.lvMain = null;
    target.llSearch = null;

    // Detaching the listeners stops a late click from calling onViewClicked on an activity whose
    // bound fields were just set to null.
    view2131298301.setOnClickListener(null);
    view2131298301 = null;
    view2131297106.setOnClickListener(null);
    view2131297106 = null;

    this.target = null;
  }
}
