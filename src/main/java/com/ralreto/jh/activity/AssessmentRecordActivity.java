/*
 * Shows a paged, pull-to-refresh list of assessment records from the server, filtered by a cascade
 * of three drop-downs: category, brand and type. Picking an entry writes its label into a header
 * TextView and its id into categoryId, brandId or typeId. It also resets the lower levels,
 * requests the next level's options and reloads page 1. getData decides which filter ids to send
 * by comparing each header's text with its placeholder label, so the shown text is the filter
 * state. Tapping a row opens its detail screen by identifyId.
 */
package com.ralreto.jh.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralreto.jh.R;
import com.ralreto.jh.adapter.AbstractSpinerAdapter.IOnItemSelectListener;
import com.ralreto.jh.adapter.AssessmentRecordAdapter;
import com.ralreto.jh.bean.Identify;
import com.ralreto.jh.utils.AsyncHttpRequestUtil;
import com.ralreto.jh.utils.CookieUtils;
import com.ralreto.jh.utils.Logger;
import com.ralreto.jh.utils.UrlHelper;
import com.ralreto.jh.widget.SpinerPopWindow;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取鉴定记录
 */
public class AssessmentRecordActivity extends BaseActivity implements
		OnRefreshListener2<ListView>, OnItemClickListener, OnClickListener {
	private ImageView return_left_assessment;
	/**
	 * The activity itself, used as the Context for requests, toasts, pop-ups and the adapter.
	 */
	private Context context = this;
	private String TAG = "AssessmentRecordActivity";
	private PullToRefreshListView lv_record;
	/**
	 * 1-based number of the last requested page. A pull-up increments it before the request, and a
	 * failure, an error code, a bad response or an empty page decrements it back.
	 */
	private int page = 1;
	private AssessmentRecordAdapter adapter;
	private ArrayList<Identify> list;
	/**
	 * True when the last list request was a pull-up that appends rows, false when it replaces
	 * them.
	 */
	private boolean isAppend = false;
	private RelativeLayout first_category;
	private RelativeLayout second_category;
	private RelativeLayout third_category;
	private ImageView release_assessment_record;
	private TextView first_value;
	private TextView second_value;
	private TextView third_value;
	/**
	 * Ids of the chosen filters. getData sends an id only while its header shows a picked name,
	 * and otherwise resets the id to "".
	 */
	private String categoryId = "";
	private String brandId = "";
	private String typeId = "";
	/**
	 * mColleages/mColleagestype, mDepartments/mDepartmentstype and mProfessions/mProfessionstype
	 * are parallel pairs: index i holds a display name and its id.
	 */
	private ArrayList<String> mColleages;
	/**
	 * A one-element list holding an empty string, used to blank the second and third drop-downs.
	 */
	private ArrayList<String> data_null;
	private ArrayList<String> mColleagestype;
	private ArrayList<String> mDepartmentstype;
	private ArrayList<String> mProfessionstype;
	private ArrayList<String> mDepartments;
	private ArrayList<String> mProfessions;
	private SpinerPopWindow mSpinerPopWindow;
	private SpinerPopWindow mSpinerPopWindow2;
	private SpinerPopWindow mSpinerPopWindow3;
	/**
	 * Id used to request brands (category_number) and types (category_number2).
	 */
	private String category_number;
	private String category_number2;

	@Override
	public void onResume() {
		super.onResume();
		// Reloads only when nothing is shown, so coming back from a detail screen keeps loaded
		// rows. onCreate has already created the adapter by now.
		if (adapter.getCount() == 0) {
			lv_record.setRefreshing();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_assessment_record);
		initHead();
		initView();
	}

	private void initHead() {
		return_left_assessment = (ImageView) findViewById(R.id.return_left_assessment);
		return_left_assessment.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}

	private void initView() {
		release_assessment_record = (ImageView) findViewById(R.id.release_assessment_record);
		mColleages = new ArrayList<String>(); // 品类
		mColleagestype = new ArrayList<String>(); // 品类号
		data_null = new ArrayList<String>();
		data_null.add("");
		lv_record = (PullToRefreshListView) findViewById(R.id.lv_record);
		first_category = (RelativeLayout) findViewById(R.id.first_category);
		first_value = (TextView) findViewById(R.id.first_value);
		second_category = (RelativeLayout) findViewById(R.id.second_category);
		second_value = (TextView) findViewById(R.id.second_value);
		third_category = (RelativeLayout) findViewById(R.id.third_category);
		third_value = (TextView) findViewById(R.id.third_value);
		// 一级类目
		getCategory();
		mSpinerPopWindow = new SpinerPopWindow(context);
		mSpinerPopWindow.refreshData(mColleages, 0);
		// 二级类目
		mSpinerPopWindow2 = new SpinerPopWindow(context);
		mSpinerPopWindow2.refreshData(data_null, 0);
		// 三级类目
		mSpinerPopWindow3 = new SpinerPopWindow(context);
		mSpinerPopWindow3.refreshData(data_null, 0);
		// 一级类目
		mSpinerPopWindow.setItemListener(new IOnItemSelectListener() {
			@Override
			public void onItemClick(int pos) {
				// setHero stores the label and categoryId and puts the brand and type headers back
				// to their placeholders, so getData drops those two filters.
				setHero(pos);
				// Blanks the type list and gives it a no-op listener, so types from an earlier
				// brand can't be picked.
				mSpinerPopWindow3.refreshData(data_null, 0);
				mSpinerPopWindow3.setItemListener(new IOnItemSelectListener() {
					@Override
					public void onItemClick(int pos) {
					}
				});
				// The else branch requests the brands of the picked category; the first branch
				// only blanks the brand list while the header still shows its placeholder.
				if (first_value.getText().toString().equals("品类")) {
					mSpinerPopWindow2.refreshData(data_null, 0);
				} else {
					category_number = mColleagestype.get(pos);
					setGrid(2);
				}
				// Reloads page 1 with the new filter, replacing the rows.
				getData(1, false);
			}
		});
		// 二级类目
		mSpinerPopWindow2.setItemListener(new IOnItemSelectListener() {
			@Override
			public void onItemClick(int pos) {
			}
		});
		// 三级类目
		mSpinerPopWindow3.setItemListener(new IOnItemSelectListener() {
			@Override
			public void onItemClick(int pos) {

			}
		});
		if (adapter == null) {
			adapter = new AssessmentRecordAdapter(context);
		}
		first_category.setOnClickListener(this);
		second_category.setOnClickListener(this);
		third_category.setOnClickListener(this);
		lv_record.getRefreshableView().setAdapter(adapter);
		// BOTH enables pull-down to reload and pull-up to load the next page.
		lv_record.setMode(Mode.BOTH);
		lv_record.getRefreshableView().setSelection(0);
		lv_record.setOnRefreshListener(this);
		lv_record.getRefreshableView().setOnItemClickListener(this);
		// 发布鉴定
		release_assessment_record.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(AssessmentRecordActivity.this,
						EditAssessmentsActivity.class);
				startActivity(intent);
			}
		});

	}

	/** 搜索和鉴定记录点击事件 **/
	public void doClick(View view) {
		// Search opens SearchActivity with the extra type "assessing"; the record button opens
		// RecordActivity.
		switch (view.getId()) {
		case R.id.search_assessment:
			// 进入搜索界面
			Intent intentsearch = new Intent(this, SearchActivity.class);
			intentsearch.putExtra("type", "assessing");
			startActivity(intentsearch);
			break;
		case R.id.release_record_assessment:
			Intent intentRecord = new Intent(this, RecordActivity.class);
			startActivity(intentRecord);
			break;
		}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Both branches below send the same request, page 1 in replace mode.
		page = 1;
		isAppend = false;
		if (first_value.getText().toString().equals("品类")) {
			getData(page, isAppend);
		} else {
			getData(1, false);
		}
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Moves to the next page first; the request callbacks step it back if that page can't be
		// shown.
		page++;
		isAppend = true;
		getData(page, isAppend);
	}

	private void setGrid(int type) {
		// 2 loads brands for category_number, 3 loads types for category_number2; other values do
		// nothing.
		switch (type) {
		case 2:
			getSecondCategory(category_number);
			break;
		case 3:
			getThirdCategory();
			break;
		}
	}

	/**
	 * Picks the widest key set allowed by the headers. Each later check replaces the arrays with a
	 * longer set that includes the earlier ids. Example: category picked, brand and type at
	 * placeholders gives categoryId, pageNow, pageSize; picking a brand too gives categoryId,
	 * brandId, pageNow, pageSize.
	 */
	private void getData(int page, final boolean isAppend) {
		String pageSize = "20";
		String pageNow = page + "";
		String[] keys = { "pageNow", "pageSize" };
		String[] values = { pageNow, pageSize };
		if (first_value.getText().toString().equals("品类")) {
			categoryId = "";
		} else {
			String[] keys2 = { "categoryId", "pageNow", "pageSize" };
			String[] values2 = { categoryId, pageNow, pageSize };
			keys = keys2;
			values = values2;
		}
		if (second_value.getText().toString().equals("品类品牌")) {
			brandId = "";
		} else {
			String[] keys3 = { "categoryId", "brandId", "pageNow", "pageSize" };
			String[] values3 = { categoryId, brandId, pageNow, pageSize };
			keys = keys3;
			values = values3;
		}
		if (third_value.getText().toString().equals("品类型号")) {
			typeId = "";
		} else {
			String[] keys4 = { "categoryId", "brandId", "typeId", "pageNow",
					"pageSize" };
			String[] values4 = { categoryId, brandId, typeId, pageNow,
					pageSize };
			keys = keys4;
			values = values4;
		}
		com.loopj.android.http.RequestParams params = UrlHelper
				.generateParams(keys, values);
		String url = UrlHelper.generateUrl("identify/getIdentifyList?");
		Logger.e(TAG, "params:" + params);
		Logger.e(TAG, "url:" + url);
		// onSuccess parses the body and onFailure rolls back a pull-up's page; onFinish runs in
		// both cases and ends the refresh animation.
		AsyncHttpRequestUtil.post(url, params, new AsyncHttpResponseHandler() {
			@Override
			@Deprecated
			public void onSuccess(int statusCode, Header[] headers,
					String content) {
				Logger.e(TAG, content);
				parseData(content, isAppend);
			}

			@Override
			@Deprecated
			public void onFailure(int statusCode, Header[] headers,
					Throwable error, String content) {
				Logger.e(TAG, "statusCode" + statusCode + "error:" + error);
				if (isAppend) {
					// Qualified because the parameter page hides the field.
					AssessmentRecordActivity.this.page--;
				}
			}

			@Override
			public void onFinish() {
				super.onFinish();
				lv_record.onRefreshComplete();
			}
		}, context);
	}

	/**
	 * Turns a list response into Identify beans and either replaces or appends the adapter rows.
	 * Code -997 refreshes the cookie and reloads page 1 in replace mode; any other non-zero code
	 * shows the server message.
	 */
	private void parseData(String content, boolean isAppend) {
		try {
			JSONObject object = new JSONObject(content);
			int code = object.getInt("code");
			if (code == -997) {
				CookieUtils.RefreshCookie(context);
				page = 1;
				getData(1, false);
				return;
			} else if (code != 0) {
				Toast.makeText(context, object.getString("message"),
						Toast.LENGTH_SHORT).show();
				if (isAppend) {
					page--;
				}
				return;
			}
			JSONObject data = object.getJSONObject("data");
			// A new list per response, handed to the adapter at the end.
			list = new ArrayList<Identify>();
			if (!data.isNull("dataList")) {
				JSONArray dataList = data.getJSONArray("dataList");
				// An empty page shows a toast. On a pull-up it steps the page back and leaves the
				// rows already shown; on a refresh it passes an empty list on, which replaces the
				// rows. A null dataList also passes an empty list on.
				if (dataList.length() == 0) {
					Toast.makeText(context, "没有更多数据", Toast.LENGTH_SHORT).show();
					if (isAppend) {
						page--;
						return;
					}
				}
				for (int i = 0; i < dataList.length(); i++) {
					Identify bean = new Identify();
					JSONObject object2 = dataList.getJSONObject(i);
					bean.setCreateTime(object2.getLong("createTime"));
					bean.setUserId(object2.getString("userId"));
					// A null avatar gives an empty head image rather than a parse error.
					if (object2.isNull("avatar")) {
						bean.setHeadImage("");
					} else {
						JSONObject avatar = object2.getJSONObject("avatar");
						bean.setHeadImage(avatar.getString("oriUrl"));
					}
					bean.setNickName(object2.getString("nickName"));
					bean.setIsParts(object2.getInt("isParts"));
					if (!object2.isNull("categoryName")) {
						bean.setCategoryName(object2.getString("categoryName"));
					}
					bean.setTitle(object2.getString("title"));
					bean.setUpdateTime(object2.getLong("updateTime"));
					bean.setDescript(object2.getString("descript"));
					if (!object2.isNull("brandName")) {
						bean.setBrandName(object2.getString("brandName"));
					}
					if (!object2.isNull("typeName")) {
						bean.setTypeName(object2.getString("typeName"));
					}
					bean.setIdentifyId(object2.getString("identifyId"));
					JSONArray imgs = object2.getJSONArray("imgs");
					// Each image overwrites the thumb, so the last image's oriUrl is kept. An
					// empty imgs array leaves the thumb unset.
					for (int j = 0; j < imgs.length(); j++) {
						JSONObject img = imgs.getJSONObject(j);
						bean.setThumbUrl(img.getString("oriUrl"));
					}
					list.add(bean);
				}
			}
			// Refreshes and filter changes replace the rows; pull-ups append after them.
			if (isAppend == false) {
				adapter.updatelist(list);
			} else {
				adapter.append(list);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Logger.e(TAG, e.toString());
			// A malformed response leaves the rows as they were and rolls back a pull-up's page.
			if (isAppend) {
				page--;
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The pull-to-refresh list counts its header row as position 0, so list row n is adapter
		// item n - 1.
		String identifyId = adapter.getItem(position - 1).getIdentifyId();
		Intent intent = new Intent(context, DetailsOtherAssessmentActivity.class);
		intent.putExtra("identifyId", identifyId);
		Logger.e(TAG, identifyId);
		startActivity(intent);
	}

	private void getCategory() {
		// Only the first page of 20 categories is requested, once, from initView.
		String pageSize = "20";
		String pageNow = "1";
		String[] keys = { "pageNow", "pageSize" };
		String[] values = { pageNow, pageSize };
		com.loopj.android.http.RequestParams params = UrlHelper
				.generateParams(keys, values);
		String url = UrlHelper.generateUrl("identify/getCategoryList?");
		Logger.e(TAG, "params:" + params);
		Logger.e(TAG, "url:" + url);
		AsyncHttpRequestUtil.post(url, params, new AsyncHttpResponseHandler() {
			@Override
			@Deprecated
			public void onSuccess(int statusCode, Header[] headers,
					String content) {
				Logger.e(TAG, content);
				ParseCategory(content);
			}

			@Override
			@Deprecated
			public void onFailure(int statusCode, Header[] headers,
					Throwable error, String content) {
				Logger.e(TAG, "statusCode" + statusCode + "error:" + error);
			}
		}, context);
	}

	/**
	 * Adds every category's name and id to the parallel lists without clearing them first. A
	 * non-zero code shows the server message instead.
	 */
	private void ParseCategory(String content) {
		try {
			JSONObject object = new JSONObject(content);
			int code = object.getInt("code");
			if (code != 0) {
				Toast.makeText(context, object.getString("message"),
						Toast.LENGTH_SHORT).show();
			} else {
				JSONObject data = object.getJSONObject("data");
				JSONArray dataList = data.getJSONArray("dataList");
				for (int i = 0; i < dataList.length(); i++) {
					JSONObject object2 = dataList.getJSONObject(i);
					mColleages.add(object2.getString("name"));
					mColleagestype.add(object2.getString("categoryId"));
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
			Logger.e(TAG, e.toString());
		}
	}

	private void getSecondCategory(String categoryId) {
		// A page size of 1000 fetches the brands in one request. The progress indicator shows from
		// onStart until onFinish.
		String pageSize = "1000";
		String pageNow = "1";
		String[] keys = { "pageNow", "pageSize", "categoryId" };
		String[] values = { pageNow, pageSize, categoryId };
		com.loopj.android.http.RequestParams params = UrlHelper
				.generateParams(keys, values);
		String url = UrlHelper.generateUrl("identify/getBrandList?");
		Logger.e(TAG, "params:" + params);
		Logger.e(TAG, "url:" + url);
		AsyncHttpRequestUtil.post(url, params, new AsyncHttpResponseHandler() {
			@Override
			public void onStart() {
				super.onStart();
				showProgress();
			}

			@Override
			@Deprecated
			public void onSuccess(int statusCode, Header[] headers,
					String content) {
				Logger.e(TAG, content);
				ParseBrand(content);
			}

			@Override
			@Deprecated
			public void onFailure(int statusCode, Header[] headers,
					Throwable error, String content) {
				Logger.e(TAG, "statusCode" + statusCode + "error:" + error);
			}

			@Override
			public void onFinish() {
				super.onFinish();
				hideProgress();
			}

		}, context);
	}

	/**
	 * Builds new brand lists and loads them into the second drop-down, then attaches its working
	 * listener. Until this first succeeds, picking in the second drop-down does nothing.
	 */
	private void ParseBrand(String content) {
		try {
			JSONObject object = new JSONObject(content);
			int code = object.getInt("code");
			if (code == 0) {
				mDepartments = new ArrayList<String>();
				mDepartmentstype = new ArrayList<String>();
				mDepartments.clear();
				mDepartmentstype.clear();
				JSONObject data = object.getJSONObject("data");
				JSONArray dataList = data.getJSONArray("dataList");
				for (int i = 0; i < dataList.length(); i++) {
					JSONObject object2 = dataList.getJSONObject(i);
					mDepartments.add(object2.getString("name"));
					mDepartmentstype.add(object2.getString("brandId"));
				}
				mSpinerPopWindow2.refreshData(mDepartments, 0);
				mSpinerPopWindow2.setItemListener(new IOnItemSelectListener() {
					@Override
					public void onItemClick(int pos) {
						// setHero2 stores the brand label and brandId and puts the type header
						// back to its placeholder.
						setHero2(pos);
						if (second_value.getText().toString().equals("品类品牌")) {
							mSpinerPopWindow3.refreshData(data_null, 0);
						} else {
							// Same id setHero2 just stored in brandId. It is kept apart so the
							// type request uses it.
							category_number2 = mDepartmentstype.get(pos);
							setGrid(3);
						}
						// Reloads page 1 with category and brand filters.
						getData(1, false);
					}
				});
			} else {
				Toast.makeText(context, object.getString("message"),
						Toast.LENGTH_SHORT).show();
				return;
			}

		} catch (JSONException e) {
			e.printStackTrace();
			Logger.e(TAG, e.toString());
		}
	}

	/**
	 * Requests every type of the brand held in category_number2 in one page of up to 1000, with no
	 * progress indicator.
	 */
	private void getThirdCategory() {
		String pageSize = "1000";
		String pageNow = "1";
		String[] keys = { "brandId", "pageNow", "pageSize" };
		String[] values = { category_number2, pageNow, pageSize };
		com.loopj.android.http.RequestParams params = UrlHelper
				.generateParams(keys, values);
		String url = UrlHelper.generateUrl("identify/getSerialTypes?");
		Logger.e(TAG, "params:" + params);
		Logger.e(TAG, "url:" + url);
		AsyncHttpRequestUtil.post(url, params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					String content) {
				Logger.e(TAG, content);
				// Passes the isAppend field along; parseThirdCategory does not read it.
				parseThirdCategory(content, isAppend);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable error, String content) {
				Logger.e(TAG, "statusCode" + statusCode + "error:" + error);
			}
		}, context);
	}

	/**
	 * Fills new name and id lists from typeName/typeId and loads them into the third drop-down. A
	 * non-zero code shows the server message.
	 */
	private void parseThirdCategory(String content, boolean isAppend) {
		try {
			JSONObject object = new JSONObject(content);
			int code = object.getInt("code");
			if (code == 0) {
				JSONObject data = object.getJSONObject("data");
				JSONArray dataList = data.getJSONArray("dataList");
				mProfessions = new ArrayList<String>();
				mProfessionstype = new ArrayList<String>();
				mProfessions.clear();
				mProfessionstype.clear();
				for (int i = 0; i < dataList.length(); i++) {
					JSONObject object2 = dataList.getJSONObject(i);
					mProfessions.add(object2.getString("typeName"));
					mProfessionstype.add(object2.getString("typeId"));
				}
				mSpinerPopWindow3.refreshData(mProfessions, 0);
				mSpinerPopWindow3.setItemListener(new IOnItemSelectListener() {
					@Override
					public void onItemClick(int pos) {
						// With a type picked, getData sends all three ids.
						setHero3(pos);
						getData(1, false);
					}
				});
			} else {
				Toast.makeText(context, object.getString("message"),
						Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Logger.e(TAG, e.toString());
		}
	}

	private void showSpinWindow() {
		Log.e("", "showSpinWindow");
		// All three pop-ups drop down under the first header's text.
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
		default:
			break;
		}
	}

	/**
	 * 设置一级类目
	 * 
	 * @param pos
	 */
	private void setHero(int pos) {
		// Stores the category label and id and puts both lower headers back to their placeholders.
		if (pos >= 0 && pos <= mColleages.size()) {
			String value = mColleages.get(pos);
			first_value.setText(value);
			categoryId = mColleagestype.get(pos);
			second_value.setText("品类品牌");
			third_value.setText("品类型号");
		}
	}

	/**
	 * 设置二级类目
	 * 
	 * @param pos
	 */
	private void setHero2(int pos) {
		// Stores the brand label and id and puts only the type header back to its placeholder.
		if (pos >= 0 && pos <= mDepartments.size()) {
			String value = mDepartments.get(pos);
			second_value.setText(value);
			brandId = mDepartmentstype.get(pos);
			third_value.setText("品类型号");
		}
	}

	/**
	 * 设置三级类目
	 * 
	 * @param pos
	 */
	private void setHero3(int pos) {
		// Stores the type label and id. Nothing below it needs resetting.
		if (pos >= 0 && pos <= mProfessions.size()) {
			String value = mProfessions.get(pos);
			third_value.setText(value);
			typeId = mProfessionstype.get(pos);
		}
	}
}
