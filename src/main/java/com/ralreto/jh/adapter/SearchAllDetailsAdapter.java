/*
 * Fills BaseQuickAdapter rows for mixed search results, picking the content text by the item's
 * type code. Every row first gets a circular head image from imgUrl, the title and a cleared
 * tv_isTure, so recycled rows don't keep old text there. The switch then adds the text for that
 * type: a price for type 0, the appraisal state for 1, the content for 2, price and description
 * for 3, or user name and counts for 9. Type 9 also replaces the head image and title.
 */
package com.ralreto.jh.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralreto.jh.R;
import com.ralreto.jh.bean.SearchAllBean;
import com.ralreto.jh.utils.GlideUtil;
import com.ralreto.jh.utils.PreferenUtil;

import java.util.List;

public class SearchAllDetailsAdapter extends BaseQuickAdapter<SearchAllBean.DataBean, BaseViewHolder> {

    /**
     * Only the three-argument constructor sets this, and case 0 passes it to PreferenUtil.
     */
    Activity mActivity;
    public SearchAllDetailsAdapter(int layoutResId, List<SearchAllBean.DataBean> data, Activity activity) {
        super(layoutResId, data);
        mActivity = activity;
    }

    public SearchAllDetailsAdapter(List<SearchAllBean.DataBean> data) {
        super(data);
    }

    public SearchAllDetailsAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchAllBean.DataBean item) {
        ImageView ivHead = helper.getView(R.id.iv_head);


        // With a null imgUrl no load is started and the image of a recycled view is cleared.
        if(item.getImgUrl()!=null)
            GlideUtil.setCircleImageUrl(item.getImgUrl(),ivHead, 2);
        else
            ivHead.setImageDrawable(null);

        helper.setText(R.id.tv_tittle,item.getTitle());
        helper.setText(R.id.tv_isTure, "");
        // Type codes not listed here leave tv_content as the recycled row had it.
        switch (item.getType()){
            case 0://行情
                // ORGAUTH "1" shows the peer price, anything else the consumer price; the (int)
                // cast drops the fraction, so 1999.9 shows as "¥1999".
                if ("1".equals(new PreferenUtil(mActivity).getORGAUTH())){
                    helper.setText(R.id.tv_content,"同行价 ¥"+(int) item.getPrice());
                }else {
                    helper.setText(R.id.tv_content,"¥"+(int) item.getConsumerPrice());
                }
                break;
            case 1://鉴定
                helper.setText(R.id.tv_content,"鉴定:");
                String isTrue = item.getIsTrue();
                // A null isTrue, or a value not listed below, leaves tv_isTure empty.
                if (isTrue != null) {
                    switch (isTrue) {
                        // An empty isTrue maps to the not-yet-appraised label, unlike a null one.
                        case "":
                            helper.setText(R.id.tv_isTure, "未鉴定");
                            break;
                        case "-1":
                            helper.setText(R.id.tv_isTure, "信息不全");
                            break;
                        case "0":
                            helper.setText(R.id.tv_isTure, "通过");
                            break;
                        case "1":
                            helper.setText(R.id.tv_isTure, "未通过");
                            break;
                    }
                }
                break;
            case 2://资讯
            {
                helper.setText(R.id.tv_content,item.getContent());
                break;
            }
            case 3://二手交易
            {
                // maxPrice is truncated to an int, and the description is wrapped as " (text)" in
                // gray.
                helper.setText(R.id.tv_content,"¥"+(int)item.getMaxPrice());
                helper.setText(R.id.tv_isTure," ("+item.getPriceDescription()+")");
                helper.setTextColor(R.id.tv_isTure, helper.itemView.getResources().getColor(R.color.text_gray));
                break;
            }

            case 9://用户
            {

                String avatar = item.getAvatar();
                // The avatar URL is handed to Glide first; an empty one is then overridden with
                // the default drawable.
                GlideUtil.setCircleImageUrl(avatar,ivHead, 2);
                if(TextUtils.isEmpty(avatar)){
                    helper.setImageResource(R.id.iv_head,R.drawable.em_default_avatar);
                }
                helper.setText(R.id.tv_tittle,item.getNickName());
                // For example, 5 goods and 12 followers give "在售 5  |  粉丝 12".
                helper.setText(R.id.tv_content,"在售 "+item.getGoodsCountList()+"  |  粉丝 "+item.getFollowCount());
                helper.setTextColor(R.id.tv_content, helper.itemView.getResources().getColor(R.color.text_gray));
                break;
            }

        }

    }
}
