/*
 * Shows a paged list of goods from the server in a pull-to-refresh list, under three category
 * tabs, for the supply or buy side picked by STYLE. onCreateView inflates the layout, wires the
 * tabs and loads page 1 of tab 1. Tab clicks, pull-down and pull-up all call SearchGoogs (or
 * getData when tab is 0), which sends a request through the shared NetUtils2 instance. The
 * callbacks parse each JSON page into GoodsBean objects, group them with ListUtils.createList2 and
 * either replace or extend the NewGoodsAdapter. The fields page, isAppend and tab carry the paging
 * state between these calls.
 */
package com.ralreto.jh.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralreto.jh.BaseApplication;
import com.ralreto.jh.R;
import com.ralreto.jh.activity.EditorSupplyActivity;
import com.ralreto.jh.activity.MineGoodsActivity;
import com.ralreto.jh.activity.SearchActivity;
import com.ralreto.jh.adapter.NewGoodsAdapter;
import com.ralreto.jh.bean.GoodsBean;
import com.ralreto.jh.network.service.UrlHelper;
import com.ralreto.jh.presenter.MallPresenter;
import com.ralreto.jh.utils.CookieUtils;
import com.ralreto.jh.utils.ListUtils;
import com.ralreto.jh.utils.Logger;
import com.ralreto.jh.utils.NetUtils2;
import com.ralreto.jh.utils.ToastUtil;
import com.jude.beam.bijection.BeamFragment;
import com.jude.beam.bijection.RequiresPresenter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment is its own refresh listener and its own tab click listener, so initView registers
 * this instance on the list and on all three tab layouts.
 */
@RequiresPresenter(MallPresenter.class)
@SuppressLint("ValidFragment")
public class MallFragment extends BeamFragment<MallPresenter> implements PullToRefreshBase.OnRefreshListener2<ListView>, View.OnClickListener {
    private RelativeLayout first_category;
    private RelativeLayout second_category;
    private RelativeLayout third_category;
    private TextView title_good;
    private int jumpToWhere;
    private View view1;
    private View view2;
    private View view3;
    /**
     * Root view inflated in onCreateView; every findViewById in initView and initHead goes through
     * it, so it must be set before they run.
     */
    private View view;
    private PullToRefreshListView lv_goods;
    /**
     * Inner ListView of lv_goods; it holds the header view and receives each new adapter.
     */
    private ListView refreshableView;
    private Context context = getActivity();
    /**
     * Rebuilt on each parse, so it holds only the goods of the latest page received, not the whole
     * list on screen.
     */
    private ArrayList<GoodsBean> list;
    private ArrayList<String> mProfessions;
    private ArrayList<String> mColleages;
    private ArrayList<String> mColleagestype;
    private ArrayList<String> data_null;
    private ArrayList<String> mProfessionstype;
    private ArrayList<String> mDepartments;
    private ArrayList<String> mDepartmentstype;
    private String TAG = "GoodsActivity";
    /**
     * One-based page number sent as pageNow. It is reset to 1 by pull-down and tab clicks and
     * raised by pull-up. A failed append lowers it again, so the next pull-up asks for the same
     * page.
     */
    private int page = 1;
    /**
     * True only for pull-up requests; it is captured by the callbacks and decides between
     * appending and replacing the adapter.
     */
    private boolean isAppend = false;
    /**
     * Sent as sellOrBuy and passed on to the adapter and to the launched activities; it also picks
     * the title text and the search type.
     */
    public String STYLE = "0";//0:供应 1:求购
    /**
     * Set by the one-argument constructor, otherwise filled from getActivity in onCreateView; it
     * is the context used for toasts, intents and the adapter.
     */
    private Activity mActivity;
    /**
     * Kept across requests so that pull-up can append to it instead of rebuilding the list.
     */
    private NewGoodsAdapter newGoodsAdapter;
    /**
     * The order here is the index that setTabs uses: 0 is first_category, 1 is second, 2 is third.
     */
    private ArrayList<RelativeLayout> rls;
    private List<View> viewList;
    /**
     * Also sent as categoryId by SearchGoogs: tapping the second tab sets tab 2 and requests
     * categoryId "2". A value of 0 sends refreshes to getData instead.
     */
    private int tab;//1:第一个导航 2:第二个导航 3:第三个导航

    public MallFragment() {
    }

    /**
     * Non-default constructor, hence the ValidFragment suppression; when Android recreates the
     * fragment it uses the no-argument one, and onCreateView then fills mActivity itself.
     */
    public MallFragment(Activity activity) {
        mActivity = activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Covers the no-argument constructor path, where mActivity was never set.
        if (mActivity == null) {
            mActivity = getActivity();
        }
        // Inflated without a parent, so the layout is not attached here; it becomes the fragment's
        // view once it is returned.
        view = View.inflate(BaseApplication.applicationContext, R.layout.activity_goods, null);
        ButterKnife.bind(this, view);
        // Must run before setTabs, which reads the rls list that initView builds.
        initView();
        //初始时加载供应
        setTabs(0);
        tab = 1;
        // The first load is a fresh load of page 1 for tab 1, so it builds a new adapter.
        SearchGoogs(1, false, 1);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Sets the title from STYLE: "0" and "1" each have their own text; any other value leaves the
     * title as the layout set it.
     */
    private void initHead() {
        title_good = (TextView) view.findViewById(R.id.title_good);
        if (STYLE.equals("0")) {
            title_good.setText("同行交易");
        } else if (STYLE.equals("1")) {
            title_good.setText("找货");
        }
    }

    private void initView() {
        // The fragment hides the layout's own header bar.
        view.findViewById(R.id.rl_head).setVisibility(View.GONE);
        mColleages = new ArrayList<>();
        mColleagestype = new ArrayList<>();
        data_null = new ArrayList<>();
        data_null.add("");
        getActivity().getLayoutInflater();
        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        view1 = layoutInflater.inflate(R.layout.ptrf_view1, null);
        view2 = layoutInflater.inflate(R.layout.ptrf_view2, null);
        view3 = layoutInflater.inflate(R.layout.ptrf_view3, null);
        viewList = new ArrayList<>();
        viewList.add(view1);
        viewList.add(view2);
        viewList.add(view3);

        View viewHead = View.inflate(BaseApplication.applicationContext, R.layout.head_view, null);
        lv_goods = (PullToRefreshListView) view.findViewById(R.id.lv_goods);
        refreshableView = lv_goods.getRefreshableView();
        first_category = (RelativeLayout) view.findViewById(R.id.first_category);
        second_category = (RelativeLayout) view.findViewById(R.id.second_category);
        third_category = (RelativeLayout) view.findViewById(R.id.third_category);
        // Added while no adapter is set yet; ListView on older platforms requires headers to be
        // added before setAdapter.
        refreshableView.addHeaderView(viewHead);
        rls = new ArrayList<>();
        rls.add(first_category);
        rls.add(second_category);
        rls.add(third_category);
        first_category.setOnClickListener(this);
        second_category.setOnClickListener(this);
        third_category.setOnClickListener(this);

        // BOTH turns on pull-down and pull-up, which reach onPullDownToRefresh and
        // onPullUpToRefresh.
        lv_goods.setMode(PullToRefreshBase.Mode.BOTH);
        refreshableView.setSelection(0);
        lv_goods.setOnRefreshListener(this);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-down always starts again at page 1 and replaces the list contents.
        page = 1;
        isAppend = false;
        // Tab 0 loads the unfiltered list through getData; tabs 1 to 3 use the category search.
        if (tab == 0) {
            getData(page, isAppend);
        } else {
            SearchGoogs(page, isAppend, tab);
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The page is raised before the request: from page 3 this asks for page 4, and a failure
        // puts page back to 3.
        page++;
        isAppend = true;
        if (tab == 0) {
            getData(page, isAppend);
        } else {
            SearchGoogs(page, isAppend, tab);
        }
    }

    /**
     * Handles the header buttons by id. return_goods does nothing; the others start an activity,
     * and the record and release screens get STYLE as the "style" extra.
     */
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.return_goods:
                break;
            case R.id.release_record_goods:
                Intent intent_record = new Intent(mActivity, MineGoodsActivity.class);
                intent_record.putExtra("style",STYLE);
                startActivity(intent_record);
                break;
            case R.id.search_goods:
                // STYLE "0" opens search as "supply" and "1" as "find"; any other value starts no
                // activity.
                if (STYLE.equals("0")) {
                    Intent intent = new Intent(mActivity, SearchActivity.class);
                    intent.putExtra("type", "supply");
                    startActivity(intent);
                } else if (STYLE.equals("1")) {
                    Intent intent = new Intent(mActivity, SearchActivity.class);
                    intent.putExtra("type", "find");
                    startActivity(intent);
                }
                break;
            case R.id.release_goods:
                Intent intent_release = new Intent(mActivity, EditorSupplyActivity.class);
                intent_release.putExtra("style",STYLE);
                startActivity(intent_release);
                break;
        }
    }

    /**
     * 获取stye列表数据
     */
    private void getData(int page, final boolean isAppend) {
        // Requests the list filtered only by sellOrBuy, with a fixed page size of 10.
        String style = STYLE;
        String pageString = "" + page;
        String[] keys = {"sellOrBuy", "pageNow", "pageSize"};
        String values[] = {style, pageString, "10"};
        NetUtils2 instance = NetUtils2.getInstance()
                .setPtrAutionList(lv_goods)
                .setKeys(keys)
                .setValues(values);
        // The listener is attached before getHttp fires the request, so the response always
        // reaches parseData or the failure branch.
        instance.setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String json) {
                        parseData(json, isAppend);
                    }

                    @Override
                    public void onNetFailure(Exception e) {
                        // The parameter page hides the field, hence the qualified name; only
                        // appends roll back, since fresh loads always ask for page 1.
                        if (isAppend) {
                            MallFragment.this.page--;
                        }
                    }
                });
        instance.getHttp(context, "transfer/getGoodsList?");

    }

    /**
     * Checks the response code, turns dataList into GoodsBean objects, then replaces or extends
     * the adapter according to isAppend.
     */
    private void parseData(String json, boolean isAppend) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            int code = jsonObject.getInt("code");
            // Code -997 makes it refresh the cookie and re-request page 1 as a fresh load. The
            // page field is not changed here.
            if (code == -997) {
                CookieUtils.RefreshCookie(context);
                getData(1, false);
                return;
            } else if (code != 0) {
                ToastUtil.showToast(mActivity, jsonObject.getString("message"), 500L);
                return;
            }
            JSONObject data = jsonObject.getJSONObject("data");
            if (!data.isNull("dataList")) {
                JSONArray dataList = data.getJSONArray("dataList");
                // An empty page shows "no more data" and leaves the adapter as it is, which is how
                // the end of paging shows itself on pull-up.
                if (dataList.length() == 0) {
                    ToastUtil.showToast(mActivity, "没有更多数据", 500L);
                    return;
                }
                list = new ArrayList<GoodsBean>();
                for (int i = 0; i < dataList.length(); i++) {

                    GoodsBean goodsBean = new GoodsBean();
                    JSONObject object = dataList.getJSONObject(i);
                    // goodsId, userId and nickName are read with getString, which throws
                    // JSONException when a key is missing, ending the whole parse in the catch
                    // block.
                    goodsBean.setGoodsId(object.getString("goodsId"));
                    goodsBean.setUserId(object.getString("userId"));
                    goodsBean.setUserName(object.getString("nickName"));
                    // Optional numeric and flag fields default to 0, false or "0" when absent or
                    // null, so the adapter always finds a value.
                    if (!object.isNull("goodsStatus")) {
                        goodsBean.setGoodsStatus(object.getInt("goodsStatus"));
                    } else {
                        goodsBean.setGoodsStatus(0);
                    }
                    if (!object.isNull("sellStatus")) {
                        goodsBean.setSellStatus(object.getInt("sellStatus"));
                    } else {
                        goodsBean.setSellStatus(0);
                    }
                    if (!object.isNull("isSold")) {
                        goodsBean.setSold(object.getBoolean("isSold"));
                    } else {
                        goodsBean.setSold(false);
                    }
                    if (!object.isNull("readTimes")) {
                        goodsBean.setReadTimes(object.getString("readTimes"));
                    } else {
                        goodsBean.setReadTimes("0");
                    }
                    // Optional text fields are only set when present and are otherwise left at
                    // whatever GoodsBean starts with.
                    if (!object.isNull("address")) {
                        goodsBean.setAddress(object.getString("address"));
                    }
                    if (!object.isNull("company")) {
                        goodsBean.setCompany(object.getString("company"));
                    }
                    // In this endpoint title is required; parseGoodsData treats it as optional.
                    goodsBean.setTitle(object.getString("title"));
                    if (!object.isNull("descript")) {
                        goodsBean.setDescript(object.getString("descript"));
                    }
                    if (!object.isNull("price")) {
                        goodsBean.setPrice(object.getInt("price"));
                    } else {
                        goodsBean.setPrice(0);
                    }
                    if (!object.isNull("categoryName")) {
                        goodsBean.setCategoryName(object.getString("categoryName"));
                    }
                    if (!object.isNull("categoryId")) {
                        goodsBean.setCategoryId(object.getString("categoryId"));
                    }
                    if (!object.isNull("brandName")) {
                        goodsBean.setBrandName(object.getString("brandName"));
                    }
                    if (!object.isNull("brandId")) {
                        goodsBean.setBrandId(object.getString("brandId"));
                    }
                    if (!object.isNull("typeName")) {
                        goodsBean.setTypeName(object.getString("typeName"));
                    }
                    if (!object.isNull("typeId")) {
                        goodsBean.setTypeId(object.getString("typeId"));
                    }
                    // isParts and createTime are required, and a missing one aborts the parse like
                    // the keys above.
                    goodsBean.setIsParts(object.getInt("isParts")); //0：整机，1：配件
                    goodsBean.setCreateTime(object.getLong("createTime"));
                    // Each image gives one thumbnail URL, and an empty string stands in when
                    // thumbUrl is null, so the URL list has one entry per image.
                    if (!object.isNull("imgs")) {
                        JSONArray imgs = object.getJSONArray("imgs");
                        ArrayList<String> urls = new ArrayList<>();
                        for (int i1 = 0; i1 < imgs.length(); i1++) {
                            JSONObject object1 = imgs.getJSONObject(i1);
                            if (!object1.isNull("thumbUrl")) {
                                urls.add(object1.getString("thumbUrl"));
                            } else {
                                urls.add("");
                            }
                        }
                        goodsBean.setImgs(urls);
                    }

                    list.add(goodsBean);

                }
            }
            // The page's goods are passed to ListUtils.createList2 with 2, and the adapter
            // receives the resulting list of lists.
            ArrayList<List<GoodsBean>> lists = (ArrayList) ListUtils.createList2(list, 2);

            // A fresh load builds a new adapter, which also returns the list to its top, as does a
            // pull-up before any adapter exists; otherwise pull-up appends to the existing adapter.
            if (!isAppend || newGoodsAdapter == null) {
                newGoodsAdapter = new NewGoodsAdapter(lists, mActivity, "0", STYLE);
                this.refreshableView.setAdapter(newGoodsAdapter);
                newGoodsAdapter.updatelist(lists);
            } else {
                // An append keeps the rows already shown and adds this page's groups after them.
                newGoodsAdapter.append(lists);
            }

        } catch (JSONException e) {
            // A parse error is only logged: the adapter keeps its rows and page is not rolled
            // back.
            e.printStackTrace();
            Logger.e(TAG, e.toString());
        }

    }

    /**
     * page is reset before the switch. Each tab gets setTabs index tab minus 1 and a fresh page-1
     * search with its own tab number.
     */
    @Override
    public void onClick(View v) {
        page = 1;
        switch (v.getId()) {
            case R.id.first_category:
                setTabs(0);
                tab = 1;
                SearchGoogs(1, false, 1);
                break;
            case R.id.second_category:
                setTabs(1);
                tab = 2;
                SearchGoogs(1, false, 2);
                break;
            case R.id.third_category:
                setTabs(2);
                tab = 3;
                SearchGoogs(1, false, 3);
                break;
        }
    }

    // 切换选项卡的选中状态，index 为选中状态的下标索引
    private void setTabs(int index) {
        // Each tab layout must have its TextView as child 0 and its indicator as child 1. The
        // selected tab gets the main colour and a visible bar; the others get gray text and
        // INVISIBLE, which keeps the layout's space.
        for (int i = 0; i < this.rls.size(); i++) {
            //获取自定义的布局
            RelativeLayout tab = this.rls.get(i);
            TextView tv = (TextView) tab.getChildAt(0);
            if (i == index) {  // 选中状态
                tv.setTextColor(getResources().getColor(R.color.main_color));
                // 设置下方提示条
                tab.getChildAt(1)
                        .setVisibility(View.VISIBLE);
            } else {
                tv.setTextColor(getResources().getColor(R.color.text_gray));
                tab.getChildAt(1)
                        .setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Searches one category, using tab as categoryId, and sends the response to parseGoodsData.
     */
    private void SearchGoogs(int page, final boolean isAppend, int tab) {
        String pageString = "" + page;
        String key[] = {"pageNow", "pageSize", "sellOrBuy"};
        String value[] = {pageString, "10", STYLE};
        // Keys and values are matched by position, so categoryKey and categoryValue must stay in
        // the same order.
        String categoryKey[] = {"categoryId", "pageNow", "pageSize", "sellOrBuy"};
        String categoryString = "" + tab;
        String categoryValue[] = {categoryString, pageString, "10", STYLE};
        UrlHelper.generateParams(categoryKey, categoryValue);
        UrlHelper.generateUrl("transfer/searchByType?");
        // Uses the same shared NetUtils2 instance as getData, configured again here with this
        // request's keys and values.
        NetUtils2.getInstance()
                .setKeys(categoryKey)
                .setValues(categoryValue)
                .setPtrAutionList(lv_goods)
                .getHttp(getActivity(), "transfer/searchByType?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String json) {
                        parseGoodsData(json, isAppend);
                    }

                    @Override
                    public void onNetFailure(Exception e) {
                        // Same rollback as in getData: only a failed pull-up undoes its page
                        // increment.
                        if (isAppend) {
                            MallFragment.this.page--;
                        }
                    }
                });
    }


    /**
     * Like parseData with three differences: code -997 is not handled, title is optional, and an
     * empty result is still handed to the adapter. A fresh load with no goods therefore clears the
     * list on screen.
     */
    private void parseGoodsData(String json, boolean isAppend) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.getInt("code") != 0) {
                ToastUtil.showToast(mActivity, jsonObject.getString("message"), 500L);
                return;
            }
            // Created before the data check, so the clear below works on an empty list and never
            // on a null one.
            list = new ArrayList<GoodsBean>();
            if (!jsonObject.isNull("data")) {
                JSONObject data = jsonObject.getJSONObject("data");
                // When data is present, dataList is required; a missing one throws and ends in the
                // catch block.
                JSONArray dataList = data.getJSONArray("dataList");
                for (int k = 0; k < dataList.length(); k++) {
                    GoodsBean goodsBean = new GoodsBean();
                    JSONObject object = dataList.getJSONObject(k);
                    goodsBean.setGoodsId(object.getString("goodsId"));
                    goodsBean.setUserId(object.getString("userId"));
                    goodsBean.setUserName(object.getString("nickName"));
                    // Title is optional here, unlike in parseData.
                    if (!object.isNull("title")) {
                        goodsBean.setTitle(object.getString("title"));

                    }
                    if (!object.isNull("goodsStatus")) {
                        goodsBean.setGoodsStatus(object.getInt("goodsStatus"));
                    } else {
                        goodsBean.setGoodsStatus(0);
                    }
                    if (!object.isNull("sellStatus")) {
                        goodsBean.setSellStatus(object.getInt("sellStatus"));
                    } else {
                        goodsBean.setSellStatus(0);
                    }
                    if (!object.isNull("isSold")) {
                        goodsBean.setSold(object.getBoolean("isSold"));
                    } else {
                        goodsBean.setSold(false);
                    }
                    if (!object.isNull("readTimes")) {
                        goodsBean.setReadTimes(object.getString("readTimes"));
                    } else {
                        goodsBean.setReadTimes("0");
                    }
                    if (!object.isNull("address")) {
                        goodsBean.setAddress(object.getString("address"));
                    }
                    if (!object.isNull("company")) {
                        goodsBean.setCompany(object.getString("company"));
                    }
                    if (!object.isNull("descript")) {
                        goodsBean.setDescript(object.getString("descript"));
                    }
                    if (!object.isNull("price")) {
                        goodsBean.setPrice(object.getInt("price"));
                    } else {
                        goodsBean.setPrice(0);
                    }
                    if (!object.isNull("categoryName")) {
                        goodsBean.setCategoryName(object.getString("categoryName"));
                    }
                    if (!object.isNull("categoryId")) {
                        goodsBean.setCategoryId(object.getString("categoryId"));
                    }
                    if (!object.isNull("brandName")) {
                        goodsBean.setBrandName(object.getString("brandName"));
                    }
                    if (!object.isNull("brandId")) {
                        goodsBean.setBrandId(object.getString("brandId"));
                    }
                    if (!object.isNull("typeName")) {
                        goodsBean.setTypeName(object.getString("typeName"));
                    }
                    if (!object.isNull("typeId")) {
                        goodsBean.setTypeId(object.getString("typeId"));
                    }
                    goodsBean.setIsParts(object.getInt("isParts")); //0：整机，1：配件
                    goodsBean.setCreateTime(object.getLong("createTime"));
                    if (!object.isNull("imgs")) {
                        JSONArray imgs = object.getJSONArray("imgs");
                        ArrayList<String> urls = new ArrayList<>();
                        for (int i1 = 0; i1 < imgs.length(); i1++) {
                            JSONObject object1 = imgs.getJSONObject(i1);
                            if (!object1.isNull("thumbUrl")) {
                                urls.add(object1.getString("thumbUrl"));
                            } else {
                                urls.add("");
                            }
                        }
                        goodsBean.setImgs(urls);
                    }

                    list.add(goodsBean);
                }
            } else {
                // A null data field yields an empty page: on a fresh load this empties the list on
                // screen, and on pull-up it appends nothing.
                list.clear();
            }
            // Grouped the same way as in parseData, so both endpoints feed the adapter the same
            // shape.
            ArrayList<List<GoodsBean>> lists = (ArrayList) ListUtils.createList2(list, 2);
            // Same rule as parseData: a fresh load, or a pull-up with no adapter yet, builds a new
            // adapter; any other pull-up appends.
            if (!isAppend || newGoodsAdapter == null) {
                newGoodsAdapter = new NewGoodsAdapter(lists, mActivity, "0", STYLE);
                this.refreshableView.setAdapter(newGoodsAdapter);
                newGoodsAdapter.updatelist(lists);
            } else {
                newGoodsAdapter.append(lists);
            }

        } catch (JSONException e) {
            // As in parseData, a parse error leaves the list and page unchanged and is only
            // logged.
            e.printStackTrace();
            Logger.e(TAG, e.toString());
        }
    }
}
