/*
 * Read-only reply with getters only, in three layers: the wrapper, the company application in
 * DataBean, and the applicant in UserInfoBean.
 */
package com.ralreto.jh.bean.ddqv2;

/**
 * 我最近一次的公司认证申请（/uom/getUserApplyCompany?）：公司名称、信用代码、地址、昵称，
 * status 1 审核中、2 已通过、3 未通过（memo 是审核意见），userInfo 是申请人实名信息。没有申请时 data 为 null。
 */
public class GetUserApplyCompanyBaen {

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
        private String name;
        /**
         * This is the company's credit code, not the reply status: getData().getCode() returns a
         * String, while the outer getCode() returns an int.
         */
        private String code;
        private String address;
        private String nickName;
        /**
         * Defaults to 0 when missing, which matches none of the three documented states.
         */
        private int status;
        private String memo;
        /**
         * Can be null on its own even when data is present, so test it before reading realName or
         * idNumber.
         */
        private UserInfoBean userInfo;

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }

        public String getAddress() {
            return address;
        }

        public String getNickName() {
            return nickName;
        }

        public int getStatus() {
            return status;
        }

        public String getMemo() {
            return memo;
        }

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public static class UserInfoBean {
            private String realName;
            private String idNumber;

            public String getRealName() {
                return realName;
            }

            public String getIdNumber() {
                return idNumber;
            }
        }
    }
}
