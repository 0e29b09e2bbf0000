/*
 * Shows a paged, pull-to-refresh list of goods filtered by one of three category tabs and by the
 * STYLE flag. onCreateView inflates and binds the layout, initView builds the list and tabs, and
 * onStart loads page 1 of the current tab. Pulling down reloads page 1 and replaces the adapter;
 * pulling up requests the next page and appends to it; a tab click resets to page 1 of that
 * category. Each request goes through the shared NetUtils2 instance, and the reply is parsed into
 * GoodsBean objects, grouped into a list of lists and handed to NewGoodsAdapter. The fields page,
 * tab, STYLE and newGoodsAdapter are shared by the load, parse and click paths.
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
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralreto.jh.BaseApplication;
import com.ralreto.jh.R;
import com.ralreto.jh.activity.EditorSupplyActivity;
import com.ralreto.jh.activity.MineGoodsActivity;
import com.ralreto.jh.activity.NewChatActivity;
import com.ralreto.jh.activity.SearchActivity;
import com.ralreto.jh.adapter.NewGoodsAdapter;
import com.ralreto.jh.bean.GoodsBean;
import com.ralreto.jh.eventtype.JumpEvent;
import com.ralreto.jh.network.service.UrlHelper;
import com.ralreto.jh.presenter.Mall2Presenter;
import com.ralreto.jh.utils.CookieUtils;
import com.ralreto.jh.utils.ListUtils;
import com.ralreto.jh.utils.Logger;
import com.ralreto.jh.utils.NetUtils2;
import com.ralreto.jh.utils.ToastUtil;
import com.jude.beam.bijection.BeamFragment;
import com.jude.beam.bijection.RequiresPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Beam presenter is created from the annotation, and ValidFragment is suppressed because of
 * the extra constructor below.
 */
@RequiresPresenter(Mall2Presenter.class)
@SuppressLint("ValidFragment")
public class Mall2Fragment extends BeamFragment<Mall2Presenter> implements PullToRefreshBase.OnRefreshListener2<ListView>, View.OnClickListener {

    @BindView(R.id.ib_btn_search)
    ImageButton ibBtnSearch;
    @BindView(R.id.ib_chat)
    ImageButton ibChat;
    @BindView(R.id.imageButton)
    ImageButton imageButton;

    /**
     * Reassigned in onCreateView, which is where it gets its value for the network calls.
     */
    private Context context = getActivity();
    private View view, view1, view2, view3;

    /**
     * Holds only the page parsed most recently, because each parse creates a new list.
     */
    private ArrayList<GoodsBean> list;



    private ArrayList<String> mDepartments, mColleages, mProfessions, data_null;
    private ArrayList<String> mDepartmentstype, mColleagestype, mProfessionstype;
    /**
     * Used as the context for intents, toasts and the adapter; it falls back to getActivity() in
     * onCreateView when no Activity was passed in.
     */
    private Activity mActivity;
    private int jumpToWhere;
    private ListView refreshableView;
    private NewGoodsAdapter newGoodsAdapter;
    private PullToRefreshListView lv_goods;
    private String TAG = "GoodsActivity";
    /**
     * The 1-based page number sent as pageNow; it is reset to 1 on start, on pull-down and on tab
     * clicks, and raised by one on each pull-up.
     */
    private int page = 1;

    /**
     * 是否是加载后续的数据 ptr
     */
    private boolean isAppend = false;

    private List<View> viewList;

    private RelativeLayout first_category, second_category, third_category;
    private ArrayList<RelativeLayout> rls;
    private TextView title_good;

    /**
     * style 0：供货 1：求货
     */
    public String STYLE = "0";
    /**
     * The selected category: 0 routes pull refreshes to getData, and any other value is sent to
     * SearchGoogs as categoryId. The tab handlers set it to the tab index plus one.
     */
    private int tab;

    public Mall2Fragment() {
        super();
    }

    /**
     * When the system recreates the fragment it uses the no-argument constructor, so mActivity
     * stays null until onCreateView fills it.
     */
    public Mall2Fragment(Activity mActivity) {
        super();
        this.mActivity = mActivity;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        context = getActivity();
        if (mActivity == null) mActivity = getActivity();
        // The layout is inflated with the application context and no parent, so the returned view
        // is not yet attached to container.
        view = View.inflate(BaseApplication.applicationContext, R.layout.activity_goods2, null);
        ButterKnife.bind(this, view);
        // initView must run before setTabs, because setTabs walks the rls list that initView
        // builds.
        initView();
        // Highlights tab index 0 and sets tab to 1, the category sent for it, so that onStart
        // loads the first category.
        setTabs(0);
        tab = 1;
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Every start reloads page 1 of the current tab as a fresh load, replacing any pages that
        // were appended earlier.
        page = 1;
        SearchGoogs(1, false, tab);
    }

    /**
     * Sets the title from STYLE; any value other than "0" or "1" leaves the text as it is.
     */
    private void initHead() {
        title_good = (TextView) view.findViewById(R.id.title_good);
        if (STYLE.equals("0")) {
            title_good.setText("同行交易");
        } else if (STYLE.equals("1")) {
            title_good.setText("找货");
        }
    }

    /**
     * Builds the list header, the three category tabs in index order 0 to 2, and the refresh mode;
     * setTabs relies on that order.
     */
    private void initView() {
        view.findViewById(R.id.rl_head).setVisibility(View.GONE);

        mColleages = new ArrayList<String>();
        mColleagestype = new ArrayList<String>();
        data_null = new ArrayList<>();
        data_null.add("");

        View head;
        getActivity().getLayoutInflater();
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        view1 = inflater.inflate(R.layout.ptrf_view1, null);
        view2 = inflater.inflate(R.layout.ptrf_view2, null);
        view3 = inflater.inflate(R.layout.ptrf_view3, null);

        viewList = new ArrayList<>();
        viewList.add(view1);
        viewList.add(view2);
        viewList.add(view3);
        head = View.inflate(BaseApplication.applicationContext, R.layout.head_view, null);
        lv_goods = (PullToRefreshListView) view.findViewById(R.id.lv_goods);

        refreshableView = lv_goods.getRefreshableView();

        first_category = (RelativeLayout) view.findViewById(R.id.first_category);
        second_category = (RelativeLayout) view.findViewById(R.id.second_category);
        third_category = (RelativeLayout) view.findViewById(R.id.third_category);
        // The header is added here, before parseData or parseGoodsData calls setAdapter, because
        // ListView accepts header views in that order.
        refreshableView.addHeaderView(head);

        rls = new ArrayList<>();
        rls.add(first_category);
        rls.add(second_category);
        rls.add(third_category);

        first_category.setOnClickListener(this);
        second_category.setOnClickListener(this);
        third_category.setOnClickListener(this);
        // BOTH enables both pull-down and pull-up, so both refresh callbacks below can fire.
        lv_goods.setMode(PullToRefreshBase.Mode.BOTH);
        refreshableView.setSelection(0);
        lv_goods.setOnRefreshListener(this);
    }

    /**
     * A fresh load: page 1 with isAppend false, so the parse step builds a new adapter instead of
     * appending.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        page = 1;
        isAppend = false;
        if (tab == 0) {
            getData(page, isAppend);
        } else {
            SearchGoogs(page, isAppend, tab);
        }
    }

    /**
     * Asks for the next page and appends it; for example, if page was 2, page 3 is requested and
     * its rows are added to the current adapter.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        page++;
        isAppend = true;
        if (tab == 0) {
            getData(page, isAppend);
        } else {
            SearchGoogs(page, isAppend, tab);
        }
    }

    /**
     * Opens a screen chosen by the clicked view's id, passing STYLE on; return_goods does nothing.
     */
    public void doClick(View v) {
        int view_id = v.getId();
        switch (view_id) {
            case R.id.release_goods:
                Intent intent = new Intent(mActivity, EditorSupplyActivity.class);
                intent.putExtra("style", STYLE);
                startActivity(intent);
                break;
            case R.id.release_record_goods:
                Intent intent2 = new Intent(mActivity, MineGoodsActivity.class);
                intent2.putExtra("style", STYLE);
                startActivity(intent2);
                break;
            case R.id.return_goods:

                break;
            // The search screen gets type "supply" when STYLE is "0" and "find" when it is "1";
            // any other STYLE opens nothing.
            case R.id.search_goods:
                if (STYLE.equals("0")) {
                    Intent intent_supply = new Intent(mActivity, SearchActivity.class);
                    intent_supply.putExtra("type", "supply");
                    startActivity(intent_supply);
                } else if (STYLE.equals("1")) {
                    Intent intent_supply = new Intent(mActivity, SearchActivity.class);
                    intent_supply.putExtra("type", "find");
                    startActivity(intent_supply);
                }
                break;
        }
    }

    /**
     * 获取商品数据
     */
    private void getData(int page, final boolean isAppend) {
        // Requests one page of goods for the current STYLE, with a page size of 10, and sends the
        // reply to parseData.
        final String sellOrBuy = STYLE;
        final String pageNow = page + "";
        final String pageSize = 10 + "";
        String[] keys = {"sellOrBuy", "pageNow", "pageSize"};
        String[] values = {sellOrBuy, pageNow, pageSize};
        NetUtils2 netUtils2 = NetUtils2.getInstance();
        // The list, the keys, the values and the listener are all set on the one shared NetUtils2
        // instance, and getHttp is called last.
        netUtils2.setPtrAutionList(lv_goods);
        netUtils2.setKeys(keys);
        netUtils2.setValues(values);
        netUtils2.setOnNetListener(new NetUtils2.OnNetListener() {
            @Override
            public void onNetSuccess(String result) {
                parseData(result, isAppend);
            }

            @Override
            public void onNetFailure(Exception e) {

            }
        });
        // The query keys and values are paired by position, so keys and values must keep the same
        // order and length.
        netUtils2.getHttp(context, "transfer/getGoodsList?");

    }


    /**
     * Turns a getGoodsList reply into beans and shows them, replacing the adapter when isAppend is
     * false and appending otherwise. A JSONException anywhere is logged, and the whole page is
     * dropped because the adapter is only touched after the loop.
     */
    private void parseData(String result, boolean isAppend) {
        try {
            JSONObject object = new JSONObject(result);
            int code = object.getInt("code");
            // On code -997 the cookie is refreshed and page 1 is reloaded as a fresh load,
            // whatever page was requested.
            if (code == -997) {
                CookieUtils.RefreshCookie(context);
                getData(1, false);
                return;
            } else if (code != 0) {
                String message = object.getString("message");
                ToastUtil.showToast(mActivity, message, 500L);
                return;
            }
            JSONObject data = object.getJSONObject("data");
            // Created before the null check, so a reply with a null dataList still goes on to the
            // adapter code with no beans.
            list = new ArrayList<GoodsBean>();
            if (!data.isNull("dataList")) {
                JSONArray arr = data.getJSONArray("dataList");
                // An empty page only shows "no more data" and returns, so a pull-up past the last
                // page leaves the adapter as it is.
                if (arr.length() == 0) {
                    ToastUtil.showToast(mActivity, "没有更多数据", 500L);
                    return;
                }
                for (int i = 0; i < arr.length(); i++) {
                    GoodsBean bean = new GoodsBean();
                    JSONObject json = arr.getJSONObject(i);
                    // goodsId, userId, nickName, title, isParts and createTime are read without
                    // null checks, so if any of them is missing the parse of the page stops in the
                    // catch below.
                    bean.setGoodsId(json.getString("goodsId"));
                    bean.setUserId(json.getString("userId"));
                    bean.setUserName(json.getString("nickName"));
                    if (!json.isNull("goodsStatus")) {
                        bean.setGoodsStatus(json.getInt("goodsStatus"));
                    } else {
                        bean.setGoodsStatus(0);

                    }
                    if (!json.isNull("sellStatus")) {
                        bean.setSellStatus(json.getInt("sellStatus"));
                    } else {
                        bean.setSellStatus(0);
                    }
                    if (!json.isNull("isSold")) {
                        boolean f = json.getBoolean("isSold");
                        bean.setSold(f);
                    } else {
                        bean.setSold(false);
                    }
                    if (!json.isNull("readTimes")) {

                        bean.setReadTimes(json.getString("readTimes"));
                    } else {
                        bean.setReadTimes("0");
                    }
                    if (!json.isNull("address")) {
                        bean.setAddress(json.getString("address"));
                    }
                    if (!json.isNull("company")) {
                        bean.setCompany(json.getString("company"));
                    }
                    bean.setTitle(json.getString("title"));

                    if (!json.isNull("descript")) {
                        bean.setDescript(json.getString("descript"));
                    }

                    if (!json.isNull("price")) {
                        bean.setPrice(json.getInt("price"));
                    } else {
                        bean.setPrice(0);
                    }

                    if (!json.isNull("categoryName")) {
                        bean.setCategoryName(json.getString("categoryName"));
                    }
                    if (!json.isNull("categoryId")) {
                        bean.setCategoryId(json.getString("categoryId"));
                    }
                    if (!json.isNull("brandName")) {
                        bean.setBrandName(json.getString("brandName"));
                    }
                    if (!json.isNull("brandId")) {
                        bean.setBrandId(json.getString("brandId"));
                    }
                    if (!json.isNull("typeName")) {
                        bean.setTypeName(json.getString("typeName"));
                    }
                    if (!json.isNull("typeId")) {
                        bean.setTypeId(json.getString("typeId"));
                    }
                    bean.setIsParts(json.getInt("isParts"));
                    bean.setCreateTime(json.getLong("createTime"));

                    // A null thumbUrl is stored as an empty string, so the list keeps one entry
                    // for each image object, in the same order.
                    if (!json.isNull("imgs")) {
                        JSONArray imgs = json.getJSONArray("imgs");
                        ArrayList<String> imgs_list = new ArrayList<String>();
                        for (int j = 0; j < imgs.length(); j++) {
                            JSONObject img_json = imgs.getJSONObject(j);
                            if (!img_json.isNull("thumbUrl")) {
                                imgs_list.add(img_json.getString("thumbUrl"));
                            } else {
                                imgs_list.add("");
                            }
                        }
                        bean.setImgs(imgs_list);
                    }
                    list.add(bean);
                }
            }
            // Groups the beans into a list of lists, with 2 passed to createList2. The casts below
            // need it to return an ArrayList, or they throw ClassCastException.
            List<List<GoodsBean>> list2 = ListUtils.createList2(list, 2);
            // A fresh load makes a new adapter and sets it on the list, while an append needs the
            // adapter from an earlier fresh load to exist already.
            if (!isAppend) {
                newGoodsAdapter = new NewGoodsAdapter((ArrayList<List<GoodsBean>>) list2, mActivity, "0", STYLE);
                refreshableView.setAdapter(newGoodsAdapter);
                newGoodsAdapter.updatelist((ArrayList<List<GoodsBean>>) list2);
            } else {
                newGoodsAdapter.append((ArrayList<List<GoodsBean>>) list2);
            }
        } catch (JSONException e) {
            // Both the stack trace and the logger get the error; nothing is shown to the user.
            e.printStackTrace();
            Logger.e(TAG, e.toString());
        }
    }

    /**
     * Handles the three category tabs: each one highlights its index, stores index plus one in
     * tab, and loads page 1 of that category as a fresh load.
     */
    @Override
    public void onClick(View view) {
        // Reset before the switch, so it runs for any click routed here.
        page = 1;
        switch (view.getId()) {
            case R.id.first_category:
                setTabs(0);
                tab = 1;
                SearchGoogs(1, false, tab);
                break;
            case R.id.second_category:
                setTabs(1);
                tab = 2;
                SearchGoogs(1, false, tab);
                break;
            case R.id.third_category:
                setTabs(2);
                tab = 3;
                SearchGoogs(1, false, tab);
                break;
        }
    }

    /**
     * Marks the tab at index which as selected and the others as not. Each tab layout must have a
     * TextView at child 0 and an indicator at child 1.
     */
    private void setTabs(int which) {
        for (int i = 0; i < rls.size(); i++) {
            RelativeLayout rl = rls.get(i);
            TextView tv = (TextView) rl.getChildAt(0);
            if (i == which) {
                tv.setTextColor(getResources().getColor(R.color.main_color));
                rl.getChildAt(1).setVisibility(View.VISIBLE);
            } else {
                tv.setTextColor(getResources().getColor(R.color.text_gray));
                // INVISIBLE rather than GONE keeps the indicator's space, so the tab layouts do
                // not change size when the selection moves.
                rl.getChildAt(1).setVisibility(View.INVISIBLE);
            }

        }
    }

    /**
     * Requests one page of goods in the given category for the current STYLE, 10 per page, and
     * sends the reply to parseGoodsData.
     */
    private void SearchGoogs(int page, final boolean isAppend, int categoryId) {
        final String pageNow = page + "";
        final String pageSize = 10 + "";
        String[] keys1 = {"pageNow", "pageSize", "sellOrBuy"};
        String[] values1 = {pageNow, pageSize, STYLE};
        String[] keys = {"categoryId", "pageNow", "pageSize", "sellOrBuy"};
        String[] values = {categoryId + "", pageNow, pageSize, STYLE};
        UrlHelper.generateParams(keys, values);
        UrlHelper.generateUrl("transfer/searchByType?");

        // Uses the same shared NetUtils2 instance as getData, set up here in one chained call.
        NetUtils2.getInstance().setKeys(keys).setValues(values).getHttp(getActivity(), "transfer/searchByType?")
                .setPtrAutionList(lv_goods)
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String result) {
                        parseGoodsData(result, isAppend);
                    }

                    @Override
                    public void onNetFailure(Exception e) {
                        // Undoes the page++ from a failed pull-up, so the next pull-up asks for
                        // the same page again; for example, a failed page 3 sets page back to 2.
                        if (isAppend) Mall2Fragment.this.page--;
                    }
                });
    }


    /**
     * Turns a searchByType reply into beans and shows them, in the same way as parseData. It has
     * no -997 case and no "no more data" toast, so an empty fresh page simply shows an empty list.
     */
    private void parseGoodsData(String result, boolean isAppend) {
        try {
            JSONObject object = new JSONObject(result);
            int code = object.getInt("code");

            // Only code 0 is shown; any other code goes to the message toast at the end.
            if (code == 0) {
                list = new ArrayList<>();
                // A null data field gives an empty page, which on a fresh load still replaces the
                // adapter and empties the list.
                if (object.isNull("data")) list.clear();
                else {
                    // data must hold a dataList array when it is present; otherwise the
                    // JSONException ends the parse.
                    JSONArray arr = object.getJSONObject("data").getJSONArray("dataList");
                    for (int i = 0; i < arr.length(); i++) {
                        GoodsBean bean = new GoodsBean();
                        JSONObject json = arr.getJSONObject(i);
                        bean.setGoodsId(json.getString("goodsId"));
                        bean.setUserId(json.getString("userId"));
                        bean.setUserName(json.getString("nickName"));
                        if (!json.isNull("title")) {
                            bean.setTitle(json.getString("title"));
                        }
                        if (!json.isNull("goodsStatus")) {
                            bean.setGoodsStatus(json.getInt("goodsStatus"));
                        } else {
                            bean.setGoodsStatus(0);

                        }
                        if (!json.isNull("sellStatus")) {
                            bean.setSellStatus(json.getInt("sellStatus"));
                        } else {
                            bean.setSellStatus(0);
                        }
                        if (!json.isNull("isSold")) {
                            boolean f = json.getBoolean("isSold");
                            bean.setSold(f);
                        } else {
                            bean.setSold(false);
                        }
                        if (!json.isNull("readTimes")) {

                            bean.setReadTimes(json.getString("readTimes"));
                        } else {
                            bean.setReadTimes("0");
                        }
                        if (!json.isNull("address")) {
                            bean.setAddress(json.getString("address"));
                        }
                        if (!json.isNull("company")) {
                            bean.setCompany(json.getString("company"));
                        }
                        bean.setTitle(json.getString("title"));

                        if (!json.isNull("descript")) {
                            bean.setDescript(json.getString("descript"));
                        }

                        if (!json.isNull("price")) {
                            bean.setPrice(json.getInt("price"));
                        } else {
                            bean.setPrice(0);
                        }

                        if (!json.isNull("categoryName")) {
                            bean.setCategoryName(json.getString("categoryName"));
                        }
                        if (!json.isNull("categoryId")) {
                            bean.setCategoryId(json.getString("categoryId"));
                        }
                        if (!json.isNull("brandName")) {
                            bean.setBrandName(json.getString("brandName"));
                        }
                        if (!json.isNull("brandId")) {
                            bean.setBrandId(json.getString("brandId"));
                        }
                        if (!json.isNull("typeName")) {
                            bean.setTypeName(json.getString("typeName"));
                        }
                        if (!json.isNull("typeId")) {
                            bean.setTypeId(json.getString("typeId"));
                        }
                        bean.setIsParts(json.getInt("isParts"));
                        bean.setCreateTime(json.getLong("createTime"));

                        if (!json.isNull("imgs")) {

                            JSONArray imgs = json.getJSONArray("imgs");
                            ArrayList<String> imgs_list = new ArrayList<String>();
                            for (int j = 0; j < imgs.length(); j++) {
                                JSONObject img_json = imgs.getJSONObject(j);
                                if (!img_json.isNull("thumbUrl")) {
                                    imgs_list.add(img_json.getString("thumbUrl"));
                                } else {
                                    imgs_list.add("");
                                }
                            }
                            bean.setImgs(imgs_list);
                        }
                        list.add(bean);
                    }
                }
                // Grouped and shown as in parseData: a new adapter for a fresh load, or appended
                // to the current one.
                List<List<GoodsBean>> list2 = ListUtils.createList2(list, 2);
                if (!isAppend) {
                    newGoodsAdapter = new NewGoodsAdapter((ArrayList<List<GoodsBean>>) list2, mActivity, "0", STYLE);
                    refreshableView.setAdapter(newGoodsAdapter);
                    newGoodsAdapter.updatelist((ArrayList<List<GoodsBean>>) list2);
                } else {
                    newGoodsAdapter.append((ArrayList<List<GoodsBean>>) list2);
                }
            } else {
                // The message field is required here; if it is missing, the JSONException is
                // logged instead of showing a toast.
                String message = object.getString("message");
                ToastUtil.showToast(mActivity, message, 500L);
                return;
            }



        } catch (JSONException e) {
            e.printStackTrace();
            Logger.e(TAG, e.toString());
        }

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * The click ids here are bound by the view binding, not by initView.
     */
    @OnClick({R.id.imageButton, R.id.ib_btn_search, R.id.ib_chat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imageButton:
                // Posts a JumpEvent with "toPerson" on the default EventBus; any registered
                // subscriber handles the navigation.
                EventBus.getDefault().post(new JumpEvent("toPerson"));
                break;
            case R.id.ib_btn_search:
                // This search button always passes type "supply", whatever STYLE is.
                Intent intent_supply = new Intent(getActivity(), SearchActivity.class);
                intent_supply.putExtra("type", "supply");
                startActivity(intent_supply);
                break;
            case R.id.ib_chat:
                startActivity(new Intent(getActivity(), NewChatActivity.class));
                break;
        }
    }


}
