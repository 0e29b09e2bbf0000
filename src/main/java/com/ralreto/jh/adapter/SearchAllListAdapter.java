/*
 * Lists SearchAllCategoryBean items through BasicAdapter, using SearchAllListHolder for each row.
 * Every getHolder call builds a new holder from the stored activity.
 */
package com.ralreto.jh.adapter;

import android.app.Activity;

import com.ralreto.jh.bean.SearchAllCategoryBean;
import com.ralreto.jh.holder.BaseHolder;
import com.ralreto.jh.holder.SearchAllListHolder;

import java.util.ArrayList;

public class SearchAllListAdapter extends BasicAdapter<SearchAllCategoryBean> {

    private Activity activity;
    public SearchAllListAdapter(ArrayList<SearchAllCategoryBean> list, Activity activity) {
        super(list);
        this.activity = activity;
    }

    @Override
    protected BaseHolder<SearchAllCategoryBean> getHolder(int position) {
        return new SearchAllListHolder(activity);
    }
}
