/*
 * Shows a paged, pull-to-refresh list of goods that can be narrowed by a three-level picker:
 * category, then brand, then model. onCreate reads the "style" extra, sets the title, builds the
 * views, starts the category request and loads page 1 through getData. Pulling down or up reloads
 * or extends the list, through getData while no category is chosen and through SearchGoogs once
 * one is. Choosing an entry in one dropdown loads the options for the next level and reruns the
 * search from page 1. The placeholder texts in first_value, second_value and third_value record
 * which filter levels are set: each branch that builds a request compares these labels, not the id
 * fields. Every response is parsed into GoodsBean objects, regrouped by ListUtils.createList2 and
 * either replaces the NewGoodsAdapter or is appended to it.
 */
package com.ralreto.jh.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralreto.jh.R;
import com.ralreto.jh.adapter.AbstractSpinerAdapter;
import com.ralreto.jh.adapter.GoodsAdapter;
import com.ralreto.jh.adapter.NewGoodsAdapter;
import com.ralreto.jh.bean.GoodsBean;
import com.ralreto.jh.utils.CookieUtils;
import com.ralreto.jh.utils.ListUtils;
import com.ralreto.jh.utils.Logger;
import com.ralreto.jh.utils.NetUtils2;
import com.ralreto.jh.utils.ToastUtil;
import com.ralreto.jh.widget.SpinerPopWindow;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Goods2Activity extends BaseActivity1 implements PullToRefreshBase.OnRefreshListener2<ListView>, View.OnClickListener {
    /**
     * The activity itself, used as the Context for the adapters and for the NetUtils2 requests.
     */
    private Context context = this;
    private String TAG = "GoodsActivity";
    /**
     * Set once in onCreate from the launching Intent. initHead and doClick only handle "0" and
     * "1", and the value is sent as "sellOrBuy" in every goods request and passed to the adapters.
     */
    public String STYLE = "";
    private PullToRefreshListView lv_goods;
    private ListView refreshableView;
    /**
     * mColleages and mColleagestype are parallel lists: the category name and its id share an
     * index, so a popup position can be looked up in both.
     */
    private ArrayList<String> mColleages; // 品类
    private ArrayList<String> mColleagestype; // 品类key
    private RelativeLayout first_category;
    /**
     * 数据list
     */
    private ArrayList<GoodsBean> list;
    private GoodsAdapter goodAdapter;
    private NewGoodsAdapter newGoodsAdapter;
    /**
     * 当前第几页
     */
    private int page = 1;
    /**
     * 当前是append操作，或者新建操作
     * false-新建
     */
    private boolean isAppend = false;
    private SpinerPopWindow mSpinerPopWindow;

    private TextView first_value, second_value, third_value;
    private RelativeLayout second_category, third_category;
    private SpinerPopWindow mSpinerPopWindow2; // 品牌
    /**
     * Rebuilt by ParseBrand on each brand response, so it stays null until the first brand list
     * arrives. mDepartmentstype holds the matching brand ids at the same indexes.
     */
    private ArrayList<String> mDepartments; // 品牌
    private ArrayList<String> mDepartmentstype;
    private String category_number; // 品类id
    private String category_number2; // 品牌id
    private String firstType = ""; // 品类id
    private String secondType = ""; // 品牌id
    private String thirdType = ""; // 型号id
    /**
     * One-entry list that initView fills. It is given to the brand and model popups to reset them
     * to a single row while no higher level is chosen.
     */
    private ArrayList<String> data_null;
    private TextView title_good;
    private SpinerPopWindow mSpinerPopWindow3; // 型号
    /**
     * Rebuilt by parseThirdCategory for each model response. mProfessionstype holds the matching
     * model ids at the same indexes.
     */
    private ArrayList<String> mProfessions; // 型号
    private ArrayList<String> mProfessionstype;

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG); // 统计页面
        MobclickAgent.onResume(this);
        // Puts the list into its refreshing state on every resume, including the first one after
        // onCreate. The list is then reloaded through the refresh listener that initView
        // registers.
        lv_goods.setRefreshing();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods);
        // The launching Intent must carry extras with a "style" string, because initHead calls
        // equals on STYLE right away.
        STYLE = getIntent().getExtras().getString("style");
        initHead();
        initView();
        // The first page is loaded in replace mode. getData also resets the three filter labels to
        // their placeholders.
        getData(1, false);
    }

    private void initHead() {
        title_good = (TextView) findViewById(R.id.title_good);
        // Only "0" and "1" set a title. Any other style keeps the text that the layout gives.
        if (STYLE.equals("0")) {
            title_good.setText("同行交易");
        } else if (STYLE.equals("1")) {
            title_good.setText("找货");
        }
    }

    private void initView() {

        mColleages = new ArrayList<String>();
        mColleagestype = new ArrayList<String>();
        data_null = new ArrayList<String>();
        data_null.add("");

        // The head view is inflated with no parent and added to the inner ListView below, so it
        // scrolls with the goods rows.
        View headView = getLayoutInflater().inflate(R.layout.head_view, null);
        lv_goods = (PullToRefreshListView) findViewById(R.id.lv_goods);
        refreshableView = lv_goods.getRefreshableView();

        first_category = (RelativeLayout) findViewById(R.id.first_category);
        first_value = (TextView) findViewById(R.id.first_value);
        second_category = (RelativeLayout) findViewById(R.id.second_category);
        second_value = (TextView) findViewById(R.id.second_value);
        third_category = (RelativeLayout) findViewById(R.id.third_category);
        third_value = (TextView) findViewById(R.id.third_value);

        // The header is added before setAdapter is called further down, which is the order that
        // ListView requires on older Android releases.
        refreshableView.addHeaderView(headView);


        // The category request is asynchronous. ParseCategory fills mColleages and mColleagestype
        // later, after the first popup has already been built with these lists.
        getCategory(); // 品类

        mSpinerPopWindow = new SpinerPopWindow(this);
        mSpinerPopWindow.refreshData(mColleages, 0);
        mSpinerPopWindow2 = new SpinerPopWindow(this);
        mSpinerPopWindow2.refreshData(data_null, 0);
        mSpinerPopWindow3 = new SpinerPopWindow(this);
        mSpinerPopWindow3.refreshData(data_null, 0);

        // First-level pick: setHero shows the category and resets the lower labels, the model
        // popup goes back to one row with a no-op listener, brands are fetched when a category was
        // set, and the goods are searched from page 1.
        mSpinerPopWindow.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
            @Override
            public void onItemClick(int pos) {
                setHero(pos); // 第一级
                mSpinerPopWindow3.refreshData(data_null, 0);
                mSpinerPopWindow3.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
                    @Override
                    public void onItemClick(int pos) {
                    }
                });

                // The label still shows the placeholder only when setHero did not take the
                // position. In that case the brand popup is reset and no brand request is made.
                if (first_value.getText().toString().equals("品类")) {
                    mSpinerPopWindow2.refreshData(data_null, 0);

                } else {


                    // Stored so that setGrid(2) can pass it on to getSecondCategory as the
                    // categoryId parameter.
                    category_number = mColleagestype.get(pos);
                    setGrid(2); //第二级
                }
                SearchGoogs(1, false); // 检索商品

            }
        });

        // Placeholder listeners. ParseBrand and parseThirdCategory replace them once real brand
        // and model lists have been loaded.
        mSpinerPopWindow2.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
            @Override
            public void onItemClick(int pos) {
            }
        });
        mSpinerPopWindow3.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {

            @Override
            public void onItemClick(int pos) {
            }
        });


        // GoodsAdapter is only the first adapter. parseData and parseGoodsData replace it with a
        // NewGoodsAdapter when their first page arrives.
        if (goodAdapter == null) {
            goodAdapter = new GoodsAdapter(context, STYLE);
        }

        first_category.setOnClickListener(this);
        second_category.setOnClickListener(this);
        third_category.setOnClickListener(this);

        refreshableView.setAdapter(goodAdapter);
        // BOTH turns on pulling at both ends, so both onPullDownToRefresh and onPullUpToRefresh
        // can fire.
        lv_goods.setMode(PullToRefreshBase.Mode.BOTH);
        refreshableView.setSelection(0);
        lv_goods.setOnRefreshListener(this);

    }

    /**
     * Loads the options for the next picker level: 2 loads brands for category_number, 3 loads
     * models for category_number2, and any other value does nothing.
     */
    private void setGrid(int now) {
        if (now == 2) {
            getSecondCategory(category_number);//获取中间品类
        } else if (now == 3) {
            getThirdCategory();//获取第三级品类
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-down always restarts at page 1 in replace mode. The first label decides whether the
        // unfiltered list or the filtered search is asked for.
        page = 1;
        isAppend = false;

        if (first_value.getText().toString().equals("品类")) {
            getData(page, isAppend);
        } else {
            SearchGoogs(page, isAppend);
        }

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The page is raised before the request is sent. If it fails, the failure listener lowers
        // it again: from page 3 this asks for page 4, and after a failure page is back at 3.
        page += 1;
        isAppend = true;

        if (first_value.getText().toString().equals("品类")) {
            getData(page, isAppend);
        } else {
            SearchGoogs(page, isAppend);
        }

    }

    //按钮点击
    public void doClick(View v) {
        // Dispatches on the view id: back closes the screen, release opens EditorSupplyActivity
        // with the style, search opens SearchActivity with type "supply" for style "0" or "find"
        // for style "1", and the record button opens MineGoodsActivity with the style.
        switch (v.getId()) {
            case R.id.return_goods:
                finish();
                break;
            case R.id.release_goods:
                Intent intent = new Intent(this, EditorSupplyActivity.class);
                intent.putExtra("style", STYLE);
                startActivity(intent);
                break;
            case R.id.search_goods:
                if (STYLE.equals("0")) {
                    Intent intent1 = new Intent(this, SearchActivity.class);
                    intent1.putExtra("type", "supply");
                    startActivity(intent1);
                } else if (STYLE.equals("1")) {
                    Intent intent2 = new Intent(this, SearchActivity.class);
                    intent2.putExtra("type", "find");
                    startActivity(intent2);
                }


                break;
            case R.id.release_record_goods:
                Intent intent3 = new Intent(this, MineGoodsActivity.class);
                intent3.putExtra("style", STYLE);
                startActivity(intent3);
                break;

            default:
                break;
        }
    }

    /**
     * 拿到相关的列表
     *
     * @param page
     * @param isAppend
     */
    private void getData(int page, final boolean isAppend) {
        // Putting back all three placeholders marks every filter level as unset, so the next pull
        // keeps calling getData and SearchGoogs would drop all ids.
        first_value.setText("品类");
        second_value.setText("品类品牌");
        third_value.setText("品类型号");

        String value1 = STYLE;
        String value2 = page + "";
        // Unfiltered query: sellOrBuy is the style, pageNow is the requested page and the page
        // size is fixed at 10.
        String[] keys = new String[]{"sellOrBuy", "pageNow", "pageSize"};
        String[] values = new String[]{value1, value2, "10"};
        // NetUtils2 is reached through getInstance, and the keys, values and listener are set on
        // it just before getHttp sends this request.
        NetUtils2 net = NetUtils2.getInstance();
        net.setPtrAutionList(lv_goods);
        net.setKeys(keys);
        net.setValues(values);
        net.setOnNetListener(new NetUtils2.OnNetListener() {

            @Override
            public void onNetSuccess(String result) {
                parseData(result, isAppend);

            }

            @Override
            public void onNetFailure(Exception e) {
                // Only an append request advanced the page counter, so only an append failure
                // steps it back.
                if (isAppend) {
                    Goods2Activity.this.page--;
                }
            }


        });
        net.getHttp(context, "transfer/getGoodsList?");
    }

    /**
     * Codes other than 0 and -997 show the server message and leave the list as it is. A malformed
     * response is only logged.
     */
    private void parseData(String json, boolean isAppend) {
        try {
            JSONObject o = new JSONObject(json);
            int code = o.getInt("code");
            // -997 refreshes the cookie and asks again for page 1 in replace mode. Parsing of this
            // same response then stops.
            if (code == -997) {//登陆超时
                CookieUtils.RefreshCookie(context);//重新拉取Cookie
                getData(1, false);
                return;
            } else if (code != 0) {
                ToastUtil.showToast(Goods2Activity.this, o.getString("message"), 500L);
                return;
            }

            JSONObject data = o.getJSONObject("data");
            // Holds only the rows of this response. Earlier pages live in the adapter, not in this
            // field.
            list = new ArrayList<GoodsBean>();
            if (!data.isNull("dataList")) {
                JSONArray dataList = data.getJSONArray("dataList");
                // An empty page shows a toast and returns before the adapter is touched, so a
                // pull-up past the last page leaves the shown rows as they were.
                if (dataList.length() == 0) {
                    ToastUtil.showToast(Goods2Activity.this, "没有更多数据", 500L);
                    return;
                }

                list = new ArrayList<GoodsBean>();
                for (int i = 0; i < dataList.length(); i++) {
                    GoodsBean bean = new GoodsBean();
                    JSONObject dataOne = dataList.getJSONObject(i);
                    // goodsId, userId, nickName, isParts and createTime are read with no null
                    // check. If one is missing, a JSONException drops the whole page through
                    // the catch below. Absent numeric and boolean fields fall back to 0, "0" or
                    // false, and absent optional strings stay unset.
                    bean.setGoodsId(dataOne.getString("goodsId"));
                    bean.setUserId(dataOne.getString("userId"));
                    bean.setUserName(dataOne.getString("nickName"));
                    if (!dataOne.isNull("goodsStatus")) {
                        bean.setGoodsStatus(dataOne.getInt("goodsStatus"));
                    } else {
                        bean.setGoodsStatus(0);
                    }
                    if (!dataOne.isNull("sellStatus")) {
                        bean.setSellStatus(dataOne.getInt("sellStatus"));
                    } else {
                        bean.setSellStatus(0);
                    }
                    if (!dataOne.isNull("isSold")) {
                        bean.setSold(dataOne.getBoolean("isSold"));
                    } else {
                        bean.setSold(false);
                    }
                    if (!dataOne.isNull("readTimes")) {
                        bean.setReadTimes(dataOne.getString("readTimes"));
                    } else {
                        bean.setReadTimes("0");
                    }

                    if (!dataOne.isNull("address")) {
                        bean.setAddress(dataOne.getString("address"));
                    }
                    if (!dataOne.isNull("company")) {
                        bean.setCompany(dataOne.getString("company"));
                    }
                    if (!dataOne.isNull("title")) {
                        bean.setTitle(dataOne.getString("title"));
                    }
                    if (!dataOne.isNull("descript")) {
                        bean.setDescript(dataOne.getString("descript"));
                    }
                    if (!dataOne.isNull("price")) {
                        bean.setPrice(dataOne.getInt("price"));
                    } else {
                        bean.setPrice(0);
                    }

                    if (!dataOne.isNull("categoryName")) {
                        bean.setCategoryName(dataOne.getString("categoryName"));
                    }
                    if (!dataOne.isNull("categoryId")) {
                        bean.setCategoryId(dataOne.getString("categoryId"));
                    }
                    if (!dataOne.isNull("brandName")) {
                        bean.setBrandName(dataOne.getString("brandName"));
                    }
                    if (!dataOne.isNull("brandId")) {
                        bean.setBrandId(dataOne.getString("brandId"));
                    }
                    if (!dataOne.isNull("typeName")) {
                        bean.setTypeName(dataOne.getString("typeName"));
                    }
                    if (!dataOne.isNull("typeId")) {
                        bean.setTypeId(dataOne.getString("typeId"));
                    }
                    bean.setIsParts(dataOne.getInt("isParts"));

                    bean.setCreateTime(dataOne.getLong("createTime"));
                    // One entry is added per image, with an empty string when thumbUrl is absent.
                    // This keeps the entries in step with the image array's positions.
                    if (!dataOne.isNull("imgs")) {
                        JSONArray imgs = dataOne.getJSONArray("imgs");
                        ArrayList<String> mIcon = new ArrayList<String>();
                        for (int j = 0; j < imgs.length(); j++) {
                            JSONObject icon = imgs.getJSONObject(j);
                            if (!icon.isNull("thumbUrl")) {
                                mIcon.add(icon.getString("thumbUrl"));
                            } else {
                                mIcon.add("");
                            }
                        }
                        bean.setImgs(mIcon);
                    }
                    list.add(bean);
                }
            }

            // createList2 regroups the beans of this page into a list of lists, which is the shape
            // that NewGoodsAdapter takes. When dataList is null, this is built from an empty list.
            ArrayList<List<GoodsBean>> list2 = (ArrayList<List<GoodsBean>>) ListUtils.createList2(list, 2);
            // A non-append load always builds a new NewGoodsAdapter and replaces the current list
            // adapter. Append appends to the adapter an earlier load created, or builds one if
            // none is set yet.
            if (isAppend == false || newGoodsAdapter == null) {
                // This path passes STYLE to the constructor. The search path in parseGoodsData
                // uses the three-argument constructor instead.
                newGoodsAdapter = new NewGoodsAdapter(list2, this, "0", STYLE);
                refreshableView.setAdapter(newGoodsAdapter);
                newGoodsAdapter.updatelist(list2);

            } else {
                newGoodsAdapter.append(list2);
            }


        } catch (JSONException e) {
            e.printStackTrace();
            Logger.e(TAG, e.toString());
        }

    }

    //品类
    private void getCategory() {
        // Asks only for page 1 with a size of 20, so the category dropdown offers at most 20
        // entries.
        String value1 = "1";
        String value2 = "20";
        String[] keys = new String[]{"pageNow", "pageSize"};
        String[] values = new String[]{value1, value2};
        // Here the listener is set after the getHttp call in the chain. The same shape is used for
        // the brand, model and search requests.
        NetUtils2.getInstance().setKeys(keys).setValues(values)
                .getHttp(this, "identify/getCategoryList?")
                .setOnNetListener(new NetUtils2.OnNetListener() {

                    @Override
                    public void onNetFailure(Exception e) {

                    }

                    @Override
                    public void onNetSuccess(String result) {
                        ParseCategory(result);
                    }
                });
    }

    //解析品类
    private void ParseCategory(String result) {
        try {
            JSONObject o = new JSONObject(result);
            if (o.getInt("code") != 0) {
                ToastUtil.showToast(this, o.getString("message"), 500L);
                return;
            }

            // Adds to the lists that initView created, without clearing them. It runs once per
            // onCreate through getCategory.
            JSONArray dataList = o.getJSONObject("data").getJSONArray(
                    "dataList");


            for (int i = 0; i < dataList.length(); i++) {
                JSONObject item = dataList.getJSONObject(i);
                mColleages.add(item.getString("name"));
                mColleagestype.add(item.getString("categoryId"));

            }

        } catch (JSONException e) {
            e.printStackTrace();
            Logger.e(TAG, e.toString());
        }
    }

    //二级分类
    private void getSecondCategory(String categoryId) {
        // A page size of 1000 on page 1 fetches the brands of the chosen category in one request.
        String value1 = "1";
        String value2 = "1000";
        String value3 = categoryId;
        String[] keys = new String[]{"pageNow", "pageSize", "categoryId"};
        String[] values = new String[]{value1, value2, value3};
        NetUtils2.getInstance().setKeys(keys).setValues(values)
                .getHttp(this, "identify/getBrandList?")
                .setOnNetListener(new NetUtils2.OnNetListener() {

                    @Override
                    public void onNetFailure(Exception e) {

                    }

                    @Override
                    public void onNetSuccess(String result) {
                        ParseBrand(result);
                    }
                });
    }

    //解析品牌
    private void ParseBrand(String result) {
        try {
            JSONObject o = new JSONObject(result);
            if (o.getInt("code") != 0) {
                ToastUtil.showToast(this, o.getString("message"), 500L);
                return;
            }


            // Each response builds new lists, so the brand listener below reads the brands of the
            // latest response.
            mDepartments = new ArrayList<String>();
            mDepartmentstype = new ArrayList<String>();
            mDepartments.clear();
            mDepartmentstype.clear();
            // With no "data", the popup is set to the empty list and the previous item listener
            // stays in place.
            if (!o.isNull("data")) {
                JSONArray dataList = o.getJSONObject("data").getJSONArray(
                        "dataList");
                for (int i = 0; i < dataList.length(); i++) {
                    JSONObject item = dataList.getJSONObject(i);
                    mDepartments.add(item.getString("name"));
                    mDepartmentstype.add(item.getString("brandId"));
                }
                mSpinerPopWindow2.refreshData(mDepartments, 0);
                // Brand pick: setHero2 shows the brand and resets the model label, models are
                // loaded for the brand when one was set, otherwise the model popup is reset, and
                // the goods are searched from page 1.
                mSpinerPopWindow2.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
                    @Override
                    public void onItemClick(int pos) {
                        setHero2(pos);

                        if (second_value.getText().toString().equals("品类品牌")) {
                            mSpinerPopWindow3.refreshData(data_null, 0);


                        } else {
                            // Read by getThirdCategory as the brandId of the model request.
                            category_number2 = mDepartmentstype.get(pos);
                            setGrid(3); // 第三级
                        }
                        SearchGoogs(1, false); // 检索商品

                    }
                });
            } else {
                mSpinerPopWindow2.refreshData(mDepartments, 0);
            }


        } catch (JSONException e) {
            e.printStackTrace();
            Logger.e(TAG, e.toString());
        }
    }

    /**
     * Each popup drops down under its own label. onClick picks which one to show.
     */
    private void showSpinWindow() {
        Log.e("", "showSpinWindow");
        mSpinerPopWindow.showAsDropDown(first_value);

    }

    private void showSpinWindow2() {
        Log.e("", "showSpinWindow2");
        mSpinerPopWindow2.showAsDropDown(second_value);
    }

    private void showSpinWindow3() {
        Log.e("", "showSpinWindow3");
        mSpinerPopWindow3.showAsDropDown(third_value);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.first_category:
                showSpinWindow();
                break;
            case R.id.second_category:
                showSpinWindow2();
                break;
            case R.id.third_category:
                showSpinWindow3();
                break;


        }
    }

    private void setHero(int pos) {
        // Stores both the name and the id of the category, then puts the brand and model labels
        // back to their placeholders so SearchGoogs stops sending those two ids.
        if (pos >= 0 && pos <= mColleages.size()) {
            String value = mColleages.get(pos);
            first_value.setText(value); // 第一级品类名
            firstType = mColleagestype.get(pos); // 第一级品类id

            second_value.setText("品类品牌");
            third_value.setText("品类型号");
        }
    }

    private void setHero2(int pos) {
        // Reads the list ParseBrand built most recently, at the same index in both name and id
        // lists.
        if (pos >= 0 && pos <= mDepartments.size()) {
            String value = mDepartments.get(pos);
            second_value.setText(value); // 第二级品类名
            secondType = mDepartmentstype.get(pos);// 第二级品类id


            third_value.setText("品类型号");
        }
    }

    private void setHero3(int pos) {
        // Sets the deepest filter level. Nothing below it needs resetting.
        if (pos >= 0 && pos <= mProfessions.size()) {
            String value = mProfessions.get(pos);
            third_value.setText(value); // 第三级品类名
            thirdType = mProfessionstype.get(pos);// 第三级品类id
        }
    }


    //三级品类
    private void getThirdCategory() {
        String value3 = "1";
        // Uses the brand id that the brand listener stored just before it called setGrid(3).
        String value1 = category_number2;
        String value2 = "1000";
        String[] keys = new String[]{"brandId", "pageNow", "pageSize"};
        String[] values = new String[]{value1, value3, value2};
        NetUtils2.getInstance().setKeys(keys).setValues(values)
                .getHttp(this, "identify/getSerialTypes?")
                .setOnNetListener(new NetUtils2.OnNetListener() {

                    @Override
                    public void onNetFailure(Exception e) {

                    }

                    @Override
                    public void onNetSuccess(String result) {
                        parseThirdCategory(result, isAppend);
                    }
                });
    }

    //三级品类
    private void parseThirdCategory(String result, boolean isAppend) {
        try {
            JSONObject o = new JSONObject(result);
            if (o.getInt("code") != 0) {
                ToastUtil.showToast(this, o.getString("message"), 500L);
                return;
            }


            // Rebuilt for each response, so the model listener reads the latest list. With no
            // "data", the popup gets the empty list and keeps its old listener.
            mProfessions = new ArrayList<String>();
            mProfessionstype = new ArrayList<String>();
            mProfessions.clear();
            mProfessionstype.clear();

            if (!o.isNull("data")) {
                JSONArray dataList = o.getJSONObject("data").getJSONArray(
                        "dataList");

                for (int i = 0; i < dataList.length(); i++) {
                    JSONObject item = dataList.getJSONObject(i);
                    mProfessions.add(item.getString("typeName"));
                    mProfessionstype.add(item.getString("typeId"));

                }
                mSpinerPopWindow3.refreshData(mProfessions, 0);
                // A model pick stores the model and reruns the search from page 1 with all three
                // ids.
                mSpinerPopWindow3.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
                    @Override
                    public void onItemClick(int pos) {
                        setHero3(pos);
                        SearchGoogs(1, false); // 检索商品
                    }
                });
            } else {
                mSpinerPopWindow3.refreshData(mProfessions, 0);
            }


        } catch (JSONException e) {
            e.printStackTrace();
            Logger.e(TAG, e.toString());
        }
    }

    /**
     * Builds the query from the labels. Each level that is set replaces the whole key array with a
     * longer one. With category "12", brand "5", the model label at its placeholder and page 1,
     * keys are categoryId, brandId, pageNow, pageSize and sellOrBuy, and the values are "12", "5",
     * "1", "10" and STYLE.
     */
    private void SearchGoogs(int page, final boolean isAppend) {
        if (!isAppend) {
            // Every non-append search, such as one from a dropdown pick, restarts paging, so the
            // next pull-up asks for page 2.
            Goods2Activity.this.page = 1;
        }

        String value1 = "" + page;
        String[] keys = new String[]{"pageNow", "pageSize", "sellOrBuy"};
        String[] values = new String[]{value1, "10", STYLE};

        if (first_value.getText().toString().equals("品类")) {
            // Clearing the stored id here means a filter level is sent only while its label shows
            // a chosen name.
            firstType = "";
        } else {
            keys = new String[]{"categoryId", "pageNow", "pageSize", "sellOrBuy"};
            values = new String[]{firstType, value1, "10", STYLE};
        }

        if (second_value.getText().toString().equals("品类品牌")) {
            secondType = "";
        } else {
            keys = new String[]{"categoryId", "brandId", "pageNow", "pageSize", "sellOrBuy"};
            values = new String[]{firstType, secondType, value1, "10", STYLE};
        }

        if (third_value.getText().toString().equals("品类型号")) {
            thirdType = "";
        } else {
            keys = new String[]{"categoryId", "brandId", "typeId", "pageNow", "pageSize", "sellOrBuy"};
            values = new String[]{firstType, secondType, thirdType, value1, "10", STYLE};
        }


        // Same paging contract as getData: pageSize 10, and an append failure lowers the page
        // counter again.
        NetUtils2.getInstance().setKeys(keys).setValues(values)
                .getHttp(this, "transfer/searchByType?").setPtrAutionList(lv_goods)
                .setOnNetListener(new NetUtils2.OnNetListener() {

                    @Override
                    public void onNetFailure(Exception e) {
                        if (isAppend) {
                            Goods2Activity.this.page--;
                        }
                    }

                    @Override
                    public void onNetSuccess(String result) {
                        parseGoodsData(result, isAppend);
                    }
                });
    }

    /**
     * Unlike parseData, this method has no -997 branch and no toast for an empty page. In replace
     * mode, an empty or missing dataList clears the shown rows, and in append mode it adds
     * nothing.
     */
    private void parseGoodsData(String result, boolean isAppend) {
        try {
            JSONObject o = new JSONObject(result);

            if (o.getInt("code") != 0) {
                ToastUtil.showToast(this, o.getString("message"), 500L);
                return;
            }
            list = new ArrayList<>();


            if (!o.isNull("data")) {
                JSONArray dataList = o.getJSONObject("data").getJSONArray(
                        "dataList");


                for (int i = 0; i < dataList.length(); i++) {
                    GoodsBean bean = new GoodsBean();
                    JSONObject item = dataList.getJSONObject(i);
                    // Same field rules as parseData: goodsId, userId, nickName, isParts and
                    // createTime are required.
                    bean.setGoodsId(item.getString("goodsId"));
                    bean.setUserId(item.getString("userId"));
                    bean.setUserName(item.getString("nickName"));
                    if (!item.isNull("title")) {
                        bean.setTitle(item.getString("title"));
                    }
                    if (!item.isNull("goodsStatus")) {
                        bean.setGoodsStatus(item.getInt("goodsStatus"));
                    } else {
                        bean.setGoodsStatus(0);
                    }
                    if (!item.isNull("sellStatus")) {
                        bean.setSellStatus(item.getInt("sellStatus"));
                    } else {
                        bean.setSellStatus(0);
                    }
                    if (!item.isNull("isSold")) {
                        bean.setSold(item.getBoolean("isSold"));
                    } else {
                        bean.setSold(false);
                    }
                    if (!item.isNull("readTimes")) {
                        bean.setReadTimes(item.getString("readTimes"));
                    } else {
                        bean.setReadTimes("0");
                    }

                    if (!item.isNull("address")) {
                        bean.setAddress(item.getString("address"));
                    }
                    if (!item.isNull("company")) {
                        bean.setCompany(item.getString("company"));
                    }
                    if (!item.isNull("title")) {
                        bean.setTitle(item.getString("title"));
                    }
                    if (!item.isNull("descript")) {
                        bean.setDescript(item.getString("descript"));
                    }
                    if (!item.isNull("price")) {
                        bean.setPrice(item.getInt("price"));
                    } else {
                        bean.setPrice(0);
                    }

                    if (!item.isNull("categoryName")) {
                        bean.setCategoryName(item.getString("categoryName"));
                    }
                    if (!item.isNull("categoryId")) {
                        bean.setCategoryId(item.getString("categoryId"));
                    }
                    if (!item.isNull("brandName")) {
                        bean.setBrandName(item.getString("brandName"));
                    }
                    if (!item.isNull("brandId")) {
                        bean.setBrandId(item.getString("brandId"));
                    }
                    if (!item.isNull("typeName")) {
                        bean.setTypeName(item.getString("typeName"));
                    }
                    if (!item.isNull("typeId")) {
                        bean.setTypeId(item.getString("typeId"));
                    }
                    bean.setIsParts(item.getInt("isParts"));

                    bean.setCreateTime(item.getLong("createTime"));
                    if (!item.isNull("imgs")) {
                        JSONArray imgs = item.getJSONArray("imgs");
                        ArrayList<String> mIcon = new ArrayList<String>();
                        for (int j = 0; j < imgs.length(); j++) {
                            JSONObject icon = imgs.getJSONObject(j);
                            if (!icon.isNull("thumbUrl")) {
                                mIcon.add(icon.getString("thumbUrl"));
                            } else {
                                mIcon.add("");
                            }
                        }
                        bean.setImgs(mIcon);
                    }
                    list.add(bean);
                }
            }else{
                // With no "data", the list is left empty, so the adapter below is built or
                // appended with no rows.
                list.clear();
            }


            ArrayList<List<GoodsBean>> list2 = (ArrayList<List<GoodsBean>>) ListUtils.createList2(list, 2);
            // Same replace-or-append rule as parseData. A new search, or an append with no adapter
            // yet, swaps in a new NewGoodsAdapter.
            if (isAppend == false || newGoodsAdapter == null) {
                newGoodsAdapter = new NewGoodsAdapter(list2, this, "0");

                refreshableView.setAdapter(newGoodsAdapter);
                newGoodsAdapter.updatelist(list2);

            } else {
                newGoodsAdapter.append(list2);
            }


        } catch (JSONException e) {
            e.printStackTrace();
            Logger.e(TAG, e.toString());
        }
    }



}
