/*
 * Generated binding for NewAssementListActivity. It fills six view fields from the source view and
 * sends clicks on the sold, back and share icons to one onViewClicked(View), which branches on the
 * view id. The list and count text get no listener here; the activity wires the list's refresh
 * callbacks itself. unbind() nulls the fields, detaches the three listeners and throws if called
 * again.
 */
package com.ralreto.jh.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralreto.jh.R;

@SuppressWarnings({"unchecked", "UnusedParameters"})
public class NewAssementListActivity_ViewBinding<T extends NewAssementListActivity> implements Unbinder {
  protected T target;

  // These three views are retained only so their listeners can be removed in unbind().
  private View soldView;

  private View imageReturnLeftView;

  private View shareView;

  @UiThread
  public NewAssementListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    View view;
    // A layout missing any of these ids makes binding throw in onCreate. The string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.sold, "field 'sold' and method 'onViewClicked'");
    target.sold = Utils.castView(view, R.id.sold, "field 'sold'", ImageView.class);
    soldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_return_left, "field 'imageReturnLeft' and method 'onViewClicked'");
    target.imageReturnLeft = Utils.castView(view, R.id.image_return_left, "field 'imageReturnLeft'", ImageView.class);
    imageReturnLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // lvMain must be bound before the activity's initView runs, since initView reads its
    // refreshable list immediately. ButterKnife.bind precedes it in onCreate.
    target.lvMain = Utils.findRequiredViewAsType(source, R.id.lv_main, "field 'lvMain'", PullToRefreshListView.class);
    target.tvFinishCount = Utils.findRequiredViewAsType(source, R.id.tv_finish_count, "field 'tvFinishCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.share, "field 'share' and method 'onViewClicked'");
    target.share = Utils.castView(view, R.id.share, "field 'share'", ImageView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a double unbind, because this.target is set to null at the end of the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvHeadTitle = null;
    target.sold = null;
    target.imageReturnLeft = null;
    target.lvMain = null;
    target.tvFinishCount = null;
    target.share = null;

    // Clearing listeners drops the anonymous classes' references to the activity, letting it be
    // collected after destruction.
    soldView.setOnClickListener(null);
    soldView = null;
    imageReturnLeftView.setOnClickListener(null);
    imageReturnLeftView = null;
    shareView.setOnClickListener(null);
    shareView = null;

    this.target = null;
  }
}
