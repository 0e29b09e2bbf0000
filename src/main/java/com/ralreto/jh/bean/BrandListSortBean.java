/*
 * Models a paged brand list response: a status code and message wrap a page block with paging
 * counters and a dataList holding one entry per brand.
 */
package com.ralreto.jh.bean;

import java.util.List;

public class BrandListSortBean {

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

            public String brandId;
            public long updateTime;
            public String name;
            public String imgUrl;
            /**
             * A String, so comparing values directly orders them by text: "10" sorts before "9".
             */
            public String sort;
            public String categoryId;
        }
    }
}
