/*
 * Maps the certified-merchant list reply onto objects: objectFromData parses the whole text with
 * Gson, then callers walk getData().getDataList() to reach each merchant and its goods. Goods
 * entries reuse the item type nested in NewHomeHeadBean, so changing that type also changes how
 * these lists parse.
 */
package com.ralreto.jh.bean;

import com.google.gson.Gson;

import java.util.List;

/**
 * 认证（合约）商家列表（uom/getContractPageList）的应答：data.dataList 每项为一位商家，
 * goodsList 为该商家的几件在售商品（与首页头部商品同一结构）。
 */
public class ContractListBean {

    /**
     * Keys missing from the reply leave code at 0 and message and data at null, so check data
     * before reading dataList.
     */
    private int code;
    private String message;
    private DataBean data;

    /**
     * Creates a new Gson on every call. No field carries a rename, so each JSON key must match a
     * field name exactly. A null string yields null, and malformed JSON throws
     * JsonSyntaxException.
     */
    public static ContractListBean objectFromData(String str) {
        return new Gson().fromJson(str, ContractListBean.class);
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
        private List<DataListBean> dataList;

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public void setDataList(List<DataListBean> dataList) {
            this.dataList = dataList;
        }

        public static class DataListBean {
            private String userId;
            private String nickName;
            /** 头像地址 */
            private String avatar;
            private List<NewHomeHeadBean.DataBean.WatchBean.GoodsListBean> goodsList;

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public List<NewHomeHeadBean.DataBean.WatchBean.GoodsListBean> getGoodsList() {
                return goodsList;
            }

            public void setGoodsList(List<NewHomeHeadBean.DataBean.WatchBean.GoodsListBean> goodsList) {
                this.goodsList = goodsList;
            }
        }
    }
}
