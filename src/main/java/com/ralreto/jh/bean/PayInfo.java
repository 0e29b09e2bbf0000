/*
 * Holds a newly placed order as parsed by Gson, with getters only. objectFromData reads pkGlobalId
 * and the other fields at the top level, so it must be given the inner data object. If it is given
 * the whole response envelope, every field stays 0 or null.
 */
package com.ralreto.jh.bean;

import com.google.gson.Gson;

import java.util.List;

/**
 * goods_buy/buy? 应答里的 data：新下的担保交易订单（id、编号、应付总额与费用明细）。
 * {"pkGlobalId":"10021","orderCode":"GB10021","totalPrice":1000.0,"goodsPrice":[{"name":"商品价格","value":"¥1000.0"}]}
 */
public class PayInfo {

    private String pkGlobalId;
    private String orderCode;
    private double totalPrice;
    private List<GoodsPriceBean> goodsPrice;

    public static PayInfo objectFromData(String str) {
        return new Gson().fromJson(str, PayInfo.class);
    }

    public String getPkGlobalId() {
        return pkGlobalId;
    }

    public String getOrderCode() {
        return orderCode;
    }

    /**
     * A double, so an amount such as 1000.0 keeps its fraction. The display text for each line is
     * in GoodsPriceBean.value.
     */
    public double getTotalPrice() {
        return totalPrice;
    }

    public List<GoodsPriceBean> getGoodsPrice() {
        return goodsPrice;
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
