package com.ralreto.jh.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralreto.jh.R;
import com.ralreto.jh.bean.AreaBean;

import java.util.List;

public class AreaLevel2Adapter extends BaseQuickAdapter<AreaBean, BaseViewHolder> {
    public AreaLevel2Adapter(int layoutResId, List<AreaBean> data) {
        super(layoutResId, data);
    }

    public AreaLevel2Adapter(List data) {
        super(data);
    }

    public AreaLevel2Adapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, AreaBean item) {
        helper.setText(R.id.tv_theme, item.getArea_name());
        
        // Only selected items get the main colour; no branch sets a colour for unselected items.
        if (item.isSelected()) {
            helper.setTextColor(R.id.tv_theme, helper.itemView.getResources().getColor(R.color.main_color));
        }
    }
}
