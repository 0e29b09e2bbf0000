/*
 * Shows one buy-side goods listing, with sellOrBuy "1", picked by the "goodId" extra: an image
 * carousel, the poster's badges, a paged comment list, and actions to chat, call, edit, share or
 * close the listing. onResume calls getData. On success, parseData fills the views and rebuilds
 * the carousel, then posts TIME_COUNT to the handler, so the first comment page is requested only
 * after the details are in place. getComment and parseComment fetch comments 10 at a time into
 * CommentGoodAdapter. They share the page and isAppend fields, which decide whether a response
 * replaces or extends the list. One popup editor posts either a comment on the goods or a reply to
 * a comment, chosen by Commen_TYPE and COMMENTEDID.
 */
package com.ralreto.jh.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hyphenate.chatuidemo.ui.ChatActivity;
import com.hyphenate.chatuidemo.ui.UserProfileActivity;
import com.ralreto.jh.R;
import com.ralreto.jh.adapter.CommentGoodAdapter;
import com.ralreto.jh.bean.ADInfo;
import com.ralreto.jh.bean.CommentsPawn;
import com.ralreto.jh.bean.GoodsBean;
import com.ralreto.jh.bean.ImageBean;
import com.ralreto.jh.utils.AsyncHttpRequestUtil;
import com.ralreto.jh.utils.CookieUtils;
import com.ralreto.jh.utils.DateUtil;
import com.ralreto.jh.utils.ImageLoaderUtil;
import com.ralreto.jh.utils.Logger;
import com.ralreto.jh.utils.NetUtils;
import com.ralreto.jh.utils.PreferenUtil;
import com.ralreto.jh.utils.ToastUtil;
import com.ralreto.jh.utils.ToastUtils;
import com.ralreto.jh.utils.UrlHelper;
import com.ralreto.jh.utils.ViewFactory;
import com.ralreto.jh.widget.CycleViewPager;
import com.ralreto.jh.widget.ListViewForScrollView;
import com.ralreto.jh.widget.ShareDialog;
import com.lidroid.xutils.http.ResponseInfo;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zhangphil.iosdialog.widget.AlertDialog;

@SuppressLint("NewApi")
public class DetailsFindMineActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {
	private LinearLayout ll_bottom_mine, ll_bottom_other, ll_edit, ll_share;
	private TextView tv_head_title, tv_readTimes, tv_update_time;
	private CycleViewPager cycleViewPager;
	private TextView title_findgoods;
	private ImageView share,iv_margin,isauth_person,iv_orgAuth,iv_student;
	private TextView category_findgoods;
	private CommentGoodAdapter adapter;
	private TextView second_findgoods;
	private TextView third_findgoods;
	private TextView describe_findgoods, time_findgoods;
	private ImageView person_head_find;
	private TextView nickname_findgoods;
	private ImageView detele;
	/**
	 * GOODID comes from the "goodId" extra and keys the detail, comment and share requests. TYPE
	 * comes from the optional "type" extra and is compared with "end" and "ing" to decide whether
	 * the owner gets the delete button and which status EndGoods sends.
	 */
	private String GOODID, TYPE;
	private Context context = this;
	private String TAG = "DetailsFindMineActivity";
	private String phone;
	private ImageView dianhua_details;
	/**
	 * bean is rebuilt on each successful detail parse and backs the chat, share and delete
	 * actions. goodbean is pointed at the same object only at the very end of parseData, so the
	 * edit, match and poster-listing clicks only have a listing once a parse has completed.
	 */
	private GoodsBean bean,goodbean;
	private LinearLayout ll_good_describe;
	private View view2;
	private RelativeLayout rl_send_message;
	private ImageView send_message;
	private PreferenUtil utils;
	/**
	 * Badge flags read from the detail response, where 1 means set. They are also passed unchanged
	 * to the profile screen.
	 */
	private int isStudent,orgAuth,isAuth;
	private List<ImageView> views;
	/**
	 * infos holds one ADInfo per image. views, built in initialize, holds infos.size() + 2 image
	 * views because the last and first images are repeated at the two ends.
	 */
	private List<ADInfo> infos = new ArrayList<>();
	// 获取url数据集合
	private ArrayList<ImageBean> imageUrls;
	/**
	 * Current comment page, counted from 1. It goes up by one when the list comes to rest at its
	 * last row, and every full reload sets it back to 1 through getComment(false, 1).
	 */
	private int page = 1;
	private ListViewForScrollView lv_find;
	// 追加的时候需要用到
	private boolean isAppend = false;
	private EditText et_pop;
	PopupWindow popupWindow;
	private String COMMENTEDID;
	View popupView;
	/**
	 * Message code that starts the first comment load once the details have been parsed.
	 */
	private static final int TIME_COUNT = 100;
	/**
	 * 0 posts a new comment on the goods, and 1 replies to the comment held in COMMENTEDID.
	 * Whichever click opens the popup sets it, so the value left by the last opening decides where
	 * the text goes.
	 */
	private int Commen_TYPE = 0;
	/**
	 * Holds only the comments parsed from the latest response, not the whole list the adapter
	 * shows.
	 */
	ArrayList<CommentsPawn> comments;
	private ShareAction shareAction;
	UMImage umImage = null;

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case TIME_COUNT:// 同时显示评论列表
				getComment(false, 1);
				break;
			}
		}
	};
	private CycleViewPager.ImageCycleViewListener mAdCycleViewListener = new CycleViewPager.ImageCycleViewListener() {

		@Override
		public void onImageClick(ADInfo info, int position, View imageView) {
			// Only a cycling carousel, meaning more than one image, opens the gallery. position is
			// shifted by one because views starts with an extra copy of the last image. For
			// example, tapping the third picture arrives as position 3 and the gallery is told
			// index 2. A single-image carousel has cycling off, so tapping it does nothing.
			if (cycleViewPager.isCycle()) {
				Intent intent = new Intent(DetailsFindMineActivity.this,
						PhotoGalleryActivity.class);
				intent.putExtra("position", position - 1);
				Bundle bundle = new Bundle();
				// The gallery gets the whole ImageBean list, already sorted by initialize.
				bundle.putSerializable("key", imageUrls);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		}

	};

	@Override
	protected void onResume() {
		super.onResume();
		// Page statistics are started here and ended in onPause under the same TAG, so the two
		// calls must stay paired.
		MobclickAgent.onPageStart(TAG); // 统计页面
		MobclickAgent.onResume(context);
		// Reloading on every resume refreshes the details and sets the comments back to page 1
		// whenever the screen comes back to the front, for example after returning from the edit
		// screen.
		getData();
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(TAG);
		MobclickAgent.onPause(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_details);
		// getExtras() is dereferenced directly, so this screen must be started with extras
		// containing "goodId".
		GOODID = getIntent().getExtras().getString("goodId");
		// TYPE stays null when the extra is missing or empty.
		if (!TextUtils.isEmpty(getIntent().getExtras().getString("type")))
			TYPE = getIntent().getExtras().getString("type");
		// 控件初始化
		initHead();
		initView();
		initPopupWindow();
	}

	private void initHead() {
		utils = new PreferenUtil(context);
		shareAction = new ShareAction(this);
		ll_bottom_mine = (LinearLayout) findViewById(R.id.ll_bottom_mine);
		ll_bottom_other = (LinearLayout) findViewById(R.id.ll_bottom_other);
		ImageView image_return_left = (ImageView) findViewById(R.id.image_return_left);
		LinearLayout lv_head_return = (LinearLayout) findViewById(R.id.lv_head_return);
		image_return_left.setImageResource(R.drawable.cancel);
		lv_head_return.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		detele = (ImageView) findViewById(R.id.detele);
		share = (ImageView) findViewById(R.id.share);
		tv_head_title = (TextView) findViewById(R.id.tv_head_title);
		tv_head_title.setText("找货");
		share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openShareDialog();
			}
		});
	}

	private void initView() {
		ll_edit = (LinearLayout) findViewById(R.id.ll_edit);
		views = new ArrayList<>();
		iv_student = (ImageView) findViewById(R.id.iv_student);
		tv_readTimes = (TextView) findViewById(R.id.tv_readTimes);
		tv_update_time = (TextView) findViewById(R.id.tv_update_time);
		iv_margin = (ImageView) findViewById(R.id.iv_margin);
		isauth_person = (ImageView) findViewById(R.id.isauth_person);
		iv_orgAuth = (ImageView) findViewById(R.id.iv_orgAuth);
		// 获取轮播图fragment
		cycleViewPager = (CycleViewPager) getFragmentManager().findFragmentById(
				R.id.fragment_cycle_viewpager_content);
		// One adapter per activity, bound to this goods id and the "1" side.
		if (adapter == null) {
			adapter = new CommentGoodAdapter(this, GOODID, "1");
		}
		ll_share = (LinearLayout) findViewById(R.id.ll_share);
		title_findgoods = (TextView) findViewById(R.id.title_findgoods);
		dianhua_details = (ImageView) findViewById(R.id.dianhua_details);
		category_findgoods = (TextView) findViewById(R.id.category_findgoods);
		second_findgoods = (TextView) findViewById(R.id.second_findgoods);
		third_findgoods = (TextView) findViewById(R.id.third_findgoods);
		describe_findgoods = (TextView) findViewById(R.id.describe_findgoods);
		person_head_find = (ImageView) findViewById(R.id.person_head_find);
		nickname_findgoods = (TextView) findViewById(R.id.nickname_findgoods);
		time_findgoods = (TextView) findViewById(R.id.time_findgoods);
		rl_send_message = (RelativeLayout) findViewById(R.id.rl_send_message);
		send_message = (ImageView) findViewById(R.id.send_message);
		ll_good_describe = (LinearLayout) findViewById(R.id.ll_good_describe);
		view2 = findViewById(R.id.view2);
		imageUrls = new ArrayList<ImageBean>();
		lv_find = (ListViewForScrollView) findViewById(R.id.lv_detail_findgoods);// 添加滚动事件
		// Initial focus goes to the header title instead of a view further down the page.
		tv_head_title.setFocusable(true);
		tv_head_title.setFocusableInTouchMode(true);
		tv_head_title.requestFocus();
		// 设置适配器
		lv_find.setAdapter(adapter);
		lv_find.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				switch (scrollState) {
				case SCROLL_STATE_IDLE: // 闲置状态
					// Fires only when scrolling stops with the last row visible. For example, with
					// 10 rows loaded and row 9 on screen, page goes from 1 to 2 and the next 10
					// are requested to be appended. When the list is empty both sides are -1, so
					// coming to rest also requests the next page.
					if (view.getLastVisiblePosition() == view.getCount() - 1) {
						page++;
						isAppend = true;
						getComment(isAppend, page);
					}
					break;
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
			}
		});
		lv_find.setOnItemClickListener(this);
	}

	// 供求详情
	private void getData() {
		// sellOrBuy "1" is the side value used by the detail, comment and status requests in this
		// screen.
		String[] keys = new String[] { "goodsId", "sellOrBuy" };
		String[] values = new String[] { GOODID, "1" };
		NetUtils.getInstance().setKeys(keys).setValues(values)
				.getHttp(context, "transfer/getGoodsById?")
				.setOnNetSuccessListener(new NetUtils.OnNetSuccessListener() {
					@Override
					public void onNetSuccess(ResponseInfo<String> responseInfo) {
						// parseData runs before the message is queued. sendMessage only enqueues
						// it, so getComment starts on a later pass of the main loop.
						parseData(responseInfo.result);
						Message msg = new Message();
						msg.what = TIME_COUNT;
						handler.sendMessage(msg);
					}
				});
	}

	private void parseData(String data) {
		try {
			JSONObject json = new JSONObject(data);
			int code = json.getInt("code");
			// -997 refreshes the cookie and sends a fresh detail request. There is no return, so
			// any "data" in this response is still parsed below.
			if (code == -997) {
				CookieUtils.RefreshCookie(context);
				getData();
			} else if (code != 0) {
				ToastUtils.showShort(context, json.getString("message"));
				return;
			}
			if (!json.isNull("data")) {
				JSONObject json1 = json.getJSONObject("data");
				// These reads have no null checks. If one of these fields is missing, a
				// JSONException jumps to the catch at the end, and the rest of the screen stays
				// unfilled.
				orgAuth = json1.getInt("orgAuth");
				isAuth= json1.getInt("isAuth");
				isStudent= json1.getInt("isStudent");
				int readTimes;
				long updateTime;
				readTimes = json1.getInt("readTimes");
				updateTime=json1.getLong("updateTime");
			    tv_readTimes.setText(readTimes+"次浏览");
			    tv_update_time.setText(DateUtil.getDateToString(updateTime));
				if(orgAuth==1)
					iv_orgAuth.setImageResource(R.drawable.company_certification_yes);
				else
					iv_orgAuth.setImageResource(R.drawable.company_certification_no);

				if(isStudent==1)
					iv_student.setImageResource(R.drawable.sudent_certify_yes);
				else
					iv_student.setImageResource(R.drawable.sudent_certify_no);

				// isAuth is the poster's flag: it picks the badge, and is stored as the current
				// user's own flag only on his own post.
				boolean mine = json1.optString("userId").equals(utils.getUId());
				if(isAuth==1){
					if (mine) utils.setIsAuth(true);
					isauth_person.setImageResource(R.drawable.personal_certification_yes);
				}
				else{
					if (mine) utils.setIsAuth(false);
					isauth_person.setImageResource(R.drawable.personal_certification_no);
				}
				// payMargin is optional. When it is absent, the badge keeps whatever image it
				// already had.
				if(!json1.isNull("payMargin")){
					int payMargin=json1.getInt("payMargin");
					if(payMargin==1)
						iv_margin.setImageResource(R.drawable.margin_yes);
					else
						iv_margin.setImageResource(R.drawable.margin_no);
				}
				// Title, description, nickname and price fall back to an empty string or 0 when
				// null. Address, company, category, brand, type and isParts stay unset in that
				// case.
				bean = new GoodsBean();
				bean.setGoodsId(json1.getString("goodsId"));
				bean.setUserId(json1.getString("userId"));
				if (!json1.isNull("nickName")) {
					bean.setUserName(json1.getString("nickName"));
					nickname_findgoods.setText(json1.getString("nickName"));
				} else {
					bean.setUserName("");
					nickname_findgoods.setText("");
				}
				if (!json1.isNull("address"))
					bean.setAddress(json1.getString("address"));

				if (!json1.isNull("company"))
					bean.setCompany(json1.getString("company"));
				if (!json1.isNull("title"))
					bean.setTitle(json1.getString("title"));
				else
					bean.setTitle("");
				if (!json1.isNull("descript"))
					bean.setDescript(json1.getString("descript"));
				else
					bean.setDescript("");
				if (!json1.isNull("price"))
					bean.setPrice(json1.getInt("price"));
				else
					bean.setPrice(0);
				if (!json1.isNull("categoryName"))
					bean.setCategoryName(json1.getString("categoryName"));
				if (!json1.isNull("categoryId"))
					bean.setCategoryId(json1.getString("categoryId"));
				if (!json1.isNull("brandName"))
					bean.setBrandName(json1.getString("brandName"));
				if (!json1.isNull("brandId"))
					bean.setBrandId(json1.getString("brandId"));
				if (!json1.isNull("typeName"))
					bean.setTypeName(json1.getString("typeName"));
				if (!json1.isNull("typeId"))
					bean.setTypeId(json1.getString("typeId"));
				if (!json1.isNull("isParts"))
					bean.setIsParts(json1.getInt("isParts"));
				bean.setCreateTime(json1.getLong("createTime"));
				// phone holds the number for the dial confirmation in doClick.
				if (!json1.isNull("phone")){
					dianhua_details.setVisibility(View.GONE);
					phone = json1.getString("phone");
				}
				else
					dianhua_details.setVisibility(View.GONE);
				// imageUrls is cleared first, so a reload replaces the pictures instead of adding
				// to them. Each entry adds its original URL and file id to the bean's lists and an
				// ImageBean with sort, original and thumbnail URL to imageUrls. getString makes
				// "oriUrl" and "fileId" required for every image.
				if (!json1.isNull("imgs")) {
					JSONArray imgs = json1.getJSONArray("imgs");
					ArrayList<String> urls = new ArrayList<String>();
					ArrayList<String> fileIds = new ArrayList<String>();
					imageUrls.clear();
					for (int i = 0; i < imgs.length(); i++) {
						ImageBean ib = new ImageBean();
						JSONObject img = imgs.getJSONObject(i);
						urls.add(img.getString("oriUrl"));
						fileIds.add(img.getString("fileId"));
						if (!img.isNull("sort")) {
							ib.setSort(img.getInt("sort"));
						} else {
							ib.setSort(0);
						}
						if (!img.isNull("oriUrl")) {
							ib.setImageUrl(img.getString("oriUrl"));
						} else {
							ib.setImageUrl("");
						}
						if (!img.isNull("thumbUrl")) {
							ib.setThumbUrl(img.getString("thumbUrl"));
						} else {
							ib.setThumbUrl("");
						}
						imageUrls.add(ib);
					}
					bean.setImgs(urls);
					bean.setFileIds(fileIds);
				}
				// The bean keeps the avatar's original URL, while the head view shows its
				// thumbnail. When there is no avatar or no thumbnail, an empty string is passed to
				// the loader.
				if (!json1.isNull("avatar")) {
					JSONObject avatar = json1.getJSONObject("avatar");
					bean.setAvatarUrl(avatar.getString("oriUrl"));
					if (!avatar.isNull("thumbUrl"))
						ImageLoaderUtil.getInstance().displayUserHeadPic(
								avatar.getString("thumbUrl"), person_head_find);
					else
						ImageLoaderUtil.getInstance().displayUserHeadPic("",
								person_head_find);
				} else {
					ImageLoaderUtil.getInstance().displayUserHeadPic("",
							person_head_find);
				}
				title_findgoods.setText(bean.getTitle());
				// createTime goes through the same DateUtil formatting as updateTime above.
				time_findgoods.setText(DateUtil.getDateToString(Long.valueOf(bean.getCreateTime())));
				category_findgoods.setText("品类:  " + bean.getCategoryName());
				second_findgoods.setText("品牌:  " + bean.getBrandName());
				// The owner is found by comparing the poster's userId with the stored user id. The
				// owner gets the mine bottom bar. TYPE "end" shows delete and share and wires
				// delete to a confirmation that calls EndGoods. TYPE "ing" hides delete. Everyone
				// else gets the other bottom bar with share only.
				if (bean.getUserId().equals(utils.getUId())) {
					ll_bottom_other.setVisibility(View.GONE);
					ll_bottom_mine.setVisibility(View.VISIBLE);
					if (TYPE.equals("end")) {
						detele.setVisibility(View.VISIBLE);
						share.setVisibility(View.VISIBLE);
						detele.setClickable(true);
						share.setClickable(true);
						detele.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View arg0) {
								new AlertDialog(DetailsFindMineActivity.this).builder()
                                        .setTitle("提示")
                                        .setMsg("是否确认删除")
                                        .setPositiveButton("确认", new View.OnClickListener() {
											@Override
											public void onClick(View v) {
												EndGoods(bean.getGoodsId());
											}
										}).setNegativeButton("取消", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                }).show();
							}
						});
					} else if (TYPE.equals("ing")) {
						detele.setVisibility(View.GONE);
						share.setVisibility(View.VISIBLE);
						detele.setClickable(false);
						share.setClickable(true);
					}
				} else {
					detele.setVisibility(View.GONE);
					share.setVisibility(View.VISIBLE);
					ll_bottom_other.setVisibility(View.VISIBLE);
					ll_bottom_mine.setVisibility(View.GONE);
					detele.setClickable(false);
					share.setClickable(true);
				}
				// typeName is left null when the response has none, so only the label is shown.
				if (bean.getTypeName() == null)
					third_findgoods.setText("型号:  ");
				else
					third_findgoods.setText("型号:  " + bean.getTypeName());
				// The description text, its block and the divider view are shown or hidden
				// together, depending on whether the text is empty.
				if (!TextUtils.isEmpty(bean.getDescript())) {
					describe_findgoods.setVisibility(View.VISIBLE);
					view2.setVisibility(View.VISIBLE);
					ll_good_describe.setVisibility(View.VISIBLE);
					describe_findgoods.setText(bean.getDescript());
				} else {
					describe_findgoods.setVisibility(View.GONE);
					ll_good_describe.setVisibility(View.GONE);
					view2.setVisibility(View.GONE);
				}
				send_message.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						// Chatting with yourself is refused with a toast. Otherwise ChatActivity
						// receives a summary of the listing, including the first original image
						// URL, or an empty string when the list is empty.
						if (bean.getUserId()
								.equals(utils.getUId())) {
							ToastUtils.showShort(context, "不能和自己聊天");
						} else {
							MobclickAgent.onEvent(context, "SourceGoodMessageNum");
							// 传入发布人
							String oriUrl;
							if (bean.getImgs().size() == 0)
								oriUrl = "";
							else
								oriUrl = bean.getImgs().get(0);

							Intent mIntent = new Intent(DetailsFindMineActivity.this,
									ChatActivity.class);
							mIntent.putExtra("address",
									bean.getAddress());
							mIntent.putExtra("company",
									bean.getCompany());
							mIntent.putExtra("price",
									bean.getPrice());
							mIntent.putExtra("goodsId",
									bean.getGoodsId());
							mIntent.putExtra("nickName",
									bean.getUserName());
							mIntent.putExtra("descript",
									bean.getDescript());
							mIntent.putExtra("oriUrl", oriUrl);
							mIntent.putExtra("firstType",
									bean.getCategoryName());
							mIntent.putExtra("secondType",
									bean.getBrandName());
							mIntent.putExtra("thirdType",
									bean.getTypeName());
							mIntent.putExtra("title",
									bean.getTitle());
							mIntent.putExtra("createTime",
									bean.getCreateTime());
							mIntent.putExtra("userId",
									bean.getUserId());
							mIntent.putExtra("type", "3");
							startActivity(mIntent);
						}
					}
				});
				// Tapping the poster area opens the profile by user id, passing the three badge
				// flags so the profile can show them.
				rl_send_message.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						Intent intent = new Intent(DetailsFindMineActivity.this,
								UserProfileActivity.class);
						intent.putExtra("username", bean.getUserId());
						intent.putExtra("isStudent", isStudent);
						intent.putExtra("orgAuth", orgAuth);
						intent.putExtra("isAuth", isAuth);
						startActivity(intent);
					}
				});
				// Rebuilds the carousel from the imageUrls just filled above.
				initialize();
 				goodbean=bean;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Logger.e(TAG, e.toString());
		}

	}

	@SuppressLint("NewApi")
	private void initialize() {
		// Both lists are cleared so that each parse rebuilds the carousel from scratch.
		views.clear();
		infos.clear();
		if (imageUrls.size() == 0) {
			cycleViewPager.hide();
		} else {
			// Sorting is skipped when the first image's sort is 0. Otherwise a bubble sort puts
			// the images in ascending sort order. For sorts 3,1,2, the first pass swaps 3 past 1
			// and then past 2, giving 1,2,3, and the second pass finds nothing to swap.
			if (imageUrls.get(0).getSort() != 0) {
				// 冒泡排序，按sort升序
				for (int i = 0; i < imageUrls.size() - 1; i++) {
					for (int j = 1; j < imageUrls.size() - i; j++) {
						if (imageUrls.get(j - 1).getSort()
								.compareTo(imageUrls.get(j).getSort()) > 0) {
							ImageBean temp = imageUrls.get(j - 1);
							imageUrls.set(j - 1, imageUrls.get(j));
							imageUrls.set(j, temp);
						}
					}
				}
			}
			for (int i = 0; i < imageUrls.size(); i++) {
				ADInfo info = new ADInfo();
				// The carousel shows thumbnail URLs. The link text only records the index.
				info.setUrl(imageUrls.get(i).getThumbUrl());
				info.setLink("图片-->" + i);
				infos.add(info);
			}
			// 将最后一个ImageView添加进来
			views.add(ViewFactory.getImageView(this, infos.get(infos.size() - 1)
					.getUrl(),"1"));
			for (int i = 0; i < infos.size(); i++) {
				views.add(ViewFactory.getImageView(this, infos.get(i).getUrl(),"1"));
			}
			// 将第一个ImageView添加进来
			views.add(ViewFactory.getImageView(this, infos.get(0).getUrl(),"1"));
			// 设置循环，在调用setData方法前调用
			if (infos.size() == 1) {
				// With one image, cycling, auto-play and the indicator are all turned off. With
				// more than one, cycling and auto-play are on, with setTime(3000).
				cycleViewPager.setCycle(false);
				cycleViewPager.setData(views, infos, mAdCycleViewListener,context);

				// 设置轮播
				cycleViewPager.setWheel(false);
				cycleViewPager.hideIndicator();
			} else {

				// 设置循环，在调用setData方法前调用
				cycleViewPager.setCycle(true);
				cycleViewPager.setData(views, infos, mAdCycleViewListener,context);
				// 设置轮播
				cycleViewPager.setWheel(true);
				// 设置轮播时间
				cycleViewPager.setTime(3000);
			}
		}
	}
	/**
	 * Handles the clicks routed here, chosen by view id.
	 */
	public void doClick(View view) {
		switch (view.getId()) {
		case R.id.dianhua_details:
			// ACTION_DIAL opens the dialer with the number filled in and leaves placing the call
			// to the user.
			new AlertDialog(this).builder()
                    .setTitle("提示")
                    .setMsg("是否拨打对方电话")
                    .setPositiveButton("确认", new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(
									Intent.ACTION_DIAL,
									Uri.parse("tel:"	+ phone));
							startActivity(intent);
						}
					}).setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            }).show();
			break;
		case R.id.comments_sell1:
			// Both comment buttons open the popup for a new comment on the goods: empty hint and
			// Commen_TYPE 0.
			popupWindow.showAtLocation(popupView,Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,0);
			et_pop.setHint("");
			Commen_TYPE=0;
			break;
		case R.id.share_sell1:
			openShareDialog();
			break;
		case R.id.ll_edit://编辑
			// The editor receives the serialized goodbean and type "0".
			Intent edita=new Intent(this,EditorSupplyActivity2.class);
			Bundle b=new Bundle();
			b.putSerializable("good", goodbean);
			edita.putExtras(b);
			edita.putExtra("type", "0");
			startActivity(edita);
			break;
		case R.id.supply_details://查看匹配
			Intent intent=new Intent(this,MatchingActivity.class);
			Bundle b1=new Bundle();
			b1.putSerializable("good", goodbean);
			intent.putExtras(b1);
			// Matching is opened with sellOrBuy "0", the opposite side from the "1" this screen
			// loads.
			intent.putExtra("sellOrBuy", "0");
			startActivity(intent);
			break;
		case R.id.comments_find:
			popupWindow.showAtLocation(popupView,Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,0);
			et_pop.setHint("");
			Commen_TYPE=0;
			break;
		case R.id.share_sell:
			openShareDialog();
			break;
		case R.id.ll_share:
			openShareDialog();
			break;
		case R.id.pushgoods_other:
			Intent push=new Intent(this,PushMineActivity.class);
			push.putExtra("userId", goodbean.getUserId());
			startActivity(push);
			break;
		default:
			break;
		}
	}
	/**
	 * Sends status "1" for TYPE "end" and "0" for "ing", and keeps the default "1" for any other
	 * value. Any parsed reply shows its message. Only code 0 closes the screen. This request has
	 * no -997 cookie retry, and a failure is only logged.
	 */
	private void EndGoods(String goodsId) {
		String status = "1";
		if (TYPE.equals("end")) {
			status = "1";
		} else if (TYPE.equals("ing")) {
			status = "0";
		}
		RequestParams params = UrlHelper
				.generateParams(new String[] { "sellOrBuy", "goodsId", "status" },
						new String[] { "1", goodsId, status });
		String url = UrlHelper.generateUrl("transfer/setGoodsStatus?");
		Logger.e(TAG, "params:" + params);
		Logger.e(TAG, "url:" + url);
		AsyncHttpRequestUtil.post(url, params, new AsyncHttpResponseHandler() {

			@Deprecated
			public void onSuccess(int statusCode, Header[] headers,
					String content) {
				Logger.e(TAG, content);
				try {
					JSONObject j = new JSONObject(content);
					int code = j.getInt("code");
                    ToastUtils.showShort(context, j.getString("message"));
					if (code == 0) {
						DetailsFindMineActivity.this.finish();
					}
				} catch (JSONException e) {
					e.printStackTrace();
					Logger.e(TAG, e.toString());
				}

			}

			@Deprecated
			public void onFailure(int statusCode, Header[] headers,
					Throwable error, String content) {
				Logger.e(TAG, "statusCode" + statusCode + "error:" + error);
			}
		}, context);

	}
	/**
	 * The append and pn arguments are stored in isAppend and page. parseComment decides between
	 * replacing and extending the list from the isAppend field when the response arrives. pageNow
	 * is 1-based and each page holds 10 comments.
	 */
	private void getComment(Boolean append, int pn) {
		isAppend = append;
		page = pn;
		String pageNow = "" + pn;
		RequestParams params = UrlHelper.generateParams(new String[] {"sellOrBuy", "goodsId","pageNow","pageSize" },
				new String[] { "1", GOODID ,pageNow,"10"});
		String url = UrlHelper.generateUrl("transfer/getGoodsComments?");
		Logger.e(TAG, "params:" + params);
		Logger.e(TAG, "url:" + url);
		AsyncHttpRequestUtil.post(url, params, new AsyncHttpResponseHandler() {

			@Override
			@Deprecated
			public void onSuccess(int statusCode, Header[] headers,
					String content) {
				Logger.e(TAG, content);
				parseComment(content);
			}

			@Deprecated
			public void onFailure(int statusCode, Header[] headers,
					Throwable error, String content) {
				Logger.e(TAG, "statusCode" + statusCode + "error:" + error);
			}
		}, context);

	}
	/**
	 * -997 refreshes the cookie and reloads from page 1. Any other error code only shows a toast.
	 * A missing or empty dataList leaves the adapter untouched, so scrolling past the last page
	 * shows no change.
	 */
	private void parseComment(String content) {
		try {
			JSONObject j = new JSONObject(content);
			int code = j.getInt("code");
			if (code == -997) {
				CookieUtils.RefreshCookie(context);
				getComment(false, 1);
			} else if (code != 0) {
				ToastUtils.showShort(context, j.getString("message"));
			} else {
				JSONObject json = j.getJSONObject("data");
				// A new list for each response. The adapter either takes it as the whole list or
				// adds it to the end.
				comments = new ArrayList<CommentsPawn>();
				CommentsPawn pa;
				if (!json.isNull("dataList")) {
					JSONArray jsonarray = json.getJSONArray("dataList");
					if(jsonarray.length()!=0){
						for (int i = 0; i < jsonarray.length(); i++) {
							pa = new CommentsPawn();
							JSONObject json1 = jsonarray.getJSONObject(i);
							// Optional fields default to false, 0 or an empty string. avatar is
							// only set when present.
							if(!json1.isNull("isPraised"))
							pa.setPraised(json1.getBoolean("isPraised"));
							else
								pa.setPraised(false);
							if(!json1.isNull("praiseNum"))
							pa.setPraiseNum(json1.getInt("praiseNum"));
							else
								pa.setPraiseNum(0);
							if(!json1.isNull("userName"))
							pa.setUserName(json1.getString("userName"));
							else
								pa.setUserName("");
							if(!json1.isNull("comment_id"))
							pa.setComment_id(json1.getString("comment_id"));
							else
								pa.setComment_id("");
							if(!json1.isNull("userId"))
							pa.setUserId(json1.getString("userId"));
							else
								pa.setUserId("");
							if(!json1.isNull("content"))
							pa.setContent(json1.getString("content"));
							else
								pa.setContent("");
							if(!json1.isNull("commentedId"))
							pa.setCommentedId(json1.getString("commentedId"));
							else
								pa.setCommentedId("");
							if(!json1.isNull("commentNum"))
							pa.setCommentNum(json1.getInt("commentNum"));
							else
								pa.setCommentNum(0);
							if(!json1.isNull("createTime"))
							pa.setCreateTime(json1.getLong("createTime"));
							else
								pa.setCreateTime(0);
							if(!json1.isNull("commentType"))
							pa.setCommentType(json1.getInt("commentType"));
							else
								pa.setCommentType(0);
							if(!json1.isNull("commentId"))
							pa.setCommentId(json1.getString("commentId"));
							else
								pa.setCommentId("");
							if(!json1.isNull("avatar")){
								JSONObject json2=json1.getJSONObject("avatar");
								pa.setAvatar(json2.getString("oriUrl"));
							}
							// innerComments is read without a null check, so a comment without it
							// throws, and the whole page is skipped through the catch below.
							JSONArray j1 = json1.getJSONArray("innerComments");
							ArrayList<String> childnickname = new ArrayList<String>();
							ArrayList<String> childcontent = new ArrayList<String>();
							ArrayList<String> childuserId = new ArrayList<String>();
							// Both branches end with the three reply lists set on pa. The lists
							// stay index-aligned, so entry i of each belongs to the same reply.
							if (j1.length() == 0) {
								pa.setChildcontent(childcontent);
								pa.setChildnickname(childnickname);
								pa.setChilduserId(childuserId);
							} else {
								for (int j2 = 0; j2 < j1.length(); j2++) {
									JSONObject json3 = j1.getJSONObject(j2);
									childnickname.add(json3.getString("nickName"));
									childuserId.add(json3.getString("userId"));
									childcontent.add(json3.getString("content"));
									pa.setChildcontent(childcontent);
									pa.setChildnickname(childnickname);
									pa.setChilduserId(childuserId);
								}
							}
							comments.add(pa);
						}
						// Uses the isAppend field rather than a per-request value. A full reload
						// replaces the list, and a next page is added to the end.
						if (!isAppend) {
							adapter.updatelist(comments);
						} else {
							adapter.append(comments);
						}
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Logger.e(TAG, e.toString());
		}
	}
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// The row position is used directly as the adapter index.
		int commentNum = adapter.getItem(arg2).getCommentNum();
		String commentId = adapter.getItem(arg2).getCommentId();
		String nickname = adapter.getItem(arg2).getUserName();
		// A comment with up to 4 replies is answered inline: the popup opens with an "@nickname"
		// hint, Commen_TYPE 1 and COMMENTEDID set. From 5 replies on, CommentsActivity opens with
		// the comment's details instead. For example, commentNum 4 opens the popup and 5 opens the
		// separate screen.
		if (commentNum <= 4) {
			popupWindow.showAtLocation(arg1,Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,0);
			et_pop.setHint("@" + nickname);
			Commen_TYPE=1;
			COMMENTEDID=commentId;
		} else {
			long time = adapter.getItem(arg2).getCreateTime();
			String headimageurl = adapter.getItem(arg2).getAvatar();
			String content = adapter.getItem(arg2).getContent();
			Intent intent = new Intent(DetailsFindMineActivity.this,
					CommentsActivity.class);
			intent.putExtra("style", "goods");
			intent.putExtra("sellOrBuy", "1");
			intent.putExtra("commentedId", commentId);
			intent.putExtra("nickname", nickname);
			intent.putExtra("time", time);
			intent.putExtra("headimageurl", headimageurl);
			intent.putExtra("content", content);
			startActivity(intent);
		}
	}
	private void initPopupWindow() {
		popupView = getLayoutInflater().inflate(R.layout.comments_pop, null);
		// A full-screen popup over the activity, inflated once and reused for every comment and
		// reply.
		popupWindow=new PopupWindow(popupView, LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT);
		TextView cancle_pop=(TextView) popupView.findViewById(R.id.cancle_pop);
		et_pop = (EditText) popupView.findViewById(R.id.et_pop);
		RelativeLayout pop_head=(RelativeLayout) popupView.findViewById(R.id.pop_head);
		final TextView published=(TextView) popupView.findViewById(R.id.published);
		// Focusable, with input method mode NEEDED and ADJUST_RESIZE, so the EditText gets the
		// keyboard and the popup resizes above it.
		popupWindow.setFocusable(true);
		popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		// Cancel and a tap on the header both clear the text, close the popup and drop focus, so
		// the next opening starts empty.
		cancle_pop.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				et_pop.setText("");
				popupWindow.dismiss();
				et_pop.clearFocus();
			}
		});
		pop_head.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				et_pop.setText("");
				popupWindow.dismiss();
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
				// The publish button is only live while the box has text. An empty box greys it
				// out and removes its listener, so empty text can never be sent.
				if (et_pop.getText().length() == 0) {
					published.setTextColor(getResources().getColor(R.color.gray_home));
					published.setFocusable(false);
					published.setOnClickListener(null);
				} else {
					published.setTextColor(getResources().getColor(R.color.black_gray));
					published.setFocusable(true);
					published.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							// The text is read before the box is cleared. Commen_TYPE picks
							// whether it goes out as a new comment or a reply.
							if(Commen_TYPE==0){
								setPublished(et_pop.getText().toString());
								et_pop.setText("");
								popupWindow.dismiss();
								et_pop.clearFocus();
							}else if(Commen_TYPE==1){
								setAffiliatedPublished(et_pop.getText().toString());
								et_pop.setText("");
								popupWindow.dismiss();
								et_pop.clearFocus();
							}
						}
					});
				}
			}
		});
	}
	/**
	 * GOODID is sent as the commentedId, so the comment attaches to the goods itself. On -997 the
	 * cookie is refreshed and the same text is sent again. Success shows the server message and
	 * reloads from page 1. onStart and onFinish keep the progress indicator up for the duration of
	 * each request.
	 */
	private void setPublished(String content) {
		// 重新登录后用原评论内容重试
		final String comment = content;
		RequestParams params = UrlHelper.generateParams(
				new String[] { "commentedId", "content"},
				new String[] {GOODID,content });
		String url = UrlHelper.generateUrl("transfer/pubBuyGoodsComment?");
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
				try {
					JSONObject j = new JSONObject(content);
					int code = j.getInt("code");
					if (code == -997) {
						CookieUtils.RefreshCookie(context);
						setPublished(comment);
					} else if (code != 0) {
						ToastUtils.showShort(context, j.getString("message"));
					} else {
						ToastUtils.showShort(context, j.getString("message"));
						getComment(false, 1);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					Logger.e(TAG, e.toString());
				}
			}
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
	 * Uses the same endpoint, but commentedId is the selected comment. Success clears COMMENTEDID
	 * and reloads from page 1 without a toast. On -997 the cookie is refreshed and the same text
	 * is resent to the same comment.
	 */
	private void setAffiliatedPublished(String content) {
		// 重新登录后用原评论内容重试
		final String comment = content;
		String url = UrlHelper.generateUrl("transfer/pubBuyGoodsComment?");
		RequestParams params = UrlHelper.generateParams(
				new String[] { "commentedId", "content"},
				new String[] {COMMENTEDID, content});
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
				try {
					JSONObject j = new JSONObject(content);
					int code = j.getInt("code");
					if (code == -997) {
						CookieUtils.RefreshCookie(context);
						setAffiliatedPublished(comment);
					} else if (code != 0) {
						ToastUtils.showShort(context, j.getString("message"));
					} else {
						COMMENTEDID="";
						getComment(false, 1);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					Logger.e(TAG, e.toString());
				}

			}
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
	 * Dialog choices 1 to 3 map to the three SHARE_MEDIA targets. Any other value does nothing.
	 */
	private void openShareDialog() {
		new ShareDialog(this, new ShareDialog.onClickback() {

			@Override
			public void onShare(int type) {
				switch (type) {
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

	private void shareToMedia(SHARE_MEDIA share_media) {
		// Returns without sharing until the first detail parse has produced a bean.
		if (bean == null)
			return;
		// With no pictures, the app icon is shared. Otherwise it is a 100 by 100 thumbnail URL
		// built from the first image's thumbUrl, the lowest sort once initialize has run.
		if(imageUrls.size()==0){
			umImage=new UMImage(this, BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher));
		}else{
			umImage =new UMImage(this, "http://app.example/imgthumb.php?w=100&h=100&url="+imageUrls.get(0).getThumbUrl());
		}
		// The shared text is the description, or the category name when the description is empty.
		// Both branches set the same title, image and target link with GOODID.
		if (!TextUtils.isEmpty(bean.getDescript())) {
			shareAction.setPlatform(share_media).setCallback(umShareListener)
					.withTitle("求购:" + bean.getTitle())
					.withText(bean.getDescript())
					.withMedia(umImage)
					.withTargetUrl("http://app.example/index.php/home/apphtml/buy_goods?id="+GOODID+"&demo=0")
					.share();
		} else {
			shareAction.setPlatform(share_media).setCallback(umShareListener)
					.withTitle("求购:" + bean.getTitle())
					.withText(bean.getCategoryName())
					.withMedia(umImage)
					.withTargetUrl("http://app.example/index.php/home/apphtml/buy_goods?id="+GOODID+"&demo=0")
					.share();
		}
	}

	/**
	 * Each share result only shows a short toast. onError logs the throwable's message only when
	 * one is given.
	 */
	private UMShareListener umShareListener=new UMShareListener() {
		@Override
		public void onResult(SHARE_MEDIA platform) {
			Logger.d("plat", "platform" + platform);
			ToastUtil.showToast(DetailsFindMineActivity.this, " 分享成功",500);
		}
		@Override
		public void onError(SHARE_MEDIA platform, Throwable t) {
			ToastUtil.showToast(DetailsFindMineActivity.this, " 分享失败",500);
			if (t != null) {
				Logger.d("throw", "throw:" + t.getMessage());
			}
		}
		@Override
		public void onCancel(SHARE_MEDIA platform) {
			ToastUtil.showToast(DetailsFindMineActivity.this, " 分享取消",500);
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Passes activity results to the share SDK so it can complete the share flow and report
		// back through umShareListener.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}
}
