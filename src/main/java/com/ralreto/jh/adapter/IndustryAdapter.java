/*
 * Shows a list of plain strings, one per row, written unchanged into tv_theme. The constructors
 * only forward to BaseQuickAdapter.
 */
package com.ralreto.jh.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralreto.jh.R;

import java.util.List;

public class IndustryAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

    public IndustryAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    public IndustryAdapter(@Nullable List<String> data) {
        super(data);
    }

    public IndustryAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Unlike HotSearchListAdapter, the item goes to setText directly, so a null entry reaches
        // the TextView as null.
        helper.setText(R.id.tv_theme,item);
    }
}
