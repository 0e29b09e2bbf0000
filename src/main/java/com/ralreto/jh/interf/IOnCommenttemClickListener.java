/*
 * Carries only the view and the position, so the receiver must hold the sub-list itself.
 */
package com.ralreto.jh.interf;

import android.view.View;

/**
 * 列表中子条目（评论、图片、商品）的点击回调，position 为子列表中的位置。
 */
public interface IOnCommenttemClickListener {
    void onItemClick(View view, int position);
}
