/*
 * Gson fills code and message, and with no setters those values come only from objectFromData. A
 * missing code key reads as 0.
 */
package com.ralreto.jh.bean;

import com.google.gson.Gson;

/**
 * 出价(auction/bidGoods?)等操作的应答：code 为 0 表示成功，message 为给用户看的提示。
 */
public class ResponseInfoBean {

    private int code;
    private String message;

    public static ResponseInfoBean objectFromData(String str) {

        return new Gson().fromJson(str, ResponseInfoBean.class);
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
