/*
 * Feeds browse-history entries to BasicAdapter, which is given the list. For every position it
 * supplies a new BrowseHistoryListHolder built with the stored activity, ignoring the position.
 */
package com.ralreto.jh.adapter;

import android.app.Activity;

import com.ralreto.jh.bean.BrowseHistoryBean;
import com.ralreto.jh.holder.BaseHolder;
import com.ralreto.jh.holder.BrowseHistoryListHolder;

import java.util.ArrayList;

public class BrowseHistoryListAdapter extends BasicAdapter<BrowseHistoryBean.DataBean.DataListBean> {
	private Activity activity;

	public BrowseHistoryListAdapter(ArrayList<BrowseHistoryBean.DataBean.DataListBean> list, Activity activity) {
		super(list);
		this.activity = activity;
	}

	@Override protected BaseHolder<BrowseHistoryBean.DataBean.DataListBean> getHolder(int position) {
		return new BrowseHistoryListHolder(activity);
	}
}
