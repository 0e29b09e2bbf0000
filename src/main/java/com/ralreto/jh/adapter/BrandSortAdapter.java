/*
 * Lists brands by sort letter and shows a catalog header with the letter above the first row of
 * each letter group. getSectionForPosition reads the first character of a row's sort letters.
 * getPositionForSection scans from the top for the first row whose upper-cased sort letters start
 * with that character. convert shows the header only when the two agree, so rows must arrive
 * grouped by letter.
 */
package com.ralreto.jh.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralreto.jh.R;
import com.ralreto.jh.bean.SortModel;

public class BrandSortAdapter extends BaseQuickAdapter<SortModel, BaseViewHolder> {

    public BrandSortAdapter() {
        super(R.layout.item_sort_brand);
    }

    @Override protected void convert(BaseViewHolder helper, SortModel item) {
        // With sort letters A, A, B: row 1 has section 65 and the first match is row 0, so its
        // header is hidden; row 2 has section 66 and the first match is row 2, so its header is
        // shown.
        int section = getSectionForPosition(helper.getAdapterPosition());
        View tvCatalog = helper.getView(R.id.catalog);
        if (helper.getAdapterPosition() == getPositionForSection(section)) {
            tvCatalog.setVisibility(View.VISIBLE);
            helper.setText(R.id.catalog, item.getSortLetters());
        } else {
            tvCatalog.setVisibility(View.GONE);
        }

        helper.setText(R.id.brand_name, item.getName());

        ImageView brandIcon = helper.getView(R.id.brand_icon);
        Glide.with(tvCatalog.getContext())
                .load(item.getImgUrl())
                .into(brandIcon);
    }

    public int getSectionForPosition(int position) {
        // The char is widened to its int code, and every item's sort letters must be non-empty.
        return getData().get(position).getSortLetters().charAt(0);
    }

    /**
     * Returns -1 when no row starts with the given character.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < getData().size(); i++) {
            String sortStr = getData().get(i).getSortLetters().toUpperCase();
            if (sortStr.charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }
}
