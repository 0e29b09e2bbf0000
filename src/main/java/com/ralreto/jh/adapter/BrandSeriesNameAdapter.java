/*
 * Shows the name of each Category as text in tv_series_name within item_brand_series rows.
 */
package com.ralreto.jh.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralreto.jh.R;
import com.ralreto.jh.bean.Category;

public class BrandSeriesNameAdapter extends BaseQuickAdapter<Category, BaseViewHolder> {
    public BrandSeriesNameAdapter() {
        super(R.layout.item_brand_series);
    }

    @Override
    protected void convert(BaseViewHolder helper, Category item) {
        helper.setText(R.id.tv_series_name, item.getName());
    }
}
