/*
 * Shows the paged list of series for one brand, whose id, title, image URL and type id arrive as
 * intent extras read in onCreate before initHead and initView use them. Pull-down reloads page 1
 * and pull-up asks for the next page; both go through getData to the identify/getSerialList
 * request, and parseData either replaces or appends the adapter's rows. onResume starts a refresh
 * while the adapter is empty, which is how the first page loads. Tapping a row, or the brand area
 * above the list, opens WatchInfoActivity with serial id, brand id and name extras.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralreto.jh.R;
import com.ralreto.jh.adapter.Model2Adapter;
import com.ralreto.jh.bean.Category;
import com.ralreto.jh.utils.ImageLoaderUtil;
import com.ralreto.jh.utils.Logger;
import com.ralreto.jh.utils.NetUtils2;
import com.ralreto.jh.utils.ToastUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 型号二级列表
 */

public class ModelActivity2 extends BaseActivity1 implements PullToRefreshBase.OnRefreshListener2<ListView>, AdapterView.OnItemClickListener {
    private String TAG = "ModelActivity2";
    private Context context = this;
    private String NAME;
    private String oriUrl;
    private String categorytypeId;
    private String BRANDID;

    private PullToRefreshListView lv_model;
    private Model2Adapter adapter;
    private RelativeLayout rl_model;
    private ImageView image_watch;
    /**
     * Last page requested, 1-based as sent in pageNow; raised before a pull-up request and lowered
     * again if that request fails.
     */
    private int page = 1;
    private boolean isAppend = false;
    private ArrayList<Category> categorylist;
    private ArrayList<Category> list;

    @Override
    protected void onResume() {
        super.onResume();
        // The adapter is created in initView during onCreate, so it exists here; a refresh starts
        // only when no rows are loaded, so returning to a filled list does not reload it.
        if (adapter.getCount() == 0) {
            lv_model.setRefreshing();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_model_activity2);

        // getExtras() returns null when the launching intent carries no extras, and these reads
        // then throw; callers must pass name, oriUrl, categorytypeId and brandId.
        NAME = getIntent().getExtras().getString("name");
        oriUrl = getIntent().getExtras().getString("oriUrl");
        categorytypeId = getIntent().getExtras().getString("categorytypeId");
        BRANDID = getIntent().getExtras().getString("brandId");
        // The image loader is set up here, before initView calls displayImageWithCache with
        // oriUrl.
        ImageLoaderUtil.getInstance().initImageLoader(this);

        initHead();
        initView();

    }

    //头部
    private void initHead() {
        ImageView head_return = (ImageView) findViewById(R.id.image_return_left);
        LinearLayout lv_head_return = (LinearLayout) findViewById(R.id.lv_head_return);
        head_return.setImageResource(R.drawable.return_left);
        lv_head_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });
        TextView head_title = (TextView) findViewById(R.id.tv_head_title);
        head_title.setText(NAME);
    }

    //主体
    private void initView() {
        if (adapter == null) {
            adapter = new Model2Adapter(context);
        }
        image_watch = (ImageView) findViewById(R.id.image_watch);
        lv_model = (PullToRefreshListView) findViewById(R.id.lv_model);
        rl_model = (RelativeLayout) findViewById(R.id.rl_model);
        lv_model.getRefreshableView().setAdapter(adapter);
        // BOTH enables pulling from either end: the top end calls onPullDownToRefresh and the
        // bottom end onPullUpToRefresh.
        lv_model.setMode(PullToRefreshBase.Mode.BOTH);
        lv_model.getRefreshableView().setSelection(0);
        lv_model.setOnRefreshListener(this);
        lv_model.getRefreshableView().setOnItemClickListener(this);
        ImageLoaderUtil.getInstance().displayImageWithCache(oriUrl, image_watch);
        rl_model.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(ModelActivity2.this,WatchInfoActivity.class);
                // An empty serialId, together with the brand id and title this screen received, is
                // sent when the brand area rather than a row is tapped.
                intent.putExtra("serialId","");
                intent.putExtra("brandId",BRANDID);
                intent.putExtra("name",NAME);
                startActivity(intent);

            }
        });

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        page = 1;
        isAppend = false;
        getData(page, isAppend);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Advances before the request; for example page 2 becomes 3, and if the request fails
        // onNetFailure puts it back to 2 so the next pull-up asks for page 3 again.
        page += 1;
        isAppend = true;
        getData(page, isAppend);
    }

    private void getData(int page, boolean isAppend) {
        String strPage = page + "";
        // Copied into a final local so the anonymous listener can read it; it tells the callbacks
        // whether this request was an append.
        final boolean finalIsAppend = isAppend;
        final  String[]keys = {"brandId", "pageNow","pageSize"};
        // Values pair with keys by index: brandId, the page number as text, and a fixed page size
        // of 10.
        final  String[]values={BRANDID,strPage,"10"};
        NetUtils2.getInstance()
                .setKeys(keys)
                .setValues(values)
                .getHttp(this, "identify/getSerialList?")
                .setOnNetListener(new NetUtils2.OnNetListener() {

                    @Override
                    public void onNetSuccess(String result) {
                        // The refresh indicator is stopped first on both outcomes, so it ends even
                        // if parsing fails.
                        lv_model.onRefreshComplete();
                        parseData(result, finalIsAppend);

                    }

                    @Override
                    public void onNetFailure(Exception e) {
                        lv_model.onRefreshComplete();
                        if (finalIsAppend) {
                            // The parameter shadows the field, so the field is reached through
                            // ModelActivity2.this; only a failed append rolls the page back, since
                            // a pull-down already sets it to 1.
                            ModelActivity2.this.page -= 1;
                        }
                        Logger.e(TAG, e.toString());
                        ToastUtils.showShort(context, "网络请求失败");
                    }
                });
    }

    private void parseData(String result, boolean isAppend) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            int code = jsonObject.getInt("code");
            // Only code 0 counts as success; any other code shows the server's message text.
            if (code == 0) {
                // A null data object means nothing more to show: a toast appears and the adapter
                // keeps its rows.
                if (jsonObject.isNull("data")) {
                    ToastUtils.showShort(context, "没有更多数据");
                    return;
                }
                JSONObject jsonObject2 = jsonObject.getJSONObject("data");
                JSONArray jsonArray = jsonObject2.getJSONArray("dataList");
                categorylist = new ArrayList<Category>();
                // Each element must have every key read below; getString or getLong throws
                // JSONException on a missing key, which abandons the whole page and only logs the
                // error.
                for (int i1 = 0; i1 < jsonArray.length(); i1++) {
                    Category category = new Category();
                    JSONObject jsonObject3 = jsonArray.getJSONObject(i1);
                    category.setOriUrl(jsonObject3.getString("imgUrl"));
                    category.setName(jsonObject3.getString("name"));
                    category.setSerialId(jsonObject3.getString("serialId"));
                    category.setBrandId(jsonObject3.getString("brandId"));
                    category.setSort(jsonObject3.getString("sort"));
                    category.setUpdateTime(jsonObject3.getLong("updateTime"));
                    category.setThumbUrl(jsonObject3.getString("thumbUrl"));
                    categorylist.add(category);
                }

                // A reload replaces the adapter's rows with this page, while a pull-up adds them
                // after the rows already shown.
                if (!isAppend) {
                    adapter.updatelist(categorylist);
                } else {
                    adapter.appendlist(categorylist);
                }
            } else {
                ToastUtils.showShort(context, jsonObject.getString("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.e(TAG, e.toString());

        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list's position counts the pull-to-refresh header row, so one is subtracted to index
        // the adapter's data.
        String serialId = adapter.getItem(position - 1).getSerialId();
        String brandId = adapter.getItem(position - 1).getBrandId();
        String name = adapter.getItem(position - 1).getName();

        Intent intent=new Intent(ModelActivity2.this,WatchInfoActivity.class);
        intent.putExtra("serialId",serialId);
        intent.putExtra("brandId",brandId);
        intent.putExtra("name",name);
        startActivity(intent);

    }
}
