/*
 * Lists news-style search results through BasicAdapter and picks the row holder class from a type
 * code fixed at construction. Because type never changes, every getHolder call returns the same
 * holder class whatever the position, and the type is passed on to that holder.
 */
package com.ralreto.jh.adapter;

import android.app.Activity;

import com.ralreto.jh.bean.SearchNewsBean;
import com.ralreto.jh.holder.BaseHolder;
import com.ralreto.jh.holder.SearchAssementDetailsHolder;
import com.ralreto.jh.holder.SearchNewsListHolder;
import com.ralreto.jh.holder.SearchSecondaryDetailsHolder;
import com.ralreto.jh.holder.SearchThirdDetailsHolder;

import java.util.ArrayList;

public class SearchNewsListAdapter extends BasicAdapter<SearchNewsBean.DataBean.DataListBean> {

    private Activity activity;
    int type;
    public SearchNewsListAdapter(ArrayList<SearchNewsBean.DataBean.DataListBean> list, Activity activity,int type) {
        super(list);
        this.activity = activity;
        this.type = type;
    }

    @Override
    protected BaseHolder<SearchNewsBean.DataBean.DataListBean> getHolder(int position) {
        // Type 3 uses the secondary details holder, 4 the assessment details holder and 8 the
        // third details holder; any other value, such as 0, falls through to SearchNewsListHolder.
        if (type==3){
            return new SearchSecondaryDetailsHolder(activity,type);
        }else if (type == 4){
            return new SearchAssementDetailsHolder(activity,type);
        }else if (type == 8){
            return new SearchThirdDetailsHolder(activity,type);
        }
        return new SearchNewsListHolder(activity,type);
    }
}
