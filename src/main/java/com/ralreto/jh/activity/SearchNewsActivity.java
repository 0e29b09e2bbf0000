/*
 * Runs a paged news search with pull-to-refresh, along with a panel of hot-search keywords and a
 * locally stored search history. Keywords reach searchByKeyword from the search button, from
 * history items, and from hot-search entries in two views. searchByKeyword saves the keyword,
 * reloads the history and asks the presenter for page 1 of 20 items. pageNow and searchKeyword are
 * shared by every fetch, including pulls, and each fetch sends the current pageNow and then
 * increments it. The public display methods take fetched news items, the empty-result case and
 * hot-search entries, and update the list and panels.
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
import com.ralreto.jh.presenter.SearchNewsPresenter;
import com.ralreto.jh.utils.DimensionConvert;
import com.ralreto.jh.utils.PreferenUtil;
import com.ralreto.jh.utils.StringUtils1;
import com.ralreto.jh.utils.ToastUtils;
import com.ralreto.jh.widget.FlowLayout;
import com.jude.beam.bijection.RequiresPresenter;
import com.jude.beam.expansion.BeamBaseActivity;

import java.util.ArrayList;
import java.util.List;

import zhangphil.iosdialog.widget.AlertDialogOne;

/**
 * getPresenter() returns the SearchNewsPresenter that the Beam base activity attaches to this
 * screen.
 */
@RequiresPresenter(SearchNewsPresenter.class)
public class SearchNewsActivity extends BeamBaseActivity<SearchNewsPresenter> implements PullToRefreshBase.OnRefreshListener2<ListView> {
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
    @BindView(R.id.ll_search)
    LinearLayout mLlSearch;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.ivRefresh)
    ImageView ivRefresh;
    @BindView(R.id.rvHotSearch)
    RecyclerView rvHotSearch;
    @BindView(R.id.ivClearHistory)
    ImageView ivClearHistory;
    @BindView(R.id.rvHistory)
    RecyclerView rvHistory;
    @BindView(R.id.fl)
    FlowLayout flowLayout;
    @BindView(R.id.rlSearchHistory)
    RelativeLayout rlSearchHistory;
    @BindView(R.id.rlHotSearchAndHistory)
    ScrollView rlHotSearchAndHistory;
    @BindView(R.id.rlHistoryHead)
    RelativeLayout rlHistoryHead;
    @BindView(R.id.rlHotHead)
    RelativeLayout rlHotHead;
    @BindView(R.id.rlHotSerach)
    RelativeLayout rlHotSerach;
    /**
     * The plain ListView inside the pull-to-refresh wrapper; it receives the adapter and the
     * item-click listener.
     */
    private ListView mListView;
    private NewHomeAdapter newHomeAdapter;
    /**
     * Next page number to request. A new search requests page 1 and leaves 2; a pull-up then
     * requests 2 and leaves 3.
     */
    public int pageNow = 1;
    private boolean isAppend = false;
    /**
     * Keyword used by every fetch, pulls included. If no keyword has been set yet, pulls send
     * null.
     */
    private String searchKeyword;
    /**
     * Last list given to displayData; item clicks look up their entry here.
     */
    private ArrayList<SearchNewsBean.DataBean.DataListBean> list;
    private SearchNewsListAdapter searchNewsListAdapter;
    private SearchHistoryAdapter searchHistoryAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_news);
        ButterKnife.bind(this);
        initView();
        // An incoming keyWord is only set as the hint, so the input field stays empty. Tapping
        // search without typing therefore shows the empty-input toast and does not repeat this
        // keyword.
        String keyWord = getIntent().getStringExtra("keyWord");
        if (keyWord != null) {
            searchKeyword = keyWord;
            mSearchContent.setHint(searchKeyword);
            pageNow = 1;
            getPresenter().getData(mLvSearch, this, pageNow, 20, false, searchKeyword);
            pageNow++;
        }
        // Hot searches are requested whether or not a keyword arrived.
        getPresenter().getHotSearch(4);
    }

    private void initView() {
        mListView = mLvSearch.getRefreshableView();
        // BOTH enables pull-down and pull-up, which reach onPullDownToRefresh and
        // onPullUpToRefresh respectively.
        mLvSearch.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setSelection(0);
        mLvSearch.setOnRefreshListener(this);


        rvHistory.setHasFixedSize(true);
        // The history list is placed inside the rlHotSearchAndHistory ScrollView, so turning off
        // its own vertical scrolling leaves the scrolling to the outer view.
        rvHistory.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // Shows the stored history as soon as the screen opens.
        getSearchHistory();
        initFlowLayout();
    }

    /**
     * 热搜的回显
     */
    private void initFlowLayout() {
        // The three values come from the same dimension resource; hPadding and vPadding are used
        // again below as the padding inside each keyword chip.
        int vPadding = DimensionConvert.getDimens(this, R.dimen.dp6);
        int hPadding = DimensionConvert.getDimens(this, R.dimen.dp6);
        int margin_ = DimensionConvert.getDimens(this, R.dimen.dp6);
        flowLayout.setPaddingAndSpacing(margin_, hPadding, vPadding);
        // Styles each TextView the flow layout creates for a keyword. Clicking a chip copies its
        // text into the input field and searches with it.
        flowLayout.setmTextViewListener(new FlowLayout.TextViewListener() {
            @Override
            public void settextView(TextView textView) {
                textView.setTextSize(12);
                textView.setGravity(Gravity.CENTER);
                textView.setTextColor(Color.parseColor("#282828"));
                textView.setPadding(hPadding, vPadding, hPadding, vPadding);
                textView.setBackgroundResource(R.drawable.shape_comments9);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        mSearchContent.setText(textView.getText());
                        searchKeyword = mSearchContent.getText().toString();
                        searchByKeyword(searchKeyword);
                    }
                });
            }
        });
    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-down starts over at page 1 and replaces the list (isAppend false), leaving pageNow
        // at 2.
        pageNow = 1;
        getPresenter().getData(mLvSearch, this, pageNow, 20, false, searchKeyword);
        pageNow++;
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-up requests the next page with isAppend true, so displayData only refreshes the
        // existing adapter.
        getPresenter().getData(mLvSearch, this, pageNow, 20, true, searchKeyword);
        pageNow++;
    }

    /**
     * Shows a page of results. With isAppend false it builds a new adapter; with isAppend true it
     * only notifies the current one.
     */
    public void displayData(List<SearchNewsBean.DataBean.DataListBean> list, boolean isAppend) {

        // The cast requires an ArrayList. Append mode expects this to be the same list object the
        // adapter already holds, since only that adapter is notified.
        this.list = (ArrayList<SearchNewsBean.DataBean.DataListBean>) list;
        // Results hide the search panel and the hot/history panel. An empty result shows
        // hot/history again and leaves mLlSearch unchanged.
        if (this.list.size() > 0) {
            mLlSearch.setVisibility(View.GONE);
            rlHotSearchAndHistory.setVisibility(View.GONE);
        } else {
            rlHotSearchAndHistory.setVisibility(View.VISIBLE);
        }


        if (isAppend) {
            // In append mode before any fresh load there is no adapter yet, so nothing is shown.
            if (searchNewsListAdapter != null) {
                searchNewsListAdapter.notifyDataSetChanged();
            }
        } else {

            searchNewsListAdapter = new SearchNewsListAdapter(this.list, this, 1);
            mListView.setAdapter(searchNewsListAdapter);
            searchNewsListAdapter.notifyDataSetChanged();
        }
        // The pull-to-refresh list counts its header row as position 0, which is why the handler
        // subtracts one. It reads this.list when the click happens, so it always indexes the
        // newest list.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                //资讯跳转
                String entityId = SearchNewsActivity.this.list.get(position - 1).getId();

                Intent i = new Intent(SearchNewsActivity.this, NewsWebViewActivity.class);
                i.putExtra("entityId", entityId);
                startActivity(i);
            }
        });
    }

    @OnClick({R.id.image_search, R.id.search, R.id.ivClearHistory,R.id.search_content})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_search:
                // The image_search button closes the screen.
                finish();
                break;
            case R.id.search_content:
                // Tapping the input field shows the hot/history panel again after results have
                // hidden it.
                rlHotSearchAndHistory.setVisibility(View.VISIBLE);
                break;
            case R.id.search:
                searchKeyword = mSearchContent.getText().toString();
                searchByKeyword(searchKeyword);
                getSearchHistory();
                break;
            case R.id.ivClearHistory:
                // Clearing history stores an empty string and rebuilds the history list from it.
                new PreferenUtil(SearchNewsActivity.this).setSEARCH_HISTORY("");
                getSearchHistory();
                break;
        }
    }

    /**
     * Shows a one-button dialog for a search with no matches. The button's listener performs no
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
                }).show();

    }

    /**
     * Sends the same hot-search entries to two views: the flow layout gets only the keyword
     * strings, and rvHotSearch gets the full entries. A click in either view searches with that
     * keyword.
     */
    public void displayHistory(final List<HotSearchBean.DataBean> data) {
        ArrayList<String> strings = new ArrayList<>();
        for (HotSearchBean.DataBean bean : data) {
            strings.add(bean.getKeyword());
        }
        flowLayout.setDataToFlowLayout(strings);

        rvHotSearch.setHasFixedSize(true);
        // A new layout manager and adapter are created on every call, replacing whatever this view
        // showed before.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setAlignItems(AlignItems.FLEX_START);
        rvHotSearch.setLayoutManager(flexboxLayoutManager);

        HotSearchListAdapter adapter = new HotSearchListAdapter(R.layout.list_item_hot_search, data);
        rvHotSearch.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mSearchContent.setText(data.get(position).getKeyword());
                searchKeyword = mSearchContent.getText().toString();
                searchByKeyword(searchKeyword);
            }
        });

    }

    /**
     * An empty or null keyword shows a toast and returns before anything is saved or fetched.
     * Otherwise the search always restarts at page 1.
     */
    private void searchByKeyword(String keyword) {
        if (TextUtils.isEmpty(keyword)){
            ToastUtils.showShort(this,"请输入搜索内容");
            return;
        }
        searchKeyword = keyword;
        // Saved before getSearchHistory runs, so the rebuilt history list already contains this
        // keyword.
        StringUtils1.saveNewsSearchHistory(SearchNewsActivity.this, searchKeyword);
        getSearchHistory();
        pageNow = 1;
        getPresenter().getData(mLvSearch, this, pageNow, 20, false, searchKeyword);//更新list数据

        // Leaves pageNow at 2, so the next pull-up requests page 2.
        pageNow++;//pageNow加到2
    }

    /**
     * Parses the stored history string and replaces the adapter on each call. The click listener
     * captures this call's list, so positions match the items shown.
     */
    private void getSearchHistory() {
        final ArrayList<String> history = StringUtils1.getHistory(new PreferenUtil(this).getSEARCH_HISTORY());
        searchHistoryAdapter = new SearchHistoryAdapter(R.layout.item_search_history,history);
        rvHistory.setAdapter(searchHistoryAdapter);
        searchHistoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String s = history.get(position);
                mSearchContent.setText(s);
                searchKeyword = mSearchContent.getText().toString();
                searchByKeyword(searchKeyword);
            }
        });
    }

}
