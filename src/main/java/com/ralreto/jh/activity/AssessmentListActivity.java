/*
 * Shows assessment items in a pull-to-refresh list with two category tabs and leaves the loading
 * to AssessmentListPresenter. Choosing a tab highlights it, sets categoryId to the tab index plus
 * one and asks the presenter for page 1. Pull-down reloads page 1 and pull-up asks for the next
 * page, with pageNow tracking the page to request next. The presenter calls back displayData,
 * which builds the adapter on a fresh load and only notifies it on an append.
 */
package com.ralreto.jh.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralreto.jh.R;
import com.ralreto.jh.adapter.NewAssessmentAdapter;
import com.ralreto.jh.bean.AssessmentBean;
import com.ralreto.jh.presenter.AssessmentListPresenter;
import com.jude.beam.bijection.RequiresPresenter;
import com.jude.beam.expansion.BeamBaseActivity;

import java.util.ArrayList;
import java.util.List;

@RequiresPresenter(AssessmentListPresenter.class)
public class AssessmentListActivity extends BeamBaseActivity<AssessmentListPresenter>
    implements PullToRefreshBase.OnRefreshListener2<ListView> {
  @BindView(R.id.title_good)
  TextView titleGood;
  @BindView(R.id.search_goods)
  ImageView searchGoods;
  @BindView(R.id.release_record_goods)
  ImageView releaseRecordGoods;
  @BindView(R.id.release_goods)
  ImageView releaseGoods;
  @BindView(R.id.return_goods)
  ImageView returnGoods;
  @BindView(R.id.first_value)
  TextView firstValue;
  @BindView(R.id.first_category)
  RelativeLayout firstCategory;
  @BindView(R.id.cursor_order)
  ImageView cursorOrder;
  @BindView(R.id.second_category)
  RelativeLayout secondCategory;
  @BindView(R.id.lv_goods)
  PullToRefreshListView lvGoods;
  private ArrayList<RelativeLayout> rls;
  /**
   * Next page to request. Each call passes the current value and then increments it.
   */
  public int pageNow = 1;
  /**
   * 1 for the first tab, 2 for the second.
   */
  private int categoryId = 1;
  private NewAssessmentAdapter mAdapter;
  private ListView mListView;
  ArrayList<AssessmentBean.DataBean.DataListBean> list;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_assessment_list);
    ButterKnife.bind(this);
    initHeader();
    initView();
    // rls is filled in tab order so setTabs indexes match tab positions. It must be filled before
    // setTabs(0) runs, because that call also starts the first load.
    rls = new ArrayList<>();
    rls.add(firstCategory);
    rls.add(secondCategory);
    setTabs(0);
  }

  private void initView() {
    lvGoods.setMode(PullToRefreshBase.Mode.BOTH);// 模式
    // 上拉加载，下拉刷新监听
    lvGoods.setOnRefreshListener(this);
    mListView = lvGoods.getRefreshableView();
    mListView.setSelection(0);
  }

  private void initHeader() {
    titleGood.setText("评估鉴定");
  }

  /**
   * 设置选中状态
   *
   * @param idx 当前项目位置
   */
  private void setTabs(int idx) {
    for (int i = 0; i < rls.size(); i++) {
      RelativeLayout view = rls.get(i);
      // Each tab layout must hold a TextView at child 0 and an indicator at child 1. The indicator
      // is hidden with INVISIBLE so the layout keeps its size.
      TextView tv = (TextView) view.getChildAt(0);
      if (i == idx) {
        tv.setTextColor(getResources().getColor(R.color.main_color));
        view.getChildAt(1).setVisibility(View.VISIBLE);
      } else {
        tv.setTextColor(getResources().getColor(R.color.text_gray));
        view.getChildAt(1).setVisibility(View.INVISIBLE);
      }
    }
    categoryId = idx + 1;
    pageNow = 1;
    // Post-increment sends page 1 and leaves pageNow at 2 for the next pull-up.
    getPresenter().getData(categoryId, false, pageNow++, lvGoods);
  }

  @OnClick({
      R.id.first_category, R.id.release_goods, R.id.return_goods, R.id.release_record_goods,
      R.id.second_category, R.id.search_goods
  }) public void onViewClicked(View view) {
    // release_record_goods is bound to this method but has no case, so clicking it does nothing.
    switch (view.getId()) {
      case R.id.first_category:
        setTabs(0);
        break;
      case R.id.second_category:
        setTabs(1);
        break;
      case R.id.release_goods:
        startActivity(new Intent(AssessmentListActivity.this, EvaluationLaboratoryActivity.class));
        break;
      case R.id.return_goods:
        finish();
        break;
      case R.id.search_goods:
        Intent intent = new Intent(this,SearchActivity.class);
        intent.putExtra("type", "assessing");
        startActivity(intent);
        break;
    }
  }

  @Override public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
    pageNow = 1;
    getPresenter().getData(categoryId, false, pageNow++, lvGoods);
  }

  @Override public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
    // Passes the current page with append set to true. After a tab loads, the first pull-up
    // requests page 2 and leaves pageNow at 3.
    getPresenter().getData(categoryId, true, pageNow++, lvGoods);
  }

  /**
   * isAppend true only notifies the existing adapter. A false call must come first to create it,
   * and the presenter must keep passing the list instance that adapter was built with.
   */
  public void displayData(List<AssessmentBean.DataBean.DataListBean> dataList, boolean isAppend) {
    // The cast requires the presenter to pass an ArrayList.
    list = (ArrayList<AssessmentBean.DataBean.DataListBean>) dataList;
    if (isAppend) {
      mAdapter.notifyDataSetChanged();
    } else {
      mAdapter = new NewAssessmentAdapter(list,this);
      mListView.setAdapter(mAdapter);
      mAdapter.notifyDataSetChanged();
    }
  }
}
