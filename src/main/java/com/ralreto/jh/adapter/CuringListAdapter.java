/*
 * Shows curing list entries through BasicAdapter. The list goes to the base class, and each
 * getHolder call returns a new CuringListHolder built with the stored activity.
 */
package com.ralreto.jh.adapter;

import android.app.Activity;

import com.ralreto.jh.bean.CuringBean;
import com.ralreto.jh.holder.BaseHolder;
import com.ralreto.jh.holder.CuringListHolder;

import java.util.ArrayList;

public class CuringListAdapter extends BasicAdapter<CuringBean.DataBean.DataListBean> {
    private Activity activity ;

    public CuringListAdapter(ArrayList<CuringBean.DataBean.DataListBean> adapter, Activity activity) {
        super(adapter);
        this.activity = activity ;
    }

    @Override
    protected BaseHolder<CuringBean.DataBean.DataListBean> getHolder(int mPosition) {
        return new CuringListHolder(activity);
    }
}
