/*
 * Implemented by whoever owns a SearchView and set through setOnClickBack to handle the back
 * button.
 */
package com.ralreto.jh.widget.ann_widget.searchview;

/**
 * 搜索框左侧返回按钮的回调。
 */
public interface bCallBack {

    void BackAciton();
}
