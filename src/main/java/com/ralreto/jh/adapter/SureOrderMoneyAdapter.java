/*
 * BaseQuickAdapter that lists an order's price lines from SureOrderMoneyBean. Each row shows a
 * line's name and value in two text views of the row layout. The three constructors only forward
 * the layout id and/or data list to BaseQuickAdapter.
 */
package com.ralreto.jh.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralreto.jh.R;
import com.ralreto.jh.bean.SureOrderMoneyBean;

import java.util.List;

public class SureOrderMoneyAdapter extends BaseQuickAdapter<SureOrderMoneyBean.DataBean.GoodsPriceBean, BaseViewHolder> {


    public SureOrderMoneyAdapter(int layoutResId, List<SureOrderMoneyBean.DataBean.GoodsPriceBean> data) {
        super(layoutResId, data);
    }

    public SureOrderMoneyAdapter(List<SureOrderMoneyBean.DataBean.GoodsPriceBean> data) {
        super(data);
    }

    public SureOrderMoneyAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Called by BaseQuickAdapter for each row; the value is shown as received, with no number
     * formatting.
     */
    @Override
    protected void convert(BaseViewHolder helper, SureOrderMoneyBean.DataBean.GoodsPriceBean priceBean) {
             helper.setText(R.id.shangpinshoujia,priceBean.getName());
             helper.setText(R.id.commodity_price,priceBean.getValue());
    }
}
