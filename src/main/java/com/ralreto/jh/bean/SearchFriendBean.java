/*
 * Gson parses the friend-search response into an envelope, a data object and a list of friends.
 * objectFromData is the only parser, and the setters allow replacing any level by hand.
 */
package com.ralreto.jh.bean;

import com.google.gson.Gson;

import java.util.List;

/**
 * 好友搜索（user/searchFriend）的应答：data.dataList 每项为一位好友，friendId 为好友的用户 id，
 * nickName 为昵称，avatar 为头像（thumbUrl 用于列表）。
 */
public class SearchFriendBean {

    private int code;
    private String message;
    private DataBean data;

    public static SearchFriendBean objectFromData(String str) {
        return new Gson().fromJson(str, SearchFriendBean.class);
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
         * Null when the response has no dataList key. An empty array gives an empty list.
         */
        private List<DataListBean> dataList;

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public void setDataList(List<DataListBean> dataList) {
            this.dataList = dataList;
        }

        public static class DataListBean {
            private String friendId;
            private String nickName;
            /**
             * Typed as Avatar rather than String, so the JSON value under avatar must be an object
             * whose keys match the Avatar class's fields. A plain string there makes Gson throw
             * JsonSyntaxException.
             */
            private Avatar avatar;

            public String getFriendId() {
                return friendId;
            }

            public void setFriendId(String friendId) {
                this.friendId = friendId;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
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
