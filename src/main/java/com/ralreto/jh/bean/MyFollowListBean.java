/*
 * Holds a follow-list response whose "data" is a JSON array, each element parsed into a DataBean
 * with counts, auth flags, timestamps, an id, a name and an optional AvatarBean. Each class hands
 * JSON to a fresh Gson through objectFromData, or through a TypeToken-typed list in the
 * array...FromData helpers. Gson matches keys to field names, drops unknown keys and leaves absent
 * ones at 0, false or null. The getters and setters only read and write those fields.
 */
package com.ralreto.jh.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * data : [{"followCount":0,"updateTime":1539243633000,"orgAuth":1,"type":3,"orgId":"00071f827f2441c7947709c85411b1f4","companyAuth":2,"payMargin":0,"goodsCountList":0,"isAuth":1,"createTime":1537582999000,"isStudent":2},{"followCount":15,"updateTime":1539245251000,"orgAuth":1,"type":3,"orgId":"0b1be71e4e09496e8dc5122aa28e0dda","companyAuth":0,"payMargin":0,"goodsCountList":4,"isAuth":1,"createTime":1538124602000,"isStudent":2}]
 * code : 0
 * message : OK
 */

public class MyFollowListBean {
    private int code;
    private String message;
    /**
     * A list, unlike the single data object in the other envelopes. Gson uses the declared generic
     * type to build DataBean elements. An empty JSON array gives an empty list, and a missing key
     * gives null.
     */
    private List<DataBean> data;

    /**
     * Parses one whole envelope, including the inner array, with a fresh Gson. Malformed JSON
     * throws JsonSyntaxException.
     */
    public static MyFollowListBean objectFromData(String str) {

        return new Gson().fromJson(str, MyFollowListBean.class);
    }

    /**
     * Parses an array of whole envelopes, not the inner data array. For a bare data array, use
     * DataBean.arrayDataBeanFromData instead.
     */
    public static List<MyFollowListBean> arrayMyFollowListBeanFromData(String str) {

        Type listType = new TypeToken<ArrayList<MyFollowListBean>>() {}.getType();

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One entry of the follow list. The sample shows two such elements with different counts and
     * auth values.
     */
    public static class DataBean {
        /**
         * followCount : 0
         * updateTime : 1539243633000
         * orgAuth : 1
         * type : 3
         * orgId : 00071f827f2441c7947709c85411b1f4
         * companyAuth : 2
         * payMargin : 0
         * goodsCountList : 0
         * isAuth : 1
         * createTime : 1537582999000
         * isStudent : 2
         */

        private int contractAuth;//	是	int	0未认证，1 认证失败，2 审核中，3认证成功

        /**
         * The field and its accessors sit above the other fields. Gson matches by name, so
         * declaration order does not affect parsing.
         */
        public int getContractAuth() {
            return contractAuth;
        }

        public void setContractAuth(int contractAuth) {
            this.contractAuth = contractAuth;
        }

        /**
         * Stays 0 when absent. The sample's second element gives 15.
         */
        private int followCount;
        /**
         * Held as long because values like the sample's 1539243633000 are above the int maximum of
         * 2147483647.
         */
        private long updateTime;
        private int orgAuth;
        /**
         * Not in the sample elements, so it stays null there. Callers must check it before reading
         * its URLs.
         */
        private AvatarBean avatar;
        /**
         * The sample sends 3 for both elements. A missing key reads as 0.
         */
        private int type;
        /**
         * Kept as an opaque text id, copied as received.
         */
        private String orgId;
        private int companyAuth;
        /**
         * Primitive double, so the sample's 0 and a missing key both read as 0.0.
         */
        private double payMargin;
        private int goodsCountList;
        private int isAuth;
        /**
         * Long for the same reason as updateTime: the sample's 1537582999000 is above the int
         * range.
         */
        private long createTime;
        /**
         * Not in the sample elements, and null whenever the key is missing.
         */
        private String name;
        private int isStudent;

        /**
         * Parses a single list element outside the envelope.
         */
        public static DataBean objectFromData(String str) {

            return new Gson().fromJson(str, DataBean.class);
        }

        /**
         * Parses a bare JSON array of list elements. The TypeToken keeps the element type DataBean
         * so that Gson does not produce maps.
         */
        public static List<DataBean> arrayDataBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<DataBean>>() {}.getType();

            return new Gson().fromJson(str, listType);
        }

        public int getFollowCount() {
            return followCount;
        }

        public void setFollowCount(int followCount) {
            this.followCount = followCount;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public int getOrgAuth() {
            return orgAuth;
        }

        public void setOrgAuth(int orgAuth) {
            this.orgAuth = orgAuth;
        }

        public AvatarBean getAvatar() {
            return avatar;
        }

        public void setAvatar(AvatarBean avatar) {
            this.avatar = avatar;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getOrgId() {
            return orgId;
        }

        public void setOrgId(String orgId) {
            this.orgId = orgId;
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

        public int getGoodsCountList() {
            return goodsCountList;
        }

        public void setGoodsCountList(int goodsCountList) {
            this.goodsCountList = goodsCountList;
        }

        public int getIsAuth() {
            return isAuth;
        }

        public void setIsAuth(int isAuth) {
            this.isAuth = isAuth;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getIsStudent() {
            return isStudent;
        }

        public void setIsStudent(int isStudent) {
            this.isStudent = isStudent;
        }

        /**
         * Separate from GoodsDetailsBean's AvatarBean even though it has the same three fields.
         * The sample carries only fileId, so oriUrl and thumbUrl stay null in that case.
         */
        public static class AvatarBean {
            /**
             * fileId : 5370c75c5df74553900d49fe55bcdb79
             */

            private String oriUrl;
            private String thumbUrl;
            private String fileId;

            /**
             * Parses a bare avatar object with a fresh Gson. A null input gives null.
             */
            public static AvatarBean objectFromData(String str) {

                return new Gson().fromJson(str, AvatarBean.class);
            }

            /**
             * Parses a JSON array of avatar objects into AvatarBean elements in array order.
             */
            public static List<AvatarBean> arrayAvatarBeanFromData(String str) {

                Type listType = new TypeToken<ArrayList<AvatarBean>>() {}.getType();

                return new Gson().fromJson(str, listType);
            }

            /**
             * Null when the payload holds only fileId, as in the sample.
             */
            public String getOriUrl() {
                return oriUrl;
            }

            public void setOriUrl(String oriUrl) {
                this.oriUrl = oriUrl;
            }

            public String getThumbUrl() {
                return thumbUrl;
            }

            public void setThumbUrl(String thumbUrl) {
                this.thumbUrl = thumbUrl;
            }

            public String getFileId() {
                return fileId;
            }

            public void setFileId(String fileId) {
                this.fileId = fileId;
            }
        }
    }
}
