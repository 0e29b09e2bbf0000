/*
 * Shows a paged news list using the same layout, adapter and paging as the carousel news screen.
 * Its data request runs in onStart, so page 1 is fetched again each time the fragment starts.
 * initView wires pull-to-refresh in both directions; the carousel header is inflated but never
 * added to the list and never given images. The presenter returns each page through displayData,
 * where a pull-down replaces the adapter and a pull-up only notifies it.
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
import com.ralreto.jh.presenter.PoliciesPresenter;
import com.jude.beam.bijection.BeamFragment;
import com.jude.beam.bijection.RequiresPresenter;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/***
 * 资说政策
 */
@RequiresPresenter(PoliciesPresenter.class)
@SuppressLint("ValidFragment")
public class PoliciesFragment extends BeamFragment<PoliciesPresenter> implements PullToRefreshBase.OnRefreshListener2<ListView> {
    private View view;
    private View headerView;
    private List<ADInfo> infos;
    private Timer timer;
    private List<ImageView> bannerViews;
    private Banner banner;

    private Activity mActivity;
    @BindView(R.id.ptr_list)
    PullToRefreshListView ptrList;
    @BindView(R.id.ll_error)
    LinearLayout llError;
    private ListView mListView;
    private ArrayList<NewHomeBean.DataBean.DataListBean> list;
    //数据适配
    private NewHomeAdapter newHomeAdapter;
    //分页
    private int pageNow = 1;
    //是否是上拉下拉
    private boolean isAppend = false;

    /**
     * Stores the activity passed in, but onActivityCreated overwrites mActivity with the host
     * activity either way.
     */
    public PoliciesFragment(Activity mActivity) {
        this.mActivity = mActivity;
    }

    public PoliciesFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = View.inflate(BaseApplication.applicationContext, R.layout.fragment_core, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Taken from the host here because the no-argument constructor leaves mActivity null.
        mActivity = getActivity();
        initView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Resets paging on every start: it requests page 1 with isAppend false, which replaces the
        // adapter, and leaves pageNow at 2 for the next pull-up.
        pageNow = 1;
        getPresenter().getData(ptrList, mActivity, pageNow, 20, isAppend);
        pageNow++;
    }

    private void initView() {
        bannerViews = new ArrayList<>();
        mListView = ptrList.getRefreshableView();
        ptrList.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setSelection(0);
        ptrList.setOnRefreshListener(this);
        headerView = View.inflate(mActivity, R.layout.banner_ln, null);
        banner = (Banner) headerView.findViewById(R.id.banner);

    }

    //刷新
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        //每次刷新都从第一页开始，分页
        pageNow = 1;
        // isAppend is never changed in this class, so this is the same page-1 replace as the first
        // load.
        getPresenter().getData(ptrList, mActivity, pageNow, 20, isAppend);
        pageNow++;
    }

    //上拉加载更多
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Appends the page at pageNow and then advances it, asking for page 2 after the first load
        // and page 3 next.
        getPresenter().getData(ptrList, mActivity, pageNow, 20, true);
        pageNow++;
    }

    /**
     * The list must be an ArrayList, or the cast throws. An append only notifies an adapter that
     * already exists, while a non-append builds a new adapter over the given list.
     */
    public void displayData(List<NewHomeBean.DataBean.DataListBean> list, boolean append) {
        this.list = (ArrayList<NewHomeBean.DataBean.DataListBean>) list;
        //等于true表示上拉
        if (append) {
            if (newHomeAdapter != null) {
                //上拉添加list数据到页面，刷新
                newHomeAdapter.notifyDataSetChanged();
            }
        } else {
            //false下拉
            newHomeAdapter = new NewHomeAdapter(this.list, mActivity);
            //listview绑定适配器
            mListView.setAdapter(newHomeAdapter);
            newHomeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Opens the goods page with style "0"; a nonzero index is sent as jumpToWhere.
     */
    private void gotoGuide(int index) {
        Intent intent = new Intent(mActivity, GoodsActivity.class);
        intent.putExtra("style", "0");
        if (index != 0) {
            intent.putExtra("jumpToWhere", index);
        }
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
