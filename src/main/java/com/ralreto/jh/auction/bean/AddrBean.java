/*
 * Gson model of the address-list response. objectFromData parses the JSON text into AddrBean,
 * whose DataBean holds a list of DataListBean addresses. There are getters only, for the address
 * parts that BidSignUpActivity joins into one line.
 */
package com.ralreto.jh.auction.bean;

import com.google.gson.Gson;

import java.util.List;

/**
 * 竞拍报名时取收货地址的应答（pay/getReceiverAddrList?）。
 * data : {"dataList":[{"receiverAddrId":"1","receiverName":"张三","receiverPhone":"13800000000",
 * "province":"广东省","city":"深圳市","town":"南山区","detailAddr":"xx路1号","isDefault":1}]}
 */
public class AddrBean {

    /**
     * code and message are parsed but have no getter, so callers only reach data.
     */
    private int code;
    private String message;
    private DataBean data;

    public static AddrBean objectFromData(String str) {

        // Makes a new Gson on each call; null input gives null, and malformed JSON throws
        // JsonSyntaxException.
        return new Gson().fromJson(str, AddrBean.class);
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
         * 一个收货地址，isDefault 为 1 是默认地址。
         */
        public static class DataListBean {

            private String receiverAddrId;
            private String receiverName;
            private String receiverPhone;
            private String province;
            private String city;
            private String town;
            private String detailAddr;
            /**
             * An int flag; a missing key leaves it at 0, so an address counts as default only when
             * 1 is sent.
             */
            private int isDefault;

            public String getReceiverAddrId() {
                return receiverAddrId;
            }

            public String getReceiverName() {
                return receiverName;
            }

            public String getReceiverPhone() {
                return receiverPhone;
            }

            public String getProvince() {
                return province;
            }

            public String getCity() {
                return city;
            }

            public String getTown() {
                return town;
            }

            public String getDetailAddr() {
                return detailAddr;
            }

            public int getIsDefault() {
                return isDefault;
            }
        }
    }
}
