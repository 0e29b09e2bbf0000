/*
 * Maps the current user's profile reply into nested mutable beans: code and message at the top,
 * then a data block with an optional avatar object, three int status flags and two boolean
 * permissions. Setters at every level let the parsed object be changed in place after Gson fills
 * it.
 */
package com.ralreto.jh.bean;

import com.google.gson.Gson;

/**
 * user/getUserInfo? 的应答（当前登录用户的资料）。
 * data : {"avatar":{"oriUrl":"..."},"orgAuth":1,"isAuth":1,"isStudent":0,"canIdentify":true,"canQueryPrice":false}
 */
public class UserInfoBean {

    private int code;
    private String message;
    private DataBean data;

    /**
     * A null string returns null rather than an empty bean.
     */
    public static UserInfoBean objectFromData(String str) {

        return new Gson().fromJson(str, UserInfoBean.class);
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
         * 没有头像时为 null。
         */
        private AvatarBean avatar;
        /**
         * 机构认证状态。
         */
        private int orgAuth;
        /**
         * 实名认证状态，1 为已认证。
         */
        private int isAuth;
        /**
         * An int status, not a boolean; Gson leaves it at 0 when the key is missing.
         */
        private int isStudent;
        /**
         * Booleans default to false when absent, so a missing permission reads as not allowed.
         */
        private boolean canIdentify;
        private boolean canQueryPrice;

        /**
         * Check for null before calling getOriUrl on the result.
         */
        public AvatarBean getAvatar() {
            return avatar;
        }

        public void setAvatar(AvatarBean avatar) {
            this.avatar = avatar;
        }

        public int getOrgAuth() {
            return orgAuth;
        }

        public void setOrgAuth(int orgAuth) {
            this.orgAuth = orgAuth;
        }

        public int getIsAuth() {
            return isAuth;
        }

        public void setIsAuth(int isAuth) {
            this.isAuth = isAuth;
        }

        public int getIsStudent() {
            return isStudent;
        }

        public void setIsStudent(int isStudent) {
            this.isStudent = isStudent;
        }

        public boolean isCanIdentify() {
            return canIdentify;
        }

        public void setCanIdentify(boolean canIdentify) {
            this.canIdentify = canIdentify;
        }

        public boolean isCanQueryPrice() {
            return canQueryPrice;
        }

        public void setCanQueryPrice(boolean canQueryPrice) {
            this.canQueryPrice = canQueryPrice;
        }

        /**
         * The avatar is a nested object with one oriUrl key, matching {"oriUrl":...}; any other
         * keys inside it are dropped.
         */
        public static class AvatarBean {

            private String oriUrl;

            public String getOriUrl() {
                return oriUrl;
            }

            public void setOriUrl(String oriUrl) {
                this.oriUrl = oriUrl;
            }
        }
    }
}
