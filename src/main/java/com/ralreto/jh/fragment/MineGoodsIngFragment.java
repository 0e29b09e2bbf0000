/*
 * Shows the user's goods with status "0" and sellOrBuy "0" in a pull-to-refresh list, loaded page
 * by page from transfer/getMyGoods, 20 rows per page. Nothing is fetched in onCreateView, so
 * loading starts from the refresh triggered in onResume. A pull-down reloads page 1 and a pull-up
 * appends the next page. parseNewData merges the parsed rows and displayData puts them in a
 * MyGoodsListAdapter, replacing the MatchingAdapter that initView attaches first. A GoodsSellEvent
 * with sttatus 0 removes the goods from list2. parseData is a separate JSONObject-based parser
 * that fills GoodsBean rows into the MatchingAdapter instead.
 */
package com.ralreto.jh.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralreto.jh.R;
import com.ralreto.jh.activity.MineGoodsActivity;
import com.ralreto.jh.adapter.MatchingAdapter;
import com.ralreto.jh.adapter.MyGoodsListAdapter;
import com.ralreto.jh.bean.GoodsBean;
import com.ralreto.jh.bean.MyGoodsListBean;
import com.ralreto.jh.eventtype.GoodsSellEvent;
import com.ralreto.jh.utils.CookieUtils;
import com.ralreto.jh.utils.Logger;
import com.ralreto.jh.utils.NetUtils2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MineGoodsIngFragment extends BaseFragmentSupportV4 implements PullToRefreshBase.OnRefreshListener2<ListView> {

    private MineGoodsActivity activity;
    private View view;
    private PullToRefreshListView lv_findgoods;
    private MatchingAdapter goodAdapter;
    private ListView refreshableView;
    private int page = 1;
    private boolean isAppend = false;
    private String TAG = MineGoodsIngFragment.class.getSimpleName();
    /**
     * Rows on screen. A refresh replaces this object and an append grows it in place.
     */
    List<MyGoodsListBean.DataBean.DataListBean> list = new ArrayList<>();
    /**
     * Starts as an empty list, so removeItem before any response iterates nothing and touches no
     * adapter.
     */
    List<MyGoodsListBean.DataBean.DataListBean> list2 = new ArrayList<>();
    private MyGoodsListAdapter myGoodsListAdapter;

    @Override
    @Deprecated
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (MineGoodsActivity) activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subscribed from onCreate until onDestroy. Events are handled on the main thread.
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
            // Only status 0 removes a row from this list.
            if (goodsSellEvent.sttatus == 0) {
                removeItem(goodsSellEvent.goodsId);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // setRefreshing shows the header and, after scrolling, calls onPullDownToRefresh. This is
        // the first data load for this fragment.
        lv_findgoods.setRefreshing();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_public, null);
        initView();
        return view;
    }

    private void initView() {
        if (goodAdapter == null) {
            goodAdapter = new MatchingAdapter(activity, activity.STYLE);
        }
        lv_findgoods = (PullToRefreshListView) view.findViewById(R.id.lv_public);
        refreshableView = lv_findgoods.getRefreshableView();
        // The MatchingAdapter is only shown until the first displayData call replaces it with a
        // MyGoodsListAdapter.
        refreshableView.setAdapter(goodAdapter);
        // BOTH enables both the pull-down and the pull-up callbacks.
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
        // For example, from page 2 a pull-up requests page 3 as an append.
        page = page + 1;
        isAppend = true;
        getData(page, isAppend);
    }

    private void getData(final int page, final boolean isAppend) {
        // sellOrBuy is the fixed "0" here, while the adapter still receives activity.STYLE.
        NetUtils2.getInstance().setParams("status", "0").setParams("sellOrBuy", "0").setParams("pageNow", String.valueOf(page))
                .setPtrAutionList(lv_findgoods)
                .setParams("pageSize", "20")
                .getHttp(getActivity(), "transfer/getMyGoods?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String data) {
                        parseNewData(data, isAppend);
                    }

                    @Override
                    public void onNetFailure(Exception e) {
                        // Every failed append lowers page by one. If page 3 fails, page returns to
                        // 2 and the next pull-up asks for 3 again.
                        if (isAppend) {
                            MineGoodsIngFragment.this.page--;
                        }
                    }
                });
    }

    private void parseNewData(String data, boolean isAppend) {
        MyGoodsListBean myGoodsListBean = MyGoodsListBean.objectFromData(data);
        // A response without data leaves the screen as it is.
        if (myGoodsListBean.getData() != null) {
            List<MyGoodsListBean.DataBean.DataListBean> lists = myGoodsListBean.getData().getDataList();
            if (lists != null) {
                if (isAppend) {
                    list.addAll(lists);
                } else {
                    list = lists;
                }
            } else {
                displayNoData();
                // A refresh without a dataList empties the list. An append without one keeps the
                // rows already shown.
                if (!isAppend) {
                    list = new ArrayList<>();
                }
            }
            displayData(list, isAppend);
        }
    }

    private void displayNoData() {
    }

    private void displayData(List<MyGoodsListBean.DataBean.DataListBean> list, boolean append) {
        // list2 always points at the list the adapter was last built on, so removeItem edits what
        // is on screen.
        list2 = list;
        int pageNum = this.list.size();
        // An append only notifies, because addAll grew the same object the adapter holds. Any
        // other call builds a new adapter, which needs list2 to be an ArrayList for the cast.
        if(append && myGoodsListAdapter != null){
            myGoodsListAdapter.notifyDataSetChanged();
        }else {
            myGoodsListAdapter = new MyGoodsListAdapter((ArrayList<MyGoodsListBean.DataBean.DataListBean>) list2, getActivity(), activity.STYLE);
            refreshableView.setAdapter(myGoodsListAdapter);
            myGoodsListAdapter.notifyDataSetChanged();
        }
    }

    public void removeItem(String goodsId) {
        // Removes every row with a matching goodsId and notifies the adapter after each removal.
        Iterator<MyGoodsListBean.DataBean.DataListBean> ite = list2.iterator();
        while (ite.hasNext()) {
            if (ite.next().getGoodsId().equals(goodsId)) {
                ite.remove();
                myGoodsListAdapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * Reads the raw JSON itself. It checks code, builds a GoodsBean for each entry of
     * data.dataList, and then replaces or appends the MatchingAdapter's rows.
     */
    private void parseData(String data, boolean isAppend) {
        try {
            JSONObject obj = new JSONObject(data);
            int code = obj.getInt("code");
            // -997: session expired, refresh the cookie and reload the first page
            if (code == -997) {
                CookieUtils.RefreshCookie(activity);
                // Reloads page 1 as a refresh. The field page is left as it was.
                getData(1, false);
                return;
            } else if (code != 0) {
                // Any other non-zero code shows the server's message and stops, leaving the
                // adapter unchanged.
                Toast.makeText(activity, obj.getString("message"), Toast.LENGTH_SHORT).show();
                return;
            }
            if (!obj.isNull("data")) {
                JSONArray array = obj.getJSONObject("data").getJSONArray("dataList");
                GoodsBean goodsBean;
                ArrayList<GoodsBean> list = new ArrayList();
                for (int i = 0; i < array.length(); i++) {
                    goodsBean = new GoodsBean();
                    JSONObject o = array.getJSONObject(i);
                    // goodsId, userId, nickName, title and createTime are read without a null
                    // check. If one is absent, a JSONException aborts the whole response.
                    goodsBean.setGoodsId(o.getString("goodsId"));
                    goodsBean.setUserId(o.getString("userId"));
                    goodsBean.setUserName(o.getString("nickName"));
                    // Missing fields get defaults: goodsStatus, price and sellStatus 0, isAgree 1,
                    // isSold false, descript "". Other optional fields stay unset.
                    if (!o.isNull("goodsStatus")) {
                        goodsBean.setGoodsStatus(o.getInt("goodsStatus"));
                    } else {
                        goodsBean.setGoodsStatus(0);
                    }
                    if (!o.isNull("price")) {
                        goodsBean.setPrice(o.getInt("price"));
                    } else {
                        goodsBean.setPrice(0);
                    }
                    if (!o.isNull("isAgree")) {
                        goodsBean.setIsAgree(o.getInt("isAgree"));
                    } else {
                        goodsBean.setIsAgree(1);
                    }
                    if (!o.isNull("sellStatus")) {
                        goodsBean.setSellStatus(o.getInt("sellStatus"));
                    } else {
                        goodsBean.setSellStatus(0);
                    }
                    if (!o.isNull("isSold")) {
                        goodsBean.setSold(o.getBoolean("isSold"));
                    } else {
                        goodsBean.setSold(false);
                    }
                    if (!o.isNull("company")) {
                        goodsBean.setCompany(o.getString("company"));
                    }
                    if (!o.isNull("readTimes")) {
                        // readTimes arrives as an int and is stored as its decimal string, so 12
                        // becomes "12".
                        goodsBean.setReadTimes(o.getInt("readTimes") + "");
                    }
                    if (!o.isNull("address")) {
                        goodsBean.setAddress(o.getString("address"));
                    }
                    if (!o.isNull("purposePrice")) {
                        goodsBean.setPurposePrice(o.getInt("purposePrice"));
                    }
                    goodsBean.setTitle(o.getString("title"));
                    if (!o.isNull("descript")) {
                        goodsBean.setDescript(o.getString("descript"));
                    } else {
                        goodsBean.setDescript("");
                    }
                    if (!o.isNull("categoryName")) {
                        goodsBean.setCategoryName(o.getString("categoryName"));
                    }
                    if (!o.isNull("categoryId")) {
                        goodsBean.setCategoryId(o.getString("categoryId"));
                    }
                    if (!o.isNull("brandName")) {
                        goodsBean.setBrandName(o.getString("brandName"));
                    }
                    if (!o.isNull("brandId")) {
                        goodsBean.setBrandId(o.getString("brandId"));
                    }
                    if (!o.isNull("typeName")) {
                        goodsBean.setTypeName(o.getString("typeName"));
                    }
                    if (!o.isNull("typeId")) {
                        goodsBean.setTypeId(o.getString("typeId"));
                    }
                    if (!o.isNull("isParts")) {
                        goodsBean.setIsParts(o.getInt("isParts"));
                    }
                    goodsBean.setCreateTime(o.getLong("createTime"));
                    if (!o.isNull("imgs")) {
                        // Keeps each image's oriUrl in array order.
                        JSONArray jsonArray = o.getJSONArray("imgs");
                        ArrayList<String> imgUrl = new ArrayList<>();
                        for (int j = 0; j < jsonArray.length(); j++) {
                            imgUrl.add(jsonArray.getJSONObject(j).getString("oriUrl"));
                        }
                        goodsBean.setImgs(imgUrl);
                    }

                    list.add(goodsBean);
                }
                // A refresh replaces the adapter's rows. An append adds the new ones after them.
                if (!isAppend) {
                    goodAdapter.updatelist(list);
                } else {
                    goodAdapter.append(list);
                }
            } else {
                // When data is null, a refresh clears the rows and an append keeps them.
                if (!isAppend) {
                    goodAdapter.updatelist(new ArrayList<GoodsBean>());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.e(TAG, e.toString());
        }
    }
}
