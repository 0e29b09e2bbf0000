/*
 * Has no data field, so any payload beyond code and message has no place here; an absent code
 * reads as 0.
 */
package com.ralreto.jh.bean.ddqv2;

/**
 * 只读 code 与 message 的应答（认证申请、发货、/sys/getPkId? 等）；-997 表示登录过期。
 */
public class GetPkIdBaen {

    private int code;
    private String message;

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
