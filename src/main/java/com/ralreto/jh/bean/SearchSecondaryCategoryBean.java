/*
 * Groups search results of one type with the keyword that was used, as a plain holder whose public
 * fields are set by the constructor and read directly.
 */
package com.ralreto.jh.bean;

import java.util.List;

/**
 * 二手平台搜索结果的一组：同一 type 的结果、type 本身和搜索用的关键字（"查看更多"时带上）。
 */
public class SearchSecondaryCategoryBean {

    public List<SearchSecondaryBean.DataBean> list;
    public int type;
    public String keyWord;

    public SearchSecondaryCategoryBean(List<SearchSecondaryBean.DataBean> list, int type, String keyWord) {
        this.list = list;
        this.type = type;
        this.keyWord = keyWord;
    }
}
