/*
 * Shows assessment list entries through BasicAdapter, with a MyAssementListHolder built for each
 * row.
 */
package com.ralreto.jh.adapter;

import android.app.Activity;

import com.ralreto.jh.bean.MyAssementListBean;
import com.ralreto.jh.holder.BaseHolder;
import com.ralreto.jh.holder.MyAssementListHolder;

import java.util.ArrayList;

public class MyAssementListAdapter extends BasicAdapter<MyAssementListBean.DataBean.DataListBean> {


    private Activity activity;

    public MyAssementListAdapter(ArrayList<MyAssementListBean.DataBean.DataListBean> data, Activity activity) {
        super(data);
        this.activity=activity;
    }

    @Override
    protected BaseHolder<MyAssementListBean.DataBean.DataListBean> getHolder(int position) {
        // Builds a new holder on every call, whatever the position, and gives each one the
        // activity passed to the constructor.
        return new MyAssementListHolder(activity);
    }

}
