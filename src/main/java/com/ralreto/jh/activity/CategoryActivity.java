/*
 * Runs a three-step picker: categories in the left list, brands of the chosen category in a
 * letter-indexed list, then a lookup of the brand's series that decides the next screen. The
 * "type" extra read in onCreate selects that screen and is forwarded onward. Category replies fill
 * cateory_list and the left adapter. The first category's brands load at once, and each brand
 * reply refills cAdapter sorted by pinyin initial. A brand tap asks for its series: with none, one
 * of five publishing screens opens; otherwise ModelActivity opens. NAME, cateory_list and cAdapter
 * are shared across these callbacks and must match what is on screen.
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

import com.ralreto.jh.R;
import com.ralreto.jh.adapter.CategoryListAdapter;
import com.ralreto.jh.adapter.SortAdapter2GridView;
import com.ralreto.jh.bean.Category;
import com.ralreto.jh.bean.SortModel;
import com.ralreto.jh.eventtype.CategoryEventType;
import com.ralreto.jh.utils.CharacterParser;
import com.ralreto.jh.utils.CookieUtils;
import com.ralreto.jh.utils.Logger;
import com.ralreto.jh.utils.NetUtils2;
import com.ralreto.jh.utils.PinyinComparator;
import com.ralreto.jh.utils.ToastUtils;
import com.ralreto.jh.widget.SideBar;

import java.util.ArrayList;
import java.util.Collections;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoryActivity extends BaseActivity1 {
	private String TAG=CategoryActivity.class.getSimpleName();
	private Context context=CategoryActivity.this;
	private String type="";
	private CategoryListAdapter listadapter;
	private ListView list_category;
	private CharacterParser characterParser;
	private PinyinComparator pinyinComparator;
	private SortAdapter2GridView cAdapter;
	private ListView sortListView;
	private SideBar sideBar;
	private TextView dialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_category);
		Intent i=getIntent();
		Bundle b=i.getExtras();
		// The starting intent must carry extras, since getExtras() is dereferenced directly; the
		// type read here is later compared in parseData and passed to the search and model
		// screens.
		type=b.getString("type");
		initHead();
		initView();
	}

	private void initHead() {
		ImageView image_return=(ImageView)findViewById(R.id.image_return_left);
		LinearLayout lv_head_return=(LinearLayout)findViewById(R.id.lv_head_return);
		findViewById(R.id.category_seek).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The search screen receives the same type, so it can route the way this screen
				// does.
				Intent i = new Intent( CategoryActivity.this, Category1SeekActivity.class);
				i.putExtra("type",type);
				startActivity(i);
			}
		});
		image_return.setImageResource(R.drawable.return_left);
		lv_head_return.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		TextView tv_head_title=(TextView)findViewById(R.id.tv_head_title);
		tv_head_title.setText("品类");
	}
	private String NAME;
	private String categorytypeId;
	private void initView() {
		list_category=(ListView) findViewById(R.id.list_category);
		characterParser = CharacterParser.getInstance();
		pinyinComparator = new PinyinComparator();
		sideBar = (SideBar) findViewById(R.id.sidrbar_category);
		dialog = (TextView) findViewById(R.id.dialog_category);
		sideBar.setTextView(dialog);
		// cAdapter is assigned further down in this method, but this listener only reads it when a
		// letter is touched, which happens after initView has returned.
		sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
			@Override
			public void onTouchingLetterChanged(String s) {
				//该字母首次出现的位置
				int position = cAdapter.getPositionForSection(s.charAt(0));
				// A result of -1 means no brand starts with that letter, so the list is left where
				// it is.
				if (position != -1) {
					sortListView.setSelection(position);
				}
			}
		});
		sortListView = (ListView) findViewById(R.id.lv_category);
		cAdapter= new SortAdapter2GridView(context);
		sortListView.setAdapter(cAdapter);
		// The request comes last because its reply chain writes into list_category, cAdapter and
		// sortListView, which must already be set up.
		getCategory();
	}

	private ArrayList<Category> cateory_list;
	/**
	 * This flag stays true for the activity's lifetime, so a second -997 falls through to the code
	 * != 0 branch and shows the server message instead of looping.
	 */
	private boolean categoryRetried=false;

	private void getCategory() {
		// Only the first page of 20 categories is requested; further pages are never fetched.
		String[] keys={"pageNow","pageSize"};
		String[] values={"1","20"};
		NetUtils2.getInstance().setKeys(keys).setValues(values).
				getHttp(context, "identify/getCategoryList?")
				.setOnNetListener(new NetUtils2.OnNetListener() {
					@Override
					public void onNetSuccess(String str) {
						ParseCategory(str);
					}

					@Override
					public void onNetFailure(Exception e) {
						ToastUtils.showShort(context, "网络异常，请稍后重试");
					}
				});
	}

	private void ParseCategory(String str) {
		try {
			JSONObject object=new JSONObject(str);
			int code=object.getInt("code");
			// On code -997 the cookie is refreshed and the category list is requested again, once.
			if(code==-997 && !categoryRetried){
				// The flag is set before the new request is sent, so the retried reply cannot
				// trigger another retry.
				categoryRetried=true;
				CookieUtils.RefreshCookie(context);
				getCategory();
				return;
			}else if(code!=0){
				ToastUtils.showShort(context,object.getString("message"));
				return;
			}
			JSONObject data=object.getJSONObject("data");
			JSONArray array=data.getJSONArray("dataList");
			// Each successful reply replaces the list; skipTomodel later reads category names from
			// it by the index carried through getBrand.
			cateory_list=new ArrayList<>();
			for(int i=0;i<array.length();i++){
				Category cate=new Category();
				JSONObject obj=array.getJSONObject(i);
				// name, categoryId and sort are required, and a missing one throws JSONException,
				// leaving the left list unset. updateTime and imgUrl are optional.
				cate.setName(obj.getString("name"));
				cate.setCategoryId(obj.getString("categoryId"));
				if(!obj.isNull("updateTime"))
					cate.setUpdateTime(obj.getLong("updateTime"));
				if(!obj.isNull("imgUrl"))
					cate.setOriUrl(obj.getString("imgUrl"));
				cate.setSort(obj.getString("sort"));
				cateory_list.add(cate);
			}
			listadapter=new CategoryListAdapter(context,cateory_list);
			list_category.setAdapter(listadapter);
			// The first category is highlighted and its brands are requested right away, so the
			// right list is filled without a tap.
			listadapter.updatelist(0);
			getBrand(listadapter.getItem(0).getCategoryId(),0);
			NAME=listadapter.getItem(0).getName();
			categorytypeId=listadapter.getItem(0).getCategoryId();
			list_category.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
					// A tap highlights the row, broadcasts the position through EventBus and
					// stores the category name for later use in publish titles.
					listadapter.updatelist(position);
					EventBus.getDefault().post(new CategoryEventType(position));
					final String ca_Id=	listadapter.getItem(position).getCategoryId();
					NAME=listadapter.getItem(position).getName();
					categorytypeId=listadapter.getItem(0).getCategoryId();
					// The position travels with the brand request so that a later brand tap knows
					// which category it belongs to.
					getBrand(ca_Id,position);
				}
			});

		} catch (JSONException e) {
			e.printStackTrace();
			Logger.e(TAG,e.toString());
		}
	}

	private ArrayList<SortModel> brandId_list;
	private void getBrand(String categoryId, final int position) {
		String[] keys={"pageNow","pageSize","categoryId"};
		// A page size of 1000 asks for the whole brand list in a single page. A failed request is
		// silently ignored.
		String[] values={"1","1000",categoryId};
		NetUtils2.getInstance().setKeys(keys).setValues(values).
				getHttp(context, "identify/getBrandList?")
				.setOnNetListener(new NetUtils2.OnNetListener() {
					@Override
					public void onNetSuccess(String str) {
						ParseBrand(str,position);
					}

					@Override
					public void onNetFailure(Exception e) {
					}
				});

	}

	private void ParseBrand(String str, final int position) {
		try {

			JSONObject object = new JSONObject(str);
			int code = object.getInt("code");
			// A non-zero code shows the server message and leaves the current brand list in place.
			if (code != 0) {
				ToastUtils.showShort(context, object.getString("message"));
				return;
			}
			brandId_list = new ArrayList<>();
			brandId_list.clear();
			// With no data, the adapter receives an empty list, which clears the previous
			// category's brands.
			if(!object.isNull("data")) {
				JSONObject data = object.getJSONObject("data");
				JSONArray array = data.getJSONArray("dataList");
				for (int i = 0; i < array.length(); i++) {
					SortModel sortmodel = new SortModel();
					JSONObject obj = array.getJSONObject(i);
					sortmodel.setName(obj.getString("name"));
					sortmodel.setBrandId(obj.getString("brandId"));
					sortmodel.setCategoryId(obj.getString("categoryId"));
					if (!obj.isNull("updateTime"))
						sortmodel.setUpdateTime(obj.getLong("updateTime"));
					sortmodel.setSort(obj.getString("sort"));
					if (!obj.isNull("imgUrl"))
						sortmodel.setOriUrl(obj.getString("imgUrl"));

					// The section letter is the uppercased first character of the pinyin of the
					// name. For example, if getSelling returns "bmw", the letter is "B"; anything
					// outside A–Z, such as a leading digit, becomes "#".
					String pinyin = characterParser.getSelling(obj.getString("name"));
					String sortString = pinyin.substring(0, 1).toUpperCase();

					if (sortString.matches("[A-Z]")) {
						sortmodel.setSortLetters(sortString.toUpperCase());
					} else {
						sortmodel.setSortLetters("#");
					}
					brandId_list.add(sortmodel);
				}
				// Sorting before handing the list to the adapter keeps each letter's brands
				// contiguous, which getPositionForSection relies on for the side bar.
				Collections.sort(brandId_list, pinyinComparator);
				cAdapter.updateListView(brandId_list);
				sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
						// position1 indexes cAdapter, while position is the category index
						// captured when these brands were requested. Only page 1 is asked for,
						// because the reply is used only to decide where to go.
						getModel(1,false,position1,position);
					}
				});
			} else {
				cAdapter.updateListView(brandId_list);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Logger.e(TAG, e.toString());
		}
	}



	private void getModel(int pageNow, final boolean append, final int index, final int categoryIndex) {
		String temp=pageNow+"";
		String[] keys={"brandId","pageNow","pageSize"};
		// The brand is read from cAdapter at tap time; the adapter must still hold the same list
		// when the reply arrives, because parseData indexes it again.
		String[] values={cAdapter.getItem(index).getBrandId(),temp,"10"};
		NetUtils2.getInstance().setKeys(keys).setValues(values).
				getHttp(context, "identify/getSerialList?")
				.setOnNetListener(new NetUtils2.OnNetListener() {
					@Override
					public void onNetSuccess(String str) {
						parseData(str,append,index,categoryIndex);
					}

					@Override
					public void onNetFailure(Exception e) {
					}
				});

	}

	private void parseData(String str, boolean append, int position, int categoryIndex) {
		try {
			JSONObject object = new JSONObject(str);
			int code = object.getInt("code");

			// A non-zero code shows the message. A null data object does nothing at all.
			if (code != 0) {
				ToastUtils.showShort(context, object.getString("message"));
				return;
			}
			if(!object.isNull("data")){
				JSONObject data=object.getJSONObject("data");
				if(!data.isNull("typeCount")){
					data.getInt("typeCount");
				}
				// A null dataList means the brand has no series, so the user goes straight to a
				// publishing screen with empty serialId and typename. The name is the category
				// name followed directly by the brand name, so category "A" and brand "B" give
				// "AB".
				if(data.isNull("dataList")){
					if(type.equals("new_recycling_v2")){
						Intent i2=new Intent(this,PubRecyclingGoodsV2Activity.class);
						i2.putExtra("serialId","");
						i2.putExtra("typename","");
						i2.putExtra("brandId",cAdapter.getItem(position).getBrandId());
						i2.putExtra("name",NAME+cAdapter.getItem(position).getName());
						i2.putExtra("categoryId",cAdapter.getItem(position).getCategoryId());
						startActivity(i2);
					}else if(type.equals("new_recycling_v3")){
						Intent i2=new Intent(this,PubRecyclingGoodsV3Activity.class);
						i2.putExtra("serialId","");
						i2.putExtra("typename","");
						i2.putExtra("brandId",cAdapter.getItem(position).getBrandId());
						i2.putExtra("name",NAME+cAdapter.getItem(position).getName());
						i2.putExtra("categoryId",cAdapter.getItem(position).getCategoryId());
						startActivity(i2);

					}else if(type.equals("newZhongJian")){
						Intent i2=new Intent(this,PublishWantTestingActivity.class);
						i2.putExtra("serialId","");
						i2.putExtra("typename","");
						i2.putExtra("brandId",cAdapter.getItem(position).getBrandId());
						i2.putExtra("name",NAME+cAdapter.getItem(position).getName());
						i2.putExtra("categoryId",cAdapter.getItem(position).getCategoryId());
						startActivity(i2);
					}else if(type.equals("normal")){  //供货
						Intent i2=new Intent(this,EditorSupplyActivity.class);
						i2.putExtra("serialId","");
						i2.putExtra("typename","");
						i2.putExtra("brandId",cAdapter.getItem(position).getBrandId());
						i2.putExtra("name",NAME+cAdapter.getItem(position).getName());
						i2.putExtra("categoryId",cAdapter.getItem(position).getCategoryId());
						startActivity(i2);
					}else{
						Intent i2=new Intent(this,NewPubGoodsActivity.class);
						i2.putExtra("serialId","");
						i2.putExtra("typename","");
						i2.putExtra("brandId",cAdapter.getItem(position).getBrandId());
						i2.putExtra("name",NAME+cAdapter.getItem(position).getName());
						i2.putExtra("categoryId",cAdapter.getItem(position).getCategoryId());
						startActivity(i2);
					}
				}else {
					// When series exist, the model list is shown instead of a publishing screen.
					skipTomodel(position, categoryIndex);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Logger.e(TAG,e.toString());}
	}




	/**
	 * Forwards the tapped brand's data to ModelActivity. The brand's own categoryId goes under the
	 * key "categorytypeId", and the category name is looked up in cateory_list using the index
	 * carried from the category tap.
	 */
	private void skipTomodel(int position, int categoryIndex) {
		String oriUrl = cAdapter.getItem(position).getOriUrl();
		String name = cAdapter.getItem(position).getName();
		String brandId = cAdapter.getItem(position).getBrandId();
		String categoryId=cAdapter.getItem(position).getCategoryId();
		Intent i = new Intent(context, ModelActivity.class);
		i.putExtra("type",type);
		i.putExtra("categorytypeId",categoryId);
		i.putExtra("brandId", brandId);
		i.putExtra("name", name);
		i.putExtra("oriUrl", oriUrl);
		i.putExtra("categoryname", cateory_list.get(categoryIndex).getName());
		startActivity(i);
	}

}
