/*
 * Gson turns the shop-activity response into a three-level tree: the envelope holds code, message
 * and data, data holds the per-day list, and each day holds its goods. objectFromData is the only
 * member that builds the tree from text, and the setters let code adjust it afterwards. The two
 * transient fields on each goods item never come from JSON, so they are false and 0 after parsing
 * and must be set by the caller before display.
 */
package com.ralreto.jh.bean;

import com.google.gson.Gson;

import java.util.List;

/**
 * 店铺动态（uom/getOrgDynamics）的应答：data.dataList 按天列出店铺上新，createDate 为日期，
 * goodsCount 为当天上新件数，goodsList 为当天上新的商品。
 * lastItem / outNine 由界面设置：显示的最后一格标出未显示的件数。
 */
public class OrgDynamicsBean {

    private int code;
    private String message;
    private DataBean data;

    /**
     * Builds a new Gson on each call and binds JSON keys straight to field names, not through the
     * setters. Keys absent from the text leave 0, false or null, so a response with no data key
     * gives a null getData(). Malformed text makes Gson throw JsonSyntaxException.
     */
    public static OrgDynamicsBean objectFromData(String str) {
        return new Gson().fromJson(str, OrgDynamicsBean.class);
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
            private String createDate;
            /**
             * Read as sent rather than counted from goodsList, so the two numbers are not kept in
             * step here.
             */
            private int goodsCount;
            private List<GoodsListBean> goodsList;

            public String getCreateDate() {
                return createDate;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            public int getGoodsCount() {
                return goodsCount;
            }

            public void setGoodsCount(int goodsCount) {
                this.goodsCount = goodsCount;
            }

            public List<GoodsListBean> getGoodsList() {
                return goodsList;
            }

            public void setGoodsList(List<GoodsListBean> goodsList) {
                this.goodsList = goodsList;
            }

            public static class GoodsListBean {
                private String goodsId;
                private String coverUrl;
                private double price;
                /**
                 * transient makes Gson skip this field both when parsing and when writing JSON, so
                 * the value lives only on the in-memory object.
                 */
                private transient boolean lastItem;
                private transient int outNine;

                public String getGoodsId() {
                    return goodsId;
                }

                public void setGoodsId(String goodsId) {
                    this.goodsId = goodsId;
                }

                public String getCoverUrl() {
                    return coverUrl;
                }

                public void setCoverUrl(String coverUrl) {
                    this.coverUrl = coverUrl;
                }

                public double getPrice() {
                    return price;
                }

                public void setPrice(double price) {
                    this.price = price;
                }

                public boolean isLastItem() {
                    return lastItem;
                }

                public void setLastItem(boolean lastItem) {
                    this.lastItem = lastItem;
                }

                public int getOutNine() {
                    return outNine;
                }

                public void setOutNine(int outNine) {
                    this.outNine = outNine;
                }
            }
        }
    }
}
