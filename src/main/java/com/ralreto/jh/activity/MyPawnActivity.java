/*
 * Shows the signed-in user's album entries in a pull-to-refresh list, under a header with the
 * avatar and nickname read from stored preferences. Pulling down requests page 1 and replaces the
 * adapter's contents. Pulling up requests the page after `page` and appends it. Both go through
 * `getData`, which configures the shared `NetUtils2` instance and hands the reply to `parseData`.
 * `parseData` builds one `Pawn` per entry plus a flat `ImageBean` list and passes both to the
 * adapter. `page` and `image_list` are shared across calls and change only once a reply has parsed
 * past its code checks.
 */
package com.ralreto.jh.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralreto.jh.R;
import com.ralreto.jh.adapter.PawnAdapter;
import com.ralreto.jh.bean.ImageBean;
import com.ralreto.jh.bean.Pawn;
import com.ralreto.jh.utils.CookieUtils;
import com.ralreto.jh.utils.ImageLoaderUtil;
import com.ralreto.jh.utils.Logger;
import com.ralreto.jh.utils.NetUtils2;
import com.ralreto.jh.utils.PreferenUtil;
import com.ralreto.jh.utils.ToastUtil;
import com.ralreto.jh.widget.RoundImageView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyPawnActivity extends BaseActivity1 implements PullToRefreshBase.OnRefreshListener2<ListView> {

	/**
	 * Field initializers run when the instance is constructed, so this is the activity itself; it
	 * is used for the adapter, the preferences and the cookie refresh.
	 */
	private Context context = this;
	
	private PullToRefreshListView lv_pawn;
	private RoundImageView head_pawn;
	private TextView nickname_pawn;
	private ImageView release_pawn;
	private ImageView return_pawn;
	private TextView title_pawn;
	private PawnAdapter adapter;
	private ArrayList<Pawn> list;
	private ArrayList<ImageBean> image_list;
	/**
	 * Highest page loaded so far. For example, after page 1 a pull-up requests 2, and only a
	 * successful parse raises this to 2, so the next pull-up asks for 3.
	 */
	private int page = 1;
	private PreferenUtil utils;
	/**
	 * Only written here. The network callback reads the final parameter captured by `getData`, not
	 * this field.
	 */
	private boolean	isAppend = false;
	private String TAG = "MyPawnActivity";
	
	@Override
	public void onResume() {
		super.onResume();
		// The adapter is created in `onCreate`, which runs before the first `onResume`, so it is
		// not null here. An empty list puts the view into its refreshing state so the first page
		// gets requested.
		if (adapter.getCount() == 0) {
			lv_pawn.setRefreshing();
		}

	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_pawn);
		// `initView` must run before `onResume`, which reads `adapter` and `lv_pawn`.
		initHead();
		initView();
	}

	private void initHead() {
		return_pawn = (ImageView) findViewById(R.id.return_pawn);
		release_pawn = (ImageView) findViewById(R.id.release_pawn);
		return_pawn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				MyPawnActivity.this.finish();
			}
		});
		title_pawn = (TextView) findViewById(R.id.title_pawn);
		title_pawn.setText("个人相册");

	}

	private void initView() {
		if (adapter ==null) {
			adapter = new PawnAdapter(context);
		}
		utils = new PreferenUtil(context);
		image_list = new ArrayList<ImageBean>();
		lv_pawn = (PullToRefreshListView) findViewById(R.id.lv_pawn);

		// The header is added before the adapter is set, so it becomes a fixed row above the album
		// entries.
		View head_View = getLayoutInflater().inflate(R.layout.head_pawn, null);
		head_pawn = (RoundImageView) head_View.findViewById(R.id.head_pawn);
		nickname_pawn = (TextView) head_View.findViewById(R.id.nickname_pawn);
		lv_pawn.getRefreshableView().addHeaderView(head_View);
		lv_pawn.getRefreshableView().setAdapter(adapter);
		// `BOTH` enables pulling from either end, mapped to the two callbacks below.
		lv_pawn.setMode(PullToRefreshBase.Mode.BOTH);
		lv_pawn.getRefreshableView().setSelection(0);
		lv_pawn.setOnRefreshListener(this);
		// Avatar and nickname come from local preferences, not from the album response.
		ImageLoaderUtil.getInstance().displayUserHeadPic(utils.getUserImage(),head_pawn);
		nickname_pawn.setText(utils.getUserName());
	}
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		//下拉刷新，加载第一页的数据
		page = 1;
		isAppend = false;
		getData(page,isAppend);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		isAppend = true;
		// Asks for the next page without moving `page`. If the request fails or is rejected, the
		// counter stays put and the next pull-up asks for the same page again.
		getData(page + 1,isAppend);
	}

	//获取数据
	private void getData(int page, final boolean isAppend){
		String page_str = page + "";
		String[] keys = new String[]{"pageNow","pageSize"};
		// Page size is fixed at 10 entries.
		String[] values = new String[]{page_str,"10"};
		// The helper is a shared instance configured through setters, so the list view, keys,
		// values and listener are all set right before each `getHttp` call.
		NetUtils2 instance = NetUtils2.getInstance();
		instance.setPtrAutionList(lv_pawn);
		instance.setKeys(keys);
		instance.setValues(values);
		instance.setOnNetListener(new NetUtils2.OnNetListener() {
			@Override
			public void onNetSuccess(String responseInfo) {
				// Passes on the `isAppend` value captured when this request was made.
				parseData(responseInfo, isAppend);
			}
			@Override
			public void onNetFailure(Exception error) {

			}
		});
		instance.getHttp(MyPawnActivity.this,"circle/getMyCircle?");
	}

	//对返回的数据进行解析
	private void parseData(String responseInfo, boolean isAppend) {
		
		try {
			JSONObject json = new JSONObject(responseInfo);
			int code = json.getInt("code");
			// A -997 reply, even to a pull-up, refreshes the cookie and reloads page 1 in replace
			// mode, discarding the request that was made.
			if (code  == -997) {
				//刷新Cookie
				CookieUtils.RefreshCookie(context);
				page = 1;
				getData(1, false);
				return;
			} else if(code != 0){
				//请求失败，提示服务器返回的信息
				String message = json.getString("message");
				ToastUtil.showToast(MyPawnActivity.this, message , 500);
				return;
			}
			JSONObject json_data = json.getJSONObject("data");
			JSONArray json_dataList = json_data.getJSONArray("dataList");
			// Holds only this reply's entries. The adapter receives it as either the new contents
			// or the rows to append.
			list = new ArrayList<Pawn>();
			// Starts the flat image list anew only when replacing. For example, two appended pages
			// of 3 and 2 images leave 5 images here.
			if (!isAppend) {
				image_list = new ArrayList<ImageBean>();
			}
			
			for (int i = 0; i < json_dataList.length(); i++) {
				Pawn p = new Pawn();
				JSONObject json_dt = json_dataList.getJSONObject(i);
				//相册的总评论数
				int comment_num = json_dt.getInt("commentNum");
				p.setCommentNum(comment_num);
				//当前用户是否已点赞
				boolean is_praised = json_dt.getBoolean("isPraised");
				p.setIsPraised(is_praised);
				//创建时间
				long createTime = json_dt.getLong("createTime");
				p.setCreateTime(createTime);
				//用户昵称
				String nickName = json_dt.getString("nickName");
				p.setNickName(nickName);
				//是否已删除
				boolean is_del = json_dt.getBoolean("is_del");
				p.setIs_del(is_del);
				//获赞总次数
				int praise_num = json_dt.getInt("praiseNum");
				p.setPraiseNum(praise_num);
				//相册ID唯一标识
				String circle_id = json_dt.getString("circleId");
				p.setCircleId(circle_id);
				//用户Id
				String user_id = json_dt.getString("userId");
				p.setUserId(user_id);
				//相册内容，可空
				if(!json_dt.isNull("content")){
					String content = json_dt.getString("content");
					p.setContent(content);
				}
				
				//用户头像，可空
				if(!json_dt.isNull("avatar")){
					// Only the avatar's `oriUrl` is kept.
					JSONObject avatar_obj = json_dt.getJSONObject("avatar");
					String oriUrl = avatar_obj.getString("oriUrl");
					p.setAvatar(oriUrl);
				}
				
				//存图片的数组，可空
				if (!json_dt.isNull("imgs")) {
					JSONArray imgs_list = json_dt.getJSONArray("imgs");
					ArrayList<String> imgs_arr_s = new ArrayList<String>();
					for (int j = 0; j < imgs_list.length(); j++) {
						ImageBean bean = new ImageBean();
						JSONObject imgs_json = imgs_list.getJSONObject(j);
						String imgs_url = imgs_json.getString("oriUrl");
						bean.setImageUrl(imgs_url);
						imgs_arr_s.add(imgs_url);
						// image_list starts anew for a response that replaces the list and is
						// appended to otherwise, so it holds the images of every entry shown. Each
						// entry's own list holds only its images.
						image_list.add(bean);
						
					}
					p.setImgs(imgs_arr_s);
				}
				
				
				//附带的商品内容，可空
				if (!json_dt.isNull("attachContent")) {
					JSONObject attach_json = json_dt.getJSONObject("attachContent");
					if (!attach_json.isNull("imgs")) {
						JSONArray imgs_list_arr = attach_json.getJSONArray("imgs");
						//取第一张图片
						if (imgs_list_arr.length() != 0) {
							JSONObject o = imgs_list_arr.getJSONObject(0);
							String oriUrl_str = o.getString("oriUrl");
							p.setAttachContent_imgs(oriUrl_str);
						}
					}
					//创建时间
					if (!attach_json.isNull("createTime")) {
						long attachContent_createTime = attach_json.getLong("createTime");
						p.setAttachContent_createTime(attachContent_createTime);
					}
					//产品名称
					if (!attach_json.isNull("title")) {
						String attachContent_title = attach_json.getString("title");
						p.setAttachContent_title(attachContent_title);
					}
					//分类名称，品牌名称，类型名称
					if (!attach_json.isNull("typeName")) {
						String category_Name = attach_json.getString("categoryName");
						String brandName = attach_json.getString("brandName");
						String typeName = attach_json.getString("typeName");
						p.setAttachContent_content(category_Name+"/"+brandName+"/"+typeName);
					} else if (!attach_json.isNull("brandName")) {
						String category_Name = attach_json.getString("categoryName");
						String brandName = attach_json.getString("brandName");
						p.setAttachContent_content(category_Name+"/"+brandName);
					} else if (!attach_json.isNull("categoryName")) {
						String category_Name = attach_json.getString("categoryName");
						p.setAttachContent_content(category_Name);
					}
					
					//商品ID
					if (!attach_json.isNull("goodsId")) {
						String goodsId_str = attach_json.getString("goodsId");
						p.setAttachContent_goodid(goodsId_str);
					}
					
					//是否零件
					if (!attach_json.isNull("isParts")) {
						int isParts_num = attach_json.getInt("isParts");
						p.setAttachContent_isParts(isParts_num);
					}
					
					//商品价格
					if (!attach_json.isNull("price")) {
						String price_str = attach_json.getString("price");
						p.setAttachContent_price(price_str);
					}
				}
				list.add(p);
			}

			//刷新或追加数据
			if (!isAppend) {
				// `page` is already 1 for a replace, so only the append branch advances it.
				adapter.updatelist(list,image_list);
			} else {
				adapter.append(list,image_list);
				page++;
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
			Logger.e(TAG, e.toString());
		}
	}
	
}
