/*
 * Binds one auction entry into an item_my_sell_list row, showing the thumbnail, brand and title,
 * start price, a time line, a colored status label and at most one badge, and opens the detail
 * screen when the row is tapped. It matches AuctionMyBuyHolder except that setGoodsStatus handles
 * statuses 0 to 7 and toggles the two badge views. bindData keeps the entry for onClick, so a row
 * must be bound before it is clicked.
 */
package com.ralreto.jh.auction.holder;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ralreto.jh.BaseApplication;
import com.ralreto.jh.R;
import com.ralreto.jh.auction.bean.AuctionBean;
import com.ralreto.jh.auction.ui.DetailsAuctionActivity;
import com.ralreto.jh.holder.BaseHolder;
import com.ralreto.jh.utils.DateDistance;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

/**
 * ListView显示竞拍商品列表holder
 */
public class AuctionMySellsHolder extends BaseHolder<AuctionBean.DataBean.DataListBean> implements View
        .OnClickListener {


    TextView tvTime;
    TextView tvStatus;
    TextView tvTittle;
    ImageView ivIconMySell;
    private ImageView iv_deal;
    private TextView tv_my_start_price;
    private ImageView iv_flow_out;

    private Activity activity;
    /**
     * Entry from the last non-null bindData call; onClick sends it to the detail screen.
     */
    private AuctionBean.DataBean.DataListBean data;

    public AuctionMySellsHolder(Activity activity) {
        this.activity = activity;

    }

    @Override
    public View initHolderView() {
        // Same layout as AuctionMyBuyHolder, including the badge views looked up below.
        View view = View.inflate(BaseApplication.applicationContext, R.layout.item_my_sell_list, null);
        ivIconMySell = view.findViewById(R.id.iv_icon_my_sell);
        tvTittle = view.findViewById(R.id.tv_tittle);
        tv_my_start_price = view.findViewById(R.id.tv_my_start_price);
        tvTime = view.findViewById(R.id.tv_time);
        tvStatus = view.findViewById(R.id.tv_status);
        iv_flow_out = view.findViewById(R.id.iv_flow_out);
        iv_deal = view.findViewById(R.id.iv_deal);
        view.setOnClickListener(this);
        return view;
    }

    @Override
    public void bindData(AuctionBean.DataBean.DataListBean data, int position) {
        if (data != null) {
            this.data = data;
            // At least one image is required; only the first thumbnail is shown.
            String thumbUrl = data.getImgs().get(0).getThumbUrl();
            setImg(ivIconMySell, thumbUrl);
            tvTittle.setText(data.getBrandName() + " " + data.getTitle());
            tv_my_start_price.setText("起拍价 ¥" + data.getStartPrice());
            setTime(data);
            setGoodsStatus(data.getGoodsStatus());
        }
    }

    /*设置剩余时间/距离开始时间*/
    private void setTime(AuctionBean.DataBean.DataListBean data) {
        data.getCreateTime();
        long start = data.getStartTime();
        long end = data.getEndTime();

        // Times are epoch milliseconds. For example, a start 3,600,000 ms ahead passes 3600000 to
        // setTimeFormat2, and exactly at the start time the end branch applies.
        long this_time = System.currentTimeMillis();
        // Before start, a time until start is shown. Between start and end, an end text is shown.
        // After end, tvTime is cleared.
        if (start > this_time) {
            tvTime.setText("距开始" + setTimeFormat2(start - this_time));
        } else if (end > this_time) {
            tvTime.setText(setTimeFormat(end) + "结束");
        } else {
            tvTime.setText("");
        }
    }

    private void setPrice(AuctionBean.DataBean.DataListBean data) {
        int goodsStatus = data.getGoodsStatus();
        if (goodsStatus == 4) {
            tv_my_start_price.setText("此拍品流拍");
        }
    }

    /*时间戳转换1*/
    private String setTimeFormat(long endTime) {
        // Formats with the default locale and time zone as two-digit month and day, followed by
        // the hour on a 24-hour clock and the minute.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM月dd日 HH时mm分");
        Date date = new Date();
        date.setTime(endTime);
        return simpleDateFormat.format(date);
    }

    private String setTimeFormat2(long endTime) {
        // Pads the first three entries of the returned array to two digits, so {0, 12, 7} gives
        // "00天 12时07分"; values of 100 or more print in full.
        long[] parts = DateDistance.getDistanceTimes3(endTime);
        return String.format("%02d天 %02d时%02d分", parts[0], parts[1], parts[2]);
    }

    /*设置当前状态*/
    private void setGoodsStatus(int status) {
        // Statuses 3 and anything above 7 fall through with no change to the label or its color,
        // and show neither badge.
        iv_deal.setVisibility(View.GONE);
        iv_flow_out.setVisibility(View.GONE);
        // Both badges are hidden before the switch, so a reused row never keeps an earlier entry's
        // badge. Only status 6 shows iv_deal and only status 7 shows iv_flow_out.
        switch (status) {
            case 0:
                displayStatus("审核中", activity.getResources().getColor(R.color.main_red3));
                break;
            case 1:
                displayStatus("审核失败", activity.getResources().getColor(R.color.text_gray));
                break;
            case 2:
                displayStatus("待缴保证金", activity.getResources().getColor(R.color.main_red3));
                break;
            case 4:
                displayStatus("待开拍", activity.getResources().getColor(R.color.main_color));
                break;
            case 5:
                displayStatus("进行中", activity.getResources().getColor(R.color.main_red));
                break;
            case 6:
                displayStatus("已结束", activity.getResources().getColor(R.color.main_color));
                iv_deal.setVisibility(View.VISIBLE);

                break;
            case 7:
                displayStatus("已流拍", activity.getResources().getColor(R.color.text_gray));
                iv_flow_out.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Text and color are always set together, so a handled status never shows with the previous
     * status's color.
     */
    private void displayStatus(String statusText, int color) {
        tvStatus.setText(statusText);
        tvStatus.setTextColor(color);
    }

    /*设置图片显示*/
    private void setImg(ImageView imageView, String url) {
        // The default image covers both loading and failure, and ALL caches both the source and
        // the resized result on disk.
        Glide.with(activity)
                .load(url)
                .error(R.mipmap.default_image)
                .placeholder(R.mipmap.default_image)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    @Override
    public void onClick(View v) {
        // The detail screen gets status and ID as strings, so status 6 becomes "6". The bean goes
        // out as a sticky event, which EventBus retains so the detail screen can read it once it
        // registers.
        Intent intent = new Intent(activity, DetailsAuctionActivity.class);
        intent.putExtra("goodsStatus", data.getGoodsStatus() + "");
        intent.putExtra("goodsId", data.getGoodsId() + "");
        EventBus.getDefault().postSticky(data);
        activity.startActivity(intent);
    }
}
