package com.ralreto.jh.interf;

import android.view.View;

import com.ralreto.jh.bean.ddqv2.HomePageGoodsBaen;

import java.util.List;

/**
 * 首页商品列表的点击回调：position 为商品位置，in_position 为评论 / 图片在子列表中的位置（-1 表示点的是商品本身），
 * type 区分点击来源（-2 条目本身，-10 评论，-20 图片）。
 */
public interface IOnHometemClickListener {
    void onItemClick(View v, int position, int in_position, int type, List<HomePageGoodsBaen.DataBean.DataListBean> dataListBeen);
}
