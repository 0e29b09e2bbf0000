/*
 * Binds one goods entry from the bag part of the home header into a recycled list row;
 * BaseQuickAdapter calls convert for each position it shows. The three constructors only pass the
 * layout id and data to the library base class. convert fills the title, a category line, the
 * price, the certification badge, the proprietary marker, the quality tag and the cover image. It
 * sets visibility both ways so that a reused row never keeps the previous item's state.
 */
package com.ralreto.jh.adapter;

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

import java.util.List;

public class HeadGoodsAdapter extends BaseQuickAdapter<NewHomeHeadBean.DataBean.BagBean.GoodsListBeanX, BaseViewHolder> {

    public HeadGoodsAdapter(int layoutResId, @Nullable List<NewHomeHeadBean.DataBean.BagBean.GoodsListBeanX> data) {
        super(layoutResId, data);
    }

    public HeadGoodsAdapter(@Nullable List<NewHomeHeadBean.DataBean.BagBean.GoodsListBeanX> data) {
        super(data);
    }

    public HeadGoodsAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewHomeHeadBean.DataBean.BagBean.GoodsListBeanX item) {
        String fineness = item.getGoodsQuality();
        // TextUtils.isEmpty is true for both null and "". In either case the quality tag is
        // hidden, and it is shown again for any non-empty value.
        if (TextUtils.isEmpty(fineness)) {
            helper.setVisible(R.id.tv_fineness, false);
        } else {
            helper.setVisible(R.id.tv_fineness, true);
        }
        // Category, brand and type are joined with no separator, so a null part shows as the text
        // "null". The price is cast to int, which truncates: 1299.9 shows as "1299". The badge's
        // label and background both depend on getOrgAuth()==1, and any other value counts as
        // uncertified.
        helper.setText(R.id.tv_tittle, item.getTitle())
                .setText(R.id.tv_cata, item.getCategoryName() + item.getBrandName() + item.getTypeName())
                .setText(R.id.tv_price_small, "¥ " + (int) item.getPrice())
                .setText(R.id.tv_price_small, (item.isUserIsOrg() ? "同行价¥ " : "¥ ") + (int) item.getPrice() + "")
                .setText(R.id.tv_certifiy, item.getOrgAuth()==1 ? "认证商家" : "未认证")
                .setVisible(R.id.tv_isProprietary, item.getIsProprietary()==1 ? true : false)
                .setText(R.id.tv_fineness, fineness)
                .setBackgroundRes(R.id.tv_certifiy, item.getOrgAuth()==1 ? R.drawable.shape_comments10 : R.drawable.shape_comments12);
        TextView view = helper.getView(R.id.tv_certifiy);
        // The text colour is chosen by reading back the label set just above. It stays correct
        // only while this literal matches the one in that setText call: dark text for certified,
        // white otherwise.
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
