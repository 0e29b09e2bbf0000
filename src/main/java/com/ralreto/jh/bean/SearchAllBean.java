/*
 * Gson parses the combined-search response, whose data is a bare array rather than an object, so
 * getData() returns the list directly. Each DataBean carries the union of fields used by every
 * result type. An item fills only the keys it sends and leaves the rest 0 or null. Callers branch
 * on getType() to know which fields apply, and SearchAllCategoryBean holds a list of these items
 * together with one type value.
 */
package com.ralreto.jh.bean;

import com.google.gson.Gson;
import java.util.List;

/**
 * sys/searchKeyword? 的应答（综合搜索）：各类结果混在一个列表里，type 区分 0 商品、1 鉴定、2 资讯、3 养护、9 商家。
 */
public class SearchAllBean {

    private int code;
    private String message;
    private List<DataBean> data;

    /**
     * If data in the text is an object rather than an array, Gson throws JsonSyntaxException,
     * because the field is a List.
     */
    public static SearchAllBean objectFromData(String str) {
        return new Gson().fromJson(str, SearchAllBean.class);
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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * An absent type key reads as 0, the same value a goods result carries.
         */
        private int type;
        /**
         * One String field holds the id of whatever kind of result type names.
         */
        private String id;
        private String imgUrl;
        private String title;
        private String name;
        private String content;
        /**
         * price, consumerPrice and maxPrice are doubles, so a missing key reads as 0.0. A price of
         * 0.0 cannot be told apart from an absent price.
         */
        private double price;
        private double consumerPrice;
        /**
         * Typed as text, so Gson takes the value as sent. A JSON true arrives as the string
         * "true", and no boolean conversion happens here.
         */
        private String isTrue;
        private double maxPrice;
        private String priceDescription;
        private String userId;
        private String avatar;
        private String nickName;
        /**
         * Holds one int, so the JSON value must be a number. An array under this key makes Gson
         * throw JsonSyntaxException, and an absent key reads as 0.
         */
        private int goodsCountList;
        /**
         * An int like the field above, so an item without this key reads as 0.
         */
        private int followCount;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public double getConsumerPrice() {
            return consumerPrice;
        }

        public void setConsumerPrice(double consumerPrice) {
            this.consumerPrice = consumerPrice;
        }

        public String getIsTrue() {
            return isTrue;
        }

        public void setIsTrue(String isTrue) {
            this.isTrue = isTrue;
        }

        public double getMaxPrice() {
            return maxPrice;
        }

        public void setMaxPrice(double maxPrice) {
            this.maxPrice = maxPrice;
        }

        public String getPriceDescription() {
            return priceDescription;
        }

        public void setPriceDescription(String priceDescription) {
            this.priceDescription = priceDescription;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public int getGoodsCountList() {
            return goodsCountList;
        }

        public void setGoodsCountList(int goodsCountList) {
            this.goodsCountList = goodsCountList;
        }

        public int getFollowCount() {
            return followCount;
        }

        public void setFollowCount(int followCount) {
            this.followCount = followCount;
        }

    }

}
