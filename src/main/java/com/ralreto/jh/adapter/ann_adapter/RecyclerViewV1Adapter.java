/*
 * Binds each brand entry to an itme_recyclerview_v1 row, loading its image through GlideUtil and
 * showing its name below it. BaseQuickAdapter calls convert for every row it binds.
 */
package com.ralreto.jh.adapter.ann_adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralreto.jh.R;
import com.ralreto.jh.bean.ddqv2.HomePageBaen;
import com.ralreto.jh.utils.GlideUtil;

import java.util.List;

public class RecyclerViewV1Adapter extends BaseQuickAdapter<HomePageBaen.DataBean.BagBean.BrandListBeanX, BaseViewHolder> {

    private Context mContext;

    public RecyclerViewV1Adapter(List<HomePageBaen.DataBean.BagBean.BrandListBeanX> data, Context context) {
        super(R.layout.itme_recyclerview_v1, data);
        this.mContext=context;

    }

    @Override
    protected void convert(BaseViewHolder helper, HomePageBaen.DataBean.BagBean.BrandListBeanX item) {
        // The image URL goes to RecyclerViewV1_iv. Prefixing the name with "" makes a null name
        // show as the text "null" rather than fail.
        GlideUtil.setImageUrl(item.getImgUrl(), (ImageView) helper.getView(R.id.RecyclerViewV1_iv));
        ((TextView) helper.getView(R.id.RecyclerViewV1_tv)).setText(""+item.getName());



    }

}
