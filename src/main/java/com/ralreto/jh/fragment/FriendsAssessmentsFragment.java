/*
 * Lets the user browse friend appraisers by category and pick some of them for the host appraisal
 * activity. Creating the view first fetches a category dictionary. That dictionary yields a title
 * strip, one ViewPager page per title and the codes used to filter. Selecting a title or page
 * rebuilds the list adapter on that page and starts a refresh. Each refresh requests ten
 * appraisers for the current category, replacing the list on pull-down and appending the next page
 * on pull-up. The host's confirm button joins the chosen user ids into the activity result and
 * finishes the host.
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
import android.widget.ImageView;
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
import com.ralreto.jh.utils.CookieUtils;
import com.ralreto.jh.utils.Logger;
import com.ralreto.jh.utils.NetUtils2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FriendsAssessmentsFragment extends BaseFragmentSupportV4 implements PullToRefreshBase.OnRefreshListener2<ListView>, AdapterView.OnItemClickListener {
    private String TAG = FriendsAssessmentsFragment.class.getSimpleName();

    /**
     * Category titles shown in the strip; index 0 is a fixed entry that maps to no category code,
     * so this list holds one more element than dictCode.
     */
    private List<String> mDatas;
    /**
     * Category codes in server order; page n (n ≥ 1) filters by dictCode.get(n - 1).
     */
    private List<Integer> dictCode;
    private ViewPager viewPager;
    private RecyclerView mRecyclerView;
    private TitlerAdapter mListAdapter;
    private MyViewPagerAdapter adapter;
    /**
     * One inflated page layout per title; the same list instance is kept across view creations,
     * emptied by GetTitler and refilled by parseData.
     */
    private ArrayList<View> pageViews = new ArrayList<>();
    /**
     * Icon URL per category, parallel to dictCode, handed to every list adapter setAll builds.
     */
    private ArrayList<String> view_icon;

    private PullToRefreshListView lv_assessment_all;
    private View view;

    private View all_view;

    /**
     * List adapter for the current page; null until the categories arrive, then replaced by setAll
     * on every page change.
     */
    private AssessmentAdapter cAdapter;
    private ArrayList<AssessMent> list;

    private AppraisalActivity activity;
    private ImageView return_assessment;
    /**
     * Paging state for the refresh callbacks: pull-down resets to page 1 and replaces, pull-up
     * advances one page and appends.
     */
    private boolean isAppend = false;
    private int page = 1;
    /**
     * Comma-joined selected user ids and how many were joined, both rebuilt on every confirm
     * click.
     */
    private String USERID = "";
    private int count = 0;
    /**
     * Selection mode from the host; onItemClick opens profiles only when it equals "normal", so it
     * must be non-null by the time a row is tapped.
     */
    private String type;

    /**
     * No-argument form used when the framework recreates the fragment; activity and type are then
     * filled in onCreateView.
     */
    public FriendsAssessmentsFragment() {
    }

    public FriendsAssessmentsFragment(String type, AppraisalActivity activity) {
        super();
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
        view = inflater.inflate(R.layout.activity_friends_assessments, null);
        // GetTitler runs first so the title adapter built in initView wraps the new mDatas
        // instance; the fetch result in turn relies on the views initView looks up.
        GetTitler();
        initView();
        return view;
    }

    /**
     * Recreates the title, code and icon lists and empties the pages on each view creation before
     * fetching the categories.
     */
    private void GetTitler() {
        mDatas = new ArrayList<>();
        dictCode = new ArrayList<>();
        view_icon = new ArrayList<>();
        pageViews.clear();

        // Fetches the category dictionary; a failure is ignored, leaving the strip and pager
        // empty.
        NetUtils2.getInstance().getHttp(getActivity(), "uom/getDict?").setOnNetListener(new NetUtils2.OnNetListener() {
            @Override
            public void onNetSuccess(String response) {
                parseData(response);
            }

            @Override
            public void onNetFailure(Exception e) {

            }
        });

    }

    /**
     * Fills titles, codes and icons from the dictionary, then builds one page per title and shows
     * page 0 with its list. For three categories it yields four titles and four pages, and page 2
     * filters by the second code.
     */
    private void parseData(String response) {
        try {
            JSONObject object = new JSONObject(response);
            JSONArray array = object.getJSONArray("data");
            mDatas.add("所有");
            for (int i = 0; i < array.length(); i++) {
                JSONObject dict = array.getJSONObject(i);
                mDatas.add(dict.getString("dictName"));
                dictCode.add(dict.getInt("dictCode"));

                // getJSONObject throws on an entry without an icon object, which jumps to the
                // catch before any page is built.
                JSONObject icon = dict.getJSONObject("icon");
                view_icon.add(icon.getString("oriUrl"));
            }
            if (!object.isNull("data")) {
                for (int i = 0; i < mDatas.size(); i++) {
                    all_view = LayoutInflater.from(activity).inflate(R.layout.fragment_all, null);
                    pageViews.add(all_view);
                }
                // The pager adapter is kept across view creations; it wraps the same pageViews
                // list that GetTitler emptied and this loop refilled.
                if (adapter == null) {
                    adapter = new MyViewPagerAdapter(pageViews);
                }
                viewPager.setAdapter(adapter);
                viewPager.setCurrentItem(0);
                mRecyclerView.setAdapter(mListAdapter);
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
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        viewPager.setOnPageChangeListener(new ViewPagerSlideChangeListener());

        mListAdapter.setOnItemClickListener(new TitlerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Highlights the clicked title and switches page; moving to a different page fires
                // onPageSelected, which reloads the list.
                mListAdapter.upData(position);
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        activity.sure_appraisal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restarts the join on every click so ids from earlier clicks are not carried
                // over.
                USERID = "";
                count = 0;
                // Walks every row; with no adapter yet the loop is skipped and an empty id string
                // becomes the result.
                for(int i =0;cAdapter != null && i<cAdapter.getCount();i++){
                    if(cAdapter.getIsSelected().get(i)){
                        String s = cAdapter.getItem(i).getUid();
                        Logger.e(TAG,count + "");
                        // count is the number already joined, so a tenth selected row shows the
                        // limit toast and returns without setting a result or finishing.
                        if(count > 8){
                            Toast.makeText(activity, "最多选择九位", Toast.LENGTH_SHORT).show();
                            return ;
                        }
                        // The comma goes before every id but the first: selected rows with uids a
                        // and c give "a,c".
                        if(count > 0) {
                            USERID = USERID + "," + s;
                        }else {
                            USERID = s;
                        }
                        count++;
                    }
                }
                Intent intent = new Intent();
                intent.putExtra("userId",USERID);
                // Result code 1007 with the ids under "userId" becomes the host's result for
                // whoever started it.
                activity.setResult(1007,intent);
                activity.finish();
            }
        });
    }

    /**
     * Binds a fresh adapter to the list inside the current page and starts a refresh; called once
     * the categories load and again on every page change.
     */
    private void setAll() {
        cAdapter = new AssessmentAdapter(activity, dictCode, type, view_icon);
        lv_assessment_all = (PullToRefreshListView) pageViews.get(viewPager.getCurrentItem()).findViewById(R.id.lv_college);

        lv_assessment_all.getRefreshableView().setAdapter(cAdapter);
        // Both directions are enabled: pull-down reloads page 1 and pull-up loads the next page.
        lv_assessment_all.setMode(PullToRefreshBase.Mode.BOTH);
        lv_assessment_all.getRefreshableView().setSelection(0);

        lv_assessment_all.setOnRefreshListener(this);
        lv_assessment_all.getRefreshableView().setOnItemClickListener(this);
        // Entering the refreshing state fires the pull-down callback registered above, which loads
        // page 1 for this page's category.
        lv_assessment_all.setRefreshing();
    }

    /**
     * Requests page p of friend appraisers, ten per page, filtered by the current page's category.
     */
    private void getData(int p, final boolean isAppend) {
        // This local shadows the type field, so the filter starts empty rather than from the
        // selection mode.
        String type = "";

        // Page 0 sends an empty filter; page n sends the code at n - 1, so page 1 sends
        // dictCode.get(0).
        if (viewPager.getCurrentItem() == 0) {
            type = "";
        } else {
            type = type + String.valueOf(dictCode.get(viewPager.getCurrentItem() - 1));
        }
        String pageNow = p + "";
        String[] keys = new String[]{
                "type", "pageSize", "pageNow",
        };
        String[] values = new String[]{
                type, "10", pageNow
        };
        // The current list goes to the request helper along with keys and values, which pair up by
        // index.
        NetUtils2.getInstance().setKeys(keys).setPtrAutionList(lv_assessment_all)
                .setValues(values).getHttp(getActivity(), "uom/getFriendAppraisers?").setOnNetListener(new NetUtils2.OnNetListener() {
            @Override
            public void onNetSuccess(String response) {
              parseData(response,isAppend);
            }

            @Override
            public void onNetFailure(Exception e) {

            }
        });
    }

        /**
         * Turns one page of the response into AssessMent rows and hands them to the current
         * adapter, replacing or appending according to isAppend.
         */
        private void parseData(String response, boolean isAppend) {
            try {
                JSONObject jObj= new JSONObject(response);
                int code = jObj.getInt("code");
                // Code -997 refreshes the cookie and reloads from page 1, replacing the list even
                // when this was an append request.
                if (code == -997) {
                    CookieUtils.RefreshCookie(activity);
                    getData(1,false);
                    return;
                } else if (code != 0) {
                    Toast.makeText(activity, jObj.getString("message"), Toast.LENGTH_SHORT).show();
                    return;
                }

                JSONObject j =jObj.getJSONObject("data");
                JSONArray j1 =j.getJSONArray("dataList");
                list = new ArrayList<AssessMent>();
                for (int i = 0; i < j1.length(); i++) {
                    JSONObject j2 =j1.getJSONObject(i);
                    AssessMent assessMent = new AssessMent();
                    // nickName is required; the optional fields below are set only when present
                    // and non-null, and are otherwise left unset.
                    assessMent.setName(j2.getString("nickName"));

                    if(!j2.isNull("avatar")) {
                        assessMent.setHeadImage(j2.getJSONObject("avatar").getString("oriUrl"));
                    }

                    if(! j2.isNull("type")) {
                         assessMent.setType(j2.getInt("type"));
                    }

                    if(! j2.isNull("appraiserId")) {
                        assessMent.setAppraiserId(j2.getString("appraiserId"));
                    }
                    if(! j2.isNull("identifyTimes")) {
                        assessMent.setIdentifyTimes(j2.getInt("identifyTimes"));
                    }
                    if(! j2.isNull("hasAppraisers")) {
                        assessMent.setHasAppraisers(j2.getString("hasAppraisers"));
                    }
                    if(! j2.isNull("userId")) {
                        assessMent.setUid(j2.getString("userId"));
                    }
                    list.add(assessMent);
                }

                if (!isAppend) {
                    cAdapter.updatelist(list);
                } else {
                    cAdapter.append(list);
                }
            }catch (JSONException e){
                e.printStackTrace();
                Logger.e(TAG,e.toString());
            }
        }



    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        page = 1;
        isAppend = false;
        getData(page, isAppend);
    }

    /**
     * Pull-up requests the next page and appends it; page is only reset by a pull-down.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        page ++;
        isAppend = true;
        getData(page, isAppend);
    }

    /**
     * Only in normal mode, opens the profile of the tapped appraiser, passing the user id as
     * "username".
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(type.equals("normal")){
            // The list position is one ahead of the adapter index, so position 1 reads item 0.
            String s = cAdapter.getItem(position - 1).getUid();
            Intent intent = new Intent(activity, UserProfileActivity.class);
            intent.putExtra("username",s);
            startActivity(intent);
        }
    }

    /**
     * Keeps the title strip and list in step with swipes: each page selection highlights the
     * matching title and rebuilds the list through setAll.
     */
    private class ViewPagerSlideChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageSelected(int position) {
            mListAdapter.upData(viewPager.getCurrentItem());
            setAll();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }
    }
}
