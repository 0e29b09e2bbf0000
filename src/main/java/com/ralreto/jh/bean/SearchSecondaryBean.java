/*
 * Holds the parsed reply of one secondary search: Gson fills a status code, a message and one flat
 * list of result items, and with no setters the fields are only written by reflection during
 * parsing. Each item carries the union of fields used by every kind of result, and the int type
 * tells which subset is meaningful. Fields the server leaves out keep Java defaults (null or 0),
 * and field names must match the JSON keys exactly, since nothing else maps them.
 */
package com.ralreto.jh.bean;

import com.google.gson.Gson;

import java.util.List;

/**
 * sys/secondarySearch? 的应答：二手平台搜索，data 是混在一起的各类结果，按 type 区分：
 * 4 自编价格库，5 历史成交，6 在售商品，7 历史估价（鉴定），8 第三方成交记录。
 */
public class SearchSecondaryBean {

    /**
     * Left at 0 if the reply has no code key, so a missing code cannot be told apart from a code
     * of 0.
     */
    private int code;
    private String message;
    /**
     * Null when the reply has no data key, so check it before iterating.
     */
    private List<DataBean> data;

    /**
     * Builds a new Gson on each call and maps the whole reply in one pass; a null string gives
     * null, and malformed JSON throws Gson's JsonSyntaxException.
     */
    public static SearchSecondaryBean objectFromData(String str) {
        return new Gson().fromJson(str, SearchSecondaryBean.class);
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
         * Selects which of the id fields below applies to this item; it is 0 if the key is absent.
         */
        private int type;
        /**
         * 第三方记录的 id（type 8）。
         */
        private String id;
        /**
         * 型号 id（type 4）。
         */
        private String typeId;
        /**
         * 商品 id（type 5、6）。
         */
        private String goodsId;
        /**
         * 鉴定 id（type 7）。
         */
        private String identifyId;
        private String title;
        private String name;
        private String nameFull;
        private String categoryName;
        private String brandName;
        private String imgUrl;
        /**
         * 第三方记录的图片：单张 image，没有时取 images 的第一张。
         */
        private String image;
        private List<String> images;
        private long createTime;
        /**
         * 第三方记录没有 createTime 时的成交时间，形如 "2018-05-01 10:00:00"。
         */
        private String overTime;
        private double price;
        private double pubPrice;
        private double lowValue;
        private double highValue;
        /**
         * 第三方成交价（文本），没有时为 null。
         */
        private String appPrice;

        public int getType() {
            return type;
        }

        public String getId() {
            return id;
        }

        public String getTypeId() {
            return typeId;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public String getIdentifyId() {
            return identifyId;
        }

        public String getTitle() {
            return title;
        }

        public String getName() {
            return name;
        }

        public String getNameFull() {
            return nameFull;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public String getBrandName() {
            return brandName;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getImage() {
            return image;
        }

        public List<String> getImages() {
            return images;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getOverTime() {
            return overTime;
        }

        public double getPrice() {
            return price;
        }

        public double getPubPrice() {
            return pubPrice;
        }

        public double getLowValue() {
            return lowValue;
        }

        public double getHighValue() {
            return highValue;
        }

        public String getAppPrice() {
            return appPrice;
        }
    }
}
