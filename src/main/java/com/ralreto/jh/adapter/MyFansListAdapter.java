/*
 * Binds fan rows: the user name and, when the fan has an avatar with a thumbnail URL, a circular
 * thumbnail loaded through GlideUtil. When the avatar or its thumbnail URL is null, the image view
 * is not touched for that row.
 */
package com.ralreto.jh.adapter;

import android.app.Activity;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralreto.jh.R;
import com.ralreto.jh.bean.MyFansBean;
import com.ralreto.jh.utils.GlideUtil;

import java.util.List;

public class MyFansListAdapter extends BaseQuickAdapter<MyFansBean.DataBean.DataListBean, BaseViewHolder> {
    Activity mActivity;
    /**
     * Only this constructor sets mActivity; the other two leave it null.
     */
    public MyFansListAdapter(int layoutResId, List data,Activity mActivity) {
        super(layoutResId, data);
        this.mActivity=mActivity;
    }

    public MyFansListAdapter(List data) {
        super(data);
    }

    public MyFansListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyFansBean.DataBean.DataListBean item) {
        helper.setText(R.id.tv_tittle,item.getUserName());
        ImageView iv_icon=helper.getView(R.id.iv_icon);
        if (item.getAvatar()!=null) {
            String builder = item.getAvatar().getThumbUrl();
            if (builder != null)
                GlideUtil.setCircleImageUrl(String.valueOf(builder), iv_icon, 9999999);
        }
    }
}
