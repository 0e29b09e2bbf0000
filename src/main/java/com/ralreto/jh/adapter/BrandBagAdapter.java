/*
 * Shows each bag brand from the home header data as an icon loaded through GlideUtil and a name in
 * tvBrandName. The three constructors pass straight to BaseQuickAdapter, and only the two that
 * take layoutResId supply the row layout.
 */
package com.ralreto.jh.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralreto.jh.R;
import com.ralreto.jh.bean.NewHomeHeadBean;
import com.ralreto.jh.utils.GlideUtil;

import java.util.List;

public class BrandBagAdapter extends BaseQuickAdapter<NewHomeHeadBean.DataBean.BagBean.BrandListBeanX, BaseViewHolder> {
    public BrandBagAdapter(int layoutResId, List<NewHomeHeadBean.DataBean.BagBean.BrandListBeanX> data) {
        super(layoutResId, data);
    }

    public BrandBagAdapter(List<NewHomeHeadBean.DataBean.BagBean.BrandListBeanX> data) {
        super(data);
    }

    public BrandBagAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewHomeHeadBean.DataBean.BagBean.BrandListBeanX item) {
        // iv_brand_icon and tvBrandName must exist in whatever layout the constructor was given.
        ImageView iv = helper.getView(R.id.iv_brand_icon);
        GlideUtil.setImageUrl(item.getImgUrl(), iv);
        helper.setText(R.id.tvBrandName,item.getName());
    }
}
