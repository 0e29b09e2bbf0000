/*
 * Renders deposit records, each showing its creation time formatted by DateUtils, a label for the
 * operation type, and the amount formatted by NumUtil in a colour chosen per type. The three
 * colours are resolved from resources once, in the constructor, and not on every row.
 */
package com.ralreto.jh.adapter;

import android.content.Context;
import android.widget.TextView;

import com.ralreto.jh.R;
import com.ralreto.jh.adapter.abslistview.CommonAdapter;
import com.ralreto.jh.adapter.abslistview.ViewHolder;
import com.ralreto.jh.bean.CashExtractBean;
import com.ralreto.jh.utils.ann_util.DateUtils;
import com.ralreto.jh.utils.ann_util.NumUtil;

import java.util.List;

public class CashRxtractAdapter extends CommonAdapter<CashExtractBean.DataBean.DataListBean> {
    /**
     * These are resolved in the constructor from main_red5, gray_pressed and main_red4, in that
     * order.
     */
    private  final int mGreen;
    private  final int mGrey;
    private  final int mRed;

    public CashRxtractAdapter(Context context, int layoutId, List<CashExtractBean.DataBean.DataListBean> datas) {
        super(context, layoutId, datas);
        mGreen = context.getResources().getColor(R.color.main_red5);
        mGrey = context.getResources().getColor(R.color.gray_pressed);
        mRed = context.getResources().getColor(R.color.main_red4);
    }

    @Override
    public void convert(ViewHolder holder, CashExtractBean.DataBean.DataListBean dataListBean, int position) {
        TextView lv_top = holder.getView(R.id.lv_top);
        holder.setText(R.id.lv_time, DateUtils.getDateToStrings(dataListBean.getCreateTime()));
        //操作类型0-支付保证金1-扣除保证金2-提现保证金
        if (dataListBean.getType()==0){
            lv_top.setText("支付保证金");
            holder.setTextColor(R.id.lv_money, mGreen);
            // Each of the three branches formats the amount the same way and differs only in label
            // and colour.
            holder.setText(R.id.lv_money, NumUtil.customFormat00(dataListBean.getPrice()));

        }else if (dataListBean.getType()==1){
            lv_top.setText("扣除保证金");
            holder.setTextColor(R.id.lv_money, mGrey);
            holder.setText(R.id.lv_money, NumUtil.customFormat00(dataListBean.getPrice()));

        }else if (dataListBean.getType()==2){
            lv_top.setText("提现保证金");
            holder.setTextColor(R.id.lv_money, mRed);
            holder.setText(R.id.lv_money, NumUtil.customFormat00(dataListBean.getPrice()));
        }

    }
}
