/*
 * Lists assessment search entries through BasicAdapter. getHolder returns a new
 * SearchAssementListHolder built with the stored activity, whatever the position.
 */
package com.ralreto.jh.adapter;

import android.app.Activity;

import com.ralreto.jh.bean.SearchAssementBean;
import com.ralreto.jh.holder.BaseHolder;
import com.ralreto.jh.holder.SearchAssementListHolder;

import java.util.ArrayList;

public class SearchAssementListAdapter extends BasicAdapter<SearchAssementBean.DataBean.DataListBean> {

    private Activity activity;
    public SearchAssementListAdapter(ArrayList<SearchAssementBean.DataBean.DataListBean> list, Activity activity) {
        super(list);
        this.activity = activity;
    }

    @Override
    protected BaseHolder<SearchAssementBean.DataBean.DataListBean> getHolder(int position) {
        return new SearchAssementListHolder(activity);
    }
}
