/*
 * Parses an order detail reply with Gson but keeps only buyerId under data. Gson skips every other
 * key because no field matches it.
 */
package com.ralreto.jh.bean;

import com.google.gson.Gson;

/**
 * 订单详情（pay/getOrderDetail）的应答，只取通知跳转要用的 buyerId：
 * 当前用户是买家时打开买家订单详情，否则打开卖家订单详情。
 */
public class OrderDetailsBean {

    private int code;
    private String message;
    private DataBean data;

    public static OrderDetailsBean objectFromData(String str) {
        return new Gson().fromJson(str, OrderDetailsBean.class);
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
        private String buyerId;

        /**
         * Null when the reply has no data or no buyerId, so guard against null before comparing it
         * with the current user's id.
         */
        public String getBuyerId() {
            return buyerId;
        }

        public void setBuyerId(String buyerId) {
            this.buyerId = buyerId;
        }
    }
}
