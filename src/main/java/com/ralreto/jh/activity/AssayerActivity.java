/*
 * Lists appraisers grouped by category, with a horizontal title strip and a ViewPager sharing one
 * index. Page 0 means all categories, and page n means the nth category from the server
 * dictionary. GetTitler loads that dictionary; parseData2 fills the titles, codes and icon URLs
 * and builds one page view per title; setAll attaches a fresh list adapter to the current page and
 * starts a refresh. Pull-down and pull-up call getData, which requests one page of ten appraisers
 * for the selected category, and parseData replaces or extends the adapter's rows. Tapping a row
 * opens that appraiser's profile.
 */
package com.ralreto.jh.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.hyphenate.chatuidemo.ui.UserProfileActivity;
import com.ralreto.jh.R;
import com.ralreto.jh.adapter.AssessmentAdapter;
import com.ralreto.jh.adapter.MyViewPagerAdapter;
import com.ralreto.jh.adapter.TitlerAdapter;
import com.ralreto.jh.bean.AssessMent;
import com.ralreto.jh.utils.CookieUtils;
import com.ralreto.jh.utils.Logger;
import com.ralreto.jh.utils.NetUtils2;
import com.ralreto.jh.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AssayerActivity extends BaseActivity1 implements PullToRefreshBase.OnRefreshListener2<ListView>, AdapterView.OnItemClickListener {
	private ViewPager viewPager;
	private RecyclerView mRecyclerView;
	private TitlerAdapter mListAdapter;
	private List<String> mDatas;
	private MyViewPagerAdapter adapter;
	private Context context = AssayerActivity.this;
	private View all_view;
	private AssessmentAdapter cAdapter;
	private PullToRefreshListView lv_assessment_all ;
	private ImageView search_appraisal ;
	private ImageView return_left_appraisal ;
	private String TAG = "AssayerActivity" ;
	/**
	 * One inflated page per title, in title order, so an index into pageViews matches both the
	 * ViewPager position and the title position.
	 */
	private ArrayList<View> pageViews = new ArrayList<View>();
	private boolean isAppend = false ;//是否为上拉加载的标志
	private int page = 1 ;//数据默认为第一页
	private ArrayList<String> view_icon;
	/**
	 * 鉴定列表
	 */
	private ArrayList<AssessMent>  list;
	/**
	 * Category codes in server order. dictCode.get(i) belongs to title i+1 because title 0 is the
	 * added all entry, and view_icon is kept parallel to this list.
	 */
	private List<Integer> dictCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_assayer);
		// GetTitler runs before initView so that mDatas already exists when initView hands it to
		// TitlerAdapter. parseData2 later fills that same list.
		GetTitler();
		initView();
	}

	private void GetTitler() {
		if (mDatas == null) mDatas = new ArrayList<>();
		dictCode = new ArrayList<>();
		view_icon =new ArrayList<>();
		NetUtils2.getInstance().getHttp(this, "uom/getDict?")
		.setOnNetListener(new NetUtils2.OnNetListener() {
			@Override
			public void onNetSuccess(String data) {
				parseData2(data);
			}
			@Override
			public void onNetFailure(Exception e) {
			}
		});
	}

	private void parseData2(String data) {
		JSONObject obj;
		try {
			obj = new JSONObject(data);
			// Code -997 refreshes the cookie and repeats the dictionary request.
			if(obj.getInt("code") == -997){
				CookieUtils.RefreshCookie(context);
				GetTitler();
			}else{
				JSONArray array = obj.getJSONArray("data");
				// The all entry goes first. With three dictionary items, mDatas becomes the all
				// entry plus three names, and four pages are built below.
				mDatas.add("所有");
				for (int i = 0; i < array.length(); i++) {
					JSONObject jo = array.getJSONObject(i);
					// Each entry needs dictName, dictCode and icon.oriUrl. A missing one throws
					// JSONException, which stops the loop partway with the lists only partly
					// filled.
					mDatas.add(jo.getString("dictName"));
					dictCode.add(jo.getInt("dictCode"));
					JSONObject icon =jo.getJSONObject("icon");
					view_icon.add(icon.getString("oriUrl"));
				}
				if (!obj.isNull("data")) {
					// One page view is inflated from fragment_all for every title.
					for (int i = 0; i < mDatas.size(); i++) {
						 all_view = LayoutInflater.from(context).inflate(R.layout.fragment_all,null);
						pageViews.add(all_view);
					}
					 if(adapter==null){
						adapter = new MyViewPagerAdapter(pageViews);
					}
					viewPager.setAdapter(adapter);
					viewPager.setCurrentItem(0);
					// The title adapter is attached only now, after mDatas holds the titles.
					mRecyclerView.setAdapter(mListAdapter);
					// Loads the list for page 0, the all category.
					setAll();
				}
			}


		} catch (JSONException e) {
			e.printStackTrace();
		}

	}


	/**
	 * 初始化控件
	 */
	private void initView() {
		search_appraisal = (ImageView) findViewById(R.id.search_appraisal);
		return_left_appraisal = (ImageView) findViewById(R.id.return_left_appraisal);
		mRecyclerView = (RecyclerView) findViewById(R.id.recyclerview);
		mListAdapter = new TitlerAdapter(AssayerActivity.this, mDatas);


		viewPager = (ViewPager) findViewById(R.id.fragment_assessment);

		mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
		mRecyclerView.setItemAnimator(new DefaultItemAnimator());
		viewPager.setOnPageChangeListener(new ViewPagerSlideChangeListener());

		mListAdapter.setOnItemClickListener(new TitlerAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				// upData updates the title strip for the tapped position, and the ViewPager
				// follows. If the page changes, onPageSelected then rebinds the list.
				mListAdapter.upData(position);
				viewPager.setCurrentItem(position);
			}

			@Override
			public void onItemLongClick(View view, int position) {


			}
		});
		return_left_appraisal.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				finish();
			}
		});
		search_appraisal.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {//跳转搜索页面
				Intent intent = new Intent(AssayerActivity.this, SearchActivity.class);
				intent.putExtra("type", "assessments");
				startActivity(intent);
			}
		});
	}
	/**
	 * viewPager滑动监听
	 */
	private class ViewPagerSlideChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int arg0) {
			// Keeps the title strip in step with swipes and gives the newly shown page a new
			// adapter and a refresh.
			mListAdapter.upData(viewPager.getCurrentItem());
			setAll();
		}

	}
	/**
	 * 填充titler下的listview
	 */
	private void setAll() {
		 // A new adapter is built on each call and replaces the one the page held before.
		 cAdapter = new AssessmentAdapter(context,dictCode,"normal",view_icon);
		 // The list lives inside the current page's view, so this field points at the list of the
		 // page handled by the latest setAll call.
		 lv_assessment_all = (PullToRefreshListView) pageViews.get(viewPager.getCurrentItem()).findViewById(R.id.lv_college);
			lv_assessment_all.getRefreshableView().setAdapter(cAdapter);
		// BOTH enables pull-down refresh and pull-up load-more, which are routed to
		// onPullDownToRefresh and onPullUpToRefresh.
		lv_assessment_all.setMode(PullToRefreshBase.Mode.BOTH);// 模式
		lv_assessment_all.getRefreshableView().setSelection(0);// 默认选中项目
		lv_assessment_all.getRefreshableView().setChoiceMode(ListView.CHOICE_MODE_SINGLE);// 设置单选
		// 上拉加载，下拉刷新监听
		lv_assessment_all.setOnRefreshListener(this);

		lv_assessment_all.getRefreshableView().setOnItemClickListener(this);
		lv_assessment_all.setRefreshing();//第一次进入

	}
	//得到不同类型的评估人员  //最全要从0开始
	private void getData(final int pageNum, final boolean isAppend) {
		String dictCodeString = "";
		// Page 0 sends an empty type so the server returns every category. Page n sends
		// dictCode.get(n-1); for example, page 2 sends the second dictionary code.
		int pos = viewPager.getCurrentItem();
		if(pos!=0){
			int code = dictCode.get(pos-1);
			dictCodeString = dictCodeString +code;
		}
		String pageNum1 = ""+pageNum;

		String[] keys = new String[]{"type","pageSize","pageNow"};
		// Page size is fixed at ten, and pageNow is the 1-based page number.
		String[] values = new String[]{dictCodeString,"10",pageNum1};

		NetUtils2 net = NetUtils2.getInstance();
		// The instance from getInstance is given the list, keys, values and listener before
		// getHttp sends the request.
		net.setPtrAutionList(lv_assessment_all);
		net.setKeys(keys);
		net.setValues(values);
		net.setOnNetListener(new NetUtils2.OnNetListener() {
			@Override
			public void onNetSuccess(String data) {
				parseData(data,isAppend);
			}
			@Override
			public void onNetFailure(Exception e) {
				// A failed load-more rolls page back so the next pull-up asks for the same page
				// again. For example, if page 3 fails, page returns to 2 and the next pull-up
				// requests 3. The comparison with pageNum skips the rollback when page has moved
				// on since the request.
				if (isAppend && page == pageNum) page--;
			}
		});
		net.getHttp(this, "uom/getAppraisers?");
	}

	//解析json数据
	private void parseData(String data,boolean isAppend) {
		try {
			JSONObject json = new JSONObject(data);
			int code = json.getInt("code");
			// Code -997 refreshes the cookie and reloads the first page in replace mode, whatever
			// mode the failed call used.
			if (code == -997){
				CookieUtils.RefreshCookie(context);
				getData(1, false);
				return;
			}else if(code != 0){
				ToastUtils.showShort(context, json.getString("message"));
				return;
			}
			// Each response builds a new list. nickName is required for every item, while the
			// other fields are set only when present and non-null.
			JSONObject returnObj = json.getJSONObject("data");
			JSONArray dataArr = returnObj.getJSONArray("dataList");
			 list = new ArrayList<>();//鉴定机构集合

			for (int i = 0; i < dataArr.length(); i++) {
				JSONObject jsonObj = dataArr.getJSONObject(i);
				AssessMent assessMent = new AssessMent();
				assessMent.setName(jsonObj.getString("nickName"));
				if (!jsonObj.isNull("avatar"))	{
					JSONObject heade = jsonObj.getJSONObject("avatar");
					assessMent.setHeadImage(heade.getString("oriUrl"));
				}
				//鉴评类型的处理
				if (!jsonObj.isNull("type")) {
					int type = jsonObj.getInt("type");//鉴评机构的类型
					assessMent.setType(type);
				}

				//鉴评鉴定人的id
				if(!jsonObj.isNull("appraiserId")){
					String appraiserId = jsonObj.getString("appraiserId");//appraiserId
					assessMent.setAppraiserId(appraiserId);
				}

				//鉴定次数的处理
				if(!jsonObj.isNull("identifyTimes")){
					int identify = jsonObj.getInt("identifyTimes");
					assessMent.setIdentifyTimes(identify);
				}

				//是否是鉴定机构
				if (!jsonObj.isNull("hasAppraisers")) {
					String hasAppraisers = jsonObj.getString("hasAppraisers");//是否是鉴定机构
					assessMent.setHasAppraisers(hasAppraisers);
				}

				if (!jsonObj.isNull("userId")) {
					String uid = jsonObj.getString("userId");//会员id
					assessMent.setUid(uid);
				}

				list.add(assessMent);
			}
			// A refresh replaces the adapter's rows; a load-more adds the new rows after the
			// existing ones.
			if(!isAppend)
				cAdapter.updatelist(list);
			else
				cAdapter.append(list);
		} catch (JSONException e) {
			// A parse error drops the whole batch, and the adapter keeps its previous rows.
			e.printStackTrace();
			Logger.e(TAG, e.toString());
		}

	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Pull-down always restarts at page 1 in replace mode.
		page = 1;
		 isAppend = false ;
		getData(page, isAppend);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// page is advanced before the request and rolled back in getData if the request fails.
		page++;
		isAppend = true ;
		getData(page, isAppend);
	}



	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		//点击跳转
		String uid = cAdapter.getItem(position-1).getUid();
		Intent intent = new Intent(context,UserProfileActivity.class);
		intent.putExtra("username", uid);
		startActivity(intent);

	}

}
