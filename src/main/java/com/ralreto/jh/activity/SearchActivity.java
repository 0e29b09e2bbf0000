/*
 * Runs a search screen whose behaviour is chosen by the "type" extra: it picks one list adapter,
 * sends keyword and page requests to a matching server endpoint, parses the JSON reply into beans,
 * and either replaces or extends the list. Goods searches for "supply", searches started from a
 * hot keyword or a history entry, and a starting "searchWord" extra all go through the presenter's
 * getGoodsListData. The other types build their own NetUtils2 requests here. The fields page and
 * isAppend are shared paging state: the search button and a pull-down reset them to page 1 without
 * appending, and a pull-up moves to the next page and appends. Each request method hands its reply
 * to a matching parse method, which also installs the click handler that opens a detail screen for
 * the tapped row.
 */
package com.ralreto.jh.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.hyphenate.chatuidemo.ui.UserProfileActivity;
import com.ralreto.jh.R;
import com.ralreto.jh.adapter.AssessmentAdapter;
import com.ralreto.jh.adapter.CollegeAdapter;
import com.ralreto.jh.adapter.GoodsAdapter;
import com.ralreto.jh.adapter.HotSearchListAdapter;
import com.ralreto.jh.adapter.RecordAdapter;
import com.ralreto.jh.adapter.SearchAdapter;
import com.ralreto.jh.adapter.SearchHistoryAdapter;
import com.ralreto.jh.bean.AssessMent;
import com.ralreto.jh.bean.College;
import com.ralreto.jh.bean.GoodsBean;
import com.ralreto.jh.bean.HotSearchBean;
import com.ralreto.jh.bean.Identify;
import com.ralreto.jh.presenter.SearchActivityPresenter;
import com.ralreto.jh.utils.CookieUtils;
import com.ralreto.jh.utils.DimensionConvert;
import com.ralreto.jh.utils.Logger;
import com.ralreto.jh.utils.NetUtils2;
import com.ralreto.jh.utils.PreferenUtil;
import com.ralreto.jh.utils.StringUtils1;
import com.ralreto.jh.utils.ToastUtils;
import com.ralreto.jh.widget.FlowLayout;
import com.jude.beam.bijection.RequiresPresenter;
import com.jude.beam.expansion.BeamBaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zhangphil.iosdialog.widget.AlertDialogOne;

/**
 * The Beam library attaches the named presenter, reached through getPresenter(). The activity
 * itself receives both pull directions of the results list.
 */
@RequiresPresenter(SearchActivityPresenter.class)
public class SearchActivity extends BeamBaseActivity<SearchActivityPresenter> implements PullToRefreshBase.OnRefreshListener2<ListView> {

    /**
     * Container that most parse methods hide when a reply arrives and show again when parsing
     * fails. parseData also shows it when the reply has no dataList.
     */
    public LinearLayout ll_search;

    /**
     * Pull-to-refresh results list used by every request and parse method. It is passed to
     * NetUtils2 and to the presenter with each request, and each parse method hides it or sets its
     * click handler.
     */
    public PullToRefreshListView lv_search;

    /**
     * Bound to the same view id that initView later looks up into lv_search.
     */
    @BindView(R.id.lv_search)
    PullToRefreshListView lvSearch;

    /**
     * Bound to the same view id that initView later looks up into ll_search.
     */
    @BindView(R.id.ll_search)
    LinearLayout llSearch;

    @BindView(R.id.fl)
    FlowLayout flowLayout;
    @BindView(R.id.rvHistory)
    RecyclerView rvHistory;
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.image_search)
    ImageView imageSearch;
    @BindView(R.id.search_content)
    EditText searchContent;
    @BindView(R.id.ivClearHistory)
    ImageView ivClearHistory;
    @BindView(R.id.rlSearchHistory)
    RelativeLayout rlSearchHistory;
    @BindView(R.id.rlHistoryHead)
    RelativeLayout rlHistoryHead;
    @BindView(R.id.rvHotSearch)
    RecyclerView rvHotSearch;
    @BindView(R.id.rlHotSerach)
    RelativeLayout rlHotSerach;
    @BindView(R.id.rlHotSearchAndHistory)
    public ScrollView rlHotSearchAndHistory;
    @BindView(R.id.ivRefresh)
    ImageView ivRefresh;
    @BindView(R.id.rlHotHead)
    RelativeLayout rlHotHead;

    /**
     * There is one adapter per search type. initView creates each only while it is still null, and
     * TYPE decides which one is attached to the list.
     */
    private AssessmentAdapter cAdapter;
    private SearchAdapter adapter;
    private RecordAdapter radapter;
    private CollegeAdapter collegeAdapter;
    /**
     * Created only when TYPE is "find", which is also the only type whose replies reach
     * parseGoodsData, the one method that reads this adapter.
     */
    private GoodsAdapter goodsAdapter;
    private SearchHistoryAdapter searchHistoryAdapter;

    /**
     * Rows built by parseData; a new list is assigned on each reply whose code is 0.
     */
    private ArrayList<Identify> list;
    /**
     * Rows built by parseGoodsData; a new list is assigned only when the reply carries a dataList.
     */
    private ArrayList<GoodsBean> goodlist;

    /**
     * The activity itself, used as the Context for adapters, toasts and intents, including inside
     * anonymous listeners.
     */
    private Context context = this;
    private ListView refreshableView;
    private TextView search;
    private ImageView image_search;
    private EditText search_content;
    private String TYPE;
    private String TAG = "SearchActivity";

    /**
     * Dictionary codes filled by parseTittle. initView creates this list and hands this same
     * instance to the AssessmentAdapter.
     */
    private List<Integer> dictCode;
    /**
     * Icon URLs filled by parseTittle in the same order as dictCode. Only GetTitler assigns a list
     * to this field.
     */
    private ArrayList<String> view_icon;

    /**
     * Value sent as pageNow. It starts at 1, is reset to 1 by a new search or a pull-down, and is
     * raised by one on each pull-up.
     */
    private int page = 1;
    /**
     * Text of the last tapped flow-layout keyword, read back from the search box.
     */
    private String searchKeyword;
    /**
     * False when the next reply should replace the list's rows, and true when it should be added
     * after them.
     */
    private boolean isAppend = false;
    /**
     * Taken from the "type1" extra and passed unchanged with every presenter goods request.
     */
    private String categoryId;
    /**
     * Keyword for presenter goods requests. It is set from the starting extra, from
     * searchByKeyword, or by loadPage when the box is not empty.
     */
    private String searchWord;
    /**
     * Taken from the "sellStatus" extra, 0 when absent, and passed with each presenter goods
     * request.
     */
    private int sellStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Binding must follow setContentView so that the annotated fields can find their views.
        ButterKnife.bind(this);

        // TYPE must be read before initView, because initView branches on it to choose and create
        // adapters.
        TYPE = getIntent().getExtras().getString("type");
        searchWord = getIntent().getExtras().getString("searchWord");
        categoryId = getIntent().getExtras().getString("type1");
        sellStatus = getIntent().getIntExtra("sellStatus", 0);

        initView();

        // A starting keyword fills the box and loads the first goods page through the presenter
        // straight away, whatever TYPE is.
        if (null != searchWord) {
            search_content.setText(searchWord);
            getPresenter().getGoodsListData(page, isAppend, lv_search, searchWord, sellStatus, categoryId);
        }
        // Hot keywords are requested on every start, whether or not a starting keyword was given.
        getPresenter().getHotSearch(1);
    }


    /**
     * Styles each keyword chip that the flow layout creates and makes a tap on it search for that
     * keyword. All three sizes come from the dp6 dimension converted to pixels; if dp6 resolves to
     * 12px, for example, each chip gets 12px of padding on every side.
     */
    private void initFlowLayout() {
        final int hPadding = DimensionConvert.getDimens(this, R.dimen.dp6);
        final int vPadding = DimensionConvert.getDimens(this, R.dimen.dp6);
        int hSpacing = DimensionConvert.getDimens(this, R.dimen.dp6);
        flowLayout.setPaddingAndSpacing(hSpacing, vPadding, hPadding);

        flowLayout.setmTextViewListener(new FlowLayout.TextViewListener() {
            @Override
            public void settextView(final TextView textView) {
                // The single-argument setTextSize is in scaled pixels, so the chip text follows
                // the user's font scale.
                textView.setTextSize(12);
                textView.setGravity(Gravity.CENTER);
                textView.setTextColor(Color.parseColor("#282828"));
                textView.setPadding(hPadding, vPadding, hPadding, vPadding);
                textView.setBackgroundResource(R.drawable.shape_comments9);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The chip text is written into the box first and then read back from it,
                        // so the searched word is exactly what the box shows.
                        search_content.setText(textView.getText());
                        searchKeyword = search_content.getText().toString();
                        searchByKeyword(searchKeyword);
                    }
                });
            }
        });
    }

    private void initView() {
        dictCode = new ArrayList<>();
        // Adapters are built only when null, so a second call to initView keeps the existing
        // adapters and their rows.
        if (null == adapter) {
            adapter = new SearchAdapter(context);
        }
        if (null == goodsAdapter) {
            // No goods adapter is made for "supply". For "find", it is created with "1", the same
            // value that loadPage sends as sellOrBuy for that type.
            if (TYPE.equals("supply")) {

            } else if (TYPE.equals("find")) {
                goodsAdapter = new GoodsAdapter(context, "1");
            }
        }
        if (null == radapter) {
            radapter = new RecordAdapter(context);
        }
        if (null == collegeAdapter) {
            collegeAdapter = new CollegeAdapter(context);
        }
        if (null == cAdapter) {
            cAdapter = new AssessmentAdapter(context, dictCode, "normal", view_icon);
        }

        // These lookups use ids that ButterKnife has already bound, so ll_search, search_content
        // and lv_search refer to the same views as llSearch, searchContent and lvSearch.
        ll_search = (LinearLayout) findViewById(R.id.ll_search);
        image_search = (ImageView) findViewById(R.id.image_search);
        search = (TextView) findViewById(R.id.search);
        search_content = (EditText) findViewById(R.id.search_content);
        lv_search = (PullToRefreshListView) findViewById(R.id.lv_search);

        // The back arrow closes the screen without any other cleanup.
        image_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        String searchHint = search_content.getText().toString();
        SpannableString s = new SpannableString(searchHint);
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(14, true);
        s.setSpan(absoluteSizeSpan, 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        search_content.setHintTextColor(getResources().getColor(R.color.edit_gray));

        // Adapters are set on the inner ListView held by the pull-to-refresh wrapper, not on the
        // wrapper itself.
        refreshableView = lv_search.getRefreshableView();

        // TYPE selects the adapter. "supply" attaches none here, and an unknown type leaves the
        // list without an adapter.
        if (TYPE.equals("record")) {
            refreshableView.setAdapter(radapter);
        } else if (TYPE.equals("assessing")) {
            refreshableView.setAdapter(adapter);
        } else if (TYPE.equals("supply")) {

        } else if (TYPE.equals("find")) {
            refreshableView.setAdapter(goodsAdapter);
        } else if (TYPE.equals("college")) {
            refreshableView.setAdapter(collegeAdapter);
        } else if (TYPE.equals("assessments")) {
            refreshableView.setAdapter(cAdapter);
        }
        // BOTH enables pull-down and pull-up. The listener set below routes them to
        // onPullDownToRefresh and onPullUpToRefresh.
        lv_search.setMode(PullToRefreshBase.Mode.BOTH);
        refreshableView.setSelection(0);
        lv_search.setOnRefreshListener(this);

        // A tap shows the list, stops with a toast when the box is empty, and starts again from
        // page 1 without appending.
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lv_search.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(search_content.getText().toString())) {
                    Toast.makeText(context, "请输入搜索内容", Toast.LENGTH_SHORT).show();
                    return;
                }
                page = 1;
                isAppend = false;
                // Only "supply" and "find" send a request from the button. The other types load
                // only when the list is pulled.
                if (TYPE.equals("supply") || TYPE.equals("find")) {
                    loadPage();
                }
            }
        });
        rvHistory.setHasFixedSize(true);
        // Vertical scrolling is switched off for the history list, so it does not scroll on its
        // own.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvHistory.setLayoutManager(linearLayoutManager);
        // Reads the stored history and attaches a new history adapter to rvHistory.
        getSearchHistory();

        initFlowLayout();
    }

    /**
     * Fetches the dictionary from uom/getDict and hands the reply to parseTittle, ignoring
     * failures. view_icon gets a fresh list first, so icons from an earlier call are dropped,
     * while dictCode is not reset and keeps growing across calls.
     */
    private void GetTitler() {
        view_icon = new ArrayList<String>();
        String[] uriStrings = new String[1];
        uriStrings[0] = "";
        String[] values = new String[1];
        values[0] = "";
        NetUtils2.getInstance().getHttp(this, "uom/getDict?").setOnNetListener(new NetUtils2.OnNetListener() {
            @Override
            public void onNetSuccess(String result) {
                parseTittle(result);
            }

            @Override
            public void onNetFailure(Exception e) {

            }
        });
    }

    /**
     * Reads each entry of the reply's data array. It adds the entry's dictCode to dictCode and its
     * icon's oriUrl to view_icon, so the two lists share indexes. A JSONException stops the loop
     * and is printed. Entries already added stay. If an entry fails at its icon, its code has
     * already been added, which leaves dictCode one longer than view_icon.
     */
    private void parseTittle(String result) {
        try {
            JSONArray data = new JSONObject(result).getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                JSONObject data1 = data.getJSONObject(i);
                dictCode.add(data1.getInt("dictCode"));
                JSONObject app_tiler = data1.getJSONObject("icon");
                view_icon.add(app_tiler.getString("oriUrl"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * A pull-down restarts at page 1 and replaces the list with the reply.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        page = 1;
        isAppend = false;
        loadPage();
    }

    /**
     * A pull-up asks for the next page and appends it; after page 1, for example, page becomes 2.
     * The counter is raised before the request is sent, so the following pull-up asks for page 3
     * even if page 2 brought no rows.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        page++;
        isAppend = true;
        loadPage();
    }

    /** Asks for the current page of the shown search type. */
    private void loadPage() {
        // For "supply", the box text replaces searchWord only when it is not empty, so an empty
        // box repeats the previous keyword. An unknown TYPE sends nothing.
        if (TYPE.equals("supply")) {
            if (!TextUtils.isEmpty(search_content.getText().toString())) {
                searchWord = search_content.getText().toString();
            }
            getPresenter().getGoodsListData(page, isAppend, lv_search, searchWord, sellStatus, categoryId);
        } else if (TYPE.equals("find")) {
            // "find" and "college" both pass "1" as the sellOrBuy flag.
            SearchGoogs(page, isAppend, "1");
        } else if (TYPE.equals("college")) {
            SearchCollege(page, isAppend, "1");
        } else if (TYPE.equals("record")) {
            SearchRecordIdenify(page, isAppend);
        } else if (TYPE.equals("assessing")) {
            SearchIdenify(page, isAppend);
        } else if (TYPE.equals("assessments")) {
            SearchAssement(page, isAppend);
        }
    }

    /**
     * Sends the box text as title, the page, a fixed page size of 10 and the sellOrBuy flag to
     * transfer/searchKeyword. For page 2, pageNow is "2" and pageSize is "10". Reply handling uses
     * the isAppend and sellOrBuy values captured here.
     */
    private void SearchGoogs(int page, final boolean isAppend, final String sellOrBuy) {
        String title = search_content.getText().toString();
        String pageNow = "" + page;
        String pageSize = "10";
        String[] keys = new String[4];
        keys[0] = "title";
        keys[1] = "pageNow";
        keys[2] = "pageSize";
        keys[3] = "sellOrBuy";
        String[] values = new String[4];
        values[0] = title;
        values[1] = pageNow;
        values[2] = pageSize;
        values[3] = sellOrBuy;
        // Keys and values are matched by index, so both arrays must keep the same order and
        // length.
        NetUtils2.getInstance().setKeys(keys).setValues(values)//设置参数
                .setPtrAutionList(lv_search)//设置列表
                .getHttp(this, "transfer/searchKeyword?")//设置连接的URL 仅指类名之前
                .setOnNetListener(new NetUtils2.OnNetListener() {//设置网络回调
                    @Override
                    public void onNetSuccess(String result) {//返回成功数据
                        parseGoodsData(result, isAppend, sellOrBuy);
                    }

                    @Override
                    public void onNetFailure(Exception e) {//返回错误数据
                    }
                });
    }

    /**
     * Turns a goods search reply into GoodsBean rows for goodsAdapter. Missing optional fields get
     * defaults: goodsStatus and sellStatus become 0, isSold becomes false and readTimes becomes
     * "0". Category, brand and type fields are set only when present.
     */
    private void parseGoodsData(String result, final boolean isAppend, final String sellOrBuy) {
        try {
            // The search area is hidden before parsing; the catch block shows it again and hides
            // the list.
            ll_search.setVisibility(View.GONE);
            JSONObject jsonObject = new JSONObject(result);
            int code = jsonObject.getInt("code");
            // A non-zero code shows the server's message and leaves the list's rows unchanged.
            if (code != 0) {
                Toast.makeText(context, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                return;
            }
            JSONObject data = jsonObject.getJSONObject("data");
            JSONArray dataList = null;
            // A missing or null dataList hides the list instead of building a new page.
            if (!data.isNull("dataList")) {
                dataList = data.getJSONArray("dataList");

                goodlist = new ArrayList<>();
                for (int i = 0; i < dataList.length(); i++) {
                    GoodsBean singleGoods = new GoodsBean();
                    JSONObject object = dataList.getJSONObject(i);
                    singleGoods.setGoodsId(object.getString("goodsId"));
                    singleGoods.setUserId(object.getString("userId"));
                    singleGoods.setUserName(object.getString("nickName"));
                    singleGoods.setTitle(object.getString("title"));
                    singleGoods.setDescript(object.getString("descript"));
                    if (!object.isNull("goodsStatus")) {
                        singleGoods.setGoodsStatus(object.getInt("goodsStatus"));
                    } else {
                        singleGoods.setGoodsStatus(0);
                    }
                    if (!object.isNull("sellStatus")) {
                        singleGoods.setSellStatus(object.getInt("sellStatus"));
                    } else {
                        singleGoods.setSellStatus(0);
                    }
                    if (!object.isNull("isSold")) {
                        singleGoods.setSold(object.getBoolean("isSold"));
                    } else {
                        singleGoods.setSold(false);
                    }
                    if (!object.isNull("readTimes")) {
                        singleGoods.setReadTimes(object.getString("readTimes"));
                    } else {
                        singleGoods.setReadTimes("0");
                    }
                    if (!object.isNull("categoryName")) {
                        singleGoods.setCategoryName(object.getString("categoryName"));
                    }
                    if (!object.isNull("categoryId")) {
                        singleGoods.setCategoryId(object.getString("categoryId"));
                    }
                    if (!object.isNull("brandName")) {
                        singleGoods.setBrandName(object.getString("brandName"));
                    }
                    if (!object.isNull("brandId")) {
                        singleGoods.setBrandId(object.getString("brandId"));
                    }
                    if (!object.isNull("typeName")) {
                        singleGoods.setTypeName(object.getString("typeName"));
                    }
                    if (!object.isNull("typeId")) {
                        singleGoods.setTypeId(object.getString("typeId"));
                    }
                    // isParts and createTime have no default. A missing value throws, and the
                    // whole reply goes to the catch block, so none of this page reaches the
                    // adapter.
                    singleGoods.setIsParts(object.getInt("isParts"));
                    singleGoods.setCreateTime(object.getLong("createTime"));
                    // Every image's oriUrl is kept, in reply order.
                    if (!object.isNull("imgs")) {
                        JSONArray imgs = object.getJSONArray("imgs");
                        ArrayList<String> img_list = new ArrayList<>();
                        for (int j = 0; j < imgs.length(); j++) {
                            JSONObject img = imgs.getJSONObject(j);
                            String imgPath = img.getString("oriUrl");
                            img_list.add(imgPath);
                        }
                        singleGoods.setImgs(img_list);
                    }
                    goodlist.add(singleGoods);
                }


            } else {
                lv_search.setVisibility(View.GONE);
            }


            // A first page replaces the adapter's rows, and later pages are added after them.
            if (!isAppend) {
                goodsAdapter.updatelist(goodlist);
            } else {
                goodsAdapter.append(goodlist);
            }
            // The click handler is installed again on each reply, so it uses the sellOrBuy of the
            // latest reply.
            lv_search.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The list position is shifted down by one before indexing the adapter:
                    // tapping position 3 opens adapter item 2.
                    String goodsId = goodsAdapter.getItem(position - 1).getGoodsId();
                    // "0" opens DetailsGoodsNewWebActivity with goodsId, and "1" opens
                    // DetailsFindGoods2Activity with findGoodsId. Any other value opens nothing.
                    if (sellOrBuy.equals("0")) {
                        Intent intent = new Intent(SearchActivity.this, DetailsGoodsNewWebActivity.class);
                        intent.putExtra("type", "end");
                        intent.putExtra("goodsId", goodsId);
                        startActivity(intent);
                    } else if (sellOrBuy.equals("1")) {
                        Intent intent = new Intent(SearchActivity.this, DetailsFindGoods2Activity.class);
                        intent.putExtra("type", "end");
                        intent.putExtra("findGoodsId", goodsId);
                        startActivity(intent);
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
            ll_search.setVisibility(View.VISIBLE);
            lv_search.setVisibility(View.GONE);
            Logger.e(TAG, e.toString());
        }
    }

    /**
     * Sends the box text as title with the page and a page size of 10 to identify/searchRequest.
     * The reply goes to parseData with the captured isAppend, and failures are ignored.
     */
    private void SearchIdenify(int page, final boolean isAppend) {
        String title = search_content.getText().toString();
        String pageNow = "" + page;
        String pageSize = "10";
        String[] keys = new String[3];
        keys[0] = "title";
        keys[1] = "pageNow";
        keys[2] = "pageSize";
        String[] values = new String[3];
        values[0] = title;
        values[1] = pageNow;
        values[2] = pageSize;
        NetUtils2.getInstance().setKeys(keys).setValues(values)//设置参数
                .setPtrAutionList(lv_search)//设置列表
                .getHttp(this, "identify/searchRequest?")//设置连接的URL 仅指类名之前
                .setOnNetListener(new NetUtils2.OnNetListener() {//设置网络回调
                    @Override
                    public void onNetSuccess(String result) {//返回成功数据
                        parseData(result, isAppend);
                    }

                    @Override
                    public void onNetFailure(Exception e) {//返回错误数据
                    }
                });
    }

    /**
     * Same request shape as SearchIdenify, but sent to identify/searchMyResult, with the reply
     * going to parseRecordData.
     */
    private void SearchRecordIdenify(int page, final boolean isAppend) {
        String title = search_content.getText().toString();
        String pageNow = "" + page;
        String pageSize = "10";
        String[] keys = new String[3];
        keys[0] = "title";
        keys[1] = "pageNow";
        keys[2] = "pageSize";
        String[] values = new String[3];
        values[0] = title;
        values[1] = pageNow;
        values[2] = pageSize;
        NetUtils2.getInstance().setKeys(keys).setValues(values)
                .setPtrAutionList(lv_search)
                .getHttp(this, "identify/searchMyResult?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String result) {
                        parseRecordData(result, isAppend);
                    }

                    @Override
                    public void onNetFailure(Exception e) {

                    }
                });
    }

    /**
     * Turns a reply from identify/searchMyResult into Identify rows for radapter.
     */
    private void parseRecordData(String result, final boolean isAppend) {
        try {
            ll_search.setVisibility(View.GONE);
            JSONObject jsonObject = new JSONObject(result);
            int code = jsonObject.getInt("code");
            // On -997, the cookie is refreshed and page 1 is requested again without appending.
            // Any other non-zero code shows the server's message and stops.
            if (code == -997) {
                CookieUtils.RefreshCookie(context);
                SearchRecordIdenify(1, false);
            } else if (code != 0) {
                Toast.makeText(context, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                return;
            }
            JSONObject data = jsonObject.getJSONObject("data");
            JSONArray dataList = data.getJSONArray("dataList");
            if (dataList == null) {
                lv_search.setVisibility(View.GONE);
            }
            // This local list is separate from the list field, which this method never touches.
            ArrayList<Identify> list = new ArrayList<Identify>();
            for (int i = 0; i < dataList.length(); i++) {
                Identify identifys = new Identify();
                JSONObject identify = dataList.getJSONObject(i);
                identifys.setCreateTime(identify.getLong("createTime"));
                identifys.setUpdateTime(identify.getLong("updateTime"));
                identifys.setNickName(identify.getString("nickName"));
                identifys.setDescript(identify.getString("descript"));
                identifys.setIdentifyId(identify.getString("identifyId"));
                identifys.setPrice(identify.getInt("isParts"));
                identifys.setUserId(identify.getString("userId"));
                identifys.setTitle(identify.getString("title"));
                if (!identify.isNull("identifyTimes")) {
                    identifys.setIdentifyTimes(identify.getString("identifyTimes"));
                }

                // Each pass reads index 0, so the thumbnail ends up as the first image's URL. An
                // empty array leaves the thumbnail unset.
                if (!identify.isNull("imgs")) {
                    JSONArray imgs = identify.getJSONArray("imgs");
                    for (int j = 0; j < imgs.length(); j++) {
                        JSONObject imgJson = imgs.getJSONObject(0);
                        identifys.setThumbUrl(imgJson.getString("oriUrl"));
                    }
                }
                list.add(identifys);
            }


            // A first page replaces radapter's rows, and later pages are appended.
            if (!isAppend) {
                radapter.updatelist(list);
            } else {
                radapter.append(list);
            }
            lv_search.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Uses the same one-row shift as the other lists. It also passes type "record"
                    // so the detail screen can tell where it was opened from.
                    String identifyId = radapter.getItem(position - 1).getIdentifyId();
                    Intent intent = new Intent(context, DetailsAssementForWebActivity.class);
                    intent.putExtra("identifyId", identifyId);
                    intent.putExtra("type", "record");
                    Logger.e(TAG, identifyId);
                    startActivity(intent);
                }
            });
        } catch (JSONException e) {
            // A parse failure shows the search area, hides the list and shows a toast saying there
            // is no data.
            e.printStackTrace();
            ll_search.setVisibility(View.VISIBLE);
            lv_search.setVisibility(View.GONE);
            Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
            Logger.e(TAG, e.toString());
        }
    }

    /**
     * Turns a reply from identify/searchRequest into Identify rows for the SearchAdapter, storing
     * them in the list field.
     */
    private void parseData(String result, final boolean isAppend) {

        try {
            JSONObject jsonObject = new JSONObject(result);
            int code = jsonObject.getInt("code");
            // A non-zero code shows the server's message and keeps the current rows.
            if (code != 0) {
                Toast.makeText(context, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                return;
            }
            JSONObject data = jsonObject.getJSONObject("data");
            // A new list is made before the dataList check. When dataList is missing, this empty
            // list is still passed on, so replacing clears the rows and appending adds none.
            list = new ArrayList<Identify>();
            if (!data.isNull("dataList")) {
                ll_search.setVisibility(View.GONE);
                JSONArray dataList = data.getJSONArray("dataList");
                for (int i = 0; i < dataList.length(); i++) {
                    Identify identifys = new Identify();
                    JSONObject identify = dataList.getJSONObject(i);
                    identifys.setUserId(identify.getString("userId"));
                    identifys.setNickName(identify.getString("nickName"));
                    if (!identify.isNull("categoryName")) {
                        identifys.setCategoryName(identify.getString("categoryName"));
                    }
                    // A missing isTrue is stored as -1, and a missing identifyTimes as "0".
                    if (!identify.isNull("isTrue")) {
                        int isTrue = identify.getInt("isTrue");
                        identifys.setIsTrue(isTrue);
                    } else {
                        identifys.setIsTrue(-1);
                    }
                    if (!identify.isNull("identifyTimes")) {
                        identifys.setIdentifyTimes(identify.getString("identifyTimes"));
                    } else {
                        identifys.setIdentifyTimes("0");
                    }
                    // identifyStatus, updateTime, title, identifyId, createTime, descript and
                    // isParts have no default; a missing value sends the reply to the catch block.
                    identifys.setIdentifyStatus(identify.getInt("identifyStatus"));
                    identifys.setUpdateTime(identify.getLong("updateTime"));
                    identifys.setTitle(identify.getString("title"));
                    if (!identify.isNull("brandName")) {
                        identifys.setBrandName(identify.getString("brandName"));
                    }
                    identifys.setIdentifyId(identify.getString("identifyId"));
                    identifys.setCreateTime(identify.getLong("createTime"));
                    identifys.setDescript(identify.getString("descript"));
                    if (!identify.isNull("typeName")) {
                        identifys.setTypeName(identify.getString("typeName"));
                    }
                    identifys.setIsParts(identify.getInt("isParts"));
                    // Only the first image is used. An imgs array that is present but empty throws
                    // at index 0 and sends the reply to the catch block.
                    if (!identify.isNull("imgs")) {
                        JSONArray imgs = identify.getJSONArray("imgs");
                        JSONObject imgJson = imgs.getJSONObject(0);
                        identifys.setThumbUrl(imgJson.getString("oriUrl"));
                    }
                    list.add(identifys);
                }
            } else {
                // No dataList means the search area is shown and the list is hidden.
                ll_search.setVisibility(View.VISIBLE);
                lv_search.setVisibility(View.GONE);
            }
            // A first page replaces the rows, and later pages are appended.
            if (!isAppend) {
                adapter.updatelist(list);
            } else {
                adapter.append(list);
            }
            lv_search.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Shifts the position by one as in the other lists, and opens the detail
                    // screen without a "type" extra.
                    String identifyId = adapter.getItem(position - 1).getIdentifyId();
                    Intent intent = new Intent(SearchActivity.this, DetailsAssementForWebActivity.class);
                    intent.putExtra("identifyId", identifyId);
                    Logger.e(TAG, identifyId);
                    startActivity(intent);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
            ll_search.setVisibility(View.VISIBLE);
            lv_search.setVisibility(View.GONE);
            Logger.e(TAG, e.toString());
        }
    }

    /**
     * Sends the box text as titleOrName with the page and a page size of 10 to knowledge/search,
     * and ignores failures.
     */
    private void SearchCollege(int page, final boolean isAppend, String sellOrBuy) {
        String titleOrName = search_content.getText().toString();
        // pageNow is read from the page field rather than the parameter. loadPage passes that same
        // field, so the two values match on that path.
        String pagenow = "" + SearchActivity.this.page;
        String pagesize = "10";
        String[] keys = new String[3];
        keys[0] = "titleOrName";
        keys[1] = "pageNow";
        keys[2] = "pageSize";
        String[] values = new String[3];
        values[0] = titleOrName;
        values[1] = pagenow;
        values[2] = pagesize;
        NetUtils2.getInstance().setKeys(keys).setValues(values)
                .setPtrAutionList(lv_search)
                .getHttp(this, "knowledge/search?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String result) {
                        // This callback uses the isAppend value captured when the request was
                        // sent, so a later pull does not change how this page is applied.
                        parseCollegeData(result, isAppend);
                    }

                    @Override
                    public void onNetFailure(Exception e) {

                    }
                });
    }

    /**
     * Turns a reply from knowledge/search into College rows for collegeAdapter. A missing dataList
     * throws here and goes to the catch block, which shows the search area and hides the list.
     */
    private void parseCollegeData(String result, final boolean isAppend) {
        try {
            ll_search.setVisibility(View.GONE);
            JSONObject jsonObject = new JSONObject(result);
            int code = jsonObject.getInt("code");
            if (code != 0) {
                Toast.makeText(context, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                return;
            }
            JSONObject data = jsonObject.getJSONObject("data");
            JSONArray dataList = data.getJSONArray("dataList");
            ArrayList<College> clist = new ArrayList<College>();
            for (int i = 0; i < dataList.length(); i++) {
                College ist = new College();
                JSONObject item = dataList.getJSONObject(i);
                ist.setSummary(item.getString("summary"));
                ist.setCreateTime(item.getLong("createTime"));
                // A missing readTimes is stored as 0.
                if (!item.isNull("readTimes")) {
                    ist.setReadTimes(item.getLong("readTimes"));
                } else {
                    ist.setReadTimes(0L);
                }
                if (!item.isNull("videoId")) {
                    ist.setVideoId(item.getString("videoId"));
                }
                if (!item.isNull("nickName")) {
                    ist.setNickName(item.getString("nickName"));
                }
                // When a video object is present, videoUrl and vid are required inside it. A
                // missing isFree or imgUrl becomes an empty string, and a missing videoTime
                // becomes -1. Without a video object, vid and video are stored as empty strings.
                if (!item.isNull("video")) {
                    JSONObject video = item.getJSONObject("video");
                    ist.setVideo(video.getString("videoUrl"));
                    ist.setVid(video.getString("vid"));
                    if (!video.isNull("isFree")) {
                        ist.setIsFree(video.getString("isFree"));
                    } else {
                        ist.setIsFree("");
                    }
                    if (!video.isNull("videoTime")) {
                        int videoTime = video.getInt("videoTime");
                        ist.setVideoTime(videoTime);
                    } else {
                        ist.setVideoTime(-1);
                    }
                    if (!video.isNull("imgUrl")) {
                        ist.setVideoImage(video.getString("imgUrl"));
                    } else {
                        ist.setVideoImage("");
                    }
                } else {
                    ist.setVid("");
                    ist.setVideo("");
                }
                // type, title, courseId and userId are required for each item.
                ist.setType(item.getString("type"));
                ist.setTitle(item.getString("title"));
                ist.setTitle(item.getString("title"));
                ist.setCourseId(item.getString("courseId"));
                ist.setUserId(item.getString("userId"));
                clist.add(ist);
            }
            if (!isAppend) {
                collegeAdapter.updatelist(clist);
            } else {
                collegeAdapter.append(clist);
            }
            // A tap opens InstituteDetailsActivity with the courseId of the row shifted by one.
            lv_search.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    String courseId = collegeAdapter.getItem(position - 1).getCourseId();
                    Intent intent = new Intent(SearchActivity.this, InstituteDetailsActivity.class);
                    intent.putExtra("courseId", courseId);
                    startActivity(intent);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
            ll_search.setVisibility(View.VISIBLE);
            lv_search.setVisibility(View.GONE);
            Logger.e(TAG, e.toString());
        }
    }

    /**
     * Sends the box text under the key phoneOrName with the page and a page size of 10 to
     * uom/searchUserAppraiser, and ignores failures.
     */
    private void SearchAssement(int page, final boolean isAppend) {
        String title = search_content.getText().toString();
        String pageNow = "" + page;
        String pageSize = "10";
        String[] keys = new String[3];
        keys[0] = "phoneOrName";
        keys[1] = "pageNow";
        keys[2] = "pageSize";
        String[] values = new String[3];
        values[0] = title;
        values[1] = pageNow;
        values[2] = pageSize;
        NetUtils2.getInstance().setKeys(keys).setValues(values)
                .setPtrAutionList(lv_search)
                .getHttp(this, "uom/searchUserAppraiser?").setOnNetListener(new NetUtils2.OnNetListener() {
            @Override
            public void onNetSuccess(String result) {
                ParseAssessmentData(result, isAppend);
            }

            @Override
            public void onNetFailure(Exception e) {

            }
        });
    }

    /**
     * Turns a reply from uom/searchUserAppraiser into AssessMent rows for cAdapter.
     */
    private void ParseAssessmentData(String result, final boolean isAppend) {
        try {
            ll_search.setVisibility(View.GONE);
            JSONObject jsonObject = new JSONObject(result);
            int code = jsonObject.getInt("code");
            // On -997, the cookie is refreshed and page 1 is requested again without appending.
            // Any other non-zero code shows the server's message and stops.
            if (code == -997) {
                CookieUtils.RefreshCookie(context);
                SearchAssement(1, false);
            } else if (code != 0) {
                Toast.makeText(context, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                return;
            }

            JSONObject data = jsonObject.getJSONObject("data");
            JSONArray dataList = data.getJSONArray("dataList");
            ArrayList<AssessMent> alist = new ArrayList<AssessMent>();
            for (int i = 0; i < dataList.length(); i++) {
                JSONObject item = dataList.getJSONObject(i);
                AssessMent assment = new AssessMent();
                assment.setName(item.getString("nickName"));
                assment.setAvatarId(item.getString("avatarId"));
                // The avatar is optional; without it, no head image is set.
                if (!item.isNull("avatar")) {
                    JSONObject imgs = item.getJSONObject("avatar");
                    String imgPath = imgs.getString("oriUrl");
                    assment.setHeadImage(imgPath);
                }
                assment.setType(item.getInt("type"));
                assment.setAppraiserId(item.getString("appraiserId"));
                // A missing identifyTimes is stored as 0.
                if (!item.isNull("identifyTimes")) {
                    assment.setIdentifyTimes(item.getInt("identifyTimes"));
                } else {
                    assment.setIdentifyTimes(0);
                }
                assment.setHasAppraisers(item.getString("hasAppraisers"));
                assment.setUid(item.getString("userId"));
                alist.add(assment);
            }
            if (!isAppend) {
                cAdapter.updatelist(alist);
            } else {
                cAdapter.append(alist);
            }
            // A tap opens UserProfileActivity, passing the row's userId under the key "username".
            lv_search.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    String uid = cAdapter.getItem(position - 1).getUid();
                    Intent intent = new Intent(SearchActivity.this, UserProfileActivity.class);
                    intent.putExtra("username", uid);
                    startActivity(intent);
                }
            });

        } catch (JSONException e) {
            // On a parse failure, this handler shows the search area but does not change the
            // list's visibility.
            e.printStackTrace();
            ll_search.setVisibility(View.VISIBLE);
            Logger.e(TAG, e.toString());
        }
    }

    /**
     * Shows the given hot-search entries twice: as keyword chips in the flow layout and as items
     * in rvHotSearch. Tapping either one runs searchByKeyword with that keyword.
     */
    public void displayHistory(final List<HotSearchBean.DataBean> data) {
        ArrayList<String> datani = new ArrayList<>();
        for (HotSearchBean.DataBean dataBean : data) {
            datani.add(dataBean.getKeyword());
        }
        flowLayout.setDataToFlowLayout(datani);

        rvHotSearch.setHasFixedSize(true);
        // The flexbox manager lays out items in rows that wrap to a new line when full, aligned to
        // the start.
        FlexboxLayoutManager manager = new FlexboxLayoutManager(this);
        manager.setFlexWrap(FlexWrap.WRAP);
        manager.setFlexDirection(FlexDirection.ROW);
        manager.setAlignItems(AlignItems.FLEX_START);
        rvHotSearch.setLayoutManager(manager);

        // A new adapter is created on each call. Its click handler indexes the same data list it
        // displays, so positions match.
        HotSearchListAdapter adapter = new HotSearchListAdapter(R.layout.list_item_hot_search, data);
        rvHotSearch.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                search_content.setText(data.get(position).getKeyword());
                String searchText = search_content.getText().toString();
                searchByKeyword(searchText);
            }
        });
    }

    /**
     * Runs a goods search through the presenter for the given text, whatever TYPE is. Empty text
     * shows a toast and sends nothing.
     */
    private void searchByKeyword(String searchText) {
        if (TextUtils.isEmpty(searchText)) {
            ToastUtils.showShort(this, "请输入搜索内容");
            return;
        }
        // A keyword search always asks for page 1 and replaces the list. A later pull-up advances
        // the page, so the next request asks for page 2.
        searchWord = searchText;
        page = 1;
        isAppend = false;
        getPresenter().getGoodsListData(page, isAppend, lv_search, searchWord, sellStatus, categoryId);
    }

    /**
     * Reads the stored history string, converts it to a list with StringUtils1.getHistory, and
     * attaches a new adapter for that list.
     */
    public void getSearchHistory() {
        String history = new PreferenUtil(this).getSEARCH_HISTORY();
        final ArrayList<String> history1 = StringUtils1.getHistory(history);
        searchHistoryAdapter = new SearchHistoryAdapter(R.layout.item_search_history, history1);
        rvHistory.setAdapter(searchHistoryAdapter);
        // The click handler captures this call's history1, so it always matches the adapter built
        // in the same call.
        searchHistoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String keyword = history1.get(position);
                search_content.setText(keyword);
                String searchText = search_content.getText().toString();
                searchByKeyword(searchText);
            }
        });
    }

    /**
     * Shows a single-button notice that there is no matching data. The button's listener has no
     * action of its own.
     */
    public void displayNoneData() {
        new AlertDialogOne(this).builder()
                .setTitle("提示")
                .setMsg("没有相关数据")
                .setNegativeButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .show();
    }

    /**
     * Handles taps on the clear-history icon and on the search box.
     */
    @OnClick({R.id.ivClearHistory, R.id.search_content})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivClearHistory:
                // The stored history is overwritten, and the list is rebuilt from storage so that
                // it shows the new value.
                new PreferenUtil(this).setSEARCH_HISTORY("");
                getSearchHistory();
                break;
            case R.id.search_content:
                // Tapping the search box shows the panel that holds hot searches and history.
                rlHotSearchAndHistory.setVisibility(View.VISIBLE);
                break;
        }
    }
}
