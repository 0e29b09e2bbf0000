/*
 * Shows the user's goods with status "1" in a pull-to-refresh list, fetched from
 * transfer/getMyGoods through NetUtils2 in pages of 20. A pull-down resets to page 1 and replaces
 * the rows, and a pull-up asks for the next page and appends to them. Each response is parsed into
 * MyGoodsListBean, merged into the field list and handed to displayData, which wraps it in a
 * MyGoodsListAdapter. A GoodsSellEvent with sttatus 1 removes the matching goods through
 * removeItem. The EventBus subscription lasts from onCreate to onDestroy.
 */
package com.ralreto.jh.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralreto.jh.R;
import com.ralreto.jh.activity.MineGoodsActivity;
import com.ralreto.jh.adapter.MatchingAdapter;
import com.ralreto.jh.adapter.MyGoodsListAdapter;
import com.ralreto.jh.bean.MyGoodsListBean;
import com.ralreto.jh.eventtype.GoodsSellEvent;
import com.ralreto.jh.utils.NetUtils2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineGoodsEndFragment extends BaseFragmentSupportV4 implements PullToRefreshBase.OnRefreshListener2<ListView> {
    /**
     * Set in onAttach. Its STYLE is sent as sellOrBuy and passed to the adapter. The cast throws
     * ClassCastException if the host is not a MineGoodsActivity.
     */
    private MineGoodsActivity activity;
    private View view;
    private PullToRefreshListView lv_findgoods;
    private MatchingAdapter goodAdapter;
    private ListView refreshableView;
    /**
     * Page number starting at 1. A pull-up raises it before the request, and a failed append
     * lowers it again.
     */
    private int page = 1;
    private boolean isAppend = false;
    private String TAG = MineGoodsEndFragment.class.getSimpleName();
    /**
     * Rows on screen. A refresh replaces this object and an append grows it in place.
     */
    private List<MyGoodsListBean.DataBean.DataListBean> list = new ArrayList<>();
    private MyGoodsListAdapter myGoodsListAdapter;

    /**
     * Stays null until the first displayData, so removeItem does nothing before any response.
     */
    private List<MyGoodsListBean.DataBean.DataListBean> list2;

    @Override
    @Deprecated
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (MineGoodsActivity) activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subscribed only while the fragment exists, from onCreate until onDestroy. onEvent is
        // delivered on the main thread.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GoodsSellEvent goodsSellEvent) {
        if (goodsSellEvent != null) {
            // Only status 1 removes a row here. Any other value is ignored.
            if (goodsSellEvent.sttatus == 1) {
                removeItem(goodsSellEvent.goodsId);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Puts the list into refreshing state on every resume. This relies on onCreateView having
        // already set lv_findgoods.
        lv_findgoods.setRefreshing();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_public, null);
        initView();
        page = 1;
        isAppend = false;
        // First load: page 1, replacing any rows.
        getData(page, isAppend);
        return view;
    }

    private void initView() {
        if (goodAdapter == null) {
            goodAdapter = new MatchingAdapter(activity, activity.STYLE);
        }
        lv_findgoods = (PullToRefreshListView) view.findViewById(R.id.lv_public);
        refreshableView = lv_findgoods.getRefreshableView();
        // BOTH enables the pull-down and pull-up callbacks below.
        lv_findgoods.setMode(PullToRefreshBase.Mode.BOTH);
        refreshableView.setSelection(0);
        lv_findgoods.setOnRefreshListener(this);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        page = 1;
        isAppend = false;
        getData(page, isAppend);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // For example, from page 2 a pull-up requests page 3 and marks the response as an append.
        page = page + 1;
        isAppend = true;
        getData(page, isAppend);
    }

    private void getData(final int page, final boolean isAppend) {

        final String[] keys = {"status", "sellOrBuy", "pageNow", "pageSize"};
        final String[] values = {"1",
                activity.STYLE,
                String.valueOf(page),
                "20"
        };
        // The query is status=1, sellOrBuy=activity.STYLE, pageNow=page and pageSize=20. The
        // result arrives in onNetSuccess or onNetFailure.
        NetUtils2.getInstance().setParams("status", "1").setParams("sellOrBuy", activity.STYLE).setParams("pageNow", String.valueOf(page))
                .setParams("pageSize", "20")
                .setPtrAutionList(lv_findgoods)
                .getHttp(getActivity(), "transfer/getMyGoods?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String data) {
                        parseNewData(data, isAppend);
                    }

                    @Override
                    public void onNetFailure(Exception e) {
                        // Rolls back only a failed append whose page is still current. If page 3
                        // fails, page returns to 2 and the next pull-up asks for 3 again. If a
                        // pull-down has meanwhile reset page to 1, then 1 != 3 and nothing
                        // changes.
                        if (isAppend && MineGoodsEndFragment.this.page == page) {
                            MineGoodsEndFragment.this.page--;
                        }
                    }
                });
    }

    private void parseNewData(String data, boolean isAppend) {
        MyGoodsListBean myGoodsListBean = MyGoodsListBean.objectFromData(data);
        // A response without data changes nothing and redraws nothing.
        if (myGoodsListBean.getData() != null) {
            List<MyGoodsListBean.DataBean.DataListBean> lists = myGoodsListBean.getData().getDataList();
            if (lists != null) {
                if (isAppend) {
                    list.addAll(lists);
                } else {
                    // A refresh adopts the parsed list object itself. Later appends addAll into
                    // that same object.
                    list = lists;
                }
            } else if (!isAppend) {
                // A refresh without a dataList empties the field list, so displayData installs an
                // adapter over it, which clears the screen. An append without one only notifies.
                list = new ArrayList<MyGoodsListBean.DataBean.DataListBean>();
            }
            displayData(list, isAppend);
        }
    }

    /**
     * list2 always points at the list the adapter was last handed. An append only notifies, so it
     * relies on the adapter having been built over the same object that addAll just grew; an
     * append before any adapter exists builds one.
     */
    private void displayData(List<MyGoodsListBean.DataBean.DataListBean> list, boolean append) {
        list2 = list;
        int pageNum = this.list.size();
        if (append && myGoodsListAdapter != null) {
            myGoodsListAdapter.notifyDataSetChanged();
        } else {
            // The cast needs list2 to be an ArrayList at runtime. That holds for the lists this
            // class creates itself.
            myGoodsListAdapter = new MyGoodsListAdapter((ArrayList<MyGoodsListBean.DataBean.DataListBean>) list2, getActivity(), activity.STYLE);
            refreshableView.setAdapter(myGoodsListAdapter);
            myGoodsListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Walks list2 and removes every row whose goodsId matches, notifying after each removal. list2
     * is the object the adapter was built on, so the removal shows directly.
     */
    public void removeItem(String goodsId) {
        if (list2 == null) {
            return;
        }
        Iterator<MyGoodsListBean.DataBean.DataListBean> ite = list2.iterator();
        while (ite.hasNext()) {
            if (ite.next().getGoodsId().equals(goodsId)) {
                ite.remove();
                myGoodsListAdapter.notifyDataSetChanged();
            }
        }

    }
}
