/*
 * Callback giving the tapped view, its position and the full list, so the receiver indexes the
 * item itself.
 */
package com.ralreto.jh.interf;

import android.view.View;

import com.ralreto.jh.bean.ddqv2.AskToBuyAllBaen;

import java.util.List;

/**
 * 求购列表条目的点击回调，带回整个列表以便按位置取条目。
 */
public interface AstOnItemClickListener {
    void onItemClick(View v, int position, List<AskToBuyAllBaen.DataBean.DataListBean> list);
}
