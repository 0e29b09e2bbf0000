/*
 * Lists the watch models of one series and brand from identify/getSerialTypes in a pull-to-refresh
 * list, ten rows per page. The intent extras serialId, brandId and name supply the query and the
 * title. Pulling down reloads page 1 and replaces the adapter's list; pulling up requests the next
 * page and appends it. onResume starts a refresh whenever the adapter is empty, which performs the
 * first load. Tapping a row opens DetailsWatchActivity with that row's typeId.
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
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralreto.jh.R;
import com.ralreto.jh.adapter.WatchInfoAdapter;
import com.ralreto.jh.bean.WatchInfo;
import com.ralreto.jh.utils.ImageLoaderUtil;
import com.ralreto.jh.utils.Logger;
import com.ralreto.jh.utils.NetUtils2;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WatchInfoActivity extends BaseActivity1 implements PullToRefreshBase.OnRefreshListener2<ListView>, AdapterView.OnItemClickListener {
    private String TAG = "WatchInfoActivity";
    private Context context = this;
    private PullToRefreshListView lv_watchinfo;
    private TextView finish_watchinfo;
    private WatchInfoAdapter adapter;

    @Override
    protected void onResume() {
        super.onResume();
        // adapter is created in initView during onCreate, so it is non-null here. An empty list
        // puts the view into its refreshing state, which triggers a load of the first page.
        if (adapter.getCount() == 0) {
            lv_watchinfo.setRefreshing();
        }
    }
    private String SERIALID;
    private String BRANDID;
    private String NAME;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watch_info);
        // getExtras() is dereferenced directly, so the launching intent must carry extras.
        SERIALID = getIntent().getExtras().getString("serialId");
        BRANDID = getIntent().getExtras().getString("brandId");
        NAME = getIntent().getExtras().getString("name");
        // The image loader is set up before initView builds the adapter.
        ImageLoaderUtil.getInstance().initImageLoader(this);
        initHead();
        initView();
    }
    private void initHead() {
        ImageView imageView = (ImageView) findViewById(R.id.image_return_left);
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.lv_head_return);
        imageView.setImageResource(R.drawable.return_left);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView textView = (TextView) findViewById(R.id.tv_head_title);
        textView.setText(NAME);
    }

    private void initView() {
        if (adapter == null) {
            adapter = new WatchInfoAdapter(this,"1");
        }
        finish_watchinfo = (TextView) findViewById(R.id.finish_watchinfo);
        finish_watchinfo.setVisibility(View.GONE);
        lv_watchinfo = (PullToRefreshListView) findViewById(R.id.lv_watchinfo);
        lv_watchinfo.getRefreshableView().setAdapter(adapter);
        // BOTH enables the pull-down reload and the pull-up next-page listener.
        lv_watchinfo.setMode(PullToRefreshBase.Mode.BOTH);
        lv_watchinfo.getRefreshableView().setSelection(0);
        lv_watchinfo.setOnRefreshListener(this);
        lv_watchinfo.getRefreshableView().setOnItemClickListener(this);
    }

    /**
     * Current page number, starting at 1. It is reset by pull-down and advanced by pull-up.
     */
    private int page = 1;
    private boolean isAppend = false;
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        page = 1;
        isAppend = false;
        getData(page, isAppend);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // page is rolled back when a request fails, but not when it returns nothing, so after an
        // empty page the next pull-up asks for the page after it.
        page++;
        isAppend = true;
        getData(page,isAppend);
    }
    /**
     * The parameters shadow the fields, so the reply callbacks use the isAppend value of this
     * call. onNetFailure steps back the field page through WatchInfoActivity.this; for example, a
     * failed request for page 3 restores page to 2, and the next pull-up asks for 3 again.
     */
    private void getData(int page,boolean isAppend) {
        String pageNow = page + "";
        // Keys and values are paired by index: serialId, brandId, isWatchPrice=1, pageNow and
        // pageSize=10.
        String[] a = new String[5];
        a[0] = "serialId";
        a[1] = "brandId";
        a[2] = "isWatchPrice";
        a[3] = "pageNow";
        a[4] = "pageSize";
        String[] b = new String[5];
        b[0] = SERIALID;
        b[1] = BRANDID;
        b[2] = "1";
        b[3] = pageNow;
        b[4] = "10";
        NetUtils2.getInstance()
                .setKeys(a)
                .setValues(b)
                .setPtrAutionList(lv_watchinfo)
                .getHttp(this, "identify/getSerialTypes?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
            @Override
            public void onNetSuccess(String result) {
                parseData(result,isAppend);
            }

            @Override
            public void onNetFailure(Exception e) {
                if (isAppend)
                    WatchInfoActivity.this.page--;
            }
        });
    }

    /**
     * A nonzero code shows the server message, and a null data shows "没有更多数据". In both cases the
     * list keeps its rows. Each dataList entry becomes one WatchInfo. A missing required field
     * throws JSONException, which drops the whole page without changing the adapter.
     */
    private void parseData(String result,boolean isAppend) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            int code = jsonObject.getInt("code");
            if (code == 0) {
            } else {
                Toast.makeText(context, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                return;
            }
            if (jsonObject.isNull("data")) {
                Toast.makeText(context, "没有更多数据", Toast.LENGTH_SHORT).show();
                return;
            }
            JSONObject data = jsonObject.getJSONObject("data");
            JSONArray dataList = data.getJSONArray("dataList");
            ArrayList<WatchInfo> infoList = new ArrayList<WatchInfo>();
            for (int i = 0; i < dataList.length(); i++) {
                WatchInfo watchInfo = new WatchInfo();
                JSONObject jsonObject1 = dataList.getJSONObject(i);
                watchInfo.setImgUrl(jsonObject1.getString("imgUrl"));
                watchInfo.setSerialName(jsonObject1.getString("serialName"));
                watchInfo.setSerialImgUrl(jsonObject1.getString("serialImgUrl"));
                watchInfo.setCategorId(jsonObject1.getString("categorId"));
                watchInfo.setSerialThumbUrl(jsonObject1.getString("serialThumbUrl"));
                watchInfo.setTypeName(jsonObject1.getString("typeName"));
                watchInfo.setSerialId(jsonObject1.getString("serialId"));
                watchInfo.setPubPrice(jsonObject1.getLong("pubPrice"));
                watchInfo.setUpdateTime(jsonObject1.getLong("updateTime"));
                watchInfo.setSecondPrice(jsonObject1.getLong("secondPrice"));
                watchInfo.setThumbUrl(jsonObject1.getString("thumbUrl"));
                // typeId may be absent or null; the row then keeps WatchInfo's default typeId.
                if (!jsonObject1.isNull("typeId")) {
                    watchInfo.setTypeId(jsonObject1.getString("typeId"));
                }
                // imgs falls back to an empty string when thumbUrl is null.
                if (!jsonObject1.isNull("thumbUrl")) {
                    watchInfo.setImgs(jsonObject1.getString("thumbUrl"));
                } else {
                    watchInfo.setImgs("");
                }
                infoList.add(watchInfo);
            }
            // A page-1 reload replaces the rows, and later pages are added after the existing
            // ones.
            if (isAppend == false) {
                adapter.updatelist(infoList);
            } else {
                adapter.append(infoList);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.e(TAG, e.toString());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Subtracts 1 because the pull-to-refresh list places its loading header at position 0;
        // tapping the first data row gives position 1, which maps to adapter item 0.
        String typeId = adapter.getItem(position - 1).getTypeId();
        Intent intent = new Intent(this,DetailsWatchActivity.class);
        intent.putExtra("typeId",typeId);
        startActivity(intent);
    }
}
