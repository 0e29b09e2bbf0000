/*
 * Gson model of the deposit page. DataBean holds the total and a DepositListBean that wraps the
 * records, so the records sit one level deeper than in the other list beans, at
 * data.depositList.dataList.
 */
package com.ralreto.jh.auction.bean;

import com.google.gson.Gson;

import java.util.List;

/**
 * 我的保证金应答（auction/getMyDepositList?）：保证金合计与保证金记录。
 * data : {"depositSum":1500.0,"depositList":{"dataList":[{"userId":"..","title":"..",
 * "depositSellPrice":0.0,"depositBuyPrice":500.0,"startTime":..,"orderType":5}]}}
 */
public class MyMarginBean {

    private int code;
    private String message;
    private DataBean data;

    /**
     * Makes a new Gson per parse; malformed JSON throws JsonSyntaxException.
     */
    public static MyMarginBean objectFromData(String str) {

        return new Gson().fromJson(str, MyMarginBean.class);
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * The total is taken as sent, not summed from the records here.
         */
        private double depositSum;
        private DepositListBean depositList;

        public double getDepositSum() {
            return depositSum;
        }

        public DepositListBean getDepositList() {
            return depositList;
        }

        public static class DepositListBean {

            private List<DataListBean> dataList;

            public List<DataListBean> getDataList() {
                return dataList;
            }

            /**
             * 一条保证金记录。userId 为拍品卖家：是自己时显示卖家保证金(depositSellPrice)，
             * 否则显示买家保证金(depositBuyPrice)。orderType：4 拍品保证金，5 竞拍保证金。
             */
            public static class DataListBean {

                private String userId;
                /**
                 * goodsId is parsed but has no getter.
                 */
                private String goodsId;
                private String title;
                private double depositSellPrice;
                private double depositBuyPrice;
                private long startTime;
                /**
                 * Left at 0 when the key is absent, which matches neither documented type.
                 */
                private int orderType;

                public String getUserId() {
                    return userId;
                }

                public String getTitle() {
                    return title;
                }

                public double getDepositSellPrice() {
                    return depositSellPrice;
                }

                public double getDepositBuyPrice() {
                    return depositBuyPrice;
                }

                public long getStartTime() {
                    return startTime;
                }

                public int getOrderType() {
                    return orderType;
                }
            }
        }
    }
}
