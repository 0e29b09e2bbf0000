/*
 * Shows a paged, pull-to-refresh list of the user's appraisal records, split across three category
 * tabs. Each tab maps to a method code (first 1, second 2, third 0), and that code goes to the
 * presenter with the page number; the presenter answers through displayData or displayNoData.
 * pageNow always holds the next page to ask for: a reload requests page 1 and leaves it at 2, and
 * each pull-up requests pageNow and then increments it. Tapping a row opens the web detail screen
 * with that row's identifyId.
 */
package com.ralreto.jh.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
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
import com.ralreto.jh.adapter.MyAssementListAdapter;
import com.ralreto.jh.bean.MyAssementListBean;
import com.ralreto.jh.presenter.MyAssementListPresenter;
import com.jude.beam.bijection.RequiresPresenter;
import com.jude.beam.expansion.BeamBaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Beam creates a MyAssementListPresenter for this activity, and getPresenter() returns it.
 */
@RequiresPresenter(MyAssementListPresenter.class)
public class MyAssementListActivity extends BeamBaseActivity<MyAssementListPresenter> implements PullToRefreshBase.OnRefreshListener2<ListView>{
    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.head_finish)
    TextView headFinish;
    @BindView(R.id.sold)
    ImageView sold;
    @BindView(R.id.image_return_left)
    ImageView imageReturnLeft;
    @BindView(R.id.first_value)
    TextView firstValue;
    @BindView(R.id.first_category)
    RelativeLayout firstCategory;
    @BindView(R.id.cursor_order)
    ImageView cursorOrder;
    @BindView(R.id.second_category)
    RelativeLayout secondCategory;
    @BindView(R.id.third_category)
    RelativeLayout thirdCategory;
    @BindView(R.id.lv_main)
    PullToRefreshListView lvMain;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    /**
     * The three tab layouts in tab order, so the index passed to setTabs (0, 1, 2) picks first,
     * second or third.
     */
    private ArrayList<RelativeLayout> rls;
    /**
     * Next page to request. It is advanced right after each request is sent, not when the reply
     * arrives.
     */
    public int pageNow;
    /**
     * True for pull-up loads, which tells the presenter and displayData to add rows instead of
     * replacing them.
     */
    private boolean isAppend;
    /**
     * The plain ListView inside lvMain, taken in iniView.
     */
    private ListView mListView;
    /**
     * Category code sent with every request. It starts at 1 to match tab 0, which onCreate
     * highlights.
     */
    private int method=1;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_assement_list);
        // Binding must come before iniView, because iniView reads the bound views.
        ButterKnife.bind(this);
        iniView();
        getTabAndData();
        setTabs(0);
    }

    /**
     * Restarts the current category from page 1 in replace mode. For example, after this runs
     * pageNow is 2, so the next pull-up asks for page 2.
     */
    private void getTabAndData(){
        pageNow=1;
        isAppend=false;
        getPresenter().getData(pageNow,isAppend,lvMain, method);
        pageNow++;
    }

    private void iniView(){
        mListView = lvMain.getRefreshableView();
        mListView.setSelection(0);
        lvMain.setOnRefreshListener(this);
        // BOTH enables pull-down and pull-up, which call back onPullDownToRefresh and
        // onPullUpToRefresh here.
        lvMain.setMode(PullToRefreshBase.Mode.BOTH);

        rls = new ArrayList<>();

        rls.add(firstCategory);
        rls.add(secondCategory);
        rls.add(thirdCategory);

        tvHeadTitle.setText("我的鉴定");
        imageReturnLeft.setImageResource(R.drawable.news_back);
    }


    /**
     * A tab click highlights the tab and sets method before reloading, so the request carries the
     * new category code. The back arrow just closes the screen.
     */
    @OnClick({R.id.first_category, R.id.second_category, R.id.third_category, R.id.image_return_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.first_category:
                setTabs(0);
                method=1;
                getTabAndData();

                break;
            case R.id.second_category:
                setTabs(1);
                method=2;
                getTabAndData();
                break;
            case R.id.third_category:
                setTabs(2);
                method=0;
                getTabAndData();
                break;
            case R.id.image_return_left:
                finish();
                break;
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        getTabAndData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Fetches the next page in append mode. For example, right after a reload this requests
        // page 2 and leaves pageNow at 3.
        isAppend=true;
        getPresenter().getData(pageNow,isAppend,lvMain, method);
        pageNow++;
    }

    /**
     * Each tab layout must have a TextView as child 0 and an indicator as child 1. The chosen tab
     * gets black text and a visible indicator. The others get gray text and an INVISIBLE
     * indicator, which keeps its layout space.
     */
    private void setTabs(int location) {
        for(int i = 0; i < rls.size(); i++) {
            RelativeLayout rl = rls.get(i);
            TextView textView = (TextView) rl.getChildAt(0);
            if(i == location) {
                textView.setTextColor(getResources().getColor(R.color.text_black));
                rl.getChildAt(1).setVisibility(View.VISIBLE);
            } else {
                textView.setTextColor(getResources().getColor(R.color.text_gray));
                rl.getChildAt(1).setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * The list last passed in by the presenter; item clicks read their row from it.
     */
    private List<MyAssementListBean.DataBean.DataListBean> dataList=new ArrayList<>();
    private MyAssementListAdapter myRecyclingListAdapter;

    /**
     * Keeps the given list and hides the empty-state view when it has rows; an empty list leaves
     * that view as it was. Replace mode builds a fresh adapter on the list, while append mode only
     * tells the existing adapter to redraw. The click listener is set again on every call.
     */
    public void displayData(ArrayList<MyAssementListBean.DataBean.DataListBean> dataList, boolean isAppend) {
        this.dataList=dataList;
        if (this.dataList.size()>0){
            llSearch.setVisibility(View.GONE);
        }
        if (this.dataList.size()>0)
            llSearch.setVisibility(View.GONE);
        if (isAppend) {
            if (myRecyclingListAdapter != null) {
              myRecyclingListAdapter.notifyDataSetChanged();
            }
        } else {
            myRecyclingListAdapter= new MyAssementListAdapter(dataList,this);
            mListView.setAdapter(myRecyclingListAdapter);
            myRecyclingListAdapter.notifyDataSetChanged();
        }
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The data index is the list position minus one, so the first data row is expected
                // at position 1.
                MyAssementListBean.DataBean.DataListBean workBean= MyAssementListActivity.this.dataList.get(position-1);
                Intent intent= new Intent(MyAssementListActivity.this,DetailsAssementForWebActivity.class);
                intent.putExtra("identifyId",workBean.getIdentifyId());
                startActivity(intent);
            }
        });
    }

    /**
     * Called when there is nothing to show; it reveals the empty-state view that displayData
     * hides.
     */
    public void displayNoData() {
        llSearch.setVisibility(View.VISIBLE);
    }

}
