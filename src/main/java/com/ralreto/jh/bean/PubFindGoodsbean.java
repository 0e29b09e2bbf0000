/*
 * Gson maps the publish-wanted response into code, message and a data object carrying one id.
 * objectFromData parses the whole response text. If the text has no data key, getData() is null,
 * so check getCode() and getData() before calling getGoodsId().
 */
package com.ralreto.jh.bean;

import com.google.gson.Gson;

/**
 * 发布求购（transfer/pubBuyGoods）的应答，data 为新求购的 id。
 * {"code":0,"message":"OK","data":{"goodsId":"10023"}}
 */
public class PubFindGoodsbean {

    private int code;
    private String message;
    private DataBean data;

    public static PubFindGoodsbean objectFromData(String str) {

        return new Gson().fromJson(str, PubFindGoodsbean.class);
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
         * A String even though it holds an id, so a numeric JSON value arrives as its digits.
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
