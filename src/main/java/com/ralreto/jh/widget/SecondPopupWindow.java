/*
 * Shows a full-width drop-down that lists the brands of one category, fetched from the server and
 * grouped by initial letter. The constructor inflates the layout and immediately starts the brand
 * request, so the list fills in after the reply arrives. ParseBrand builds SortModel entries and
 * tags each with an A–Z or '#' letter from its name's converted spelling. It then sorts them with
 * PinyinComparator, feeds the adapter and installs the row click handler. Choosing a brand reports
 * its category id, brand id and name through CallBackBrandInterFace; the 全部 row reports through
 * CallBackBrandInterFace1; both then dismiss the popup.
 */
package com.ralreto.jh.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.ralreto.jh.R;
import com.ralreto.jh.adapter.SortAdapter2GridView;
import com.ralreto.jh.bean.Category;
import com.ralreto.jh.bean.SortModel;
import com.ralreto.jh.utils.CharacterParser;
import com.ralreto.jh.utils.Logger;
import com.ralreto.jh.utils.NetUtils2;
import com.ralreto.jh.utils.PinyinComparator;
import com.ralreto.jh.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 品牌选择弹出窗口
 * 
 */
public class SecondPopupWindow extends PopupWindow {
	private static final String TAG = "SecondPopupWindow";
	private Context mContext;
	private ListView mFirstLV;
	private RelativeLayout mClassify_all;
	private ArrayList<Category> cateory_list;
	/**
	 * Rebuilt from scratch on every code-0 reply and handed to the adapter; the click handler
	 * reads rows back through the adapter rather than this list.
	 */
	private ArrayList<SortModel> brandId_list;
	private PinyinComparator pinyinComparator;
	private CharacterParser characterParser;
	private SortAdapter2GridView cAdapter;
	/**
	 * Must be set through setBrandCallBackListener before a brand row is tapped, because the row
	 * handler calls it directly.
	 */
	private CallBackBrandInterFace mCallBackBrandInterFace;
	/**
	 * Must be set through setCallBackBrandInterFace1 before the 全部 row is tapped, because that
	 * handler calls it directly.
	 */
	private CallBackBrandInterFace1 mCallBackBrandInterFace1;
	private View conentView;
	private String mCategoryId, NAME;

	public SecondPopupWindow(Context mContext, final int categoryId) {
		this.mContext = mContext;
		// Kept as text because the request parameters are strings; for example, 5 becomes "5".
		this.mCategoryId = String.valueOf(categoryId);
		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		conentView = inflater.inflate(R.layout.pop_window, null);
		// initView already issues the network request before the window is configured, so the
		// popup can be shown while the list is still empty.
		initView(categoryId);
		this.setContentView(conentView);
		this.setWidth(LayoutParams.MATCH_PARENT);

		// 设置弹出窗体的高
		this.setHeight(LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体可点击
		this.setFocusable(true);
		this.setOutsideTouchable(true);
		this.update();
		// 设置弹出窗体背景
		ColorDrawable dw = new ColorDrawable(0xFFFFFFFF);
		// An opaque white background, set alongside setOutsideTouchable so that touches outside
		// the window can close it.
		this.setBackgroundDrawable(dw);
	}

	private void initView(final int categoryId) {
		characterParser = CharacterParser.getInstance();
		pinyinComparator = new PinyinComparator();
		mFirstLV = (ListView) conentView.findViewById(R.id.lv_category);
		mClassify_all = (RelativeLayout) conentView
				.findViewById(R.id.classify_all);
		cAdapter = new SortAdapter2GridView(mContext);
		mFirstLV.setAdapter(cAdapter);
		getBrand(mCategoryId, 2);
		mClassify_all.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reports the original category id with an empty brand id and the fixed label 全部
				// instead of a specific brand.
				mCallBackBrandInterFace1.setSecondPopCallBack1(categoryId + "",
						"", "全部");
				dismiss();
			}
		});
	}

	/**
	 * 根据类目获取品牌
	 * 
	 * @param categoryId
	 *            类目id
	 * */
	private void getBrand(final String categoryId, final int position) {
		// A single request for page 1 with up to 1000 entries; no further pages are requested.
		String pageNow = "1";
		String pageSize = "1000";
		String[] keys = { "pageNow", "pageSize", "categoryId" };
		String[] values = { pageNow, pageSize, categoryId };
		NetUtils2.getInstance().setKeys(keys).setValues(values)
				.getHttp(mContext, "identify/getBrandList?")
				.setOnNetListener(new NetUtils2.OnNetListener() {
					@Override
					public void onNetSuccess(String result) {
						ParseBrand(result, position);
					}

					@Override
					public void onNetFailure(Exception e) {
					}
				});
	}

	/** 返回品牌信息 **/
	private void ParseBrand(String result, int position) {
		try {
			JSONObject json = new JSONObject(result);
			int code = json.getInt("code");
			switch (code) {
			case 0:
				brandId_list = new ArrayList<SortModel>();
				brandId_list.clear();
				// When data is null, the adapter receives the newly created empty list, which
				// clears any earlier rows, and this reply installs no click handler.
				if (!json.isNull("data")) {
					JSONObject dataobj = json.getJSONObject("data");
					JSONArray data = dataobj.getJSONArray("dataList");
					for (int i = 0; i < data.length(); i++) {
						SortModel object = new SortModel();
						JSONObject obj = data.getJSONObject(i);
						object.setName(obj.getString("name"));
						object.setBrandId(obj.getString("brandId"));
						object.setCategoryId(obj.getString("categoryId"));
						object.setNameEn(obj.getString("nameEn"));
						if (!obj.isNull("updateTime")) {
							object.setUpdateTime(obj.getLong("updateTime"));
						}
						object.setSort(obj.getString("sort"));
						if (!obj.isNull("imgUrl")) {
							object.setOriUrl(obj.getString("imgUrl"));
						}
						// The first character of the converted name decides the section. For
						// example, a name converting to "nike" gives "N", while one starting with
						// a digit, such as "3m", gives "#".
						String pinyin = characterParser.getSelling(obj
								.getString("name"));
						String sortString = pinyin.substring(0, 1)
								.toUpperCase();
						if (sortString.matches("[A-Z]")) {
							object.setSortLetters(sortString.toUpperCase());
						} else {
							object.setSortLetters("#");
						}
						brandId_list.add(object);
					}
					// 根据a-z进行排序源数据
					Collections.sort(brandId_list, pinyinComparator);
					cAdapter.updateListView(brandId_list);
					// The handler is installed again on each reply that has data. The position
					// used inside it is the tapped row, not the argument passed to ParseBrand.
					mFirstLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent,
								View view, int position, long id) {
							String C = cAdapter.getItem(position)
									.getCategoryId();
							String B = cAdapter.getItem(position).getBrandId();
							String F = cAdapter.getItem(position).getName();

							mCallBackBrandInterFace
									.setSecondPopCallBack(C, B, F);
							dismiss();
						}
					});

				} else {
					cAdapter.updateListView(brandId_list);
				}
				break;
			default:
				ToastUtils.showShort(mContext, json.getString("message"));
				break;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Logger.e(TAG, e.toString());
		}
	}

	public interface CallBackBrandInterFace {
		void setSecondPopCallBack(String selCategoryId, String selBandId,
				String brandName);
	}

	public interface CallBackBrandInterFace1 {
		void setSecondPopCallBack1(String selCategoryId, String selBandId,
				String brandName);
	}

	public void setBrandCallBackListener(
			CallBackBrandInterFace mCallBackBrandInterFace) {
		this.mCallBackBrandInterFace = mCallBackBrandInterFace;
	}

	public void setCallBackBrandInterFace1(
			CallBackBrandInterFace1 mCallBackBrandInterFace1) {
		this.mCallBackBrandInterFace1 = mCallBackBrandInterFace1;
	}

	public void showPopupWindow(View view) {
		// Acts as a toggle: calling it while the popup is showing closes the popup instead of
		// showing it again.
		if (!isShowing()) {
			this.showAsDropDown(view);
		} else {
			this.dismiss();
		}
	}

}
