/*
 * Fills the view fields of a SearchActivity from a view tree and sends clicks on two of those
 * views to the activity's onViewClicked, then undoes it all in unbind. The constructor looks up
 * each view by id under source. Utils reports an error naming the field when a view is absent or
 * has the wrong type. The two clickable views are also kept in this object's own fields so that
 * unbind can detach their listeners. unbind may run only once after construction: it nulls the
 * activity's fields, removes both listeners and drops the target.
 */
package com.ralreto.jh.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralreto.jh.R;
import com.ralreto.jh.widget.FlowLayout;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  /**
   * Activity whose fields get filled. It is set in the constructor and nulled by unbind, which
   * treats null as the already-unbound state.
   */
  protected T target;

  /**
   * Holds the search_content view so unbind can remove the click listener attached to it.
   */
  private View view2131298202;

  /**
   * Holds the ivClearHistory view so its click listener can be removed in unbind.
   */
  private View view2131297148;

  @UiThread
  public SearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.imageSearch = Utils.findRequiredViewAsType(source, R.id.image_search, "field 'imageSearch'", ImageView.class);
    // Fetched as a plain View first because it is used twice: cast into the typed field and given
    // a click listener.
    view = Utils.findRequiredView(source, R.id.search_content, "field 'searchContent' and method 'onViewClicked'");
    target.searchContent = Utils.castView(view, R.id.search_content, "field 'searchContent'", EditText.class);
    view2131298202 = view;
    // The debouncing listener filters taps that come in quick succession, so a double tap does not
    // call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
    target.lvSearch = Utils.findRequiredViewAsType(source, R.id.lv_search, "field 'lvSearch'", PullToRefreshListView.class);
    // Bound as a plain View, so no type check is made.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.ivRefresh, "field 'ivRefresh'", ImageView.class);
    target.rlHotHead = Utils.findRequiredViewAsType(source, R.id.rlHotHead, "field 'rlHotHead'", RelativeLayout.class);
    target.rvHotSearch = Utils.findRequiredViewAsType(source, R.id.rvHotSearch, "field 'rvHotSearch'", RecyclerView.class);
    target.rlHotSerach = Utils.findRequiredViewAsType(source, R.id.rlHotSerach, "field 'rlHotSerach'", RelativeLayout.class);
    // Uses the same pattern as search_content: one lookup serves both the typed field and the
    // click target.
    view = Utils.findRequiredView(source, R.id.ivClearHistory, "field 'ivClearHistory' and method 'onViewClicked'");
    target.ivClearHistory = Utils.castView(view, R.id.ivClearHistory, "field 'ivClearHistory'", ImageView.class);
    view2131297148 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlHistoryHead = Utils.findRequiredViewAsType(source, R.id.rlHistoryHead, "field 'rlHistoryHead'", RelativeLayout.class);
    target.rvHistory = Utils.findRequiredViewAsType(source, R.id.rvHistory, "field 'rvHistory'", RecyclerView.class);
    target.rlSearchHistory = Utils.findRequiredViewAsType(source, R.id.rlSearchHistory, "field 'rlSearchHistory'", RelativeLayout.class);
    target.rlHotSearchAndHistory = Utils.findRequiredViewAsType(source, R.id.rlHotSearchAndHistory, "field 'rlHotSearchAndHistory'", ScrollView.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.fl, "field 'flowLayout'", FlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here rather than touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    

    target.imageSearch = null;
    target.searchContent = null;
    target.rlHead = null;
    target.lvSearch = null;
    target.view = null;
    target.ivRefresh = null;
    target.rlHotHead = null;
    target.rvHotSearch = null;
    target.rlHotSerach = null;
    target.ivClearHistory = null;
    target.rlHistoryHead = null;
    target.rvHistory = null;
    target.rlSearchHistory = null;
    target.rlHotSearchAndHistory = null;
    target.llSearch = null;
    target.flowLayout = null;

    // Detaching the listeners drops the references that the anonymous listeners hold to the
    // activity.
    view2131298202.setOnClickListener(null);
    view2131298202 = null;
    view2131297148.setOnClickListener(null);
    view2131297148 = null;

    // Nulling this marks the binding as cleared for the check at the top.
    this.target = null;
  }
}
