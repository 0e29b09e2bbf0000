/*
 * Renders one auction room as a list row and opens that room's goods list when the row is tapped.
 * initHolderView inflates the row and looks up its views, and then bindData fills them from a room
 * record and keeps that record for the click. Each bind shows the cover image, a status label, the
 * title, the item, bid and looker counts, and a countdown. The countdown is driven by a
 * CountDownTimer held in a field, so each new bind stops the previous countdown before it starts
 * its own. A tap posts the bound record as a sticky EventBus event and launches
 * AutionGoodsListActivity with the room id.
 */
package com.ralreto.jh.auction.holder;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ralreto.jh.BaseApplication;
import com.ralreto.jh.R;
import com.ralreto.jh.auction.bean.AutionBean;
import com.ralreto.jh.auction.ui.AutionGoodsListActivity;
import com.ralreto.jh.holder.BaseHolder;
import com.ralreto.jh.utils.DateDistance;
import com.ralreto.jh.utils.SpannableStringUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

/**
 * The Activity passed to the constructor serves both as the Glide lifecycle owner and as the
 * context for starting the next screen.
 */
public class AutionHolder extends BaseHolder<AutionBean.DataBean.DataListBean> implements View.OnClickListener {
    ImageView ivAutionIcon;
    TextView autionStatus;
    TextView tvAutionTittle;
    TextView tvAutionTime;
    TextView tvAutionNumber;
    @BindView(R.id.tv_aution_bidNum)
    TextView tvAutionBidNum;
    @BindView(R.id.tv_aution_lookerNum)
    TextView tvAutionLookerNum;
    @BindView(R.id.activity_auction_hone)
    RelativeLayout activityAuctionHone;
    TextView tvDesc;
    private Activity activity;
    private AutionBean.DataBean.DataListBean data;
    TextView tvCondition;
    private TextView aution_timing;
    /**
     * The single countdown this holder runs; it is kept so setAutionTime can cancel it before
     * starting another.
     */
    private CountDownTimer timer;

    public AutionHolder(Activity activity) {
        this.activity = activity;
    }

    @Override
    public View initHolderView() {
        View view = View.inflate(BaseApplication.applicationContext, R.layout.item_aution_home, null);
        view.setOnClickListener(this);
        ivAutionIcon = (ImageView) view.findViewById(R.id.iv_aution_icon);
        autionStatus = (TextView)view.findViewById(R.id.aution_status);
        tvAutionTittle = (TextView) view.findViewById(R.id.tv_aution_tittle);
        tvAutionTime = (TextView) view.findViewById(R.id.tv_aution_time);
        tvAutionNumber = (TextView) view.findViewById(R.id.tv_aution_number);
        tvAutionBidNum = (TextView) view.findViewById(R.id.tv_aution_bidNum);
        tvAutionLookerNum = (TextView) view.findViewById(R.id.tv_aution_lookerNum);
        aution_timing = (TextView)view.findViewById(R.id.aution_timing);
        return view;
    }

    @Override
    public void bindData(AutionBean.DataBean.DataListBean data, int position) {
        // Stored before any view is filled because setBidNum and onClick read this field, not the
        // parameter. A null record leaves every view showing its earlier content.
        this.data = data;
        if (data != null) {
            String imgUrl = data.getImgUrl();
            setImg(ivAutionIcon, imgUrl);
            int roomStatus = data.getRoomStatus();
            setRoomStatus(roomStatus);
            tvAutionTittle.setText(data.getTitle());
            setAutionTime(data);
            tvAutionNumber.setText(data.getCurrentAuctionNum() + "件拍品");
            setBidNum(roomStatus);
            tvAutionLookerNum.setText(data.getLookerNum() + "次围观");
        }
    }

    /**
     * Status 0 (preview) hides the bid count. Any other status shows and writes it.
     */
    private void setBidNum(int roomStatus) {
        if (roomStatus == 0) tvAutionBidNum.setVisibility(View.GONE);
        else {
            tvAutionBidNum.setVisibility(View.VISIBLE);
            tvAutionBidNum.setText(data.getBidNum() + "次出价");
        }
    }


    /**
     * 拍卖会时间
     *
     * @param beanData
     */
    private void setAutionTime(AutionBean.DataBean.DataListBean beanData) {
        // Cancelling first keeps an earlier countdown from this holder writing over aution_timing
        // after the record changes.
        if (timer != null) timer.cancel();
        long startTime = beanData.getStartTime();
        long endTime = beanData.getEndTime();
        long currentTimeMillis = System.currentTimeMillis();

        String currentTime = setTimeFormat(currentTimeMillis);
        String startTime2 = setTimeFormat(startTime);
        String endTime1 = setTimeFormat(endTime);

        long distanceTime1 = DateDistance.getDistanceTime1(startTime2, currentTime);
        long distanceTime4 = DateDistance.getDistanceTime1(endTime1, currentTime);

        // The branch is chosen from the raw millisecond values, while the durations come from
        // DateDistance on the formatted strings. Example: with start one minute ahead, the "距开始"
        // countdown runs; with start past and end an hour ahead, the "距结束" countdown runs; with
        // both past, the ended text is set and no timer starts.
        if (startTime > currentTimeMillis) {
            timingTime(distanceTime1);
        } else {
            if (endTime > currentTimeMillis) {
                timingTime2(distanceTime4);
            } else {
                aution_timing.setText("拍卖场已经结束");
            }
        }
    }


    /**
     * 倒计时1
     */
    private void timingTime(long mss) {
        // Ticks once a second, and each tick formats the remaining milliseconds with its prefix
        // through SpannableStringUtils. At zero only the started text is set, so the end countdown
        // begins only on a later bind.
        timer = new CountDownTimer(mss, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                SpannableStringBuilder result = SpannableStringUtils.getSpannableStringBuilder(millisUntilFinished, "距开始");
                aution_timing.setText(result);
            }

            @Override
            public void onFinish() {
                aution_timing.setText("拍卖场已经开拍");
            }
        };
        timer.start();
    }

    /**
     * 倒计时2
     */
    private void timingTime2(long mss) {
        // Same one-second countdown, toward the end time; when it finishes it shows the ended
        // text.
        timer = new CountDownTimer(mss, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                SpannableStringBuilder result = SpannableStringUtils.getSpannableStringBuilder(millisUntilFinished, "距结束");
                aution_timing.setText(result);
            }

            @Override
            public void onFinish() {
                aution_timing.setText("拍卖场已经结束");
            }
        };
        timer.start();
    }

    /**
     * 把long类型转换成yyyy-MM-dd HH:mm:ss类型
     *
     * @param timeLongs
     * @return
     */
    private String setTimeFormat(long timeLongs) {
        // Formats in the device's default time zone and locale. A new formatter is built on each
        // call, since SimpleDateFormat is not thread-safe.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d1 = new Date();
        d1.setTime(timeLongs);
        String strings = sdf.format(d1);
        return strings;
    }

    /**
     * 设置状态
     */
    private void setRoomStatus(int status) {
        // 0 is preview, 1 is in progress, 2 is ended. Status 0 sets its own background, 1 and 2
        // the layout's. Any other value leaves the label unchanged.
        switch (status) {
            case 0:
                autionStatus.setText("预展中");
                autionStatus.setBackgroundResource(R.color.main_color);
                break;
            case 1:
                autionStatus.setText("进行中");
                autionStatus.setBackgroundResource(R.color.main_red3);
                break;
            case 2:
                autionStatus.setText("已结束");
                autionStatus.setBackgroundResource(R.color.main_red3);
                break;

            default:
                break;
        }
    }

    private void setImg(ImageView imageView, String img_url) {
        // Glide.with(activity) ties the request to the activity's lifecycle. The placeholder shows
        // while the image loads and the error drawable shows if loading fails.
        // DiskCacheStrategy.ALL caches both the source and the transformed image on disk.
        Glide.with(activity)
                .load(img_url)
                .error(R.drawable.default_image)
                .placeholder(R.mipmap.default_image)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    @Override
    public void onClick(View v) {
        // Requires an earlier bindData with a non-null record, because data is dereferenced below.
        // A sticky post keeps the record as the latest event of its type, so a subscriber that
        // registers after this call still receives it.
        EventBus.getDefault().postSticky(data);
        Intent intent = new Intent(activity, AutionGoodsListActivity.class);
        intent.putExtra("roomId", data.getRoomId());
        activity.startActivity(intent);
    }
}
