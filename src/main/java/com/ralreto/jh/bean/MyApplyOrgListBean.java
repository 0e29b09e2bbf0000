/*
 * Models the response that lists the user's organization certification applications. Only data is
 * readable, because code and message have no getters. Each entry carries the organization's text
 * details and three image holders, and each holder exposes only a thumbnail URL. Nothing in these
 * classes sets a field, so the values stay null or 0 until something writes the private fields
 * directly, as Gson's parser does.
 */
package com.ralreto.jh.bean;

import java.util.List;

/**
 * 我提交过的机构(公司)认证申请（uom/getMyApplyOrgList），最新的在最前；
 * 三张图片依次是营业执照、法人身份证正面、法人身份证反面。
 */
public class MyApplyOrgListBean {

    private int code;
    private String message;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private String code;
        /**
         * An int type code copied as sent, which is 0 when the key is missing.
         */
        private int orgType;
        private String address;
        private String contact;
        private String phone;
        /**
         * Each of these three holders is null when its key is absent, so check for null before
         * calling getThumbUrl.
         */
        private BusinessLicenseBean businessLicense;
        private JuridicalPersonBean juridicalPerson;
        private JuridicalPersonBackBean juridicalPersonBack;

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }

        public int getOrgType() {
            return orgType;
        }

        public String getAddress() {
            return address;
        }

        public String getContact() {
            return contact;
        }

        public String getPhone() {
            return phone;
        }

        public BusinessLicenseBean getBusinessLicense() {
            return businessLicense;
        }

        public JuridicalPersonBean getJuridicalPerson() {
            return juridicalPerson;
        }

        public JuridicalPersonBackBean getJuridicalPersonBack() {
            return juridicalPersonBack;
        }

        public static class BusinessLicenseBean {
            private String thumbUrl;

            public String getThumbUrl() {
                return thumbUrl;
            }
        }

        public static class JuridicalPersonBean {
            private String thumbUrl;

            public String getThumbUrl() {
                return thumbUrl;
            }
        }

        public static class JuridicalPersonBackBean {
            private String thumbUrl;

            public String getThumbUrl() {
                return thumbUrl;
            }
        }
    }
}
