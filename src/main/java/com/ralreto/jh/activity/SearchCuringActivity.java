/*
 * Search screen for curing items: it passes a keyword and page number to its presenter, shows the
 * returned rows in a pull-to-refresh list, and opens a detail screen when a row is tapped. A
 * keyword can come from the launching intent, the text field, a history row or a hot-search tag;
 * all but the intent path go through searchByKeyWord, which also records the keyword in history.
 * pageNow is shared by every fetch path and, after each request, holds the next page to ask for.
 * The hot-search and history panel is hidden when a non-empty result arrives and shown again when
 * the text field is tapped.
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
import com.ralreto.jh.presenter.SearchCuringPresenter;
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

@RequiresPresenter(SearchCuringPresenter.class)
public class SearchCuringActivity extends BeamBaseActivity<SearchCuringPresenter> implements PullToRefreshBase.OnRefreshListener2<ListView> {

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
    @BindView(R.id.rlHotHead)
    RelativeLayout rlHotHead;
    @BindView(R.id.fl)
    FlowLayout flowLayout;
    @BindView(R.id.rlHotSearchAndHistory)
    ScrollView rlHotSearchAndHistory;

    private SearchHistoryAdapter searchHistoryAdapter;

    private ListView mListView;
    /**
     * Rows of the latest result, replaced on every displayData call; the row click handler reads
     * this field at tap time.
     */
    private ArrayList<SearchNewsBean.DataBean.DataListBean> list;
    /**
     * Next page to request; page size is 20 at every call site. Example: the first search asks for
     * page 1 and leaves 2, a pull-up asks for 2 and leaves 3, a pull-down starts over at 1.
     */
    public int pageNow = 1;
    private NewHomeAdapter newHomeAdapter;
    private SearchNewsListAdapter searchNewsListAdapter;
    /**
     * Keyword of the current search; both refresh callbacks reuse it so paging stays on the same
     * query. It stays null if the screen opens without a keyWord extra and nothing has been
     * searched.
     */
    private String searchKeyword;
    private boolean isAppend = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_curing);
        // Binding has to follow setContentView, since the views it looks up exist only once the
        // layout is set.
        ButterKnife.bind(this);
        initView();
        // A keyWord extra starts a search at once; it is shown as the hint, not the text, and
        // unlike searchByKeyWord it is not saved to history.
        String keyWord = getIntent().getStringExtra("keyWord");
        if (keyWord != null) {
            searchKeyword = keyWord;
            mSearchContent.setHint(searchKeyword);
            pageNow = 1;
            getPresenter().getData(mLvSearch, SearchCuringActivity.this, pageNow, 20, false, searchKeyword);
            pageNow++;
        }

        getPresenter().getHotSearch(7);
    }

    private void initView() {
        mListView = mLvSearch.getRefreshableView();
        // BOTH enables pull-down (reload from page 1) and pull-up (next page), handled by the two
        // OnRefreshListener2 callbacks below.
        mLvSearch.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setSelection(0);
        mLvSearch.setOnRefreshListener(this);
        rvHistory.setHasFixedSize(true);

        rvHistory.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });


        getSearchHistory();

        initFlowLayout();
    }


    private void initFlowLayout() {
        // All three spacing values come from the same dp6 dimension; the padding pair is reused by
        // the tag styling below.
        final int vPadding = DimensionConvert.getDimens(this, R.dimen.dp6);
        final int hPadding = DimensionConvert.getDimens(this, R.dimen.dp6);
        int spacing = DimensionConvert.getDimens(this, R.dimen.dp6);
        flowLayout.setPaddingAndSpacing(spacing, hPadding, vPadding);
        // Each TextView passed to this listener is styled and made clickable: a tap copies its
        // text into the search field and searches for it.
        flowLayout.setmTextViewListener(new FlowLayout.TextViewListener() {
            @Override
            public void settextView(final TextView textView) {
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
                        searchByKeyWord(searchKeyword);
                    }
                });
            }
        });

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        pageNow = 1;
        getPresenter().getData(mLvSearch, SearchCuringActivity.this, pageNow, 20, false, searchKeyword);
        pageNow++;
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        getPresenter().getData(mLvSearch, SearchCuringActivity.this, pageNow, 20, true, searchKeyword);
        pageNow++;
    }

    /**
     * A non-empty list hides the search layout and the hot/history panel; an empty one shows the
     * panel again. A fresh result gets a new adapter on the ListView, while an append only tells
     * the existing adapter, if any, to redraw. The cast needs dataList to be an ArrayList.
     */
    public void displayData(List<SearchNewsBean.DataBean.DataListBean> dataList, boolean isAppend) {
        list = (ArrayList<SearchNewsBean.DataBean.DataListBean>) dataList;
        if (list.size() > 0) {
            mLlSearch.setVisibility(View.GONE);
            rlHotSearchAndHistory.setVisibility(View.GONE);
        } else {
            rlHotSearchAndHistory.setVisibility(View.VISIBLE);
        }

        if (isAppend) {
            if (searchNewsListAdapter != null) {
                searchNewsListAdapter.notifyDataSetChanged();
            }
        } else {
            searchNewsListAdapter = new SearchNewsListAdapter(list, SearchCuringActivity.this, 2);
            mListView.setAdapter(searchNewsListAdapter);
            searchNewsListAdapter.notifyDataSetChanged();

        }
        //设置ListView的Item
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions count the header row the pull-to-refresh list puts above the results,
                // so 1 is subtracted: tapping the first result gives position 1 and reads index 0.
                SearchNewsBean.DataBean.DataListBean dataListBean = list.get(position - 1);
                String imgUrl = dataListBean.getImgUrl();
                String title = dataListBean.getTitle();
                String id1 = dataListBean.getId();
                Intent intent = new Intent(SearchCuringActivity.this, DetailsCuringActivity.class);
                intent.putExtra("maintenanceId", id1);
                intent.putExtra("imgUrl", imgUrl);
                intent.putExtra("name", title);
                SearchCuringActivity.this.startActivity(intent);
            }
        });

    }

    @OnClick({R.id.image_search, R.id.search, R.id.ivClearHistory, R.id.search_content})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_content:
                rlHotSearchAndHistory.setVisibility(View.VISIBLE);
                break;
            case R.id.image_search:
                finish();
                break;
            case R.id.search:
                searchKeyword = mSearchContent.getText().toString();
                searchByKeyWord(searchKeyword);
                break;
            case R.id.ivClearHistory:
                new PreferenUtil(this).setSEARCH_HISTORY("");
                getSearchHistory();
                break;
        }
    }


    private void searchByKeyWord(String searchKeyword) {
        // Empty input shows a prompt and stops before anything is saved or requested.
        if (TextUtils.isEmpty(searchKeyword)) {
            ToastUtils.showShort(SearchCuringActivity.this, "请输入搜索内容");
            return;
        }
        // The keyword is saved and the history list rebuilt before the request, so it shows in
        // history even if the search finds nothing.
        StringUtils1.savecuringGoodsSearchHistory(SearchCuringActivity.this, searchKeyword);
        getSearchHistory();
        // The parameter shadows the field, so this.searchKeyword is needed for later pull
        // refreshes to use this keyword.
        this.searchKeyword = searchKeyword;
        pageNow = 1;
        getPresenter().getData(mLvSearch, SearchCuringActivity.this, pageNow, 20, false, searchKeyword);
        pageNow++;
    }

    private void getSearchHistory() {
        // A new adapter and listener are built on every call; the listener indexes the history
        // list captured here, which matches the rows that adapter shows.
        final ArrayList<String> history = StringUtils1.getHistory(new PreferenUtil(this).getSEARCH_HISTORY());
        searchHistoryAdapter = new SearchHistoryAdapter(R.layout.item_search_history, history);
        rvHistory.setAdapter(searchHistoryAdapter);
        searchHistoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String item = history.get(position);
                mSearchContent.setText(item);
                searchKeyword = mSearchContent.getText().toString();
                searchByKeyWord(searchKeyword);
            }
        });
    }

    /**
     * Shows a one-button dialog saying no data was found; the button's handler does nothing.
     */
    public void displayNoneData() {
        new AlertDialogOne(SearchCuringActivity.this).builder()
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
     * Shows the hot-search keywords in two views: their strings go into the flow layout as tags,
     * and the beans go into rvHotSearch in wrapping rows. The layout manager and adapter are
     * replaced on each call, and a tap in either view searches for that keyword.
     */
    public void displayHistory(final List<HotSearchBean.DataBean> data) {
        ArrayList<String> stringArrayList = new ArrayList<>();

        for (HotSearchBean.DataBean dataBean : data) {
            stringArrayList.add(dataBean.getKeyword());
        }

        flowLayout.setDataToFlowLayout(stringArrayList);

        rvHotSearch.setHasFixedSize(true);
        FlexboxLayoutManager layoutManger = new FlexboxLayoutManager(SearchCuringActivity.this);
        layoutManger.setFlexWrap(FlexWrap.WRAP);
        layoutManger.setFlexDirection(FlexDirection.ROW);
        layoutManger.setAlignItems(AlignItems.FLEX_START);
        rvHotSearch.setLayoutManager(layoutManger);
        HotSearchListAdapter hotSearchListAdapter = new HotSearchListAdapter(R.layout.list_item_hot_search, data);
        rvHotSearch.setAdapter(hotSearchListAdapter);
        hotSearchListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mSearchContent.setText(data.get(position).getKeyword());
                searchKeyword = mSearchContent.getText().toString();
                searchByKeyWord(searchKeyword);
            }
        });
    }
}
