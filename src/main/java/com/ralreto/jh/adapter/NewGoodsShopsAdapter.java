/*
 * Supplies BasicAdapter with rows that each hold a list of goods entries, drawn by a
 * GoodsShopsHolder built from the activity. updatelist swaps the list kept in this class, and
 * append adds to it; both then call notifyDataSetChanged.
 */
package com.ralreto.jh.adapter;

import android.app.Activity;

import com.ralreto.jh.bean.NewGoodsListBean;
import com.ralreto.jh.holder.BaseHolder;
import com.ralreto.jh.holder.GoodsShopsHolder;

import java.util.ArrayList;
import java.util.List;

public class NewGoodsShopsAdapter extends BasicAdapter<List<NewGoodsListBean.DataBean.DataListBean>> {
    private Activity mActivity;
    private String TYPE,TYPE1;
    private ArrayList<List<NewGoodsListBean.DataBean.DataListBean>> list;
    /**
     * Leaves the activity and the list field null, so getHolder passes a null activity to each
     * holder.
     */
    public NewGoodsShopsAdapter(ArrayList<List<NewGoodsListBean.DataBean.DataListBean>> list) {
        super(list);
    }

    public NewGoodsShopsAdapter(ArrayList<List<NewGoodsListBean.DataBean.DataListBean>> list,Activity activity) {
        super(list);
        this.mActivity=activity;
        this.list=list;
    }

    @Override
    protected BaseHolder<List<NewGoodsListBean.DataBean.DataListBean>> getHolder(int position) {
        return new GoodsShopsHolder(mActivity);
    }
    public void updatelist(ArrayList<List<NewGoodsListBean.DataBean.DataListBean>> list2) {
        this.list=list2;
        notifyDataSetChanged();
    }
    public void append(ArrayList<List<NewGoodsListBean.DataBean.DataListBean>> append) {
        list.addAll(append);
        notifyDataSetChanged();
    }

}
