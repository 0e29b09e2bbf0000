/*
 * Wraps the pay-password check reply in a code, a message and a nested data object, and a caller
 * reads getData().isResult() only after checking that data is not null.
 */
package com.ralreto.jh.bean.ddqv2;

/**
 * 校验支付密码的应答（pay/checkPayPwd?）：data.result 为 true 表示密码正确。
 * {"code":0,"message":"..","data":{"result":true}}
 */
public class CheckPayPwdBaen {

    private int code;
    private String message;
    private DataBean data;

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
         * A missing result key leaves this false, which reads the same as a wrong password.
         */
        private boolean result;

        public boolean isResult() {
            return result;
        }
    }
}
