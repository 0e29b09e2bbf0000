/*
 * Connects a SyncGoodsActivity to its layout. The constructor looks up the list and select-all
 * views into the activity's fields and wires select_all, on_finish and confirm to the activity's
 * onClick through debouncing listeners. The clicked views are kept in fields so unbind can detach
 * their listeners, then unbind clears every reference, after which the binding cannot be used
 * again.
 */
package com.ralreto.jh.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralreto.jh.R;

public class SyncGoodsActivity_ViewBinding<T extends SyncGoodsActivity> implements Unbinder {
  protected T target;

  private View view2131298228;

  private View view2131297691;

  private View view2131296673;

  @UiThread
  public SyncGoodsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Required lookups throw an exception naming the field when the id is absent from source, so
    // the layout must contain every bound id.
    target.mPullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.PullToRefreshListView, "field 'mPullToRefreshListView'", PullToRefreshListView.class);
    // select_all is both the mSelectAllBt field and a click target, so one lookup feeds both.
    view = Utils.findRequiredView(source, R.id.select_all, "field 'mSelectAllBt' and method 'onClick'");
    target.mSelectAllBt = Utils.castView(view, R.id.select_all, "field 'mSelectAllBt'", TextView.class);
    view2131298228 = view;
    // The debouncing listener suppresses repeated clicks arriving in quick succession, so a rapid
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.on_finish, "method 'onClick'");
    view2131297691 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm, "method 'onClick'");
    view2131296673 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPullToRefreshListView = null;
    target.mSelectAllBt = null;

    view2131298228.setOnClickListener(null);
    view2131298228 = null;
    view2131297691.setOnClickListener(null);
    view2131297691 = null;
    view2131296673.setOnClickListener(null);
    view2131296673 = null;

    this.target = null;
  }
}
