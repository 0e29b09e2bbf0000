/*
 * Binds the header's update-count text and thirteen clickable views from the header's inflated
 * layout. Every click goes through a debouncing listener to the header's single onClick, which
 * then switches on the view id. The constructor must run after the layout is inflated into source,
 * because each lookup is required and throws if the id is absent. Each clickable view is kept in a
 * field so that unbind can detach its listener and drop the reference.
 */
package com.ralreto.jh.improve.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralreto.jh.R;

public class SecondPriceHomeActivity$HeadView_ViewBinding<T extends SecondPriceHomeActivity.HeadView> implements Unbinder {
  /**
   * The header being bound. It is set in the constructor and nulled as the last step of unbind,
   * which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Holds the first brand-icon view only so that unbind can remove its listener. The other view
   * fields below play the same role for the other clicked views.
   */
  private View view2131297036;

  private View view2131297037;

  private View view2131297038;

  private View view2131297039;

  private View view2131297040;

  private View view2131297041;

  private View view2131297042;

  private View view2131297043;

  private View view2131297044;

  private View view2131297045;

  private View view2131298584;

  private View view2131298217;

  private View view2131297171;

  /**
   * Touches views, so it runs on the UI thread. Each required lookup throws if the layout lacks
   * the id, so the header layout and the header's OnClick id list must stay in step.
   */
  @UiThread
  public SecondPriceHomeActivity$HeadView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Assigned straight into the header's field, so that field cannot be private in HeadView.
    target.mUpdateNum = Utils.findRequiredViewAsType(source, R.id.tv_update_num, "field 'mUpdateNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ic_s_home_01, "method 'onClick'");
    view2131297036 = view;
    // Debouncing ignores further clicks on any debounced view until its re-enable runs on the main
    // thread, so a quick double tap calls the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_s_home_02, "method 'onClick'");
    view2131297037 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_s_home_03, "method 'onClick'");
    view2131297038 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_s_home_04, "method 'onClick'");
    view2131297039 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_s_home_05, "method 'onClick'");
    view2131297040 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_s_home_06, "method 'onClick'");
    view2131297041 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_s_home_07, "method 'onClick'");
    view2131297042 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_s_home_08, "method 'onClick'");
    view2131297043 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_s_home_09, "method 'onClick'");
    view2131297044 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_s_home_10, "method 'onClick'");
    view2131297045 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The brand text here and the brand icon bound below both reach the same handler, which opens
    // one screen for either.
    view = Utils.findRequiredView(source, R.id.tv_all_brand, "method 'onClick'");
    view2131298584 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.second_hand_search, "method 'onClick'");
    view2131298217 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_all_brand, "method 'onClick'");
    view2131297171 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and fails here instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mUpdateNum = null;

    // The anonymous listeners capture target, so each listener is removed to stop the views from
    // keeping the header reachable.
    view2131297036.setOnClickListener(null);
    view2131297036 = null;
    view2131297037.setOnClickListener(null);
    view2131297037 = null;
    view2131297038.setOnClickListener(null);
    view2131297038 = null;
    view2131297039.setOnClickListener(null);
    view2131297039 = null;
    view2131297040.setOnClickListener(null);
    view2131297040 = null;
    view2131297041.setOnClickListener(null);
    view2131297041 = null;
    view2131297042.setOnClickListener(null);
    view2131297042 = null;
    view2131297043.setOnClickListener(null);
    view2131297043 = null;
    view2131297044.setOnClickListener(null);
    view2131297044 = null;
    view2131297045.setOnClickListener(null);
    view2131297045 = null;
    view2131298584.setOnClickListener(null);
    view2131298584 = null;
    view2131298217.setOnClickListener(null);
    view2131298217 = null;
    view2131297171.setOnClickListener(null);
    view2131297171 = null;

    // Cleared last, so the guard above trips on any later call.
    this.target = null;
  }
}
