package com.ralreto.jh.adapter;

/**
 * Wheel adapter interface
 * WheelView适配器接口
 */
public interface WheelAdapter {

    /**
     * Item获取方法
     *
     * @param index the item index
     * @return the item
     */
    String getItem(int index);

    /**
     * 获取Item的个数
     *
     * @return the items count
     */
    int getItemsCount();

    /**
     * 获取Item文本的最大长度
     *
     * @return the maximum length of item texts
     */
    int getMaximumLength();
}
