/*
 * Shows the user's own identify requests fetched with status "0" (the in-progress set, per the
 * "ing" extra) in a pull-to-refresh list, 20 per page. Pulling down reloads page 1 and replaces
 * the adapter contents. Pulling up requests the next page and appends it, with the page field
 * shared between the refresh callbacks and the network callbacks. Tapping an item opens
 * DetailsAssementForWebActivity for its identifyId, and a long press asks for confirmation, calls
 * "identify/delRequest?", then reloads page 1 on success. onAttach must store the activity before
 * onCreateView builds the adapter and preferences from it.
 */
package com.ralreto.jh.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralreto.jh.R;
import com.ralreto.jh.activity.DetailsAssementForWebActivity;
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

import zhangphil.iosdialog.widget.AlertDialog;

@SuppressLint("InflateParams")
public class ReleaseOneFragment extends BaseFragmentSupportV4 implements PullToRefreshBase.OnRefreshListener2<ListView>, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    /**
     * Host activity captured in onAttach; it backs the adapter, toasts, dialogs and intents, so it
     * is null until the fragment is attached.
     */
    private Activity activity;
    private View view;
    private PullToRefreshListView lv_assessment;
    private ReleaseAdapter adapter;
    /**
     * Last page requested, counted from 1; a pull-down or a -997 reply resets it to 1 and each
     * pull-up advances it.
     */
    private int page = 1;
    /**
     * Written by the refresh callbacks; the requests use the flag passed to getData instead.
     */
    private boolean isAppend = false;
    private String TAG = "ReleaseOneFragment";
    //本地数据
    PreferenUtil utils;

    @Deprecated
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();
        // An empty adapter, on first show or after an empty load, puts the list into its
        // refreshing state; this relies on onCreateView having built the adapter and list first.
        if (adapter.getCount() == 0) {
            lv_assessment.setRefreshing();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout params are not resolved against
        // container.
        view = inflater.inflate(R.layout.fragment_public, null);
        initView();
        return view;
    }

    private void initView() {
        // The adapter outlives view recreation, so loaded rows are kept when the view is rebuilt;
        // only the list widget is new.
        if (adapter == null) {
            adapter = new ReleaseAdapter(activity);
        }
        utils = new PreferenUtil(activity);
        lv_assessment = (PullToRefreshListView) view.findViewById(R.id.lv_public);
        lv_assessment.getRefreshableView().setAdapter(adapter);
        // BOTH enables pull-down (onPullDownToRefresh) and pull-up (onPullUpToRefresh) on the same
        // list.
        lv_assessment.setMode(PullToRefreshBase.Mode.BOTH);
        lv_assessment.getRefreshableView().setSelection(0);
        lv_assessment.setOnRefreshListener(this);
        lv_assessment.getRefreshableView().setOnItemClickListener(this);
        lv_assessment.getRefreshableView().setOnItemLongClickListener(this);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        page = 1;
        isAppend = false;
        getData(page, isAppend);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Example: with pages 1 and 2 shown, this asks for page 3 and appends its rows.
        page++;
        isAppend = true;
        getData(page, isAppend);
    }

    private void getData(int page, final boolean isAppend) {
        String pagenow = page + "";
        // Keys and values are paired by index, so page 3 sends status=0, pageNow=3, pageSize=20.
        String[] keys = new String[]{"status", "pageNow", "pageSize"};
        String[] values = new String[]{"0", pagenow, "20"};

        NetUtils2.getInstance()
                .setPtrAutionList(lv_assessment)
                .setKeys(keys)
                .setValues(values)
                .getHttp(getActivity(), "identify/getMyRequest?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String result) {
                        // isAppend here is the value captured when the request was built, so a
                        // later pull-down cannot change how this reply is applied.
                        parseData(result, isAppend);
                    }

                    @Override
                    public void onNetFailure(Exception e) {
                        // A failed pull-up must not skip a page on the next attempt.
                        if (isAppend) {
                            ReleaseOneFragment.this.page--;
                        }
                    }
                });
    }

    private void parseData(String result, boolean isAppend) {

        try {
            JSONObject root = new JSONObject(result);

            // Only -997 and 0 get special handling; any other code shows the server's message and
            // leaves the list unchanged.
            int code = root.getInt("code");
            // On -997 the cookie is refreshed and the list restarts from page 1 as a replace,
            // whatever kind of request produced this reply.
            if (code==-997){
                CookieUtils.RefreshCookie(activity);
                page = 1;
                getData(1, false);
                return;
            }else if (code!=0){
                Toast.makeText(activity, root.getString("message"), Toast.LENGTH_SHORT).show();
                return;
            }

            JSONObject data = root.getJSONObject("data");
            // Stays null when dataList is absent or JSON null, and that null is what reaches the
            // adapter.
            ArrayList<Identify> list = null;
            if (!data.isNull("dataList")) {
                JSONArray dataArray = data.getJSONArray("dataList");
                list = new ArrayList<>();
                for (int i = 0; i < dataArray.length(); i++) {
                    Identify bean1 = new Identify();
                    JSONObject obj1 = dataArray.getJSONObject(i);
                    // Required fields are read with getLong, getString and getInt, so one item
                    // missing any of them throws, drops the whole page and ends in the catch
                    // below.
                    bean1.setCreateTime(obj1.getLong("createTime"));
                    bean1.setTitle(obj1.getString("title"));
                    bean1.setUpdateTime(obj1.getLong("updateTime"));
                    bean1.setNickName(obj1.getString("nickName"));
                    // Optional fields fall back to defaults: an empty description, and "0" for
                    // identifyTimes.
                    if (!obj1.isNull("descript")) {
                        bean1.setDescript(obj1.getString("descript"));
                    } else {
                        bean1.setDescript("");
                    }
                    bean1.setIdentifyId(obj1.getString("identifyId"));
                    bean1.setUserId(obj1.getString("userId"));
                    bean1.setIsParts(obj1.getInt("isParts"));
                    if (!obj1.isNull("identifyTimes")) {
                        bean1.setIdentifyTimes(obj1.getString("identifyTimes"));
                    }else {
                        bean1.setIdentifyTimes("0");
                    }

                    // An empty imgs array leaves the thumbnail URL unset.
                    JSONArray dataArray1 = obj1.getJSONArray("imgs");
                    for (int k = 0; k < dataArray1.length(); k++) {
                        JSONObject obj2 = dataArray1.getJSONObject(0);
                        bean1.setThumbUrl(obj2.getString("oriUrl"));
                    }
                    list.add(bean1);

                }
            }
            // A pull-down (isAppend false) replaces the list; a pull-up adds after the existing
            // rows.
            if (!isAppend) {
                adapter.updatelist(list);
            } else {
                adapter.append(list);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            Logger.e(TAG, e.toString());
            // Any parse failure, including a malformed reply, shows "暂无数据" and leaves the adapter
            // as it was.
            Toast.makeText(activity,"暂无数据", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter index is one less than the list position, so list position 1 opens adapter
        // item 0.
        String identid = adapter.getItem(position - 1).getIdentifyId();
        Intent intent = new Intent(activity, DetailsAssementForWebActivity.class);
        intent.putExtra("identifyId", identid);
        intent.putExtra("type","ing");     //进行中
        Logger.e(TAG, identid);
        startActivity(intent);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, final long id) {
        // The id is read now and captured, so the confirm handler deletes the item that was
        // pressed.
        final String identid = adapter.getItem(position - 1).getIdentifyId();

        new AlertDialog(activity).builder()
                .setTitle("")
                .setMsg("是否确认删除？")
                .setPositiveButton("确认",new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        DeleteAssessments(identid);
                    }
                })
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {

                    }
                }).show();
        // Returning true consumes the long press, so onItemClick is not also fired for it.
        return true;
    }

    /**
     * Sends only identifyId, with no paging; the reply goes to the one-argument parseData rather
     * than the list parser, and a failed request does nothing.
     */
    private void DeleteAssessments(String identider) {
        String[] keys = new String[]{"identifyId"};
        String[] values = new String[]{identider};

        NetUtils2.getInstance()
                .setKeys(keys)
                .setValues(values)
                .getHttp(getActivity(), "identify/delRequest?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String result) {
                        parseData(result);
                    }

                    @Override
                    public void onNetFailure(Exception e) {

                    }
                });
    }

    /**
     * Handles the delete reply: the server message is shown for every code, and only code 0
     * reloads page 1 so the deleted row disappears.
     */
    private void parseData(String result) {
        try {
            JSONObject root = new JSONObject(result);
            int code = root.getInt("code");
            Toast.makeText(activity, root.getString("message"), Toast.LENGTH_SHORT).show();
            if (code != 0)
                return;
            // Reloading as a replace leaves only page 1 in the list.
            getData(1, false);

        } catch (JSONException e) {
            e.printStackTrace();
            Logger.e(TAG, e.toString());
        }
    }

}
