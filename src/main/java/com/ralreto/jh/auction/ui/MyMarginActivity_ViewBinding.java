/*
 * Connects a MyMarginActivity to the views under a given root. The constructor finds each view by
 * id, checks its type and stores it, and gives three of them click listeners that forward to the
 * activity's onClick. Those three views are kept in private fields so unbind can detach the
 * listeners. unbind also nulls the activity's fields and then the target, and it throws if run a
 * second time.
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

public class MyMarginActivity_ViewBinding<T extends MyMarginActivity> implements Unbinder {
  /**
   * Null after unbind; unbind checks this to refuse a second call.
   */
  protected T target;

  /**
   * These three fields keep the views that were given listeners, so unbind can clear them without
   * another lookup.
   */
  private View view2131297840;

  private View view2131297106;

  private View view2131297513;

  @UiThread
  public MyMarginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    target.headFinish = Utils.findRequiredViewAsType(source, R.id.head_finish, "field 'headFinish'", TextView.class);
    target.sold = Utils.findRequiredViewAsType(source, R.id.sold, "field 'sold'", ImageView.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", ImageView.class);
    target.detele = Utils.findRequiredViewAsType(source, R.id.detele, "field 'detele'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.image_return_left, "field 'imageReturnLeft' and method 'onClick'");
    target.imageReturnLeft = Utils.castView(view, R.id.image_return_left, "field 'imageReturnLeft'", ImageView.class);
    view2131297106 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_head_return, "field 'lvHeadReturn' and method 'onClick'");
    target.lvHeadReturn = Utils.castView(view, R.id.lv_head_return, "field 'lvHeadReturn'", LinearLayout.class);
    view2131297513 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The pull-to-refresh list itself also receives a click listener here, routed to the same
    // onClick.
    view = Utils.findRequiredView(source, R.id.ptr_aution_goods_list, "field 'ptrAutionGoodsList' and method 'onClick'");
    target.ptrAutionGoodsList = Utils.castView(view, R.id.ptr_aution_goods_list, "field 'ptrAutionGoodsList'", PullToRefreshListView.class);
    view2131297840 = view;
    // Debouncing passes only one of several rapid taps on to doClick.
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
    // A second unbind throws, because the first one left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing these fields stops the activity from keeping views after unbinding.
    target.tvHeadTitle = null;
    target.headFinish = null;
    target.sold = null;
    target.share = null;
    target.detele = null;
    target.imageReturnLeft = null;
    target.lvHeadReturn = null;
    target.ptrAutionGoodsList = null;

    // Each stored view loses its listener and is then released.
    view2131297106.setOnClickListener(null);
    view2131297106 = null;
    view2131297513.setOnClickListener(null);
    view2131297513 = null;
    view2131297840.setOnClickListener(null);
    view2131297840 = null;

    this.target = null;
  }
}
