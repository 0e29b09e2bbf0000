/*
 * Shows each search-history string in the tv_history view of a BaseQuickAdapter row, with no other
 * data per row.
 */
package com.ralreto.jh.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralreto.jh.R;

import java.util.List;

public class SearchHistoryAdapter extends BaseQuickAdapter<String,BaseViewHolder> {
    public SearchHistoryAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    public SearchHistoryAdapter(List<String> data) {
        super(data);
    }

    public SearchHistoryAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // String concatenation turns a null entry into the text "null" instead of passing null to
        // setText.
        helper.setText(R.id.tv_history,""+item);
    }
}
