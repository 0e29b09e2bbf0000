/*
 * Wheel adapter over a fixed array, where each item's text is its toString and a null element
 * shows as an empty string.
 */
package com.ralreto.jh.adapter;

import android.content.Context;

/**
 * 用数组作数据的滚轮适配器，条目文字为元素的 toString()。
 */
public class ArrayWheelAdapter<T> implements WheelAdapter {
    private Context mContext;
    private T[] mItems;

    public ArrayWheelAdapter(Context context, T[] items) {
        this.mContext = context;
        this.mItems = items;
    }

    @Override
    public String getItem(int index) {
        // An out-of-range index returns null instead of throwing.
        if (index >= 0 && index < mItems.length) {
            T item = mItems[index];
            return item == null ? "" : item.toString();
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        return mItems.length;
    }

    @Override
    public int getMaximumLength() {
        int max = 0;
        // The loop only visits valid indexes, so getItem never returns null here and calling
        // length() is safe.
        for (int i = 0; i < mItems.length; i++) {
            max = Math.max(max, getItem(i).length());
        }
        return max;
    }
}
