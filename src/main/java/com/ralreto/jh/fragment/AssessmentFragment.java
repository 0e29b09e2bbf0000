/*
 * Lets the user browse appraisers by category in a swipeable pager and return up to nine selected
 * user ids through the host AppraisalActivity. onCreateView resolves the host and mode, GetTitler
 * requests the category dictionary, and initView wires the title strip, the pager and the confirm
 * button. When the dictionary arrives, parseData(String) builds titles and pages and calls setAll,
 * which binds a new AssessmentAdapter to the current page's list and starts a refresh. Pull
 * callbacks lead to getData, and parseData(String, boolean) turns its response into rows.
 */
package com.ralreto.jh.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.hyphenate.chatuidemo.ui.UserProfileActivity;
import com.ralreto.jh.R;
import com.ralreto.jh.activity.AppraisalActivity;
import com.ralreto.jh.adapter.AssessmentAdapter;
import com.ralreto.jh.adapter.MyViewPagerAdapter;
import com.ralreto.jh.adapter.TitlerAdapter;
import com.ralreto.jh.bean.AssessMent;
import com.ralreto.jh.network.service.UrlHelper;
import com.ralreto.jh.utils.CookieUtils;
import com.ralreto.jh.utils.Logger;
import com.ralreto.jh.utils.NetUtils2;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AssessmentFragment extends BaseFragmentSupportV4 implements PullToRefreshBase.OnRefreshListener2<ListView>,
        AdapterView.OnItemClickListener {
    private String TAG = "AssessmentFragment";
    /**
     * One inflated fragment_all view per title; index i is both the pager position and mDatas
     * index i.
     */
    private ArrayList<View> pageViews = new ArrayList<>();
    private View view, all_view;
    /**
     * mDatas starts with the all entry, so it is one longer than dictCode and view_icon, and title
     * i maps to dictCode index i - 1.
     */
    private List<String> mDatas;
    private List<Integer> dictCode;
    private PullToRefreshListView lv_assessment_all;
    private ArrayList<AssessMent> list;
    private AssessmentAdapter cAdapter;
    private MyViewPagerAdapter adapter;
    private TitlerAdapter mListAdapter;
    private RecyclerView mRecyclerView;
    private ViewPager viewPager;
    private boolean isAppend = false;
    private int page = 1;
    private String USERID = "";
    private int count = 0;
    /**
     * Only the value "normal" makes a row tap open the user profile.
     */
    private String type;//模式
    private AppraisalActivity activity;
    private ArrayList<String> view_icon;

    public AssessmentFragment() {
    }

    /**
     * Lets the host pass the mode and itself. The no-argument constructor leaves both null for
     * onCreateView to fill.
     */
    public AssessmentFragment(String type, AppraisalActivity activity) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A fragment the framework made again (rotation) has no activity or type; both
        // come from the host.
        if (activity == null) {
            activity = (AppraisalActivity) getActivity();
            type = activity.TYPE;
        }
        view = inflater.inflate(R.layout.activity_assessment, null);
        // GetTitler must run first because it creates mDatas, and initView hands that list to
        // TitlerAdapter, which would otherwise receive null.
        GetTitler();
        initView();
        return view;
    }

    private void GetTitler() {
        mDatas = new ArrayList<>();
        dictCode = new ArrayList<>();
        view_icon = new ArrayList<>();
        pageViews.clear();
        // A single empty key/value pair is sent; the params and url built next are only logged.
        String[] keys = {""};
        String[] values = {""};
        RequestParams params = UrlHelper.generateParams(keys, values);
        String url = UrlHelper.generateUrl("uom/getDict?");
        Logger.e(TAG, "params:" + params);
        Logger.e(TAG, "url:" + url);
        // Nothing is done on failure, so the pager and title strip stay empty.
        NetUtils2.getInstance().setKeys(keys).setValues(values).getHttp(getActivity(), "uom/getDict?").setOnNetListener(new NetUtils2.OnNetListener() {
            @Override
            public void onNetSuccess(String data) {
                parseData(data);
            }

            @Override
            public void onNetFailure(Exception e) {

            }
        });
    }

    private void parseData(String data) {

        try {
            JSONObject object = new JSONObject(data);
            // A missing data array, or an entry without dictName, dictCode or an icon with oriUrl,
            // throws JSONException. The catch then ends the parse with the lists partly filled,
            // and setAll is never called.
            JSONArray jsonArray = object.getJSONArray("data");
            // With three categories this yields four titles and four pages, the first one
            // unfiltered.
            mDatas.add("所有");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                mDatas.add(jsonObject.getString("dictName"));
                dictCode.add(jsonObject.getInt("dictCode"));
                JSONObject jsonObject1 = jsonObject.getJSONObject("icon");
                view_icon.add(jsonObject1.getString("oriUrl"));
            }
            if (!object.isNull("data")) {
                for (int i = 0; i < mDatas.size(); i++) {
                    all_view = LayoutInflater.from(activity).inflate(R.layout.fragment_all, null);
                    pageViews.add(all_view);
                }
                // Built once per fragment instance; the pager receives it again on every parse.
                if (adapter == null) {
                    adapter = new MyViewPagerAdapter(pageViews);
                }
                viewPager.setAdapter(adapter);
                viewPager.setCurrentItem(0);

                mRecyclerView.setAdapter(mListAdapter);
                //数据加载完成后加载
                setAll();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    private void initView() {

        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        mListAdapter = new TitlerAdapter(activity, mDatas);
        viewPager = (ViewPager) view.findViewById(R.id.fragment_assessment);

        //设置布局管理器
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));

        //设置item增加、移除动画
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        viewPager.setOnPageChangeListener(new ViewPagerSlideChangeListener());

        mListAdapter.setOnItemClickListener(new TitlerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Highlights the tapped title and moves the pager, whose page listener then
                // rebuilds the list through setAll.
                mListAdapter.upData(position);
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        //点击确定时间获取选中的数据id
        activity.sure_appraisal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset on every tap so a repeated confirm starts from an empty selection.
                USERID = "";
                count = 0;
                // Only the current cAdapter is read, and setAll replaces it on every page change.
                // With no adapter yet, the loop is skipped and an empty id string is returned.
                for (int i = 0; cAdapter != null && i < cAdapter.getCount(); i++) {
                    if (cAdapter.getIsSelected().get(i)) {
                        String uid = cAdapter.getItem(i).getUid();
                        // count holds the ids already taken, so the tenth selected row finds count
                        // 9, shows the toast and returns without finishing. Nine is the most that
                        // gets through.
                        if (count > 8) {
                            Toast.makeText(activity, "最多选择九位", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Ids are joined with commas; three picks a, b and c give "a,b,c".
                        if (count > 0) {
                            USERID = USERID + "," + uid;
                        } else {
                            USERID = uid;
                        }
                        count++;
                    }
                }
                Intent intent = new Intent();
                intent.putExtra("userId", USERID);
                // Result code 1007 carries the joined ids back to the activity that started
                // AppraisalActivity.
                activity.setResult(1007, intent);
                activity.finish();
            }
        });
    }


    private void setAll() {
        // A new adapter is built on each call from the category codes, mode and icons, so rows
        // shown on the previous page are dropped.
        cAdapter = new AssessmentAdapter(activity, dictCode, type, view_icon);
        // Each page view has its own lv_college list. This field is repointed to the current
        // page's list, which getData then hands to NetUtils2.
        lv_assessment_all = (PullToRefreshListView) pageViews.get(viewPager.getCurrentItem()).findViewById(R.id.lv_college);
        //设置适配器
        lv_assessment_all.getRefreshableView().setAdapter(cAdapter);
        //支持上拉下拉
        lv_assessment_all.setMode(PullToRefreshBase.Mode.BOTH);
        //定位到第一项
        lv_assessment_all.getRefreshableView().setSelection(0);
        lv_assessment_all.getRefreshableView().setChoiceMode(ListView.CHOICE_MODE_SINGLE);


        //刷新监听
        lv_assessment_all.setOnRefreshListener(this);
        lv_assessment_all.getRefreshableView().setOnItemClickListener(this);
        // Puts the newly bound list into its refreshing state so that it loads its first page.
        lv_assessment_all.setRefreshing();
    }

    private class ViewPagerSlideChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Each page selection highlights the matching title and binds a fresh adapter and list
            // for that page.
            mListAdapter.upData(viewPager.getCurrentItem());
            setAll();
        }

    }

    private void getData(int i, final boolean isAppend) {
        // Page 0 sends an empty type, and page n sends dictCode at n - 1, so page 2 sends
        // dictCode.get(1). This local type hides the mode field.
        String type = viewPager.getCurrentItem() == 0 ? "" : "" + dictCode.get(viewPager.getCurrentItem() - 1);
        String pageText = i + "";
        String keys[] = {"type", "pageSize", "pageNow"};
        String values[] = {type, 10 + "", pageText};
        NetUtils2 instance = NetUtils2.getInstance();
        // The shared NetUtils2 instance is configured step by step, with the listener attached
        // before getHttp is called.
        instance.setPtrAutionList(lv_assessment_all);
        instance.setKeys(keys);
        instance.setValues(values);
        instance.setOnNetListener(new NetUtils2.OnNetListener() {
            @Override
            public void onNetSuccess(String data) {
                parseData(data, isAppend);
            }

            @Override
            public void onNetFailure(Exception e) {
            }
        });
        instance.getHttp(getActivity(), "uom/getAppraisers?");
    }

    private void parseData(String data, boolean isAppend) {
        try {
            JSONObject object = new JSONObject(data);
            int code = object.getInt("code");
            // The retry always reloads page 1 and replaces the rows, whatever isAppend was.
            if (code == -997) {   //需要重新登录
                CookieUtils.RefreshCookie(activity);
                getData(1, false);
                return;
            } else if (code != 0) {
                // Any other non-zero code shows the server's message and leaves the rows
                // unchanged.
                Toast.makeText(activity, object.getString("message"), Toast.LENGTH_SHORT).show();
                return;
            }
            JSONObject data1 = object.getJSONObject("data");
            JSONArray jsonArray = data1.getJSONArray("dataList");
            list = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                AssessMent assessment = new AssessMent();
                // nickName is required, and a missing one throws. The other fields are read only
                // when present and not null; otherwise AssessMent keeps its defaults.
                assessment.setName(jsonObject.getString("nickName"));
                if (!jsonObject.isNull("avatar")) {
                    JSONObject jsonObject1 = jsonObject.getJSONObject("avatar");
                    assessment.setHeadImage(jsonObject1.getString("oriUrl"));
                }
                if (!jsonObject.isNull("type")) {
                    assessment.setType(jsonObject.getInt("type"));
                }
                if (!jsonObject.isNull("appraiserId")) {
                    assessment.setAppraiserId(jsonObject.getString("appraiserId"));
                }
                if (!jsonObject.isNull("identifyTimes")) {
                    assessment.setIdentifyTimes(jsonObject.getInt("identifyTimes"));
                }
                if (!jsonObject.isNull("hasAppraisers")) {
                    assessment.setHasAppraisers(jsonObject.getString("hasAppraisers"));
                }
                if (!jsonObject.isNull("userId")) {
                    assessment.setUid(jsonObject.getString("userId"));
                }
                list.add(assessment);
            }

            if (!isAppend) {
                cAdapter.updatelist(list);
            } else {
                cAdapter.append(list);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.e(TAG, e.toString());
        }
    }

    /**
     * Pull-down restarts at page 1 in replace mode, and pull-up asks for the following page in
     * append mode.
     */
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

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position counts the pull-to-refresh header in the ListView, so subtracting 1 gives the
        // adapter row. The row's uid is sent as the username extra.
        if (type.equals("normal")) {
            String uid = cAdapter.getItem(position - 1).getUid();
            Intent intent = new Intent(activity, UserProfileActivity.class);
            intent.putExtra("username", uid);
            startActivity(intent);
        }
    }
}
