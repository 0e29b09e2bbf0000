/*
 * Gson mapping of the browsing history response, with setters so callers can also build or edit
 * entries. The response nests code, message, data, then dataList, and each entry holds a goods id,
 * title, cover image, two prices and a browse time. The bean keeps entries in the order they
 * arrive and never re-sorts them.
 */
package com.ralreto.jh.bean;

import com.google.gson.Gson;

import java.util.List;

/**
 * 浏览记录（user/getGoodsBrowseRecord）的应答：data.dataList 为看过的商品，新看的在前，
 * browseTime 为浏览时间（毫秒）。
 */
public class BrowseHistoryBean {

    private int code;
    private String message;
    private DataBean data;

    /**
     * Malformed JSON throws JsonSyntaxException; missing keys leave fields at 0 or null.
     */
    public static BrowseHistoryBean objectFromData(String str) {
        return new Gson().fromJson(str, BrowseHistoryBean.class);
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Null when data has no dataList key, so guard it before iterating.
         */
        private List<DataListBean> dataList;

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public void setDataList(List<DataListBean> dataList) {
            this.dataList = dataList;
        }

        public static class DataListBean {
            private String goodsId;
            private String title;
            private String coverUrl;
            /**
             * Both prices are ints. A JSON value such as 99 parses, but 99.5 makes Gson throw
             * instead of rounding.
             */
            private int price;
            /**
             * Stored separately from price, and nothing here relates the two.
             */
            private int consumerPrice;
            /**
             * A long, because millisecond values overflow an int.
             */
            private long browseTime;

            public String getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(String goodsId) {
                this.goodsId = goodsId;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getCoverUrl() {
                return coverUrl;
            }

            public void setCoverUrl(String coverUrl) {
                this.coverUrl = coverUrl;
            }

            public int getPrice() {
                return price;
            }

            public void setPrice(int price) {
                this.price = price;
            }

            public int getConsumerPrice() {
                return consumerPrice;
            }

            public void setConsumerPrice(int consumerPrice) {
                this.consumerPrice = consumerPrice;
            }

            public long getBrowseTime() {
                return browseTime;
            }

            public void setBrowseTime(long browseTime) {
                this.browseTime = browseTime;
            }
        }
    }
}
