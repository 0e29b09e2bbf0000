/*
 * Holds only a status code and a message, read through getters, with no data payload.
 */
package com.ralreto.jh.bean.ddqv2;

/**
 * 校验验证码、设置/重置支付密码的应答：code 为 0 表示成功，message 为提示。
 */
public class CheckCodeBaen {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
