/*
 * Contract for one page: ConvenientBanner calls createView first, then UpdateUI with the page's
 * position and data.
 */
package com.ralreto.jh.widget.banner.holder;

import android.content.Context;
import android.view.View;

/**
 * 轮播图一页的视图持有者：createView 创建页面视图，UpdateUI 把数据填进去。
 */
public interface Holder<T> {
    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
