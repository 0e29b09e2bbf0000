/*
 * Shows one post (avatar, name, time, and either its text or an attached goods card) above a
 * pull-to-refresh list of its comments, and lets the user post a new comment from a full-screen
 * popup. The intent extras read in onCreate choose a style, and that style picks the header
 * titles, the endpoint that getData loads from and the endpoint that setPublished posts to.
 * Pulling down reloads page 1 and replaces the adapter contents, while pulling up asks for the
 * next page and appends it. Both request paths read the reply's "code": -997 refreshes the cookie
 * and repeats the request, 0 is success, and any other code shows the server message. A successful
 * post reloads page 1.
 */
package com.ralreto.jh.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralreto.jh.R;
import com.ralreto.jh.adapter.CommentsAdapter;
import com.ralreto.jh.bean.CommentsPawn;
import com.ralreto.jh.bean.Pawn;
import com.ralreto.jh.utils.CookieUtils;
import com.ralreto.jh.utils.ImageLoaderUtil;
import com.ralreto.jh.utils.Logger;
import com.ralreto.jh.utils.NetUtils2;
import com.ralreto.jh.utils.ToastUtils;
import com.ralreto.jh.widget.RoundImageView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评论列表的界面
 */
public class CommentsActivity extends BaseActivity1 implements PullToRefreshBase.OnRefreshListener2<ListView>, View.OnClickListener {
	private PullToRefreshListView lv_comments;
	private CommentsAdapter adapter;
	private RoundImageView headimages_comments;
	private ImageView image_goods_pawn;
	private TextView name_comments, time_comments, content_comments, bottom_comments, price_goods_pawn, content_goods_pawn, title_comments;
	private RelativeLayout attachcontent;
	private Button accessories_goods_pawn;
	/**
	 * Current comment page, starting at 1. onPullUpToRefresh raises it before the request, and a
	 * failed append steps it back.
	 */
	private int page = 1;
	private ArrayList<CommentsPawn> list;
	/**
	 * Whether the latest load appends rather than replaces. getData receives it as a final
	 * parameter, so each callback keeps the mode its own request was made with.
	 */
	private boolean isAppend = false;
	/**
	 * Sent as circleId or commentId when the list is loaded, and as commentedId when a comment is
	 * published.
	 */
	private String COMMENTEDID;// 发帖人的ID是谁
	private String NICKNAME;// 发帖人是谁
	private String TIME;// 发帖人的时间
	private String HEADER;// 发帖人的头像
	/**
	 * One of "pawn", "video", "goods", "assessment" or "news". It must be non-null because every
	 * branch calls equals on it.
	 */
	private String STYLE;
	private String CONTENT;// 内容
	/**
	 * Left null unless the extra is non-empty. For the goods style, "0" and "1" choose the sell or
	 * buy publish endpoint.
	 */
	private String sellOrBuy;
	private Context context = this;
	/**
	 * Optional post object. When present with empty content, the header shows its attached goods
	 * card instead of text.
	 */
	private Pawn pawn;
	/**
	 * Built once in initPopupWindow and shown only from onClick.
	 */
	PopupWindow pop;
	private View view;
	private TextView title_goods_pawn;

	private String TAG = "CommentsActivity";

	@Override
	public void onResume() {
		super.onResume();
		// The list is refreshed only while the adapter is empty, so the first resume loads
		// comments and later resumes keep what is already shown.
		if (adapter.getCount() == 0) {
			lv_comments.setRefreshing();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comments);

		// getExtras() must be non-null here. The "pawn" extra may be absent, and then pawn stays
		// null.
		if (getIntent().getExtras().getSerializable("pawn") != null) {
			pawn = (Pawn) getIntent().getExtras().getSerializable("pawn");
		}
		if (!TextUtils.isEmpty(getIntent().getExtras().getString("sellOrBuy"))) {
			sellOrBuy = getIntent().getExtras().getString("sellOrBuy");
		}
		STYLE = getIntent().getExtras().getString("style");
		COMMENTEDID = getIntent().getExtras().getString("commentedId");
		NICKNAME = getIntent().getExtras().getString("nickname");
		TIME = getIntent().getExtras().getString("time");
		HEADER = getIntent().getExtras().getString("headimageurl");
		CONTENT = getIntent().getExtras().getString("content");
		// The extras must be read first because initHead branches on STYLE and initView uses pawn,
		// HEADER and the other texts. The popup must exist before bottom_comments can be tapped.
		initHead();
		initView();
		initPopupWindow();
	}

	private void initHead() {
		ImageView image_return_left = (ImageView) findViewById(R.id.image_return_left);
		image_return_left.setImageResource(R.drawable.return_left);
		LinearLayout lv_head_return = (LinearLayout) findViewById(R.id.lv_head_return);
		lv_head_return.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		title_comments = (TextView) findViewById(R.id.title_comments);
		TextView tv_head_title = (TextView) findViewById(R.id.tv_head_title);
		// A style with no branch, such as "news", leaves both titles as the layout defines them.
		if (STYLE.equals("pawn")) {// 广场界面
			tv_head_title.setText("状态正文");
			title_comments.setText("评论");
		} else if (STYLE.equals("video")) {// 视频界面
			tv_head_title.setText("详情");
			title_comments.setText("全部回复");
		} else if (STYLE.equals("goods")) {// 商品界面
			tv_head_title.setText("商品评论");
			title_comments.setText("全部回复");
		} else if (STYLE.equals("assessment")) {// 评估界面
			tv_head_title.setText("鉴定评论");
			title_comments.setText("全部回复");
		}
	}

	private void initView() {
		if (adapter == null) {
			// The three-argument adapter is used only when a non-empty sellOrBuy extra was passed,
			// matching the field set in onCreate.
			if (!TextUtils.isEmpty(getIntent().getExtras().getString("sellOrBuy"))) {
				adapter = new CommentsAdapter(context, STYLE, sellOrBuy);
			} else {
				adapter = new CommentsAdapter(context, STYLE);
			}
		}
		bottom_comments = (TextView) findViewById(R.id.bottom_comments);
		headimages_comments = (RoundImageView) findViewById(R.id.headimages_comments);
		lv_comments = (PullToRefreshListView) findViewById(R.id.lv_comments);
		name_comments = (TextView) findViewById(R.id.name_comments);
		time_comments = (TextView) findViewById(R.id.time_comments);
		content_comments = (TextView) findViewById(R.id.content_comments);
		attachcontent = (RelativeLayout) findViewById(R.id.attachcontent);
		accessories_goods_pawn = (Button) findViewById(R.id.accessories_goods_pawn);
		price_goods_pawn = (TextView) findViewById(R.id.price_goods_pawn);
		content_goods_pawn = (TextView) findViewById(R.id.content_goods_pawn);
		title_goods_pawn = (TextView) findViewById(R.id.title_goods_pawn);
		image_goods_pawn = (ImageView) findViewById(R.id.image_goods_pawn);
		lv_comments.getRefreshableView().setAdapter(adapter);
		// BOTH mode is what lets pull-down reach onPullDownToRefresh and pull-up reach
		// onPullUpToRefresh.
		lv_comments.setMode(PullToRefreshBase.Mode.BOTH);
		lv_comments.getRefreshableView().setSelection(0);
		lv_comments.setOnRefreshListener(this);
		bottom_comments.setOnClickListener(this);

		ImageLoaderUtil.getInstance().displayImage(HEADER, headimages_comments);

		if (pawn != null) {
			// With no text in the post, the text view is hidden and the goods card shows image,
			// title, content and price instead.
			if (TextUtils.isEmpty(pawn.getContent())) {
				content_comments.setVisibility(View.GONE);
				attachcontent.setVisibility(View.VISIBLE);
				ImageLoaderUtil.getInstance().displayImageWithCache(pawn.getAttachContent_imgs(), image_goods_pawn);
				title_goods_pawn.setText(pawn.getAttachContent_title());
				content_goods_pawn.setText(pawn.getAttachContent_content());
				// A null price shows a fixed unpriced label instead of a "¥"-prefixed amount.
				if (pawn.getAttachContent_price() != null) {
					price_goods_pawn.setText("¥" + pawn.getAttachContent_price());
				} else {
					price_goods_pawn.setText("未标价");
				}
				if (pawn.getAttachContent_isParts() == 0) {
					accessories_goods_pawn.setVisibility(View.GONE);
				} else {
					accessories_goods_pawn.setVisibility(View.GONE);
				}

				attachcontent.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The tap opens the goods detail screen only when the attached goods id is
						// non-null, and otherwise does nothing.
						if (pawn.getAttachContent_goodid() != null) {
							String goodsId = pawn.getAttachContent_goodid();
							Intent intent = new Intent(context, DetailsGoodsNewWebActivity.class);
							intent.putExtra("goodsId", goodsId);
							intent.putExtra("type", "end");
							context.startActivity(intent);
						}
					}
				});

			} else {
				attachcontent.setVisibility(View.GONE);
				content_comments.setText(pawn.getContent());
			}
		}

		// These lines run after the pawn block, so content_comments ends up showing the CONTENT
		// extra whichever branch ran above.
		name_comments.setText(NICKNAME);
		time_comments.setText(TIME);
		content_comments.setText(CONTENT);
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Resets to page 1 in replace mode, so the reply overwrites the adapter contents.
		page = 1;
		isAppend = false;
		getData(page, isAppend);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// The page is advanced before the request. For example, page 2 is loaded, a pull-up makes
		// it 3, and a failure steps it back to 2 so the next pull asks for 3 again.
		page = page + 1;
		isAppend = true;
		getData(page, isAppend);
	}

	/**
	 * 加载评论列表
	 */
	private void getData(int page, final boolean isAppend) {
		String path = null;
		String[] keys = new String[0];
		String[] values = new String[0];
		String pageNow = page + "";
		if (STYLE.equals("pawn")) {// 圈子
			path = "circle/getCircleComments?";
			keys = new String[] { "circleId", "pageNow", "pageSize" };
			values = new String[] { COMMENTEDID, pageNow, 10 + "" };
		} else if (STYLE.equals("video")) {// 推广
			path = "knowledge/getComComments?";
			keys = new String[] { "commentId", "pageNow", "pageSize" };
			values = new String[] { COMMENTEDID, pageNow, 10 + "" };
		} else if (STYLE.equals("goods")) {// 交易
			path = "transfer/getComComments?";
			keys = new String[] { "sellOrBuy", "commentId", "pageNow", "pageSize" };
			values = new String[] { sellOrBuy, COMMENTEDID, pageNow, 10 + "" };
		} else if (STYLE.equals("assessment")) {// 鉴定
			path = "identify/getComComments?";
			keys = new String[] { "commentId", "pageNow", "pageSize" };
			values = new String[] { COMMENTEDID, pageNow, 10 + "" };
		} else if (STYLE.equals("news")) {// 资讯
			path = "news/getComComments?";
			keys = new String[] { "commentId", "pageNow", "pageSize" };
			values = new String[] { COMMENTEDID, pageNow, 10 + "" };
		}
		// The shared NetUtils2 instance gets the list view, keys, values and listener before
		// getHttp sends the request.
		NetUtils2 netUtils = NetUtils2.getInstance();
		netUtils.setPtrAutionList(lv_comments);
		netUtils.setKeys(keys);
		netUtils.setValues(values);
		netUtils.setOnNetListener(new NetUtils2.OnNetListener() {
			@Override
			public void onNetSuccess(String result) {
				parseData(result, isAppend);
			}

			@Override
			public void onNetFailure(Exception e) {
				// Only an append rolls the page back. A failed replace leaves page at 1.
				if (isAppend) {
					CommentsActivity.this.page--;
				}
			}
		});
		netUtils.getHttp(this, path);
	}

	/**
	 * 解析评论列表
	 * 
	 * @param result
	 * @param isAppend2
	 */
	private void parseData(String result, boolean isAppend2) {
		try {
			JSONObject object = new JSONObject(result);
			int code = object.getInt("code");
			// An expired session refreshes the cookie and reloads page 1 in replace mode, even if
			// this reply answered an append.
			if (code == -997) {
				CookieUtils.RefreshCookie(context);
				getData(1, false);
				return;
			} else if (code != 0) {
				ToastUtils.showShort(context, object.getString("message"));
				return;
			}
			JSONObject json = object.getJSONObject("data");
			JSONArray array = json.getJSONArray("dataList");
			list = new ArrayList<CommentsPawn>();
			for (int i = 0; i < array.length(); i++) {
				CommentsPawn pawn = new CommentsPawn();
				JSONObject array_object = array.getJSONObject(i);
				if (!array_object.isNull("commentedId")) {
					pawn.setCommentedId(array_object.getString("commentedId"));
				} else {
					pawn.setCommentedId("");
				}
				if (!array_object.isNull("createTime")) {
					pawn.setCreateTime(array_object.getLong("createTime"));
				} else {
					pawn.setCreateTime(0L);
				}
				if (!array_object.isNull("commentType")) {
					pawn.setCommentType(array_object.getInt("commentType"));
				} else {
					pawn.setCommentType(0);
				}
				if (!array_object.isNull("userName")) {
					pawn.setUserName(array_object.getString("userName"));
				} else {
					pawn.setUserName("");
				}
				if (!array_object.isNull("commentId")) {
					pawn.setCommentId(array_object.getString("commentId"));
				} else {
					pawn.setCommentId("");
				}
				if (!array_object.isNull("comment_id")) {
					pawn.setComment_id(array_object.getString("comment_id"));
				} else {
					pawn.setComment_id("");
				}
				if (!array_object.isNull("userId")) {
					pawn.setUserId(array_object.getString("userId"));
				} else {
					pawn.setUserId("");
				}
				if (!array_object.isNull("content")) {
					pawn.setContent(array_object.getString("content"));
				} else {
					pawn.setContent("");
				}
				if (!array_object.isNull("avatar")) {
					pawn.setAvatar(array_object.getJSONObject("avatar").getString("oriUrl"));
				}
				list.add(pawn);
			}
			// In replace mode an empty dataList still reaches updatelist, as an empty list.
			if (!isAppend2) {
				adapter.updatelist(list);
			} else {
				adapter.append(list);
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
			Logger.e(TAG, e.toString());
		}
	}

	/**
	 * The popup covers the screen and is focusable with a resizing soft keyboard, so the edit
	 * field can take input above the keyboard. Cancel and a tap on the popup header both clear the
	 * text and dismiss it.
	 */
	private void initPopupWindow() {
		view = getLayoutInflater().inflate(R.layout.comments_pop, null);
		pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		TextView cancle_pop = (TextView) view.findViewById(R.id.cancle_pop);
		final EditText et_pop = (EditText) view.findViewById(R.id.et_pop);
		RelativeLayout pop_head = (RelativeLayout) view.findViewById(R.id.pop_head);
		final TextView published = (TextView) view.findViewById(R.id.published);

		pop.setFocusable(true);
		pop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		
		cancle_pop.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				et_pop.setText("");
				pop.dismiss();
				et_pop.clearFocus();
			}
		});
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
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Empty text greys out the publish button and removes its click listener. The
				// listener is attached once text exists, and each later change replaces it.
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
							String comments = et_pop.getText().toString();
							setPublished(comments);
							// Clearing the text fires afterTextChanged with empty text, which
							// greys the publish button and removes this listener again.
							et_pop.setText("");
							pop.dismiss();
							et_pop.clearFocus();
						}
					});

				}

			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bottom_comments:
			// bottom_comments is the only view that has this activity as its click listener. It
			// opens the comment popup anchored at the bottom.
			pop.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		}
	}

	/**
	 * 发布评论
	 * 
	 * @param comments
	 */
	private void setPublished(final String comments) {
		String path = null;
		String key = null;
		if (STYLE.equals("pawn")) {// 圈子
			key = "commentedId";
			path = "circle/pubComment?";
		} else if (STYLE.equals("video")) {// 推广
			key = "commentedId";
			path = "knowledge/pubComment?";
		} else if (STYLE.equals("goods")) {// 交易
			if (sellOrBuy.equals("0")) {// 出售
				path = "transfer/pubSellGoodsComment?";
			} else if (sellOrBuy.equals("1")) {// 收购
				path = "transfer/pubBuyGoodsComment?";
			}
			key = "commentedId";
		} else if (STYLE.equals("assessment")) {// 鉴定
			key = "commentedId";
			path = "identify/pubIdentifyComment?";
		} else if (STYLE.equals("news")) {// 资讯
			key = "commentedId";
			path = "news/pubNewsComment?";
		}
		String[] key_s = new String[] { key, "content" };
		String[] value_s = new String[] { COMMENTEDID, comments };
		NetUtils2.getInstance().setKeys(key_s).setValues(value_s).getHttp(this, path).setOnNetListener(new NetUtils2.OnNetListener() {
			@Override
			public void onNetSuccess(String result) {
				parseCommentData(result, comments);
			}

			@Override
			public void onNetFailure(Exception e) {
			}
		});
	}

	/**
	 * 解析发布评论的结果
	 * 
	 * @param result
	 * @param comments
	 */
	private void parseCommentData(String result, String comments) {
		try {
			JSONObject object = new JSONObject(result);
			int code = object.getInt("code");
			if (code == -997) {
				CookieUtils.RefreshCookie(context);
				setPublished(comments);
			} else if (code == 0) {
				ToastUtils.showShort(context, object.getString("message"));
				getData(1, false);
			} else {
				ToastUtils.showShort(context, object.getString("message"));
				return;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Logger.e(TAG, e.toString());
		}
	}
}
