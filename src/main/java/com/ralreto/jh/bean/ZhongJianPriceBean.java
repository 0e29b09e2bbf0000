/*
 * Maps a reply whose data is a JSON array of price entries, each an id paired with a double price.
 */
package com.ralreto.jh.bean;

import com.google.gson.Gson;

import java.util.List;

/**
 * identify/pubEntityIdentifyPrice? 的应答：中检（实物鉴定）服务的价格，界面取第一项。
 * data : [{"pkGlobalId":"1","price":200.0}]
 */
public class ZhongJianPriceBean {

    private int code;
    private String message;
    /**
     * Null when absent and possibly empty; calling get(0) on an empty list throws
     * IndexOutOfBoundsException.
     */
    private List<DataBean> data;

    public static ZhongJianPriceBean objectFromData(String str) {

        return new Gson().fromJson(str, ZhongJianPriceBean.class);
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The id is kept as a string even if it is numeric in the JSON; Gson converts numbers to
         * text.
         */
        private String pkGlobalId;
        private double price;

        public String getPkGlobalId() {
            return pkGlobalId;
        }

        public double getPrice() {
            return price;
        }
    }
}
