/*
 * Maps a profile reply down to five int certification statuses and a margin amount; Gson ignores
 * every other key in the JSON, so a larger reply still parses without error. All levels have
 * setters, so values can be changed after parsing.
 */
package com.ralreto.jh.bean;

import com.google.gson.Gson;

/**
 * 用户资料（user/getUserInfo）中店铺页用到的认证信息：个人、企业、学生、机构、合约认证与保证金。
 */
public class UserInfoBean2 {

    private int code;
    private String message;
    private DataBean data;

    /**
     * Uses a fresh Gson per call; malformed JSON throws JsonSyntaxException, a runtime exception
     * that callers are not forced to catch.
     */
    public static UserInfoBean2 objectFromData(String str) {
        return new Gson().fromJson(str, UserInfoBean2.class);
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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Each status is an int that defaults to 0 when its key is missing, so an absent key and 0
         * look the same.
         */
        private int isAuth;
        private int companyAuth;
        /**
         * The margin reads 0.0 both when the key is absent and when the server sends zero.
         */
        private double payMargin;
        private int isStudent;
        private int orgAuth;
        private int contractAuth;

        public int getIsAuth() {
            return isAuth;
        }

        public void setIsAuth(int isAuth) {
            this.isAuth = isAuth;
        }

        public int getCompanyAuth() {
            return companyAuth;
        }

        public void setCompanyAuth(int companyAuth) {
            this.companyAuth = companyAuth;
        }

        public double getPayMargin() {
            return payMargin;
        }

        public void setPayMargin(double payMargin) {
            this.payMargin = payMargin;
        }

        public int getIsStudent() {
            return isStudent;
        }

        public void setIsStudent(int isStudent) {
            this.isStudent = isStudent;
        }

        public int getOrgAuth() {
            return orgAuth;
        }

        public void setOrgAuth(int orgAuth) {
            this.orgAuth = orgAuth;
        }

        public int getContractAuth() {
            return contractAuth;
        }

        public void setContractAuth(int contractAuth) {
            this.contractAuth = contractAuth;
        }
    }
}
