/*
 * Carries only the status code and message of an image delete; an absent code stays 0, which reads
 * the same as a successful delete.
 */
package com.ralreto.jh.bean.ddqv2;

/**
 * 删除图片（DELETE api/image/{id}）的应答，只读 code 与 message：code 为 0 表示已删除。
 */
public class DeleteBaen {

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
