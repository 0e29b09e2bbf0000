/*
 * Parses the user's own goods list. objectFromData runs Gson on the JSON, and each row gives an
 * id, title, two prices, listing and review status codes, a sold flag, an update time and image
 * thumbnails. Only data is mapped, so any code or message keys in the response are dropped.
 */
package com.ralreto.jh.bean;

import com.google.gson.Gson;

import java.util.List;

/**
 * 我的商品列表（transfer/getMyGoods）的应答。
 * data : {"dataList":[{"goodsId":"10021","title":"..","price":18000,"goodsStatus":0,"isAgree":1,"isSold":false,
 * "consumerPrice":0,"updateTime":1537948799000,"imgs":[{"thumbUrl":"http://.."}]}]}
 */
public class MyGoodsListBean {

    private DataBean data;

    public static MyGoodsListBean objectFromData(String str) {

        return new Gson().fromJson(str, MyGoodsListBean.class);
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<DataListBean> dataList;

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public static class DataListBean {

            private String goodsId;
            private String title;
            /**
             * Prices are double, so values such as 18000 or 18000.5 both parse, and an absent key
             * yields 0.0.
             */
            private double price;
            /**
             * 求购的意向价格
             */
            private double consumerPrice;
            /**
             * 0 在售（上架），1 已下架
             */
            private int goodsStatus;
            /**
             * 审核：0 未通过，1 已通过，2 审核中
             */
            private int isAgree;
            /**
             * The JSON key isSold maps to this field by name. The getter is isIsSold, and false
             * also covers a missing key.
             */
            private boolean isSold;
            /**
             * A long number copied as sent, which is 0 if the key is absent.
             */
            private long updateTime;
            /**
             * This is null when the key is absent, and each image keeps only thumbUrl while
             * dropping its other keys.
             */
            private List<ImgsBean> imgs;

            public String getGoodsId() {
                return goodsId;
            }

            public String getTitle() {
                return title;
            }

            public double getPrice() {
                return price;
            }

            public double getConsumerPrice() {
                return consumerPrice;
            }

            public int getGoodsStatus() {
                return goodsStatus;
            }

            public int getIsAgree() {
                return isAgree;
            }

            public boolean isIsSold() {
                return isSold;
            }

            public long getUpdateTime() {
                return updateTime;
            }

            public List<ImgsBean> getImgs() {
                return imgs;
            }

            public static class ImgsBean {

                private String thumbUrl;

                public String getThumbUrl() {
                    return thumbUrl;
                }
            }
        }
    }
}
