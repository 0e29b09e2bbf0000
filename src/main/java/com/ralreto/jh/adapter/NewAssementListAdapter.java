/*
 * Lists NewAssementBean entries through BasicAdapter1. Each request creates a
 * NewAssementListHolder with the stored activity, and the holder type does not depend on position.
 */
package com.ralreto.jh.adapter;

import android.app.Activity;

import com.ralreto.jh.bean.NewAssementBean;
import com.ralreto.jh.holder.BaseHolder;
import com.ralreto.jh.holder.NewAssementListHolder;

import java.util.ArrayList;

public class NewAssementListAdapter extends BasicAdapter1<NewAssementBean> {
    private Activity activity;

    public NewAssementListAdapter(ArrayList<NewAssementBean> list, Activity activity) {
        super(list);
        this.activity =activity;
    }

    @Override
    protected BaseHolder<NewAssementBean> getHolder(int position) {
        return new NewAssementListHolder(this.activity);
    }

}
