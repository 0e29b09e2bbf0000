/*
 * Renders one deposit record as a row showing its title, an amount, a formatted time and a label
 * for the deposit kind. Which amount appears depends on whether the record's user id matches the
 * signed-in user id, which is read from PreferenUtil at each bind. The holder keeps the bound
 * record but has no click handling.
 */
package com.ralreto.jh.auction.holder;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.ralreto.jh.BaseApplication;
import com.ralreto.jh.R;
import com.ralreto.jh.auction.bean.MyMarginBean;
import com.ralreto.jh.holder.BaseHolder;
import com.ralreto.jh.utils.PreferenUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MyMarginHolder extends BaseHolder<MyMarginBean.DataBean.DepositListBean.DataListBean> {
    private Activity activity;
    private TextView tv_item_margin_tittle;
    private TextView tv_item_margin_price;
    private TextView tv_item_margin_time;
    private TextView tv_item_margin_type;
    private String uId;
    private MyMarginBean.DataBean.DepositListBean.DataListBean data;

    public MyMarginHolder(Activity activity) {
        this.activity = activity;
    }

    @Override
    public View initHolderView() {
        View inflate = View.inflate(BaseApplication.applicationContext, R.layout.item_my_margin, null);
        tv_item_margin_tittle = (TextView) inflate.findViewById(R.id.tv_item_margin_tittle);
        tv_item_margin_price = (TextView) inflate.findViewById(R.id.tv_item_margin_price);
        tv_item_margin_time = (TextView)inflate.findViewById(R.id.tv_item_margin_time);
        tv_item_margin_type = (TextView)inflate.findViewById(R.id.tv_item_margin_type);
        return inflate;
    }

    @Override
    public void bindData(MyMarginBean.DataBean.DepositListBean.DataListBean data, int position) {
        if (data != null) {
            this.data = data;
            PreferenUtil preferenUtil = new PreferenUtil(activity);
            // Read again on every bind, so a change of signed-in user shows up on the next bind.
            uId = preferenUtil.getUId();
            String userId = data.getUserId();
            String title = data.getTitle();
            tv_item_margin_tittle.setText(title);
            // getUserId must be non-null here. The record's own user sees the sell-side deposit
            // and anyone else sees the buy-side deposit. The int cast drops any fraction, so 199.8
            // shows as "¥ 199".
            if(userId.equals(uId)){
                int depositSellPrice = (int)data.getDepositSellPrice();
                tv_item_margin_price.setText("¥ "+depositSellPrice);
            }else{
                int depositBuyPrice = (int)data.getDepositBuyPrice();
                tv_item_margin_price.setText("¥ "+depositBuyPrice);
            }
            // The time column shows the record's start time, formatted in the device's default
            // time zone.
            long createTime = data.getStartTime();
            tv_item_margin_time.setText(setTimeFormat(createTime));
            int orderType = data.getOrderType();
            // Only order types 4 and 5 get a label; any other type leaves the label text from an
            // earlier bind.
            if(orderType == 4){
                tv_item_margin_type.setText("拍品保证金");
            }else if(orderType == 5){
                tv_item_margin_type.setText("竞拍保证金");
            }
        }
    }

    /**
     * 把long类型转换成yyyy-MM-dd HH:mm:ss类型
     *
     * @param timeLongs
     * @return
     */
    private String setTimeFormat(long timeLongs) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d1 = new Date();
        d1.setTime(timeLongs);
        String strings = sdf.format(d1);
        return strings;
    }
}
