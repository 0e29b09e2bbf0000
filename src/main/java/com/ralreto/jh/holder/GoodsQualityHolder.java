/*
 * Shows one quality entry: its code, and its description list flattened to one entry per line.
 */
package com.ralreto.jh.holder;

import android.app.Activity;
import android.view.View;

import com.ralreto.jh.BaseApplication;
import com.ralreto.jh.R;
import com.ralreto.jh.bean.GoodsQualityListBean;

import java.util.List;

/**
 * 商品品质
 */

public class GoodsQualityHolder extends BaseHolder<GoodsQualityListBean.DataBean> {

    private Activity activity;
    public GoodsQualityHolder(Activity activity){
        this.activity = activity;

    }

    private GoodsQualityListBean.DataBean data;
    @Override
    public View initHolderView() {

        View view = View.inflate(BaseApplication.applicationContext, R.layout.item_goodsquality_holder, null);
        return view;
    }

    @Override
    public void bindData(GoodsQualityListBean.DataBean data, int position) {
        this.data = data;
        String code = data.getCode();
        setText(R.id.tv_condition,code);
        // The description must be non-null. Example: [a b, c] becomes " [a b, c]", loses its
        // brackets, drops the leading space to give "a b, c", turns the comma into a newline and
        // removes every space, ending as "ab\nc". Spaces inside entries are lost, and commas
        // inside entries also split lines.
        List description = data.getDescription();
        String s = description.toString();
        s = " "+s;
        String s1 = s.replaceAll("\\]", "");
        String s2 = s1.replaceAll("\\[", "");
        String s3 = s2.substring(1);
        s3 = s3.replace(',','\n');
        s3=s3.replaceAll(" ","");
        setText(R.id.tv_desc,s3);
    }
}
