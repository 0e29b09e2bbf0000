/*
 * Shows organisation rows through BasicAdapter and returns a new NewShopsHolder with the stored
 * activity for each position requested.
 */
package com.ralreto.jh.adapter;

import android.app.Activity;

import com.ralreto.jh.bean.OrgListBean;
import com.ralreto.jh.holder.BaseHolder;
import com.ralreto.jh.holder.NewShopsHolder;

import java.util.ArrayList;

public class NewShopsAdapter extends BasicAdapter<OrgListBean.DataBean.DataListBean> {
    ArrayList<OrgListBean.DataBean.DataListBean> list;
    private Activity activity;

    public NewShopsAdapter(ArrayList<OrgListBean.DataBean.DataListBean> list, Activity activity) {
        super(list);
        this.activity =activity;
        this.list=list;

    }

    @Override
    protected BaseHolder<OrgListBean.DataBean.DataListBean> getHolder(int position) {
        OrgListBean.DataBean.DataListBean bean=list.get(position);
        return new NewShopsHolder(this.activity);
    }

}
