/*
 * Binds each ContractListBean entry to an itme_recyclerview_v4 row. The row shows an avatar loaded
 * through GlideUtil, the nickname, and labelled counts of goods on sale and followers.
 * BaseQuickAdapter calls convert per bound row, and the constructor keeps the user info and
 * context in fields.
 */
package com.ralreto.jh.adapter.ann_adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralreto.jh.R;
import com.ralreto.jh.bean.UserInfoBean3;
import com.ralreto.jh.bean.ddqv2.HomePageBaen;
import com.ralreto.jh.utils.GlideUtil;

import java.util.List;

public class RecyclerViewV3Adapter extends BaseQuickAdapter<HomePageBaen.DataBean.ContractListBean, BaseViewHolder> {

    private Context mContext;
    private UserInfoBean3.DataBean mUserInfoDate;

    public RecyclerViewV3Adapter(List<HomePageBaen.DataBean.ContractListBean> data, UserInfoBean3.DataBean UserInfoDate, Context context) {
        super(R.layout.itme_recyclerview_v4, data);
        this.mContext = context;
        this.mUserInfoDate=UserInfoDate;

    }

    @Override
    protected void convert(BaseViewHolder helper, HomePageBaen.DataBean.ContractListBean item) {
        ImageView iv_goods = (ImageView) helper.getView(R.id.iv_goods);
        // Each text below is built by string concatenation, so a null value shows as "null" and
        // the counts print as plain numbers after their labels.
        GlideUtil.setImageUrl(item.getAvatar(),iv_goods);
        ((TextView) helper.getView(R.id.tvName)).setText(""+item.getNickName());   //名字
        ((TextView) helper.getView(R.id.tvSellNum)).setText("在售: "+item.getGoodsCountList());  //在售
        ((TextView) helper.getView(R.id.tvFansNum)).setText("粉丝: "+item.getFollowCount());   //粉丝

    }

}
