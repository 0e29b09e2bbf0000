/*
 * Gives Beam presenter fragments a root view that holds a pull-to-refresh list and an error panel,
 * with helpers to end a refresh and switch to the error state. Subclasses override getLayout to
 * supply their own layout; that layout must still contain the ptr_list and ll_error ids, because
 * onCreateView looks both up. Otherwise the shared fragment_core layout is used.
 */
package com.ralreto.jh.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralreto.jh.R;
import com.ralreto.jh.adapter.BasicAdapter;
import com.jude.beam.bijection.BeamFragment;
import com.jude.beam.bijection.Presenter;

/**
 * 封装上下拉刷新fragment
 */

public class BeamPtrListFragment<T extends Presenter, M> extends BeamFragment<T> {

    Context mCtx;
    View mRootView;
    private PullToRefreshListView mRefreshListView;
    private ListView mListView;
    private BasicAdapter mAdapter;
    private LinearLayout ll_error;
    private int mContainerLayoutRes; //布局ID

    public PullToRefreshListView getListView() {
        return mRefreshListView;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mCtx = getContext();
        // mRootView must be inflated before the lookups that follow.
        createRecycler(container);
        mRefreshListView = (PullToRefreshListView) mRootView.findViewById(R.id.ptr_list);
        mListView = mRefreshListView.getRefreshableView();
        ll_error = (LinearLayout) mRootView.findViewById(R.id.ll_error);
        return mRootView;
    }

    protected void setContainerLayoutRes(int id) {
        mContainerLayoutRes = id;
    }

    private void createRecycler(@Nullable ViewGroup container) {
        // A return value of 0 means no custom layout, so the shared layout is used; attachToRoot
        // is false because the framework adds the returned view itself.
        if (getLayout() != 0) {
            mRootView = LayoutInflater.from(getActivity()).inflate(getLayout(), container, false);
        } else {
            mRootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_core, container, false);
        }
    }

    public void stopRefresh() {
        // Does nothing if it is called before onCreateView has set the list.
        if (mRefreshListView != null) {
            mRefreshListView.onRefreshComplete();
        }
    }

    /**
     * Hides the list and shows the error panel; the Throwable is not inspected.
     */
    public void showError(Throwable error) {
        if (mRefreshListView != null) {
            ll_error.setVisibility(View.VISIBLE);
            mRefreshListView.setVisibility(View.GONE);
        }
    }

    /**
     * Default of 0 selects the shared layout in createRecycler.
     */
    public int getLayout() {
        return 0;
    }
}
