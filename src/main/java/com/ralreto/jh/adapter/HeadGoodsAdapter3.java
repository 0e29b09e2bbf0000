/*
 * Binds a contact row in the fixed item_home_contract layout. It loads the avatar image, then
 * writes the nickname, the on-sale count and the follower count into their text views. The Context
 * passed to the constructor is kept in a field.
 */
package com.ralreto.jh.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralreto.jh.R;
import com.ralreto.jh.bean.ContractListBean2;
import com.ralreto.jh.utils.GlideUtil;

import java.util.List;

public class HeadGoodsAdapter3 extends BaseQuickAdapter<ContractListBean2, BaseViewHolder> {
    private Context mContext;
    public HeadGoodsAdapter3(List<ContractListBean2> data,Context context) {
        super(R.layout.item_home_contract, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ContractListBean2 item) {
        ImageView goodImage = helper.getView(R.id.iv_goods);
        GlideUtil.setImageUrl(item.getAvatar(), goodImage);
        TextView tvName = helper.getView(R.id.tvName);
        // Joining with "" turns the value into a String, so a null nickname shows as "null" and
        // the text is never cleared.
        tvName.setText(""+item.getNickName());
        TextView tvSellNum = helper.getView(R.id.tvSellNum);
        // Whatever getGoodsCountList returns is added after the fixed label through string
        // conversion. The follower count below is handled the same way.
        tvSellNum.setText("在售: "+item.getGoodsCountList());
        TextView tvFansNum = helper.getView(R.id.tvFansNum);
        tvFansNum.setText("粉丝: "+ item.getFollowCount());
    }
}
