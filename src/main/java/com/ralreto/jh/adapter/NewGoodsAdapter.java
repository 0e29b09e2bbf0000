/*
 * Adapts GoodsBean groups to BasicAdapter: each row is a List of goods drawn by a
 * NewGoodInfoHolder, given the activity and up to two type strings. updatelist and append change
 * this class's list field and then notify the view.
 */
package com.ralreto.jh.adapter;

import android.app.Activity;

import com.ralreto.jh.bean.GoodsBean;
import com.ralreto.jh.holder.BaseHolder;
import com.ralreto.jh.holder.NewGoodInfoHolder;

import java.util.ArrayList;
import java.util.List;

public class NewGoodsAdapter extends BasicAdapter<List<GoodsBean>> {
    private Activity mActivity;
    private String TYPE,TYPE1;
    private ArrayList<List<GoodsBean>> list;

    /**
     * At least one type string is required; TYPE1 is set only when exactly two are given.
     */
    public NewGoodsAdapter(ArrayList<List<GoodsBean>> list,Activity activity, String... TYPES) {
        super(list);
        this.mActivity=activity;
        TYPE=TYPES[0];
        if(TYPES.length==2)
            TYPE1=TYPES[1];
        this.list=list;
    }

    @Override
    protected BaseHolder<List<GoodsBean>> getHolder(int position) {
        return new NewGoodInfoHolder(mActivity,TYPE,TYPE1);
    }
    /**
     * Stores list2 in this class's field, which append then extends, and notifies the view.
     */
    public void updatelist(ArrayList<List<GoodsBean>> list2) {
        this.list=list2;
        notifyDataSetChanged();
    }
    public void append(ArrayList<List<GoodsBean>> append) {
        list.addAll(append);
        notifyDataSetChanged();
    }

}
