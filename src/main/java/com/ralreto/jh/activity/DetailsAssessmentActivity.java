/*
 * Shows one assessment request, named by the "identifyId" and "type" intent extras, and lets its
 * viewer end it. onCreate configures the shared ImageLoader and then starts two independent posts:
 * one for the request's details and one for the first page of its comments. The details reply
 * fills the text fields, sets the action button's look from the server status, and then builds the
 * image carousel. Comments are fetched ten at a time and appended to the list, with the shared
 * page counter advanced each time the list settles at its bottom. In "ing" mode the action button
 * confirms with a dialog and then posts status 1, closing the screen when the server answers with
 * code 0.
 */
package com.ralreto.jh.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralreto.jh.R;
import com.ralreto.jh.adapter.DetailsAdapter;
import com.ralreto.jh.bean.ADInfo;
import com.ralreto.jh.bean.Comments;
import com.ralreto.jh.bean.ImageBean;
import com.ralreto.jh.utils.AsyncHttpRequestUtil;
import com.ralreto.jh.utils.CookieUtils;
import com.ralreto.jh.utils.DateUtil;
import com.ralreto.jh.utils.ImageLoaderUtil;
import com.ralreto.jh.utils.Logger;
import com.ralreto.jh.utils.PreferenUtil;
import com.ralreto.jh.utils.UrlHelper;
import com.ralreto.jh.utils.ViewFactory;
import com.ralreto.jh.widget.CycleViewPager;
import com.ralreto.jh.widget.ListViewForScrollView;
import com.ralreto.jh.widget.RoundImageView;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zhangphil.iosdialog.widget.AlertDialog;

@SuppressLint("NewApi")
public class DetailsAssessmentActivity extends BaseActivity {
	/**
	 * Alias for this activity, handed to helpers, Toasts and request calls that need a Context.
	 */
	private Context context = this;
	private String TAG = "DetailsAssessmentActivity";
	private CycleViewPager cycleViewPager;
	/**
	 * Carousel pages, built in initialize with one extra copy of the last image at the front and
	 * of the first image at the end.
	 */
	private List<ImageView> views;
	/**
	 * One ADInfo per image in sorted order; initialize only adds to it.
	 */
	private List<ADInfo> infos = new ArrayList<ADInfo>();
	/**
	 * Rebuilt on every details reply, sorted by initialize and handed whole to the gallery screen
	 * on an image click.
	 */
	private ArrayList<ImageBean> imageUrls;
	private TextView title;
	private TextView firstType_detail;
	private TextView secondType_detail;
	private TextView thirdType_detail;
	private TextView descript;
	private TextView nickname;
	private TextView dashang;
	private TextView time;
	private RoundImageView headImage;
	/**
	 * Taken from the "identifyId" extra and sent as the key in every request.
	 */
	private String IDENTIFYID;
	/**
	 * Taken from the "type" extra; the code checks for "end", "ing" and "record".
	 */
	private String TYPE;
	private ListViewForScrollView lv;
	private DetailsAdapter adapter;
	/**
	 * One-based comment page number, shared by the scroll listener and the retry in parseComment.
	 */
	private int page = 1;
	private Button end_assessments;
	private LinearLayout ll_bottom;
	private PreferenUtil utils;
	private Button editor_detailsassessment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_details_assessment);
		// The launching intent must carry extras, and TYPE is compared later with equals and no
		// null check, so both values are needed.
		IDENTIFYID = getIntent().getExtras().getString("identifyId");
		TYPE = getIntent().getExtras().getString("type");
		initHead();
		// Sets up the global ImageLoader singleton before initView starts the requests.
		configImageLoader();
		initView();
	}

	/**
	 * Wires the header's back area to finish the activity and sets the title text.
	 */
	private void initHead() {
		ImageView image_return_left = (ImageView) findViewById(R.id.image_return_left);
		LinearLayout lv_head_return = (LinearLayout) findViewById(R.id.lv_head_return);
		image_return_left.setBackgroundResource(R.drawable.return_left);
		lv_head_return.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		TextView tv_head_title = (TextView) findViewById(R.id.tv_head_title);
		tv_head_title.setText("详情");

	}

	/**
	 * Binds all views, gives the action button its first look from TYPE, attaches the comment
	 * adapter with paging, and then starts both requests.
	 */
	private void initView() {
		utils = new PreferenUtil(context);
		views = new ArrayList<ImageView>();
		// The adapter starts with empty lists, and comments reach it only through append in
		// parseComment.
		if (adapter == null) {
			adapter = new DetailsAdapter(context, new ArrayList<Integer>(), new ArrayList<String>());
		}
		// The carousel is a fragment declared in the layout, so it is found through the framework
		// FragmentManager and not created here.
		cycleViewPager = (CycleViewPager) getFragmentManager().findFragmentById(
				R.id.fragment_cycle_viewpager_content);
		title = (TextView) findViewById(R.id.title_detailsassessment);
		firstType_detail = (TextView) findViewById(R.id.firstType_detailsassessment);
		secondType_detail = (TextView) findViewById(R.id.secondType_detailsassessment);
		thirdType_detail = (TextView) findViewById(R.id.thirdType_detailsassessment);
		descript = (TextView) findViewById(R.id.descript_detailsassessment);
		nickname = (TextView) findViewById(R.id.nickname_dateilsassessment);
		dashang = (TextView) findViewById(R.id.dashang_detailsassessment);
		time = (TextView) findViewById(R.id.time_detailsassessment);
		headImage = (RoundImageView) findViewById(R.id.head_detailassessment);
		lv = (ListViewForScrollView) findViewById(R.id.lv_detail_assessment);
		end_assessments = (Button) findViewById(R.id.end_assessments);
		ll_bottom = (LinearLayout) findViewById(R.id.ll_bottom);
		editor_detailsassessment = (Button) findViewById(R.id.editor_detailsassessment);
		// The button look set here is replaced in parseData once the server status arrives; any
		// TYPE other than the three checked leaves the layout defaults.
		if (TYPE.equals("end")) {
			editor_detailsassessment.setClickable(false);
			editor_detailsassessment.setText("已完成评估");
			editor_detailsassessment.setTextColor(getResources().getColor(
					R.color.gray_home));
			editor_detailsassessment.setBackgroundColor(getResources()
					.getColor(R.color.gray));
		} else if (TYPE.equals("ing")) {
			editor_detailsassessment.setClickable(true);
			editor_detailsassessment.setText("评估");
			editor_detailsassessment.setTextColor(getResources().getColor(
					R.color.gray_home));
			editor_detailsassessment.setBackgroundColor(getResources()
					.getColor(R.color.main_color));
		} else if (TYPE.equals("record")) {
			ll_bottom.setVisibility(View.GONE);
			editor_detailsassessment.setVisibility(View.GONE);
		}
		lv.setAdapter(adapter);
		// Paging: each time the list comes to rest with its last row visible, the next page is
		// requested.
		lv.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				switch (scrollState) {
				// 当不滚动时
				case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
					// 判断滚动到底部
					if (view.getLastVisiblePosition() == (view.getCount() - 1)) {
						page++;
						getComment(page);
					}
					break;
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {

			}
		});
		// The two requests run at the same time, and their replies may arrive in either order.
		getData();
		getComment(page);

	}

	/**
	 * Posts the identifyId to identify/getRequestDetail, shows a progress indicator from start to
	 * finish, and passes the reply body to parseData; a failure is only logged.
	 */
	private void getData() {
		String[] keys = new String[] { "identifyId" };
		String[] values = new String[] { IDENTIFYID };
		RequestParams params = UrlHelper.generateParams(keys, values);
		String url = UrlHelper.generateUrl("identify/getRequestDetail?");
		Logger.e(TAG, "params:" + params);
		Logger.e(TAG, "url:" + url);
		AsyncHttpRequestUtil.post(url, params, new AsyncHttpResponseHandler() {
			@Override
			public void onStart() {
				super.onStart();
				showProgress();
			}

			@Deprecated
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					String content) {
				Logger.e(TAG, content);
				parseData(content);
			}

			@Deprecated
			@Override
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
	 * Code 0 means success. Code -997 refreshes the cookie and calls getData again. Any other code
	 * shows the server message and stops, leaving the fields empty.
	 */
	private void parseData(String content) {
		try {
			JSONObject object = new JSONObject(content);
			int code = object.getInt("code");
			if (code == -997) {
				CookieUtils.RefreshCookie(context);
				getData();
			} else if (code != 0) {
				Toast.makeText(context, object.getString("message"),
						Toast.LENGTH_SHORT).show();
				return;
			}
			JSONObject data = object.getJSONObject("data");
			imageUrls = new ArrayList<ImageBean>();
			// When "imgs" is absent or null, imageUrls stays empty and initialize hides the
			// carousel.
			if (!data.isNull("imgs")) {
				JSONArray imgs = data.getJSONArray("imgs");
				for (int i = 0; i < imgs.length(); i++) {
					ImageBean bean = new ImageBean();
					JSONObject object2 = imgs.getJSONObject(i);
					// An image with no sort gets 0, and a first image with sort 0 makes initialize
					// skip sorting.
					if (!object2.isNull("sort")) {
						bean.setSort(object2.getInt("sort"));
					} else {
						bean.setSort(0);
					}
					bean.setImageUrl(object2.getString("oriUrl"));
					imageUrls.add(bean);
				}
			}
			title.setText(data.getString("title"));
			firstType_detail.setText(data.getString("categoryName"));
			// An empty value and the text "null" both leave the field blank; getString returns
			// "null" for a JSON null.
			if (TextUtils.isEmpty(data.getString("brandName"))) {
				secondType_detail.setText("");
			} else {
				if (data.getString("brandName").equals("null")) {
					secondType_detail.setText("");
				} else {
					secondType_detail.setText(data.getString("brandName"));
				}
			}
			if (TextUtils.isEmpty(data.getString("typeName"))) {
				thirdType_detail.setText("");
			} else {
				if (data.getString("typeName").equals("null")) {
					thirdType_detail.setText("");
				} else {
					thirdType_detail.setText(data.getString("typeName"));
				}
			}
			descript.setText(data.getString("descript"));
			nickname.setText(data.getString("nickName"));
			dashang.setText("未打赏");
			// createTime is read as a long and formatted by DateUtil.
			time.setText(DateUtil.getDateToString(Long.valueOf(data
					.getLong("createTime"))));
			// The avatar is optional; without it the head image keeps its layout default.
			if (!data.isNull("avatar")) {
				JSONObject avatar = data.getJSONObject("avatar");
				ImageLoaderUtil.getInstance_2().displayImageWithCache(
						avatar.getString("oriUrl"), headImage);

			}
			// isParts "0" shows the action button and hides the end button. Any other value shows
			// the end button but leaves both buttons unclickable.
			String isParts = data.getString("isParts");
			String userId = data.getString("userId");
			if (isParts.equals("0")) {
				end_assessments.setVisibility(View.GONE);
				editor_detailsassessment.setVisibility(View.VISIBLE);
				end_assessments.setClickable(false);
				editor_detailsassessment.setClickable(true);
			} else {
				end_assessments.setVisibility(View.VISIBLE);
				editor_detailsassessment.setVisibility(View.GONE);
				end_assessments.setClickable(false);
				editor_detailsassessment.setClickable(false);
			}
			// Status 1 gives the finished look. Otherwise the owner, whose userId matches the
			// stored user id, sees the close label and everyone else sees the assess label, and
			// both stay clickable.
			if (data.getInt("identifyStatus") == 1) {
				editor_detailsassessment.setClickable(false);
				editor_detailsassessment.setText("已完成评估");
				editor_detailsassessment.setTextColor(getResources().getColor(
						R.color.white));
				editor_detailsassessment.setBackgroundColor(getResources()
						.getColor(R.color.gray));
			} else {
				if (userId.equals(utils.getUId())) {
					editor_detailsassessment.setClickable(true);
					editor_detailsassessment.setText("关闭评估");
					editor_detailsassessment.setTextColor(getResources().getColor(
							R.color.white));
					editor_detailsassessment.setBackgroundColor(getResources()
							.getColor(R.color.main_color));
				} else {
					editor_detailsassessment.setClickable(true);
					editor_detailsassessment.setText("评估");
					editor_detailsassessment.setTextColor(getResources().getColor(
							R.color.white));
					editor_detailsassessment.setBackgroundColor(getResources()
							.getColor(R.color.main_color));	
				}

			}
			// Runs only after every field parsed, so a JSONException above leaves the carousel
			// unbuilt.
			initialize();
		} catch (JSONException e) {
			e.printStackTrace();
			Logger.e(TAG, e.toString());
		}
	}

	@SuppressLint("NewApi")
	private void initialize() {
		if (imageUrls.size() != 0) {
			if (imageUrls.get(0).getSort() != 0) {
				// Bubble sort: [3,1,2] becomes [1,3,2], then [1,2,3] on the first pass; the second
				// pass finds 1 before 2 and makes no swap. Equal values are never swapped.
				for (int i = 0; i < imageUrls.size() - 1; i++) {
					for (int j = 1; j < imageUrls.size() - i; j++) {
						ImageBean temp;
						if (compare(imageUrls.get(j - 1).getSort(),
								imageUrls.get(j).getSort())) {
							temp = imageUrls.get(j - 1);
							imageUrls.set(j - 1, imageUrls.get(j));
							imageUrls.set(j, temp);
						}
					}
				}
			}
			// 将图片URL添加至数据源
			for (int i = 0; i < imageUrls.size(); i++) {
				ADInfo info = new ADInfo();
				info.setUrl(imageUrls.get(i).getImageUrl());
				info.setLink("图片-->" + i);
				infos.add(info);
			}

			// 将最后一个ImageView添加进来
			views.add(ViewFactory.getImageView(this,
					infos.get(infos.size() - 1).getUrl(), "1"));
			for (int i = 0; i < infos.size(); i++) {
				views.add(ViewFactory
						.getImageView(this, infos.get(i).getUrl(), "1"));
			}
			// 将第一个ImageView添加进来
			views.add(ViewFactory.getImageView(this, infos.get(0).getUrl(), "1"));

			// With a single image the carousel neither loops nor auto-scrolls and shows no
			// indicator, though it still gets the three wrapped pages.
			if (infos.size() == 1) {
				cycleViewPager.setCycle(false);
				cycleViewPager.setData(views, infos, mAdCycleViewListener);
				cycleViewPager.setWheel(false);
				cycleViewPager.hideIndicator();
			} else {

				cycleViewPager.setCycle(true);
				// 在加载数据前设置是否循环
				cycleViewPager.setData(views, infos, mAdCycleViewListener);
				// 设置轮播
				cycleViewPager.setWheel(true);

				// 设置轮播时间
				cycleViewPager.setTime(2000);
			}
		} else {
			// With no images the whole carousel is hidden.
			cycleViewPager.hide();
		}

	}

	/**
	 * Images fall back to a default drawable while loading, on an empty URI and on failure. They
	 * are cached in memory and on disk under MD5 file names and load on lowered-priority threads.
	 * LIFO order serves the newest request first.
	 */
	private void configImageLoader() {
		// 初始化ImageLoader
		@SuppressWarnings("deprecation")
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.em_default_image)
				.showImageForEmptyUri(R.drawable.em_default_image)
				.showImageOnFail(R.drawable.em_default_image).cacheInMemory(true)
				.cacheOnDisc(true).build();
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				getApplicationContext()).defaultDisplayImageOptions(options)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.discCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO).build();
		ImageLoader.getInstance().init(config);
	}

	/**
	 * True when the first value is larger; the sort then swaps it later, which gives ascending
	 * order.
	 */
	private boolean compare(Integer integer, Integer integer2) {
		return integer.compareTo(integer2) > 0;
	}

	/**
	 * A click opens PhotoGalleryActivity with the whole sorted image list under "key". Only a
	 * looping carousel reacts, so a single-image carousel ignores clicks.
	 */
	private CycleViewPager.ImageCycleViewListener mAdCycleViewListener = new CycleViewPager.ImageCycleViewListener() {

		@Override
		public void onImageClick(ADInfo info, int position, View imageView) {
			if (cycleViewPager.isCycle()) {
				position = position - 1;
				Intent intent_path = new Intent(
						DetailsAssessmentActivity.this,
						PhotoGalleryActivity.class);
				Bundle bundle_path = new Bundle();
				bundle_path.putSerializable("key", imageUrls);
				intent_path.putExtras(bundle_path);
				startActivity(intent_path);
			}

		}

	};

	/**
	 * Posts identifyId, pageNow and a page size of 10 to identify/getReqResult with no progress
	 * indicator and passes the reply to parseComment. The parameter hides the field of the same
	 * name.
	 */
	private void getComment(int page) {
		String pageSize = "10";
		String pageNow = page + "";
		String[] keys = new String[] { "identifyId", "pageNow", "pageSize" };
		String[] values = new String[] { IDENTIFYID, pageNow, pageSize };
		RequestParams params = UrlHelper.generateParams(keys, values);
		String url = UrlHelper.generateUrl("identify/getReqResult?");
		Logger.e(TAG, "params:" + params);
		Logger.e(TAG, "url:" + url);
		AsyncHttpRequestUtil.post(url, params, new AsyncHttpResponseHandler() {
			@Deprecated
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					String content) {
				Logger.e(TAG, content);
				parseComment(content);
			}

			@Deprecated
			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable error, String content) {
				Logger.e(TAG, "statusCode" + statusCode + "error:" + error);
			}
		}, context);
	}

	/**
	 * Codes are handled as in parseData. On success each row of dataList becomes a Comments bean
	 * and the whole batch is appended. A missing field in any row throws JSONException, so that
	 * page is logged and nothing from it is appended.
	 */
	private void parseComment(String content) {
		try {
			JSONObject object = new JSONObject(content);
			int code = object.getInt("code");
			if (code == -997) {
				CookieUtils.RefreshCookie(context);
				// The retry asks again for the current page.
				getComment(page);
			} else if (code != 0) {
				Toast.makeText(context, object.getString("message"),
						Toast.LENGTH_SHORT).show();
				return;
			}
			JSONObject data = object.getJSONObject("data");
			JSONArray dataList = data.getJSONArray("dataList");
			ArrayList<Comments> list = new ArrayList<Comments>();
			for (int i = 0; i < dataList.length(); i++) {
				Comments bean = new Comments();
				JSONObject object2 = dataList.getJSONObject(i);
				bean.setIdentifyResultId(object2
						.getString("identifyResultId"));
				bean.setIsTrue(object2.getInt("isTrue"));
				bean.setLowValue(object2.getInt("lowValue"));
				bean.setHighValue(object2.getInt("highValue"));
				bean.setCreateTime(object2.getLong("createTime"));
				bean.setUpdateTime(object2.getLong("updateTime"));
				bean.setUserName(object2.getString("userName"));
				bean.setDescript(object2.getString("descript"));
				bean.setUserId(object2.getString("userId"));
				bean.setIdentifyId(object2.getString("identifyId"));
				list.add(bean);
			}
			adapter.append(list);

		} catch (JSONException e) {
			e.printStackTrace();
			Logger.e(TAG, e.toString());
		}

	}
	/**
	 * Only the action button is handled. Its behaviour follows TYPE from the intent, not the label
	 * set from the server status: "ing" asks for confirmation, and cancelling just closes the
	 * dialog.
	 */
	public void doClick(View v){
		switch (v.getId()) {
		case R.id.editor_detailsassessment:
			if (TYPE.equals("end")){
				
			}else if(TYPE.equals("ing")){
				new AlertDialog(this).builder().setTitle("结束评估").setMsg("结束评估后评估师不能再发表评估，是否结束评估？")
				.setPositiveButton("确认", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						EndAssessments();
					}
				}).setNegativeButton("取消", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
					}
				}).show();
			}
			break;

		}
	}

	/**
	 * Posts the identifyId with status 1 to identify/setIdentifyStatus. Code -997 refreshes the
	 * cookie and posts again, code 0 closes the screen, and any other code leaves it open. A
	 * failure is only logged.
	 */
	private void EndAssessments() {
		String status = "1";
		String[] keys = new String[] { "identifyId", "status"};
		String[] values = new String[] { IDENTIFYID, status };
		RequestParams params = UrlHelper.generateParams(keys, values);
		String url = UrlHelper.generateUrl("identify/setIdentifyStatus?");
		Logger.e(TAG, "params:" + params);
		Logger.e(TAG, "url:" + url);
		AsyncHttpRequestUtil.post(url, params, new AsyncHttpResponseHandler() {
			@Deprecated
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					String content) {
				Logger.e(TAG, content);
				try {
					JSONObject object = new JSONObject(content);
					int code = object.getInt("code");
					// The server message is shown before the code is checked, so it appears for
					// every reply, -997 included.
					Toast.makeText(context, object.getString("message"),
							Toast.LENGTH_SHORT).show();
					if (code == -997) {
						CookieUtils.RefreshCookie(context);
						EndAssessments();
						return;
					} else if (code == 0) {
						finish();
					}
				} catch (JSONException e) {
					e.printStackTrace();
					Logger.e(TAG, e.toString());
				}
			}

			@Deprecated
			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable error, String content) {
				Logger.e(TAG, "statusCode" + statusCode + "error:" + error);
			}
		}, context);

	}
}
