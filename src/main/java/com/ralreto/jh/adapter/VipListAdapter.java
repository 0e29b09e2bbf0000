/*
 * Shows one membership plan per row with BaseQuickAdapter. Its description, memo and name fill the
 * three text views. The item's selected flag picks a matching background and check icon, so
 * exactly one visual state applies to each row.
 */
package com.ralreto.jh.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralreto.jh.R;
import com.ralreto.jh.bean.VipDetailsListBean;

import java.util.List;

public class VipListAdapter extends BaseQuickAdapter<VipDetailsListBean.DataBean.VipListBean, BaseViewHolder> {


	public VipListAdapter(int layoutResId, List<VipDetailsListBean.DataBean.VipListBean> data) {
		super(layoutResId, data);
	}

	public VipListAdapter(List<VipDetailsListBean.DataBean.VipListBean> data) {
		super(data);
	}

	public VipListAdapter(int layoutResId) {
		super(layoutResId);
	}

	@Override
	protected void convert(BaseViewHolder helper, VipDetailsListBean.DataBean.VipListBean item) {
		helper.setText(R.id.tv_price_big,item.getDescription());

		item.getPrice();
		item.getReducePrice();

		helper.setText(R.id.tv_price_small,item.getMemo());

		item.getMemo();
		helper.setText(R.id.tv_memo,item.getName());

		int background;
		int backgroundImg;
		// Both values are set in each branch. A recycled row is always overwritten, and never
		// keeps the previous plan's selected look.
		if(item.isSelected()){
			background = R.drawable.shape_comments25;
			backgroundImg = R.drawable.icon_buyed;
		}else {
			background = R.drawable.shape_comments24;
			backgroundImg = R.drawable.icon_not_buy;
		}
		helper.setBackgroundRes(R.id.rl_container,background);
		helper.setImageResource(R.id.iv_chek,backgroundImg);

	}
}
