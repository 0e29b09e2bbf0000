/*
 * Shows the user's goods-search records in a pull-to-refresh list and returns a tapped record to
 * the calling screen. Pulling down, or resuming with an empty list, loads page 1 and replaces the
 * adapter contents. Pulling up requests the next page and appends it. Each request goes through
 * the shared NetUtils2 instance, whose success callback hands the JSON to parseData; parseData
 * builds GoodsBean objects and moves the page counter. Tapping a row packs its fields into an
 * Intent, sets it as result code 1004 and finishes the activity.
 */
package com.ralreto.jh.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralreto.jh.R;
import com.ralreto.jh.adapter.MatchingAdapter;
import com.ralreto.jh.bean.GoodsBean;
import com.ralreto.jh.network.service.UrlHelper;
import com.ralreto.jh.utils.CookieUtils;
import com.ralreto.jh.utils.Logger;
import com.ralreto.jh.utils.NetUtils2;
import com.ralreto.jh.utils.ToastUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 作用:找货记录界面
 */
public class MenuGoodsActivity2 extends BaseActivity1 implements PullToRefreshBase.OnRefreshListener2<ListView>, AdapterView.OnItemClickListener {

    /**
     * Alias of the activity itself, used for the adapter, the network helper and toasts.
     */
    private Context context = this;
    private MatchingAdapter adapter;
    private PullToRefreshListView lv_menugoods;
    /**
     * Highest page known to be loaded. A pull-up asks for page + 1, and page moves only when that
     * appended page comes back non-empty.
     */
    private int page = 1;
    /**
     * Records the mode of the latest request. The network callback uses the copy captured as a
     * getData parameter, not this field.
     */
    private boolean isAppend = false;
    private String TAG="MenuGoodsActivity2";

    @Override
    public void onResume() {
        super.onResume();
        // Loads only when nothing is shown yet, so coming back from another screen keeps the pages
        // already loaded. setRefreshing shows the header and, through the listener set in
        // initView, ends up in onPullDownToRefresh.
        if(adapter.getCount() ==0){
            lv_menugoods.setRefreshing();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_goods);
        // initView must run here because onResume reads adapter and lv_menugoods, and onResume
        // always follows onCreate.
        initHead();
        initView();
    }

    private void initHead() {
        //返回键
        ImageView iv_head_return = (ImageView) findViewById(R.id.image_return_left);
        LinearLayout lv_head_return = (LinearLayout) findViewById(R.id.lv_head_return);
        iv_head_return.setImageResource(R.drawable.cancel);
        lv_head_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView tv_head_title = (TextView) findViewById(R.id.tv_head_title);
        tv_head_title.setText("我的找货记录");
    }

    private void initView() {
        // The adapter is created once and reused across refreshes; only its contents are replaced
        // or appended.
        if (adapter == null) {
            adapter = new MatchingAdapter(context);
        }
        //下拉刷新
        lv_menugoods = (PullToRefreshListView) findViewById(R.id.lv_menugoods);
        lv_menugoods.getRefreshableView().setAdapter(adapter);
        // BOTH enables pull-down (reload page 1) as well as pull-up (load the next page).
        lv_menugoods.setMode(PullToRefreshBase.Mode.BOTH);
        lv_menugoods.getRefreshableView().setSelection(0);
        lv_menugoods.setOnRefreshListener(this);
        lv_menugoods.getRefreshableView().setOnItemClickListener(this);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Resets to page 1 so that later pull-ups continue from page 2.
        page = 1;
        isAppend = false;
        getData(page, isAppend);

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        isAppend = true;
        // Asks for page + 1 without changing page yet. Example: with page 3 loaded, this requests
        // 4; if 10 rows return, parseData sets page to 4; if none return, page stays 3 and the
        // next pull-up asks for 4 again.
        getData(page + 1, isAppend);
    }


    private void getData(final int page, final boolean isAppend) {
        String pageNow = ""+page;
        // keys and values are parallel arrays matched by index, and pageSize fixes each page at 10
        // rows.
        String[] keys = {"status", "sellOrBuy", "pageNow", "pageSize"};
        String[] values = {"0", "1", pageNow, "10"};
        UrlHelper.generateParams(keys, values);

        // getInstance returns one shared helper, so the list, keys, values and listener are all
        // set just before getHttp to describe this request only.
        final NetUtils2 netUtils2 = NetUtils2.getInstance();
        netUtils2.setPtrAutionList(lv_menugoods);
        netUtils2.setKeys(keys);
        netUtils2.setValues(values);
        netUtils2.setOnNetListener(new NetUtils2.OnNetListener() {
            @Override
            public void onNetSuccess(String result) {
                    // The captured isAppend decides whether the result replaces the list or is
                    // appended to it.
                    parseData(result, isAppend);
            }

            @Override
            public void onNetFailure(Exception e) {

            }
        });
        netUtils2.getHttp(context,"transfer/getMyGoods?");
    }

    private void parseData(String result, boolean isAppend) {
        try {
            JSONObject jo = new JSONObject(result);
            int code = jo.getInt("code");
            // On -997 the cookie is refreshed and page 1 is requested again as a fresh list.
            // Execution then still falls through to the data block below for this response.
            if(code==-997){
                CookieUtils.RefreshCookie(context);
                page = 1;
                getData(1,false);
            }else if(code!=0){
                 ToastUtils.showShort(context, jo.getString("message"));
                 return;
            }
                // A missing or null data object leaves the displayed list unchanged.
                if(!jo.isNull("data")) {
                JSONObject data = jo.getJSONObject("data");
                JSONArray dataList = data.getJSONArray("dataList");

                ArrayList<GoodsBean> goodsBeanArrayList = new ArrayList<>();
                // Every entry becomes one GoodsBean. A missing required field such as goodsId,
                // title or isParts throws JSONException, which abandons the whole page.
                for (int i = 0; i < dataList.length(); i++) {
                    GoodsBean goodsBean = new GoodsBean();
                    JSONObject goodsData = dataList.getJSONObject(i);
                    goodsBean.setGoodsId(goodsData.getString("goodsId"));
                    goodsBean.setUserId(goodsData.getString("userId"));
                    goodsBean.setUserName(goodsData.getString("nickName"));
                    // Optional text fields are set only when present and non-null; otherwise the
                    // bean keeps its own default.
                    if(!goodsData.isNull("company")) {
                        goodsBean.setCompany(goodsData.getString("company"));
                    }
                    if(!goodsData.isNull("address")) {
                        goodsBean.setAddress(goodsData.getString("address"));
                    }
                    // Status flags fall back to explicit values when null: goodsStatus 0, isAgree
                    // 1, sellStatus 0, isSold false.
                    if(!goodsData.isNull("goodsStatus")) {
                        goodsBean.setGoodsStatus(goodsData.getInt("goodsStatus"));
                    }else{
                        goodsBean.setGoodsStatus(0);
                    }
                    if(!goodsData.isNull("isAgree")){
                        goodsBean.setIsAgree(goodsData.getInt("isAgree"));
                    }else{
                        goodsBean.setIsAgree(1);
                    }
                    if(!goodsData.isNull("sellStatus")){
                        goodsBean.setSellStatus(goodsData.getInt("sellStatus"));
                    }else{
                        goodsBean.setSellStatus(0);
                    }
                    if(!goodsData.isNull("isSold")) {
                        goodsBean.setSold(goodsData.getBoolean("isSold"));
                    }else{
                        goodsBean.setSold(false);
                    }
                    goodsBean.setTitle(goodsData.getString("title"));
                    goodsBean.setDescript(goodsData.getString("descript"));
                    if(!goodsData.isNull("categoryName")){
                        goodsBean.setCategoryName(goodsData.getString("categoryName"));
                    }
                    if(!goodsData.isNull("categoryId")){
                        goodsBean.setCategoryId(goodsData.getString("categoryId"));
                    }
                    if(!goodsData.isNull("brandName")){
                        goodsBean.setBrandName(goodsData.getString("brandName"));
                    }
                    if(!goodsData.isNull("brandId")) {
                        goodsBean.setBrandId(goodsData.getString("brandId"));
                    }
                    if(!goodsData.isNull("typeName")) {
                        goodsBean.setTypeName(goodsData.getString("typeName"));
                    }
                    if(!goodsData.isNull("typeId")) {
                        goodsBean.setTypeId(goodsData.getString("typeId"));
                    }
                    goodsBean.setIsParts(goodsData.getInt("isParts"));
                    goodsBean.setCreateTime(goodsData.getLong("createTime"));
                    // Only each image's oriUrl is kept, in array order. Without imgs the bean's
                    // image list is left untouched.
                    if(!goodsData.isNull("imgs")) {
                        JSONArray imgArray = goodsData.getJSONArray("imgs");
                        ArrayList<String> imgList = new ArrayList<>();
                        for (int j = 0; j < imgArray.length(); j++) {
                            JSONObject imgData = imgArray.getJSONObject(j);
                            imgList.add(imgData.getString("oriUrl"));
                        }
                        goodsBean.setImgs(imgList);
                    }
                    goodsBeanArrayList.add(goodsBean);
                }

                // A refresh replaces the adapter contents, while a pull-up appends to them.
                if (!isAppend) {
                    adapter.updatelist(goodsBeanArrayList);
                } else {
                    adapter.append(goodsBeanArrayList);
                    // The counter advances only on non-empty appended pages, so an empty last page
                    // is retried on the next pull-up rather than skipped.
                    if (goodsBeanArrayList.size() > 0) {
                        page += 1;
                    }
                }
                }
        } catch (JSONException e) {
            // The adapter is updated only after the loop finishes, so a parse error leaves the
            // shown list exactly as it was.
            e.printStackTrace();
            Logger.e(TAG,e.toString());
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // ListView positions count the pull-to-refresh header row at index 0, so position - 1
            // gives the adapter index.
            String address = adapter.getItem(position-1).getAddress();
            String company = adapter.getItem(position-1).getCompany();
            int price = adapter.getItem(position-1).getPrice();
            String goodsId = adapter.getItem(position-1).getGoodsId();
            String nickName = adapter.getItem(position-1).getUserName();
            String descript = adapter.getItem(position-1).getDescript();
            String oriUrl ="";
            // The first image URL is sent when there is one; otherwise oriUrl stays an empty
            // string.
            if(adapter.getItem(position-1).getImgs().size()!=0) {
                oriUrl = adapter.getItem(position - 1).getImgs().get(0);
            }

            String secondType = adapter.getItem(position-1).getBrandName();
            String thirdType = adapter.getItem(position-1).getTypeName();
            String title = adapter.getItem(position-1).getTitle();
            long createTime = adapter.getItem(position-1).getCreateTime();
            String firstType = adapter.getItem(position-1).getCategoryName();

            Intent intent = new Intent();
            intent.putExtra("address",address);
            intent.putExtra("company",company);
            intent.putExtra("price",price);
            intent.putExtra("goodsId",goodsId);
            intent.putExtra("nickName",nickName);
            intent.putExtra("descript",descript);
            intent.putExtra("oriUrl",oriUrl);
            intent.putExtra("firstType",firstType);
            intent.putExtra("secondType",secondType);
            intent.putExtra("thirdType",thirdType);
            intent.putExtra("title",title);
            intent.putExtra("createTime",createTime);

            // The caller receives these extras under result code 1004, and finish then returns
            // control to it.
            setResult(1004,intent);
            finish();
    }
}
