/*
 * Fills BaseQuickAdapter rows for price-related search results whose layout and wording depend on
 * the item's type code. Each bind first sets the circular head image, a title with a
 * category-and-brand fallback and the creation time. The switch then sets the labels and prices
 * for types 4 to 8, and some cases replace the title or the time. Later setText calls on the same
 * view win, so the order of these steps decides what a row shows.
 */
package com.ralreto.jh.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralreto.jh.R;
import com.ralreto.jh.bean.SearchSecondaryBean;
import com.ralreto.jh.utils.DateUtil1;
import com.ralreto.jh.utils.GlideUtil;

import java.util.List;

public class SearchSecondaryDetailsAdapter extends BaseQuickAdapter<SearchSecondaryBean.DataBean, BaseViewHolder> {

    Activity mActivity;
    public SearchSecondaryDetailsAdapter(int layoutResId, List<SearchSecondaryBean.DataBean> data, Activity activity) {
        super(layoutResId, data);
        mActivity = activity;
    }

    public SearchSecondaryDetailsAdapter(List<SearchSecondaryBean.DataBean> data) {
        super(data);
    }

    public SearchSecondaryDetailsAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchSecondaryBean.DataBean item) {
        ImageView ivHead = helper.getView(R.id.iv_head);


        // Type 8 uses image, or the first entry of images when image is null; other types use
        // imgUrl.
        if (item.getType()==8){
                if(item.getImage()!=null)
            GlideUtil.setCircleImageUrl(item.getImage(),ivHead, 2);
        else
        GlideUtil.setCircleImageUrl(item.getImages().get(0),ivHead, 2);
        }else {
            GlideUtil.setCircleImageUrl(item.getImgUrl(),ivHead, 2);
        }
        helper.setText(R.id.tv_tittle, item.getTitle());

        String categoryName;
        // An empty category name leaves the brand name alone; otherwise the two are joined with no
        // separator, so category "A" and brand "B" give "AB".
        if (TextUtils.isEmpty(item.getCategoryName()))
            categoryName = item.getBrandName();
        else
            categoryName = item.getCategoryName()+item.getBrandName();
        // A null title falls back to the category and brand text built above.
        if (item.getTitle() == null){
            helper.setText(R.id.tv_tittle, categoryName);
        }
        // The creation time is formatted by DateUtil1.setTimeFormat4; type 8 may overwrite it
        // below.
        helper.setText(R.id.tv_time, DateUtil1.setTimeFormat4(item.getCreateTime()));

        switch (item.getType()){
            // Clears and shows the second label and price, and replaces the title with the full
            // name.
            case 4://公价
            {
                helper.setText(R.id.tv_content1,"公价");
                // (int) truncates the public price, so 1234.5 shows as "¥ 1234".
                helper.setText(R.id.tv_price1,"¥ "+(int)item.getPubPrice());
                helper.setText(R.id.tv_content2,"");
                helper.setText(R.id.tv_price2,"");
                helper.setVisible(R.id.tv_content2, true);
                helper.setVisible(R.id.tv_price2, true);
                helper.setText(R.id.tv_tittle, item.getNameFull());
                break;
            }
            case 5://拍卖
                helper.setText(R.id.tv_content1,"历史成交价");
                helper.setText(R.id.tv_price1,"¥ "+(int)item.getPrice());
                break;
            case 6://同行行情
                helper.setText(R.id.tv_content1,"同行价");
                helper.setText(R.id.tv_price1,"¥ "+(int)item.getPrice());
                break;
            case 7://估价
            {
                // Type 7 always titles the row with the category and brand text, whatever the
                // title field holds.
                helper.setText(R.id.tv_tittle, categoryName);
                helper.setText(R.id.tv_content1,"估价");
                // The range is shown as whole numbers, e.g. 800.0 and 1200.0 give "¥ 800-1200".
                helper.setText(R.id.tv_price1,"¥ "+(int)item.getLowValue()+"-"+(int)item.getHighValue());
                break;
            }
            case 8://异常行情
                // The name is used as title when present, otherwise the brand name.
                if (item.getName() != null) {
                    helper.setText(R.id.tv_tittle, item.getName());
                }else {
                    helper.setText(R.id.tv_tittle, item.getBrandName());
                }
                helper.setText(R.id.tv_content1,"成交价");
                // The app price is shown as-is, or "暂无价格" when it is null.
                if (item.getAppPrice() != null) {
                    helper.setText(R.id.tv_price1,""+ item.getAppPrice());
                } else {
                    helper.setText(R.id.tv_price1,"暂无价格");
                }
                // With a zero creation time the row shows the first ten characters of overTime
                // instead; overTime must be at least ten characters long here, or substring
                // throws.
                if (item.getCreateTime() == 0) {
                    String overTime = item.getOverTime();
                    if (overTime != null) {
                        helper.setText(R.id.tv_time, overTime.substring(0, 10));
                    }
                }
                break;
        }

    }
}
