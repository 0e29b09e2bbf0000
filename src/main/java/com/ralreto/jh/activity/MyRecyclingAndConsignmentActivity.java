/*
 * Lists the user's recycling and consignment records in a pull-to-refresh list, with two tabs that
 * select `type` 0 or 1. Each fetch goes through the attached presenter, which calls back
 * `displayData` or `displayNoData`. `pageNow` always holds the next page to request and is raised
 * as soon as a request is issued, whatever its outcome. Pull-down and tab switches restart from
 * page 1. Tapping a row opens its detail screen with the record id, and the top-right button
 * starts a customer-service chat with a preset greeting.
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
import com.ralreto.jh.adapter.MyRecyclingListAdapter;
import com.ralreto.jh.bean.MyRecyclingListBean;
import com.ralreto.jh.presenter.MyRecyclingAndConsignmentPresenter;
import com.ralreto.jh.utils.ConnectServiceUtils;
import com.jude.beam.bijection.RequiresPresenter;
import com.jude.beam.expansion.BeamBaseActivity;

import java.util.ArrayList;
import java.util.List;

@RequiresPresenter(MyRecyclingAndConsignmentPresenter.class)
public class MyRecyclingAndConsignmentActivity extends BeamBaseActivity<MyRecyclingAndConsignmentPresenter> implements PullToRefreshBase.OnRefreshListener2<ListView> {

    private static final String TAG = "MyRecyclingAndConsignmentActivity";
    @BindView(R.id.return_left_release_assessment)
    ImageView returnLeftReleaseAssessment;
    @BindView(R.id.release_assessment_one)
    TextView releaseAssessmentOne;
    @BindView(R.id.release_assessment_two)
    TextView releaseAssessmentTwo;
    @BindView(R.id.release_assessment)
    ImageView releaseAssessment;
    @BindView(R.id.lv_main)
    PullToRefreshListView lvMain;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    private ListView mListView;
    /**
     * Replaced by whatever list the presenter passes to `displayData`.
     */
    private List<MyRecyclingListBean.DataBean.DataListBean> list = new ArrayList<>();
    private MyRecyclingListAdapter myRecyclingListAdapter;
    /**
     * 0 for the first tab, 1 for the second. It is sent with every page request.
     */
    private int type;
    public int pageNow;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_recycling);
        ButterKnife.bind(this);
        initHead();
        type = 0;
        pageNow = 1;
        // Loads page 1 for tab 0, leaving `pageNow` at 2 for the first pull-up.
        getPresenter().getData(type,pageNow,lvMain,false);
        pageNow++;
        initView();
    }

    private void initHead() {

    }

    /**
     * `mListView` is assigned here and later used by `displayData` to set the adapter and the
     * click listener.
     */
    private void initView() {

        mListView = lvMain.getRefreshableView();
        lvMain.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setSelection(0);
        lvMain.setOnRefreshListener(this);
    }

    @OnClick({R.id.return_left_release_assessment, R.id.release_assessment_one, R.id.release_assessment_two, R.id.release_assessment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.return_left_release_assessment:
                finish();
                break;
            case R.id.release_assessment_one:
                changeToOne();
                break;
            case R.id.release_assessment_two:
                changeToTwo();
                break;
            case R.id.release_assessment:
                ConnectServiceUtils connectServiceUtils = new ConnectServiceUtils(new ConnectServiceUtils.OnChatConnectListener() {
                    @Override
                    public void onSuccess(Intent intent) {

                    }
                });
                // Asks the helper for service info with a fixed opening message for this screen.
                connectServiceUtils.getServiceInfo(this,"您好！我的回收寄卖");
                break;
        }
    }

    public void displayData(final List<MyRecyclingListBean.DataBean.DataListBean> listBean,boolean isAppend) {
        list = listBean;
        // The empty-state view is hidden once records arrive. An empty list leaves it as it was.
        if (list.size() > 0){
            llSearch.setVisibility(View.GONE);
        }
        // When appending, the existing adapter is only notified. It keeps the list it was built
        // with. A replace builds a new adapter around the list just received.
        if (isAppend){
            if (myRecyclingListAdapter != null){
                myRecyclingListAdapter.notifyDataSetChanged();
            }
        }else {
            // The cast requires the presenter to pass an `ArrayList`, or this throws
            // `ClassCastException`.
            myRecyclingListAdapter = new MyRecyclingListAdapter((ArrayList<MyRecyclingListBean.DataBean.DataListBean>) list,this);
            mListView.setAdapter(myRecyclingListAdapter);
            myRecyclingListAdapter.notifyDataSetChanged();
        }
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The code treats `position` 1 as the first record. For example, tapping the first
                // row gives index 0 in `list`.
                String recycleConsignmentId = list.get(position - 1).getRecycleConsignmentId();
                Intent intent = new Intent(MyRecyclingAndConsignmentActivity.this, DetailsRecycling2Activity.class);
                intent.putExtra("id",recycleConsignmentId);
                startActivity(intent);
            }
        });
    }

    /**
     * Called by the presenter when there is nothing to show.
     */
    public void displayNoData() {
        //显示控件
        llSearch.setVisibility(View.VISIBLE);
    }
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        gotoTop();
    }

    /**
     * Example: requests page 1 with the current `type`, then sets `pageNow` to 2.
     */
    private void gotoTop() {
        //从第一页重新加载
        pageNow = 1;
        getPresenter().getData(type,pageNow,lvMain,false);
        pageNow++;
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Requests the stored next page in append mode, then moves the counter on. For example,
        // asking for 2 leaves 3.
        getPresenter().getData(type,pageNow,lvMain,true);
        pageNow++;
    }
    private void changeToOne(){
        releaseAssessmentOne.setBackgroundResource(R.drawable.shape_left_click);
        releaseAssessmentOne.setTextColor(getResources().getColor(R.color.white));
        releaseAssessmentTwo.setTextColor(getResources().getColor(R.color.text_black));
        releaseAssessmentTwo.setBackgroundResource(R.drawable.shape_right_normal);
        // The type must be set before `gotoTop`, because the request reads it.
        type = 0;
        gotoTop();
    }
    private void changeToTwo(){
        // Set before the reload so page 1 is fetched for the second tab.
        type = 1;
        gotoTop();
        releaseAssessmentOne.setBackgroundResource(R.drawable.shape_left_normal);
        releaseAssessmentOne.setTextColor(getResources().getColor(R.color.text_black));
        releaseAssessmentTwo.setBackgroundResource(R.drawable.shape_right_click);
        releaseAssessmentTwo.setTextColor(getResources().getColor(R.color.white));
    }
}
