/*
 * Read-only search hits: data is a List of flat DataBean rows, each holding Strings for every
 * level, so one row type covers brand, series and model hits alike.
 */
package com.ralreto.jh.bean.ddqv2;

import java.util.List;

/**
 * 品类搜索（identify/search?keyword=）的应答：每条命中是一个品牌、系列或型号。
 * data : [{"type":"serial","pkId":"21","category_id":"1","categoryName":"腕表","brandName":"劳力士",
 * "serialName":"潜航者","typeName":null,"imgUrl":"http://.."}]
 */
public class V2SeekBaen {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * "brand"、"serial" 或 "type"
         */
        private String type;
        /**
         * 命中所属品牌的 id
         */
        private String pkId;
        /**
         * Named with an underscore, as is its getter getCategory_id(), unlike the camelCase fields
         * beside it.
         */
        private String category_id;
        private String categoryName;
        private String brandName;
        private String serialName;
        /**
         * Can be null for hits that are not models, as the sample shows with typeName null on a
         * series hit; serialName can be null in the same way.
         */
        private String typeName;
        private String imgUrl;

        public String getType() {
            return type;
        }

        public String getPkId() {
            return pkId;
        }

        public String getCategory_id() {
            return category_id;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public String getBrandName() {
            return brandName;
        }

        public String getSerialName() {
            return serialName;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getImgUrl() {
            return imgUrl;
        }
    }
}
