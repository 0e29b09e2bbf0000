/*
 * Receivers must check tag against -10 before treating it as a goods index, since both kinds of
 * tap share this one method.
 */
package com.ralreto.jh.interf;

import android.view.View;

import com.ralreto.jh.bean.GetOrglist;

import java.util.List;

/**
 * 商家列表的点击回调：tag 为 -10 时点的是商家本身（关注图标或整行），否则为该商家商品条中被点商品的位置；
 * position 为商家在列表中的位置，list 为整个商家列表。
 */
public interface IOnAtemClickListener {
    void onItemClick(View view, int tag, int position, List<GetOrglist.DataBean.DataListBean> list);
}
