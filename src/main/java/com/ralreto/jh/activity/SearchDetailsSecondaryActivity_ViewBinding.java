/*
 * Looks up the activity's views in the source layout by ID and assigns them to its fields, and
 * routes clicks on four of those views to onViewClicked. Each clickable view is also kept in a
 * field of its own so that unbind can remove its listener. unbind nulls every bound field and
 * listener; it may run only once, since a second call finds target null and throws
 * IllegalStateException.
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
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralreto.jh.R;
import com.ralreto.jh.widget.FlowLayout;

public class SearchDetailsSecondaryActivity_ViewBinding<T extends SearchDetailsSecondaryActivity> implements Unbinder {
  /**
   * The activity that receives the bindings; it is set to null by unbind, which marks the bindings
   * as cleared.
   */
  protected T target;

  /**
   * The view bound to R.id.image_search, kept only so that unbind can detach its click listener;
   * the next three fields do the same for search_content, search and ivClearHistory.
   */
  private View view2131297107;

  private View view2131298202;

  private View view2131298189;

  private View view2131297148;

  @UiThread
  public SearchDetailsSecondaryActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the ID is missing from the layout, with a message naming the
    // field and method. castView then checks that the view is an ImageView before assigning it.
    target.mImageSearch = Utils.castView(view = Utils.findRequiredView(source, R.id.image_search, "field 'mImageSearch' and method 'onViewClicked'"), R.id.image_search, "field 'mImageSearch'", ImageView.class);
    view2131297107 = view;
    // DebouncingOnClickListener ignores a repeated click until the first one has been handled,
    // then passes the view on to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSearchContent = Utils.castView(view = Utils.findRequiredView(source, R.id.search_content, "field 'mSearchContent' and method 'onViewClicked'"), R.id.search_content, "field 'mSearchContent'", EditText.class);
    view2131298202 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSearch = Utils.castView(view = Utils.findRequiredView(source, R.id.search, "field 'mSearch' and method 'onViewClicked'"), R.id.search, "field 'mSearch'", TextView.class);
    view2131298189 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are looked up and type-checked in a single call.
    target.mRlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'mRlHead'", RelativeLayout.class);
    target.mLvSearch = Utils.findRequiredViewAsType(source, R.id.lv_search, "field 'mLvSearch'", PullToRefreshListView.class);
    target.mLlSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'mLlSearch'", LinearLayout.class);
    // This field is a plain View, so no cast is needed.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.ivRefresh, "field 'ivRefresh'", ImageView.class);
    target.rlHotHead = Utils.findRequiredViewAsType(source, R.id.rlHotHead, "field 'rlHotHead'", RelativeLayout.class);
    target.rvHotSearch = Utils.findRequiredViewAsType(source, R.id.rvHotSearch, "field 'rvHotSearch'", RecyclerView.class);
    target.rlHotSerach = Utils.findRequiredViewAsType(source, R.id.rlHotSerach, "field 'rlHotSerach'", RelativeLayout.class);
    target.ivClearHistory = Utils.castView(view = Utils.findRequiredView(source, R.id.ivClearHistory, "field 'ivClearHistory' and method 'onViewClicked'"), R.id.ivClearHistory, "field 'ivClearHistory'", ImageView.class);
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
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.fl, "field 'flowLayout'", FlowLayout.class);
    target.flexboxLayout = Utils.findRequiredViewAsType(source, R.id.flexboxLayout, "field 'flexboxLayout'", FlexboxLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of calling setOnClickListener on fields that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the activity from keeping references to the views after unbinding.
    target.mImageSearch = null;
    target.mSearchContent = null;
    target.mSearch = null;
    target.mRlHead = null;
    target.mLvSearch = null;
    target.mLlSearch = null;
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
    target.flowLayout = null;
    target.flexboxLayout = null;

    // Each stored view's listener is removed before the reference is dropped, so the views no
    // longer point back to the activity.
    view2131297107.setOnClickListener(null);
    view2131297107 = null;
    view2131298202.setOnClickListener(null);
    view2131298202 = null;
    view2131298189.setOnClickListener(null);
    view2131298189 = null;
    view2131297148.setOnClickListener(null);
    view2131297148 = null;

    this.target = null;
  }
}
