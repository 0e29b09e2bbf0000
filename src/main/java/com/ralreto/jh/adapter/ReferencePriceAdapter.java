/*
 * Fills item_reference_price rows from GoodsBean items through BaseQuickAdapter, which calls
 * convert for each position. The user name goes to platform_name, the address to platform_date,
 * and the price with a ￥ prefix to platform_price.
 */
package com.ralreto.jh.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralreto.jh.R;
import com.ralreto.jh.bean.GoodsBean;

public class ReferencePriceAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {
    public ReferencePriceAdapter(){

        super(R.layout.item_reference_price);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsBean item) {

        helper.setText(R.id.platform_name,item.getUserName());
        helper.setText(R.id.platform_date,item.getAddress());
        helper.setText(R.id.platform_price,"￥"+item.getPrice());
    }
}
