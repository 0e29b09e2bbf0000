/*
 * Search screen that shows hot keywords and saved history until a query runs, then shows category
 * results in a list. onCreate binds the views, builds the history list and the keyword flow
 * layout, and asks the presenter for hot keywords, which displayHistory later lays out. Searches
 * start from the search button, a flow-layout tag, a history row or a hot-keyword row. Each of
 * these writes the keyword into mSearchContent, copies it back into searchKeyword and calls
 * searchByKeyword. That method saves the keyword, rebuilds the history list and asks the presenter
 * for page 1 with 20 items. displayData and displayNoneData are the public entry points that show
 * results or an empty notice.
 */
package com.ralreto.jh.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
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
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralreto.jh.R;
import com.ralreto.jh.adapter.HotSearchListAdapter;
import com.ralreto.jh.adapter.NewHomeAdapter;
import com.ralreto.jh.adapter.SearchAllListAdapter;
import com.ralreto.jh.adapter.SearchHistoryAdapter;
import com.ralreto.jh.adapter.SearchNewsListAdapter;
import com.ralreto.jh.bean.HotSearchBean;
import com.ralreto.jh.bean.SearchAllCategoryBean;
import com.ralreto.jh.presenter.SearchAllPresenter;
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

@RequiresPresenter(SearchAllPresenter.class)
public class SearchAllActivity extends BeamBaseActivity<SearchAllPresenter> {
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
    /**
     * List that shows the category results handed to displayData.
     */
    @BindView(R.id.lv_search_all)
    ListView mListView;
    /**
     * Page number passed to the presenter. searchByKeyword sets it to 1 before each request and
     * leaves it at 2 afterwards.
     */
    private int pageNow = 1;
    private boolean isAppend = false;
    private NewHomeAdapter newHomeAdapter;
    /**
     * Latest result list. The append branch of displayData only refreshes the existing adapter,
     * which keeps the list it was built with.
     */
    private ArrayList<SearchAllCategoryBean> list;
    @BindView(R.id.rvHistory)
    RecyclerView rvHistory;
    @BindView(R.id.rlSearchHistory)
    RelativeLayout rlSearchHistory;
    @BindView(R.id.ivClearHistory)
    ImageView ivClearHistory;
    @BindView(R.id.rlHistoryHead)
    RelativeLayout rlHistoryHead;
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
    @BindView(R.id.fl)
    FlowLayout flowLayout;
    @BindView(R.id.rlHotSearchAndHistory)
    ScrollView rlHotSearchAndHistory;

    private SearchAllListAdapter searchAllListAdapter;
    private SearchHistoryAdapter searchHistoryAdapter;
    private SearchNewsListAdapter searchNewsListAdapter;
    /**
     * Keyword shared by all search paths. Each path sets it from mSearchContent's text just before
     * searchByKeyword reads it.
     */
    private String searchKeyword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_all);
        // Binding has to come before initView, because initView uses the bound views.
        ButterKnife.bind(this);
        initView();
        // Hot keywords are laid out later, when displayHistory is called.
        getPresenter().getHotSearch(0);
    }


    private void initView() {
        mListView.setSelection(0);
        mListView.setDivider(null);

        rvHistory.setHasFixedSize(true);
        // The layout manager refuses vertical scrolling, so the history list never scrolls by
        // itself.
        rvHistory.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // Loads saved history so it is visible before any search is made.
        getSearchHistory();
        initFlowLayout();
    }

    private void initFlowLayout() {


        // All three spacings come from the same dp6 dimension, converted to pixels.
        final int vPadding= DimensionConvert.getDimens(SearchAllActivity.this, R.dimen.dp6);
        final int hPadding= DimensionConvert.getDimens(SearchAllActivity.this, R.dimen.dp6);
        final int margin=DimensionConvert.getDimens(SearchAllActivity.this, R.dimen.dp6);

        flowLayout.setPaddingAndSpacing(margin,hPadding,vPadding);
        // Each TextView the flow layout creates for a keyword is styled here, and tapping it
        // starts a search for its text.
        flowLayout.setmTextViewListener(new FlowLayout.TextViewListener() {
            @Override
            public void settextView(final TextView textView) {

                textView.setTextSize(12);
                textView.setGravity(Gravity.CENTER);
                textView.setTextColor(Color.parseColor("#282828"));
                // The padding reuses the same pixel values as the layout spacing, so chip insets
                // match the gaps between chips.
                textView.setPadding(hPadding, vPadding, hPadding, vPadding);
                textView.setBackgroundResource(R.drawable.shape_comments9);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tapped text goes into the EditText first, so the box shows it and
                        // searchKeyword is read back from the box.
                        mSearchContent.setText(textView.getText());
                        searchKeyword = mSearchContent.getText().toString();
                        searchByKeyword();

                    }
                });

            }
        });
    }


    /**
     * When isAppend is false, a new adapter is built on list and set on mListView. When it is
     * true, only the existing adapter is refreshed. An empty list brings back the hot/history
     * panel.
     */
    public void displayData(ArrayList<SearchAllCategoryBean> list, boolean isAppend) {
        this.list = list;
        // A non-empty result hides the hot-search and history panel.
        if (list.size()>0) {
            mLlSearch.setVisibility(View.VISIBLE);
            rlHotSearchAndHistory.setVisibility(View.GONE);
        }else{


            rlHotSearchAndHistory.setVisibility(View.VISIBLE);
        }

        // With results, mLlSearch ends up GONE right after the VISIBLE set above. With an empty
        // list its visibility is left unchanged.
        if (this.list.size() > 0)
            mLlSearch.setVisibility(View.GONE);

        if (isAppend) {
            // If an append arrives before any adapter exists, nothing is refreshed.
            if (searchAllListAdapter != null)
                searchAllListAdapter.notifyDataSetChanged();
        } else {
            searchAllListAdapter = new SearchAllListAdapter(this.list, SearchAllActivity.this);
            mListView.setAdapter(searchAllListAdapter);
        }
    }

    /**
     * Clicks on all four ids arrive here and are told apart by view id.
     */
    @OnClick({R.id.image_search, R.id.search, R.id.ivClearHistory, R.id.search_content})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_search:
                // The back icon closes the screen.
                finish();
                break;
            case R.id.search:
                searchKeyword = mSearchContent.getText().toString();

               searchByKeyword();
                // Reloads the history list after the search.
                getSearchHistory();

                break;
            case R.id.ivClearHistory:
                PreferenUtil preferenUtil = new PreferenUtil(SearchAllActivity.this);
                // Overwrites the stored history, then rebuilds the list from the stored value.
                preferenUtil.setSEARCH_HISTORY("");
                getSearchHistory();
                break;
            case R.id.search_content:

                // Tapping the input field shows the hot/history panel again.
                rlHotSearchAndHistory.setVisibility(View.VISIBLE);
                break;


        }
    }

    /**
     * A null or empty keyword shows a toast and stops, so nothing is saved or requested. Otherwise
     * the keyword is stored, the history list is rebuilt and page 1 is requested.
     */
    private void searchByKeyword() {
        final String searchKeyword = this.searchKeyword;

        if (TextUtils.isEmpty(searchKeyword)) {

            ToastUtils.showShort(SearchAllActivity.this, "请输入搜索内容");
            return;
        }

        // Saved before the history is rebuilt, so the new keyword shows up in the list right away.
        StringUtils1.saveHomeSearchHistory(SearchAllActivity.this, searchKeyword);

        getSearchHistory();


        // Each new search restarts at page 1. Example: a request for page 1 leaves pageNow at 2.
        pageNow = 1;

        // Requests 20 items for the current keyword. The pull-to-refresh list and this activity
        // are passed for the presenter to use.
        getPresenter().getData(mLvSearch, this, pageNow, 20, false,
                SearchAllActivity.this.searchKeyword);
        pageNow++;
    }

    /**
     * Reads the stored history, parses it into keywords and sets a new adapter on each call. The
     * click listener keeps this same list, so position maps to the keyword shown in that row.
     */
    private void getSearchHistory() {
        PreferenUtil preferenUtil = new PreferenUtil(SearchAllActivity.this);
        final ArrayList<String> history = StringUtils1.getHistory(preferenUtil.getSEARCH_HISTORY());
        searchHistoryAdapter = new SearchHistoryAdapter(R.layout.item_search_history, history);
        rvHistory.setAdapter(searchHistoryAdapter);
        searchHistoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String keyword = history.get(position);
                mSearchContent.setText(keyword);

                searchKeyword = mSearchContent.getText().toString();

                searchByKeyword();
            }
        });
    }

    /**
     * Shows a dialog with one button. Its click listener does nothing more.
     */
    public void displayNoneData() {
        new AlertDialogOne(this).builder().setTitle("提示").setMsg("没有相关数据").setNegativeButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }).show();
    }

    /**
     * Shows the same hot keywords in two places: their strings go into the flow layout, and the
     * beans go into rvHotSearch as a wrapping flexbox grid. A null list would fail in the loop.
     */
    public void displayHistory(final List<HotSearchBean.DataBean> data) {
        ArrayList<String> history = new ArrayList<>();

        for (HotSearchBean.DataBean datum : data) {

            history.add(datum.getKeyword());
        }

        flowLayout.setDataToFlowLayout(history);

        rvHotSearch.setHasFixedSize(true);

        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(SearchAllActivity.this);
        // Items flow left to right, wrap onto a new row when the current one is full, and align at
        // the start of each row.
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setAlignItems(AlignItems.FLEX_START);
        rvHotSearch.setLayoutManager(layoutManager);

        final HotSearchListAdapter adapter = new HotSearchListAdapter(R.layout.list_item_hot_search, data);
        rvHotSearch.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                // The listener keeps data, so position indexes the bean that was clicked.
                mSearchContent.setText(data.get(position).getKeyword());
                searchKeyword = mSearchContent.getText().toString();

                searchByKeyword();
            }
        });
    }
}
