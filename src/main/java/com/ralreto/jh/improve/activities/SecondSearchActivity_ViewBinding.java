/*
 * Connects the search activity's fields and click handlers to a root view, and releases them
 * again. The constructor looks up each required view by id, casts it and assigns it to the
 * target's field. It gives three views a debouncing click listener that forwards to the matching
 * handler on the activity, and keeps those views so unbind can detach the listeners. unbind clears
 * everything and can run only once; a second call throws IllegalStateException.
 */
package com.ralreto.jh.improve.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.ralreto.jh.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SecondSearchActivity_ViewBinding<T extends SecondSearchActivity>
    implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove their click listeners.
   */
  private View mSearchContentView;
  private View mClearBtnView;
  private View mRefreshHotSearchView;

  @UiThread
  public SecondSearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mRefreshLayout =
        Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView =
        Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    // search_content is both a field and a click target, so it is found once as a plain View and
    // then cast to EditText.
    view = Utils.findRequiredView(source, R.id.search_content, "field 'mSearchView' and method 'onSearchContentClick'");
    target.mSearchView =
        Utils.castView(view, R.id.search_content, "field 'mSearchView'", EditText.class);
    mSearchContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onSearchContentClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_clear, "field 'mClearView' and method 'onClearClick'");
    target.mClearView = view;
    mClearBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClearClick();
      }
    });
    target.mFlexboxLayout =
        Utils.findRequiredViewAsType(source, R.id.flexbox, "field 'mFlexboxLayout'", FlexboxLayout.class);
    target.mHotSearchLayout =
        Utils.findRequiredViewAsType(source, R.id.lay_hot_search, "field 'mHotSearchLayout'", LinearLayout.class);
    // The refresh button is bound only to a handler; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.btn_refresh_hot_search, "method 'onHotSearchRefreshClick'");
    mRefreshHotSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onHotSearchRefreshClick();
      }
    });
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mSearchView = null;
    target.mClearView = null;
    target.mFlexboxLayout = null;
    target.mHotSearchLayout = null;

    mSearchContentView.setOnClickListener(null);
    mSearchContentView = null;
    mClearBtnView.setOnClickListener(null);
    mClearBtnView = null;
    mRefreshHotSearchView.setOnClickListener(null);
    mRefreshHotSearchView = null;

    // Clearing target last makes any later unbind fail at the guard above.
    this.target = null;
  }
}
