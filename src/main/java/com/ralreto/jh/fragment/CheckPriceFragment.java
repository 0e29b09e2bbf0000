/*
 * Shows a letter-indexed brand list fetched from the server, and reuses the same ListView for a
 * paged watch search when search text is submitted. getData requests the brands. parseData then
 * builds SortModel items with an initial-letter section, sorts them, and fills cAdapter; the
 * SideBar jumps between those sections. search either reloads the brands when the box is empty or
 * calls getWatch. Its result goes through parseWatchData, which swaps in watchAdapter and fetches
 * further pages when the list is scrolled to its end. page, isAppend and Title_name are shared
 * between search, getWatch and that scroll listener. initView must run before any response is
 * parsed, because both parsers use the views it finds.
 */
package com.ralreto.jh.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralreto.jh.R;
import com.ralreto.jh.activity.DetailsWatchActivity;
import com.ralreto.jh.activity.ModelActivity2;
import com.ralreto.jh.adapter.SortAdapter2GridView;
import com.ralreto.jh.adapter.WatchInfoAdapter;
import com.ralreto.jh.bean.EditTextEmptyEvent;
import com.ralreto.jh.bean.SortModel;
import com.ralreto.jh.bean.WatchInfo;
import com.ralreto.jh.utils.CharacterParser;
import com.ralreto.jh.utils.Logger;
import com.ralreto.jh.utils.NetUtils2;
import com.ralreto.jh.utils.PinyinComparator;
import com.ralreto.jh.utils.ToastUtil;
import com.ralreto.jh.widget.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Timer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CheckPriceFragment extends BaseFragmentSupportV4 implements
View.OnClickListener{
	private String TAG = "CheckPriceFragment";

	/**
	 * Only TIME_COUNT messages are handled, and each one reloads the first brand page. They come
	 * from onHiddenChanged.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == TIME_COUNT) {
				getData(1,false);
			}
		}
	};
	private CharacterParser characterParser;
	private ArrayList<SortModel> categorylist;
	private PinyinComparator pinyinComparator;
	private SortAdapter2GridView cAdapter;
	private WatchInfoAdapter watchAdapter;
	private ListView sortListView;
	private SideBar sideBar;
	private TextView dialog;
	public EditText search_content_price;
	/**
	 * The watch-search page last requested. search resets it to 1, the scroll listener increments
	 * it, and a failed append steps it back.
	 */
	private int page = 1;
	/**
	 * Read when getWatch's callback fires, not when the request is made. So the value at response
	 * time decides whether results replace or extend the list.
	 */
	private boolean isAppend = false;
	private boolean isSearch = false;
	/**
	 * Holds the query that started the current search, so later pages follow it even if the box
	 * text has changed since.
	 */
	private String Title_name = "";
	private Timer timer;
	private static final int TIME_COUNT = 100;
	private LinearLayout ll_search;
	private Activity activity;
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}
	
	private View view;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_price, null);
		initView();
		// Registered with the view and unregistered in onDestroyView, so events only arrive while
		// the views exist.
		EventBus.getDefault().register(this);
		getData(1,false);
		return view;
	}
	@Override
	public void onDestroyView() {
		EventBus.getDefault().unregister(this);
		super.onDestroyView();
	}
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(EditTextEmptyEvent event){
		search_content_price.setText("");
	}
	private void initView() {

		// Created only once, so the watch adapter survives the view being recreated. The brand
		// adapter does not, because it is rebuilt on every initView.
		if (watchAdapter == null) {
			watchAdapter = new WatchInfoAdapter(activity, "1");
		}
		search_content_price = ((EditText) view
				.findViewById(R.id.search_content_price));
		characterParser = CharacterParser.getInstance();

		pinyinComparator = new PinyinComparator();

		sideBar = ((SideBar) view.findViewById(R.id.sidrbar));
		dialog = ((TextView) view.findViewById(R.id.dialog));
		ll_search = ((LinearLayout) view.findViewById(R.id.ll_search));
		sideBar.setTextView(dialog);

		sideBar
				.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

					@Override
					public void onTouchingLetterChanged(String s) {
						// getPositionForSection takes the touched letter's first char. A result of
						// -1 means no item is in that section, and the list is left where it is.
						int position = cAdapter.getPositionForSection(s
								.charAt(0));
						if (position != -1) {
							sortListView.setSelection(position);
						}
					}
				});

		// Assigned after the sidebar listener is set, which is fine because that listener only
		// runs on a touch, after initView has returned.
		sortListView = ((ListView) view.findViewById(R.id.country_lvcountry));
		cAdapter = new SortAdapter2GridView(activity);
		sortListView.setAdapter(cAdapter);


		this.search_content_price.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
			{
				// Returning false keeps the default handling of the action.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					search();
				}
				return false;
			}
		});

	}



	private TextWatcher textWatcher = new TextWatcher() {
		@Override
		public void afterTextChanged(Editable s) {}
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			search();
		}
	};
	/**
	 * The two emptiness checks are complementary, so exactly one branch runs. Empty text reloads
	 * brand page 1; otherwise watch page 1 is fetched and replaces the list.
	 */
	private void search()
	{
		if ((TextUtils.isEmpty(this.search_content_price.getText().toString())))
		{
			this.isSearch = false;
			this.page = 1;
			getData(1, false);

		}
		if (!TextUtils.isEmpty(this.search_content_price.getText().toString()))
		{
			String str = this.search_content_price.getText().toString();
			this.Title_name = str;
			this.isSearch = true;
			// A new search starts over at the first page
			this.page = 1;
			this.isAppend = false;
			getWatch(str, 1);
		}
	}
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// When the fragment becomes visible again, a reload is posted to the handler. The brand
		// list therefore replaces any search results that were showing.
		if (!hidden) {
			Message message = new Message();
			message.what = TIME_COUNT;
			handler.sendMessage(message);
			
		}
	}
	/**
	 * Requests brand category "1" with a page size of 1000, so one page normally holds every
	 * brand. A failure is ignored and leaves the current list as it is.
	 */
	private void getData(int page1, final boolean isAppend) {
		String page = page1+"";

		String[] keys = {"categoryId", "pageNow", "pageSize"};
		String[] values = {"1", page, "1000"};
		NetUtils2.getInstance().setKeys(keys).setValues(values)
		.getHttp(getActivity(), "identify/getBrandList?")
		.setOnNetListener(new NetUtils2.OnNetListener() {

			@Override
			public void onNetSuccess(String result) {
				parseData(result,isAppend);
				
			}

			@Override
			public void onNetFailure(Exception ex) {
				
			}
		});
	}
	/**
	 * The list is made visible and the empty layout hidden up front. A JSON error in the catch
	 * block reverses this, and a nonzero code only shows the server's message.
	 */
	private void parseData(String result, boolean isAppend2) {
		try {
			sideBar.setVisibility(View.VISIBLE);
			sortListView.setVisibility(View.VISIBLE);
			ll_search.setVisibility(View.GONE);
			final JSONObject obj = new JSONObject(result);
			int code = obj.getInt("code");
			if (code == 0) {
				final JSONArray arr = obj.getJSONObject("data").getJSONArray("dataList");
				categorylist = new ArrayList<SortModel>();
				for (int i = 0; i < arr.length(); i++) {
					SortModel category = new SortModel();
					JSONObject object = arr.getJSONObject(i);
					// If both image fields are present, imgUrl wins because it is set afterwards.
					if(!object.isNull("imgs")){
						category.setOriUrl(object.getJSONObject("imgs")
								.getString("oriUrl"));
					}
					category.setName(object.getString("name"));
					category.setBrandId(object
							.getString("brandId"));
					category.setCategoryId(object.getString("categoryId"));
					category.setUpdateTime(object.getLong("updateTime"));
					category.setSort(object.getString("sort"));
					if(!object.isNull("imgUrl")){
						category.setOriUrl(object.getString("imgUrl"));
					}
					// The section letter is the upper-cased first character of the name's pinyin.
					// For example, a pinyin starting with "r" gives "R", while one starting with a
					// digit fails the A–Z test and gets "#".
					String pinyin = characterParser.getSelling(object
							.getString("name"));
					String sortString = pinyin.substring(0, 1).toUpperCase();

					// 正则表达式，判断首字母是否是英文字母
					if (sortString.matches("[A-Z]")) {
						category.setSortLetters(sortString.toUpperCase());
					} else {
						category.setSortLetters("#");
					}

					categorylist.add(category);
				}
				sideBar.setVisibility(View.VISIBLE);
				// The adapter is set again because a search may have switched the list to
				// watchAdapter.
				sortListView.setAdapter(cAdapter);
				// Sorting happens before the adapter is updated, so the section positions used by
				// the sidebar follow the sorted order.
				Collections.sort(categorylist, pinyinComparator);
				cAdapter.updateListView(categorylist);
				// A tap opens ModelActivity2 with the tapped brand's category, id, name and image
				// URL.
				sortListView
						.setOnItemClickListener(new AdapterView.OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> parent,
									View view, int position, long id) {
								String url = cAdapter.getItem(position)
										.getOriUrl();
								String name = cAdapter.getItem(position).getName();

								String brandId = cAdapter.getItem(position).getBrandId();
								String categoryId = cAdapter.getItem(position).getCategoryId();
								Intent intent = new Intent(activity,
										ModelActivity2.class);
								intent.putExtra("categorytypeId", categoryId);
								intent.putExtra("brandId", brandId);
								intent.putExtra("name", name);
								intent.putExtra("oriUrl", url);
								
								startActivity(intent);
							}
						});
				// The empty listener replaces the watch paging listener, so scrolling the brand
				// list does not fetch more watch pages.
				sortListView.setOnScrollListener(new AbsListView.OnScrollListener() {
					@Override
					public void onScrollStateChanged(AbsListView view, int scrollState) {

					}
					@Override
					public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

					}
				});
			} else {
				Toast.makeText(activity, obj.getString("message"),
						0).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
			sideBar.setVisibility(View.GONE);
			sortListView.setVisibility(View.GONE);
			ll_search.setVisibility(View.VISIBLE);
			Logger.e(TAG, e.toString());
		}
	}
	@Override
	public void onClick(View v) {
		v.getId();
	}
	
	
	/**
	 * Requests 20 watches per page. On failure, page is stepped back only if this request was an
	 * append and page has not moved since. For example, when page 2 fails, page returns to 1 and
	 * the next end-of-list scroll asks for 2 again.
	 */
	private void getWatch(String name, int page) {
		String page1 = page+"";
		String[] keys = { "name", "pageNow", "pageSize" };
		String[] values = { name, page1, 20+"" };
		NetUtils2.getInstance().setKeys(keys).setValues(values)
				.getHttp(getActivity(), "identify/searchWatch?").setOnNetListener(new NetUtils2.OnNetListener() {

					@Override
					public void onNetSuccess(String result) {
						parseWatchData(result, isAppend);
					}

					@Override
					public void onNetFailure(Exception ex) {
						if (isAppend && CheckPriceFragment.this.page == page) {
							CheckPriceFragment.this.page--;
						}
					}
				});
	}

	/**
	 * Each field is optional and is copied only when present and not null.
	 */
	private void parseWatchData(String result, boolean isAppend2) {
		try {
			sideBar.setVisibility(View.VISIBLE);
			sortListView.setVisibility(View.VISIBLE);
			ll_search.setVisibility(View.GONE);
			final JSONObject obj = new JSONObject(result);
			int code = obj.getInt("code");
			if (code == 0) {
				JSONArray arr = obj.getJSONObject("data").getJSONArray("dataList");
				ArrayList<WatchInfo> watchs = new ArrayList<WatchInfo>();
				for (int i = 0; i < arr.length(); i++) {
					WatchInfo watch = new WatchInfo();
					JSONObject object = arr.getJSONObject(i);

					if(!object.isNull("thumbUrl")){
						watch.setImgUrl(object.getString("thumbUrl"));
					}

					if(!object.isNull("nameFull")){
						watch.setTypeName(object.getString("nameFull"));
					}

					if(!object.isNull("pubPrice")){
						watch.setPubPrice(object.getLong("pubPrice"));
					}

					if(!object.isNull("updateTime")){
						watch.setUpdateTime(object.getLong("updateTime"));
					}

					if(!object.isNull("secondPrice")){
						watch.setSecondPrice(object.getLong("secondPrice"));
					}

					if(!object.isNull("typeId")){
						watch.setTypeId(object.getString("typeId"));
					}

					// If both name fields are present, typeName wins because it is set after
					// nameFull.
					if(!object.isNull("typeName")){
						watch.setTypeName(object.getString("typeName"));
					}

					if(!object.isNull("categorId")){
						watch.setCategorId(object.getString("categorId"));
					}

					watchs.add(watch);

				}
				// The sidebar is hidden because watch results have no letter sections.
				sideBar.setVisibility(View.GONE);
				sortListView.setAdapter(watchAdapter);
				// Page 1 from search replaces the list, while later pages from the scroll listener
				// are appended.
				if (isAppend2 == false) {
					watchAdapter.updatelist(watchs);
				} else {
					watchAdapter.append(watchs);
				}
				sortListView
						.setOnItemClickListener(new AdapterView.OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> parent,
									View view, int position, long id) {
								String typeId = watchAdapter.getItem(position)
										.getTypeId();
								Intent intent = new Intent(activity,
										DetailsWatchActivity.class);
								intent.putExtra("typeId", typeId);
								startActivity(intent);
							}
						});
				sortListView.setOnScrollListener(new AbsListView.OnScrollListener() {
					
					@Override
					public void onScrollStateChanged(AbsListView view, int scrollState) {
						// Fetches the next page once scrolling stops with the last row visible.
						// For example, after the first 20 results, stopping on row index 19
						// requests page 2 for Title_name.
						if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && view.getLastVisiblePosition() == (view.getCount() - 1)) {
							page++;
							// Further pages are added below the ones already shown
							isAppend = true;
							getWatch(Title_name, page);
						}
					}
					@Override
					public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
					}

				});
			} else {
				Toast.makeText(activity, obj.getString("message"),
						Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
			sideBar.setVisibility(View.GONE);
			sortListView.setVisibility(View.GONE);
			ll_search.setVisibility(View.VISIBLE);
			ToastUtil.showToast(activity, "没有更多数据", 500L);
			Logger.e(TAG, e.toString());
		}
	}

}
