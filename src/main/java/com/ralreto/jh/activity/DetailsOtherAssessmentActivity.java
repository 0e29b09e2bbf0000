/*
 * Shows one appraisal request, looked up by the identifyId extra: a carousel of its images, the
 * poster's details, an optional result card and a paged list of comments, plus sharing and a popup
 * for posting comments. onCreate reads the id and builds the views, and getData then loads the
 * request. When it succeeds, parseData fills the screen and posts a TIME_COUNT message, so the
 * handler requests comments using the current page and isAppend. The page and isAppend fields are
 * shared by the scroll listener, getComment and parseComment, which either replaces the adapter's
 * rows or appends to them. The popup posts a top-level comment or a reply, chosen by Commen_TYPE,
 * and reloads page 1 when the post succeeds.
 */
package com.ralreto.jh.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hyphenate.chatuidemo.PawnHelper;
import com.ralreto.jh.R;
import com.ralreto.jh.adapter.DetailsOtherAdapter;
import com.ralreto.jh.bean.ADInfo;
import com.ralreto.jh.bean.CommentsPawn;
import com.ralreto.jh.bean.ImageBean;
import com.ralreto.jh.network.service.UrlHelper;
import com.ralreto.jh.utils.ConnectServiceUtils;
import com.ralreto.jh.utils.CookieUtils;
import com.ralreto.jh.utils.DateUtil1;
import com.ralreto.jh.utils.ImageLoaderUtil;
import com.ralreto.jh.utils.Logger;
import com.ralreto.jh.utils.NetUtils2;
import com.ralreto.jh.utils.NewHxUtils;
import com.ralreto.jh.utils.PhoneUtil;
import com.ralreto.jh.utils.PreferenUtil;
import com.ralreto.jh.utils.ShareUtil;
import com.ralreto.jh.utils.ToastUtils;
import com.ralreto.jh.utils.ViewFactory;
import com.ralreto.jh.widget.CycleViewPager;
import com.ralreto.jh.widget.ListViewForScrollView;
import com.ralreto.jh.widget.ShareDialog;
import com.loopj.android.http.RequestParams;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class DetailsOtherAssessmentActivity extends BaseActivity1 implements AdapterView.OnItemClickListener {

	/**
	 * Holds the activity itself, so the anonymous listeners below can pass a Context without
	 * qualifying this.
	 */
	private Context context = DetailsOtherAssessmentActivity.this;
	private String TAG = "DetailsOtherAssessmentActivity";
	private ImageView share, headImage,certificate_image;
	private LinearLayout ll_assayer_describe;
	private TextView tv_head_title, descript, nickname, time, dashang,assayer_describe,
	data_category_assessment,data_brand_assessment,data_model_assessment,data_conclusion_assessment,
	data_valuation_assessment,data_identifier_assessment,price_reward;
	private ListViewForScrollView lv;
	private CycleViewPager cycleViewPager;
	/**
	 * Carousel pages rebuilt by initialize, with one extra copy of an image at each end.
	 */
	private List<ImageView> views;
	private List<ADInfo> infos;
	/**
	 * Filled in parallel by GetTitler: index i of dictCode and view_icon come from the same
	 * dictionary entry.
	 */
	private List<Integer> dictCode;
	/**
	 * Replaced on each parseData, sorted in place by initialize, and handed whole to the gallery
	 * when an image is tapped.
	 */
	private ArrayList<ImageBean> imageUrls;
	/**
	 * Holds the comment rows parsed from the latest response; a new list is created for each
	 * response.
	 */
	private ArrayList<CommentsPawn> list;
	private ArrayList<String>  view_icon;
	private PreferenUtil utils;
	private DetailsOtherAdapter adapter;
	/**
	 * One-based page number; getComment copies its argument here, and the scroll listener adds one
	 * before requesting the next page.
	 */
	private int page=1;
	private boolean isAppend = false;
	/**
	 * Poster's user id from the detail response; it is compared with the stored user id to decide
	 * whether the appraise button is shown.
	 */
	public String USERID;
	/**
	 * Title, categoryname, brandname and DESCRIBE start empty and are read by shareToMedia for the
	 * share text.
	 */
	private String IDENTIFYID,Title="",categoryname="",brandname="",DESCRIBE="";
	private RelativeLayout certificate,rl_certificate;
	private View view2;
	private LinearLayout  ll_reward;
	private Button editor_detailsassessment;
	/**
	 * The message id that the handler reacts to; messages with any other what value are ignored.
	 */
	private static final int TIME_COUNT = 100;
	
	/**
	 * 0 posts a top-level comment on the request, and 1 posts a reply to COMMENTEDID; doClick and
	 * onItemClick set it, and the send button reads it.
	 */
	private int Commen_TYPE= 0;
	/**
	 * The id of the comment being replied to, set in onItemClick and reset to empty only after a
	 * reply succeeds.
	 */
	private String COMMENTEDID = "";
	PopupWindow pop;
	private EditText et_pop;
	View viewpop;

	/**
	 * Reloads page 1 of the comments every time the activity comes to the front, including its
	 * first start and any return from a screen it opened.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		getComment(false, 1);
	}

	/**
	 * Created during construction on the main thread, so handleMessage runs on the main thread and
	 * can touch views and the adapter.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new android.os.Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			if (msg.what == TIME_COUNT) {
				// Uses the isAppend and page values current when the message is handled, not the
				// values current when it was posted.
				getComment(isAppend, page);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_details_other_assessment);
		Bundle bundle  = getIntent().getExtras();
		IDENTIFYID = bundle.getString("identifyId");

		GetTitler();
		initHead();
		initView();
		// The popup is built last; doClick and onItemClick show it, so those must not fire before
		// onCreate finishes.
		initPopupWindow();
	}

	/**
	 * Binds the title bar: the back area finishes the activity, and the share icon is made visible
	 * and opens the same dialog as the share button in doClick.
	 */
	private void initHead() {
		ImageView image_return_left = (ImageView) findViewById(R.id.image_return_left);
		LinearLayout lv_head_return = (LinearLayout) findViewById(R.id.lv_head_return);
		image_return_left.setImageResource(R.drawable.return_left);
		lv_head_return.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		tv_head_title = (TextView) findViewById(R.id.tv_head_title);
		share = (ImageView) findViewById(R.id.share);
		share.setVisibility(View.VISIBLE);
		tv_head_title.setText("详情");
		share.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				openShareDialog();
			}
		});
	}

	/**
	 * Binds every view that parseData writes to, wires the comment list to the adapter and the
	 * paging listener, and then starts the detail request, so that responses never find unbound
	 * views.
	 */
	private void initView() {
		utils = new PreferenUtil(context);
		views = new ArrayList<ImageView>();
		// Keeps an existing adapter if initView runs again, so rows already shown are not dropped.
		if (adapter == null) {
			adapter = new DetailsOtherAdapter(context);
		}
		cycleViewPager = (CycleViewPager) getFragmentManager()
				.findFragmentById(R.id.fragment_cycle_viewpager_content);

		view2 = findViewById(R.id.view2);
		ll_reward = (LinearLayout) findViewById(R.id.ll_reward);
		price_reward = (TextView) findViewById(R.id.price_reward);
		descript = (TextView) findViewById(R.id.descript_detailsassessment);
		nickname = (TextView) findViewById(R.id.nickname_dateilsassessment);
		dashang = (TextView) findViewById(R.id.dashang_detailsassessment);
		time = (TextView) findViewById(R.id.time_detailsassessment);
		certificate_image = (ImageView) findViewById(R.id.certificate_image);
		certificate = (RelativeLayout) findViewById(R.id.certificate);
		rl_certificate = (RelativeLayout) findViewById(R.id.rl_certificate);
		
		data_category_assessment = (TextView) findViewById(R.id.data_category_assessment);
		data_brand_assessment = (TextView) findViewById(R.id.data_brand_assessment);
		data_model_assessment = (TextView) findViewById(R.id.data_model_assessment);
		data_conclusion_assessment = (TextView) findViewById(R.id.data_conclusion_assessment);
		data_valuation_assessment = (TextView) findViewById(R.id.data_valuation_assessment);
		data_identifier_assessment = (TextView) findViewById(R.id.data_identifier_assessment);
		assayer_describe = (TextView) findViewById(R.id.assayer_describe);
		ll_assayer_describe = (LinearLayout) findViewById(R.id.ll_assayer_describe);
		ViewGroup.LayoutParams Props = certificate.getLayoutParams();
		// Makes the certificate area 1.5 times the screen width; for example, a screen 1080 px
		// wide gives 1080*3/2 = 1620 px.
		Props.height = PhoneUtil.getScreenWidth(context)*3/2;
		certificate.setLayoutParams(Props);
		
		
		editor_detailsassessment = (Button) findViewById(R.id.editor_detailsassessment);
		headImage = (ImageView) findViewById(R.id.head_detailassessment);
		lv = (ListViewForScrollView) findViewById(R.id.lv_detail_assessment);

		// Moves the initial focus to the title view.
		tv_head_title.setFocusable(true);
		tv_head_title.setFocusableInTouchMode(true);
		tv_head_title.requestFocus();

		lv.setAdapter(adapter);
		lv.setOnItemClickListener(this);
		
		lv.setOnScrollListener(new AbsListView.OnScrollListener() {
			
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
                // The next page is requested only when scrolling stops with the last row visible.
                // isAppend stays true until page 1 is requested again.
                if (scrollState==AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                        && view.getLastVisiblePosition() == view.getCount()-1) {
                	page ++;
                	isAppend =  true;
                	getComment(isAppend, page);
                }
			}
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
			}
		});

		// Started only after all views are bound, since the success path of this request fills
		// them.
		getData(isAppend);
	}

	/**
	 * Requests the detail for IDENTIFYID; on success it parses the response first and then posts
	 * TIME_COUNT, so the comment request follows the filled-in detail; a failure does nothing.
	 */
	private void getData(final boolean isAppend) {
    	String[] key = new String[]{"identifyId"};
        String[] value = new String[]{IDENTIFYID};

        RequestParams params = UrlHelper.generateParams(key, value);
        String url = UrlHelper.generateUrl("identify/getRequestDetail?");
        Logger.e(TAG, "params:" + params);
        Logger.e(TAG, "url:" + url);
        
        NetUtils2.getInstance().setKeys(key).setValues(value)
        .getHttp(this,"identify/getRequestDetail?")
        .setOnNetListener(new NetUtils2.OnNetListener() {
			
			@Override
			public void onNetSuccess(String JsonData) {
				parseData(JsonData);
				// Posted through the handler instead of calling getComment here, so the comment
				// request is sent from the handler on the main thread.
				Message message = new Message();
                message.what = TIME_COUNT;
                handler.sendMessage(message);
			}
			
			@Override
			public void onNetFailure(Exception arg0) {
				
			}
		});
	}

	/**
	 * Fills the whole detail screen from one response; any required key that is missing (userId,
	 * categoryName, nickName, payCount, createTime, identifyStatus) throws JSONException, and
	 * everything after that point is left as it was.
	 */
	private void parseData(String data) {
		JSONObject obj;
    	try {
			obj = new JSONObject(data);
			int code = obj.getInt("code");
			// Refreshes the cookie and requests the detail again from scratch; any other non-zero
			// code only shows the server's message.
			if (code == -997) {
				CookieUtils.RefreshCookie(context);
				getData(false);
				return;
			} else if (code != 0) {
				ToastUtils.showShort(context,obj.getString("message"));
				return;
			}
			JSONObject data1 = obj.getJSONObject("data");

			// A new list is created on each parse, so images from an earlier response never carry
			// over.
			imageUrls = new ArrayList<ImageBean>();
			imageUrls.clear();
			if (!data1.isNull("imgs")) {
				JSONArray imgs = data1.getJSONArray("imgs");
				for (int i = 0; i < imgs.length(); i++) {
					ImageBean imageBean = new ImageBean();
					JSONObject jsonObject = imgs.getJSONObject(i);
					// A missing sort becomes 0 and missing URLs become empty strings, so later
					// code never reads a null URL from these beans.
					if (!jsonObject.isNull("sort")) {
						imageBean.setSort(jsonObject.getInt("sort"));
					}else {
						imageBean.setSort(0);
					}
					if (!jsonObject.isNull("oriUrl")) {
						imageBean.setImageUrl(jsonObject.getString("oriUrl"));
					}else {
						imageBean.setImageUrl("");
					}
					if (!jsonObject.isNull("thumbUrl")) {
						imageBean.setThumbUrl(jsonObject.getString("thumbUrl"));
					}else {
						imageBean.setThumbUrl("");
					}
					imageUrls.add(imageBean);
				}
			}
			
			if (!data1.isNull("title")) {
				Title = data1.getString("title");
			}else {
				Title = "";	
			}
			
			// A null price hides the whole reward row; a present price is shown as an integer
			// after the currency sign.
			if (!data1.isNull("price")) {
				price_reward.setText("¥"+data1.getInt("price"));
				
			}else {
				ll_reward.setVisibility(View.GONE);
			}
			USERID = data1.getString("userId");
			
			categoryname = data1.getString("categoryName");
			// A description that is null or empty hides both the text and view2, and leaves
			// DESCRIBE empty, which makes sharing fall back to the category text.
			if (data1.isNull("descript") || TextUtils.isEmpty(data1.getString("descript"))) {
				DESCRIBE = "";
				descript.setVisibility(View.GONE);
				view2.setVisibility(View.GONE);
			}else {
				DESCRIBE = data1.getString("descript");
				descript.setVisibility(View.VISIBLE);
				view2.setVisibility(View.VISIBLE);
				descript.setText(data1.getString("descript"));
			}
			
			//鉴定结果
			if (!data1.isNull("identifyResult")) {
				// The card is shown first and then hidden again below if categoryName is missing,
				// even when other result fields are present.
				rl_certificate.setVisibility(View.VISIBLE);
				certificate.setVisibility(View.VISIBLE);
				JSONObject identifyResult = data1.getJSONObject("identifyResult");
			    if (!identifyResult.isNull("categoryName")) {
			    	data_category_assessment.setText(getResources().getString(R.string.blankspace)+identifyResult.getString("categoryName")+getResources().getString(R.string.underline));
				}else {
					rl_certificate.setVisibility(View.GONE);
					certificate.setVisibility(View.GONE);
				}
			    
			    if (!identifyResult.isNull("brandName")) {
					data_brand_assessment.setText(getResources().getString(R.string.blankspace)+identifyResult.getString("brandName")+getResources().getString(R.string.underline));
				}
			    if (!identifyResult.isNull("typeName")) {
					data_model_assessment.setText(getResources().getString(R.string.blankspace)+identifyResult.getString("typeName")+getResources().getString(R.string.underline));
				}
			    //0 真品  1 赝品  其他 不确定
			    if (!identifyResult.isNull("isTrue")) {
			    	int isTrue = identifyResult.getInt("isTrue");
					if (isTrue == 0) {
						data_conclusion_assessment.setText(getResources().getString(R.string.blankspace)+"真品"+getResources().getString(R.string.underline));
					}else if (isTrue == 1) {
						data_conclusion_assessment.setText(getResources().getString(R.string.blankspace)+"赝品"+getResources().getString(R.string.underline));
					}else {
						data_conclusion_assessment.setText(getResources().getString(R.string.blankspace)+"不确定"+getResources().getString(R.string.underline));
					}
				}
			    
			    // This block runs only when lowValue is present, and a missing highValue counts as
			    // 0. For example, low 0 and high 500 gives the "max" form, low 100 and high 0
			    // gives the "min" form, 100 and 500 give a range, and 0 and 0 hide the field.
			    if (!identifyResult.isNull("lowValue")) {
			    	int lowValue = 0 ,highValue = 0;
			    	if(!identifyResult.isNull("lowValue")){
			    		lowValue = identifyResult.getInt("lowValue");
			    	}
			    	if(!identifyResult.isNull("highValue")){
			    		highValue = identifyResult.getInt("highValue");
			    	}
			    	
					if (lowValue == 0 && highValue == 0) {
						data_valuation_assessment.setVisibility(View.GONE);
					}else if (lowValue == 0) {
						data_valuation_assessment.setText(getResources().getString(R.string.blankspace)+"最高¥"+highValue+getResources().getString(R.string.underline));
					}else if (highValue == 0) {
						data_valuation_assessment.setText(getResources().getString(R.string.blankspace)+"最低¥"+lowValue+getResources().getString(R.string.underline));
					}else {
						data_valuation_assessment.setText(getResources().getString(R.string.blankspace)+"¥"+lowValue+"-"+highValue+getResources().getString(R.string.underline));
					}
			    	
				}
			    
			    if (!identifyResult.isNull("nickName")) {
		    		data_identifier_assessment.setText(getResources().getString(R.string.blankspace)+identifyResult.getString("nickName")+getResources().getString(R.string.underline));
				}
			    
			    // When the appraiser's description is missing, ll_assayer_describe keeps the
			    // visibility it already had.
			    if (!identifyResult.isNull("descript")) {
			    	ll_assayer_describe.setVisibility(View.VISIBLE);
			    	assayer_describe.setText(identifyResult.getString("descript"));
				}
				
			}else {
				rl_certificate.setVisibility(View.GONE);
				ll_assayer_describe.setVisibility(View.GONE);
				certificate.setVisibility(View.GONE);
			}
			
				
			// nickName and payCount are required here; payCount is shown as a count inside the
			// reward text.
			nickname.setText(data1.getString("nickName"));
			dashang.setText("打赏"+data1.getInt("payCount")+"次");
			
			//时间日期的更改
			long date = Long.valueOf(data1.getLong("createTime"));
			// createTime is passed unchanged to DateUtil1 for formatting.
			time.setText(DateUtil1.getDateToString(date));

			//用户头像
			if (!data1.isNull("avatar")) {
				JSONObject avatar = data1.getJSONObject("avatar");
				ImageLoaderUtil.getInstance().displayUserHeadPic(avatar.getString("oriUrl")
				       ,headImage);
			}else {
				ImageLoaderUtil.getInstance().displayUserHeadPic("", headImage);
			}
			
			// 设置轮播图片
			initialize();
			
			// With status 1 the button is hidden. With any other status it is shown and clickable
			// only when the viewer is not the poster, and a click reaches doClick, which opens the
			// result editor.
			if (data1.getInt("identifyStatus") == 1) {
				editor_detailsassessment.setClickable(false);
				editor_detailsassessment.setVisibility(View.GONE);
				editor_detailsassessment.setText("已完成评估");
				editor_detailsassessment.setTextColor(getResources().getColor(R.color.gray_home));
				editor_detailsassessment.setBackgroundColor(getResources().getColor(R.color.gray_assessment));
			}else {
				if (USERID.equals(utils.getUId())) {
					editor_detailsassessment.setClickable(false);
					editor_detailsassessment.setVisibility(View.GONE);
					editor_detailsassessment.setText("关闭评估");
					editor_detailsassessment.setTextColor(getResources().getColor(R.color.white));
					editor_detailsassessment.setBackgroundColor(getResources().getColor(R.color.main_color));
				}else {
					editor_detailsassessment.setClickable(true);
					editor_detailsassessment.setVisibility(View.VISIBLE);
					editor_detailsassessment.setText("鉴定评估");
					editor_detailsassessment.setTextColor(getResources().getColor(R.color.white));
					editor_detailsassessment.setBackgroundColor(getResources().getColor(R.color.main_color));
				}
			}


			// Runs after initialize has sorted imageUrls, so the certificate shows the thumbnail
			// with the lowest sort value; with no images the certificate image is left as it was.
			if (imageUrls.size() != 0) {
				ImageLoaderUtil.getInstance().displayImageWithCache(imageUrls.get(0).getThumbUrl(),certificate_image);
			}
			// Tapping the poster's avatar starts login if the chat session is not logged in;
			// otherwise it asks ConnectServiceUtils for a service chat, passing a greeting that
			// contains the request id.
			headImage.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// 未登录的话跳转登录页面
					if (!PawnHelper.getInstance().isLoggedIn()) {
						NewHxUtils.loginEMChat(DetailsOtherAssessmentActivity.this);
						return;
					}	
					ConnectServiceUtils conUtil = new ConnectServiceUtils(
							new ConnectServiceUtils.OnChatConnectListener() {
								
								@Override
								public void onSuccess(Intent intent) {
								}
							});
					conUtil.getServiceInfo(DetailsOtherAssessmentActivity.this, "您好！订单详情:" + IDENTIFYID);
				}
			});

		} catch (JSONException e) {
			e.printStackTrace();
			Logger.e(TAG, e.toString());
		}
	}

	@SuppressLint("NewApi")
	private void initialize() {
		infos = new ArrayList<ADInfo>();
		views.clear();
		infos.clear();
		if (imageUrls.size() == 0) {
			cycleViewPager.hide();
		}else {
			// Bubble sort by ascending sort value, run only when the first image has a non-zero
			// sort; for example, sorts 3, 1, 2 become 1, 2, 3, while a list whose first sort is 0
			// keeps the server's order.
			if (imageUrls.get(0).getSort()!=0) {
				int i, j;
				for (i = 0; i < imageUrls.size() - 1; i++) {
					for (j = 1; j < imageUrls.size() - i; j++) {
						if (imageUrls.get(j - 1).getSort().compareTo(imageUrls.get(j).getSort()) > 0) {
							ImageBean image1 = imageUrls.get(j - 1);
							imageUrls.set(j - 1, imageUrls.get(j));
							imageUrls.set(j, image1);
						}
					}
				}
			}
			
			// One ADInfo for each image, using the thumbnail URL; every entry gets the same link
			// text.
			for (int i = 0; i < imageUrls.size(); i++) {
				ADInfo info = new ADInfo();
				info.setUrl(imageUrls.get(i).getThumbUrl());
				info.setLink("点击查看大图");
				infos.add(info);
			}
			// 将最后一个ImageView添加进来
			views.add(ViewFactory.getImageView(this, infos.get(infos.size() - 1).getUrl(),"1"));
			for (int i = 0; i < infos.size(); i++) {
				views.add(ViewFactory.getImageView(this, infos.get(i).getUrl(),"1"));
			}
			// 将第一个ImageView添加进来
			views.add(ViewFactory.getImageView(this, infos.get(0).getUrl(),"1"));

			// A single image turns off cycling, auto-scroll and the indicator; because isCycle is
			// then false, tapping that image does nothing.
			if (infos.size() == 1) {
				cycleViewPager.setCycle(false);
				// 设置轮播属性，是否循环，自动轮播，转换时间
				cycleViewPager.setData(views, infos, mAdCycleViewListener,context);
		
				cycleViewPager.setWheel(false);
				cycleViewPager.hideIndicator();
			} else {
				cycleViewPager.setCycle(true);
				// 设置轮播属性，是否循环，自动轮播，转换时间
				cycleViewPager.setData(views, infos, mAdCycleViewListener,context);
		
				cycleViewPager.setWheel(true);
		
				// 设置轮播时间
				cycleViewPager.setTime(3000);
			}
		}
	}

	// 轮播控件的监听事件
	private CycleViewPager.ImageCycleViewListener mAdCycleViewListener = new CycleViewPager.ImageCycleViewListener() {
	
		// Opens the full-size gallery only when the pager is cycling, passing position minus one
		// and the whole sorted imageUrls list under "key".
		@Override
		public void onImageClick(ADInfo info, int position, View imageView) {
			if (cycleViewPager.isCycle()) {
		
				Intent intent = new Intent(DetailsOtherAssessmentActivity.this,PhotoGalleryActivity.class);
				intent.putExtra("position", position-1);
				Bundle bundle = new Bundle();
				bundle.putSerializable("key", imageUrls);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		}
    };
    
    /**
     * Copies its arguments into the isAppend and page fields before the request, because
     * parseComment reads isAppend from the field to choose between replace and append.
     */
    private void getComment(Boolean isAppend,int page){

    	this.isAppend = isAppend;
    	this.page = page;
    	String pa = page+ "";
        String[] key = new String[]{"identifyId", "pageNow", "pageSize"};
        // Pages hold 10 comments; the page number is sent as text.
        String[] value = new String[]{IDENTIFYID, pa, 10 + ""};
        NetUtils2.getInstance().setKeys(key).setValues(value)
        .getHttp(this, "identify/getIdentifyComments?")
        .setOnNetListener(new NetUtils2.OnNetListener() {
			
			@Override
			public void onNetSuccess(String JsonData) {
				parseComment(JsonData);
			}
			
			@Override
			public void onNetFailure(Exception arg0) {
			}
		});
     
    }


	/**
	 * Parses one page of comments and either replaces the adapter's rows or appends them; a
	 * JSONException at any point leaves the adapter untouched.
	 */
	private void parseComment(String JsonData) {
    	try {
            JSONObject obj = new JSONObject(JsonData);
            int code = obj.getInt("code");
            // Refreshes the cookie and reloads page 1 in replace mode, whatever page had been
            // requested.
            if (code == -997) {
                CookieUtils.RefreshCookie(context);
                getComment(false,1);
                return;
            } else if (code != 0) {
                ToastUtils.showShort(context,obj.getString("message"));
                return;
            }
            JSONObject data = obj.getJSONObject("data");
            list = new ArrayList<CommentsPawn>();
            if (!data.isNull("dataList")) {            	
            	JSONArray jsonArray = data.getJSONArray("dataList");
            	//判断是否有评论
            	if (jsonArray.length() == 0) {
					// An empty page returns before touching the adapter, so the rows already shown
					// stay as they are.
					return;
				}
            	JSONArray array = data.getJSONArray("dataList");
            	// Each missing optional field gets a default value (false, 0, empty string or 0L)
            	// so that the bean's fields are filled with a value.
            	for (int i = 0; i < array.length(); i++) {
            		
					CommentsPawn commentsPawn = new CommentsPawn();
					JSONObject jsonObject = array.getJSONObject(i);
					//点赞判断是否为空
					if (!jsonObject.isNull("isPraised")) {
						commentsPawn.setPraised(jsonObject.getBoolean("isPraised"));
					}else {
						commentsPawn.setPraised(false);						
					}
					//点赞数目
					if (!jsonObject.isNull("praiseNum")) {
						commentsPawn.setPraiseNum(jsonObject.getInt("praiseNum"));
					}else {
						commentsPawn.setPraiseNum(0);						
					}
					//用户昵称
					if (!jsonObject.isNull("userName")) {
						commentsPawn.setUserName(jsonObject.getString("userName"));
					}else {
						commentsPawn.setUserName("");						
					}
					//comment_id
					if (!jsonObject.isNull("comment_id")) {
						commentsPawn.setComment_id(jsonObject.getString("comment_id"));
					}else {
						commentsPawn.setComment_id("");						
					}
					//userId
					if (!jsonObject.isNull("userId")) {
						commentsPawn.setUserId(jsonObject.getString("userId"));
					}else {
						commentsPawn.setUserId("");						
					}
					//评论内容
					if (!jsonObject.isNull("content")) {
						commentsPawn.setContent(jsonObject.getString("content"));
					}else {
						commentsPawn.setContent("");						
					}
					if (!jsonObject.isNull("commentedId")) {
						commentsPawn.setCommentedId(jsonObject.getString("commentedId"));
					}else {
						commentsPawn.setCommentedId("");						
					}
					//评论条数
					if (!jsonObject.isNull("commentNum")) {
						commentsPawn.setCommentNum(jsonObject.getInt("commentNum"));
					}else {
						commentsPawn.setCommentNum(0);						
					}
					//评论时间
					if (!jsonObject.isNull("createTime")) {
						commentsPawn.setCreateTime(jsonObject.getLong("createTime"));
					}else {
						commentsPawn.setCreateTime(0L);						
					}
					//commentType
					if (!jsonObject.isNull("commentType")) {
						commentsPawn.setCommentType(jsonObject.getInt("commentType"));
					}else {
						commentsPawn.setCommentType(0);						
					}
					//commentId
					if (!jsonObject.isNull("commentId")) {
						commentsPawn.setCommentId(jsonObject.getString("commentId"));
					}else {
						commentsPawn.setCommentId("");						
					}
					// When avatar is absent, setAvatar is not called for that row.
					if (!jsonObject.isNull("avatar")) {
						JSONObject jsonObject2 = jsonObject.getJSONObject("avatar");
						commentsPawn.setAvatar(jsonObject2.getString("oriUrl"));
					}
					// innerComments must be present; if it is missing this throws, and the whole
					// page is dropped. Inside this loop the local name list refers to this array,
					// which hides the field.
					JSONArray list = jsonObject.getJSONArray("innerComments");
					ArrayList<String> nickname1 = new ArrayList<String>();
					ArrayList<String> content1 = new ArrayList<String>();
					ArrayList<String> userId1 = new ArrayList<String>();
					// The three child lists are parallel: index j in each comes from the same
					// inner comment, and empty lists are set when there are no replies.
					if (list.length() == 0) {
						commentsPawn.setChildcontent(content1);
						commentsPawn.setChildnickname(nickname1);
						commentsPawn.setChilduserId(userId1);
					}else {
						for (int j = 0; j < list.length(); j++) {
							JSONObject jsonObjecttwo = list.getJSONObject(j);
							nickname1.add(jsonObjecttwo.getString("nickName"));
							userId1.add(jsonObjecttwo.getString("userId"));
							content1.add(jsonObjecttwo.getString("content"));
							commentsPawn.setChildcontent(content1);
							commentsPawn.setChildnickname(nickname1);
							commentsPawn.setChilduserId(userId1);
						}
					}
					
					// this.list reaches the field, since list here is the innerComments array.
					this.list.add(commentsPawn);
				}
				
            	// This reads the isAppend field, which getComment sets from its argument. The field
            	// is true only for pages requested by scrolling to the bottom.
            	if (!isAppend) {
					adapter.updatelist(list);
				}else {
					adapter.append(list);
				}
            }  
		} catch (JSONException e) {
			e.printStackTrace();
			Logger.e(TAG, e.toString());
		}
	}


	/**
	 * Dispatches clicks by view id: the appraise button opens the result editor for this request,
	 * the share button opens the share dialog, and the comment button opens the popup for a
	 * top-level comment.
	 */
	public void doClick(View v) {
		switch (v.getId()) {
		case R.id.editor_detailsassessment:
			Intent intent = new Intent(DetailsOtherAssessmentActivity.this,
					EditAssessmentResultsActivity.class);
			intent.putExtra("identifyId", IDENTIFYID);
			startActivity(intent);
			break;
		case R.id.share_otherassessment:
			openShareDialog();
			break;
		case R.id.comment_assessment:
			// Clears any reply hint left from a row tap and switches the send button to top-level
			// mode.
			pop.showAtLocation(viewpop,Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			et_pop.setHint("");
			Commen_TYPE = 0;
			break;
		}
	}

	/**
	 * Requests the dictionary and appends each entry's dictCode and icon URL to the two lists; a
	 * JSONException stops the loop and keeps the entries added before it.
	 */
	private void GetTitler() {
		dictCode = new ArrayList<Integer>();
		view_icon = new ArrayList<String>();
		NetUtils2.getInstance().getHttp(this, "uom/getDict?")
		.setOnNetListener(new NetUtils2.OnNetListener() {
			
			@Override
			public void onNetSuccess(String JsonData) {
				JSONObject obj;
				try {
					obj = new JSONObject(JsonData);
					JSONArray jsonArray = obj.getJSONArray("data");
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject int_object = jsonArray.getJSONObject(i);
						dictCode.add(int_object.getInt("dictCode"));
						// Every entry must have an icon object with an oriUrl, or parsing stops at
						// that entry.
						JSONObject object2 = int_object.getJSONObject("icon");
						view_icon.add(object2.getString("oriUrl"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
			}
			
			@Override
			public void onNetFailure(Exception arg0) {
			}
		});
	}

	/**
	 * Maps dialog items 1 to 3 to the three SHARE_MEDIA targets; any other item is ignored.
	 */
	private void openShareDialog() {
		new ShareDialog(this, new ShareDialog.onClickback() {

			@Override
			public void onShare(int item) {
				switch (item) {
				case 1:
					shareToMedia(SHARE_MEDIA.WEIXIN);
					break;
				case 2:
					shareToMedia(SHARE_MEDIA.WEIXIN_CIRCLE);
					break;
				case 3:
					shareToMedia(SHARE_MEDIA.WEIXIN_FAVORITE);

					break;

				default:
					break;
				}
			}
		}).show();
	}

	/**
	 * The shared title is a fixed prefix plus Title. The description is DESCRIBE when it is
	 * non-empty, and otherwise categoryname followed by brandname. The link ends with IDENTIFYID.
	 */
	private void shareToMedia(SHARE_MEDIA media) {
		if (!TextUtils.isEmpty(DESCRIBE)) {
			ShareUtil.shareToWeChat(DetailsOtherAssessmentActivity.this,
					media,"求鉴定:"+Title,
					DESCRIBE,
					"http://share.example/index.php/home/apphtml/identify_request?id="
							+ IDENTIFYID);	
		}else {
			ShareUtil.shareToWeChat(DetailsOtherAssessmentActivity.this,
					media,"求鉴定:"+Title,
					categoryname+brandname,
					"http://share.example/index.php/home/apphtml/identify_request?id="
							+ IDENTIFYID);
		}

	}

	/**
	 * Forwards results to UMShareAPI so that the share library gets the result of the share screen
	 * it launched.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * Builds the full-screen comment popup once; the cancel text and the header area both clear
	 * the text, dismiss the popup and clear focus, so the next opening starts empty.
	 */
	private void initPopupWindow() {
		viewpop = getLayoutInflater().inflate(R.layout.comments_pop, null);
		pop = new PopupWindow(viewpop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		TextView cancle_pop = (TextView) viewpop.findViewById(R.id.cancle_pop);
		et_pop = (EditText) viewpop.findViewById(R.id.et_pop);
		RelativeLayout pop_head = (RelativeLayout) viewpop
				.findViewById(R.id.pop_head);
		final TextView published = (TextView) viewpop.findViewById(R.id.published);
		// 使其聚集
		pop.setFocusable(true);
		// 需要输入法
		pop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		// The popup takes focus and asks for the input method, so the EditText gets the keyboard,
		// and the content resizes around it.
		pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		// 点击返回，消失
		cancle_pop.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				et_pop.setText("");
				pop.dismiss();
				et_pop.clearFocus();
			}
		});

		// 点击屏幕的空白处，消失
		pop_head.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				et_pop.setText("");
				pop.dismiss();
				et_pop.clearFocus();
			}
		});
		et_pop.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// With empty text the send view is greyed out and its click listener is removed,
				// so an empty comment cannot be sent; each edit with text attaches a new listener.
				if (et_pop.getText().length() == 0) {
					published.setTextColor(getResources().getColor(R.color.gray_home));
					published.setFocusable(false);
					published.setOnClickListener(null);
				} else {
					published.setTextColor(getResources().getColor(R.color.black_gray));
					published.setFocusable(true);
					published.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// Reads Commen_TYPE at the moment of the tap, so the mode set by the
							// last doClick or row tap decides where the text goes; any other value
							// does nothing.
							if (Commen_TYPE == 0) {
								setPublished(et_pop.getText().toString());
								et_pop.setText("");
								pop.dismiss();
								et_pop.clearFocus();
							}else if (Commen_TYPE == 1) {
								setAffiliatedPublished(et_pop.getText().toString());
								et_pop.setText("");
								pop.dismiss();
								et_pop.clearFocus();

							}
						}
					});
				}
			}
		});
	}
//	发布评论
	private void setPublished(String content){
        // Posts a top-level comment whose commentedId is the request id; any non-zero code, -997
        // included, only shows the server's message, while success reloads page 1.
        final String[] key = new String[]{"commentedId", "content"};
        final String[] value = new String[]{IDENTIFYID, content};
        
        NetUtils2.getInstance().setKeys(key).setValues(value)
        .getHttp(this, "identify/pubIdentifyComment?")
        .setOnNetListener(new NetUtils2.OnNetListener() {
			
			@Override
			public void onNetSuccess(String JsonData) {
				JSONObject obj;
				try {
					obj = new JSONObject(JsonData);
					int code = obj.getInt("code");
				    if (code == 0) {
				        ToastUtils.showShort(context,obj.getString("message"));
				        getComment(false,1);
				    } else {
				        ToastUtils.showShort(context,obj.getString("message"));
				    }
				} catch (JSONException e) {
					e.printStackTrace();
					Logger.e(TAG, e.toString());
				}
			}
			
			@Override
			public void onNetFailure(Exception arg0) {
			}
		});
    }
	/**
	 * Posts a reply whose commentedId is COMMENTEDID, to the same endpoint as setPublished.
	 */
	private void setAffiliatedPublished(final String content) {
		final String[] key = new String[]{"commentedId", "content"};
        final String[] value = new String[]{COMMENTEDID, content};
        
        NetUtils2.getInstance().setKeys(key).setValues(value)
        .getHttp(this, "identify/pubIdentifyComment?")
        .setOnNetListener(new NetUtils2.OnNetListener() {
			
			@Override
			public void onNetSuccess(String JsonData) {
				JSONObject obj;
			    try {
            		obj = new JSONObject(JsonData);
            		int code = obj.getInt("code");
            		//刷新cookie
            		if (code == -997) {
						// Refreshes the cookie and sends the same reply again with the same
						// content; COMMENTEDID is kept until a reply succeeds.
						CookieUtils.RefreshCookie(context);				
						setAffiliatedPublished(content);			
					}else {
						if (code != 0) {
							ToastUtils.showShort(context,obj.getString("message"));
							return;
						}
						// Cleared only on success, then page 1 is reloaded so the new reply shows
						// up.
						COMMENTEDID = "";
						getComment(false,1);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					Logger.e(TAG, e.toString());		
				}
			}
			
			@Override
			public void onNetFailure(Exception arg0) {
			}
		});
	}
	/**
	 * Rows with at most 4 comments open the reply popup, with the author's name as the hint. A row
	 * with 5 or more opens CommentsActivity, which receives the comment's id, author, time, avatar
	 * and content.
	 */
	@Override
	public void onItemClick(AdapterView<?> arg0, View view, int position,
			long arg3) {
		
		int commenNum = adapter.getItem(position).getCommentNum();
		String commentId = adapter.getItem(position).getCommentId();
		String nickname = adapter.getItem(position).getUserName();
		if (commenNum <= 4) {
			pop.showAtLocation(view,Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			et_pop.setHint("@"+nickname);
			Commen_TYPE = 1;
			// Sets the target before the send button can be tapped, so setAffiliatedPublished
			// replies to this row's commentId.
			COMMENTEDID = commentId;
		}else {
			long time = adapter.getItem(position).getCreateTime();
		    String headimage = adapter.getItem(position).getAvatar();
			String content = adapter.getItem(position).getContent();
			Intent intent = new Intent(DetailsOtherAssessmentActivity.this,CommentsActivity.class);
			intent.putExtra("style", "assessment");
			intent.putExtra("commentedId", commentId);
			intent.putExtra("nickname", nickname);
			intent.putExtra("time", time);
			intent.putExtra("headimageurl", headimage);
			intent.putExtra("content", content);
			startActivity(intent);
		}
		
	}
    
}
