/*
 * Set on ConvenientBanner through setOnItemClickListener and called when a page is clicked.
 */
package com.ralreto.jh.widget.banner.listener;

/**
 * 轮播图页面的点击回调，position 为数据列表中的位置
 */
public interface OnItemClickListener {
    void onItemClick(int position);
}
