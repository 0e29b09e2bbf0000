/*
 * Read-only reply with getters only; callers test getData() for null before getStatus(), because a
 * missing status defaults to 0, a value outside 1 to 3.
 */
package com.ralreto.jh.bean.ddqv2;

/**
 * 最近一次认证申请的状态（user/getLatestApplyOrgStatus）：status 1 审核中、2 已认证、3 审核不通过；
 * 从未申请时 data 为 null。
 */
public class GetLatestApplyOrgStatusBaen {

    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int status;

        public int getStatus() {
            return status;
        }
    }
}
