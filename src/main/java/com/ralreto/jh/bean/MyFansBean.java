/*
 * Parses the fan-list response. objectFromData hands the JSON string to a new Gson instance, and
 * each dataList row gives a follower's user id, name and an Avatar object.
 */
package com.ralreto.jh.bean;

import com.google.gson.Gson;

import java.util.List;

/**
 * 我的粉丝（uom/getUserFollowListByOrgId，关注了当前用户店铺的用户）的应答：
 * data.dataList 每项为一位粉丝，avatar.thumbUrl 为头像缩略图。
 */
public class MyFansBean {

    private int code;
    private String message;
    private DataBean data;

    /**
     * Gson throws JsonSyntaxException on malformed text. Missing keys leave data, dataList or a
     * row's fields null.
     */
    public static MyFansBean objectFromData(String str) {
        return new Gson().fromJson(str, MyFansBean.class);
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
     * Wraps the list under the data key, matching the data.dataList nesting in the JSON.
     */
    public static class DataBean {
        private List<DataListBean> dataList;

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public void setDataList(List<DataListBean> dataList) {
            this.dataList = dataList;
        }

        public static class DataListBean {
            /**
             * userId identifies the follower and userName is the display text. Both are null if
             * their keys are absent.
             */
            private String userId;
            private String userName;
            /**
             * This is null when the response omits avatar, so check getAvatar() before reading
             * anything inside it.
             */
            private Avatar avatar;

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public Avatar getAvatar() {
                return avatar;
            }

            public void setAvatar(Avatar avatar) {
                this.avatar = avatar;
            }
        }
    }
}
