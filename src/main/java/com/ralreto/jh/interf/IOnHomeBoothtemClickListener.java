/*
 * dataList is a list of rows, so position selects a row of booths and the tapped view then selects
 * one booth within that row.
 */
package com.ralreto.jh.interf;

import android.view.View;

import com.ralreto.jh.bean.ddqv2.ExhibitionPageListBaen;

import java.util.List;

/**
 * 每行三个展位的列表的点击回调：position 为行号，dataList 为按行分组的展位，由接收方按被点的视图取出展位。
 */
public interface IOnHomeBoothtemClickListener {
    void onItemClick(View v, int position, List<List<ExhibitionPageListBaen.DataBean.DataListBean>> dataList);
}
