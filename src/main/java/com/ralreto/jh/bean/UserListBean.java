/*
 * Maps a user search reply: data wraps a dataList whose entries keep only a userId, and Gson drops
 * every other per-user key in the JSON.
 */
package com.ralreto.jh.bean;

import com.google.gson.Gson;

import java.util.List;

/**
 * 用户搜索（user/search）的应答：data.dataList 每项为一位用户，按手机号或昵称匹配。
 */
public class UserListBean {

    private int code;
    private String message;
    private DataBean data;

    public static UserListBean objectFromData(String str) {
        return new Gson().fromJson(str, UserListBean.class);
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
         * Null when the reply has no dataList, which is not the same as an empty list for a search
         * with no matches.
         */
        private List<DataListBean> dataList;

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public void setDataList(List<DataListBean> dataList) {
            this.dataList = dataList;
        }

        /**
         * Mutable through setters, so ids can be assigned by hand as well as parsed.
         */
        public static class DataListBean {
            private String userId;

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }
        }
    }
}
