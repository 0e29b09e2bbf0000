/*
 * Holds a parsed login response: an envelope with code, message and one DataBean describing the
 * session and account flags returned for the user. Both classes parse JSON through a fresh Gson in
 * objectFromData, or through a TypeToken-typed list in the array...FromData helpers. Gson fills
 * the private fields by exact key name and leaves absent keys at 0, false or null. The getters and
 * setters only read and write those fields, and nothing here checks a value.
 */
package com.ralreto.jh.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * data : {"avatar":null,"isNew":false,"hasAppraisers":"1","userId":"1","companyAuth":1,"payMargin":12.3,"isAuth":2,"recycleConsignmentCount":0,"sessionTimeout":3000,"industry":1,"orgAuth":1,"isStudent":2}
 * code : 0
 * message : OK
 */

public class LoginForCodeBean {
    private int code;
    private String message;
    /**
     * Null when the payload has no "data" key, for example on a failed login that returns only
     * code and message.
     */
    private DataBean data;

    /**
     * Creates a new Gson per call. Malformed JSON throws JsonSyntaxException, and a null string
     * returns null.
     */
    public static LoginForCodeBean objectFromData(String str) {

        return new Gson().fromJson(str, LoginForCodeBean.class);
    }

    public static List<LoginForCodeBean> arrayLoginForCodeBeanFromData(String str) {

        // The TypeToken keeps ArrayList<LoginForCodeBean> at runtime so that Gson builds typed
        // elements rather than maps.
        Type listType = new TypeToken<ArrayList<LoginForCodeBean>>() {}.getType();

        return new Gson().fromJson(str, listType);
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

    /**
     * Session and account values for the logged-in user, filled by Gson from the envelope's "data"
     * object.
     */
    public static class DataBean {
        /**
         * avatar : null
         * isNew : false
         * hasAppraisers : 1
         * userId : 1
         * companyAuth : 1
         * payMargin : 12.3
         * isAuth : 2
         * recycleConsignmentCount : 0
         * sessionTimeout : 3000
         * industry : 1
         * orgAuth : 1
         * isStudent : 2
         */

        private String jsessionId;
        private String nickName;
        /**
         * Typed Object, so Gson stores a JSON null as null and an object as a generic map, not as
         * a typed bean.
         */
        private Object avatar;
        /**
         * Filled from the JSON key "isNew" by field name. The accessor isIsNew plays no part in
         * parsing.
         */
        private boolean isNew;
        /**
         * A String even though its values look numeric, like the sample's "1". Comparisons against
         * it must use string equality.
         */
        private String hasAppraisers;
        private String userId;
        private int companyAuth;
        /**
         * Primitive here, so a missing payMargin reads as 0.0, unlike the boxed payMargin in
         * GoodsDetailsBean.DataBean, which stays null.
         */
        private double payMargin;
        private int isAuth;
        private int recycleConsignmentCount;
        /**
         * Held as long. The sample's 3000 fits an int, but the wider type also accepts values
         * above 2147483647 without a parse failure.
         */
        private long sessionTimeout;
        /**
         * Not listed in the sample, and null when the key is absent.
         */
        private String hxPwd;
        private int industry;
        private int orgAuth;
        private int isStudent;

        /**
         * Parses a bare session object without the envelope.
         */
        public static DataBean objectFromData(String str) {

            return new Gson().fromJson(str, DataBean.class);
        }

        /**
         * Parses a JSON array of session objects into DataBean elements.
         */
        public static List<DataBean> arrayDataBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<DataBean>>() {}.getType();

            return new Gson().fromJson(str, listType);
        }

        public String getJsessionId() {
            return jsessionId;
        }

        public void setJsessionId(String jsessionId) {
            this.jsessionId = jsessionId;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public int getIndustry() {
            return industry;
        }

        public void setIndustry(int industry) {
            this.industry = industry;
        }

        public int getOrgAuth() {
            return orgAuth;
        }

        public void setOrgAuth(int orgAuth) {
            this.orgAuth = orgAuth;
        }

        public Object getAvatar() {
            return avatar;
        }

        public void setAvatar(Object avatar) {
            this.avatar = avatar;
        }

        public boolean isIsNew() {
            return isNew;
        }

        public void setIsNew(boolean isNew) {
            this.isNew = isNew;
        }

        public String getHasAppraisers() {
            return hasAppraisers;
        }

        public void setHasAppraisers(String hasAppraisers) {
            this.hasAppraisers = hasAppraisers;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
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

        public int getIsAuth() {
            return isAuth;
        }

        public void setIsAuth(int isAuth) {
            this.isAuth = isAuth;
        }

        public int getRecycleConsignmentCount() {
            return recycleConsignmentCount;
        }

        public void setRecycleConsignmentCount(int recycleConsignmentCount) {
            this.recycleConsignmentCount = recycleConsignmentCount;
        }

        public long getSessionTimeout() {
            return sessionTimeout;
        }

        public void setSessionTimeout(long sessionTimeout) {
            this.sessionTimeout = sessionTimeout;
        }

        public String getHxPwd() {
            return hxPwd;
        }

        public void setHxPwd(String hxPwd) {
            this.hxPwd = hxPwd;
        }

        public int getIsStudent() {
            return isStudent;
        }

        public void setIsStudent(int isStudent) {
            this.isStudent = isStudent;
        }
    }
}
