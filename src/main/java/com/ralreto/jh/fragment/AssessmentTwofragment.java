/*
 * Shows the user's paged list of identify records in a pull-to-refresh list, plus three chained
 * selector popups filled from category JSON cached in local files. Pull-down and pull-up both call
 * getData, whose network callback hands the response to parseData, which either replaces or
 * appends adapter rows; the shared page counter moves forward before a pull-up request and steps
 * back if that request fails. The selectors form a cascade: a pick in the first popup stores its
 * index and loads the second level from cache (or fetches it, caches it and retries), and a pick
 * in the second stores its index and loads the third. A response code of -997 refreshes the cookie
 * and repeats the request.
 */
package com.ralreto.jh.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralreto.jh.R;
import com.ralreto.jh.activity.DetailsAssementForWebActivity;
import com.ralreto.jh.adapter.AbstractSpinerAdapter;
import com.ralreto.jh.adapter.AssessmentRecordAdapter;
import com.ralreto.jh.bean.Category;
import com.ralreto.jh.bean.Identify;
import com.ralreto.jh.utils.CookieUtils;
import com.ralreto.jh.utils.FileUtil;
import com.ralreto.jh.utils.Logger;
import com.ralreto.jh.utils.NetUtils2;
import com.ralreto.jh.widget.SpinerPopWindow;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as its own refresh, row-click and view-click listener; initView wires all three to this
 * instance.
 */
public class AssessmentTwofragment extends BaseFragmentSupportV4 implements PullToRefreshBase.OnRefreshListener2<ListView>, AdapterView.OnItemClickListener, View.OnClickListener {
    private View view;
    private Activity activity;
    private String TAG = "AssessmentTwofragment";
    private PullToRefreshListView lv_record;
    private AssessmentRecordAdapter adapter;
    /**
     * 1-based number of the last requested page: reset to 1 on pull-down, raised by one on
     * pull-up.
     */
    private int page = 1;
    private boolean isAppend = false;

    private RelativeLayout first_category, second_category, third_category;
    private LinearLayout choose_assessment;
    private TextView first_value, second_value, third_value;
    private SpinerPopWindow mSpinerPopWindow, mSpinerPopWindow2, mSpinerPopWindow3;
    /**
     * Names of first-level entries, filled by getCategory and shown in the first popup; a position
     * in this list is used as the index into the cached dataList.
     */
    private ArrayList<String> mColleages;
    private ArrayList<String> mDepartments;
    /**
     * Position picked in the first popup, used as the dataList index for both the second and third
     * levels.
     */
    private int category_number;
    /**
     * Position picked in the second popup, used as the child index for the third level.
     */
    private int category_number2;
    /**
     * One-item placeholder list given to the lower popups until their parent level has a
     * selection.
     */
    private ArrayList<String> data_null;
    private ArrayList<String> mProfessions;

    /**
     * Keeps the host activity as the Context for popups, toasts and the file cache; it is set
     * before onCreateView, so initView can use it.
     */
    @Deprecated
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The adapter is created in initView, so it exists here; an automatic refresh starts only
        // while the list is empty, so returning to a filled list does not reload it.
        if (adapter.getCount() == 0) {
            lv_record.setRefreshing();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_assessment, null);
        initView();
        return view;
    }

    private void initView() {
        lv_record = (PullToRefreshListView) view.findViewById(R.id.lv_record);
        mColleages = new ArrayList<>();
        data_null = new ArrayList<>();
        data_null.add("");
        lv_record = (PullToRefreshListView) view.findViewById(R.id.lv_record);
        first_category = (RelativeLayout) view.findViewById(R.id.first_category);
        choose_assessment = (LinearLayout) view.findViewById(R.id.choose_assessment);
        first_value = (TextView) view.findViewById(R.id.first_value);
        second_category = (RelativeLayout) view.findViewById(R.id.second_category);
        second_value = (TextView) view.findViewById(R.id.second_value);
        third_category = (RelativeLayout) view.findViewById(R.id.third_category);
        third_value = (TextView) view.findViewById(R.id.third_value);
        // The filter bar is hidden, but its popups and category loading are still set up below.
        choose_assessment.setVisibility(View.GONE);

        // Fills mColleages from the cache right away; when the cache is empty it starts a fetch
        // instead, and the list is filled later by the network callback.
        getCategory();

        mSpinerPopWindow = new SpinerPopWindow(activity);
        mSpinerPopWindow.refreshData(mColleages, 0);

        mSpinerPopWindow2 = new SpinerPopWindow(activity);
        mSpinerPopWindow2.refreshData(data_null, 0);

        mSpinerPopWindow3 = new SpinerPopWindow(activity);
        mSpinerPopWindow3.refreshData(data_null, 0);

        mSpinerPopWindow.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
            @Override
            public void onItemClick(int pos) {
                setHero(pos);
                // If the chosen label equals this fixed string, the second popup is reset to the
                // placeholder; otherwise the position drives loading of the second level.
                if (first_value.getText().toString().equals("品类")) {
                    mSpinerPopWindow2.refreshData(data_null,0);
                } else {
                    category_number = pos;
                    setGrid(2);
                }
            }
        });

        // These empty listeners are replaced by getSecondCategory and getThirdCategory once their
        // level's data is loaded.
        mSpinerPopWindow2.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
            @Override
            public void onItemClick(int pos) {

            }
        });

        mSpinerPopWindow3.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
            @Override
            public void onItemClick(int pos) {
            }
        });


        // The adapter is reused if the view is recreated, so rows that are already loaded survive.
        if (adapter == null) {
            adapter = new AssessmentRecordAdapter(activity);
        }
        first_category.setOnClickListener(this);
        second_category.setOnClickListener(this);
        third_category.setOnClickListener(this);

        lv_record.getRefreshableView().setAdapter(adapter);
        // BOTH turns on both pull-down (reload) and pull-up (next page).
        lv_record.setMode(PullToRefreshBase.Mode.BOTH);
        lv_record.getRefreshableView().setSelection(0);

        lv_record.setOnRefreshListener(this);
        lv_record.getRefreshableView().setOnItemClickListener(this);
    }

    /**
     * Level 2 is read from category_second.txt, or fetched first when that file is empty; the
     * fetch callback writes the file and calls this again, so the second pass finds the cache.
     * Level 3 leaves its own cache check to getThirdCategory. Any other number does nothing.
     */
    private void setGrid(int number) {
        if (number==2) {
            if (TextUtils.isEmpty(FileUtil.readFileFromMemery("category_second.txt", activity))){
                getCategoryData(number);
            } else {
                getSecondCategory(category_number);
            }
        } else if (number==3){
            getThirdCategory();
        }
    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // A pull-down always restarts at page 1 and replaces the rows.
        page = 1;
        isAppend = false;
        getData(page, isAppend);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // page is advanced before the request is sent; onNetFailure steps it back on a pull-up.
        page++;
        isAppend = true;
        getData(page, isAppend);
    }

    /**
     * Sends the page number and a fixed page size of 20; isAppend is final so the anonymous
     * callback can pass it on to parseData.
     */
    private void getData(int pageNow, final boolean isAppend) {
        String pageNow_str = pageNow + "";
        String[] keys = {"pageNow", "pageSize"};
        String[] values = {pageNow_str, "20"};
        NetUtils2.getInstance().setKeys(keys).setPtrAutionList(lv_record)
                .setValues(values).getHttp(getActivity(), "identify/getMyInvite?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String data) {
                        parseData(data, isAppend);
                    }

                    @Override
                    public void onNetFailure(Exception e) {
                        // Only a failed pull-up is rolled back. For example, if page 3 fails, page
                        // returns to 2 and the next pull-up asks for 3 again.
                        if (isAppend) {
                            page--;
                        }
                    }
                });
    }


    /**
     * Checks the response code before it reads any rows, so an error response never changes the
     * adapter.
     */
    private void parseData(String data, boolean isAppend) {
        try {
            JSONObject obj = new JSONObject(data);
            int code = obj.getInt("code");
            // On -997 the cookie is refreshed and page 1 is reloaded in replace mode, whichever
            // page was asked for.
            if (code == -997) {
                CookieUtils.RefreshCookie(activity);
                getData(1, false);
                return;
            }else if (code != 0) {
                Toast.makeText(activity, obj.getString("message"), Toast.LENGTH_SHORT).show();
                return;
            }
            JSONObject jsonObject = obj.getJSONObject("data");
            // A null dataList is treated as the end of the data: a toast is shown and the adapter
            // is not touched.
            if (jsonObject.isNull("dataList")) {
                Toast.makeText(activity, "已无更多数据", Toast.LENGTH_SHORT).show();
                return;
            }
            JSONArray jsonArray = jsonObject.getJSONArray("dataList");
            ArrayList<Identify> list = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                Identify identify = new Identify();
                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                // Required fields are read with getX, which throws JSONException when a field is
                // missing and drops the whole page; optional fields are guarded with isNull.
                identify.setCreateTime(jsonObject1.getLong("createTime"));
                identify.setInviteUserId(jsonObject1.getString("inviteUserId"));
                identify.setNickName(jsonObject1.getString("nickName"));
                identify.setIsParts(jsonObject1.getInt("isParts"));
                if (!jsonObject1.isNull("categoryName")) {
                    identify.setCategoryName(jsonObject1.getString("categoryName"));
                }
                identify.setTitle(jsonObject1.getString("title"));
                identify.setUpdateTime(jsonObject1.getInt("updateTime"));
                if (!jsonObject1.isNull("descript")) {
                    identify.setDescript(jsonObject1.getString("descript"));
                }
                if (!jsonObject1.isNull("brandName")) {
                    identify.setBrandName(jsonObject1.getString("brandName"));
                }
                if (!jsonObject1.isNull("typeName")) {
                    identify.setTypeName(jsonObject1.getString("typeName"));
                }
                identify.setIdentifyId(jsonObject1.getString("identifyId"));
                // The thumbnail URL is taken from the oriUrl of the first image entry.
                if (!jsonObject1.isNull("imgs")) {
                    JSONArray jsonArray1 = jsonObject1.getJSONArray("imgs");
                    for (int j = 0; j < jsonArray1.length(); j++) {
                        identify.setThumbUrl(jsonArray1.getJSONObject(0).getString("oriUrl"));
                    }
                }
                list.add(identify);
            }
            // Replace mode swaps in the new page; append mode adds it after the existing rows.
            if (!isAppend) {
                adapter.updatelist(list);
            } else {
                adapter.append(list);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.e(TAG, e.toString());
        }

    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // List positions are one ahead of adapter positions; for example, position 1 maps to
        // adapter item 0.
        String identify_id = adapter.getItem(i - 1).getIdentifyId();
        Intent intent = new Intent(activity, DetailsAssementForWebActivity.class);
        intent.putExtra("identifyId", identify_id);
        startActivity(intent);
    }


    /**
     * 从缓存中获取品类信息
     */

    private void getCategory() {
        // Reads the cached first-level JSON. When it is empty, it fetches level 1, and the
        // callback writes this file and calls getCategory again.
        String cag = FileUtil.readFileFromMemery(".txt", activity);
        if (TextUtils.isEmpty(cag)){
            getCategoryData(1);
        } else {
            try {
                JSONObject jsonObject = new JSONObject(cag);
                JSONObject data = jsonObject.getJSONObject("data");
                JSONArray dataList = data.getJSONArray("dataList");
                for (int i = 0; i < dataList.length(); i++) {
                    // Only the name reaches mColleages; the Category object is not kept.
                    Category category = new Category();
                    JSONObject jo = dataList.getJSONObject(i);
                    category.setName(jo.getString("name"));
                    mColleages.add(jo.getString("name"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Logger.e(TAG, e.toString());
            }
        }
    }

    /**
     * @param number 1 为品类 2 为品牌 3 为型号
     */
    private void getCategoryData(final int number) {
        String[] keys = {"version"};
        String[] values = {""};
        NetUtils2.getInstance().setKeys(keys).setValues(values)
                .getHttp(getActivity(), "identify/getItemInfo?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String data) {
                        // The requested level number passes through, so the parser knows which
                        // cache file to write.
                        parseCategoryData(data, number);
                    }

                    @Override
                    public void onNetFailure(Exception e) {
                    }
                });
    }

    /**
     * @param number 1 为品类 2 为品牌 3 为型号
     */
    private void parseCategoryData(String data, int number) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            int code = jsonObject.getInt("code");
            // After the cookie is refreshed, the same level is requested again.
            if (code == -997) {
                CookieUtils.RefreshCookie(activity);
                getCategoryData(number);
                return;
            }
            if (code != 0) {
                Toast.makeText(activity, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                return;
            }
            // Every level stores the whole response in its own cache file, then goes back into its
            // loader, which now reads from that file.
            if (number == 1) {
                FileUtil.writeFileToMemery(".txt", data, activity);
                getCategory();
            } else if (number == 2) {
                FileUtil.writeFileToMemery("category_second.txt", data, activity);
                setGrid(2);
            } else if (number == 3) {
                FileUtil.writeFileToMemery("model.txt", data, activity);
                setGrid(3);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.e(TAG, e.toString());
        }
    }


    /**
     * Reads the cached second-level JSON and lists the names under
     * dataList[category_number].child. For example, picking position 2 in the first popup lists
     * the children of the third entry.
     */
    private void getSecondCategory(int category_number) {
        String contents = FileUtil.readFileFromMemery("category_second.txt", activity);
        try {
            JSONObject jsonObject = new JSONObject(contents);
            JSONObject data = jsonObject.getJSONObject("data");
            JSONArray dataList = data.getJSONArray("dataList");
            JSONObject jsonObject1 = dataList.getJSONObject(category_number);
            JSONArray jsonArray = jsonObject1.getJSONArray("child");
            // The list is rebuilt for each first-level pick, so older names do not stay in it.
            mDepartments = new ArrayList<>();
            mDepartments.clear();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                mDepartments.add(jsonObject2.getString("name"));
            }
            mSpinerPopWindow2.refreshData(mDepartments, 0);
            // The second popup's selection handler is installed only after its data has loaded.
            mSpinerPopWindow2.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
                @Override
                public void onItemClick(int pos) {
                    setHero2(pos);
                    // Same reset rule as the first popup: the fixed label string clears the third
                    // popup instead of loading it.
                    if (second_value.getText().toString().equals("品类品牌")) {
                        mSpinerPopWindow3.refreshData(data_null,0);
                    } else {
                        category_number2 = pos;
                        setGrid(3);
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.e(TAG, e.toString());
        }
    }

    /**
     * All three popups are anchored below the first label.
     */
    private void showSpinWindow() {
        Log.e("", "showSpinWindow");
        mSpinerPopWindow.showAsDropDown(first_value);
    }

    private void showSpinWindow2() {
        Log.e("", "showSpinWindow2");
        mSpinerPopWindow2.showAsDropDown(first_value);
    }

    private void showSpinWindow3() {
        Log.e("", "showSpinWindow3");
        mSpinerPopWindow3.showAsDropDown(first_value);
    }

    @Override
    public void onClick(View view) {
        // Each filter row opens its own popup.
        switch (view.getId()) {
            case R.id.first_category:
                showSpinWindow();
                break;
            case R.id.second_category:
                showSpinWindow2();
                break;
            case R.id.third_category:
                showSpinWindow3();
                break;
        }

    }

    /**
     * Copies the chosen first-level name into the first label, which the item listener then
     * checks.
     */
    private void setHero(int pos) {
        if (pos >= 0 && pos <= mColleages.size()) {
            String value = mColleages.get(pos);
            first_value.setText(value);
        }
    }

    private void setHero2(int pos) {
        if (pos >= 0 && pos <= mDepartments.size()) {
            String value = mDepartments.get(pos);
            second_value.setText(value);
        }
    }

    private void setHero3(int pos) {
        if (pos >= 0 && pos <= mProfessions.size()) {
            String value = mProfessions.get(pos);
            third_value.setText(value);
        }
    }

    /**
     * Reads model.txt, or fetches level 3 when it is empty, then lists the names under
     * dataList[category_number].child[category_number2].child in the third popup.
     */
    private void getThirdCategory() {
        String contents2 = FileUtil.readFileFromMemery("model.txt", activity);
        if (TextUtils.isEmpty(contents2)){
            getCategoryData(3);
        }else {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(contents2);
                JSONObject data = jsonObject.getJSONObject("data");
                JSONArray dataList = data.getJSONArray("dataList");
                JSONObject jsonObject1 = dataList.getJSONObject(category_number);
                JSONArray jsonArray = jsonObject1.getJSONArray("child");
                mProfessions = new ArrayList<>();
                mProfessions.clear();
                // When the selected entry has no children, the third popup gets an empty list
                // rather than an index lookup.
                if (jsonArray.length() > 0) {
                    JSONArray jsonArray1 = jsonArray.getJSONObject(category_number2).getJSONArray("child");
                    for (int j = 0; j < jsonArray1.length(); j++) {
                        JSONObject jsonObject2 = jsonArray1.getJSONObject(j);
                        mProfessions.add(jsonObject2.getString("name"));
                    }
                }
                mSpinerPopWindow3.refreshData(mProfessions, 0);
                mSpinerPopWindow3.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
                    @Override
                    public void onItemClick(int pos) {
                        setHero3(pos);
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
                Logger.e(TAG, e.toString());
            }
        }
    }
}
