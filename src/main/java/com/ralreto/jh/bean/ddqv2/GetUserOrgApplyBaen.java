/*
 * Read-only reply shaped like the company application bean but without company fields; DataBean
 * holds the status, the review note, the attached text and the applicant in UserInfoBean.
 */
package com.ralreto.jh.bean.ddqv2;

/**
 * 我最近一次的认证申请（/user/getUserOrgApply?）：status 1 审核中、2 已通过、3 未通过（memo 是审核意见）；
 * data 是申请时附带的内容(推荐人手机号或微信号)，userInfo 是申请时填写的实名信息。没有申请时 data 为 null。
 */
public class GetUserOrgApplyBaen {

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
        private String memo;
        /**
         * Mind the name clash: the outer getData() returns the DataBean, while getData().getData()
         * returns this plain string.
         */
        private String data;
        private String nickName;
        /**
         * Needs its own null check; a non-null DataBean can still carry a null userInfo.
         */
        private UserInfoBean userInfo;

        public int getStatus() {
            return status;
        }

        public String getMemo() {
            return memo;
        }

        public String getData() {
            return data;
        }

        public String getNickName() {
            return nickName;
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
