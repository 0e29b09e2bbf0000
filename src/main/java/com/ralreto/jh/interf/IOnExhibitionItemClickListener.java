/*
 * One method serves all three buttons, so receivers must branch on the passed view to choose the
 * action.
 */
package com.ralreto.jh.interf;

import android.view.View;

import com.ralreto.jh.bean.ddqv2.ExhibitionGoods;

import java.util.List;

/**
 * 我的展品列表的点击回调（下架、编辑、删除按钮）：view 区分按钮，position 为展品位置，dataList 为整个列表。
 */
public interface IOnExhibitionItemClickListener {
    void onItemClick(View view, int position, List<ExhibitionGoods.DataBean.DataListBean> dataList);
}
