/*
 * Shows a paged list of wanted-goods entries in a pull-to-refresh ListView, loaded through
 * FindGoodsFragmentPresenter. onActivityCreated and pull-down reset mPageNow to 1 and ask for a
 * fresh page, while pull-up increments mPageNow and asks with the append flag set. The presenter
 * answers through displayData, which replaces mList and refreshes the adapter. A tap opens the
 * detail page for the tapped item's goods id.
 */
package com.ralreto.jh.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jude.beam.bijection.BeamFragment;
import com.jude.beam.bijection.RequiresPresenter;
import com.ralreto.jh.R;
import com.ralreto.jh.activity.DetailsFindGoods2Activity;
import com.ralreto.jh.adapter.BasicAdapter;
import com.ralreto.jh.bean.FindGoodsBean2;
import com.ralreto.jh.holder.BaseHolder;
import com.ralreto.jh.holder.FindGoodsHolder;
import com.ralreto.jh.presenter.FindGoodsFragmentPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 寻货（求购）列表页：FindGoodsFragmentPresenter 按页加载 transfer/searchByType?（sellOrBuy=1），
 * 下拉从第 1 页重新加载，上拉追加下一页；点条目进入求购详情。
 */
@RequiresPresenter(FindGoodsFragmentPresenter.class)
public class FindGoodsFragment extends BeamFragment<FindGoodsFragmentPresenter>
        implements PullToRefreshBase.OnRefreshListener2<ListView> {

    /**
     * Number of items requested per page.
     */
    private static final int PAGE_SIZE = 10;

    private PullToRefreshListView mPtrList;
    private final ArrayList<FindGoodsBean2.DataBean.DataListBean> mList = new ArrayList<>();
    private BasicAdapter<FindGoodsBean2.DataBean.DataListBean> mAdapter;
    /**
     * A 1-based page number that advances by one on each pull-up and resets to 1 on every reload.
     */
    private int mPageNow = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_find_goods, container, false);
        mPtrList = (PullToRefreshListView) view.findViewById(R.id.ptr_list);
        // BOTH enables the pull-down gesture for reloading and the pull-up gesture for the next
        // page.
        mPtrList.setMode(PullToRefreshBase.Mode.BOTH);
        mPtrList.setOnRefreshListener(this);
        mAdapter = new BasicAdapter<FindGoodsBean2.DataBean.DataListBean>(mList) {
            @Override
            protected BaseHolder<FindGoodsBean2.DataBean.DataListBean> getHolder(int position) {
                return new FindGoodsHolder(getActivity());
            }
        };
        final ListView listView = mPtrList.getRefreshableView();
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The refreshable ListView can hold header views, so the click position is shifted
                // by their count before indexing mList. For example, with one header, position 3
                // maps to index 2. Positions outside mList are ignored.
                int index = position - listView.getHeaderViewsCount();
                if (index < 0 || index >= mList.size()) {
                    return;
                }
                Intent intent = new Intent(getActivity(), DetailsFindGoods2Activity.class);
                // The numeric goods id is converted to a String before it is put in the extra.
                intent.putExtra("findGoodsId", "" + mList.get(index).getGoodsId());
                startActivity(intent);
            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mPageNow = 1;
        getPresenter().getData(mPtrList, getActivity(), mPageNow, PAGE_SIZE, false);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        mPageNow = 1;
        getPresenter().getData(mPtrList, getActivity(), mPageNow, PAGE_SIZE, false);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        mPageNow++;
        getPresenter().getData(mPtrList, getActivity(), mPageNow, PAGE_SIZE, true);
    }

    /**
     * Presenter 给出当前已加载的全部条目（追加时已含前几页）。
     */
    public void displayData(List<FindGoodsBean2.DataBean.DataListBean> list, boolean isAppend) {
        // The list is replaced rather than extended because the presenter passes every item loaded
        // so far. For that reason isAppend is not used here.
        mList.clear();
        mList.addAll(list);
        mAdapter.notifyDataSetChanged();
    }
}
