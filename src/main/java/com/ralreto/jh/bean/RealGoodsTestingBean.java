/*
 * Parses only code and message from the response. Gson drops every other key, including data, and
 * there are no setters.
 */
package com.ralreto.jh.bean;

import com.google.gson.Gson;

/**
 * identify/pubEntityIdentify? 的应答（实物鉴定发布）：只取 code 与 message，code 为 0 表示成功。
 */
public class RealGoodsTestingBean {

    private int code;
    private String message;

    public static RealGoodsTestingBean objectFromData(String str) {

        return new Gson().fromJson(str, RealGoodsTestingBean.class);
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
