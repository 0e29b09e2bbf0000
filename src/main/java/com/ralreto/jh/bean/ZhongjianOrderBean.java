/*
 * Maps the entity identify submission reply down to a status code, a message and the new order's
 * id.
 */
package com.ralreto.jh.bean;

import com.google.gson.Gson;

/**
 * 带价格（pkGlobalId）提交中检时 identify/pubEntityIdentify? 的应答：生成的待支付订单。
 * data : {"orderId":"1"}
 */
public class ZhongjianOrderBean {

    private int code;
    private String message;
    private DataBean data;

    public static ZhongjianOrderBean objectFromData(String str) {

        return new Gson().fromJson(str, ZhongjianOrderBean.class);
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
         * Null when data lacks orderId, and getData itself is null when data is absent, so check
         * both before use.
         */
        private String orderId;

        public String getOrderId() {
            return orderId;
        }
    }
}
