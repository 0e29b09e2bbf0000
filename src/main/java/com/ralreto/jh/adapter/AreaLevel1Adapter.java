package com.ralreto.jh.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralreto.jh.R;
import com.ralreto.jh.bean.AreaBean;

import java.util.List;

public class AreaLevel1Adapter extends BaseQuickAdapter<AreaBean, BaseViewHolder> {
    public AreaLevel1Adapter(int layoutResId, List<AreaBean> data) {
        super(layoutResId, data);
    }

    public AreaLevel1Adapter(List data) {
        super(data);
    }

    public AreaLevel1Adapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final AreaBean item) {
        helper.setText(R.id.tv_theme, item.getArea_name());

        // The click writes the selection into the bean itself, so it outlives this view, and
        // recolours only this row. Nothing here clears other items or their colours.
        helper.setOnClickListener(R.id.tv_theme, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                item.setSelected(true);
                helper.setTextColor(R.id.tv_theme, helper.itemView.getResources().getColor(R.color.main_color));
            }
        });

    }
}
