/*
 * Binds each goods entry of an organization listing into an item_better_rl row, filling in the
 * title, a combined category/brand/type line, the cover image, a price line and a grade. Taps on
 * the row's top area go to a settable listener along with the row's adapter position. The price
 * line depends on the viewer data given at construction: an orgAuth of 1 shows the peer price from
 * getPrice, any other value shows the consumer price, and null viewer data leaves the price view
 * unset. The item's own orgAuth picks a dark or grey text colour for the tenant view.
 */
package com.ralreto.jh.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralreto.jh.R;
import com.ralreto.jh.bean.GetOrglist;
import com.ralreto.jh.bean.UserInfoBean3;
import com.ralreto.jh.interf.IOnCommenttemClickListener;
import com.ralreto.jh.utils.GlideUtil;
import com.ralreto.jh.utils.ann_util.NumUtil;

import java.util.List;

/**
 * RecyclerView
 */

public class BetterAdapter extends BaseQuickAdapter<GetOrglist.DataBean.DataListBean.GoodsListBean, BaseViewHolder> {
    //点击接口 实现
    private IOnCommenttemClickListener mIOnCommenttemClickListener;

    /**
     * The listener is read only when a click happens, so one set after rows are bound still
     * applies to them, and null makes taps do nothing.
     */
    public void setIOnCommenttemClickListener(IOnCommenttemClickListener l) {
        this.mIOnCommenttemClickListener = l;
    }

    private Context mContext;
    private UserInfoBean3.DataBean mUserInfoDate;

    /**
     * mDate may be null; it only decides which price line is written.
     */
    public BetterAdapter(List<GetOrglist.DataBean.DataListBean.GoodsListBean> data, UserInfoBean3.DataBean mDate, Context context) {
        super(R.layout.item_better_rl, data);
        this.mContext = context;
        this.mUserInfoDate = mDate;
    }

    @Override
    protected void convert(BaseViewHolder helper, GetOrglist.DataBean.DataListBean.GoodsListBean item) {
        ImageView iv = helper.getView(R.id.iv_top);
        //添加点击事件
        LinearLayout top_ll = helper.getView(R.id.top_ll);
        TextView tv_model = helper.getView(R.id.tv_model);
        tv_model.setText(item.getTitle());//型号
        TextView iv_brand = helper.getView(R.id.iv_brand);
        // The three names are joined with no separator between them.
        iv_brand.setText(item.getCategoryName() + item.getBrandName() + item.getTypeName());
        GlideUtil.setImageUrl(item.getCoverUrl(), iv);
        // With null viewer data iv_cost is never written here, so it keeps whatever the layout or
        // a recycled row left in it.
        if (null != mUserInfoDate) {
            if (mUserInfoDate.getOrgAuth() == 1) {
                TextView iv_cost = helper.getView(R.id.iv_cost);
                iv_cost.setText("同行价" + "¥" + "　" + NumUtil.customFormatSingles(item.getPrice()));
            } else {
                TextView iv_cost = helper.getView(R.id.iv_cost);
                iv_cost.setText("客户价" + "¥" + "　" + NumUtil.customFormatSingles(item.getConsumerPrice()));
            }
        }

        // This uses the item's orgAuth, not the viewer's, and it only sets the colour of
        // tv_tenant, never its text.
        if (item.getOrgAuth() == 1) {//如果店铺等级为真   变黑
            TextView tv_tenant = helper.getView(R.id.tv_tenant);
            tv_tenant.setTextColor(Color.parseColor("#282828"));
        } else {
            TextView tv_tenant = helper.getView(R.id.tv_tenant);
            tv_tenant.setTextColor(Color.parseColor("#969696"));
        }
        TextView tv_rank = helper.getView(R.id.tv_rank);
        // Concatenating with an empty string turns the grade into text whatever its type, so
        // setText receives a string.
        tv_rank.setText(item.getGoodsQuality() + "");//等级
        top_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mIOnCommenttemClickListener != null) {
                    // The position is looked up at click time, so it follows later inserts and
                    // removals; RecyclerView returns -1 (NO_POSITION) while the row's position is
                    // pending.
                    mIOnCommenttemClickListener.onItemClick(view, helper.getAdapterPosition());
                }
            }
        });

    }

}
