/*
 * Single-method callback. Receivers read the tapped order as list.get(position), so position must
 * index the passed list.
 */
package com.ralreto.jh.interf;

import android.view.View;

import com.ralreto.jh.bean.ddqv2.GoodsBuyPageList;

import java.util.List;

/**
 * 担保交易订单列表条目的点击回调，带回整个列表以便按位置取条目。
 */
public interface IAllIndentOnItemClickListener {
    void onItemClick(View view, int position, List<GoodsBuyPageList.DataBean.DataListBean> list);
}
