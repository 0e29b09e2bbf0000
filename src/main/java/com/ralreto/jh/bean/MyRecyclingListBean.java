/*
 * Parses the recycling or consignment list. objectFromData runs Gson on the raw JSON, and each
 * dataList row carries an id, a numeric status, an expected price, category and brand names, and
 * images.
 */
package com.ralreto.jh.bean;

import com.google.gson.Gson;

import java.util.List;

/**
 * transfer/getRecycleConsignmentPageList? 的应答：我的回收（type 0）或寄卖（type 1）列表。
 * data : {"dataList":[{"recycleConsignmentId":"1","status":0,"expectedPrice":1500.0,"categoryName":"手表",
 *         "brandName":"劳力士","imgs":[{"fileId":"..","oriUrl":"..","thumbUrl":".."}]}]}
 */
public class MyRecyclingListBean {

    private int code;
    private String message;
    private DataBean data;

    /**
     * Malformed text makes Gson throw JsonSyntaxException, and a missing data key makes getData()
     * return null.
     */
    public static MyRecyclingListBean objectFromData(String str) {

        return new Gson().fromJson(str, MyRecyclingListBean.class);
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

        public static class DataListBean {
            private String recycleConsignmentId;
            /** 0 待处理 … 11 平台退货，见 MyRecyclingListHolder */
            private int status;
            /**
             * Stored as a double, so 1500.0 in the example stays 1500.0, and an absent key yields
             * 0.0.
             */
            private double expectedPrice;
            private String categoryName;
            private String brandName;
            /**
             * Image objects in the response also carry fileId and oriUrl, but ImgsBean keeps only
             * thumbUrl. Gson skips unmapped keys without error.
             */
            private List<ImgsBean> imgs;

            public String getRecycleConsignmentId() {
                return recycleConsignmentId;
            }

            /**
             * Returns the raw status code; mapping it to text happens outside this class.
             */
            public int getStatus() {
                return status;
            }

            public double getExpectedPrice() {
                return expectedPrice;
            }

            public String getCategoryName() {
                return categoryName;
            }

            public String getBrandName() {
                return brandName;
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
