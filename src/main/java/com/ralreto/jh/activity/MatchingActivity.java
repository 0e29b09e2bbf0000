/*
 * Shows goods that match the classification of a GoodsBean passed in the launching Intent, limited
 * to the sell or buy side also passed in, as a pull-to-refresh list loaded 10 rows per page.
 * Pulling down resets to page 1 and replaces the adapter contents, while pulling up moves to the
 * next page and appends. getData builds the query and sends it through NetUtils2, and parseData
 * turns the JSON reply into GoodsBean rows. A reply code of -997 refreshes the cookie and reloads
 * page 1. Tapping a row opens a detail screen chosen by the sellOrBuy value.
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

public class MatchingActivity extends BaseActivity1 implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView> {
	private PullToRefreshListView lv_match;
	private MatchingAdapter matchAdapter;
	/**
	 * Source goods whose category, brand and type names decide which filter ids are sent; getData
	 * reads it on every request, so the "good" extra must be present.
	 */
	private GoodsBean GOODS;
	private Context context = this;
	/**
	 * One-based page last requested; the pull handlers and the failure callback all change it.
	 */
	private int page = 1;
	private boolean isAppend = false;
	private ArrayList<GoodsBean> list;
	private String sellOrBuy;
	private String TAG = "MatchingActivity";

	@Override
	protected void onResume() {
		super.onResume();
		// Refreshes only when nothing is loaded, so returning from a detail screen keeps the rows
		// already shown. setRefreshing starts the library's refresh, which leads to the first
		// page-1 load.
		if (matchAdapter.getCount() == 0) {
			lv_match.setRefreshing();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_matching);
		// getExtras() is dereferenced directly, so the Intent must carry extras holding both
		// "good" and "sellOrBuy".
		GOODS = (GoodsBean) getIntent().getExtras().getSerializable("good");
		sellOrBuy = getIntent().getExtras().getString("sellOrBuy");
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
		tv_title.setText("匹配结果");
	}

	private void initView() {
		lv_match = (PullToRefreshListView) findViewById(R.id.lv_matching);
		if (matchAdapter == null) {
			matchAdapter = new MatchingAdapter(context);
		}
		lv_match.getRefreshableView().setAdapter(matchAdapter);
		// BOTH enables pull-down and pull-up, which map to the two OnRefreshListener2 callbacks
		// below.
		lv_match.setMode(PullToRefreshBase.Mode.BOTH);
		lv_match.getRefreshableView().setSelection(0);
		lv_match.setOnRefreshListener(this);
		lv_match.getRefreshableView().setOnItemClickListener(this);
		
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
	 * keys and values are parallel arrays and must keep the same length and order. Each non-empty
	 * name replaces both arrays with one more leading id. For example, a category and brand name
	 * with an empty type name gives categoryId, brandId, sellOrBuy, pageSize, pageNow. A brand
	 * name without a category name still sends categoryId, as an empty string.
	 */
	private void getData(int page, final boolean isAppend) {
		String strpage = page + "";
		String[] keys = { "sellOrBuy", "pageSize", "pageNow" };
		String[] values = { sellOrBuy, "10", strpage };
		String categoryId = "";
		String firstType = GOODS.getCategoryName();
		String brandId = "";
		String secondType = GOODS.getBrandName();
		String typeId = "";
		String thirdType = GOODS.getTypeName();
		if(!TextUtils.isEmpty(firstType)) {
			categoryId = GOODS.getCategoryId();
			keys = new String[] {"categoryId", "sellOrBuy", "pageSize", "pageNow" };
			values = new String[] {categoryId, sellOrBuy, "10", strpage };
		}if(!TextUtils.isEmpty(secondType)) {
			brandId = GOODS.getBrandId();
			keys = new String[] {"categoryId", "brandId", "sellOrBuy", "pageSize", "pageNow" };
			values = new String[] {categoryId, brandId, sellOrBuy, "10", strpage };
		}if(!TextUtils.isEmpty(thirdType)) {
			typeId = GOODS.getTypeId();
			keys = new String[] {"categoryId", "brandId", "typeId", "sellOrBuy", "pageSize", "pageNow" };
			values = new String[] {categoryId, brandId, typeId, sellOrBuy, "10", strpage };
		}
		// Both callbacks end the refresh indicator first, so the list leaves its refreshing state
		// whether the request succeeds or fails.
		NetUtils2.getInstance().setKeys(keys).setValues(values).getHttp(this, "transfer/searchByType?")
				.setOnNetListener(new NetUtils2.OnNetListener() {
					@Override
					public void onNetSuccess(String data) {
						lv_match.onRefreshComplete();
						parseData(data, isAppend);
					}

					@Override
					public void onNetFailure(Exception e) {
						lv_match.onRefreshComplete();
						// A failed append undoes the increment so the next pull-up asks for the
						// same page again. For example, page 3 fails, page drops back to 2, and
						// the next pull-up requests 3 again.
						if (isAppend) {
							MatchingActivity.this.page--;
						}
						Logger.e(TAG, e.toString());
						ToastUtils.showShort(context, "网络连接失败");
					}
				});

	}

	private void parseData(String data, final boolean isAppend) {
		try {
			JSONObject jsonObject = new JSONObject(data);
			int code = jsonObject.getInt("code");
			// Session code: the cookie is refreshed and page 1 is loaded again in replace mode.
			if(code == -997) {
				CookieUtils.RefreshCookie(context);
				getData(1, false);
				return;
			}else if (code != 0) {
				String message = jsonObject.getString("message");
				ToastUtils.showShort(context, message);
				return;
			} 
			// A null "data" only shows a toast. A present "data" with no dataList passes an empty
			// list to the adapter.
			if (!jsonObject.isNull("data")) {
				JSONObject data_obj = jsonObject.getJSONObject("data");
				list = new ArrayList<GoodsBean>();
				if (!data_obj.isNull("dataList")) {
					JSONArray datalist_array = data_obj.getJSONArray("dataList");
					// goodsId, userId, nickName, title, descript, isParts and createTime are read
					// without null checks. If one is missing, JSONException abandons the whole
					// page and nothing reaches the adapter. Optional numbers default to
					// goodsStatus 0, isAgree 1, sellStatus 0, isSold false and price 0.
					for (int i = 0; i < datalist_array.length(); i++) {
						GoodsBean goodsBean = new GoodsBean();
						JSONObject goodObj = datalist_array.getJSONObject(i);
						String goodsId = goodObj.getString("goodsId");
						goodsBean.setGoodsId(goodsId);
						String userId = goodObj.getString("userId");
						goodsBean.setUserId(userId);
						String userName = goodObj.getString("nickName");
						goodsBean.setUserName(userName);
						if (!goodObj.isNull("address")) {
							String address = goodObj.getString("address");
							goodsBean.setAddress(address);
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
						if (!goodObj.isNull("company")) {
							String company = goodObj.getString("company");
							goodsBean.setCompany(company);
						}
						String title = goodObj.getString("title");
						goodsBean.setTitle(title);
						String descript = goodObj.getString("descript");
						goodsBean.setDescript(descript);
						if (!goodObj.isNull("price")) {
							int price = goodObj.getInt("price");
							goodsBean.setPrice(price);
						}else {
							goodsBean.setPrice(0);
						}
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
						
						// Only the oriUrl of each image object is kept, in array order.
						if (!goodObj.isNull("imgs")) {//返回图片可能为空
							JSONArray imgs_array = goodObj.getJSONArray("imgs");
							ArrayList<String> imglist = new ArrayList<String>();
							for (int j = 0; j < imgs_array.length(); j++) {
								JSONObject imgsObj = imgs_array.getJSONObject(j);
								String img = imgsObj.getString("oriUrl");
								imglist.add(img);
							}
							goodsBean.setImgs(imglist);
						}
						list.add(goodsBean);
					}
				}
				// Replace mode swaps the adapter's list, and append mode adds this page after the
				// rows already loaded.
				if (isAppend == false) {
					matchAdapter.updatelist(list);
				} else {
					matchAdapter.append(list);
				}
			}else {
				ToastUtils.showShort(context, "未匹配到相同货源");
			}
			
		} catch (JSONException e) {
			// Parse errors are only printed and logged, with no toast, and the list stays as it
			// was.
			e.printStackTrace();
			Logger.e(TAG, e.toString());
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The adapter index is position minus one because the pull-to-refresh list places a header
		// row before the adapter items.
		String goodsId = matchAdapter.getItem(position-1).getGoodsId();
		// Only "0" and "1" are handled, and any other value ignores the tap. Both screens get type
		// "end", but the id goes under "goodsId" for "0" and under "findGoodsId" for "1".
		if(sellOrBuy.equals("0")) {//sellOrBuy是0或1，0表示出售
			Intent intent = new Intent(MatchingActivity.this, DetailsGoodsNewWebActivity.class);
			intent.putExtra("type", "end");
			intent.putExtra("goodsId", goodsId);
			startActivity(intent);
		} else if(sellOrBuy.equals("1")) {
			Intent intent = new Intent(MatchingActivity.this, DetailsFindGoods2Activity.class);
			intent.putExtra("type", "end");
			intent.putExtra("findGoodsId", goodsId);
			startActivity(intent);
		}
		
	}

}
