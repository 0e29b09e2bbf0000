/*
 * Parses one page of the user's identification requests. objectFromData runs Gson over the raw
 * JSON, and the rows sit in data.dataList. Each row keeps a title, category, brand, method, price,
 * creation time, image thumbnails and an optional result whose isTrue code gives the outcome.
 */
package com.ralreto.jh.bean;

import com.google.gson.Gson;

import java.util.List;

/**
 * identify/getMyRequest? 的应答：我发布的鉴定请求（一页）。
 * data : {"dataList":[{"identifyId":"..","title":"..","categoryName":"..","brandName":"..","method":1,
 * "price":0,"createTime":0,"imgs":[{"thumbUrl":".."}],"identifyResult":{"isTrue":0} 或 null}]}
 */
public class MyAssementListBean {

    private int code;
    private String message;
    private DataBean data;

    /**
     * Gson throws JsonSyntaxException on malformed text. If the data key is missing, getData
     * returns null, so callers must check it before reading dataList.
     */
    public static MyAssementListBean objectFromData(String str) {
        return new Gson().fromJson(str, MyAssementListBean.class);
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
            private String identifyId;
            private String title;
            private String categoryName;
            private String brandName;
            /**
             * 鉴定方式：1 在线鉴定（显示悬赏金额），2 实物鉴定。
             */
            private int method;
            /**
             * Stored as a double, so a JSON value such as 12.5 keeps its fraction, and an absent
             * key gives 0.0.
             */
            private double price;
            private long createTime;
            /**
             * Only thumbUrl is read from each image, and Gson ignores any other keys in an image
             * object. The list is null when the key is absent and may also be empty.
             */
            private List<ImgsBean> imgs;
            /**
             * 还没有鉴定结果时为 null。
             */
            private IdentifyResultBean identifyResult;

            public String getIdentifyId() {
                return identifyId;
            }

            public String getTitle() {
                return title;
            }

            public String getCategoryName() {
                return categoryName;
            }

            public String getBrandName() {
                return brandName;
            }

            public int getMethod() {
                return method;
            }

            public double getPrice() {
                return price;
            }

            public long getCreateTime() {
                return createTime;
            }

            public List<ImgsBean> getImgs() {
                return imgs;
            }

            public IdentifyResultBean getIdentifyResult() {
                return identifyResult;
            }

            public static class ImgsBean {
                private String thumbUrl;

                public String getThumbUrl() {
                    return thumbUrl;
                }
            }

            public static class IdentifyResultBean {
                /**
                 * 0 通过，1 未通过，-1 信息不全。
                 */
                private int isTrue;

                /**
                 * Read this only after checking getIdentifyResult for null. A result object
                 * without an isTrue key yields 0, which reads as passed.
                 */
                public int getIsTrue() {
                    return isTrue;
                }
            }
        }
    }
}
