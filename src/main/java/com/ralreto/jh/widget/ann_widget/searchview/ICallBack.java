/*
 * Implemented by whoever owns a SearchView and passed in through setOnClickSearch.
 */
package com.ralreto.jh.widget.ann_widget.searchview;

/**
 * 搜索框点击搜索（按钮或软键盘的搜索键）时的回调，参数为输入的关键字。
 */
public interface ICallBack {

    void SearchAciton(String string);
}
