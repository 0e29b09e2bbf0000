/*
 * Hands address rows to BasicAdapter, which asks getHolder for a view holder. Each call returns a
 * fresh NewAddrHolder tied to the activity passed in at construction.
 */
package com.ralreto.jh.adapter;

import android.app.Activity;

import com.ralreto.jh.bean.NewAddrBean;
import com.ralreto.jh.holder.BaseHolder;
import com.ralreto.jh.holder.NewAddrHolder;

import java.util.ArrayList;

public class NewAddrAdapter extends BasicAdapter<NewAddrBean.DataBean.DataListBean> {
    private Activity activity;

    public NewAddrAdapter(ArrayList<NewAddrBean.DataBean.DataListBean> list, Activity activity) {
        super(list);
        this.activity =activity;
    }

    @Override
    protected BaseHolder<NewAddrBean.DataBean.DataListBean> getHolder(int position) {
        return new NewAddrHolder(this.activity);
    }

}
