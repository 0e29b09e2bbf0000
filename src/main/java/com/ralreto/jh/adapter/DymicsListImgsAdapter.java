/*
 * Shows goods thumbnails, each with a formatted price, for one dynamics entry. An item marked as
 * the last one also shows an overlay with the count from getOutNine. Tapping a thumbnail opens
 * DetailsGoodsNewWebActivity with that item's goodsId.
 */
package com.ralreto.jh.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralreto.jh.R;
import com.ralreto.jh.activity.DetailsGoodsNewWebActivity;
import com.ralreto.jh.bean.OrgDynamicsBean;
import com.ralreto.jh.utils.GlideUtil;
import com.ralreto.jh.utils.ann_util.NumUtil;

import java.util.List;

public class DymicsListImgsAdapter extends BaseQuickAdapter<OrgDynamicsBean.DataBean.DataListBean.GoodsListBean, BaseViewHolder> {
    /**
     * Only the three-argument constructor sets this. The click handler needs it to start the
     * detail screen.
     */
    Activity activity;
    public DymicsListImgsAdapter(int layoutResId, List data,Activity activity) {
        super(layoutResId, data);
        this.activity = activity;
    }

    public DymicsListImgsAdapter(List data) {
        super(data);
    }

    public DymicsListImgsAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrgDynamicsBean.DataBean.DataListBean.GoodsListBean item) {
        ImageView iv_img = helper.getView(R.id.iv_img);
        GlideUtil.setImageUrl(item.getCoverUrl(), iv_img);
        TextView tvPrice = helper.getView(R.id.tvPrice);
        tvPrice.setText("¥" + NumUtil.customFormatSingles(item.getPrice()));
        // The overlay is set in both branches, so a recycled view never keeps the count overlay
        // from an earlier last item.
        if (item.isLastItem()){
            int outNine = item.getOutNine();
            helper.setVisible(R.id.iv_img_bg,true);
            helper.setVisible(R.id.iv_img_add,true);
            helper.setVisible(R.id.tv_add_num11,true);

            TextView iv_add_num = helper.getView(R.id.tv_add_num11);
            // Concatenation turns the int into a string. Passing an int straight to setText would
            // be read as a string resource id.
            iv_add_num.setText(""+outNine);

        } else {
            helper.setVisible(R.id.iv_img_bg,false);
            helper.setVisible(R.id.iv_img_add,false);
            helper.setVisible(R.id.tv_add_num11,false);
        }

        helper.setOnClickListener(R.id.iv_img, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, DetailsGoodsNewWebActivity.class);
                intent.putExtra("goodsId", item.getGoodsId());
                activity.startActivity(intent);
            }
        });
    }
}
