/*
 * Models a paged category response: code and message wrap a page block with paging counters and a
 * dataList of categories, each with an id, name, image URL and integer sort.
 */
package com.ralreto.jh.bean;

import java.util.List;

public class CategoryList {

    public int code;
    public DataBean data;
    public String message;

    public static class DataBean {

        public int totalPageNum;
        public int pageSize;
        public int totalCount;
        public int pageNow;
        public List<DataListBean> dataList;

        public static class DataListBean {

            public long updateTime;
            public String categoryId;
            public String name;
            public String imgUrl;
            public int sort;
        }
    }
}
