/*
 * Shows a paged list of home-style entries that the Beam presenter loads into a pull-to-refresh
 * list. Each load passes the list widget, the activity, the page number, a page size of 20 and an
 * append flag to the presenter's getData, and pageNow is raised right after each call so it holds
 * the next page to ask for. displayData builds a new adapter on a fresh load, or only notifies the
 * existing adapter on an append. The view fields come from ButterKnife.
 */
package com.ralreto.jh.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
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
import com.ralreto.jh.activity.GoodsActivity;
import com.ralreto.jh.adapter.NewHomeAdapter;
import com.ralreto.jh.bean.ADInfo;
import com.ralreto.jh.bean.NewHomeBean;
import com.ralreto.jh.presenter.AssociationDynamicsPresenter;
import com.ralreto.jh.utils.GlideImageLoader2;
import com.jude.beam.bijection.BeamFragment;
import com.jude.beam.bijection.RequiresPresenter;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * The host activity is passed through the constructor, or taken from getActivity() when the
 * framework recreates the fragment through the no-arg constructor.
 */
@SuppressLint("ValidFragment")
@RequiresPresenter(AssociationDynamicsPresenter.class)
public class AssociationDynamicsFragment extends BeamFragment<AssociationDynamicsPresenter> implements PullToRefreshBase.OnRefreshListener2<ListView> {

    @BindView(R.id.ptr_list)
    PullToRefreshListView ptrList;
    private View view;
    private int pageNow = 1;
    private ListView mListView;
    private NewHomeAdapter newHomeAdapter;
    private ArrayList<NewHomeBean.DataBean.DataListBean> list;
    private Activity mActivity;

    @BindView(R.id.ll_error)
    LinearLayout llError;
    private View headerView;
    private Banner banner; //轮播图
    private List<ADInfo> infos;
    private List<ImageView> bannerViews;
    private Timer timer;
    private boolean isAppend = false;

    public AssociationDynamicsFragment(Activity activity) {
        mActivity = activity;
    }

    public AssociationDynamicsFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Needed when the framework recreates the fragment through the no-argument constructor.
        if (mActivity == null) {
            mActivity = getActivity();
        }
        // Inflates with the application context and no parent, then binds the annotated fields to
        // this view.
        view = View.inflate(BaseApplication.applicationContext, R.layout.fragment_core, null);
        ButterKnife.bind(this, view);
        pageNow = 1;
        // The first page is requested here, before initView runs in onActivityCreated and sets the
        // refresh listener.
        getPresenter().getData(ptrList, mActivity, pageNow, 20, false);
        // After the first request pageNow is 2, the page a pull-up asks for.
        pageNow++;
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    private void initView() {

        bannerViews = new ArrayList<>();
        mListView = ptrList.getRefreshableView();
        ptrList.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setSelection(0);
        ptrList.setOnRefreshListener(this);
        headerView = View.inflate(mActivity, R.layout.banner_ln, null);
        banner = (Banner) headerView.findViewById(R.id.banner);
        banner.setImageLoader(new GlideImageLoader2());
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // A pull-down asks for page 1 in replace mode and leaves pageNow at 2.
        pageNow = 1;
        getPresenter().getData(ptrList, mActivity, pageNow, 20, false);
        pageNow++;
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Requests the current pageNow and then raises it. For example, after the first load it
        // asks for page 2 and leaves 3; a failed request is not rolled back.
        getPresenter().getData(ptrList, mActivity, pageNow, 20, true);
        pageNow++;
    }


    /**
     * dataBeen must be an ArrayList at runtime, because the cast throws otherwise. Append mode
     * needs an adapter from an earlier fresh load, and only notifies it, so the rows shown come
     * from the list that adapter was built with.
     */
    public void displayData(List<NewHomeBean.DataBean.DataListBean> dataBeen, boolean isAppend) {
        list = (ArrayList<NewHomeBean.DataBean.DataListBean>) dataBeen;
        if (isAppend) {
            newHomeAdapter.notifyDataSetChanged();
        } else {
            newHomeAdapter = new NewHomeAdapter(this.list, mActivity);
            mListView.setAdapter(newHomeAdapter);
            newHomeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Position 0 leaves out the jumpToWhere extra; any other position is passed on as that extra.
     */
    private void gotoGuide(int position) {
        Intent intent = new Intent(mActivity, GoodsActivity.class);
        intent.putExtra("style", "0");
        if (position != 0) {
            intent.putExtra("jumpToWhere", position);
        }
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
