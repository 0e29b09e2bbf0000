/*
 * Shows a list of strings, writing each item into the tv_theme view of its row.
 */
package com.ralreto.jh.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralreto.jh.R;

import java.util.List;

//更多
public class MoreAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Whatever layout is given must contain tv_theme, because convert writes into it.
     */
    public MoreAdapter(@LayoutRes int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    public MoreAdapter(@Nullable List<String> data) {
        super(data);
    }

    public MoreAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_theme,item);
    }
}
