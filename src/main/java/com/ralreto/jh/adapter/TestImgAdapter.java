/*
 * Shows a list of image URLs: each row's iv_image view is loaded from its string through
 * GlideUtil.
 */
package com.ralreto.jh.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralreto.jh.R;
import com.ralreto.jh.utils.GlideUtil;

import java.util.List;

public class TestImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public TestImgAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    public TestImgAdapter(List<String> data) {
        super(data);
    }

    public TestImgAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        ImageView iv_image = helper.getView(R.id.iv_image);

        // The row layout must contain iv_image; the string is passed as given, so empty or null
        // URLs go straight to GlideUtil.
        GlideUtil.setImageUrl(item, iv_image);
    }
}
