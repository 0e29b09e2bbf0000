/*
 * Appraisal list screen with a pull-to-refresh list, a header row of shortcuts and a horizontal
 * strip of appraisers. onCreate asks the presenter for the first page, the appraiser list and the
 * completed count. The presenter answers through displayData, displayAppraisersData and
 * displayFinishCount. The shortcut taps call getUserInfo(type), and displayCanIdentify then opens
 * either the chosen feature or the VIP purchase screen. The on_Next button opens a popup whose two
 * rows launch NewEditAssessmentActivity for watch or bag appraisal.
 */
package com.ralreto.jh.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import com.ralreto.jh.adapter.AppraiserAdapter;
import com.ralreto.jh.adapter.NewAssementListAdapter;
import com.ralreto.jh.bean.AppraiserBean;
import com.ralreto.jh.bean.NewAssementBean;
import com.ralreto.jh.presenter.NewAssementListPresenter;
import com.ralreto.jh.utils.CustomPopWindow;
import com.jude.beam.bijection.RequiresPresenter;
import com.jude.beam.expansion.BeamBaseActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 名表鉴定和名包鉴定
 */
@RequiresPresenter(NewAssementListPresenter.class)
public class NewAssementListActivity extends BeamBaseActivity<NewAssementListPresenter>
        implements PullToRefreshBase.OnRefreshListener2<ListView> {
    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.image_return_left)
    ImageView imageReturnLeft;
    @BindView(R.id.sold)
    ImageView sold;
    @BindView(R.id.share)
    ImageView share;
    @BindView(R.id.lv_main)
    PullToRefreshListView lvMain;
    @BindView(R.id.tv_finish_count)
    TextView tvFinishCount;

    /**
     * Created only by a non-append displayData call; appends reuse it.
     */
    private NewAssementListAdapter newAssementListAdapter;
    /**
     * Holds the next page to request. It is advanced right after each request is sent, not when
     * data arrives.
     */
    public int pageNow = 1;
    /**
     * Never assigned here, so onCreate's first load passes false and builds a fresh adapter.
     */
    boolean isAppend;
    private String TAG = "NewAssementListActivity";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_assement_list);
        ButterKnife.bind(this);
        initHead();
        initView();

        // Example: this requests page "1" and leaves pageNow at 2, so the first pull-up asks for
        // "2".
        pageNow = 1;
        getPresenter().getListData(lvMain, pageNow + "", isAppend);
        pageNow++;

        getPresenter().getAppraisers();
        getPresenter().getListCount();

        // These views sit outside the ButterKnife bindings, so they are found by hand and share
        // mOnClickListener.
        mOn_finish = (ImageView)findViewById(R.id.on_finish);
        mOn_next = (LinearLayout)findViewById(R.id.on_Next);
        mOn_finish.setOnClickListener(mOnClickListener);
        mOn_next.setOnClickListener(mOnClickListener);
    }

    /**
     * Assigned only when on_Next opens the popup. The popup's own buttons reach the dismiss calls
     * below only while a popup exists, so it is set by then.
     */
    private CustomPopWindow mCustomPopWindow;
    private LinearLayout mOn_next;
    private ImageView mOn_finish;
    private RelativeLayout mPop_line1;
    private RelativeLayout mPop_line2;
    private LinearLayout mOn_pop_next;
    private ImageView mOn_pop_finish;
    /**
     * One listener serves both the screen buttons and the popup views, dispatching by view id.
     * handlePop attaches it to the popup's views.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.on_finish:
                    finish();
                    break;
                case R.id.on_Next:
                    MobclickAgent.onEvent(NewAssementListActivity.this, "AssementButtonCLickNum");
                    // A fresh popup layout is inflated on every tap and wired before it is shown,
                    // so no state carries over between openings.
                    View contentViews = LayoutInflater.from(NewAssementListActivity.this).inflate(R.layout.pop_newassement_title,null);
                    handlePop(contentViews);
                    mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(NewAssementListActivity.this)
                            .setView(contentViews)//显示的布局，还可以通过设置一个View
                            .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                            .setBgDarkAlpha(0.5f) // 控制亮度
                            .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED)// 设置SoftInputMode
                            .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)// 设置SoftInputMode，防止PopupWindow被软件盘挡住。
                            .size(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)
                            .setFocusable(true)
                            .setOutsideTouchable(true)
                            .create()
                            .showAtLocation(mOn_next, Gravity.TOP, 0,0);
                    break;
                case R.id.on_Pop_finish:
                    mCustomPopWindow.dissmiss();
                    break;
                case R.id.on_Pop_Next:
                    mCustomPopWindow.dissmiss();
                    break;
                case R.id.pop_line1:
                    // The two popup rows differ only in the label and the operName code, "1" for
                    // watches and "2" for bags, sent to the edit screen.
                    Intent intent = new Intent(NewAssementListActivity.this,NewEditAssessmentActivity.class);
                    intent.putExtra("intent_class_v2","名表鉴定");
                    intent.putExtra("operName","1");
                    startActivity(intent);
                    mCustomPopWindow.dissmiss();
                    break;
                case R.id.pop_line2:
                    Intent intent2 = new Intent(NewAssementListActivity.this,NewEditAssessmentActivity.class);
                    intent2.putExtra("intent_class_v2","名包鉴定");
                    intent2.putExtra("operName","2");
                    startActivity(intent2);
                    mCustomPopWindow.dissmiss();
                    break;
            }
        }
    };

    /**
     * Must run on the newly inflated content before the popup is built. Otherwise its rows and
     * buttons would have no listener.
     */
    private void handlePop(View contentViews) {
        mPop_line1 = contentViews.findViewById(R.id.pop_line1);
        mPop_line2 = contentViews.findViewById(R.id.pop_line2);
        mOn_pop_finish = contentViews.findViewById(R.id.on_Pop_finish);
        mOn_pop_next = contentViews.findViewById(R.id.on_Pop_Next);
        mPop_line1.setOnClickListener(mOnClickListener);
        mPop_line2.setOnClickListener(mOnClickListener);
        mOn_pop_finish.setOnClickListener(mOnClickListener);
        mOn_pop_next.setOnClickListener(mOnClickListener);

    }



    private RecyclerView recyclerView;
    private TextView tv_btn_pub;
    private RelativeLayout rlZhongJian;
    private RelativeLayout rlTestingReal;
    private RelativeLayout rlTestingOnline;
    private RelativeLayout rlSecondary;
    private ListView mListView;

    private void initView() {

        mListView = lvMain.getRefreshableView();
        // BOTH mode enables pull-down and pull-up, which drive onPullDownToRefresh and
        // onPullUpToRefresh respectively.
        lvMain.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setSelection(0);
        lvMain.setOnRefreshListener(this);

        // The header is added before displayData sets any adapter. ListView on older platform
        // versions rejects headers added after setAdapter.
        View headView = View.inflate(this, R.layout.head_appraisers,null);
        mListView.addHeaderView(headView);
        recyclerView = headView.findViewById(R.id.recyclerView);
        TextView btnQuery = headView.findViewById(R.id.tv_btn_query);
        rlZhongJian = headView.findViewById(R.id.rlZhongJian);
        rlTestingReal = headView.findViewById(R.id.rlTestingReal);
        rlTestingOnline = headView.findViewById(R.id.rlTestingOnline);
        rlSecondary = headView.findViewById(R.id.rlSecondary);
        tv_btn_pub = headView.findViewById(R.id.tv_btn_pub);
        recyclerView.setHasFixedSize(true);

        // One span in horizontal orientation gives a single scrolling row. Disabling vertical
        // scroll leaves vertical drags to the enclosing ListView.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL, false) {

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(gridLayoutManager);

        rlZhongJian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(NewAssementListActivity.this, PubTestingBeforeActivity.class));
            }
        });
        // The numbers passed to getUserInfo are the type codes that displayCanIdentify switches
        // on: 3 is physical, 1 is online, 2 is secondary sale.
        rlTestingReal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                getPresenter().getUserInfo(3);
            }
        });
        rlTestingOnline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                getPresenter().getUserInfo(1);
                MobclickAgent.onEvent(NewAssementListActivity.this, "AssementButtonCLickNum");
            }
        });
        rlSecondary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getPresenter().getUserInfo(2);
                MobclickAgent.onEvent(NewAssementListActivity.this, "SecondaryButtonCLickNum");
            }
        });

        tv_btn_pub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getPresenter().getUserInfo(1);
                MobclickAgent.onEvent(NewAssementListActivity.this, "SecondaryButtonCLickNum");

            }
        });
    }

    /**
     * Despite its name, this starts the VIP list screen with type "2" and shows no dialog.
     */
    private void showBuyDialog() {
        Intent intent = new Intent(NewAssementListActivity.this, VipDetailListActivity.class);
        intent.putExtra("type", "2");
        startActivity(intent);
    }

    /**
     * Opens the same VIP screen with type "1". It is used for both secondary-sale and
     * physical-appraisal denials.
     */
    private void showBuySearchDialog() {
        Intent intent = new Intent(NewAssementListActivity.this, VipDetailListActivity.class);
        intent.putExtra("type", "1");
        startActivity(intent);
    }

    private void initHead() {
        tvHeadTitle.setText("评估鉴定");
        sold.setVisibility(View.VISIBLE);
        sold.setImageResource(R.drawable.release);
        imageReturnLeft.setImageResource(R.drawable.news_back);
        share.setVisibility(View.VISIBLE);
        share.setImageResource(R.drawable.search);

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Resets to page 1 and replaces the adapter, discarding previously loaded pages.
        getDataFirst();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Example: with pageNow 3, this requests "3" with append set and moves pageNow to 4. The
        // completed count is refetched on each pull-up, but not on pull-down.
        getPresenter().getListData(lvMain, pageNow + "", true);
        pageNow++;
        getPresenter().getListCount();
    }

    /**
     * 获取第一页的数据
     */
    private void getDataFirst() {
        pageNow = 1;
        getPresenter().getListData(lvMain, pageNow + "", false);
        pageNow++;
    }

    @OnClick({R.id.share, R.id.image_return_left, R.id.sold})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.share:
                startActivity(new Intent(NewAssementListActivity.this, SearchAssementActivity.class));
                break;
            case R.id.image_return_left:
                finish();
                break;
            case R.id.sold:
                // The release icon goes through the same permission check as online appraisal,
                // type 1.
                getPresenter().getUserInfo(1);
                break;
        }
    }

    ArrayList<NewAssementBean> list = new ArrayList<>();

    /**
     * When appending, notifyDataSetChanged redraws the list the adapter was created with. New rows
     * appear only if the presenter passes that same list grown in place.
     */
    public void displayData(ArrayList<NewAssementBean> list, boolean isAppend) {
        this.list = list;
        if (isAppend) {
            newAssementListAdapter.notifyDataSetChanged();
        } else {
            newAssementListAdapter = new NewAssementListAdapter(this.list, NewAssementListActivity.this);
            mListView.setAdapter(newAssementListAdapter);
            newAssementListAdapter.notifyDataSetChanged();
        }
    }

    public void displayAppraisersData(List<AppraiserBean.DataBean.DataListBean> list) {

        // A new adapter is set on every call, replacing the previous strip contents.
        AppraiserAdapter adapter = new AppraiserAdapter(R.layout.item_appraiser, list);
        recyclerView.setAdapter(adapter);
    }

    //type 1=在线检测,2次售检测,3实物检测
    public void displayCanIdentify(boolean isIdentify, boolean isQuery, final int type) {

        // Types 1 and 3 check isIdentify and type 2 checks isQuery. Example: type 3 with
        // isIdentify false falls to showBuySearchDialog, the VIP screen with type "1", not the
        // type "2" screen used for type 1.
        switch (type) {

            case 1:
                if (isIdentify) {
                    startActivity(new Intent(NewAssementListActivity.this, EvaluationLaboratoryActivity.class));
                } else {
                    showBuyDialog();
                }

                break;
            case 2:
                if (isQuery) {
                    startActivity(new Intent(NewAssementListActivity.this, SearchSecondaryActivity.class));
                } else {
                    showBuySearchDialog();
                }

                break;
            case 3:
                if (isIdentify) {
                    Intent intent = new Intent(NewAssementListActivity.this, PubRecyclingGoodsActivity.class);

                    intent.putExtra("type", 2);
                    intent.putExtra("messageToServicer", "实物鉴定");
                    startActivity(intent);
                } else {
                    showBuySearchDialog();
                }

                break;

        }
    }

    /**
     * Called by the presenter with the completed count, for example 12 shows as 已鉴定: 12件商品.
     */
    public void displayFinishCount(int recevice) {
        tvFinishCount.setText("已鉴定: " + recevice + "件商品");
    }
}
