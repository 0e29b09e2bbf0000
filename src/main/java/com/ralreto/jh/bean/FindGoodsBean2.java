/*
 * Parses the wanted-goods list reply with Gson: objectFromData builds the object, and each request
 * is read from getData().getDataList(). There is no message field, so a message key in the reply
 * is dropped. Field names must equal the JSON keys, since none is renamed.
 */
package com.ralreto.jh.bean;

import com.google.gson.Gson;
import java.util.List;

/**
 * 寻货列表（transfer/searchByType?，sellOrBuy=1）的应答：求购标题、描述、意向价与图片。
 */
public class FindGoodsBean2 {

    private int code;
    private DataBean data;

    /**
     * A null string returns null, and malformed JSON throws JsonSyntaxException to the caller.
     */
    public static FindGoodsBean2 objectFromData(String str) {
        return new Gson().fromJson(str, FindGoodsBean2.class);
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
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
            private String descript;
            /**
             * A double here, while GoodsBean keeps purposePrice as an int. Copying between them
             * needs an explicit cast that drops any fraction, e.g. 1999.9 becomes 1999.
             */
            private double purposePrice;
            /**
             * Null when the imgs key is absent, so check it before taking the first thumbnail.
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

            public String getDescript() {
                return descript;
            }

            public void setDescript(String descript) {
                this.descript = descript;
            }

            public double getPurposePrice() {
                return purposePrice;
            }

            public void setPurposePrice(double purposePrice) {
                this.purposePrice = purposePrice;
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
