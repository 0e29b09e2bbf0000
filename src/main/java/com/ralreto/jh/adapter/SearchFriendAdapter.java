/*
 * Lists friend search entries through BasicAdapter. Every getHolder call creates a new
 * SearchFriendHolder built with the activity passed to the constructor.
 */
package com.ralreto.jh.adapter;

import android.app.Activity;

import com.ralreto.jh.bean.SearchFriendBean;
import com.ralreto.jh.holder.BaseHolder;
import com.ralreto.jh.holder.SearchFriendHolder;

import java.util.ArrayList;

public class SearchFriendAdapter extends BasicAdapter<SearchFriendBean.DataBean.DataListBean> {

    private Activity activity;
    public SearchFriendAdapter(ArrayList<SearchFriendBean.DataBean.DataListBean> list, Activity activity) {
        super(list);
        this.activity = activity;
    }

    @Override
    protected BaseHolder<SearchFriendBean.DataBean.DataListBean> getHolder(int position) {
        return new SearchFriendHolder(activity);
    }
}
