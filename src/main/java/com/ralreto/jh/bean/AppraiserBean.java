/*
 * Read-only Gson mapping of the appraiser-list response. It has no setters, so fromJson is the
 * only way its fields get values. Callers walk data, then dataList, then each entry's nickName and
 * avatar.
 */
package com.ralreto.jh.bean;

import com.google.gson.Gson;

import java.util.List;

/**
 * uom/getAppraisers? 的应答：评估师列表。
 * data : {"dataList":[{"userId":"..","nickName":"..","avatar":{"thumbUrl":".."}}]}
 */
public class AppraiserBean {

    /**
     * An absent code stays 0.
     */
    private int code;
    private String message;
    private DataBean data;

    public static AppraiserBean objectFromData(String str) {
        return new Gson().fromJson(str, AppraiserBean.class);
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
        /**
         * Null when the data object has no dataList; an empty JSON array gives an empty list.
         */
        private List<DataListBean> dataList;

        public List<DataListBean> getDataList() {
            return dataList;
        }

        /**
         * Keys such as userId have no field here, so Gson skips them and they cannot be read from
         * this bean.
         */
        public static class DataListBean {
            private String nickName;
            /**
             * 没有头像时为 null。
             */
            private Avatar avatar;

            public String getNickName() {
                return nickName;
            }

            public Avatar getAvatar() {
                return avatar;
            }
        }
    }
}
