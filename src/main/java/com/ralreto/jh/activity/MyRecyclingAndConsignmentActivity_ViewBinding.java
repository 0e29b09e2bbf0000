/*
 * Connects the activity's annotated fields to views in the inflated layout by resource id, and
 * routes clicks on four of them to `onViewClicked`. The constructor looks up each required view
 * and casts it to the field's type. For the clickable ones it keeps the view in a field and
 * attaches a debouncing listener. `unbind` reverses this: it nulls the target's fields, detaches
 * each listener and drops the target, and it may be called only once.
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

public class MyRecyclingAndConsignmentActivity_ViewBinding<T extends MyRecyclingAndConsignmentActivity> implements Unbinder {
  /**
   * Held until `unbind` so the listeners can forward clicks to it.
   */
  protected T target;

  /**
   * Each clickable view is kept here so `unbind` can remove its listener.
   */
  private View view2131297955;

  private View view2131297933;

  private View view2131297934;

  private View view2131297932;

  /**
   * `findRequiredView` throws if the id is absent from `source`; the description string names the
   * field and method in that error. `castView` checks the view's type.
   */
  @UiThread
  public MyRecyclingAndConsignmentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.return_left_release_assessment, "field 'returnLeftReleaseAssessment' and method 'onViewClicked'");
    target.returnLeftReleaseAssessment = Utils.castView(view, R.id.return_left_release_assessment, "field 'returnLeftReleaseAssessment'", ImageView.class);
    view2131297955 = view;
    // The debouncing listener collapses clicks that arrive in quick succession into one
    // `onViewClicked` call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.release_assessment_one, "field 'releaseAssessmentOne' and method 'onViewClicked'");
    target.releaseAssessmentOne = Utils.castView(view, R.id.release_assessment_one, "field 'releaseAssessmentOne'", TextView.class);
    view2131297933 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.release_assessment_two, "field 'releaseAssessmentTwo' and method 'onViewClicked'");
    target.releaseAssessmentTwo = Utils.castView(view, R.id.release_assessment_two, "field 'releaseAssessmentTwo'", TextView.class);
    view2131297934 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.release_assessment, "field 'releaseAssessment' and method 'onViewClicked'");
    target.releaseAssessment = Utils.castView(view, R.id.release_assessment, "field 'releaseAssessment'", ImageView.class);
    view2131297932 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list and the empty-state layout are bound without click handlers.
    target.lvMain = Utils.findRequiredViewAsType(source, R.id.lv_main, "field 'lvMain'", PullToRefreshListView.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds the target cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.returnLeftReleaseAssessment = null;
    target.releaseAssessmentOne = null;
    target.releaseAssessmentTwo = null;
    target.releaseAssessment = null;
    target.lvMain = null;
    target.llSearch = null;

    // Listeners are removed so the views stop referring back to the activity.
    view2131297955.setOnClickListener(null);
    view2131297955 = null;
    view2131297933.setOnClickListener(null);
    view2131297933 = null;
    view2131297934.setOnClickListener(null);
    view2131297934 = null;
    view2131297932.setOnClickListener(null);
    view2131297932 = null;

    this.target = null;
  }
}
