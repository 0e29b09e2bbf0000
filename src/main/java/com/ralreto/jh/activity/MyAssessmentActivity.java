/*
 * Shows the user's own identify requests in a pull-to-refresh list and hands the tapped one back
 * to the calling screen. Each load sends status 0, the page number and a page size of 20 through
 * NetUtils2. parseData then turns the JSON reply into Identify items, which either replace or
 * extend the adapter's list. page holds the last page asked for: pull-down resets it to 1, pull-up
 * increments it, and a failed append steps it back. Tapping a row returns that Identify with
 * result code 1006 and closes the screen.
 */
package com.ralreto.jh.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralreto.jh.R;
import com.ralreto.jh.adapter.ReleaseAdapter;
import com.ralreto.jh.bean.Identify;
import com.ralreto.jh.utils.CookieUtils;
import com.ralreto.jh.utils.Logger;
import com.ralreto.jh.utils.NetUtils2;
import com.ralreto.jh.utils.PreferenUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的评估
 *
 */
@SuppressLint("InflateParams")
public class MyAssessmentActivity extends BaseActivity1 implements PullToRefreshBase.OnRefreshListener2<ListView>, AdapterView.OnItemClickListener {
    /**
     * Created once in initView. onResume reads it, so initView in onCreate must run first.
     */
    private ReleaseAdapter adapter;
    private PullToRefreshListView lv_assessment;
    private Context context = this;
    /**
     * Last page requested, starting at 1.
     */
    private int page = 1;
    private boolean isAppend = false;
    private String TAG = "ReleaseOneFragment";
    PreferenUtil utils;

    @Override
    public void onResume() {
        super.onResume();
        // An empty adapter starts a refresh. This is how the first page loads, and a screen that
        // came back empty loads again.
        if (adapter.getCount() == 0) {
            lv_assessment.setRefreshing();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_public);

        initView();
    }

    private void initView() {
        if (adapter == null)
            adapter = new ReleaseAdapter(context);
        utils = new PreferenUtil(context);
        lv_assessment = (PullToRefreshListView) findViewById(R.id.lv_public);
        lv_assessment.getRefreshableView().setAdapter(adapter);
        // BOTH lets the list call onPullDownToRefresh and onPullUpToRefresh on this activity.
        lv_assessment.setMode(PullToRefreshBase.Mode.BOTH);
        lv_assessment.getRefreshableView().setSelection(0);
        lv_assessment.setOnRefreshListener(this);
        lv_assessment.getRefreshableView().setOnItemClickListener(this);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        page = 1;
        isAppend = false;
        getData(page, isAppend);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // page is raised before the request. On failure onNetFailure lowers it again; for example,
        // if page 3 fails, page goes back to 2, and the next pull-up asks for 3 again.
        page++;
        isAppend = true;
        getData(page, isAppend);
    }

    private void getData(int pageNow,boolean isAppend) {
        String strPageNow = pageNow + "";
        // keys and values are parallel arrays, so index i of one pairs with index i of the other.
        String key[] = {"status", "pageNow", "pageSize"};
        String value[] = {"0", strPageNow, "20"};
        NetUtils2.getInstance().setPtrAutionList(lv_assessment).setKeys(key).setValues(value).getHttp(context, "identify/getMyRequest?").setOnNetListener(new NetUtils2.OnNetListener() {
            @Override
            public void onNetSuccess(String result) {

                parseData(result,isAppend);
            }

            @Override
            public void onNetFailure(Exception e) {
                // The page > 1 check stops page from dropping below 1, and replace loads never
                // change it.
                if (isAppend && page > 1) {
                    page--;
                }
            }
        });

    }

    /**
     * Code -997 refreshes the cookie and reloads page 1 in replace mode. Any other non-zero code
     * shows the server's message, and 0 parses data.dataList. A missing required key in any entry
     * throws and drops the whole page.
     */
    private void parseData(String result, boolean isAppend) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            int code = jsonObject.getInt("code");
            if (code == -997) {
                //返回码为-997 重新获取cookie并重新访问接口一次
                CookieUtils.RefreshCookie(context);
                getData(1, false);//重新获取第一页数据
                return;
            } else if (code != 0) {
                String message = jsonObject.getString("message");
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                return;
            }
            JSONObject data = jsonObject.getJSONObject("data");
            JSONArray dataList = data.getJSONArray("dataList");
            ArrayList<Identify> list = new ArrayList<>();
            for (int i = 0; i < dataList.length(); i++) {
                Identify identify = new Identify();
                JSONObject dataListJson = dataList.getJSONObject(i);
                long createTime = dataListJson.getLong("createTime");
                identify.setCreateTime(createTime);
                String title = dataListJson.getString("title");
                identify.setTitle(title);
                long updateTime = dataListJson.getLong("updateTime");
                identify.setUpdateTime(updateTime);
                String nickName = dataListJson.getString("nickName");
                identify.setNickName(nickName);
                // descript is optional: when it is missing or null, it is left unset on the item.
                if (!dataListJson.isNull("descript")){
                    String descript = dataListJson.getString("descript");
                    identify.setDescript(descript);
                }
                String identifyId = dataListJson.getString("identifyId");
                identify.setIdentifyId(identifyId);
                String userId = dataListJson.getString("userId");
                identify.setUserId(userId);
                int isParts = dataListJson.getInt("isParts");
                identify.setIsParts(isParts);
                // The thumbnail comes from the oriUrl of the first entry in imgs. An empty imgs
                // array leaves the thumbnail unset.
                JSONArray imgs = dataListJson.getJSONArray("imgs");
                for (int j = 0; j < imgs.length(); j++) {
                    JSONObject jsonObject2 = imgs.getJSONObject(0);
                    String photo = jsonObject2.getString("oriUrl");
                    identify.setThumbUrl(photo);
                }
               list.add(identify);
            }
            // Append mode adds the page to the adapter; otherwise the page replaces the adapter's
            // list.
            if (isAppend){
                adapter.append(list);
            }else {
                adapter.updatelist(list);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.e(TAG, e.toString());
            Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item index is the list position minus one, so the first data row is expected at
        // position 1.
        Identify item = adapter.getItem(position-1);
        Intent intent=new Intent();
        Bundle bundle=new Bundle();
        // The whole Identify object is stored under the key identifyId, so the caller must read it
        // back as a Serializable.
        bundle.putSerializable("identifyId",item);
        intent.putExtras(bundle);
        this.setResult(1006,intent);

        finish();
    }
}
