/*
 * mList.get(position) gives a row of two items, and the passed itemView decides which of the two
 * was tapped.
 */
package com.ralreto.jh.interf;

import android.view.View;

import com.ralreto.jh.bean.ddqv2.ShopScreenBaen;

import java.util.List;

/**
 * 展会现货列表（每行两件）的点击回调：itemView 区分左右两件，position 为行号，mList 为按行分组的展品。
 */
public interface IOnShopScreentemClickListener {
    void onItemClick(View itemView, int position, List<List<ShopScreenBaen.DataBean.DataListBean>> mList);
}
