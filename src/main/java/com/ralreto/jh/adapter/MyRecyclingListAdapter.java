/*
 * Supplies BasicAdapter with recycling-list rows and creates a MyRecyclingListHolder bound to the
 * given activity for each one. The holder does the row layout and binding.
 */
package com.ralreto.jh.adapter;

import android.app.Activity;

import com.ralreto.jh.bean.MyRecyclingListBean;
import com.ralreto.jh.holder.BaseHolder;
import com.ralreto.jh.holder.MyRecyclingListHolder;

import java.util.ArrayList;

public class MyRecyclingListAdapter extends BasicAdapter<MyRecyclingListBean.DataBean.DataListBean> {
    private Activity activity;

    public MyRecyclingListAdapter(ArrayList<MyRecyclingListBean.DataBean.DataListBean> list, Activity activity) {
        super(list);
        this.activity =activity;

    }

    @Override
    protected BaseHolder<MyRecyclingListBean.DataBean.DataListBean> getHolder(int position) {
        // Every position gets the same holder type.
        return new MyRecyclingListHolder(this.activity);
    }

}
