/*
 * Backs an exhibition's lot list in which each row is itself a list of goods entries, drawing
 * every row through an ExhGoodInfoHolder. The one or two type strings given at construction are
 * passed unchanged to every holder, so all rows share the same mode.
 */
package com.ralreto.jh.adapter;

import android.app.Activity;

import com.ralreto.jh.bean.ddqv2.ExhibitionGoods;
import com.ralreto.jh.holder.BaseHolder;
import com.ralreto.jh.holder.ExhGoodInfoHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 展会-拍品Adapter
 */

public class TabExhGoodsAdapter extends BasicAdapter<List<ExhibitionGoods.DataBean.DataListBean>> {

    private String TYPE;
    private Activity mActivity;
    private String TYPE1;
    private ArrayList<List<ExhibitionGoods.DataBean.DataListBean>> list;

    public TabExhGoodsAdapter(ArrayList<List<ExhibitionGoods.DataBean.DataListBean>> list, Activity activity, String... type) {
        super(list);
        mActivity = activity;
        // At least one type string is required, since an empty varargs call throws here. TYPE1 is
        // set only when exactly two are passed, and stays null otherwise.
        TYPE = type[0];
        if (type.length == 2) {
            TYPE1 = type[1];
        }
        this.list = list;
    }

    @Override
    protected BaseHolder<List<ExhibitionGoods.DataBean.DataListBean>> getHolder(int position) {

        // Builds a fresh holder for each request and ignores the position, so every row gets the
        // same two type values.
        return new ExhGoodInfoHolder(mActivity, TYPE, TYPE1);
    }

    /**
     * 更新列表内容
     *
     * @param list
     */
    public void updatelist(ArrayList<List<ExhibitionGoods.DataBean.DataListBean>> list) {
        // Keeps the caller's list itself rather than a copy, so later changes to that list show up
        // after the next notify.
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * 追加列表内容
     *
     * @param list
     */
    public void append(ArrayList<List<ExhibitionGoods.DataBean.DataListBean>> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }
}
