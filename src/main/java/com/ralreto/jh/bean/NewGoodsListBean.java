/*
 * Parses a shop's goods list. objectFromData runs Gson on the JSON, and each dataList row keeps an
 * id, a title, an int price and image thumbnails. Every level has setters, so rows can also be
 * built or changed in code.
 */
package com.ralreto.jh.bean;

import com.google.gson.Gson;

import java.util.List;

/**
 * 店铺商品列表（transfer/getGoodsListByOrgUserSellStatus）的应答：data.dataList 每项为一件商品，
 * imgs 为其图片（thumbUrl 为缩略图）。
 */
public class NewGoodsListBean {

    private int code;
    private String message;
    private DataBean data;

    /**
     * Malformed JSON makes Gson throw JsonSyntaxException. Missing keys leave references null and
     * price at 0.
     */
    public static NewGoodsListBean objectFromData(String str) {
        return new Gson().fromJson(str, NewGoodsListBean.class);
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
             * Held as an int, so a JSON price with a fraction such as 199.5 makes Gson's parse
             * fail, while a whole number such as 199 parses to 199.
             */
            private int price;
            /**
             * This is null when the key is absent, and each element keeps only thumbUrl. Once the
             * list is checked as non-empty, the first thumbnail is getImgs().get(0).getThumbUrl().
             */
            private List<ImgsBean> imgs;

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

            public int getPrice() {
                return price;
            }

            public void setPrice(int price) {
                this.price = price;
            }

            public List<ImgsBean> getImgs() {
                return imgs;
            }

            public void setImgs(List<ImgsBean> imgs) {
                this.imgs = imgs;
            }

            public static class ImgsBean {
                private String thumbUrl;

                public String getThumbUrl() {
                    return thumbUrl;
                }

                public void setThumbUrl(String thumbUrl) {
                    this.thumbUrl = thumbUrl;
                }
            }
        }
    }
}
