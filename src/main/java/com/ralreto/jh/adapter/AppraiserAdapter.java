/*
 * Binds appraiser list rows: each row gets a circular head image and a nickname shortened to fit.
 * convert runs for every bound row and sets both views on each call, so a reused row shows only
 * the current item's data.
 */
package com.ralreto.jh.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralreto.jh.R;
import com.ralreto.jh.bean.AppraiserBean;
import com.ralreto.jh.utils.GlideUtil;

import java.util.List;

public class AppraiserAdapter extends BaseQuickAdapter<AppraiserBean.DataBean.DataListBean, BaseViewHolder> {
    public AppraiserAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppraiserBean.DataBean.DataListBean item) {
        ImageView img_head = helper.getView(R.id.iv_head_appraiser);
        // Both branches call the same image helper, so the head view is set on every bind; a
        // missing avatar object passes an empty URL instead of a thumbnail URL.
        if (item.getAvatar() != null) {
            GlideUtil.setCircleImageUrlForHead(item.getAvatar().getThumbUrl(), img_head,1000);
        } else {
            GlideUtil.setCircleImageUrlForHead("", img_head,1000);
        }
        String name = item.getNickName();
        // Names longer than three characters keep the first three plus "..", e.g. "ABCDE" becomes
        // "ABC.."; a null name reaches setText unchanged.
        if(name!=null && name.length()>3){
            name = name.substring(0,3)+"..";
        }
        helper.setText(R.id.tv_appraiser_name,name);
    }
}
