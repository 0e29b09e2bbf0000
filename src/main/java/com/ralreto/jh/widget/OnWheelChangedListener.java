package com.ralreto.jh.widget;

/**
 * WheelView 当前项变化的回调
 */
public interface OnWheelChangedListener {
    /**
     * @param wheel    当前项变化的滚轮
     * @param oldValue 原来的位置
     * @param newValue 新的位置
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
