/*
 * Grid adapter for sample goods: convert loads each item's image with Glide and sets the brand
 * name and the getXinghao text. It registers no click handler; SecondSearchActivity sets its own.
 */
package com.ralreto.jh.improve.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralreto.jh.R;
import com.ralreto.jh.improve.bean.Brand2ModelSampleInfo;

public class BrandSeriesSampleGoodsAdapter extends BaseQuickAdapter<Brand2ModelSampleInfo, BaseViewHolder> {

    /**
     * Context passed to Glide for image loading.
     */
    private Context mContext;

    public BrandSeriesSampleGoodsAdapter(Context context) {
        super(R.layout.q_item_second_brand_series_goods);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Brand2ModelSampleInfo item) {
        ImageView imgLogo = helper.getView(R.id.image);
        Glide.with(mContext).load(item.getImage()).into(imgLogo);

        helper.setText(R.id.tv_brand_name, item.getBrandName());
        helper.setText(R.id.tv_name, item.getXinghao());
    }

}
