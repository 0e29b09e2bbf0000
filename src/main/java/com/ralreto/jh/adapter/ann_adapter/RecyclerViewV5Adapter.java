/*
 * Fills watch goods cards using the same itme_recyclerview_v2 layout as RecyclerViewV2Adapter.
 * Unlike that adapter, both badges always stay hidden and the price carries a "同行价" label before
 * the ¥ sign. Each card shows the title, the category, brand and type names joined together, the
 * price formatted by NumUtil and the quality text. BaseQuickAdapter calls convert for each bound
 * row.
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

public class RecyclerViewV5Adapter extends BaseQuickAdapter<HomePageBaen.DataBean.WatchBean.GoodsListBean, BaseViewHolder> {

    private Context mContext;
    private UserInfoBean3.DataBean mUserInfoDate;

    public RecyclerViewV5Adapter(List<HomePageBaen.DataBean.WatchBean.GoodsListBean> data, UserInfoBean3.DataBean UserInfoDate, Context context) {
        super(R.layout.itme_recyclerview_v2, data);
        this.mContext = context;
        this.mUserInfoDate = UserInfoDate;

    }

    @Override
    protected void convert(BaseViewHolder helper, HomePageBaen.DataBean.WatchBean.GoodsListBean item) {
        GlideUtil.setImageUrl(item.getCoverUrl(), (ImageView) helper.getView(R.id.iv_top));
        // Both badges are hidden on every bind because no field is read for them. Setting GONE
        // each time also clears a badge left on a recycled row.
        helper.getView(R.id.tv_1).setVisibility(View.GONE);
        helper.getView(R.id.tv_2).setVisibility(View.GONE);
        ((TextView) helper.getView(R.id.tv_3)).setText("" + item.getTitle());
        ((TextView) helper.getView(R.id.tv_4)).setText(item.getCategoryName() + item.getBrandName() + item.getTypeName());
        ((TextView) helper.getView(R.id.tv_5)).setText("同行价¥" + NumUtil.customFormatSingles(item.getPrice()));

        // Same block choice as the bag cards: the second block is shown and the first is hidden.
        helper.getView(R.id.LinearLayout_view1).setVisibility(View.GONE);
        helper.getView(R.id.LinearLayout_view2).setVisibility(View.VISIBLE);

        // An orgAuth of 1 selects one text colour for tv_6 and every other value selects the
        // second.
        if (item.getOrgAuth() == 1){
            ((TextView) helper.getView(R.id.tv_6)).setTextColor(Color.parseColor("#282828"));
        }else {
            ((TextView) helper.getView(R.id.tv_6)).setTextColor(Color.parseColor("#969696"));
        }

        ((TextView) helper.getView(R.id.tv_7)).setText("" + item.getGoodsQuality());


    }

}
