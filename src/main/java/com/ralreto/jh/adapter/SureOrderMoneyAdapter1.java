/*
 * Same two-text-view price-line adapter as SureOrderMoneyAdapter, but it takes
 * PayInfo.GoodsPriceBean items. The constructors forward to BaseQuickAdapter unchanged.
 */
package com.ralreto.jh.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralreto.jh.R;
import com.ralreto.jh.bean.PayInfo;

import java.util.List;

public class SureOrderMoneyAdapter1 extends BaseQuickAdapter<PayInfo.GoodsPriceBean, BaseViewHolder> {


    public SureOrderMoneyAdapter1(int layoutResId, List<PayInfo.GoodsPriceBean> data) {
        super(layoutResId, data);
    }

    public SureOrderMoneyAdapter1(List<PayInfo.GoodsPriceBean> data) {
        super(data);
    }

    public SureOrderMoneyAdapter1(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Binds each item's name and raw value into the same view ids that SureOrderMoneyAdapter uses.
     */
    @Override
    protected void convert(BaseViewHolder helper, PayInfo.GoodsPriceBean priceBean) {
             helper.setText(R.id.shangpinshoujia,priceBean.getName());
             helper.setText(R.id.commodity_price,priceBean.getValue());
    }
}
