/*
 * Gson model of the order-creation response. data carries the new orderId and the totalPrice.
 * Unlike the other beans here, every field also has a setter, so an instance can be built or
 * changed by hand.
 */
package com.ralreto.jh.auction.bean;

import com.google.gson.Gson;

/**
 * pay/createOrder? 的应答：新建订单的 id 与总价（保证金、报名、打赏都用它）。
 * data : {"orderId":"10001","totalPrice":100.0}
 */
public class MarginOrderBean {

    private int code;
    private String message;
    private DataBean data;

    public static MarginOrderBean objectFromData(String str) {

        // Makes a new Gson per parse; null input gives null, and malformed JSON throws.
        return new Gson().fromJson(str, MarginOrderBean.class);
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

        private String orderId;
        /**
         * Kept as a double, so the amount can carry cents along with floating-point rounding.
         */
        private double totalPrice;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public double getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(double totalPrice) {
            this.totalPrice = totalPrice;
        }
    }
}
