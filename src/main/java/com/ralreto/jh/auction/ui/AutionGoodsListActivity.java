/*
 * Shows the goods of one auction room as a paged pull-to-refresh list under a header that
 * describes the room. onCreate takes the room bean from a sticky EventBus event and the room id
 * from the intent, builds the header and the list, and asks the presenter for page 1 of 20 items.
 * It then fills the header and starts a countdown. pageNow is shared by onCreate and both refresh
 * callbacks, and holds the next page to ask for. The public displayGoodsList takes a loaded list
 * and either builds a new adapter or only notifies the current one, and the countdown timer is
 * kept in a field so onDestroy can cancel it.
 */
package com.ralreto.jh.auction.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralreto.jh.R;
import com.ralreto.jh.auction.adapter.AutionGoodsListAdapter;
import com.ralreto.jh.auction.bean.AuctionBean;
import com.ralreto.jh.auction.bean.AutionBean;
import com.ralreto.jh.auction.presenter.AutionGoodsListPresenter;
import com.ralreto.jh.utils.DateDistance;
import com.ralreto.jh.utils.SpannableStringUtils;
import com.jude.beam.bijection.RequiresPresenter;
import com.jude.beam.expansion.BeamBaseActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@RequiresPresenter(AutionGoodsListPresenter.class)
public class AutionGoodsListActivity extends BeamBaseActivity<AutionGoodsListPresenter>
        implements PullToRefreshBase.OnRefreshListener2<ListView> {

    /**
     * Null until the first displayGoodsList call builds it; an append call while it is still null
     * builds one instead of notifying.
     */
    public AutionGoodsListAdapter autionGoodsListAdapter;
    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.head_finish)
    TextView headFinish;
    @BindView(R.id.sold)
    ImageView sold;
    @BindView(R.id.share)
    ImageView share;
    @BindView(R.id.detele)
    ImageView detele;
    @BindView(R.id.lv_head_return)
    LinearLayout lvHeadReturn;
    @BindView(R.id.ptr_aution_goods_list)
    public PullToRefreshListView ptrAutionGoodsList;
    @BindView(R.id.activity_aution_goods_list)
    LinearLayout activityAutionGoodsList;
    @BindView(R.id.image_return_left)
    ImageView imageReturnLeft;
    /**
     * These header views are not bound by ButterKnife; initHeaderView finds them in the inflated
     * header, so they stay null until initView runs.
     */
    ImageView ivAutionIcon;
    TextView autionStatus;
    TextView tvAutionBidNum;
    TextView tvAutionTime;
    TextView tvAutionNumber;
    TextView tvAutionLookerNum;
    TextView tvAutionTittle;
    /**
     * Next page number to request; each request bumps it by one right after sending, and a
     * pull-down first resets it to 1.
     */
    public int pageNow = 1;
    /**
     * Room bean from the sticky event; when no such event was posted it is null, so onCreate skips
     * the title and header binding and no countdown starts.
     */
    private AutionBean.DataBean.DataListBean data;
    private String roomId;
    private ListView lv;
    private TextView tv_auction_desc;
    private TextView tv_aution_startTime;
    private TextView tv_aution_endTime;
    private String thumbUrl;
    private LinearLayout ll_desc;
    private TextView aution_timing;
    /**
     * Copied from the bean in bindHeaderViewData and read by setAutionTime; the labels treat 0 as
     * preview, 1 as running and 2 as ended.
     */
    private int roomStatus;
    /**
     * Set only when a start or end time lies in the future; onDestroy cancels it so ticks stop
     * writing to views of a finished activity.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aution_goods_list);
        ButterKnife.bind(this);
        data = EventBus.getDefault().getStickyEvent(AutionBean.DataBean.DataListBean.class);
        roomId = getIntent().getStringExtra("roomId");
        if (data != null) {
            initHead(data.getTitle());
        }
        // initView must come before the presenter call and before bindHeaderViewData: it creates
        // lv, which displayGoodsList uses, and the header views that bindHeaderViewData writes to.
        initView();
        // First page is always requested with isAppend false, so displayGoodsList builds a new
        // adapter instead of notifying one that does not exist yet.
        getPresenter().getAutionGoodsList(roomId, pageNow, 20, false);
        // After page 1 is asked for, pageNow is 2, so the first pull-up asks for page 2.
        pageNow++;
        bindHeaderViewData();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    /**
     * 动态初始化头部信息
     */
    private void bindHeaderViewData() {
        if (data != null) {
            String imgUrl = data.getImgUrl();//服务器下发的头部图片
            setImg(ivAutionIcon, imgUrl);
            // roomStatus has to be stored before setAutionTime runs, because that method switches
            // on the field rather than on the bean.
            roomStatus = data.getRoomStatus();
            setRoomStatus(roomStatus);
            tvAutionTittle.setText(data.getTitle());
            setAutionTime(data);
            tvAutionNumber.setText(data.getCurrentAuctionNum() + "");
            // Only status 1 writes the bid count; other statuses keep whatever text the header
            // layout has.
            setBidNum(data.getRoomStatus());
            tvAutionLookerNum.setText(data.getLookerNum() + "");
            tv_auction_desc.setText(data.getDescript());
        }
    }

    /**
     * 动态初始化头部
     *
     * @param tittle
     */
    private void initHead(String tittle) {
        // The sold icon is shown here; clicking it opens UploadAutionActivity for this roomId.
        sold.setVisibility(View.VISIBLE);
        tvHeadTitle.setText(tittle);
        lvHeadReturn.setVisibility(View.VISIBLE);
        imageReturnLeft.setVisibility(View.VISIBLE);
        imageReturnLeft.setImageResource(R.drawable.return_left);
    }

    /**
     * 初始化View
     */
    private void initView() {
        View header = initHeaderView();
        lv = ptrAutionGoodsList.getRefreshableView();
        // The header is added before any adapter is set, since older ListView versions reject
        // addHeaderView after setAdapter.
        lv.addHeaderView(header);
        // BOTH enables the pull-down callback (reload page 1) and the pull-up callback (next
        // page).
        ptrAutionGoodsList.setMode(PullToRefreshBase.Mode.BOTH);
        ptrAutionGoodsList.setOnRefreshListener(this);
        lv.setSelection(0);
    }

    @NonNull
    private View initHeaderView() {
        View header = getLayoutInflater().inflate(R.layout.item_aution_home_head, null);
        ivAutionIcon = (ImageView) header.findViewById(R.id.iv_aution_icon);
        autionStatus = (TextView) header.findViewById(R.id.aution_status);
        tvAutionBidNum = (TextView) header.findViewById(R.id.tv_aution_bidNum);
        tvAutionTime = (TextView) header.findViewById(R.id.tv_aution_time);
        tvAutionNumber = (TextView) header.findViewById(R.id.tv_aution_number);
        tvAutionLookerNum = (TextView) header.findViewById(R.id.tv_aution_lookerNum);
        tvAutionTittle = (TextView) header.findViewById(R.id.tv_aution_tittle);
        ll_desc = (LinearLayout) header.findViewById(R.id.ll_desc);
        tv_auction_desc = (TextView) header.findViewById(R.id.tv_auction_desc);
        tv_aution_startTime = (TextView) header.findViewById(R.id.tv_aution_startTime);
        tv_aution_endTime = (TextView) header.findViewById(R.id.tv_aution_endTime);
        aution_timing = (TextView) header.findViewById(R.id.aution_timing);
        // The description row is made visible here, whatever the layout default is, so the text
        // set in bindHeaderViewData shows.
        ll_desc.setVisibility(View.VISIBLE);
        tv_auction_desc.setVisibility(View.VISIBLE);
        return header;
    }

    private void setImg(ImageView img, String url) {

        // The default image shows while loading and stays if the load fails; both the source and
        // the resized images go to the disk cache.
        Glide.with(this).
                load(url).
                error(R.mipmap.default_image).
                placeholder(R.mipmap.default_image).
                diskCacheStrategy(DiskCacheStrategy.ALL).
                into(img);
    }

    /**
     * 动态设置出现bid次数，状态为预展示的时候不显示bid次数
     *
     * @param status
     */
    private void setBidNum(int status) {
        if (status == 1) {
            tvAutionBidNum.setText(data.getBidNum() + "次出价");
        }
    }

    /**
     * 动态设置拍卖状态
     *
     * @param status
     */
    private void setRoomStatus(int status) {

        // Only the preview state changes the badge background; an unknown status leaves the badge
        // text unchanged.
        switch (status) {
            case 0:
                autionStatus.setText("预展中");
                autionStatus.setBackgroundResource(R.color.main_color);
                break;
            case 1:
                autionStatus.setText("进行中");
                break;
            case 2:
                autionStatus.setText("已结束");
                break;
            default:
                break;
        }

    }

    /**
     * 拍卖时间设置
     *
     * @param bean
     */
    private void setAutionTime(AutionBean.DataBean.DataListBean bean) {

        // All three times are epoch milliseconds: they go to Date.setTime and are compared with
        // System.currentTimeMillis.
        long startTimes = bean.getStartTime();
        long endTimes = bean.getEndTime();
        long createTime = bean.getCreateTime();
        String time1 = setTimeFormat(createTime);
        String startTimeStr = setTimeFormat(startTimes);
        String endTimeStr = setTimeFormat(endTimes);
        String startTimeStrshow = setTimeFormat3(startTimes);
        String endtimeStrshow = setTimeFormat3(endTimes);
        // Preview rooms show their start time and running rooms their end time; for status 2 or
        // any other value this line keeps its layout text.
        switch (roomStatus) {
            case 0:
                tv_aution_startTime.setText("开拍时间  " + startTimeStrshow);
                break;
            case 1:
                tv_aution_startTime.setText("结束时间  " + endtimeStrshow);
                break;
        }

        tv_aution_startTime.setTextColor(getResources().getColor(R.color.text_gray));
        tv_aution_endTime.setTextColor(getResources().getColor(R.color.text_gray));
        tv_aution_endTime.setText("主办方 : 示例商城");

        //获取当前系统时间
        long currentTimeMillis = System.currentTimeMillis();
        String currentTimes = setTimeFormat(currentTimeMillis);

        // Both times are formatted to whole seconds before DateDistance compares them with now,
        // and the results are used as countdown lengths in milliseconds.
        long distanceTime = DateDistance.getDistanceTime1(startTimeStr, currentTimes);
        long distanceTimeEnd = DateDistance.getDistanceTime1(endTimeStr, currentTimes);

        // Example: a start at now plus 90000 ms gives a start countdown that ticks every 1000 ms
        // for about 90 s with the label 距开始. A start in the past with an end in the future counts
        // down to the end instead. When both are in the past, the ended text shows and no timer is
        // made.
        if (startTimes > currentTimeMillis) {
            countDownTimer = new CountDownTimer(distanceTime, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    SpannableStringBuilder spannableStringBuilder = SpannableStringUtils.getSpannableStringBuilder(millisUntilFinished, "距开始");
                    aution_timing.setText(spannableStringBuilder);
                }

                @Override
                public void onFinish() {
                }
            }.start();
        } else if (endTimes > currentTimeMillis) {
            countDownTimer = new CountDownTimer(distanceTimeEnd, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    SpannableStringBuilder spannableStringBuilder = SpannableStringUtils.getSpannableStringBuilder(millisUntilFinished, "距结束");
                    aution_timing.setText(spannableStringBuilder);
                }

                @Override
                public void onFinish() {
                }
            }.start();
        } else {
            aution_timing.setText("拍卖场已经结束");
        }

    }

    @OnClick({R.id.lv_head_return, R.id.sold, R.id.image_return_left})
    public void onClick(View view) {
        // Both return controls close the activity; the sold icon opens the upload screen with the
        // same roomId.
        switch (view.getId()) {
            case R.id.lv_head_return:
                finish();
                break;
            case R.id.image_return_left:
                finish();
                break;
            case R.id.sold:
                Intent intent = new Intent(this, UploadAutionActivity.class);
                intent.putExtra("roomId", roomId);
                startActivity(intent);
                break;
        }
    }

    /**
     * 转换一般时间格式
     *
     * @param currentTimeMillis
     * @return 转换过后的时间
     */
    private String setTimeFormat(long currentTimeMillis) {
        // A new formatter is built on every call and uses the device's default time zone; this
        // full-seconds pattern is the form passed to DateDistance.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date();
        date.setTime(currentTimeMillis);
        String format1 = format.format(date);
        return format1;
    }

    /**
     * 转换一般时间格式
     *
     * @param currentTimeMillis
     * @return 转换过后的时间
     */
    private String setTimeFormat3(long currentTimeMillis) {
        // Display form with month, day, hour and minute only, used in the header's start or end
        // line.
        SimpleDateFormat format = new SimpleDateFormat("MM月dd日 HH:mm");
        Date date = new Date();
        date.setTime(currentTimeMillis);
        String format1 = format.format(date);
        return format1;
    }

    /**
     * 将毫秒转化成时间差
     *
     * @param currentTimeMillis
     * @return
     */
    private String setTimeFormat2(long currentTimeMillis) {
        SimpleDateFormat format = new SimpleDateFormat("dd天 HH时mm分ss秒");
        Date date = new Date();
        date.setTime(currentTimeMillis);
        String format1 = format.format(date);
        return format1;
    }

    /**
     * 下拉刷新
     *
     * @param refreshView
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Resetting to 1 and passing isAppend false makes displayGoodsList replace the adapter;
        // pageNow is then 2 again.
        pageNow = 1;
        getPresenter().getAutionGoodsList(roomId, pageNow, 20, false);
        pageNow++;
    }

    /**
     * 上拉加载
     *
     * @param refreshView
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // pageNow advances as soon as the request is sent and goes back if the request fails.
        getPresenter().getAutionGoodsList(roomId, pageNow, 20, true);
        // Example: after onCreate pageNow is 2, so the first pull-up asks for page 2 and leaves
        // pageNow at 3.
        pageNow++;
    }

    /**
     * With isAppend true, the adapter from an earlier false call is only notified; when no load
     * has built one yet, a new adapter is built as for false.
     */
    public void displayGoodsList(ArrayList<List<AuctionBean.DataBean.DataListBean>> goodsList,
                                 boolean isAppend) {

        // The goodsList argument is not read in this branch; only a change notification goes to
        // the existing adapter.
        if (isAppend && autionGoodsListAdapter != null) {
            autionGoodsListAdapter.notifyDataSetChanged();
        } else {
            // A fresh adapter is built and set on lv, replacing any previous one.
            autionGoodsListAdapter = new AutionGoodsListAdapter(goodsList, this);
            autionGoodsListAdapter.setUrl(thumbUrl);
            lv.setAdapter(autionGoodsListAdapter);
            autionGoodsListAdapter.notifyDataSetChanged();
        }
    }
}
