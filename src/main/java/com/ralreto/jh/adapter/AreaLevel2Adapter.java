/*
 * Binds second-level area rows with the area name and a selection colour, caching the view's
 * original ColorStateList in a tag just as the first-level adapter does. No click listener is
 * attached here, so the colour follows only each item's selected flag.
 */
package com.ralreto.jh.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralreto.jh.R;
import com.ralreto.jh.bean.AreaBean;

import android.content.res.ColorStateList;
import android.widget.TextView;

import java.util.List;

public class AreaLevel2Adapter extends BaseQuickAdapter<AreaBean, BaseViewHolder> {
    public AreaLevel2Adapter(int layoutResId, List<AreaBean> data) {
        super(layoutResId, data);
    }

    public AreaLevel2Adapter(List data) {
        super(data);
    }

    public AreaLevel2Adapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, AreaBean item) {
        helper.setText(R.id.tv_theme, item.getArea_name());
        
        // Selected items get the main colour; unselected items get the view's original text colour back.
        TextView tvTheme = helper.getView(R.id.tv_theme);
        // Caching happens before the first recolour, so the saved value is the layout's colour
        // set.
        if (tvTheme.getTag(R.id.tv_theme) == null) {
            tvTheme.setTag(R.id.tv_theme, tvTheme.getTextColors());
        }
        if (item.isSelected()) {
            // This applies a single colour, which replaces the whole ColorStateList that the else
            // branch puts back.
            helper.setTextColor(R.id.tv_theme, helper.itemView.getResources().getColor(R.color.main_color));
        } else {
            tvTheme.setTextColor((ColorStateList) tvTheme.getTag(R.id.tv_theme));
        }
    }
}
