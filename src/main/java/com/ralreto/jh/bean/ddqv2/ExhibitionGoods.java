/*
 * Models one page of exhibition stock in three layers: a wrapper with code and message, a DataBean
 * holding the total and the item list, and one DataListBean per exhibit. Every layer has getters
 * and setters, so objects can be filled field by field or read back as received. Callers reach
 * items through getData().getDataList(), and each step can be null when its key is absent, so each
 * needs a check before the next call.
 */
package com.ralreto.jh.bean.ddqv2;

import java.util.List;

/**
 * 展会现货列表（exhibition/goodsPageList）的应答：data.totalCount 为总件数，
 * data.dataList 每项为一件展品，pkGlobalId 为展品 id，coverImg 为封面图片 id，isSold 为已售出。
 */
public class ExhibitionGoods {

    private int code;
    private String message;
    private DataBean data;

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
         * Sent separately from dataList, so it is not derived from the list's size and the two
         * need not agree.
         */
        private int totalCount;
        /**
         * Null when the key is absent, so test it before iterating or calling size().
         */
        private List<DataListBean> dataList;

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public void setDataList(List<DataListBean> dataList) {
            this.dataList = dataList;
        }

        public static class DataListBean {
            private String pkGlobalId;
            private String title;
            private String coverImg;
            private String categoryName;
            private String brandName;
            private String typeName;
            /**
             * Held as an int, unlike the double prices in the home page beans, so this field
             * cannot carry a fractional amount.
             */
            private int price;
            private int isProprietary;
            /**
             * The field is named isSold, but the getter is isSold() and the setter is setSold(),
             * following the boolean getter pattern rather than the field name.
             */
            private boolean isSold;
            /**
             * Held as a long so large time values such as epoch milliseconds fit without int
             * overflow.
             */
            private long createTime;

            public String getPkGlobalId() {
                return pkGlobalId;
            }

            public void setPkGlobalId(String pkGlobalId) {
                this.pkGlobalId = pkGlobalId;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getCoverImg() {
                return coverImg;
            }

            public void setCoverImg(String coverImg) {
                this.coverImg = coverImg;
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

            public int getPrice() {
                return price;
            }

            public void setPrice(int price) {
                this.price = price;
            }

            public int getIsProprietary() {
                return isProprietary;
            }

            public void setIsProprietary(int isProprietary) {
                this.isProprietary = isProprietary;
            }

            /**
             * Returns false both for an unsold exhibit and when the key was missing, since false
             * is the boolean default.
             */
            public boolean isSold() {
                return isSold;
            }

            /**
             * Takes the plain name sold and writes it to the isSold field; no this. prefix is
             * needed because the names differ.
             */
            public void setSold(boolean sold) {
                isSold = sold;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }
        }
    }
}
