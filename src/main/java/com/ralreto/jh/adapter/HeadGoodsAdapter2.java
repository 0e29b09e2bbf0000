/*
 * Binds one goods entry from the watch part of the home header into the same row fields as
 * HeadGoodsAdapter. The difference is the price prefix: the final choice comes from an org-auth
 * value stored in preferences, not from the item's own flag. A Context taken from the row view is
 * used to read that value while binding.
 */
package com.ralreto.jh.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralreto.jh.R;
import com.ralreto.jh.bean.NewHomeHeadBean;
import com.ralreto.jh.utils.GlideUtil;
import com.ralreto.jh.utils.PreferenUtil;

import java.util.List;

public class HeadGoodsAdapter2 extends BaseQuickAdapter<NewHomeHeadBean.DataBean.WatchBean.GoodsListBean, BaseViewHolder> {

    public HeadGoodsAdapter2(int layoutResId, @Nullable List<NewHomeHeadBean.DataBean.WatchBean.GoodsListBean> data) {
        super(layoutResId, data);
    }

    public HeadGoodsAdapter2(@Nullable List<NewHomeHeadBean.DataBean.WatchBean.GoodsListBean> data) {
        super(data);
    }

    public HeadGoodsAdapter2(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewHomeHeadBean.DataBean.WatchBean.GoodsListBean item) {
        String goodsQuality = item.getGoodsQuality();
        if (TextUtils.isEmpty(goodsQuality)) {
            helper.setVisible(R.id.tv_fineness, false);
        } else {
            helper.setVisible(R.id.tv_fineness, true);
        }
        // The Context comes from the row's view, so the adapter needs no Context field to build
        // PreferenUtil.
        Context context = helper.getConvertView().getContext();
        // The price label set in this chain is replaced further down. Every other field here
        // follows the same rules as HeadGoodsAdapter, including int truncation of the price and
        // orgAuth==1 meaning certified.
        helper.setText(R.id.tv_tittle, item.getTitle())
                .setText(R.id.tv_cata, item.getCategoryName() + item.getBrandName() + item.getTypeName())
                .setText(R.id.tv_price_small, (item.isUserIsOrg() ? "同行价¥ " : "¥ ") + (int) item.getPrice() + "")
                .setText(R.id.tv_certifiy, item.getOrgAuth()==1 ? "认证商家" : "未认证")
                .setText(R.id.tv_fineness, item.getGoodsQuality())
                .setVisible(R.id.tv_isProprietary, item.getIsProprietary()==1 ? true : false)
                .setBackgroundRes(R.id.tv_certifiy, item.getOrgAuth()==1 ? R.drawable.shape_comments10 : R.drawable.shape_comments12);
        TextView view = helper.getView(R.id.tv_certifiy);
        // Writes the price label again. The trade-price prefix now appears only when the stored
        // org-auth value is exactly the string "1". A new PreferenUtil is created for each row
        // that is bound.
        helper.setText(R.id.tv_price_small, ("1".equals(new PreferenUtil(context).getORGAUTH())  ? "同行价¥ " : "¥ ") + (int) item.getPrice() + "");
        // The colour depends on the label text, so this literal must stay in step with the one in
        // the setText chain.
        if ("认证商家".equals(view.getText().toString())) {
            view.setTextColor(Color.parseColor("#282828"));
        } else {
            view.setTextColor(Color.parseColor("#ffffff"));
        }
        ImageView goodImage = helper.getView(R.id.iv_goods);
        TextView tv = helper.getView(R.id.tv_price_big);
        //中划线
        tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        GlideUtil.setImageUrl(item.getCoverUrl(), goodImage);
    }
}
