/*
 * Shows a paged list of goods from the server's transfer/getMyGoods endpoint in a pull-to-refresh
 * list and opens a chat about a tapped item. Pulling down reloads page 1 and replaces the
 * adapter's rows. Pulling up asks for the next page and appends it, and a failed append request
 * steps the page counter back. Every request goes through the shared NetUtils2 instance, and its
 * reply is parsed into GoodsBean objects before the adapter is updated. onCreate must run initView
 * before onResume reads the adapter, and item taps need a chat login first.
 */
package com.ralreto.jh.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.hyphenate.chatuidemo.PawnHelper;
import com.hyphenate.chatuidemo.ui.ChatActivity;
import com.ralreto.jh.R;
import com.ralreto.jh.adapter.MatchingAdapter;
import com.ralreto.jh.bean.GoodsBean;
import com.ralreto.jh.utils.CookieUtils;
import com.ralreto.jh.utils.Logger;
import com.ralreto.jh.utils.NetUtils2;
import com.ralreto.jh.utils.NewHxUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PushMineActivity extends BaseActivity1 implements PullToRefreshBase.OnRefreshListener2<ListView>, AdapterView.OnItemClickListener {
    private Context context = this;
    /**
     * One-based page last requested; pull-down resets it to 1, pull-up raises it, and a failed
     * append lowers it again.
     */
    private int page = 1;
    private MatchingAdapter goodAdapter;
    private PullToRefreshListView lv_push;
    /**
     * True while the latest request is for a following page, so parseData appends instead of
     * replacing.
     */
    private boolean isAppend = false;
    private String TAG = "PushMineActivity";
    private String USERID;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_mine);
        Bundle bundle = this.getIntent().getExtras();
        // The launching intent must carry extras with a userId string; it is kept only to send on
        // to ChatActivity.
        USERID = bundle.getString("userId");
        initHead();
        initView();

    }

    /**
     * Adapts the shared header: the return area closes the screen, and the image with id detele
     * gets the release icon and opens EditorSupplyActivity with style "0".
     */
    private void initHead() {
        ImageView imageReturn = (ImageView) findViewById(R.id.image_return_left);
        LinearLayout headReturn = (LinearLayout) findViewById(R.id.lv_head_return);
        imageReturn.setImageResource(R.drawable.cancel);
        headReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ImageView add = (ImageView) findViewById(R.id.detele);
        add.setVisibility(View.VISIBLE);
        add.setImageResource(R.drawable.release);
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PushMineActivity.this, EditorSupplyActivity.class);
                intent.putExtra("style", "0");
                startActivity(intent);
            }
        });

        TextView title = (TextView) findViewById(R.id.tv_head_title);
        title.setText("匹配找货");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only an empty adapter starts a refresh here, so returning to a filled list keeps its
        // rows and current page.
        if(goodAdapter.getCount() == 0){
            lv_push.setRefreshing();
        }
    }

    private void initView() {
        // The adapter is created once and reused, so onResume can always read its count after
        // onCreate.
        if (goodAdapter == null) {
            goodAdapter = new MatchingAdapter(context);
        }
        lv_push = (PullToRefreshListView) findViewById(R.id.lv_push);
        lv_push.getRefreshableView().setAdapter(goodAdapter);
        // BOTH enables pull-down and pull-up, which reach onPullDownToRefresh and
        // onPullUpToRefresh through the listener set below.
        lv_push.setMode(PullToRefreshBase.Mode.BOTH);
        lv_push.getRefreshableView().setSelection(0);
        lv_push.setOnRefreshListener(this);
        lv_push.getRefreshableView().setOnItemClickListener(this);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        page = 1;
        isAppend = false;
        getData(page, isAppend);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The counter is raised before the request and lowered by onNetFailure if the request
        // fails. From page 3, a pull-up requests page 4; on failure the counter goes back to 3, so
        // the next pull-up asks for 4 again.
        page = page + 1;
        isAppend = true;
        getData(page, isAppend);
    }

    /**
     * The page and isAppend parameters hide the fields of the same name; isAppend is final so the
     * listener can read it when the reply comes back.
     */
    private void getData(int page, final boolean isAppend) {
        String pag = page + "";
        // Keys and values line up by index, so pageNow carries the page as text and pageSize is
        // fixed at 20.
        String keys[] = {"status", "sellOrBuy", "pageNow", "pageSize"};
        String values[] = {"0", "0", pag, "20"};
        // NetUtils2 is a shared instance, so the list, parameters and listener are set on it right
        // before each getHttp call, which is made only after all of them are set.
        NetUtils2 netUtils = NetUtils2.getInstance();
        netUtils.setPtrAutionList(lv_push);
        netUtils.setKeys(keys);
        netUtils.setValues(values);
        netUtils.setOnNetListener(new NetUtils2.OnNetListener() {
            @Override
            public void onNetSuccess(String data) {
                parseData(data, isAppend);
            }

            @Override
            public void onNetFailure(Exception e) {
                Logger.e(TAG, e.toString());
                if (isAppend) {
                    // Uses the qualified name because the parameter page hides the field; only
                    // appends roll back, since a failed page-1 load leaves the counter at 1.
                    PushMineActivity.this.page = PushMineActivity.this.page - 1;
                }
            }
        });
        netUtils.getHttp(context, "transfer/getMyGoods?");
    }

    /**
     * data{
     * "dataList":[]
     * }
     *
     * @param data
     * @param isAppend
     */

    private void parseData(String data, boolean isAppend) {
        JSONObject job;
        JSONArray ja;
        try {
            job = new JSONObject(data);
            int code = job.getInt("code");
            // Only codes 0 and -997 reach the parsing below; any other code shows the server's
            // message and leaves the list as it is.
            switch (code) {
                case 0:
                    break;
                // Refreshes the cookie and reloads page 1 as a replace; the break still lets this
                // reply's data be parsed. The page field is reset to 1 as well.
                case -997:
                    CookieUtils.RefreshCookie(context);
                    page = 1;
                    getData(1, false);
                    break;
                default:
                    Toast.makeText(context, job.getString("message"), Toast.LENGTH_SHORT).show();
                    return;
            }
            // With no data object the adapter is left unchanged.
            if (!job.isNull("data")) {
                ja = job.getJSONObject("data").getJSONArray("dataList");
                GoodsBean goodsBean;
                ArrayList<GoodsBean> goods = new ArrayList<GoodsBean>();
                // Rows are collected into a new list first. goodsId, userId, nickName, title,
                // descript, isParts and createTime are read without checks, so if any is missing
                // the JSONException ends the loop and no row of this page reaches the adapter.
                for (int i = 0; i < ja.length(); i++) {
                    goodsBean = new GoodsBean();
                    JSONObject jsonObject = ja.getJSONObject(i);
                    goodsBean.setGoodsId(jsonObject.getString("goodsId"));
                    goodsBean.setUserId(jsonObject.getString("userId"));
                    goodsBean.setUserName(jsonObject.getString("nickName"));
                    if (!jsonObject.isNull("company")) {
                        goodsBean.setCompany(jsonObject.getString("company"));
                    }
                    if (!jsonObject.isNull("address")) {
                        goodsBean.setAddress(jsonObject.getString("address"));
                    }
                    // Absent status fields get fixed defaults: goodsStatus 0, isAgree 1,
                    // sellStatus 0 and isSold false.
                    if (!jsonObject.isNull("goodsStatus")){
                        goodsBean.setGoodsStatus(jsonObject.getInt("goodsStatus"));
                    }else {
                        goodsBean.setGoodsStatus(0);
                    }
                    if (!jsonObject.isNull("isAgree")){
                        goodsBean.setIsAgree(jsonObject.getInt("isAgree"));
                    }else {
                        goodsBean.setIsAgree(1);
                    }
                    if (!jsonObject.isNull("sellStatus")){
                        goodsBean.setSellStatus(jsonObject.getInt("sellStatus"));
                    }else {
                        goodsBean.setSellStatus(0);
                    }

                    if (!jsonObject.isNull("isSold"))
                        goodsBean.setSold(jsonObject.getBoolean("isSold"));
                    else {
                        goodsBean.setSold(false);
                    }

                    goodsBean.setTitle(jsonObject.getString("title"));
                    goodsBean.setDescript(jsonObject.getString("descript"));
                    if (!jsonObject.isNull("categoryName")) {
                        goodsBean.setCategoryName(jsonObject.getString("categoryName"));
                    }
                    if (!jsonObject.isNull("categoryId")) {
                        goodsBean.setCategoryId(jsonObject.getString("categoryId"));
                    }
                    if (!jsonObject.isNull("brandName")) {
                        goodsBean.setBrandName(jsonObject.getString("brandName"));
                    }
                    if (!jsonObject.isNull("brandId")) {
                        goodsBean.setBrandId(jsonObject.getString("brandId"));
                    }
                    if (!jsonObject.isNull("typeName")) {
                        goodsBean.setTypeName(jsonObject.getString("typeName"));
                    }
                    if (!jsonObject.isNull("typeId")) {
                        goodsBean.setTypeId(jsonObject.getString("typeId"));
                    }
                    goodsBean.setIsParts(jsonObject.getInt("isParts"));
                    goodsBean.setCreateTime(jsonObject.getLong("createTime"));
                    // Only the oriUrl of each image is kept, in the order the server lists them;
                    // without imgs, setImgs is not called.
                    if (!jsonObject.isNull("imgs")) {
                        JSONArray imgsArrays = jsonObject.getJSONArray("imgs");
                        ArrayList<String> imgs = new ArrayList<String>();
                        for (int j = 0; j < imgsArrays.length(); j++) {
                            JSONObject img = imgsArrays.getJSONObject(j);
                            String oriUrl = img.getString("oriUrl");
                            imgs.add(oriUrl);
                        }
                        goodsBean.setImgs(imgs);
                    }
                    goods.add(goodsBean);
                }
                // A replace swaps in this page's rows; an append adds them after the rows already
                // shown.
                if (!isAppend) {
                    goodAdapter.updatelist(goods);
                } else {
                    goodAdapter.append(goods);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.e(TAG, e.toString());
        }

    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The pull-to-refresh list puts one header row ahead of the adapter's rows, so position 1
        // maps to item 0.
        GoodsBean bean = goodAdapter.getItem(position - 1);
        String oriUrl = "";
        // The first image URL is sent as oriUrl, or an empty string when the item has no images.
        if (bean.getImgs().size() != 0) {
            oriUrl = bean.getImgs().get(0);
        }
        // Without a chat login the tap starts a login and stops; the tap is not repeated
        // afterwards, so the user has to tap again.
        if (!PawnHelper.getInstance().isLoggedIn()) {
            NewHxUtils.loginEMChat(this);
            return;
        }
        Intent intent = new Intent(this, ChatActivity.class);
        intent.putExtra("address", bean.getAddress());
        intent.putExtra("company", bean.getCompany());
        intent.putExtra("price", bean.getPrice());
        intent.putExtra("goodsId", bean.getGoodsId());
        intent.putExtra("nickName", bean.getUserName());
        intent.putExtra("descript", bean.getDescript());
        intent.putExtra("oriUrl", oriUrl);
        // Category, brand and type names travel as firstType, secondType and thirdType.
        intent.putExtra("firstType", bean.getCategoryName());
        intent.putExtra("secondType", bean.getBrandName());
        intent.putExtra("thirdType", bean.getTypeName());
        intent.putExtra("title", bean.getTitle());
        intent.putExtra("createTime", bean.getCreateTime());
        // userId is this screen's USERID from the launching intent, not the item owner's id stored
        // in the bean.
        intent.putExtra("userId", USERID);
        intent.putExtra("type", "2");

        startActivity(intent);
    }
}
