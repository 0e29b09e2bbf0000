/*
 * Gson mapping of the deposit history response: code, then data, then dataList, and each record
 * holds a type, an amount and a creation time. It has no setters and no getter for the message, so
 * only code and data can be read.
 */
package com.ralreto.jh.bean;

import com.google.gson.Gson;

import java.util.List;

/**
 * 保证金变动记录（user/getUserMarginRecord?）。
 * data : {"dataList":[{"type":0,"price":1000.0,"createTime":1500000000000}]}
 * type：0 支付保证金，1 扣除保证金，2 提现保证金。
 */
public class CashExtractBean {

    private int code;
    private String message;
    private DataBean data;

    public static CashExtractBean objectFromData(String str) {

        return new Gson().fromJson(str, CashExtractBean.class);
    }

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Null when data has no dataList key.
         */
        private List<DataListBean> dataList;

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public static class DataListBean {

            /**
             * A record whose type key is missing reads as 0, so it is treated as type 0.
             */
            private int type;
            /**
             * A double so that decimal amounts such as 1000.5 keep their fraction.
             */
            private double price;
            private long createTime;

            public int getType() {
                return type;
            }

            public double getPrice() {
                return price;
            }

            public long getCreateTime() {
                return createTime;
            }
        }
    }
}
