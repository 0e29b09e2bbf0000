/*
 * Lists the user's identify requests fetched with status "1", the finished set matching the "end"
 * extra, in a pull-to-refresh list of 20 rows per page. Pull-down reloads page 1 and replaces the
 * rows, and pull-up fetches the following page and appends it. A failed pull-up winds the shared
 * page counter back. A tap opens DetailsAssementForWebActivity with the item's identifyId, and a
 * long press confirms, sends "identify/delRequest?", and on success reloads page 1. The adapter is
 * created once per fragment instance, and onResume depends on onCreateView having run.
 */
package com.ralreto.jh.fragment;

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

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zhangphil.iosdialog.widget.AlertDialog;

public class ReleaseTwoFragment extends BaseFragmentSupportV4 implements PullToRefreshBase.OnRefreshListener2<ListView>, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    /**
     * Set in onAttach and used to build the adapter and to show toasts and dialogs; null before
     * attach.
     */
    private Activity activity;
    private View view;
    private PullToRefreshListView lv_assessment;
    private ReleaseAdapter adapter;
    /**
     * Page counter starting at 1, shared by the pull callbacks, the failure callback and the -997
     * retry.
     */
    private int page = 1;
    private boolean isAppend = false;
    private String TAG = "ReleaseTwoFragment";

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
        // An empty adapter on resume starts the refreshing state, which covers both the first show
        // and an earlier empty result.
        if (adapter.getCount() == 0) {
            lv_assessment.setRefreshing();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_public, null);
        initView();
        return view;
    }

    private void initView() {
        // Kept across onCreateView calls, so a rebuilt view shows the rows already loaded.
        if (adapter == null){
            adapter = new ReleaseAdapter(activity);
        }
        lv_assessment= (PullToRefreshListView) view.findViewById(R.id.lv_public);
        lv_assessment.getRefreshableView().setAdapter(adapter);
        // Enables both pull directions, which are routed to the two callbacks below.
        lv_assessment.setMode(PullToRefreshBase.Mode.BOTH);
        lv_assessment.getRefreshableView().setSelection(0);
        lv_assessment.setOnRefreshListener(this);
        lv_assessment.getRefreshableView().setOnItemClickListener(this);
        lv_assessment.getRefreshableView().setOnItemLongClickListener(this);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // A pull-down always restarts paging, for example from page 4 back to 1.
        page = 1;
        isAppend = false;
        getData(page,isAppend);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        page ++;
        isAppend = true;
        getData(page,isAppend);
    }

    private void getData(int page, final boolean isAppend){
        String pagenow=page+"";
        String []keys=new String[]{"status","pageNow","pageSize"};
        // Paired with keys by index, giving for example status=1, pageNow=2, pageSize=20.
        String []values=new String[]{"1",pagenow,"20"};

        NetUtils2.getInstance()
                .setPtrAutionList(lv_assessment)
                .setKeys(keys)
                .setValues(values)
                .getHttp(getActivity(), "identify/getMyRequest?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String result) {
                        // Uses the isAppend captured when the request was built rather than the
                        // field.
                        parseData(result,isAppend);
                    }

                    @Override
                    public void onNetFailure(Exception e) {
                        // Example: a pull-up for page 5 that fails sets page back to 4, so the
                        // next pull-up asks for page 5 again.
                        if (isAppend) {
                            ReleaseTwoFragment.this.page--;
                        }
                    }
                });
    }

    private void parseData(String result,boolean isAppend ){

        try {
            JSONObject root = new JSONObject(result);

            int code = root.getInt("code");
            // Reply code -997 triggers a cookie refresh and a fresh page-1 load that replaces the
            // list, even if this reply answered a pull-up.
            if (code==-997){
                CookieUtils.RefreshCookie(activity);
                page = 1;
                getData(1,false);
                return;
            }else if (code!=0){
                // Any other nonzero code only shows the server message; the adapter keeps its
                // rows.
                Toast.makeText(activity, root.getString("message"), Toast.LENGTH_SHORT).show();
                return;
            }

            JSONObject data=root.getJSONObject("data");
            // dataList is required here: a missing or null value throws and is handled by the
            // catch, so no rows change.
            JSONArray dataArray=data.getJSONArray("dataList");
            // An empty dataList yields an empty list, which is still passed to the adapter.
            ArrayList<Identify> list=new ArrayList<Identify>();
            for(int i=0;i<dataArray.length();i++){
                Identify bean1=new Identify();
                JSONObject obj1=dataArray.getJSONObject(i);
                // A missing required field aborts the whole page through the JSONException path.
                bean1.setCreateTime(obj1.getLong("createTime"));
                bean1.setTitle(obj1.getString("title"));
                bean1.setUpdateTime(obj1.getLong("updateTime"));
                bean1.setNickName(obj1.getString("nickName"));
                // A null or absent descript becomes "", and a null or absent identifyTimes becomes
                // "0".
                if (!obj1.isNull("descript")){
                    bean1.setDescript(obj1.getString("descript"));
                }else {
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

                // imgs must be present; an empty array leaves the thumbnail unset.
                JSONArray dataArray1=obj1.getJSONArray("imgs");
                for (int k = 0;k<dataArray1.length();k++){
                    JSONObject obj2=dataArray1.getJSONObject(0);
                    bean1.setThumbUrl(obj2.getString("oriUrl"));
                }

                list.add(bean1);

            }
            // Replaces on pull-down and appends on pull-up.
            if (!isAppend){
                adapter.updatelist(list);
            }
            else{
                adapter.append(list);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            Logger.e(TAG, e.toString());
            // "暂无数据" is shown for every parse failure, malformed JSON included.
            Toast.makeText(activity,"暂无数据", Toast.LENGTH_SHORT).show();
        }
    }



    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // List position 1 maps to adapter item 0 because of the one-row offset.
        String identid=adapter.getItem(position-1).getIdentifyId();
        Intent intent=new Intent(activity, DetailsAssementForWebActivity.class);
        intent.putExtra("identifyId", identid);
        intent.putExtra("type","end");     //已完结
        Logger.e(TAG,identid );
        startActivity(intent);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view,
                                   int position, final long id) {
        // identifyId is read now and captured for the confirm button's handler.
        final String identid=adapter.getItem(position-1).getIdentifyId();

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
        // true consumes the long press, so no click follows it.
        return true;
    }

    /**
     * Delete request keyed only by identifyId; its reply goes to parseData(String), and a network
     * failure is not reported.
     */
    private void DeleteAssessments(String identider){
        String []keys=new String[]{"identifyId"};
        String []values=new String[]{identider};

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
     * Delete reply: the message toast appears for every code, and only code 0 reloads page 1,
     * replacing the list.
     */
    private void parseData(String result){
        try {
            JSONObject root = new JSONObject(result);
            int code=root.getInt("code");
            Toast.makeText(activity, root.getString("message"), Toast.LENGTH_SHORT).show();
            if (code!=0)
                return;
            getData(1,false);

        } catch (JSONException e) {
            e.printStackTrace();
            Logger.e(TAG, e.toString());
        }
    }

}
