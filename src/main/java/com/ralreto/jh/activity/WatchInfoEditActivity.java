/*
 * Shows a paged list of watch entries for one series or brand, passed in through intent extras,
 * and opens an editing screen picked by the "type" extra. onCreate reads the extras and builds the
 * header, list and finish button. Pull-down reloads page 1 and pull-up asks for the next page.
 * Both go through getData, whose asynchronous response is handled by parseData, which replaces or
 * extends the adapter's rows. A tap on the finish button or on a row starts one of four editor
 * activities with the collected ids. Any other type value does nothing on either tap.
 */
package com.ralreto.jh.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralreto.jh.R;
import com.ralreto.jh.adapter.WatchInfoAdapter;
import com.ralreto.jh.bean.WatchInfo;
import com.ralreto.jh.utils.AsyncHttpRequestUtil;
import com.ralreto.jh.utils.Logger;
import com.ralreto.jh.utils.UrlHelper;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WatchInfoEditActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView>, AdapterView.OnItemClickListener {
	private String TAG = WatchInfoEditActivity.class.getSimpleName();
	private Context context = this;
	private PullToRefreshListView lv_watchinfo;
	private WatchInfoAdapter adapter;
	/**
	 * Selects the target screen on taps: "normal", "normal2", "myspecial" or "special".
	 */
	private String type;
	private String SERIALID;
	private String BRANDID;
	private String NAME;
	private String categoryId;
	private TextView finish_watchinfo;
	/**
	 * One-based page number of the last requested page, shared by the refresh callbacks, getData's
	 * failure handler and parseData.
	 */
	private int page = 1;
	private boolean isAppend = false;

	@Override
	protected void onResume() {
		super.onResume();
		// Relies on onCreate having already built the adapter and list. An empty adapter, as on
		// first display, starts the library's refresh so the list loads without a manual pull.
		if (adapter.getCount() == 0) {
			lv_watchinfo.setRefreshing();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_watch_info);
		type = getIntent().getExtras().getString("type");
		// A missing or empty serialId becomes "", so the request always sends a non-null value.
		if (TextUtils.isEmpty(getIntent().getExtras().getString("serialId"))) {
			SERIALID = "";
		} else {
			SERIALID = getIntent().getExtras().getString("serialId");
		}
		BRANDID = getIntent().getExtras().getString("brandId");
		NAME = getIntent().getExtras().getString("name");
		categoryId = getIntent().getExtras().getString("categoryId");
		initHead();
		initView();
	}

	/**
	 * 初始化顶部标题栏
	 */
	private void initHead() {
		ImageView image_return_left = (ImageView) findViewById(R.id.image_return_left);
		LinearLayout lv_head_return = (LinearLayout) findViewById(R.id.lv_head_return);
		image_return_left.setBackgroundResource(R.drawable.return_left);
		lv_head_return.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		TextView tv_head_title = (TextView) findViewById(R.id.tv_head_title);
		tv_head_title.setText(NAME);
	}

	/**
	 * 初始化主界面
	 */
	private void initView() {
		if (adapter == null) {
			// The adapter is created only once, so rows it already holds survive a second initView
			// call.
			adapter = new WatchInfoAdapter(WatchInfoEditActivity.this, "0");
		}
		finish_watchinfo = (TextView) findViewById(R.id.finish_watchinfo);
		lv_watchinfo = (PullToRefreshListView) findViewById(R.id.lv_watchinfo);
		lv_watchinfo.getRefreshableView().setAdapter(adapter);
		// BOTH lets one list serve pull-down reload and pull-up paging through the two callbacks
		// below.
		lv_watchinfo.setMode(PullToRefreshBase.Mode.BOTH);// 设置可以下拉和上拉
		// 设置默认显示列表一开始的位置
		lv_watchinfo.getRefreshableView().setSelection(0);
		lv_watchinfo.setOnRefreshListener(this);
		lv_watchinfo.getRefreshableView().setOnItemClickListener(this);
		finish_watchinfo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Finishing without picking a row opens the editor with an empty typename and no
				// typeId extra. The series id is the one the activity received.
				if (type.equals("normal")) {
					Intent intent = new Intent(WatchInfoEditActivity.this, EditorSupplyActivity.class);
					intent.putExtra("serialId", SERIALID);
					intent.putExtra("brandId", BRANDID);
					intent.putExtra("name", NAME);
					intent.putExtra("typename", "");
					intent.putExtra("categoryId", categoryId);
					startActivity(intent);
				} else if (type.equals("normal2")) {
					Intent intent = new Intent(WatchInfoEditActivity.this, EditorSupplyActivity2.class);
					intent.putExtra("serialId", SERIALID);
					intent.putExtra("brandId", BRANDID);
					intent.putExtra("name", NAME);
					intent.putExtra("typename", "");
					intent.putExtra("categoryId", categoryId);
					startActivity(intent);
				} else if (type.equals("myspecial")) {
					Intent intent = new Intent(WatchInfoEditActivity.this, MyEditAssessmentsActivity.class);
					intent.putExtra("serialId", SERIALID);
					intent.putExtra("brandId", BRANDID);
					intent.putExtra("name", NAME);
					intent.putExtra("typename", "");
					intent.putExtra("categoryId", categoryId);
					startActivity(intent);
				} else if (type.equals("special")) {
					Intent intent = new Intent(WatchInfoEditActivity.this, EditAssessmentsActivity.class);
					intent.putExtra("serialId", SERIALID);
					intent.putExtra("brandId", BRANDID);
					intent.putExtra("name", NAME);
					intent.putExtra("typename", "");
					intent.putExtra("categoryId", categoryId);
					startActivity(intent);
				}

			}
		});
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// A reload always restarts from page 1 and replaces the list instead of appending to it.
		page = 1;
		isAppend = false;
		getData(page, isAppend);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// The page is advanced before the request. If the load fails, the failure or parse
		// handlers step it back, so for example page 3 becomes 4 and returns to 3, and the next
		// pull-up asks for page 4 again.
		page++;
		isAppend = true;
		getData(page, isAppend);
	}

	/**
	 * 加载数据
	 */
	private void getData(int page, final boolean isAppend) {
		// Each request asks for 10 entries of page pageNow, with isWatchPrice fixed to "0".
		String pageSize = "10";
		String pageNow = page + "";
		String[] keys = { "serialId", "brandId", "isWatchPrice", "pageNow", "pageSize" };
		String[] values = { SERIALID, BRANDID, "0", pageNow, pageSize };
		RequestParams params = UrlHelper.generateParams(keys, values);
		String url = UrlHelper.generateUrl("identify/getSerialTypes?");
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
			public void onSuccess(int statusCode, Header[] headers, String content) {
				Logger.e(TAG, content);
				parseData(content, isAppend);
			}

			@Override
			@Deprecated
			public void onFailure(int statusCode, Header[] headers, Throwable error, String content) {
				Logger.e(TAG, "statusCode" + statusCode + "error:" + error);
				// The parameter page shadows the field, so the rollback names the activity's page
				// explicitly.
				if (isAppend)
					WatchInfoEditActivity.this.page--;
			}

			@Override
			public void onFinish() {
				super.onFinish();
				hideProgress();
				lv_watchinfo.onRefreshComplete();
			}
		}, context);
	}

	/**
	 * 解析json数据
	 */
	private void parseData(String content, boolean isAppend) {
		try {
			JSONObject object = new JSONObject(content);
			int code = object.getInt("code");
			// A non-zero code shows the server's message and leaves the list and page untouched.
			if (code != 0) {
				Toast.makeText(context, object.getString("message"), Toast.LENGTH_SHORT).show();
			} else {
				// A null data object changes nothing, so the current rows stay on screen.
				if (!object.isNull("data")) {
					JSONObject obj = object.getJSONObject("data");
					JSONArray dataList = obj.getJSONArray("dataList");
					ArrayList<WatchInfo> list = new ArrayList<WatchInfo>();
					// Every listed field is read with a throwing getter, so one missing key in any
					// entry raises JSONException. The whole batch is then discarded, because the
					// list reaches the adapter only after the loop.
					for (int i = 0; i < dataList.length(); i++) {
						WatchInfo bean = new WatchInfo();
						JSONObject object2 = dataList.getJSONObject(i);
						bean.setImgUrl(object2.getString("imgUrl"));
						bean.setSerialName(object2.getString("serialName"));
						bean.setSerialImgUrl(object2.getString("serialImgUrl"));
						bean.setCategorId(object2.getString("categorId"));
						bean.setSerialThumbUrl(object2.getString("serialThumbUrl"));
						bean.setTypeName(object2.getString("typeName"));
						bean.setSerialId(object2.getString("serialId"));
						bean.setUpdateTime(object2.getLong("updateTime"));
						bean.setThumbUrl(object2.getString("thumbUrl"));
						bean.setTypeId(object2.getString("typeId"));
						if (!object2.isNull("imgs")) {
							JSONArray imgs = object2.getJSONArray("imgs");
							// Each entry's oriUrl is passed to setImgs in array order.
							for (int j = 0; j < imgs.length(); j++) {
								JSONObject peObject = imgs.getJSONObject(j);
								bean.setImgs(peObject.getString("oriUrl"));
							}
						}
						list.add(bean);
					}
					// Page 1 replaces the adapter contents; later pages are added after the
					// existing rows.
					if (!isAppend) {
						adapter.updatelist(list);
					} else {
						adapter.append(list);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Logger.e(TAG, e.toString());
			// A malformed response on a pull-up rolls the page back, matching the network failure
			// path.
			if (isAppend) {
				page--;
			}

		}
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
		if (type.equals("normal")) {
			// Row positions from the wrapped ListView count the library's header row, so position
			// 1 maps to adapter item 0. The series id comes from the tapped row rather than the
			// one the activity received.
			String serialId = adapter.getItem(position - 1).getSerialId();
			String typename = adapter.getItem(position - 1).getTypeName();
			String typeId = adapter.getItem(position - 1).getTypeId();
			Intent intent = new Intent(WatchInfoEditActivity.this, EditorSupplyActivity.class);
			intent.putExtra("serialId", serialId);
			intent.putExtra("brandId", BRANDID);
			intent.putExtra("name", NAME);
			intent.putExtra("typename", typename);
			intent.putExtra("categoryId", categoryId);
			intent.putExtra("typeId", typeId);
			startActivity(intent);
		} else if (type.equals("normal2")) {
			String serialId = adapter.getItem(position - 1).getSerialId();
			String typename = adapter.getItem(position - 1).getTypeName();
			String typeId = adapter.getItem(position - 1).getTypeId();
			Intent intent = new Intent(WatchInfoEditActivity.this, EditorSupplyActivity2.class);
			intent.putExtra("serialId", serialId);
			intent.putExtra("brandId", BRANDID);
			intent.putExtra("name", NAME);
			intent.putExtra("typename", typename);
			intent.putExtra("categoryId", categoryId);
			intent.putExtra("typeId", typeId);
			startActivity(intent);
		} else if (type.equals("myspecial")) {
			String serialId = adapter.getItem(position - 1).getSerialId();
			String typename = adapter.getItem(position - 1).getTypeName();
			String typeId = adapter.getItem(position - 1).getTypeId();
			Intent intent = new Intent(WatchInfoEditActivity.this, MyEditAssessmentsActivity.class);
			intent.putExtra("serialId", serialId);
			intent.putExtra("brandId", BRANDID);
			intent.putExtra("name", NAME);
			intent.putExtra("typename", typename);
			intent.putExtra("categoryId", categoryId);
			intent.putExtra("typeId", typeId);
			startActivity(intent);
		} else if (type.equals("special")) {
			String serialId = adapter.getItem(position - 1).getSerialId();
			String typename = adapter.getItem(position - 1).getTypeName();
			String typeId = adapter.getItem(position - 1).getTypeId();
			Intent intent = new Intent(WatchInfoEditActivity.this, EditAssessmentsActivity.class);
			intent.putExtra("serialId", serialId);
			intent.putExtra("brandId", BRANDID);
			intent.putExtra("name", NAME);
			intent.putExtra("typename", typename);
			intent.putExtra("categoryId", categoryId);
			intent.putExtra("typeId", typeId);
			startActivity(intent);
		}
	}
}
