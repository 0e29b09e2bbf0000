/*
 * Binds first-level area rows, showing each area name in the main colour when its item is selected
 * and in the layout's own colours otherwise. The original ColorStateList is cached as a tag on the
 * text view, keyed by its own id, so a reused row can be restored. A click marks the item selected
 * and recolours the row at once, without notifying the adapter.
 */
package com.ralreto.jh.adapter;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralreto.jh.R;
import com.ralreto.jh.bean.AreaBean;

import java.util.List;

public class AreaLevel1Adapter extends BaseQuickAdapter<AreaBean, BaseViewHolder> {
    public AreaLevel1Adapter(int layoutResId, List<AreaBean> data) {
        super(layoutResId, data);
    }

    public AreaLevel1Adapter(List data) {
        super(data);
    }

    public AreaLevel1Adapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final AreaBean item) {
        helper.setText(R.id.tv_theme, item.getArea_name());

        // Keep the layout's own text colour so a reused row can be restored to it.
        TextView theme = helper.getView(R.id.tv_theme);
        // The tag is stored only once per view, before any recolouring, so it always holds the
        // layout colours and never main_color.
        if (theme.getTag(R.id.tv_theme) == null) {
            theme.setTag(R.id.tv_theme, theme.getTextColors());
        }
        if (item.isSelected()) {
            theme.setTextColor(helper.itemView.getResources().getColor(R.color.main_color));
        } else {
            theme.setTextColor((ColorStateList) theme.getTag(R.id.tv_theme));
        }

        helper.setOnClickListener(R.id.tv_theme, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only ever sets the flag to true; this listener never clears it, nor the flags of
                // other items.
                item.setSelected(true);
                helper.setTextColor(R.id.tv_theme, helper.itemView.getResources().getColor(R.color.main_color));
            }
        });

    }
}
