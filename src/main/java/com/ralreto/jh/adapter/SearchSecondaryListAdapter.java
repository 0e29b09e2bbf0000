/*
 * Lists SearchSecondaryCategoryBean items through BasicAdapter. A type code given at construction
 * is passed to every new SearchSecondaryListHolder, which is built with the stored activity on
 * each getHolder call.
 */
package com.ralreto.jh.adapter;

import android.app.Activity;

import com.ralreto.jh.bean.SearchSecondaryCategoryBean;
import com.ralreto.jh.holder.BaseHolder;
import com.ralreto.jh.holder.SearchSecondaryListHolder;

import java.util.ArrayList;

public class SearchSecondaryListAdapter extends BasicAdapter<SearchSecondaryCategoryBean> {
    /**
     * Fixed at construction and handed unchanged to each holder.
     */
    int type;

    private Activity activity;
    public SearchSecondaryListAdapter(ArrayList<SearchSecondaryCategoryBean> list, Activity activity,int type) {
        super(list);
        this.activity = activity;
        this.type = type;

    }

    @Override
    protected BaseHolder<SearchSecondaryCategoryBean> getHolder(int position) {
        return new SearchSecondaryListHolder(activity,type);
    }
}
