/*
 * Shows the user's browsing history in a pull-to-refresh list backed by BrowseHistoryPresenter.
 * Pulling down calls initData, which asks the presenter for page 1 as a fresh load; pulling up
 * asks for the current pageNow as an append. Each request is followed at once by an increment of
 * pageNow. displayData takes a loaded page and either builds a new adapter over the new list or
 * appends to the current one. Tapping a row opens DetailsGoodsNewWebActivity for that row's goods
 * id.
 */
package com.ralreto.jh.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralreto.jh.R;
import com.ralreto.jh.adapter.BrowseHistoryListAdapter;
import com.ralreto.jh.bean.BrowseHistoryBean;
import com.ralreto.jh.presenter.BrowseHistoryPresenter;
import com.jude.beam.bijection.RequiresPresenter;
import com.jude.beam.expansion.BeamBaseActivity;

import java.util.ArrayList;
import java.util.List;

@RequiresPresenter(BrowseHistoryPresenter.class)
public class BrowseHistoryActivity extends BeamBaseActivity<BrowseHistoryPresenter> implements PullToRefreshBase.OnRefreshListener2<ListView> {

    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.sold)
    ImageView sold;
    @BindView(R.id.image_return_left)
    ImageView imageReturnLeft;
    @BindView(R.id.lv_main)
    public PullToRefreshListView lvMain;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    private BrowseHistoryListAdapter browseHistoryListAdapter;
    private ListView mListView;
    /**
     * Next page to request; it is 2 right after initData. It is never decremented here, so each
     * pull-up asks for the page after the last one requested, whatever that request's outcome.
     */
    private int pageNow;
    /**
     * Passed to the presenter with each request; it is true only after a pull-up.
     */
    private boolean isAppend;
    private List<BrowseHistoryBean.DataBean.DataListBean> dataList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browse_history);
        // ButterKnife.bind must run before iniView, which uses the bound views.
        ButterKnife.bind(this);
        iniView();
        initData();
    }

    private void initData() {
        pageNow = 1;
        isAppend = false;
        getPresenter().getData(pageNow, isAppend, lvMain);
        pageNow++;
    }

    private void iniView() {
        mListView = lvMain.getRefreshableView();
        mListView.setSelection(0);
        lvMain.setOnRefreshListener(this);
        // BOTH enables pull-down and pull-up, which reach onPullDownToRefresh and
        // onPullUpToRefresh.
        lvMain.setMode(PullToRefreshBase.Mode.BOTH);
        tvHeadTitle.setText("浏览记录");
        imageReturnLeft.setImageResource(R.drawable.news_back);
        sold.setVisibility(View.VISIBLE);
        sold.setImageResource(R.drawable.delete_icon);

    }


    @OnClick({R.id.image_return_left, R.id.sold})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_return_left:
                finish();
                break;
            case R.id.sold:
                // The presenter deletes all records; this activity does not reload the list itself
                // afterwards.
                getPresenter().deleteAllGoodsBrowseRecord();
                break;
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

        initData();

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

        isAppend = true;
        getPresenter().getData(pageNow, isAppend, lvMain);
        pageNow++;
    }

    public void displayData(BrowseHistoryBean.DataBean data, boolean isAppend) {
        // dataList holds the shown rows, and item clicks index into it.
        List<BrowseHistoryBean.DataBean.DataListBean> page = data.getDataList();
        // An append that arrives before any fresh load finds no adapter, so its page is dropped.
        if (isAppend) {
            if (browseHistoryListAdapter != null) {
                if (page != null) {
                    dataList.addAll(page);
                }
                // notifyDataSetChanged runs even when the page was null and nothing was added.
                browseHistoryListAdapter.notifyDataSetChanged();
            }
        } else {
            // A null list on a fresh load shows an empty list instead of keeping the old rows.
            // getDataList() must return an ArrayList for this cast to succeed.
            dataList = page != null ? page : new ArrayList<>();
            browseHistoryListAdapter = new BrowseHistoryListAdapter((ArrayList<BrowseHistoryBean.DataBean.DataListBean>) dataList, BrowseHistoryActivity.this);
            mListView.setAdapter(browseHistoryListAdapter);
            browseHistoryListAdapter.notifyDataSetChanged();
        }

        // The list has a pull-to-refresh header, so positions are shifted by one
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dataList field is read at click time, so a click sees the list from the
                // latest displayData call; each call also replaces this listener.
                BrowseHistoryBean.DataBean.DataListBean listBean = dataList.get(position - 1);

                Intent intent = new Intent(BrowseHistoryActivity.this, DetailsGoodsNewWebActivity.class);
                intent.putExtra("goodsId", listBean.getGoodsId());
                startActivity(intent);

            }
        });
    }
}
