/*
 * Shows a pull-to-refresh list of case entries, requested through CasePresenter in pages of 20.
 * onCreateView binds the layout, asks for page 1 and sets up the list and refresh listener.
 * Pulling down reloads page 1, and pulling up requests pageNow with append set. pageNow always
 * holds the next page to request. displayData receives a list and either refreshes the current
 * adapter or builds a new one.
 */
package com.ralreto.jh.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralreto.jh.BaseApplication;
import com.ralreto.jh.R;
import com.ralreto.jh.adapter.NewHomeAdapter;
import com.ralreto.jh.bean.NewHomeBean;
import com.ralreto.jh.presenter.CasePresenter;
import com.jude.beam.bijection.BeamFragment;
import com.jude.beam.bijection.RequiresPresenter;

import java.util.ArrayList;
import java.util.List;

@RequiresPresenter(CasePresenter.class)
@SuppressLint("ValidFragment")
public class CaseFragment extends BeamFragment<CasePresenter> implements PullToRefreshBase.OnRefreshListener2<android.widget.ListView> {

    @BindView(R.id.ptr_list)
    PullToRefreshListView ptrList;
    @BindView(R.id.ll_error)
    LinearLayout llError;
    private NewHomeAdapter newHomeAdapter;
    private ArrayList<NewHomeBean.DataBean.DataListBean> list;
    private List<ImageView> bannerViews;
    private View headerView;
    private ListView mListView;
    private View view;
    private int pageNow = 1;
    private boolean isAppend = false;
    private Activity mActivity;

    /**
     * Leaves mActivity null, so onCreateView falls back to getActivity().
     */
    public CaseFragment() {
    }

    /**
     * mActivity is set here, or from the host activity when the view is created, and is passed to
     * the presenter and the adapter.
     */
    public CaseFragment(Activity activity) {
        mActivity = activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mActivity == null) {
            mActivity = getActivity();
        }
        view = View.inflate(BaseApplication.applicationContext, R.layout.fragment_core, null);
        ButterKnife.bind(this, view);
        pageNow = 1;
        // Page 1 is requested before initView runs. pageNow then advances, so the first pull-up
        // asks for page 2.
        getPresenter().getData(ptrList, mActivity, pageNow, 20, false);
        pageNow++;
        initView();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    private void initView() {
        bannerViews = new ArrayList<>();
        mListView = ptrList.getRefreshableView();
        // Mode BOTH enables both pull-down and pull-up, which reach the two callbacks below
        // through this listener.
        ptrList.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setSelection(0);
        ptrList.setOnRefreshListener(this);

        headerView = View.inflate(mActivity, R.layout.banner_ln, null);

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<android.widget.ListView> refreshView) {
        // A pull-down resets paging to page 1, sends append false, then leaves pageNow at 2.
        pageNow = 1;
        getPresenter().getData(ptrList, mActivity, pageNow, 20, false);
        pageNow++;
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<android.widget.ListView> refreshView) {
        // Requests the next page with append true, then advances. After the first load pageNow is
        // 2, so this call fetches page 2 and leaves pageNow at 3.
        getPresenter().getData(ptrList, mActivity, pageNow, 20, true);
        pageNow++;
    }


    /**
     * With isAppend true, only notifyDataSetChanged is called, so an adapter built by an earlier
     * non-append call must already exist. Otherwise a new NewHomeAdapter wraps the list and
     * replaces the ListView's adapter. The parameter shadows the isAppend field, which this method
     * never changes.
     */
    public void displayData(List<NewHomeBean.DataBean.DataListBean> data, boolean isAppend) {

        // The cast requires the caller to pass an ArrayList. Any other List implementation throws
        // ClassCastException.
        list = (ArrayList<NewHomeBean.DataBean.DataListBean>) data;
        if (isAppend) {
            newHomeAdapter.notifyDataSetChanged();
        } else {
            newHomeAdapter = new NewHomeAdapter(list, mActivity);
            mListView.setAdapter(newHomeAdapter);
            newHomeAdapter.notifyDataSetChanged();
        }
    }
}
