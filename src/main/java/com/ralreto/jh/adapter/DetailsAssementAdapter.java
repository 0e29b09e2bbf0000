/*
 * A BaseQuickAdapter that shows a list of images, in which each row loads its ImageBean's
 * thumbnail URL into the iv_pic view through GlideUtil. The constructors pass the layout and data
 * straight to the base class.
 */
package com.ralreto.jh.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralreto.jh.R;
import com.ralreto.jh.bean.ImageBean;
import com.ralreto.jh.utils.GlideUtil;

import java.util.List;

public class DetailsAssementAdapter extends BaseQuickAdapter<ImageBean, BaseViewHolder> {

    public DetailsAssementAdapter(int layoutResId, List<ImageBean> data) {
        super(layoutResId, data);
    }

    public DetailsAssementAdapter(List<ImageBean> data) {
        super(data);
    }

    public DetailsAssementAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Called for each bound item. Only the thumbnail URL is loaded here.
     */
    @Override
    protected void convert(BaseViewHolder helper, ImageBean item) {
        ImageView mImageView = (ImageView) helper.getView(R.id.iv_pic);
        GlideUtil.setImageUrl(item.getThumbUrl(), mImageView);
    }

}
