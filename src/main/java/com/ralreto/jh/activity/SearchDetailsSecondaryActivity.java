/*
 * A search screen that takes a keyword from the launching intent, the edit box, a hot-word chip or
 * a history row, asks the presenter for one page of 20 results, and shows them in a
 * pull-to-refresh list. pageNow is state shared by every request path: a fresh search resets it to
 * 1 and a load-more keeps it, and each path increments it after the call so that it always names
 * the next page to fetch. displayData, displayNoneData and displayHistory are the public entry
 * points that put results on screen. The intent's "type" chooses the adapter mode and which detail
 * screen an item tap opens. Search history is read from preferences and rebuilt into rvHistory
 * after each save or clear.
 */
package com.ralreto.jh.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralreto.jh.R;
import com.ralreto.jh.adapter.HotSearchListAdapter;
import com.ralreto.jh.adapter.NewHomeAdapter;
import com.ralreto.jh.adapter.SearchHistoryAdapter;
import com.ralreto.jh.adapter.SearchNewsListAdapter;
import com.ralreto.jh.bean.HotSearchBean;
import com.ralreto.jh.bean.SearchNewsBean;
import com.ralreto.jh.presenter.SearchDetailsSecondaryPresenter;
import com.ralreto.jh.utils.DimensionConvert;
import com.ralreto.jh.utils.PreferenUtil;
import com.ralreto.jh.utils.StringUtils1;
import com.ralreto.jh.utils.ToastUtils;
import com.ralreto.jh.widget.FlowLayout;
import com.ralreto.jh.widget.XCFlowLayout;
import com.jude.beam.bijection.RequiresPresenter;
import com.jude.beam.expansion.BeamBaseActivity;

import java.util.ArrayList;
import java.util.List;

import zhangphil.iosdialog.widget.AlertDialogOne;

@RequiresPresenter(SearchDetailsSecondaryPresenter.class)
public class SearchDetailsSecondaryActivity extends BeamBaseActivity<SearchDetailsSecondaryPresenter>
        implements PullToRefreshBase.OnRefreshListener2<ListView> {

    private static final String TAG = "SearchNewsActivity";
    @BindView(R.id.image_search)
    ImageView mImageSearch;
    @BindView(R.id.search_content)
    EditText mSearchContent;
    @BindView(R.id.search)
    TextView mSearch;
    @BindView(R.id.rl_head)
    RelativeLayout mRlHead;
    @BindView(R.id.lv_search)
    PullToRefreshListView mLvSearch;
    /**
     * The inner ListView of mLvSearch, taken in initView; the adapter and the item-click listeners
     * are attached to it rather than to the pull-to-refresh wrapper.
     */
    private ListView mListView;
    @BindView(R.id.ll_search)
    LinearLayout mLlSearch;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.ivRefresh)
    ImageView ivRefresh;
    @BindView(R.id.rlHotHead)
    RelativeLayout rlHotHead;
    @BindView(R.id.rvHotSearch)
    RecyclerView rvHotSearch;
    @BindView(R.id.rlHotSerach)
    RelativeLayout rlHotSerach;
    @BindView(R.id.ivClearHistory)
    ImageView ivClearHistory;
    @BindView(R.id.rlHistoryHead)
    RelativeLayout rlHistoryHead;
    @BindView(R.id.rvHistory)
    RecyclerView rvHistory;
    @BindView(R.id.rlSearchHistory)
    RelativeLayout rlSearchHistory;
    @BindView(R.id.rlHotSearchAndHistory)
    ScrollView rlHotSearchAndHistory;

    @BindView(R.id.fl)
    FlowLayout flowLayout;

    private SearchHistoryAdapter searchHistoryAdapter;
    @BindView(R.id.flexboxLayout)
    FlexboxLayout flexboxLayout;
    private ViewGroup.MarginLayoutParams lp;
    private XCFlowLayout mFlowLayout;
    /**
     * Next page to request; it is 1 before a fresh search and is incremented after every getData
     * call, so after the first search it is 2.
     */
    public int pageNow = 1; // 当前页
    private boolean isAppend = false; // true 表示加载。false 刷新
    /**
     * The last list given to displayData; the item-click handlers look up tapped rows here by
     * index.
     */
    private ArrayList<SearchNewsBean.DataBean.DataListBean> list;
    private SearchNewsListAdapter searchNewsListAdapter;
    private NewHomeAdapter newHomeAdapter;
    /**
     * Read from the same "type1" extra as type1, so both fields hold the same value.
     */
    private String categoryId;
    private String type1;
    /**
     * Selects the branch in displayData: 1 and 8 have their own adapter mode and detail screen,
     * and any other value, including the default 0, takes the third branch.
     */
    public int type;
    private String searchKeyword;// 上一个activity得到的关键词

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_curing);
        ButterKnife.bind(this);
        // initView uses the bound views, so it must run after ButterKnife.bind.
        initView();
        String searchWord = getIntent().getStringExtra("searchWord");
        categoryId = getIntent().getStringExtra("type1");
        type = getIntent().getIntExtra("type", 0);
        type1 = getIntent().getStringExtra("type1");
        // Only when a "searchWord" extra is present does the screen search at once; otherwise it
        // just loads hot keywords.
        if (searchWord != null) {
            searchKeyword = searchWord;
            mSearchContent.setText(searchKeyword);
            // 刷新
            pageNow = 1;
            // 给p层提供参数
            getPresenter().getData(mLvSearch, this, pageNow, 20, false, searchKeyword, type1);
            // pageNow becomes 2, so the first pull-up asks for the second page.
            pageNow++;
        }
        // Hot keywords are requested on every start, whether or not a search ran.
        getPresenter().getHotSearch(0);
    }

    //初始化热词
    private void initFlowLayout() {
        final int vPadding = DimensionConvert.getDimens(this, R.dimen.dp6);
        final int hPadding = DimensionConvert.getDimens(this, R.dimen.dp6);
        final int spacing = DimensionConvert.getDimens(this, R.dimen.dp6);
        // All three values come from the same dp6 dimension, so the padding and the spacing are
        // equal.
        flowLayout.setPaddingAndSpacing(spacing, hPadding, vPadding);
        //设置各个TextView的属性
        flowLayout.setmTextViewListener(new FlowLayout.TextViewListener() {
            @Override
            public void settextView(final TextView textView) {
                textView.setTextSize(12);
                textView.setGravity(Gravity.CENTER);
                textView.setTextColor(Color.parseColor("#282828"));//所有的文字颜色都改掉
                textView.setPadding(hPadding, vPadding, hPadding, vPadding);
                textView.setBackgroundResource(R.drawable.shape_comments9);//所有的背景都改掉
                textView.setOnClickListener(new View.OnClickListener() {//设置点击事件
                    @Override
                    public void onClick(View view) {
                        mSearchContent.setText(textView.getText());
                        // The keyword is read back from the EditText so that searchKeyword matches
                        // exactly what the box shows.
                        searchKeyword = mSearchContent.getText().toString();
                        searchByKeyword();
                    }
                });
            }
        });
    }

    // 初始化视图
    private void initView() {
        mListView = mLvSearch.getRefreshableView();
        // BOTH turns on pull-down, which goes to onPullDownToRefresh, and pull-up, which goes to
        // onPullUpToRefresh.
        mLvSearch.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setSelection(0);
        mLvSearch.setOnRefreshListener(this);
        // 搜索历史
        rvHistory.setHasFixedSize(true);
        // Vertical scrolling is turned off for the history list, so it never scrolls on its own.
        rvHistory.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // The history list is filled from preferences before the flow layout is styled; neither
        // step needs the presenter.
        getSearchHistory();
        initFlowLayout();
    }

    // 下拉刷新
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // A pull-down always reloads from page 1 and replaces the list. For example, after three
        // loaded pages pageNow is 4; this requests page 1 and leaves pageNow at 2.
        pageNow = 1;
        getPresenter().getData(mLvSearch, this, pageNow, 20, false, searchKeyword, type1);
        pageNow++;
    }

    // 上拉加载更多
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Uses the current pageNow with append true, then advances it. For example, after the
        // first search pageNow is 2, so this requests page 2 and sets pageNow to 3.
        getPresenter().getData(mLvSearch, this, pageNow, 20, true, searchKeyword, type1);
        pageNow++;
    }

    // 数据渲染  append : true表示加载 false表示刷新
    public void displayData(List<SearchNewsBean.DataBean.DataListBean> list, boolean append) {
        // The caller must pass an ArrayList, because the cast fails with ClassCastException for
        // any other List.
        this.list = (ArrayList<SearchNewsBean.DataBean.DataListBean>) list;
        // A non-empty result hides mLlSearch and the hot/history panel. An empty result shows the
        // panel and leaves mLlSearch as it was.
        if (this.list.size() > 0) {
            mLlSearch.setVisibility(View.GONE);
            rlHotSearchAndHistory.setVisibility(View.GONE);
        } else {
            rlHotSearchAndHistory.setVisibility(View.VISIBLE);
        }
        // Append only notifies the existing adapter and never hands the new list to it; if no
        // refresh has built an adapter yet, nothing is redrawn.
        if (append) {
            if (searchNewsListAdapter != null) {
                searchNewsListAdapter.notifyDataSetChanged();
            }
        } else {
            // Type 1 uses adapter mode 4, and a tap opens DetailsAssementForWebActivity with the
            // row's identifyId.
            if (1 == type) {
                searchNewsListAdapter = new SearchNewsListAdapter(this.list, this, 4);
                mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The list index is position minus one, because position 0 of the
                        // pull-to-refresh ListView is its header row.
                        SearchNewsBean.DataBean.DataListBean dataListBean = SearchDetailsSecondaryActivity.this.list.get(position - 1);
                        Intent intent = new Intent(SearchDetailsSecondaryActivity.this, DetailsAssementForWebActivity.class);
                        intent.putExtra("identifyId", dataListBean.getIdentifyId());
                        startActivity(intent);
                    }
                });
            } else if (8 == type) {
                // Type 8 uses adapter mode 8, and a tap opens DetailsThirdDataActivity with the
                // row's id.
                searchNewsListAdapter = new SearchNewsListAdapter(this.list, this, 8);
                mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        String id1 = SearchDetailsSecondaryActivity.this.list.get(position - 1).getId();
                        Intent intent = new Intent(SearchDetailsSecondaryActivity.this, DetailsThirdDataActivity.class);
                        intent.putExtra("id", id1);
                        startActivity(intent);
                    }
                });

            } else {
                // Every other type uses adapter mode 3, and a tap opens DetailsWatchActivity.
                searchNewsListAdapter =
                        new SearchNewsListAdapter(this.list, this, 3);
                mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        SearchNewsBean.DataBean.DataListBean dataListBean = SearchDetailsSecondaryActivity.this.list.get(position - 1);
                        Intent intent1 = new Intent(SearchDetailsSecondaryActivity.this, DetailsWatchActivity.class);
                        // Concatenating "" sends typeId as a String extra, whatever its declared
                        // type.
                        intent1.putExtra("typeId", dataListBean.getTypeId() + "");
                        startActivity(intent1);
                    }
                });
            }
            // Setting a new adapter on each refresh drops the previous page's rows.
            mListView.setAdapter(searchNewsListAdapter);
            searchNewsListAdapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.image_search, R.id.search, R.id.ivClearHistory, R.id.search_content})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_search:
                SearchDetailsSecondaryActivity.this.finish();
                break;
            case R.id.search:
                // pageNow is reset before the empty check, so an empty keyword still resets it
                // even though no request is sent. Unlike searchByKeyword, this path does not save
                // the keyword to history.
                searchKeyword = mSearchContent.getText().toString();
                pageNow = 1;
                if(TextUtils.isEmpty(searchKeyword)){
                    ToastUtils.showShort(this, "请输入搜索内容");
                    return ;
                }
                // 给p层提供参数
                getPresenter().getData(mLvSearch, this, pageNow, 20, false, searchKeyword, type1);
                // The same page bookkeeping as the other paths: page 1 is requested and pageNow is
                // left at 2.
                pageNow++;
                break;
            case R.id.ivClearHistory:
                // Clearing stores an empty string as the history and then rebuilds rvHistory from
                // it.
                PreferenUtil preferenUtil = new PreferenUtil(this);
                preferenUtil.setSEARCH_HISTORY("");
                getSearchHistory();
                break;
            case R.id.search_content:
                // A tap on the edit box shows the hot/history panel; this case falls through to
                // default, which only breaks.
                rlHotSearchAndHistory.setVisibility(View.VISIBLE);
            default:
                break;
        }
    }

    //当没有相关数据时弹出对话框
    public void displayNoneData(){
        // The confirm button's listener is empty, so tapping it does nothing beyond the dialog's
        // own handling.
        new AlertDialogOne(this)
                .builder()
                .setTitle("提示")
                .setMsg("没有相关数据")
                .setNegativeButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).show();
    }

    /**
     * Shows the hot keywords in two places: their text goes into the FlowLayout as chips, and the
     * full beans go to rvHotSearch.
     */
    public void displayHistory(final List<HotSearchBean.DataBean> data) {
        ArrayList<String> s = new ArrayList<>();
        for (HotSearchBean.DataBean datum : data) {
            s.add(datum.getKeyword());
        }
        flowLayout.setDataToFlowLayout(s);
        rvHotSearch.setHasFixedSize(true);
        // The flexbox manager lays the items out left to right in rows that wrap, aligned to the
        // top of each row.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this);
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setAlignItems(AlignItems.FLEX_START);
        rvHotSearch.setLayoutManager(layoutManager);
        HotSearchListAdapter hotSearchListAdapter = new HotSearchListAdapter(R.layout.list_item_hot_search, data);
        rvHotSearch.setAdapter(hotSearchListAdapter);
        hotSearchListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
                // A tapped hot item fills the box with its keyword and searches for it, just as a
                // chip tap does.
                mSearchContent.setText(data.get(position).getKeyword());
                searchKeyword = mSearchContent.getText().toString();
                searchByKeyword();
            }
        });
    }

    // 搜索关键词调用的方法
    private void searchByKeyword() {
        String keyWord = searchKeyword;
        // An empty keyword shows a toast and stops, so nothing is saved or requested.
        if (TextUtils.isEmpty(keyWord)) {
            ToastUtils.showShort(this, "请输入搜索内容");
            return;
        }
        searchKeyword = keyWord;
        // The keyword is saved before getSearchHistory runs, so the new word appears in the
        // history list right away.
        StringUtils1.saveHomeSearchHistory(this, searchKeyword);
        getSearchHistory();
        // 给p层提供参数
        pageNow = 1;
        getPresenter().getData(mLvSearch, this, pageNow, 20, false, searchKeyword, type1);
        pageNow++;
    }

    private void getSearchHistory() {
        PreferenUtil preferenUtil = new PreferenUtil(this);
        String searchHistory = preferenUtil.getSEARCH_HISTORY();
        // StringUtils1.getHistory turns the stored string into a list. The click handler reads
        // from this same list that feeds the adapter, so a position maps directly to a word.
        final ArrayList<String> history = StringUtils1.getHistory(searchHistory);
        // A new adapter is built on every call, which replaces whatever the history list showed
        // before.
        searchHistoryAdapter = new SearchHistoryAdapter(R.layout.item_search_history, history);
        rvHistory.setAdapter(searchHistoryAdapter);
        searchHistoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
                String s = history.get(position);
                mSearchContent.setText(s);
                searchKeyword = mSearchContent.getText().toString();
                searchByKeyword();
            }
        });
    }
}
