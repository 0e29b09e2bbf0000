/*
 * Renders industry theme items for BaseQuickAdapter. Each row shows the item's name, with a
 * selected or unselected background chosen from its selected flag; a changed flag shows only after
 * the row is bound again.
 */
package com.ralreto.jh.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralreto.jh.R;
import com.ralreto.jh.bean.NewIndustryBean;

import java.util.List;

public class NewindustryAdapter extends BaseQuickAdapter<NewIndustryBean.DataBean, BaseViewHolder> {
    public NewindustryAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    public NewindustryAdapter(List data) {
        super(data);
    }

    public NewindustryAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewIndustryBean.DataBean item) {
        helper.setText(R.id.tv_theme,item.getName());
        helper.setBackgroundRes(R.id.tv_theme,item.isSelected()? R.drawable.icon_select_yes: R.drawable.icon_select_no);

    }
}
