/*
 * Maps the maintenance-service list reply with Gson: objectFromData parses the text, and each
 * service is read from getData().getDataList(). Every class here is a plain holder whose field
 * names must equal the JSON keys, since none is renamed.
 */
package com.ralreto.jh.bean;

import com.google.gson.Gson;

import java.util.List;

/**
 * 养护服务列表（maintenance/getMaintenancePageList）的应答：data.dataList 每项为一项养护服务，
 * minPrice / maxPrice 为价格区间（元），priceDescription 为价格说明。
 */
public class CuringBean {

    private int code;
    private String message;
    private DataBean data;

    /**
     * Builds a new Gson per call. A null string returns null, and malformed JSON throws
     * JsonSyntaxException, which this method does not catch.
     */
    public static CuringBean objectFromData(String str) {
        return new Gson().fromJson(str, CuringBean.class);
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
            private String maintenanceId;
            private String name;
            private String description;
            private String imgUrl;
            /**
             * Held as an int, so the reply must carry whole numbers here. Gson rejects a value
             * such as 99.5 for an int field with a JsonSyntaxException, and that fails the whole
             * parse rather than just this item.
             */
            private int minPrice;
            /**
             * Follows the same whole-number rule as minPrice. Nothing here checks that maxPrice is
             * at least minPrice, so readers get whatever order the server sent.
             */
            private int maxPrice;
            /**
             * Free text that goes with the price range; it is null when the key is absent.
             */
            private String priceDescription;

            public String getMaintenanceId() {
                return maintenanceId;
            }

            public void setMaintenanceId(String maintenanceId) {
                this.maintenanceId = maintenanceId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public int getMinPrice() {
                return minPrice;
            }

            public void setMinPrice(int minPrice) {
                this.minPrice = minPrice;
            }

            public int getMaxPrice() {
                return maxPrice;
            }

            public void setMaxPrice(int maxPrice) {
                this.maxPrice = maxPrice;
            }

            public String getPriceDescription() {
                return priceDescription;
            }

            public void setPriceDescription(String priceDescription) {
                this.priceDescription = priceDescription;
            }
        }
    }
}
