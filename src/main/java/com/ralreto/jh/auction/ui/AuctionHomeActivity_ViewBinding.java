/*
 * Connects the views of an AuctionHomeActivity to its fields and sends clicks on detele,
 * image_return_left and history to its onClick methods through debouncing listeners. The
 * constructor looks up each view in source by id and fails if a required view is missing or has
 * the wrong type. It also keeps the three clickable views so that unbind can detach their
 * listeners. unbind nulls every bound field on the target and then this object's own references,
 * so a second call throws IllegalStateException.
 */
package com.ralreto.jh.auction.ui;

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

public class AuctionHomeActivity_ViewBinding<T extends AuctionHomeActivity> implements Unbinder {
  /**
   * Becomes null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Holds the detele view so unbind can remove its listener.
   */
  private View view2131296758;

  /**
   * Holds the image_return_left view so unbind can remove its listener.
   */
  private View view2131297106;

  /**
   * Holds the history view so unbind can remove its listener.
   */
  private View view2131296986;

  @UiThread
  public AuctionHomeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    target.headFinish = Utils.findRequiredViewAsType(source, R.id.head_finish, "field 'headFinish'", TextView.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", ImageView.class);
    // Uses findRequiredView followed by castView, because the plain View is also needed for the
    // click listener and for unbind.
    view = Utils.findRequiredView(source, R.id.detele, "field 'detele' and method 'onClick'");
    target.detele = Utils.castView(view, R.id.detele, "field 'detele'", ImageView.class);
    view2131296758 = view;
    // Clicks go through the debouncing listener to onClick(View), which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_return_left, "field 'imageReturnLeft' and method 'onClick'");
    target.imageReturnLeft = Utils.castView(view, R.id.image_return_left, "field 'imageReturnLeft'", ImageView.class);
    view2131297106 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lvHeadReturn = Utils.findRequiredViewAsType(source, R.id.lv_head_return, "field 'lvHeadReturn'", LinearLayout.class);
    target.ptrAutionList = Utils.findRequiredViewAsType(source, R.id.ptr_aution_list, "field 'ptrAutionList'", PullToRefreshListView.class);
    target.activityAuctionHone = Utils.findRequiredViewAsType(source, R.id.activity_auction_hone, "field 'activityAuctionHone'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.history, "field 'history', method 'onClick', and method 'onClick'");
    target.history = Utils.castView(view, R.id.history, "field 'history'", ImageView.class);
    view2131296986 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The history view calls both onClick methods: the id-switching one first, then the empty
        // one with no argument.
        target.onClick(p0);
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind stops here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvHeadTitle = null;
    target.headFinish = null;
    target.share = null;
    target.detele = null;
    target.imageReturnLeft = null;
    target.lvHeadReturn = null;
    target.ptrAutionList = null;
    target.activityAuctionHone = null;
    target.history = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // activity after unbind.
    view2131296758.setOnClickListener(null);
    view2131296758 = null;
    view2131297106.setOnClickListener(null);
    view2131297106 = null;
    view2131296986.setOnClickListener(null);
    view2131296986 = null;

    this.target = null;
  }
}
