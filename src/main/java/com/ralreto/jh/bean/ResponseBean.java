/*
 * Reads just the code and message of any response. Gson skips keys that have no matching field, so
 * a data value of any valid JSON shape is ignored and does not affect parsing.
 */
package com.ralreto.jh.bean;

import com.google.gson.Gson;

/**
 * 通用应答：只取 code 与 message（code 为 0 表示成功）。
 * {"code":0,"message":"OK","data":...}
 */
public class ResponseBean {

    private int code;
    private String message;

    public static ResponseBean objectFromData(String str) {

        return new Gson().fromJson(str, ResponseBean.class);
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
}
