/*
 * Shows the signed-in user's account transaction records in a pull-to-refresh list, ten per page.
 * Pull-down resets page to 1 and replaces the list, while pull-up advances page and appends.
 * getData sends the request with the user id from PreferenUtil, and parseData turns the JSON reply
 * into Trading objects for the adapter. The adapter is created in initView during onCreate, so it
 * exists before onResume asks for its count.
 */
package com.ralreto.jh.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralreto.jh.R;
import com.ralreto.jh.adapter.TransactionAdapter;
import com.ralreto.jh.bean.Trading;
import com.ralreto.jh.utils.Logger;
import com.ralreto.jh.utils.NetUtils2;
import com.ralreto.jh.utils.PreferenUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TransactionActivity extends BaseActivity1 implements PullToRefreshBase.OnRefreshListener2<ListView> {


    private PullToRefreshListView lv_transaction;
    private TransactionAdapter adapter;
    private String TAG = "TransactionActivity";
    private Context context = this;

    /**
     * Current page number, starting at 1. When an append request fails, it is stepped back so the
     * next pull-up retries that page.
     */
    private int page = 1;
    private boolean isAppend = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction);
        initHead();
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // An empty adapter means nothing has been loaded, so the list is put into its refreshing
        // state to start a load. Returning to the screen with rows present keeps them.
        if (adapter.getCount() == 0) {
            lv_transaction.setRefreshing();
        }
    }

    private void initHead() {
        ImageView imageReturnLeft = (ImageView) findViewById(R.id.image_return_left);
        LinearLayout returnLayout = (LinearLayout) findViewById(R.id.lv_head_return);
        imageReturnLeft.setImageResource(R.drawable.cancel);
        returnLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView tvHeadTitle = (TextView) findViewById(R.id.tv_head_title);
        tvHeadTitle.setText("交易记录");
    }

    private void initView() {
        // The guard makes a repeated initView reuse the existing adapter and its rows.
        if (adapter == null) {//以免重复加载
            adapter = new TransactionAdapter(context);
        }
        View view = getLayoutInflater().inflate(R.layout.head_view, null);
        lv_transaction = (PullToRefreshListView) findViewById(R.id.lv_transaction);
        findViewById(R.id.ll_search);
        // The header view is added before setAdapter, which is the order older ListView versions
        // require for headers.
        lv_transaction.getRefreshableView().addHeaderView(view);
        lv_transaction.getRefreshableView().setAdapter(adapter);
        // Mode BOTH enables both refresh callbacks below.
        lv_transaction.setMode(PullToRefreshBase.Mode.BOTH);
        lv_transaction.getRefreshableView().setSelection(0);
        lv_transaction.setOnRefreshListener(this);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        page = 1;
        isAppend = false;
        getData(page, isAppend);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        page++;
        isAppend = true;
        getData(page, isAppend);
    }

    private void getData(int page, final boolean isAppend) {
        final PreferenUtil preferenUtil = new PreferenUtil(context);
        String pageNow = "" + page;
        // Keys and values are matched by position: userId, pageNow and a fixed page size of 10.
        String[] keys = {"userId", "pageNow", "pageSize"};
        String[] values = {preferenUtil.getUId(), pageNow, "10"};
        NetUtils2.getInstance().setKeys(keys).setValues(values)
                .setPtrAutionList(lv_transaction)
                .getHttp(this, "pay/getUserAccountDetail?").setOnNetListener(new NetUtils2.OnNetListener() {
            @Override
            public void onNetSuccess(String result) {
                parseData(result, isAppend);
            }

            @Override
            public void onNetFailure(Exception e) {
                // Undoes the increment from onPullUpToRefresh. For example, if page 3 is requested
                // and fails, page goes back to 2. A failed reload keeps page at 1.
                if (isAppend) {
                    // The field is qualified with the class name because the parameter named page
                    // shadows it here.
                    TransactionActivity.this.page--;
                }
            }
        });
    }

    private void parseData(String result, boolean isAppend) {
        try {
            JSONObject jsonObject1 = new JSONObject(result);
            int code = jsonObject1.getInt("code");
            if (code == 0) {
                // A zero code with null data changes nothing. A missing dataList or any missing
                // item field throws JSONException, which is only logged, so none of that page's
                // rows are shown.
                if (!jsonObject1.isNull("data")) {
                    JSONObject data = jsonObject1.getJSONObject("data");
                    JSONArray dataList = data.getJSONArray("dataList");
                    ArrayList<Trading> list = new ArrayList<>();
                    for (int i = 0; i < dataList.length(); i++) {
                        JSONObject object = dataList.getJSONObject(i);
                        Trading trading = new Trading();
                        trading.setRecordId(object.getString("recordId"));
                        trading.setCreateTime(object.getLong("createTime"));
                        trading.setChangeType(object.getString("changeType"));
                        trading.setRemark(object.getString("remark"));
                        // Going through toString lets changeNum arrive either as a JSON number or
                        // as a numeric string.
                        trading.setChangeNum(Double.valueOf(object.get("changeNum").toString()));
                        list.add(trading);
                    }
                    // Follows the same rule as the refresh callbacks: a reload replaces the rows,
                    // and a next-page load adds them after the existing ones.
                    if (!isAppend) {
                        adapter.updatelist(list);
                    } else {
                        adapter.append(list);
                    }

                }
            } else {
                // Any non-zero code shows the server's message, and the page counter is not rolled
                // back in this case.
                Toast.makeText(context, jsonObject1.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.e(TAG, e.toString());
        }

    }
}
