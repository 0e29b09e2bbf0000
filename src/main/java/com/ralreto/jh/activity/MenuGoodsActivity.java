/*
 * Picker that lists the user's own goods, with fixed status and sell filters, in a pull-to-refresh
 * list of 10 rows per page. Tapping a row returns its fields to the calling screen with result
 * code 1001 and closes. Pulling down reloads page 1 in replace mode, and pulling up appends the
 * next page. parseData turns the reply into GoodsBean rows. sessionRetried allows at most one
 * cookie refresh and reload per run of consecutive -997 replies.
 */
package com.ralreto.jh.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralreto.jh.R;
import com.ralreto.jh.adapter.MatchingAdapter;
import com.ralreto.jh.bean.GoodsBean;
import com.ralreto.jh.utils.CookieUtils;
import com.ralreto.jh.utils.Logger;
import com.ralreto.jh.utils.NetUtils2;
import com.ralreto.jh.utils.ToastUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MenuGoodsActivity extends BaseActivity1 implements PullToRefreshBase.OnRefreshListener2<ListView>, AdapterView.OnItemClickListener {
	private Context context = this;
	private PullToRefreshListView lv_menugoods;
	private MatchingAdapter adapter;
	private int page = 1;
	private boolean isAppend = false;
	/**
	 * Set while a cookie-refresh reload is pending; only a code-0 reply clears it. For example,
	 * -997 sets it and retries, and a second -997 clears it and stops. If the retry instead gets
	 * another error code, the flag stays set, so the next -997 gives up without retrying.
	 */
	private boolean sessionRetried = false;
	private String TAG = "MenuGoodsActivity";
	@Override
	public void onResume() {
		super.onResume();
		// Loads only when the adapter is empty, so rows already shown survive returning to this
		// screen.
		if(adapter.getCount() == 0) {
			lv_menugoods.setRefreshing();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_menu_goods);
		initHead();
		initView();
	}

	private void initHead() {
		ImageView image_return = (ImageView) findViewById(R.id.image_return_left);
		LinearLayout backLL = (LinearLayout) findViewById(R.id.lv_head_return);
		image_return.setImageResource(R.drawable.cancel);
		backLL.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		TextView tv_title = (TextView) findViewById(R.id.tv_head_title);
		tv_title.setText("我的货源");
	}

	private void initView() {
		if(adapter == null) {
			adapter = new MatchingAdapter(context);
		}
		lv_menugoods = (PullToRefreshListView) findViewById(R.id.lv_menugoods);
		lv_menugoods.getRefreshableView().setAdapter(adapter);
		lv_menugoods.setMode(PullToRefreshBase.Mode.BOTH);
		lv_menugoods.getRefreshableView().setSelection(0);
		lv_menugoods.setOnRefreshListener(this);
		lv_menugoods.getRefreshableView().setOnItemClickListener(this);

	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		page = 1;
		isAppend = false;
		getData(page, isAppend);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		page++;
		isAppend = true;
		getData(page, isAppend);
	}
	
	/**
	 * The status and sellOrBuy filters are always "0", and only the page number changes. The
	 * listener is attached before getHttp so the reply has a callback to reach.
	 */
	private void getData(int page, final boolean isAppend) {
		String sellOrBuy = "0";
		String status = "0";
		String strpage = page + "";
		String[] keys = { "status", "sellOrBuy", "pageNow", "pageSize" };
		String[] values = { status, sellOrBuy, strpage, "10" };
		NetUtils2 instance = NetUtils2.getInstance();
		// The list view is handed to NetUtils2, and the callbacks below never call
		// onRefreshComplete themselves.
		instance.setPtrAutionList(lv_menugoods);
		instance.setKeys(keys);
		instance.setValues(values);
		instance.setOnNetListener(new NetUtils2.OnNetListener() {
			@Override
			public void onNetSuccess(String data) {
				parseData(data, isAppend);
			}

			@Override
			public void onNetFailure(Exception e) {
				// Undoes the page increment of a failed append so the same page is asked for
				// again; no toast or log is shown.
				if (isAppend) {
					MenuGoodsActivity.this.page--;
				}
			}
		});
		instance.getHttp(context, "transfer/getMyGoods?");

	}

	private void parseData(String data, final boolean isAppend) {
		try {
			JSONObject jsonObject = new JSONObject(data);
			int code = jsonObject.getInt("code");
			// On -997 the cookie is refreshed and page 1 is requested again once in replace mode.
			if(code == -997) {
				if (!sessionRetried) {
					sessionRetried = true;
					// The page is reset to 1 so that, after the replace-mode reload, a pull-up
					// continues from page 2.
					page = 1;
					CookieUtils.RefreshCookie(context);
					getData(1, false);
				} else {
					sessionRetried = false;
				}
				return;
			}else if (code != 0) {
				String message = jsonObject.getString("message");
				ToastUtils.showShort(context, message);
				return;
			} 
			sessionRetried = false;
			if (!jsonObject.isNull("data")) {
				JSONObject data_obj = jsonObject.getJSONObject("data");
				// dataList is required here: if it is missing, getJSONArray throws and the catch
				// below handles it.
				JSONArray datalist_array = data_obj.getJSONArray("dataList");
				// The whole page is parsed into a local list before the adapter is touched, so a
				// parse error partway through leaves the shown rows unchanged.
				final ArrayList<GoodsBean> result = new ArrayList<GoodsBean>();
				for (int i = 0; i < datalist_array.length(); i++) {
					GoodsBean goodsBean = new GoodsBean();
					JSONObject goodObj = datalist_array.getJSONObject(i);
					String goodsId = goodObj.getString("goodsId");
					goodsBean.setGoodsId(goodsId);
					String userId = goodObj.getString("userId");
					goodsBean.setUserId(userId);
					String userName = goodObj.getString("nickName");
					goodsBean.setUserName(userName);
					if (!goodObj.isNull("company")) {
						String company = goodObj.getString("company");
						goodsBean.setCompany(company);
					}
					if (!goodObj.isNull("goodsStatus")) {
						int goodsStatus = goodObj.getInt("goodsStatus");
						goodsBean.setGoodsStatus(goodsStatus);
					}else {
						goodsBean.setGoodsStatus(0);
					}
					if (!goodObj.isNull("isAgree")) {
						int isAgree = goodObj.getInt("isAgree");
						goodsBean.setIsAgree(isAgree);
					}else {
						goodsBean.setIsAgree(1);
					}
					if (!goodObj.isNull("sellStatus")) {
						int sellStatus = goodObj.getInt("sellStatus");
						goodsBean.setSellStatus(sellStatus);
					}else {
						goodsBean.setSellStatus(0);
					}
					if (!goodObj.isNull("isSold")) {
						boolean isSold = goodObj.getBoolean("isSold");
						goodsBean.setSold(isSold);
					}else {
						goodsBean.setSold(false);
					}
					if (!goodObj.isNull("address")) {
						String address = goodObj.getString("address");
						goodsBean.setAddress(address);
					}
					String title = goodObj.getString("title");
					goodsBean.setTitle(title);
					String descript = goodObj.getString("descript");
					goodsBean.setDescript(descript);
					if (!goodObj.isNull("categoryName")) {
						String categoryName = goodObj.getString("categoryName");
						goodsBean.setCategoryName(categoryName);
					}
					if (!goodObj.isNull("categoryId")) {
						String categoryId = goodObj.getString("categoryId");
						goodsBean.setCategoryId(categoryId);
					}
					if (!goodObj.isNull("brandName")) {
						String brandName = goodObj.getString("brandName");
						goodsBean.setBrandName(brandName);
					}
					if (!goodObj.isNull("brandId")) {
						String brandId = goodObj.getString("brandId");
						goodsBean.setBrandId(brandId);
					}
					if (!goodObj.isNull("typeName")) {
						String typeName = goodObj.getString("typeName");
						goodsBean.setTypeName(typeName);
					}
					if (!goodObj.isNull("typeId")) {
						String typeId = goodObj.getString("typeId");
						goodsBean.setTypeId(typeId);
					}
					int isParts = goodObj.getInt("isParts");
					goodsBean.setIsParts(isParts);
					long createTime = goodObj.getLong("createTime");
					goodsBean.setCreateTime(createTime);
					if (!goodObj.isNull("imgs")) {
						JSONArray imgs_array = goodObj.getJSONArray("imgs");
						ArrayList<String> imgs = new ArrayList<String>();
						for (int j = 0; j < imgs_array.length(); j++) {
							JSONObject imgsObj = imgs_array.getJSONObject(j);
							String img = imgsObj.getString("oriUrl");
							imgs.add(img);
						}
						goodsBean.setImgs(imgs);
					}
					result.add(goodsBean);
				}
				// Replace mode swaps the adapter contents, and append mode adds the page after the
				// existing rows.
				if (isAppend == false) {
					adapter.updatelist(result);
				} else {
					adapter.append(result);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Logger.e(TAG, e.toString());
			// A failed append also rolls the page back; for example, page 4 goes back to 3 and the
			// next pull-up requests 4 again.
			if (isAppend) {
				page--;
			}
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Minus one skips the header row the pull-to-refresh list places before the adapter items.
		// Every field comes from that same item.
		String address = adapter.getItem(position-1).getAddress();
		String company = adapter.getItem(position-1).getCompany();
		int price = adapter.getItem(position-1).getPrice();
		String goodsId = adapter.getItem(position-1).getGoodsId();
		String nickName = adapter.getItem(position-1).getUserName();
		String descript = adapter.getItem(position-1).getDescript();
		String oriUrl = "";
		// oriUrl is the first image URL, or stays an empty string when the image list is empty.
		if (adapter.getItem(position-1).getImgs().size() != 0) {
			oriUrl = adapter.getItem(position-1).getImgs().get(0);
		}
		String secondType = adapter.getItem(position-1).getBrandName();
		String thirdType = adapter.getItem(position-1).getTypeName();
		String title = adapter.getItem(position-1).getTitle();
		long createTime = adapter.getItem(position-1).getCreateTime();
		String firstType = adapter.getItem(position-1).getCategoryName();
		Intent intent = new Intent();
		intent.putExtra("address", address);
		intent.putExtra("company", company);
		intent.putExtra("price", price);
		intent.putExtra("goodsId", goodsId);
		intent.putExtra("nickName", nickName);
		intent.putExtra("descript", descript);
		intent.putExtra("oriUrl", oriUrl);
		intent.putExtra("firstType", firstType);
		intent.putExtra("secondType", secondType);
		intent.putExtra("thirdType", thirdType);
		intent.putExtra("title", title);
		intent.putExtra("createTime", createTime);
		// The caller receives result code 1001. price is put as an int and createTime as a long,
		// so they must be read back with matching getters.
		setResult(1001, intent);
		finish();
	}

}
