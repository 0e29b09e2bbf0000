/*
 * Shows each watch brand from the home header data as an icon loaded through GlideUtil and a name
 * in tvBrandName. The constructors pass straight to BaseQuickAdapter, and only those taking
 * layoutResId supply the row layout.
 */
package com.ralreto.jh.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralreto.jh.R;
import com.ralreto.jh.bean.NewHomeHeadBean;
import com.ralreto.jh.utils.GlideUtil;

import java.util.List;

public class BrandWatchAdapter extends BaseQuickAdapter<NewHomeHeadBean.DataBean.WatchBean.BrandListBean, BaseViewHolder> {
    public BrandWatchAdapter(int layoutResId, List<NewHomeHeadBean.DataBean.WatchBean.BrandListBean> data) {
        super(layoutResId, data);
    }

    public BrandWatchAdapter(List<NewHomeHeadBean.DataBean.WatchBean.BrandListBean> data) {
        super(data);
    }

    public BrandWatchAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override protected void convert(BaseViewHolder helper, NewHomeHeadBean.DataBean.WatchBean.BrandListBean item) {
        // iv_brand_icon and tvBrandName must exist in the layout that was given.
        ImageView iv = helper.getView(R.id.iv_brand_icon);
        GlideUtil.setImageUrl(item.getImgUrl(), iv);
        helper.setText(R.id.tvBrandName,item.getName());
    }
}
