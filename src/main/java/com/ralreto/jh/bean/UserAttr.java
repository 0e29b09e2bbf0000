/*
 * Maps the user attribute reply: Gson fills an int industry code and a list of subscribed type
 * numbers, which are read-only through getters.
 */
package com.ralreto.jh.bean;

import com.google.gson.Gson;

import java.util.List;

/**
 * 用户属性（user/getUserAttr）：所属行业 industry 和订阅的消息类型 userSubscribe（1、2、4）。
 */
public class UserAttr {

    private int code;
    private String message;
    private DataBean data;

    public static UserAttr objectFromData(String str) {
        return new Gson().fromJson(str, UserAttr.class);
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int industry;
        /**
         * A boxed Integer list, so comparing elements with == is unreliable outside the small
         * cached range; use equals or unbox. It is null if absent.
         */
        private List<Integer> userSubscribe;

        public int getIndustry() {
            return industry;
        }

        public List<Integer> getUserSubscribe() {
            return userSubscribe;
        }
    }
}
