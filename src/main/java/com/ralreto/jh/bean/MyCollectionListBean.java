/*
 * Carries the user's favorite-goods page. objectFromData builds it from JSON with Gson, and each
 * dataList row describes one favorited item with its title, images, names, quality, two prices,
 * two certification flags and a sold flag. The screen keeps its own selection state on the same
 * rows through edit and canSelect, so the parsed rows also serve as the list's editable model.
 */
package com.ralreto.jh.bean;

import com.google.gson.Gson;

import java.util.List;

/**
 * 我收藏的商品（user/getFollowGoodsPageList）的应答：data.dataList 每项为一件收藏的商品。
 * edit（已勾选要取消收藏）与 canSelect（编辑状态下可勾选）只在界面上使用，不来自服务器。
 */
public class MyCollectionListBean {

    private int code;
    private String message;
    private DataBean data;

    /**
     * Malformed JSON makes Gson throw JsonSyntaxException. A missing data or dataList key leaves
     * that reference null.
     */
    public static MyCollectionListBean objectFromData(String str) {
        return new Gson().fromJson(str, MyCollectionListBean.class);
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
            private String goodsId;
            private String title;
            /**
             * coverUrl and img are separate keys, and either can be filled or null on its own.
             * Code that shows a picture must choose one and handle the other being absent.
             */
            private String coverUrl;
            /** 封面缩略图地址 */
            private String img;
            private String categoryName;
            private String brandName;
            private String typeName;
            private String goodsQuality;
            /**
             * Both prices are int, so a JSON value with a fraction makes Gson's parse fail. Absent
             * keys give 0.
             */
            private int price;
            private int consumerPrice;
            /**
             * orgAuth and contractAuth are int flags copied as sent, and each is 0 when absent.
             */
            private int orgAuth;
            private int contractAuth;
            /**
             * Gson matches JSON keys to fields by name, so the key must be isSold. Reflection
             * ignores the getter isSold() and the setter setSold.
             */
            private boolean isSold;
            /**
             * Marked transient, so Gson neither reads it from the response nor writes it out.
             * Every freshly parsed row starts with false here and in canSelect, and a reload
             * clears any ticks.
             */
            private transient boolean edit;
            private transient boolean canSelect;

            public String getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(String goodsId) {
                this.goodsId = goodsId;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getCoverUrl() {
                return coverUrl;
            }

            public void setCoverUrl(String coverUrl) {
                this.coverUrl = coverUrl;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getCategoryName() {
                return categoryName;
            }

            public void setCategoryName(String categoryName) {
                this.categoryName = categoryName;
            }

            public String getBrandName() {
                return brandName;
            }

            public void setBrandName(String brandName) {
                this.brandName = brandName;
            }

            public String getTypeName() {
                return typeName;
            }

            public void setTypeName(String typeName) {
                this.typeName = typeName;
            }

            public String getGoodsQuality() {
                return goodsQuality;
            }

            public void setGoodsQuality(String goodsQuality) {
                this.goodsQuality = goodsQuality;
            }

            public int getPrice() {
                return price;
            }

            public void setPrice(int price) {
                this.price = price;
            }

            public int getConsumerPrice() {
                return consumerPrice;
            }

            public void setConsumerPrice(int consumerPrice) {
                this.consumerPrice = consumerPrice;
            }

            public int getOrgAuth() {
                return orgAuth;
            }

            public void setOrgAuth(int orgAuth) {
                this.orgAuth = orgAuth;
            }

            public int getContractAuth() {
                return contractAuth;
            }

            public void setContractAuth(int contractAuth) {
                this.contractAuth = contractAuth;
            }

            public boolean isSold() {
                return isSold;
            }

            public void setSold(boolean sold) {
                isSold = sold;
            }

            public boolean isEdit() {
                return edit;
            }

            /**
             * Only the screen changes this value, and nothing in this class sends it anywhere.
             */
            public void setEdit(boolean edit) {
                this.edit = edit;
            }

            public boolean isCanSelect() {
                return canSelect;
            }

            /**
             * Turning canSelect off does not clear edit, so reset both when leaving edit mode if a
             * tick should not survive.
             */
            public void setCanSelect(boolean canSelect) {
                this.canSelect = canSelect;
            }
        }
    }
}
