/*
 * Gson parses one page of identify search results into an envelope, a data object and a list of
 * entries, each with its own list of thumbnail images. There are no setters, so the tree is filled
 * only through objectFromData and read through the getters.
 */
package com.ralreto.jh.bean;

import com.google.gson.Gson;

import java.util.List;

/**
 * identify/searchRequest? 的应答：按标题搜索到的鉴定请求（一页）。
 * data : {"dataList":[{"id":"鉴定id","title":"..","description":"..","createTime":0,"imgs":[{"thumbUrl":".."}]}]}
 */
public class SearchAssementBean {

    private int code;
    private String message;
    private DataBean data;

    public static SearchAssementBean objectFromData(String str) {
        return new Gson().fromJson(str, SearchAssementBean.class);
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Gson 生成的是 ArrayList，调用方会把它强转成 ArrayList。
         */
        private List<DataListBean> dataList;

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public static class DataListBean {
            /**
             * 鉴定 id（详情页用它作 identifyId）。
             */
            private String id;
            private String title;
            private String description;
            /**
             * A long, so large time values fit without overflow. An absent key reads as 0.
             */
            private long createTime;
            /**
             * An entry may carry several images. Code that takes the first one must check that
             * imgs is non-null and non-empty, because a missing key leaves null and an empty array
             * gives an empty list.
             */
            private List<ImgsBean> imgs;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getDescription() {
                return description;
            }

            public long getCreateTime() {
                return createTime;
            }

            public List<ImgsBean> getImgs() {
                return imgs;
            }

            public static class ImgsBean {
                private String thumbUrl;

                public String getThumbUrl() {
                    return thumbUrl;
                }
            }
        }
    }
}
