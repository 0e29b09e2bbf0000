/*
 * Gson maps the publish-sell response into code, message and a data object holding the new id.
 * objectFromData takes the full response text. A body without data leaves getData() null, so
 * getData().getGoodsId() needs that check first.
 */
package com.ralreto.jh.bean;

import com.google.gson.Gson;

/**
 * 发布出售商品（transfer/pubSellGoods）的应答，data 为新商品的 id。
 * {"code":0,"message":"OK","data":{"goodsId":"10023"}}
 */
public class PubSellBean {

    private int code;
    private String message;
    private DataBean data;

    public static PubSellBean objectFromData(String str) {

        return new Gson().fromJson(str, PubSellBean.class);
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
         * Typed as String, so Gson accepts the id whether the JSON sends it quoted or as a bare
         * number.
         */
        private String goodsId;

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }
    }
}
