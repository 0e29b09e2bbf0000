/*
 * Shows a paged, pull-to-refresh list of maintenance items for one category, split over three tabs
 * whose labels come from a dictionary. onCreate reads the category and options from the intent,
 * sets up the list, asks the presenter for the dictionary, selects the starting tab and loads its
 * first page. The presenter calls back displayDict with the tab labels and displayData with list
 * rows. tab and pageNow are shared state: choosing a tab or pulling down reloads page 1, and
 * pulling up requests the next page. Tapping a row opens DetailsCuringActivity for that item, and
 * the chat and sold buttons contact customer service.
 */
package com.ralreto.jh.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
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
import com.ralreto.jh.adapter.CuringListAdapter;
import com.ralreto.jh.bean.CuringBean;
import com.ralreto.jh.bean.DictBean;
import com.ralreto.jh.presenter.CuringListPresenter;
import com.ralreto.jh.utils.ConnectServiceUtils;
import com.jude.beam.bijection.RequiresPresenter;
import com.jude.beam.expansion.BeamBaseActivity;

import java.util.ArrayList;
import java.util.List;

/*
 * 养护列表页面
 */
@RequiresPresenter(CuringListPresenter.class)
public class CuringListActivity extends BeamBaseActivity<CuringListPresenter> implements PullToRefreshBase.OnRefreshListener2<ListView> {
    @BindView(R.id.ib_chat)
    ImageButton ibChat;
    @BindView(R.id.cursor_order)
    ImageView cursorOrder;
    @BindView(R.id.sold)
    ImageView sold;
    @BindView(R.id.share)
    ImageView share;
    @BindView(R.id.imageButton)
    ImageButton imageButton;
    @BindView(R.id.ib_btn_search)
    TextView ibBtnSearch;
    @BindView(R.id.detele)
    ImageView detele;
    @BindView(R.id.history)
    ImageView history;
    @BindView(R.id.image_return_left)
    ImageView imageReturnLeft;
    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.head_finish)
    TextView headFinish;
    @BindView(R.id.ptr_list)
    PullToRefreshListView ptrList;
    /**
     * tab条前三
     */
    @BindView(R.id.first_category)
    RelativeLayout firstCategory;
    @BindView(R.id.first_value)
    TextView firstValue;
    @BindView(R.id.second_category)
    RelativeLayout secondCategory;
    @BindView(R.id.second_value)
    TextView secondValue;
    @BindView(R.id.third_category)
    RelativeLayout thirdCategory;
    @BindView(R.id.third_value)
    TextView thirdValue;
    @BindView(R.id.lv_head_return)
    LinearLayout lvHeadReturn;
    /**
     * 在线客服所需参数
     */
    private String messageToServicer;
    /**
     * 分类id
     */
    private int categoryId;
    /**
     * tab页面的容器
     */
    private ArrayList<RelativeLayout> rls;
    /**
     * Selected tab index, 0 to 2, in the order of rls; it is sent to the presenter with every data
     * request.
     */
    private int tab;
    private ListView mListView;
    private CuringListAdapter curingListAdapter;
    /**
     * 数据中放的list
     */
    private ArrayList<CuringBean.DataBean.DataListBean> list;
    /**
     * 页码
     */
    private int pageNow;
    private int type;
    /**
     * 第一次请求数据第三项
     */
    private int  mTablayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_curing_list);
        ButterKnife.bind(this);
        // Defaults to 0 when the starting intent has no categoryId extra.
        categoryId = getIntent().getIntExtra("categoryId", 0);
        messageToServicer = getIntent().getStringExtra("messageToServicer");
        // Defaults to 0; only the value 200 changes the starting tab in setTabList.
        mTablayout = getIntent().getIntExtra("tablayout",0);
        // Must run before any data request, because displayData sets its adapter on mListView,
        // which is assigned here.
        initView();
        //获取养护字典表
        getPresenter().getDict();
        //获取养护列表信息
        setTabList();
        getDataByType();
    }

    private void initView() {
        tvHeadTitle.setText("专业养护");
        imageReturnLeft.setImageResource(R.drawable.news_back);
        sold.setImageResource(R.drawable.home_service_new);
        sold.setVisibility(View.VISIBLE);
        // The inner ListView counts one row before the data rows, which is why the click handler
        // below subtracts one from position.
        mListView = ptrList.getRefreshableView();
        // BOTH turns on pull-down, which reloads page 1, and pull-up, which loads the next page.
        ptrList.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setSelection(0);
        ptrList.setOnRefreshListener(this);
    }

    private void getDataByType() {
        // Resetting to page 1 makes every tab change or pull-down start the list over; the request
        // passes pull as false, so displayData builds a new adapter.
        pageNow = 1;
        getPresenter().getData(categoryId, ptrList, this, pageNow, tab, false);
        pageNow++;
    }

    /**
     * 功能描述：tab view集合添加
     */
    private void setTabList() {
        rls = new ArrayList<>();
        rls.add(firstCategory);
        rls.add(secondCategory);
        rls.add(thirdCategory);
        tab = 0;
        setTabs(tab);
        // With tablayout 200 the third tab is selected and loaded here. The getDataByType call
        // that follows in onCreate then requests that same tab again.
        if (mTablayout == 200) {
            tab = 2;
            setTabs( tab);
            getDataByType();
        }
    }

    /**
     * 功能描述：设置tab选中效果
     */
    private void setTabs(int n) {
        // Each tab layout is expected to hold a TextView at child 0 and an indicator view at child
        // 1; an n outside 0 to 2 leaves every tab unselected.
        for (int i = 0; i < rls.size(); i++) {
            RelativeLayout rl = rls.get(i);
            TextView value = (TextView) rl.getChildAt(0);
            if (i == n) {
                value.setTextColor(getResources().getColor(R.color.main_color));
                rl.getChildAt(1).setVisibility(View.VISIBLE);
            } else {
                value.setTextColor(getResources().getColor(R.color.text_gray));
                rl.getChildAt(1).setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * A single handler for the three tabs, the two close buttons and the two customer service
     * buttons, told apart by view id.
     */
    @OnClick({R.id.first_category, R.id.second_category, R.id.third_category, R.id.image_return_left, R.id.imageButton, R.id.ib_chat,R.id.sold})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.first_category:
                // Each tab case sets the index first, so setTabs and the reload both use the new
                // tab.
                tab = 0;
                setTabs( tab);
                getDataByType();
                break;
            case R.id.ib_chat:
                // getServiceInfo is sent a greeting followed by messageToServicer; the callback
                // here does nothing with the Intent it receives.
                new ConnectServiceUtils(new ConnectServiceUtils.OnChatConnectListener() {
                    @Override
                    public void onSuccess(Intent intent) {

                    }
                }).getServiceInfo(this, "您好！" + messageToServicer);
                break;
            case R.id.imageButton:
                finish();
                break;
            case R.id.image_return_left:
                finish();
                break;
            case R.id.second_category:
                tab = 1;
                setTabs( tab);
                getDataByType();
                break;
            case R.id.third_category:
                tab = 2;
                setTabs( tab);
                getDataByType();
                break;
            case R.id.sold:
                new ConnectServiceUtils(new ConnectServiceUtils.OnChatConnectListener() {
                    @Override
                    public void onSuccess(Intent intent) {

                    }
                }).getServiceInfo(this, "您好！" + messageToServicer);
            // The sold case runs on into default, which only breaks, so it behaves like the chat
            // case.
            default:
                break;
        }
    }

    /**
     * When pull is true, the adapter built by an earlier call is reused; without one a new adapter
     * is built. data must be an ArrayList for the cast.
     */
    public void displayData(List<CuringBean.DataBean.DataListBean> data, boolean pull) {
        // The cast requires the presenter to pass an ArrayList, otherwise it throws
        // ClassCastException.
        this.list = (ArrayList<CuringBean.DataBean.DataListBean>) data;

        if (pull && curingListAdapter != null) {
            curingListAdapter.notifyDataSetChanged();
        } else {
            curingListAdapter = new CuringListAdapter(list, this);
            mListView.setAdapter(curingListAdapter);
            curingListAdapter.notifyDataSetChanged();
        }

        // The listener is set again on every call and reads the list field at click time, so it
        // always uses the rows from the latest call.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(
                    AdapterView<?> parent,
                    View view,
                    int position,
                    long id) {
                Intent intent = new Intent(CuringListActivity.this, DetailsCuringActivity.class);
                // For example, a tap on the first data row arrives as position 1 and reads list
                // index 0.
                CuringBean.DataBean.DataListBean dataListBean = list.get(position - 1);
                if (dataListBean != null) {
                    String imgUrl = dataListBean.getImgUrl();
                    intent.putExtra("maintenanceId", dataListBean.getMaintenanceId());
                    intent.putExtra("imgUrl", imgUrl);
                    intent.putExtra("name", dataListBean.getName());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Same as choosing the current tab again: page 1, a new adapter, and pageNow left at 2.
        getDataByType();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // pull is true, so displayData reuses the existing adapter; pageNow moves on right after
        // the request is sent.
        getPresenter().getData(categoryId, ptrList, this, pageNow, tab, true);
        pageNow++;
    }

    /**
     * 功能描述：获得养护字典表
     */
    public void displayDict(List<DictBean.DataBean> data) {
        // Needs at least three entries, in tab order; a shorter list throws
        // IndexOutOfBoundsException.
        firstValue.setText(data.get(0).getDictName());
        secondValue.setText(data.get(1).getDictName());
        thirdValue.setText(data.get(2).getDictName());
    }
}
