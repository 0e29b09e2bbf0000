/*
 * Carries no data, so the receiver indexes its own list by position.
 */
package com.ralreto.jh.interf;

import android.view.View;

/**
 * 列表条目的点击回调：view 为被点的视图（可用来区分条目中的按钮），position 为条目位置。
 */
public interface IOnItemClickListener {
    void onItemClick(View view, int position);
}
