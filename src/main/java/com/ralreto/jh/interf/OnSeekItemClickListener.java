/*
 * Single callback shared by the category lists. Receivers read list.get(position) to get the
 * tapped entry.
 */
package com.ralreto.jh.interf;

import android.view.View;

import com.ralreto.jh.bean.ddqv2.SearchByTypeBaen;

import java.util.List;

/**
 * 分类求购列表（腕表、包袋、配饰）条目的点击回调，带回整个列表以便按位置取条目。
 */
public interface OnSeekItemClickListener {
    void onItemClick(View v, int position, List<SearchByTypeBaen.DataBean.DataListBean> list);
}
