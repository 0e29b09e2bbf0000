/*
 * Gson parses a keyword-search page into an envelope, a data object and one list, whose entry type
 * carries the union of fields used by several kinds of result. A response fills only the keys it
 * sends, so the rest stay 0 or null, and the caller must pick the fields that belong to the list
 * it shows. objectFromData is the entry point, and the setters let code adjust entries after
 * parsing.
 */
package com.ralreto.jh.bean;

import com.google.gson.Gson;
import java.util.List;

/**
 * 按关键词搜索的分页结果（资讯、养护、鉴定、二手行情共用一条 dataList）。
 * data : {"dataList":[{"id":"1","title":"..","imgUrl":"..","createTime":1500000000000}]}
 */
public class SearchNewsBean {

    private int code;
    private String message;
    private DataBean data;

    /**
     * Builds a new Gson per call and matches keys to field names exactly. A malformed body makes
     * Gson throw JsonSyntaxException instead of returning a partial object.
     */
    public static SearchNewsBean objectFromData(String str) {

        return new Gson().fromJson(str, SearchNewsBean.class);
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
         * Null when the data object lacks dataList, while an empty array gives an empty list, so
         * callers paging through results must handle both cases.
         */
        private List<DataListBean> dataList;

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public void setDataList(List<DataListBean> dataList) {
            this.dataList = dataList;
        }

        public static class DataListBean {

            /**
             * id and identifyId come from separate keys and are not linked here. Either may be
             * null, depending on which keys the response sends.
             */
            private String id;
            private String identifyId;
            private String typeId;
            private String title;
            private String description;
            private String author;
            private String imgUrl;
            /**
             * 为 0 时列表改显示 overTime
             */
            private long createTime;
            /**
             * An absent createTime key also reads as 0, so an item without createTime falls back
             * to this text, which is itself null if its key is missing too.
             */
            private String overTime;
            /**
             * 养护起价
             */
            private double minPrice;
            /**
             * Kept as sent and not derived from minPrice.
             */
            private String priceDescription;
            /**
             * 估价下限
             */
            private int lowValue;
            /**
             * 估价上限
             */
            private int highValue;
            /**
             * 公价
             */
            private int pubPrice;
            /**
             * 二手价
             */
            private int secondPrice;
            private String brandName;
            private String serialName;
            /**
             * 成交价
             */
            private String price;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getIdentifyId() {
                return identifyId;
            }

            public void setIdentifyId(String identifyId) {
                this.identifyId = identifyId;
            }

            public String getTypeId() {
                return typeId;
            }

            public void setTypeId(String typeId) {
                this.typeId = typeId;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getAuthor() {
                return author;
            }

            public void setAuthor(String author) {
                this.author = author;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public String getOverTime() {
                return overTime;
            }

            public void setOverTime(String overTime) {
                this.overTime = overTime;
            }

            /**
             * A double, so a missing key and a real zero both read as 0.0.
             */
            public double getMinPrice() {
                return minPrice;
            }

            public void setMinPrice(double minPrice) {
                this.minPrice = minPrice;
            }

            public String getPriceDescription() {
                return priceDescription;
            }

            public void setPriceDescription(String priceDescription) {
                this.priceDescription = priceDescription;
            }

            /**
             * lowValue, highValue, pubPrice and secondPrice are ints. Gson accepts 1500.0 as 1500,
             * but a value with a fraction such as 1500.5 makes it throw JsonSyntaxException.
             * Absent keys read as 0.
             */
            public int getLowValue() {
                return lowValue;
            }

            public void setLowValue(int lowValue) {
                this.lowValue = lowValue;
            }

            /**
             * Nothing here checks that highValue is at least lowValue; both are stored as sent.
             */
            public int getHighValue() {
                return highValue;
            }

            public void setHighValue(int highValue) {
                this.highValue = highValue;
            }

            public int getPubPrice() {
                return pubPrice;
            }

            public void setPubPrice(int pubPrice) {
                this.pubPrice = pubPrice;
            }

            public int getSecondPrice() {
                return secondPrice;
            }

            public void setSecondPrice(int secondPrice) {
                this.secondPrice = secondPrice;
            }

            public String getBrandName() {
                return brandName;
            }

            public void setBrandName(String brandName) {
                this.brandName = brandName;
            }

            public String getSerialName() {
                return serialName;
            }

            public void setSerialName(String serialName) {
                this.serialName = serialName;
            }

            /**
             * Unlike the numeric prices above, price is a String. Gson copies a JSON number into
             * it in its written form, so 2800 becomes "2800", and callers must parse it before
             * doing any arithmetic.
             */
            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }
        }
    }
}
