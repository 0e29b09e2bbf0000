/*
 * Fills item_search_second_goods rows with a goods image loaded by Glide, name, price string,
 * quality and an update-date label.
 */
package com.ralreto.jh.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralreto.jh.R;
import com.ralreto.jh.bean.NewGoods;
import com.ralreto.jh.utils.DateUtil1;

public class SearchSecondAdapter extends BaseQuickAdapter<NewGoods.DataBean.DataListBean,BaseViewHolder> {
    public SearchSecondAdapter() {
        // The layout is fixed here, so callers supply only data.
        super(R.layout.item_search_second_goods);
    }
    @Override
    protected void convert(BaseViewHolder helper, NewGoods.DataBean.DataListBean item) {
        ImageView view = helper.getView(R.id.goods_icon);
        ImageView view1 = helper.getView(R.id.platform_logo);
        // Glide is bound to the image view's context and loads the item image into it.
        Glide.with(view.getContext()).load(item.getImage()).into(view);
        helper.setText(R.id.goods_title,item.getName());
        helper.setText(R.id.goods_price,item.getPriceStr());
        helper.setText(R.id.goods_quality,item.getQuality());
        // The formatted update time is followed by "售价".
        helper.setText(R.id.update_time, DateUtil1.getDateToString(item.getUpdateTime())+"售价");
    }
}
