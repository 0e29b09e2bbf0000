/*
 * A scroll listener that, each time a RecyclerView comes to rest after scrolling, checks whether
 * its last item is visible and if so calls onBottom. onBottom does nothing unless a subclass
 * overrides it.
 */
package com.ralreto.jh.widget.sliding;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * RecyclerView 滑动监听：滑动停下时若最后一项已经露出，回调 onBottom（子类覆盖它来加载下一页）。
 */
public class OnRcvScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Works only with LinearLayoutManager and its subclasses, GridLayoutManager included; with
        // any other manager, onBottom is never called.
        if (newState != RecyclerView.SCROLL_STATE_IDLE || !(manager instanceof LinearLayoutManager)) {
            return;
        }
        int last = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        // An empty list never counts as the bottom. With 20 items and a last visible position of
        // 19, onBottom is called, and it is called again each time scrolling stops there.
        if (manager.getItemCount() > 0 && last >= manager.getItemCount() - 1) {
            onBottom();
        }
    }

    /**
     * 滑到底部
     */
    public void onBottom() {
    }
}
