/*
 * Lists the user's appraisal records in a pull-to-refresh list. Pages of 10 come from
 * identify/getMyResult. Pulling down reloads page 1 and replaces the adapter contents, while
 * pulling up asks for the next page and appends it. The fields page and isAppend carry that state
 * between a request and its reply. parseData turns each dataList entry into an Identify, refreshes
 * the cookie and reloads when the code is -997, and tapping a row opens its details by identifyId.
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
import com.ralreto.jh.adapter.RecordAdapter;
import com.ralreto.jh.bean.Identify;
import com.ralreto.jh.utils.CookieUtils;
import com.ralreto.jh.utils.Logger;
import com.ralreto.jh.utils.NetUtils2;
import com.ralreto.jh.utils.ToastUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecordActivity extends BaseActivity1 implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView> {
    private Context context = this;
    private String TAG = "RecordActivity";
    private PullToRefreshListView lv_record;
    private RecordAdapter adapter;
    /**
     * 1-based page number of the last page requested; on a failed append it is stepped back so the
     * same page is asked for again.
     */
    private int page = 1;
    /**
     * Tells parseData whether to replace the list (pull-down) or add to it (pull-up).
     */
    private boolean isAppend = false;

    @Override
    public void onResume() {
        super.onResume();
        // Starts a refresh when the list is empty, so a first visit, or a return after nothing
        // loaded, fetches data without a manual pull.
        if (0 == adapter.getCount()) {
            lv_record.setRefreshing();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record);
        initHead();
        initView();
    }

    private void initHead() {
        ImageView image_return = (ImageView) findViewById(R.id.image_return_left);
        LinearLayout lv_head_return = (LinearLayout) findViewById(R.id.lv_head_return);
        image_return.setImageResource(R.drawable.return_left);
        lv_head_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //搜索按钮，默认隐藏
        ImageView detele_opinion = (ImageView) findViewById(R.id.detele);

        // INVISIBLE hides the search icon but keeps its space in the header. The click handler
        // would open SearchActivity with type record.
        detele_opinion.setVisibility(View.INVISIBLE);
        detele_opinion.setImageResource(R.drawable.search);
        detele_opinion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RecordActivity.this, SearchActivity.class);
                intent.putExtra("type", "record");
                startActivity(intent);
            }
        });

        TextView head_title = (TextView) findViewById(R.id.tv_head_title);
        head_title.setText("评估记录");
    }

    private void initView() {
        lv_record = (PullToRefreshListView) findViewById(R.id.lv_record);
        if (null == adapter) {
            adapter = new RecordAdapter(context);
        }
        lv_record.getRefreshableView().setAdapter(adapter);
        // BOTH turns on both gestures, routing pull-down to onPullDownToRefresh and pull-up to
        // onPullUpToRefresh.
        lv_record.setMode(PullToRefreshBase.Mode.BOTH);
        lv_record.getRefreshableView().setSelection(0);
        lv_record.setOnRefreshListener(this);
        lv_record.getRefreshableView().setOnItemClickListener(this);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        page = 1;
        isAppend = false;
        getData(page, isAppend);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The page counter moves forward before the request, so if it fails it has to be undone in
        // onNetFailure.
        page++;
        isAppend = true;
        getData(page, isAppend);
    }

    /**
     * The page parameter shadows the field, which is why the failure handler names
     * RecordActivity.this.page to undo the increment.
     */
    private void getData(int page, final boolean isAppend) {
        String pageNum = page + "";
        String[] keys = {"status", "pageNow", "pageSize"};
        // status is always 0 and pageSize always 10; for example, page 3 asks for records 21 to
        // 30.
        String[] values = {"0", pageNum, "10"};
        NetUtils2.getInstance()
                .setPtrAutionList(lv_record)
                .setKeys(keys)
                .setValues(values)
                .getHttp(context, "identify/getMyResult?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String result) {
                        parseData(result, isAppend);
                    }

                    @Override
                    public void onNetFailure(Exception e) {
                        if (isAppend) {
                            // For example, if a pull-up from page 2 asks for page 3 and fails,
                            // page goes back to 2, so the next pull-up asks for 3 again.
                            RecordActivity.this.page--;
                        }
                    }
                });

    }

    private void parseData(String result, boolean isAppend) {
        try {
            JSONObject object = new JSONObject(result);
            int code = object.getInt("code");
            // -997 triggers a cookie refresh and then a fresh load of page 1 that replaces the
            // list, even if the reply was for an append.
            if (-997 == code) {
                //刷新cookie
                CookieUtils.RefreshCookie(context);
                //刷新完成再次调用
                page = 1;
                getData(1, false);
                return;
            } else if (0 != code) {
                //服务器返回错误信息
                String message = object.getString("message");
                // Other nonzero codes only show the server message; the list and page are left
                // unchanged.
                ToastUtil.showToast(RecordActivity.this, message, 500L);
                return;
            }
            JSONObject dataObject = object.getJSONObject("data");
            JSONArray dataArray = dataObject.getJSONArray("dataList");
            ArrayList<Identify> identifyList = new ArrayList<>();
            // Keys read with plain getters are required. If any of them is missing, a
            // JSONException ends the loop, the entries built so far are dropped and the "no data"
            // toast is shown.
            for (int i = 0; i < dataArray.length(); i++) {
                Identify commodity = new Identify();
                JSONObject dObject = dataArray.getJSONObject(i);
                commodity.setCreateTime(dObject.getLong("createTime"));
                commodity.setUpdateTime(dObject.getLong("updateTime"));
                commodity.setNickName(dObject.getString("nickName"));
                commodity.setDescript(dObject.getString("descript"));
                commodity.setIdentifyId(dObject.getString("identifyId"));
                commodity.setPrice(dObject.getInt("isParts"));

                // A null isTrue becomes -1, which keeps it apart from any real value the server
                // sends.
                if (!dObject.isNull("isTrue")){
                    commodity.setIsTrue(dObject.getInt("isTrue"));
                }else {
                    commodity.setIsTrue(-1);
                }
                // A null identifyTimes becomes "0".
                if (!dObject.isNull("identifyTimes")){
                    commodity.setIdentifyTimes(dObject.getString("identifyTimes"));
                }else {
                    commodity.setIdentifyTimes("0");
                }
                commodity.setUserId(dObject.getString("userId"));
                commodity.setTitle(dObject.getString("title"));
                // Category, brand and type are set only when present and non-null; otherwise they
                // keep whatever Identify gives them by default.
                if(!dObject.isNull("categoryName")){
                    commodity.setCategoryName(dObject.getString("categoryName"));
                }
                if(!dObject.isNull("brandName")){
                    commodity.setBrandName(dObject.getString("brandName"));
                }
                if(!dObject.isNull("typeName")){
                    commodity.setTypeName(dObject.getString("typeName"));
                }
                // When imgs is present, the thumbnail is set from the oriUrl of the array's first
                // element. An empty array sets no thumbnail.
                if (!dObject.isNull("imgs")){
                    JSONArray imgArray = dObject.getJSONArray("imgs");
                    for (int j = 0; j < imgArray.length(); j++){
                        JSONObject imgObject = imgArray.getJSONObject(0);
                        commodity.setThumbUrl(imgObject.getString("oriUrl"));
                    }

                }

                identifyList.add(commodity);
            }
            // isAppend is the value captured when this page was requested, so the reply replaces
            // or appends to match the gesture that asked for it.
            if (!isAppend) {
                adapter.updatelist(identifyList);
            } else {
                adapter.append(identifyList);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil.showToast(RecordActivity.this, "暂无数据", 500L);
            Logger.e(TAG, e.toString());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions are one higher than adapter indexes, because the pull-to-refresh list puts a
        // header row ahead of the adapter's items.
        String identifyId = adapter.getItem(position - 1).getIdentifyId();
        Intent intent = new Intent(context, DetailsAssementForWebActivity.class);
        intent.putExtra("identifyId", identifyId);
        intent.putExtra("type", "record");
        Logger.e(TAG, identifyId);
        startActivity(intent);
    }
}
