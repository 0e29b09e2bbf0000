/*
 * Unlike the list-passing callbacks, this one hands over the tapped booth object directly together
 * with its position.
 */
package com.ralreto.jh.interf;

import android.view.View;

import com.ralreto.jh.bean.ddqv2.ExhibitionPageListBaen;

/**
 * 展位宫格的点击回调：v 为被点的视图，bean 为该格的展位。
 */
public interface IOnBootCommenttemClickListener {
    void onItemClick(View v, int position, ExhibitionPageListBaen.DataBean.DataListBean bean);
}
