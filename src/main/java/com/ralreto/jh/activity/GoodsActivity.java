/*
 * Lists goods in one of two modes chosen by the "style" extra ("0" or "1"), which sets the header
 * title, the search target and the sellOrBuy value sent to "transfer/searchByType?". Three header
 * tabs map to category numbers 1 to 3. onCreate, a tab click and both pull refreshes call
 * SearchGoogs with the shared page and tab fields, and parseGoodsData turns each JSON reply into
 * GoodsBean rows. Pull-down and tab clicks restart at page 1 and replace the adapter, while
 * pull-up asks for the next page and appends to it. A category list is also requested at start and
 * parsed into two parallel lists, one of which is given to a spinner pop-up.
 */
package com.ralreto.jh.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralreto.jh.BaseApplication;
import com.ralreto.jh.R;
import com.ralreto.jh.adapter.NewGoodsAdapter;
import com.ralreto.jh.bean.GoodsBean;
import com.ralreto.jh.utils.ListUtils;
import com.ralreto.jh.utils.Logger;
import com.ralreto.jh.utils.NetUtils2;
import com.ralreto.jh.utils.ToastUtil;
import com.ralreto.jh.widget.PagerSlidingTab;
import com.ralreto.jh.widget.SpinerPopWindow;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 货源-找货源
 */
public class GoodsActivity extends BaseActivity1 implements PullToRefreshBase.OnRefreshListener2<ListView>, View.OnClickListener {

    private PagerSlidingTab pst_tab;
    private PullToRefreshListView lv_goods;
    /**
     * Read when the activity object is built, so BaseApplication.applicationContext must already
     * be set by then.
     */
    private String[] tabs = BaseApplication.applicationContext.getResources().getStringArray(R.array.tab_names);
    private ListView refreshableView;
    private TextView title_good;
    private View view1;
    private View view3;
    private View view2;
    private List<View> viewList;
    private Context context = this;
    private RelativeLayout first_category;
    private RelativeLayout third_category;
    private RelativeLayout second_category;
    private SpinerPopWindow mSpinerPopWindow;
    private ArrayList<String> mColleages;
    private ArrayList<String> mColleagestype;
    private String TAG = "GoodsActivity";
    /**
     * Mode string from the launching intent; "0" and "1" are the values the shown branches handle,
     * and it is sent unchanged as sellOrBuy.
     */
    public String STYLE = "";
    private NewGoodsAdapter newGoodsAdapter;
    /**
     * Holds only the goods parsed from the latest reply; rows from earlier pages live in the
     * adapter, not here.
     */
    private ArrayList<GoodsBean> list;
    /**
     * 1-based page of the last request; the failure callback in SearchGoogs steps it back so it
     * stays in line with what the list shows.
     */
    private int page = 1;
    private ArrayList<String> data_null;
    private boolean isAppend = false;
    private ArrayList<RelativeLayout> rls;
    /**
     * Current category number, 1 to 3, which is the tab index plus one; pull refreshes reuse it.
     */
    private int tab;
    /**
     * Tab number asked for by the caller; Bundle.getInt yields 0 when the key is absent, which
     * keeps the first tab.
     */
    private int jumpToWhere;
    /**
     * The same TAG goes to onPageStart here and to onPageEnd in onPause, so the two calls mark one
     * page visit.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG); //统计页面
        MobclickAgent.onResume(this); //统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG); //统计页面结束
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods);
        // The intent must carry extras with a "style" string, since initHead and doClick call
        // equals on STYLE.
        STYLE = getIntent().getExtras().getString("style");
        jumpToWhere = getIntent().getExtras().getInt("jumpToWhere");
        initHead();
        initView();
        // Default state is the first tab (index 0, category 1); the branch below overrides it when
        // a jump target is given.
        setTabs(0);
        tab=1;
        page = 1;
        // Example: jumpToWhere 3 sets tab to 3, requests categoryId 3 and marks tab index 2.
        if(jumpToWhere!=0){
            tab=jumpToWhere;
            SearchGoogs(page, false,jumpToWhere);
            // 设置底标位置
            setTabs((jumpToWhere-1));
        }else
            SearchGoogs(page, false,tab);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void initHead() {
        title_good= (TextView) findViewById(R.id.title_good);
        if(STYLE.equals("0")){
            title_good.setText("同行交易");
        }else if(STYLE.equals("1")){
            title_good.setText("找货");

        }

    }

    private void initView() {
        mColleages = new ArrayList<>();
        mColleagestype = new ArrayList<>();

        data_null = new ArrayList<String>();
        data_null.add("");

        pst_tab = (PagerSlidingTab) findViewById(R.id.pst_tab);

        LayoutInflater inflater3 = LayoutInflater.from(this);

        view1 = inflater3.inflate(R.layout.ptrf_view1, null);
        view2 = inflater3.inflate(R.layout.ptrf_view2, null);
        view3 = inflater3.inflate(R.layout.ptrf_view3, null);


        viewList = new ArrayList<View>();
        viewList.add(view1);
        viewList.add(view2);
        viewList.add(view3);

        // Added below as a list header, so it scrolls together with the goods rows.
        View view=getLayoutInflater().inflate(R.layout.head_view,null);
        lv_goods = (PullToRefreshListView) findViewById(R.id.lv_goods);
        refreshableView = lv_goods.getRefreshableView();

        first_category = (RelativeLayout) findViewById(R.id.first_category);
        second_category = (RelativeLayout) findViewById(R.id.second_category);
        third_category = (RelativeLayout) findViewById(R.id.third_category);
        refreshableView.addHeaderView(view);

        // The order here is the tab index used by setTabs: 0 first, 1 second, 2 third.
        rls = new ArrayList<>();
        rls.add(first_category);
        rls.add(second_category);
        rls.add(third_category);

        // Starts the category request; its reply is parsed later by ParseCategory into mColleages
        // and mColleagestype.
        getCategory();
        mSpinerPopWindow = new SpinerPopWindow(GoodsActivity.this);
        mSpinerPopWindow.refreshData(mColleages, 0);

        first_category.setOnClickListener(this);
        second_category.setOnClickListener(this);
        third_category.setOnClickListener(this);
        //设置数据模式
        lv_goods.setMode(PullToRefreshBase.Mode.BOTH);
        //选中ListView顶部
        refreshableView.setSelection(0);
        // 设置刷新事件
        lv_goods.setOnRefreshListener(this);

    }

    /**
     * Restarts from page 1 in replace mode for the current tab, so the list shows only the fresh
     * first page.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        page = 1;
        isAppend = false;
        SearchGoogs(page, isAppend,tab);

    }

    /**
     * Advances the page before the request so the reply is appended. Example: on page 2 a pull-up
     * asks for page 3; if that fails, the callback in SearchGoogs sets page back to 2, so the next
     * pull-up asks for 3 again.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        page++;
        isAppend = true;
        SearchGoogs(page, isAppend,tab);
    }

    /**
     * Handles header buttons by view id; release always opens the editor with style "1", while
     * release record passes the current STYLE through.
     */
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.return_goods:
                finish();
                break;
            case R.id.release_goods:
                    Intent intent2 = new Intent(GoodsActivity.this, EditorSupplyActivity.class);
                    intent2.putExtra("style", "1");
                    startActivity(intent2);
                break;

            // Any STYLE other than "0" or "1" starts no search screen.
            case R.id.search_goods:
                // 搜索
                if(STYLE.equals("0")){
                    Intent intent4 = new Intent(GoodsActivity.this, SearchActivity.class);
                    intent4.putExtra("type","supply");
                    startActivity(intent4);
                }else if(STYLE.equals("1")){
                    Intent intent4 = new Intent(GoodsActivity.this, SearchActivity.class);
                    intent4.putExtra("type","find");
                    startActivity(intent4);
                }
                break;

            case R.id.release_record_goods:
                Intent intent3 = new Intent(GoodsActivity.this, MineGoodsActivity.class);
                intent3.putExtra("style", STYLE);
                startActivity(intent3);

                break;


        }
    }

    //获取一级分类
    private void getCategory() {
        // Asks only for the first 20 categories; a failure is ignored, so the category lists stay
        // empty.
        String keys[] = {"pageNow", "pageSize"};
        String values[] = {"1", "20"};
        NetUtils2.getInstance()
                .setKeys(keys)
                .setValues(values)
                .getHttp(this, "identify/getCategoryList?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String string) {
                        ParseCategory(string);
                    }

                    @Override
                    public void onNetFailure(Exception e) {

                    }
                });
    }

    /**
     * Each name and its id are added at the same index, so mColleages.get(i) and
     * mColleagestype.get(i) describe one category. A non-zero code shows the server message and
     * adds nothing; on a JSONException the entries parsed before the error stay in the lists.
     */
    private void ParseCategory(String response) {
        try {
            JSONObject json = new JSONObject(response);
            int code = json.getInt("code");
            if (code != 0) {
                ToastUtil.showToast(this, json.getString("message"), 500);
                return;
            }
            JSONObject data = json.getJSONObject("data");
            JSONArray dataList = data.getJSONArray("dataList");
            for (int i = 0; i < dataList.length(); i++) {
                JSONObject object = dataList.getJSONObject(i);
                mColleages.add(object.getString("name"));
                mColleagestype.add(object.getString("categoryId"));
            }

        } catch (JSONException e) {
            e.printStackTrace();
            Logger.e(TAG, e.toString());
        }
    }

    /**
     * Every click first resets page to 1; a tab click then marks the tab, stores its category
     * number and reloads page 1 in replace mode, e.g. second_category gives index 1 and category
     * 2.
     */
    @Override
    public void onClick(View v) {
        page = 1;
        switch (v.getId()) {
            case R.id.first_category:
                setTabs(0);
                tab=1;
                SearchGoogs(1, false,tab);
                break;
            case R.id.second_category:
                setTabs(1);
                tab=2;
                SearchGoogs(1, false,tab);
                break;
            case R.id.third_category:
                setTabs(2);
                tab=3;
                SearchGoogs(1, false,tab);
                break;
        }
    }

    /**
     * Each tab layout must have a TextView as child 0 and an indicator as child 1. The selected
     * index p gets black text and a visible indicator; the rest get gray text and INVISIBLE
     * indicators, which keep their space so the tabs do not shift.
     */
    private void setTabs(int p){
        for (int i = 0;i<rls.size();i++){
            RelativeLayout rl = rls.get(i);
            TextView tv = (TextView) rl.getChildAt(0);
            if(i==p){
                tv.setTextColor(getResources().getColor(R.color.text_black));
                rl.getChildAt(1).setVisibility(View.VISIBLE);
            }else {
                tv.setTextColor(getResources().getColor(R.color.text_gray));
                rl.getChildAt(1).setVisibility(View.INVISIBLE);
            }
        }
    }

    //货源搜索,展示列表

    private void SearchGoogs(int page, final boolean isAppend,int categoryId) {
        String pageNow = page + "";
        String pageSize = "10";
        String keys[] = {"pageNow", "pageSize", "sellOrBuy"};
        String values[] = {pageNow, pageSize, STYLE};

        // These parallel arrays are the ones sent, key i paired with value i, and categoryId is
        // the tab number 1 to 3. Example: tab 2, page 3, STYLE "1" sends categoryId=2, pageNow=3,
        // pageSize=10, sellOrBuy=1.
        String keys2[] = {"categoryId","pageNow", "pageSize", "sellOrBuy"};
        String values2[] = {categoryId+"", pageNow, pageSize, STYLE};
        NetUtils2.getInstance()
                .setKeys(keys2)
                .setPtrAutionList(lv_goods)
                .setValues(values2)
                .getHttp(this, "transfer/searchByType?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String string) {
                        parseGoodsData(string, isAppend);
                    }

                    // Uses GoodsActivity.this.page because the parameter page shadows the field;
                    // only append requests roll back, since replace requests always ask for page
                    // 1.
                    @Override
                    public void onNetFailure(Exception e) {
                        if (isAppend) {
                            GoodsActivity.this.page--;
                        }
                    }
                });
    }

    /**
     * Builds a new bean list from one reply and then replaces or extends the adapter. A non-zero
     * code shows the message and leaves the rows as they were. A JSONException anywhere, such as a
     * missing goodsId, userId, nickName or createTime, stops the whole reply and none of it is
     * shown.
     */
    private void parseGoodsData(String response, boolean isAppend) {
        try {
            JSONObject json = new JSONObject(response);
            int code = json.getInt("code");
            if (code != 0) {
                ToastUtil.showToast(this, json.getString("message"), 500);
                return;
            }
            list = new ArrayList<>();
            // A null data field gives an empty list, which in replace mode installs an empty
            // adapter and clears the rows.
            if (!json.isNull("data")) {
                JSONObject data = json.getJSONObject("data");
                JSONArray dataList = data.getJSONArray("dataList");
                for (int i = 0; i < dataList.length(); i++) {
                    GoodsBean goodsBean = new GoodsBean();
                    JSONObject object = dataList.getJSONObject(i);
                    goodsBean.setGoodsId(object.getString("goodsId"));
                    goodsBean.setUserId(object.getString("userId"));
                    goodsBean.setUserName(object.getString("nickName"));
                    if (!object.isNull("title"))
                        goodsBean.setTitle(object.getString("title"));
                    // Optional numeric and flag fields fall back to 0, false or "0", so the bean
                    // always holds a value; optional text fields with no fallback are left unset.
                    if (!object.isNull("goodsStatus"))
                        goodsBean.setGoodsStatus(object.getInt("goodsStatus"));
                    else {
                        goodsBean.setGoodsStatus(0);
                    }
                    if (!object.isNull("sellStatus"))
                        goodsBean.setSellStatus(object.getInt("sellStatus"));
                    else {
                        goodsBean.setSellStatus(0);
                    }
                    if (!object.isNull("isSold"))
                        goodsBean.setSold(object.getBoolean("isSold"));
                    else {
                        goodsBean.setSold(false);
                    }

                    if (!object.isNull("readTimes"))
                        goodsBean.setReadTimes(object.getString("readTimes"));
                    else {
                        goodsBean.setReadTimes("0");
                    }
                    if (!object.isNull("address")) {
                        goodsBean.setAddress(object.getString("address"));
                    }
                    if (!object.isNull("company")) {
                        goodsBean.setCompany(object.getString("company"));
                    }
                    if (!object.isNull("title"))
                        goodsBean.setTitle(object.getString("title"));
                    if (!object.isNull("descript"))
                        goodsBean.setDescript(object.getString("descript"));

                    if (!object.isNull("price"))
                        goodsBean.setPrice(object.getInt("price"));
                    else {
                        goodsBean.setPrice(0);
                    }
                    if (!object.isNull("categoryName"))
                        goodsBean.setCategoryName(object.getString("categoryName"));
                    if (!object.isNull("categoryId"))
                        goodsBean.setCategoryId(object.getString("categoryId"));
                    if (!object.isNull("brandName"))
                        goodsBean.setBrandName(object.getString("brandName"));
                    if (!object.isNull("brandId"))
                        goodsBean.setBrandId(object.getString("brandId"));
                    if (!object.isNull("typeName"))
                        goodsBean.setTypeName(object.getString("typeName"));
                    if (!object.isNull("typeId"))
                        goodsBean.setTypeId(object.getString("typeId"));
                    if (!object.isNull("isParts"))
                        goodsBean.setIsParts(object.getInt("isParts"));
                    goodsBean.setCreateTime(object.getLong("createTime"));

                    // A missing thumbUrl adds an empty string instead of being skipped, so the
                    // j-th url still matches the j-th image in the reply.
                    if (!object.isNull("imgs")) {
                        JSONArray imgs = object.getJSONArray("imgs");
                        ArrayList<String> imgUrls = new ArrayList<>();
                        for (int j = 0; j < imgs.length(); j++) {
                            JSONObject o = imgs.getJSONObject(j);
                            if (!o.isNull("thumbUrl"))
                                imgUrls.add(o.getString("thumbUrl"));
                            else {
                                imgUrls.add("");
                            }
                        }
                        goodsBean.setImgs(imgUrls);
                    }
                    list.add(goodsBean);
                }
            } else {
                list.clear();
            }

            // ListUtils.createList2 regroups the flat list into a list of lists, the shape
            // NewGoodsAdapter is built with.
            ArrayList<List<GoodsBean>> gbs = (ArrayList<List<GoodsBean>>) ListUtils.createList2(list, 2);
            // Replace mode builds a new adapter. Append mode appends to an adapter set by an
            // earlier response, or builds one if none is set yet.
            if (!isAppend || newGoodsAdapter == null) {
                newGoodsAdapter = new NewGoodsAdapter(gbs, this, "0", STYLE);
                refreshableView.setAdapter(newGoodsAdapter);
                newGoodsAdapter.updatelist(gbs);
            } else {
                newGoodsAdapter.append(gbs);
            }


        } catch (JSONException e) {
            e.printStackTrace();
            Logger.e(TAG, e.toString());
        }
    }


}
