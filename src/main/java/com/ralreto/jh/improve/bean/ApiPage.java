/*
 * Wraps one page's items; getDataList returns null until dataList is set.
 */
package com.ralreto.jh.improve.bean;

import java.util.List;

/**
 * 分页应答中的一页：data.dataList。
 */
public class ApiPage<T> {
    private List<T> dataList;

    public List<T> getDataList() {
        return dataList;
    }
}
