/*
 * Parses the recycle/consignment detail reply with Gson and exposes it read-only. There are
 * getters but no setters, since Gson writes the private fields directly by reflection. Callers
 * read getData(), then its fields and the imgs list of thumbnail addresses.
 */
package com.ralreto.jh.bean;

import com.google.gson.Gson;

import java.util.List;

/**
 * transfer/getRecycleConsignmentDetail? 的应答：一条回收/寄卖申请的详情。
 * data : {"categoryName":"手表","brandName":"劳力士","status":0,"expectedPrice":1500.0,"platformReply":"",
 *         "returnReceiver":"张三","returnPhone":"13800000000","returnAddr":"广东省深圳市南山区xx路1号",
 *         "createTime":1500000000000,"updateTime":1500000000000,"imgs":[{"thumbUrl":".."}]}
 */
public class DetailsRecyclingBean {

    private int code;
    private String message;
    private DataBean data;

    public static DetailsRecyclingBean objectFromData(String str) {

        // A null string yields null, and malformed JSON throws JsonSyntaxException out of this
        // method.
        return new Gson().fromJson(str, DetailsRecyclingBean.class);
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
        private String categoryName;
        private String brandName;
        private int status;
        /**
         * Stored as a double, so a reply value of either 1500.0 or 1500 parses. Unlike the int
         * prices in CuringBean, fractions survive.
         */
        private double expectedPrice;
        private String platformReply;
        private String returnReceiver;
        private String returnPhone;
        private String returnAddr;
        private long createTime;
        private long updateTime;
        private List<ImgsBean> imgs;

        public String getCategoryName() {
            return categoryName;
        }

        public String getBrandName() {
            return brandName;
        }

        public int getStatus() {
            return status;
        }

        public double getExpectedPrice() {
            return expectedPrice;
        }

        public String getPlatformReply() {
            return platformReply;
        }

        public String getReturnReceiver() {
            return returnReceiver;
        }

        public String getReturnPhone() {
            return returnPhone;
        }

        public String getReturnAddr() {
            return returnAddr;
        }

        public long getCreateTime() {
            return createTime;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        /**
         * Null, not empty, when imgs is absent from the reply, so guard it before looping. Each
         * entry carries only thumbUrl.
         */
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
