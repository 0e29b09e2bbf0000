/*
 * Binds the thumbnails of one assessment entry in a grid. Every cell loads its thumbnail. Only an
 * item flagged as last also shows an overlay of background, add icon and count. Every other cell
 * hides that overlay.
 */
package com.ralreto.jh.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralreto.jh.R;
import com.ralreto.jh.bean.NewAssementBean;
import com.ralreto.jh.utils.GlideUtil;

import java.util.List;

public class AssementListImgsAdapter extends BaseQuickAdapter<NewAssementBean.ImgsBean, BaseViewHolder> {
    public AssementListImgsAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    public AssementListImgsAdapter(List data) {
        super(data);
    }

    public AssementListImgsAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewAssementBean.ImgsBean item) {
        final ImageView iv_img = helper.getView(R.id.iv_img);
        // The thumbnail is loaded on every bind, including the last item, so the overlay sits on
        // top of a real image.
        GlideUtil.setImageUrl(item.getThumbUrl(),iv_img);

        // Only the item flagged as last shows the background, the add icon and the count. The
        // count is outNine as plain text, e.g. 4 shows "4". Other items hide these views.
        if (item.isLastItem()){
            //最后一个条目
            int outNine = item.getOutNine();
            helper.setVisible(R.id.iv_img_bg, true);
            helper.setVisible(R.id.iv_img_add, true);
            helper.setVisible(R.id.tv_add_num11, true);
            TextView textView = helper.getView(R.id.tv_add_num11);
            // Concatenating with "" turns the int into text; passing the int straight to setText
            // would be read as a string resource id.
            textView.setText(""+outNine);
        } else {
            // Hiding on each non-last bind matters because cells are reused; without it a reused
            // former last cell would keep the overlay and count.
            helper.setVisible(R.id.iv_img_bg, false);
            helper.setVisible(R.id.iv_img_add, false);
            helper.setVisible(R.id.tv_add_num11, false);
        }
    }
}
