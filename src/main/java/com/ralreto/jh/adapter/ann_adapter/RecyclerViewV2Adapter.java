/*
 * Fills goods cards in itme_recyclerview_v2 from the BagBean goods list. Each card shows a cover
 * image, two badges chosen by the item's flags, the title, and the category, brand and type names
 * joined with no separator. It also shows a ¥ price formatted by NumUtil and a quality text.
 * BaseQuickAdapter calls convert for each bound row, and the user info passed to the constructor
 * is kept in a field.
 */
package com.ralreto.jh.adapter.ann_adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralreto.jh.R;
import com.ralreto.jh.bean.UserInfoBean3;
import com.ralreto.jh.bean.ddqv2.HomePageBaen;
import com.ralreto.jh.utils.GlideUtil;
import com.ralreto.jh.utils.ann_util.NumUtil;

import java.util.List;

public class RecyclerViewV2Adapter extends BaseQuickAdapter<HomePageBaen.DataBean.BagBean.GoodsListBeanX, BaseViewHolder> {

    private Context mContext;
    private UserInfoBean3.DataBean mUserInfoDate;

    public RecyclerViewV2Adapter(List<HomePageBaen.DataBean.BagBean.GoodsListBeanX> data, UserInfoBean3.DataBean UserInfoDate, Context context) {
        super(R.layout.itme_recyclerview_v2, data);
        this.mContext = context;
        this.mUserInfoDate=UserInfoDate;

    }

    @Override
    protected void convert(BaseViewHolder helper, HomePageBaen.DataBean.BagBean.GoodsListBeanX item) {
        GlideUtil.setImageUrl(item.getCoverUrl(), (ImageView) helper.getView(R.id.iv_top));
        // Both badges are set in both branches because rows are recycled and could keep an old
        // state. tv_1 shows only when newGoods equals 1, and tv_2 shows for any payMargin above 0.
        if (item.getNewGoods()==1) {
            helper.getView(R.id.tv_1).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.tv_1).setVisibility(View.GONE);
        }
        if (item.getPayMargin()>0) {
            helper.getView(R.id.tv_2).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.tv_2).setVisibility(View.GONE);
        }
        ((TextView) helper.getView(R.id.tv_3)).setText(""+item.getTitle());
        ((TextView) helper.getView(R.id.tv_4)).setText(item.getCategoryName() + item.getBrandName() + item.getTypeName());
        ((TextView) helper.getView(R.id.tv_5)).setText("¥" + NumUtil.customFormatSingles(item.getPrice()));

        // This card always uses the second block and hides the first.
        helper.getView(R.id.LinearLayout_view1).setVisibility(View.GONE);
        helper.getView(R.id.LinearLayout_view2).setVisibility(View.VISIBLE);

        // Only the colour of tv_6 is set here. An orgAuth of 1 picks one colour and any other
        // value picks the other.
        if (item.getOrgAuth() == 1){
            ((TextView) helper.getView(R.id.tv_6)).setTextColor(Color.parseColor("#282828"));
        }else {
            ((TextView) helper.getView(R.id.tv_6)).setTextColor(Color.parseColor("#969696"));
        }

        ((TextView) helper.getView(R.id.tv_7)).setText(""+item.getGoodsQuality());

    }

}
