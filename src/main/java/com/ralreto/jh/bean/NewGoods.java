/*
 * Holds a goods search result list whose rows carry ready-made display values: an image address, a
 * name, a price already as text, a quality label and an update time. It has no code, message or
 * parse helper, so a caller has to build or parse it itself.
 */
package com.ralreto.jh.bean;

import java.util.List;

/**
 * 二级市场搜索的商品列表：图片、名称、价格文字、成色与更新时间。
 */
public class NewGoods {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * This stays null until setDataList or a parser fills it.
         */
        private List<DataListBean> dataList;

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public void setDataList(List<DataListBean> dataList) {
            this.dataList = dataList;
        }

        public static class DataListBean {

            private String image;
            private String name;
            /**
             * The price is text and is shown as given, so sorting or comparing by price means
             * parsing it first.
             */
            private String priceStr;
            private String quality;
            /**
             * A long number that is 0 when never set.
             */
            private long updateTime;

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPriceStr() {
                return priceStr;
            }

            public void setPriceStr(String priceStr) {
                this.priceStr = priceStr;
            }

            public String getQuality() {
                return quality;
            }

            public void setQuality(String quality) {
                this.quality = quality;
            }

            public long getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(long updateTime) {
                this.updateTime = updateTime;
            }

        }

    }

}
