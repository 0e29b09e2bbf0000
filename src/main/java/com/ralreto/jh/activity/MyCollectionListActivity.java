/*
 * Shows the collection list in a pull-to-refresh list, fetching pages through
 * MyCollectionListPresenter and getting the rows back through displayData. pageNow always holds
 * the next page to ask for: the first load and a pull-down request page 1 and replace the adapter,
 * while a pull-up requests pageNow with isAppend set so the rows are appended. Tapping tvMore
 * flips the edit flag, shows or hides the button bar and posts the new state on the default
 * EventBus.
 */
package com.ralreto.jh.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralreto.jh.R;
import com.ralreto.jh.adapter.NewGoods2Adapter;
import com.ralreto.jh.bean.MyCollectionListBean;
import com.ralreto.jh.eventtype.MyCollectionEditEvent;
import com.ralreto.jh.presenter.MyCollectionListPresenter;
import com.jude.beam.bijection.RequiresPresenter;
import com.jude.beam.expansion.BeamBaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@RequiresPresenter(MyCollectionListPresenter.class)
public class MyCollectionListActivity extends BeamBaseActivity<MyCollectionListPresenter> implements PullToRefreshBase.OnRefreshListener2<ListView> {
    @BindView(R.id.image_return_left)
    ImageView imageReturnLeft;
    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.tvMore)
    TextView tvMore;
    @BindView(R.id.tvClear)
    TextView tvClear;
    @BindView(R.id.tvCancelCollect)
    TextView tvCancelCollect;
    @BindView(R.id.rlButtons)
    RelativeLayout rlButtons;
    /**
     * The list inside lvGoods; the adapter is set on this view, not on the pull-to-refresh
     * wrapper.
     */
    private ListView mListView;
    /**
     * Null until the first non-append displayData call; appended data that arrives before then is
     * ignored.
     */
    private NewGoods2Adapter newGoods2Adapter;
    @BindView(R.id.lv_goods)
    public PullToRefreshListView lvGoods;
    private int pageNow;
    private boolean isAppend;
    private boolean edit=false;//是否处于编辑状态

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collection_list);
        // Must run after setContentView so the @BindView fields and the onViewClicked click
        // handler can find their views.
        ButterKnife.bind(this);
        initView();
        isAppend = false;
        // The first load asks for page 1 and leaves pageNow at 2, so the first pull-up asks for
        // page 2.
        pageNow = 1;
        getPresenter().getData(isAppend,pageNow);
        pageNow++;
    }

    private void initView() {
        imageReturnLeft.setImageResource(R.drawable.news_back);
        tvHeadTitle.setText("我的收藏");
        // BOTH enables pulling down and pulling up, so either onPullDownToRefresh or
        // onPullUpToRefresh below is called.
        lvGoods.setMode(PullToRefreshBase.Mode.BOTH);
        mListView = lvGoods.getRefreshableView();
        mListView.setSelection(0);
        lvGoods.setOnRefreshListener(this);
        tvMore.setVisibility(View.VISIBLE);
        tvMore.setText("编辑");
    }

    @OnClick({R.id.image_return_left, R.id.ll_search, R.id.tvMore, R.id.tvClear, R.id.tvCancelCollect})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_return_left:
                finish();
                break;
            case R.id.ll_search:
                break;
            case R.id.tvMore://编辑/完成
                // Each tap flips between edit and done; the posted event carries the new value, so
                // subscribers see true after the first tap and false after the second.
                edit=!edit;
                if (edit){
                    tvMore.setText("完成");
                    rlButtons.setVisibility(View.VISIBLE);
                }else {
                    tvMore.setText("编辑");
                    rlButtons.setVisibility(View.GONE);
                }
                EventBus.getDefault().post(new MyCollectionEditEvent(edit));
                break;

            case R.id.tvClear:
                break;
            case R.id.tvCancelCollect:
                break;
        }
    }

    public void displayData(ArrayList<List<MyCollectionListBean.DataBean.DataListBean>> data, boolean isAppend){

        // isAppend here is the caller's value, not the field of the same name.
        if (isAppend) {
            if (newGoods2Adapter != null) {
                newGoods2Adapter.append(data);
            }
        } else {
            // A fresh load builds a new adapter each time, so rows from earlier pages are dropped
            // rather than merged.
            newGoods2Adapter = new NewGoods2Adapter(data, this,"0");
            mListView.setAdapter(newGoods2Adapter);
            newGoods2Adapter.updatelist(data);
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Resets to page 1; after the request pageNow is 2 again, as in onCreate.
        pageNow = 1;
        isAppend = false;
        getPresenter().getData(isAppend,pageNow);
        pageNow++;
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Uses the current pageNow: after the first load it asks for page 2 and leaves 3 for the
        // next pull-up.
        isAppend = true;
        getPresenter().getData(isAppend,pageNow);
        pageNow++;
    }
}
