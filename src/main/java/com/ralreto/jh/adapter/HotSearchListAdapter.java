/*
 * Fills each hot-search row with its keyword in tv_theme. The constructors only pass the layout id
 * and data to BaseQuickAdapter.
 */
package com.ralreto.jh.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralreto.jh.R;
import com.ralreto.jh.bean.HotSearchBean;

import java.util.List;

public class HotSearchListAdapter extends BaseQuickAdapter<HotSearchBean.DataBean, BaseViewHolder> {

    public HotSearchListAdapter(int layoutResId, @Nullable List<HotSearchBean.DataBean> data) {
        super(layoutResId, data);
    }

    public HotSearchListAdapter(@Nullable List<HotSearchBean.DataBean> data) {
        super(data);
    }

    public HotSearchListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, HotSearchBean.DataBean item) {
        // Adding "" makes a String in every case, so a null keyword shows as "null" and the text
        // is never left empty.
        helper.setText(R.id.tv_theme,item.getKeyword()+"");
    }
}
