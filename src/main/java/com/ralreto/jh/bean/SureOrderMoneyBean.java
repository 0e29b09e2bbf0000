/*
 * Maps the order payment info reply into read-only objects: code, message, and a data block with
 * the goods summary, a list of named fee lines and a numeric total. Only Gson writes the fields,
 * since there are no setters.
 */
package com.ralreto.jh.bean;

import com.google.gson.Gson;

import java.util.List;

/**
 * goods_buy/getOrderPayInfo? 的应答：确认订单页的费用明细。
 * data : {"goodsId":"10031","title":"劳力士","descript":"","coverUrl":"...","goodsPrice":[{"name":"商品价格","value":"¥1000.0"},{"name":"鉴定费","value":"¥0.0"}],"totalPrice":1000.0}
 */
public class SureOrderMoneyBean {

    private int code;
    private String message;
    private DataBean data;

    public static SureOrderMoneyBean objectFromData(String str) {
        return new Gson().fromJson(str, SureOrderMoneyBean.class);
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

        private String goodsId;
        private String title;
        private String descript;
        private String coverUrl;
        /**
         * Fee lines keep the server's order, and each value is a string such as "¥1000.0", not a
         * number, so the lines cannot be summed directly.
         */
        private List<GoodsPriceBean> goodsPrice;
        /**
         * The total arrives separately as a double; nothing here checks that it matches the fee
         * lines.
         */
        private double totalPrice;

        public String getGoodsId() {
            return goodsId;
        }

        public String getTitle() {
            return title;
        }

        public String getDescript() {
            return descript;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public List<GoodsPriceBean> getGoodsPrice() {
            return goodsPrice;
        }

        public double getTotalPrice() {
            return totalPrice;
        }

        /**
         * 一行费用：名称与显示用的金额文字
         */
        public static class GoodsPriceBean {
            private String name;
            private String value;

            public String getName() {
                return name;
            }

            public String getValue() {
                return value;
            }
        }
    }
}
