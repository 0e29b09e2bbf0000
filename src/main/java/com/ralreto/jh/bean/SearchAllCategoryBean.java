/*
 * Bundles a result list, one type value and the keyword. The constructor stores the list reference
 * without copying it, and all three fields stay public and writable.
 */
package com.ralreto.jh.bean;

import java.util.ArrayList;

/**
 * 综合搜索结果的一个分组：同一 type 的结果列表与搜索词（“更多”按它进入分类搜索）。
 */
public class SearchAllCategoryBean {

    public ArrayList<SearchAllBean.DataBean> list;
    public int type;
    public String keyWord;

    public SearchAllCategoryBean(ArrayList<SearchAllBean.DataBean> list, int type, String keyWord) {
        this.list = list;
        this.type = type;
        this.keyWord = keyWord;
    }
}
