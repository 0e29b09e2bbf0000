/*
 * Lists the series of one brand in a pull-to-refresh list, loading ten per page from
 * identify/getSerialList. Pulling down reloads page 1 and replaces the list, while pulling up asks
 * for the next page and appends it. A failed append steps the page counter back. The extras from
 * the launching intent are forwarded to the next screen. An item tap opens the watch info editor
 * for that series. The finish button opens a publishing screen chosen by the type extra. The clear
 * row, or a response with series types but no list, opens the editor without a series.
 */
package com.ralreto.jh.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralreto.jh.R;
import com.ralreto.jh.adapter.ModelAdapter;
import com.ralreto.jh.auction.ui.WatchInfoEditActivity;
import com.ralreto.jh.bean.Category;
import com.ralreto.jh.utils.GlideUtil;
import com.ralreto.jh.utils.Logger;
import com.ralreto.jh.utils.NetUtils2;
import com.ralreto.jh.utils.ToastUtil;
import com.ralreto.jh.utils.ToastUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own refresh listener and item click listener; both are registered in initView.
 */
public class ModelActivity extends BaseActivity1 implements PullToRefreshBase.OnRefreshListener2<ListView>, AdapterView.OnItemClickListener {

    private TextView finish_model;
    private PullToRefreshListView lv_model2;
    private RelativeLayout clear_model;
    private Context context = this;
    private String type;
    private ModelAdapter adapter;
    private ArrayList<Category> categorylist;
    private String oriUrl;
    /**
     * Not read or written anywhere in this class.
     */
    private ArrayList<Category> list;
    private String mKeyname;
    private ImageView mClass_rul;
    private TextView mClass_title;
    /**
     * Header title and the name prefix passed to every following screen, built from categoryname
     * followed by name. For example, "A" and "B" give "AB".
     */
    private String NAME;
    private String TAG = "ModelActivity";
    /**
     * Number of the last page requested. It starts at 1, is reset by pull-down and advanced by
     * pull-up, and is rolled back when an append fails.
     */
    private int page = 1;
    private boolean isAppend = false;
    private String BRANDID;
    private String categorytypeId;

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs after onCreate, so the adapter created in initView exists here. Starting a
        // refresh on an empty list triggers the pull-down load of page 1, both on first open and
        // on returning to an empty screen.
        if (adapter.getCount() == 0) {
            lv_model2.setRefreshing();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_model);
        Bundle bundle = getIntent().getExtras();
        type = bundle.getString("type");
        String categoryname = bundle.getString("categoryname");
        String name = bundle.getString("name");
        // NAME must be set before initHead, which writes it into the title.
        NAME = categoryname + name;
        mKeyname = bundle.getString("name");
        oriUrl = bundle.getString("oriUrl");
        categorytypeId = bundle.getString("categorytypeId");
        BRANDID = bundle.getString("brandId");
        initHead();
        initView();
        mClass_title = (TextView) findViewById(R.id.class_title);
        mClass_rul = (ImageView) findViewById(R.id.class_rul);
        GlideUtil.setImageUrl(oriUrl, mClass_rul);
        mClass_title.setText("" + mKeyname);
    }


    private void initHead() {
        ImageView image_return_left = (ImageView) findViewById(R.id.image_return_left);
        LinearLayout lv_head_return = (LinearLayout) findViewById(R.id.lv_head_return);
        image_return_left.setImageResource(R.drawable.return_left);
        lv_head_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView tv_head_title = (TextView) findViewById(R.id.tv_head_title);
        tv_head_title.setSingleLine(true);
        // Limits the title to one line of about eight ems, ending in an ellipsis, since NAME joins
        // two names and may be long.
        tv_head_title.setMaxEms(8);
        tv_head_title.setEllipsize(TextUtils.TruncateAt.END);
        tv_head_title.setText(NAME);
    }

    private void initView() {
        if (adapter == null) {
            adapter = new ModelAdapter(context);
        }
        finish_model = (TextView) findViewById(R.id.finish_model);
        lv_model2 = (PullToRefreshListView) findViewById(R.id.lv_model2);
        clear_model = (RelativeLayout) findViewById(R.id.clear_model);
        lv_model2.getRefreshableView().setAdapter(adapter);
        // BOTH enables the two gestures this class handles: pull-down to reload and pull-up to
        // fetch the next page.
        lv_model2.setMode(PullToRefreshBase.Mode.BOTH);
        lv_model2.getRefreshableView().setSelection(0);
        lv_model2.setOnRefreshListener(this);
        lv_model2.getRefreshableView().setOnItemClickListener(this);
        finish_model.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Every case forwards the same three extras (name, categoryId and brandId) and
                // differs only in the target screen. A type that matches no case leaves the tap
                // without effect.
                switch (type) {
                    case "normal":
                        Intent intent = new Intent(ModelActivity.this, EditorSupplyActivity.class);
                        intent.putExtra("name", NAME);
                        intent.putExtra("categoryId", categorytypeId);
                        intent.putExtra("brandId", BRANDID);
                        startActivity(intent);
                        break;
                    case "normal2":
                        Intent intent1 = new Intent(ModelActivity.this, EditorSupplyActivity2.class);
                        intent1.putExtra("name", NAME);
                        intent1.putExtra("categoryId", categorytypeId);
                        intent1.putExtra("brandId", BRANDID);
                        startActivity(intent1);
                        break;
                    case "myspecial":
                        Intent intent2 = new Intent(ModelActivity.this,MyEditAssessmentsActivity.class);
                        intent2.putExtra("name", NAME);
                        intent2.putExtra("categoryId", categorytypeId);
                        intent2.putExtra("brandId", BRANDID);
                        startActivity(intent2);
                        break;
                    case "special":
                        Intent intent3 = new Intent(ModelActivity.this, EditAssessmentResultsActivity.class);
                        intent3.putExtra("name", NAME);
                        intent3.putExtra("categoryId", categorytypeId);
                        intent3.putExtra("brandId", BRANDID);
                        startActivity(intent3);
                        break;
                    case "new_normal":
                        Intent intent4 = new Intent(ModelActivity.this, NewPubGoodsActivity.class);
                        intent4.putExtra("name", NAME);
                        intent4.putExtra("categoryId", categorytypeId);
                        intent4.putExtra("brandId", BRANDID);
                        startActivity(intent4);
                        break;
                    case "new_recycling":
                        Intent intent5 = new Intent(ModelActivity.this, PubRecyclingGoodsActivity.class);
                        intent5.putExtra("name", NAME);
                        intent5.putExtra("categoryId", categorytypeId);
                        intent5.putExtra("brandId", BRANDID);
                        startActivity(intent5);
                        break;
                    case "newZhongJian":
                        Intent intent11 = new Intent(ModelActivity.this, PublishWantTestingActivity.class);
                        intent11.putExtra("name", NAME);
                        intent11.putExtra("categoryId", categorytypeId);
                        intent11.putExtra("brandId", BRANDID);
                        startActivity(intent11);
                        break;
                    case "new_recycling_v2":
                        Intent intent6 = new Intent(ModelActivity.this, PubRecyclingGoodsV2Activity.class);
                        intent6.putExtra("name", NAME);
                        intent6.putExtra("categoryId", categorytypeId);
                        intent6.putExtra("brandId", BRANDID);
                        startActivity(intent6);
                        break;
                    case "new_recycling_v3":
                        Intent intent7 = new Intent(ModelActivity.this, PubRecyclingGoodsV3Activity.class);
                        intent7.putExtra("name", NAME);
                        intent7.putExtra("categoryId", categorytypeId);
                        intent7.putExtra("brandId", BRANDID);
                        startActivity(intent7);
                        break;
                    default:
                        break;
                }
            }
        });
        clear_model.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Opens the editor without a serialId, so it receives only the brand, the category
                // and the combined name.
                Intent intent = new Intent(ModelActivity.this, WatchInfoEditActivity.class);
                intent.putExtra("type", type);
                intent.putExtra("brandId", BRANDID);
                intent.putExtra("name", NAME);
                intent.putExtra("categoryId", categorytypeId);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Resetting to page 1 with isAppend false makes parseData replace the adapter's contents
        // instead of adding to them.
        page = 1;
        isAppend = false;
        getModel(page, isAppend);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The counter is advanced before the request. If the page is on 3 and the fetch of 4
        // fails, onNetFailure or the JSON catch puts it back to 3, so the next pull-up requests 4
        // again.
        page++;
        isAppend = true;
        getModel(page, isAppend);
    }

    private void getModel(int pageNo, boolean isAppend) {
        // This local name shadows the page field, which is why the failure callback refers to
        // ModelActivity.this.page.
        String page = pageNo + "";
        String[] key = {"brandId", "pageNow", "pageSize"};
        // Page size is fixed at 10. pageNow is the counter as a decimal string.
        String[] value = {BRANDID, page, "10"};
        NetUtils2.getInstance().setKeys(key).setValues(value).setPtrAutionList(lv_model2).getHttp(this, "identify/getSerialList?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String response) {
                        // Uses the isAppend argument captured for this request, not the field, so
                        // each response is applied in the mode it was requested with.
                        parseData(response, isAppend);
                    }

                    @Override
                    public void onNetFailure(Exception e) {
                        if (isAppend) {
                            ModelActivity.this.page--;
                        }
                    }
                });
    }

    private void parseData(String response, boolean isAppend) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            int code = jsonObject.getInt("code");
            // A nonzero code shows the server message and leaves the list untouched.
            if (code != 0) {
                String message = jsonObject.getString("message");
                ToastUtils.showShort(context, message);
                return;
            }
            if (!jsonObject.isNull("data")) {
                JSONObject jsonObject2 = jsonObject.getJSONObject("data");
                int typeCount = 0;
                if (!jsonObject2.isNull("typeCount")) {
                    typeCount = jsonObject2.getInt("typeCount");
                }
                if (!jsonObject2.isNull("dataList")) {
                    JSONArray dataList = jsonObject2.getJSONArray("dataList");
                    // Each page is parsed into a fresh list. The adapter is changed only after
                    // every item parses, so a missing field in any item aborts the whole page
                    // without partial updates.
                    categorylist = new ArrayList<>();
                    int length = dataList.length();
                    for (int i = 0; i < length; i++) {
                        Category category = new Category();
                        JSONObject jsonObject3 = dataList.getJSONObject(i);
                        category.setOriUrl(jsonObject3.getString("imgUrl"));
                        category.setName(jsonObject3.getString("name"));
                        category.setSerialId(jsonObject3.getString("serialId"));
                        category.setBrandId(jsonObject3.getString("brandId"));
                        category.setSort(jsonObject3.getString("sort"));
                        // updateTime is read as a long; every other field is read as a string.
                        category.setUpdateTime(jsonObject3.getLong("updateTime"));
                        category.setThumbUrl(jsonObject3.getString("thumbUrl"));
                        categorylist.add(category);
                    }
                    if (!isAppend) {
                        adapter.updatelist(categorylist);
                    } else {
                        adapter.appendlist(categorylist);
                    }
                } else {
                    // With no dataList, typeCount decides: zero means nothing more to show, while
                    // a positive count sends the user to the editor with the same extras as the
                    // clear row and closes this screen. This also applies to the first load, so
                    // the list may never appear.
                    if (typeCount == 0) {
                        ToastUtil.showToast(this, "没有更多数据", 500L);
                    } else {
                        Intent intent = new Intent(this, WatchInfoEditActivity.class);
                        intent.putExtra("type", type);
                        intent.putExtra("brandId", BRANDID);
                        intent.putExtra("name", NAME);
                        intent.putExtra("categoryId", categorytypeId);
                        startActivity(intent);
                        finish();
                    }
                }
            }
        } catch (JSONException e) {
            // A parse failure on an append reverses the increment made in onPullUpToRefresh, as
            // onNetFailure does for network errors.
            if (isAppend) {
                page--;
            }
            e.printStackTrace();
            Logger.e(TAG, e.toString());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Subtracting one maps the tapped list position to the adapter index, since the
        // pull-to-refresh header takes position 0 in the underlying ListView.
        String serialId = adapter.getItem(position - 1).getSerialId();
        String brandId = adapter.getItem(position - 1).getBrandId();
        String name = adapter.getItem(position - 1).getName();
        Intent intent = new Intent(this, WatchInfoEditActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("serialId", serialId);
        // Unlike the other launches, brandId here comes from the tapped item rather than from
        // BRANDID.
        intent.putExtra("brandId", brandId);
        // The item name is added after NAME. For NAME "AB" and item "C", the editor receives
        // "ABC".
        intent.putExtra("name", NAME + name);
        intent.putExtra("categoryId", categorytypeId);
        intent.putExtra("mKeyname", mKeyname);
        intent.putExtra("oriUrl", oriUrl);
        startActivity(intent);
    }

}
