/*
 * Gson model of an auction goods list. objectFromData turns the response text into nested
 * DataBean, DataListBean and ImgsBean objects, which callers read through getters. Numeric types
 * differ by field: startPrice is an int, maxBidPrice is a double, and the three times are longs.
 */
package com.ralreto.jh.auction.bean;

import com.google.gson.Gson;

import java.util.List;

/**
 * 拍品列表应答（auction/getGoodsList?、auction/getMySellGoodsList?、auction/getMyBidGoodsList?）。
 * data : {"dataList":[{"goodsId":"10001","title":"...","startPrice":500,"maxBidPrice":600.0,
 * "goodsStatus":5,"imgs":[{"thumbUrl":"..."}],...}]}
 */
public class AuctionBean {

    /**
     * The response's status code and message, readable through getCode and getMessage.
     */
    private int code;
    private String message;
    private DataBean data;

    public static AuctionBean objectFromData(String str) {

        // Makes a new Gson per parse; malformed JSON throws JsonSyntaxException.
        return new Gson().fromJson(str, AuctionBean.class);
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

        private List<DataListBean> dataList;

        public List<DataListBean> getDataList() {
            return dataList;
        }

        /**
         * 一件拍品。goodsStatus：0 审核中，1 审核失败，2 待缴保证金，4 待开拍，5 进行中，6 已结束(成交)，7 已流拍。
         * maxBidPrice 为当前最高出价，还没有人出价时为 0。
         */
        public static class DataListBean {

            private String goodsId;
            private String title;
            private String brandName;
            /**
             * Parsed as a whole number; a fractional JSON value here makes Gson's int parsing
             * fail.
             */
            private int startPrice;
            private double maxBidPrice;
            private int goodsStatus;
            private long startTime;
            private long endTime;
            private long createTime;
            /**
             * Stays null when the key is absent, so check it before taking the first thumbnail.
             */
            private List<ImgsBean> imgs;

            public String getGoodsId() {
                return goodsId;
            }

            public String getTitle() {
                return title;
            }

            public String getBrandName() {
                return brandName;
            }

            public int getStartPrice() {
                return startPrice;
            }

            public double getMaxBidPrice() {
                return maxBidPrice;
            }

            public int getGoodsStatus() {
                return goodsStatus;
            }

            public long getStartTime() {
                return startTime;
            }

            public long getEndTime() {
                return endTime;
            }

            public long getCreateTime() {
                return createTime;
            }

            public List<ImgsBean> getImgs() {
                return imgs;
            }

            /**
             * 拍品图片：原图、缩略图、文件 id 与排序。
             */
            public static class ImgsBean {

                /**
                 * Only thumbUrl has a getter; oriUrl, fileId and sort are filled but not exposed.
                 */
                private String oriUrl;
                private String thumbUrl;
                private String fileId;
                private int sort;

                public String getThumbUrl() {
                    return thumbUrl;
                }
            }
        }
    }
}
