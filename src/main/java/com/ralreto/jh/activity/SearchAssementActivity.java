/*
 * Runs a search screen for assessment items: a keyword from the launching intent, a typed query, a
 * hot-search tag or a history entry all end in searchByKeyword or getDataFirst, which ask the
 * presenter for a page of 20 results. The public display methods take lists and swap the visible
 * panel between results and the hot-search and history area. The fields keyword and pageNow are
 * shared by every request, so pull-down and pull-up always reload or extend the last search.
 * Search history lives in preferences and is re-read into a new adapter after each change.
 */
package com.ralreto.jh.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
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
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralreto.jh.R;
import com.ralreto.jh.adapter.HotSearchListAdapter;
import com.ralreto.jh.adapter.NewAssementListAdapter;
import com.ralreto.jh.adapter.SearchAssementListAdapter;
import com.ralreto.jh.adapter.SearchHistoryAdapter;
import com.ralreto.jh.bean.HotSearchBean;
import com.ralreto.jh.bean.SearchAssementBean;
import com.ralreto.jh.presenter.SearchAssementPresenter;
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

@RequiresPresenter(SearchAssementPresenter.class)
public class SearchAssementActivity extends BeamBaseActivity<SearchAssementPresenter> implements
        PullToRefreshBase.OnRefreshListener2<ListView>{
    private static final String TAG = "SearchAssementActivity";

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

    private ArrayList<SearchAssementBean.DataBean.DataListBean> list;
    private String searchKeyword;
    private NewAssementListAdapter newAssementListAdapter;
    private SearchAssementListAdapter searchAssementListAdapter;
    private ListView mListView;
    /**
     * The append choice is made per call from displayData's parameter, which shadows this field.
     */
    boolean isAppend;
    private SearchHistoryAdapter searchHistoryAdapter;
    private String keyword;
    /**
     * Next page to request; each request sends pageNow and then increments it, so it is always one
     * ahead of the page last asked for.
     */
    int pageNow = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_assement);
        ButterKnife.bind(this);
        initView();
        // A non-null extra is shown only as the hint, not as text, but is still searched at once
        // because getDataFirst reads the keyword field.
        keyword = getIntent().getStringExtra("keyWord");
        if (keyword != null) {
            mSearchContent.setHint(keyword);
            getDataFirst();
        }
        // Hot searches load on every start, whether or not a keyword arrived.
        getPresenter().getHotSearch(3);
    }

    private void initView() {
        mListView = mLvSearch.getRefreshableView();
        mLvSearch.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setSelection(0);
        mLvSearch.setOnRefreshListener(this);
        rvHistory.setHasFixedSize(true);
        // Vertical scrolling is turned off so the history list does not scroll by itself.
        rvHistory.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        getSearchHistory();
        initFlowLayout();
    }

    /**
     * 初始化标签布局
     */
    private void initFlowLayout() {
        //设置控件在流式布局中的间距和行距
        int vPadding = DimensionConvert.getDimens(this, R.dimen.dp6);
        int hPadding = DimensionConvert.getDimens(this, R.dimen.dp6);
        int dz = DimensionConvert.getDimens(this, R.dimen.dp6);
        flowLayout.setPaddingAndSpacing(dz, hPadding, vPadding);
        //设置流式布局中控件的属性
        flowLayout.setmTextViewListener(new FlowLayout.TextViewListener() {
            // Runs for each tag view the flow layout creates, giving it style and a click that
            // starts a search.
            @Override
            public void settextView(final TextView textView) {
                textView.setTextSize(12);
                textView.setGravity(Gravity.CENTER);
                textView.setTextColor(Color.parseColor("#282828"));
                textView.setPadding(hPadding,vPadding,hPadding,vPadding);
                textView.setBackgroundResource(R.drawable.shape_comments9);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tag text is copied into the search box and read back, so the box and
                        // the search show the same keyword.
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
        getDataFirst();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Requests the page in pageNow with append set to true; e.g. after a first load pageNow is
        // 2, so page 2 is asked for and pageNow becomes 3.
        getPresenter().getData(mLvSearch, this, pageNow, 20, true, keyword);
        pageNow++;
    }

    private void getDataFirst() {
        // Reset to page 1 with append false, which makes displayData build a new adapter; pageNow
        // is then 2 for the next pull-up.
        pageNow = 1;
        getPresenter().getData(mLvSearch, this, pageNow, 20, false, keyword);
        pageNow++;
    }

    public void displayData(final List<SearchAssementBean.DataBean.DataListBean> list, boolean isAppend) {
        // The list must be an ArrayList, or this cast throws ClassCastException.
        this.list = (ArrayList<SearchAssementBean.DataBean.DataListBean>) list;
        if (this.list.size() > 0) {
            mLlSearch.setVisibility(View.GONE);
            rlHotSearchAndHistory.setVisibility(View.GONE);
        } else {
            rlHotSearchAndHistory.setVisibility(View.VISIBLE);
        }
        if (isAppend){
            // No adapter is created on append; the rows shown change only if the list this adapter
            // was built with now holds them.
            if (searchAssementListAdapter!=null){
                searchAssementListAdapter.notifyDataSetChanged();
            }
        }else {
            searchAssementListAdapter = new SearchAssementListAdapter(this.list, SearchAssementActivity.this);
            mListView.setAdapter(searchAssementListAdapter);
            searchAssementListAdapter.notifyDataSetChanged();
        }

        // The listener is replaced on every call and reads the list passed in this call.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The pull-to-refresh list counts its header view as row 0, so position 1 maps to
                // index 0.
                String identifyId = list.get(position - 1).getId();
                Intent i = new Intent(SearchAssementActivity.this, DetailsAssementForWebActivity.class);
                i.putExtra("identifyId", identifyId);
                SearchAssementActivity.this.startActivity(i);
            }
        });
    }

    @OnClick({R.id.image_search, R.id.search, R.id.ivClearHistory,R.id.search_content})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_search:
                finish();
                break;
            case R.id.search:

                // Empty text is rejected inside searchByKeyword with a toast.
                searchByKeyword(mSearchContent.getText().toString());
                break;
            case R.id.ivClearHistory:
                PreferenUtil preferenUtil = new PreferenUtil(this);
                // Writing an empty string clears the stored history, and the reload then shows an
                // empty list.
                preferenUtil.setSEARCH_HISTORY("");
                getSearchHistory();
                break;
            case R.id.search_content:
                // Tapping the search box shows the hot-search and history panel again after
                // results hid it.
                rlHotSearchAndHistory.setVisibility(View.VISIBLE);
        }
    }

    public void displayNoneData() {
        new AlertDialogOne(SearchAssementActivity.this).builder()
                .setTitle("提示")
                .setMsg("没有相关数据")
                .setNegativeButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).show();
    }

    /**
     * Despite its name, fills the hot-search views: the keywords become flow-layout tags, and the
     * full beans feed a five-column grid.
     */
    public void displayHistory(final List<HotSearchBean.DataBean> data) {
        ArrayList<String> hotSearchList = new ArrayList<>();
        for (HotSearchBean.DataBean dataBean : data) {
            hotSearchList.add(dataBean.getKeyword());
        }
        flowLayout.setDataToFlowLayout(hotSearchList);

        rvHotSearch.setHasFixedSize(true);
        rvHotSearch.setLayoutManager(new GridLayoutManager(this, 5));
        HotSearchListAdapter hotSearchListAdapter = new HotSearchListAdapter(R.layout.list_item_hot_search, data);
        rvHotSearch.setAdapter(hotSearchListAdapter);
        hotSearchListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Uses the data list captured here, so the position must match that list's order.
                mSearchContent.setText(data.get(position).getKeyword());
                String keyword = mSearchContent.getText().toString();
                searchByKeyword(keyword);
            }
        });
    }

    /**
     * 搜索框搜索信息
     * @param keyword
     */
    private void searchByKeyword(String keyword) {
        // Null or empty keywords stop here, leaving keyword, history and pageNow unchanged.
        if (TextUtils.isEmpty(keyword)) {
            ToastUtils.showShort(this, "请输入搜索内容");
            return;
        }
        // Storing the keyword lets later pull-down and pull-up requests repeat this search.
        this.keyword = keyword;
        // The keyword is saved before the history is re-read, so it appears in the list right
        // away.
        StringUtils1.saveassementGoodsSearchHistory(this, keyword);
        getSearchHistory();
        pageNow = 1;
        getPresenter().getData(mLvSearch, this, pageNow, 20, false, keyword);
        pageNow++;
    }

    private void getSearchHistory() {//拿到搜索历史记录
        PreferenUtil preferenUtil = new PreferenUtil(this);
        final ArrayList<String> history = StringUtils1.getHistory(preferenUtil.getSEARCH_HISTORY());
        // A new adapter is built on each call from the stored history string.
        searchHistoryAdapter = new SearchHistoryAdapter(R.layout.item_search_history, history);
        rvHistory.setAdapter(searchHistoryAdapter);
        searchHistoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //获取适配器的对应位置的标签内容
                String content = history.get(position);
                mSearchContent.setText(content);
                String key = mSearchContent.getText().toString();
                searchByKeyword(key);
            }
        });
    }
}
