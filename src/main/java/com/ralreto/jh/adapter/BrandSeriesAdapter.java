/*
 * Binds WatchInfo items to item_brand_series_list rows: Glide loads the series image into
 * goods_cover, and the series name and type name go into two text views.
 */
package com.ralreto.jh.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralreto.jh.R;
import com.ralreto.jh.bean.WatchInfo;

public class BrandSeriesAdapter extends BaseQuickAdapter<WatchInfo, BaseViewHolder> {
    public BrandSeriesAdapter() {
        super(R.layout.item_brand_series_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, WatchInfo item) {
        ImageView goodsCover = helper.getView(R.id.goods_cover);
        // Taking the context from the view ties the Glide request to that context's lifecycle.
        Glide.with(goodsCover.getContext())
                .load(item.getSerialImgUrl())
                .into(goodsCover);
        helper.setText(R.id.brand_name, item.getSerialName());
        helper.setText(R.id.brand_model, item.getTypeName());
    }
}
