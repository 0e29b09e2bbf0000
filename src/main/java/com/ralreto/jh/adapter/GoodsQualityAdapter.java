/*
 * Adapts BasicAdapter to quality-list items. Each getHolder call returns a new GoodsQualityHolder
 * built with the stored Activity.
 */
package com.ralreto.jh.adapter;

import android.app.Activity;

import com.ralreto.jh.bean.GoodsQualityListBean;
import com.ralreto.jh.holder.BaseHolder;
import com.ralreto.jh.holder.GoodsQualityHolder;

import java.util.ArrayList;

public class GoodsQualityAdapter extends BasicAdapter<GoodsQualityListBean.DataBean> {

    private Activity activity;

    public GoodsQualityAdapter(ArrayList<GoodsQualityListBean.DataBean> list, Activity activity) {
        super(list);
        this.activity = activity;
    }

    /**
     * The position is ignored, so every call gets a holder of the same type.
     */
    @Override
    protected BaseHolder<GoodsQualityListBean.DataBean> getHolder(int position) {
        return new GoodsQualityHolder(activity);
    }
}
