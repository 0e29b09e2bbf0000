/*
 * Generic response envelope carrying a numeric code, a message and typed data.
 */
package com.ralreto.jh.improve.bean;

/**
 * 二手专柜接口的通用应答：{"code":0,"message":"OK","data":...}，code 为 0 表示成功。
 */
public class ApiRsp<T> {
    private int code;
    private String message;
    private T data;

    /**
     * 成功且带有数据时为 true；失败或 data 为 null 时界面保持原样。
     */
    public boolean isOkAndValid() {
        // Both checks are required. Code 0 with null data gives false, and so does a nonzero code
        // that carries data.
        return code == 0 && data != null;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
