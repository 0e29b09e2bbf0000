/*
 * Gson turns the shop-info response into an envelope of code and message with one data object
 * holding the shop's fields. objectFromData parses the whole response text, and the getters and
 * setters only read and replace fields; nothing is computed here.
 */
package com.ralreto.jh.bean;

import com.google.gson.Gson;

import java.util.List;

/**
 * 店铺信息（uom/getOrgInfo）的应答：店名、标志、简介、当前用户是否已关注，
 * goodsCountList 依次为在售、已售、被询的件数。
 */
public class OrgInfo {

    private int code;
    private String message;
    private DataBean data;

    /**
     * A missing or null data key leaves getData() null, so callers must check it before reading
     * any shop field.
     */
    public static OrgInfo objectFromData(String str) {
        return new Gson().fromJson(str, OrgInfo.class);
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
        private String orgId;
        private String fullName;
        private String logo;
        private String description;
        /**
         * A primitive boolean, so an absent key reads as false rather than as unknown.
         */
        private boolean userFollow;
        /**
         * The meaning comes from position, so the list is read by index. Gson fills it in JSON
         * order, and a shorter array makes a read at a higher index throw
         * IndexOutOfBoundsException.
         */
        private List<Integer> goodsCountList;

        public String getOrgId() {
            return orgId;
        }

        public void setOrgId(String orgId) {
            this.orgId = orgId;
        }

        public String getFullName() {
            return fullName;
        }

        public void setFullName(String fullName) {
            this.fullName = fullName;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public boolean isUserFollow() {
            return userFollow;
        }

        public void setUserFollow(boolean userFollow) {
            this.userFollow = userFollow;
        }

        public List<Integer> getGoodsCountList() {
            return goodsCountList;
        }

        public void setGoodsCountList(List<Integer> goodsCountList) {
            this.goodsCountList = goodsCountList;
        }
    }
}
