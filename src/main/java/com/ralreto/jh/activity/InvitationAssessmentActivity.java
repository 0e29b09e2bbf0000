/*
 * Lists the identifications the user has been invited to, under three cascading category
 * drop-downs. The list is pull-to-refresh: pulling down reloads page 1 and pulling up loads the
 * next page. getData sends the request, and parseData turns the JSON into Identify items that
 * either replace or extend the adapter. The drop-downs read category JSON cached in app files;
 * when a cache file is empty, getCategoryData downloads it and parseCategoryData writes it and
 * re-enters the matching step. The first- and second-level choices are kept as positions and used
 * as indexes for the levels below them.
 */
package com.ralreto.jh.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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
import com.ralreto.jh.adapter.AbstractSpinerAdapter;
import com.ralreto.jh.adapter.AssessmentRecordAdapter;
import com.ralreto.jh.bean.Category;
import com.ralreto.jh.bean.Identify;
import com.ralreto.jh.utils.CookieUtils;
import com.ralreto.jh.utils.FileUtil;
import com.ralreto.jh.utils.Logger;
import com.ralreto.jh.utils.NetUtils2;
import com.ralreto.jh.utils.ToastUtil;
import com.ralreto.jh.utils.ToastUtils;
import com.ralreto.jh.widget.SpinerPopWindow;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InvitationAssessmentActivity extends BaseActivity1 implements PullToRefreshBase.OnRefreshListener2<ListView>,AdapterView.OnItemClickListener,View.OnClickListener {
    private String TAG = "InvitationAssessmentActivity";
    private Context context = this;
    private PullToRefreshListView lv_invitation;
    private AssessmentRecordAdapter adapter;
    /**
     * The current list page. Pull-up advances it before the request, and a failure or an empty
     * page steps it back, so it stays on the last page that actually loaded.
     */
    private int page = 1;
    /**
     * Set by both refresh callbacks and passed to getData. Results replace the list when it is
     * false and are appended when it is true.
     */
    private boolean isAppend = false;
    private  RelativeLayout first_category,second_category,third_category;
    private LinearLayout choose_assessment;
    /**
     * Names shown in the first, second and third drop-downs. getCategory fills mColleages, while
     * mDepartments and mProfessions are recreated on each selection.
     */
    private ArrayList<String> mColleages;
    private ArrayList<String> mDepartments;
    private ArrayList<String> mProfessions;
    /**
     * A one-entry placeholder list used to reset the lower drop-downs.
     */
    private ArrayList<String> data_null;
    private SpinerPopWindow mSpinerPopWindow;
    private SpinerPopWindow mSpinerPopWindow2;
    private SpinerPopWindow mSpinerPopWindow3;
    private TextView first_value,second_value,third_value;
    /**
     * Positions picked in the first and second drop-downs. getSecondCategory and getThirdCategory
     * use them as indexes into the cached dataList and its child arrays.
     */
    private int category_number,category_number2;

    @Override
    public void onResume() {
        super.onResume();
        // adapter is created in initView, which onCreate calls, so it exists here. An empty list
        // starts a refresh, and the pull-down callback then loads the first page.
        if (adapter.getCount() == 0) {
            lv_invitation.setRefreshing();


        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invitation_assessment);
        initHead();
        initView();

    }

    private void initHead(){
        ImageView image_return_left = (ImageView)findViewById(R.id.image_return_left);
        LinearLayout lv_head_return = (LinearLayout)findViewById(R.id.lv_head_return);
        image_return_left.setImageResource(R.drawable.return_left);
        lv_head_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView)findViewById(R.id.tv_head_title)).setText("邀请我的鉴定");
    }

    private void initView(){
        mColleages = new ArrayList<String>();
        data_null = new ArrayList<String>();
        // data_null gets its single entry before the pop-ups below use it.
        data_null.add("");
        lv_invitation = (PullToRefreshListView)findViewById(R.id.lv_invitation);
        first_category = (RelativeLayout)findViewById(R.id.first_category);
        choose_assessment = (LinearLayout)findViewById(R.id.choose_assessment);
        first_value = (TextView)findViewById(R.id.first_value);
        second_category = (RelativeLayout)findViewById(R.id.second_category);
        second_value = (TextView)findViewById(R.id.second_value);
        third_category = (RelativeLayout)findViewById(R.id.third_category);
        third_value = (TextView)findViewById(R.id.third_value);
        choose_assessment.setVisibility(View.GONE);
        //获取开始数据
        getCategory();
        //绑定数据到一级菜单
        mSpinerPopWindow = new SpinerPopWindow(context);
        // mColleages is passed right after getCategory. When the cache was empty, the names are
        // added to this same list later, after the download completes.
        mSpinerPopWindow.refreshData(mColleages, 0);

        mSpinerPopWindow2 = new SpinerPopWindow(context);
        mSpinerPopWindow2.refreshData(data_null, 0);
        mSpinerPopWindow3 = new SpinerPopWindow(context);
        mSpinerPopWindow3.refreshData(data_null,0);
        mSpinerPopWindow.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {

            public void onItemClick(int pos) {
                setHero(pos);

                // setHero has already written the chosen name, so this check sees the new text.
                // The placeholder "品类" resets the second drop-down; any real choice is remembered
                // and the second level is loaded.
                if(first_value.getText().toString().equals("品类")){
                    mSpinerPopWindow2.refreshData(data_null, 0);
                }else{
                    category_number = pos;
                    setGrid(2);


                }



            }


        });
        // These empty listeners are replaced by getSecondCategory and getThirdCategory once those
        // levels have been filled.
        mSpinerPopWindow2.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {

            public void onItemClick(int pos) {

            }


        });
        mSpinerPopWindow3.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {

            public void onItemClick(int pos) {

            }


        });

        if (adapter == null) {
            adapter = new AssessmentRecordAdapter(context);
        }
        first_category.setOnClickListener(this);
        second_category.setOnClickListener(this);
        third_category.setOnClickListener(this);
        lv_invitation.getRefreshableView().setAdapter(adapter);
        // BOTH enables pull-down (reload) and pull-up (next page), which the two refresh callbacks
        // below handle.
        lv_invitation.setMode(PullToRefreshBase.Mode.BOTH);
        lv_invitation.getRefreshableView().setSelection(0);
        lv_invitation.setOnRefreshListener(this);
        lv_invitation.getRefreshableView().setOnItemClickListener(this);
    }
    /**
     * Flag 2 loads the second level and downloads category_second.txt first if that cache is
     * empty. Flag 3 defers to getThirdCategory, which makes its own cache check, and any other
     * flag does nothing.
     */
    private void setGrid(int flag) {
        if (flag == 2) {
            if (TextUtils.isEmpty(FileUtil.readFileFromMemery("category_second.txt",context))){
                getCategoryData(2);
            }else{
                getSecondCategory(category_number);
            }
        } else if (flag == 3) {
            getThirdCategory();
        }
    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Resetting to page 1 with isAppend false makes parseData replace the adapter's contents.
        page = 1;
        isAppend = false;
        getData(page,isAppend);

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The page is advanced before the request, and onNetFailure or an empty dataList steps it
        // back so the next pull retries the same page. For example, with page 3 loaded a pull-up
        // asks for 4, and if that fails page returns to 3.
        page++;
        isAppend = true;
        getData(page,isAppend);
    }
    private void getData (int page,final boolean isAppend){
        String p = page+"";
        String[] keys = {"pageNow","pageSize"};
        String[] values = {p,"20"};
        NetUtils2.getInstance().setKeys(keys).setValues(values).setPtrAutionList(lv_invitation).getHttp(this, "identify/getMyInvite?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String result) {
                        parseData(result,isAppend);
                    }

                    @Override
                    public void onNetFailure(Exception e) {
                        if(isAppend){
                            // Qualified with the outer instance because getData's own page
                            // parameter shadows the field.
                            InvitationAssessmentActivity.this.page--;
                        }
                    }
                });

    }
    private void parseData(String result,boolean isAppend){
        JSONObject json;
        try{
            json = new JSONObject(result);
            int code = json.getInt("code");
            // Code 0 falls through to parsing. -997 refreshes the cookie and reloads page 1 as a
            // replacement, and any other code shows the server's message and stops.
            if(code == 0){

            }else if(code == -997){
                CookieUtils.RefreshCookie(context);
                getData(1,false);
                return;
            }else{
                ToastUtils.showShort(context,json.getString("message"));
                return;
            }
            JSONObject data = json.getJSONObject("data");
            // A null dataList means there are no more records. An append rolls the page back, a
            // short toast says so, and the adapter is left untouched.
            if(!data.isNull("dataList")){

            }else{
                if(isAppend){
                    page--;
                }
                ToastUtil.showToast(this,"已无更多数据",500L);
                return;
            }
            JSONArray datalist = data.getJSONArray("dataList");
            ArrayList<Identify> datas = new ArrayList<Identify>();
            // Each entry becomes one Identify. getLong, getInt and getString throw JSONException
            // when createTime, inviteUserId, nickName, isParts, title, updateTime or identifyId is
            // missing, which aborts the whole page before the adapter is updated.
            for(int i = 0; i < datalist.length();i++){
                Identify identify = new Identify();
                JSONObject dataitem = datalist.getJSONObject(i);
                identify.setCreateTime(dataitem.getLong("createTime"));
                identify.setInviteUserId(dataitem.getString("inviteUserId"));
                identify.setNickName(dataitem.getString("nickName"));
                identify.setIsParts(dataitem.getInt("isParts"));
                // identifyTimes defaults to "0" when null. categoryName, descript, brandName and
                // typeName are simply left unset when null.
                if(!dataitem.isNull("identifyTimes")){
                    identify.setIdentifyTimes(dataitem.getString("identifyTimes"));
                }else{
                    identify.setIdentifyTimes("0");
                }
                if (!dataitem.isNull("categoryName")){
                    identify.setCategoryName(dataitem.getString("categoryName"));
                }
                identify.setTitle(dataitem.getString("title"));
                identify.setUpdateTime(dataitem.getInt("updateTime"));
                if(!dataitem.isNull("descript")){
                    identify.setDescript(dataitem.getString("descript"));
                }
                if(!dataitem.isNull("brandName")){
                    identify.setBrandName(dataitem.getString("brandName"));
                }
                if(!dataitem.isNull("typeName")){
                    identify.setTypeName(dataitem.getString("typeName"));
                }
                identify.setIdentifyId(dataitem.getString("identifyId"));

                // The thumbnail URL is taken from the oriUrl of the first object in imgs.
                if(!dataitem.isNull("imgs")){
                    JSONArray img = dataitem.getJSONArray("imgs");
                    for(int j = 0; j < img.length();j++){
                        JSONObject imgurl = img.getJSONObject(0);
                        identify.setThumbUrl(imgurl.getString("oriUrl"));
                    }
                }
                datas.add(identify);

            }
            // isAppend decides between replacing the list (refresh) and extending it (next page).
            if(!isAppend){
                adapter.updatelist(datas);
            }else{
                adapter.append(datas);
            }


        }catch (JSONException e){
            // Malformed JSON is only logged, and the list keeps its previous content.
            e.printStackTrace();
            Logger.e(TAG,e.toString());
        }
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Clicked list positions are one ahead of adapter indexes, so position 1 maps to the
            // adapter's first item. Its identifyId is handed to DetailsAssementForWebActivity.
            Identify item = adapter.getItem(position-1);
            String identify_id = item.getIdentifyId();
            Intent i = new Intent(context,DetailsAssementForWebActivity.class);
            i.putExtra("identifyId",identify_id);
            Logger.e(TAG,identify_id);
            startActivity(i);
    }
    private void getCategory(){
        // The top-level categories are cached in the file named by cate. A null or empty read
        // triggers a download with flag 1, after which parseCategoryData writes the file and calls
        // this method again to fill the names.
        String cate = ".txt";
        String jsonCache = FileUtil.readFileFromMemery(cate,context);
        if(TextUtils.isEmpty(jsonCache)){
            //判断如果空则进行第一次联网，联网成功后：保存数据，重新刷新数据
            getCategoryData(1);
        }else{
            //判断不为空调用解析方法：
            try{
                JSONObject json = new JSONObject(jsonCache);
                JSONObject data = json.getJSONObject("data");
                JSONArray dataArray = data.getJSONArray("dataList");
                // Names are added in dataList order, so a drop-down position equals the dataList
                // index that getSecondCategory later reads.
                for(int i = 0; i < dataArray.length(); i++){
                    Category category = new Category();
                    JSONObject item = dataArray.getJSONObject(i);
                    category.setName(item.getString("name"));
                    mColleages.add(item.getString("name"));
                }


            }catch (JSONException e){
                e.printStackTrace();
                Logger.e(TAG,e.toString());
            }
        }
    }

    private void getCategoryData (int flag){
        final String[] keys = {"version"};
        final String[] values = {""};
        // The same getItemInfo endpoint serves all three levels. flag only decides which cache
        // file the response is stored in and which step runs next.
        NetUtils2.getInstance().setKeys(keys).setValues(values).getHttp(context, "identify/getItemInfo?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String result) {
                        parseCategoryData(result,flag);
                    }

                    @Override
                    public void onNetFailure(Exception e) {

                    }
                });
    }
    private void parseCategoryData(String result,int flag){
        JSONObject json;
        try{
            json = new JSONObject(result);
            int code = json.getInt("code");
            // -997 refreshes the cookie and re-requests, and any other nonzero code shows the
            // server message. Both return before any write, so an error response is never cached.
            if(code == -997){
                CookieUtils.RefreshCookie(context);
                getCategoryData(flag);
                return;
            }else if(code != 0){
                ToastUtils.showShort(context,json.getString("message"));

                return;
            }
            // Flag 1 stores the top-level cache and re-reads it into mColleages. Flags 2 and 3
            // store the second- and third-level caches and resume through setGrid, which now finds
            // the file non-empty and parses it instead of downloading again.
            if(flag == 1){
                //证明是顶部分类
                FileUtil.writeFileToMemery(".txt",result,context);
                getCategory();
            }else if(flag == 2) {
                //证明是类别
                FileUtil.writeFileToMemery("category_second.txt",result,context);
                setGrid(2);

            }else if(flag == 3){
                //证明是型号
                FileUtil.writeFileToMemery("model.txt",result,context);
                setGrid(3);
            }




        }catch (JSONException e){
            e.printStackTrace();
            Logger.e(TAG,e.toString());
        }
    }
    /**
     * Builds the second drop-down from the children of the first-level entry at position in
     * category_second.txt. An out-of-range position throws JSONException, which is logged, and the
     * second drop-down then keeps its previous items.
     */
    private void getSecondCategory(int position){
        String cate = "category_second.txt";
        String jsonCache = FileUtil.readFileFromMemery(cate,context);
        try{
            JSONObject json = new JSONObject(jsonCache);
            JSONObject data = json.getJSONObject("data");
            JSONArray datalist = data.getJSONArray("dataList");
            JSONObject firstItem = datalist.getJSONObject(position);
            JSONArray child = firstItem.getJSONArray("child");
            // A fresh list on each call, so the pop-up shows only this parent's children.
            mDepartments = new ArrayList<String>();
            mDepartments.clear();
            for(int i = 0;i < child.length();i++){

                JSONObject item = child.getJSONObject(i);
                mDepartments.add(item.getString("name"));
            }
            mSpinerPopWindow2.refreshData(mDepartments, 0);
            // The listener is replaced here so that a second-level choice drives the third level,
            // while the placeholder text "品类品牌" resets the third drop-down instead.
            mSpinerPopWindow2.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
                @Override
                public void onItemClick(int i) {
                    setHero2(i);

                    if(second_value.getText().toString().equals("品类品牌")){
                        mSpinerPopWindow3.refreshData(data_null, 0);
                    }else{
                        category_number2 = i;
                        setGrid(3);

                    }
                }
            });






        }catch (JSONException e){
            e.printStackTrace();
            Logger.e(TAG,e.toString());
        }
    }
    /**
     * Each of the three show methods anchors its pop-up under first_value, not under its own
     * category view.
     */
    private void showSpinWindow() {
        Log.e("", "showSpinWindow");
        mSpinerPopWindow.showAsDropDown(first_value);
    }

    /**
     * @描述: 弹出二级下拉选择框
     */
    private void showSpinWindow2() {
        Log.e("", "showSpinWindow2");

        mSpinerPopWindow2.showAsDropDown(first_value);
    }

    /**
     * @描述: 弹出三级下拉选择框
     */
    private void showSpinWindow3() {
        Log.e("", "showSpinWindow3");

        mSpinerPopWindow3.showAsDropDown(first_value);
    }
    @Override
    public void onClick(View v) {
        switch(v.getId()){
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
     * setHero, setHero2 and setHero3 copy the chosen name into the matching label. The first two
     * labels are the text the selection listeners compare against their placeholders.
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
     * Reads model.txt and downloads it with flag 3 when it is empty, then lists the names in
     * dataList[category_number].child[category_number2].child. For example, with category_number 1
     * and category_number2 2, it shows the names under the third child of the second top-level
     * entry.
     */
    private void getThirdCategory(){
        String cate = "model.txt";
        String jsonCache = FileUtil.readFileFromMemery(cate,context);
        if(TextUtils.isEmpty(jsonCache)){
            getCategoryData(3);
        }else{
            try{
                JSONObject json = new JSONObject(jsonCache);
                JSONObject data = json.getJSONObject("data");
                JSONArray datalist = data.getJSONArray("dataList");
                JSONObject category_first = datalist.getJSONObject(category_number);
                JSONArray child = category_first.getJSONArray("child");
                mProfessions = new ArrayList<String>();
                mProfessions.clear();
                // An out-of-range second-level index leaves mProfessions empty rather than
                // throwing, and the third pop-up is then refreshed with no entries.
                if(category_number2 >= 0 && category_number2 < child.length()){
                    JSONArray category_second = child.getJSONObject(category_number2).getJSONArray("child");
                    for(int j = 0; j< category_second.length();j++){
                        JSONObject item = category_second.getJSONObject(j);
                        mProfessions.add(item.getString("name"));
                    }
                }
                mSpinerPopWindow3.refreshData(mProfessions, 0);
                mSpinerPopWindow3.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
                    @Override
                    public void onItemClick(int i) {
                        setHero3(i);
                    }
                });

            }catch (JSONException e){
                e.printStackTrace();
                Logger.e(TAG,e.toString());
            }
        }
    }
}
