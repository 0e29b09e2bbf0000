/*
 * Connects SearchCuringActivity's annotated fields to the views in its layout and routes clicks on
 * four of them to onViewClicked. The constructor looks up every view by id under source and
 * assigns it to the target; unbind reverses this by clearing those fields, removing the click
 * listeners and dropping the target, after which a second unbind throws.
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

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralreto.jh.R;
import com.ralreto.jh.widget.FlowLayout;

public class SearchCuringActivity_ViewBinding<T extends SearchCuringActivity> implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * The four View fields hold the clickable views so unbind can still remove their listeners after
   * the target's fields are cleared.
   */
  private View view2131297107;

  private View view2131298202;

  private View view2131298189;

  private View view2131297148;

  /**
   * Must run on the main thread, as it touches views.
   */
  @UiThread
  public SearchCuringActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not found under source, so binding stops at the first
    // missing view; the description string names the field and method for that error.
    view = Utils.findRequiredView(source, R.id.image_search, "field 'mImageSearch' and method 'onViewClicked'");
    target.mImageSearch = Utils.castView(view, R.id.image_search, "field 'mImageSearch'", ImageView.class);
    view2131297107 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, then forwards to onViewClicked, which
    // tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_content, "field 'mSearchContent' and method 'onViewClicked'");
    target.mSearchContent = Utils.castView(view, R.id.search_content, "field 'mSearchContent'", EditText.class);
    view2131298202 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search, "field 'mSearch' and method 'onViewClicked'");
    target.mSearch = Utils.castView(view, R.id.search, "field 'mSearch'", TextView.class);
    view2131298189 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are looked up and cast in one step.
    target.mRlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'mRlHead'", RelativeLayout.class);
    target.mLvSearch = Utils.findRequiredViewAsType(source, R.id.lv_search, "field 'mLvSearch'", PullToRefreshListView.class);
    target.mLlSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'mLlSearch'", LinearLayout.class);
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.ivRefresh, "field 'ivRefresh'", ImageView.class);
    target.rlHotHead = Utils.findRequiredViewAsType(source, R.id.rlHotHead, "field 'rlHotHead'", RelativeLayout.class);
    target.rvHotSearch = Utils.findRequiredViewAsType(source, R.id.rvHotSearch, "field 'rvHotSearch'", RecyclerView.class);
    target.rlHotSerach = Utils.findRequiredViewAsType(source, R.id.rlHotSerach, "field 'rlHotSerach'", RelativeLayout.class);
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
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.fl, "field 'flowLayout'", FlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since this.target is nulled at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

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

    // Listeners are removed through the held views, not the target's fields, because those fields
    // were already set to null above.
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
