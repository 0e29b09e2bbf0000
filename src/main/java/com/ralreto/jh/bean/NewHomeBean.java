/*
 * Holds the parsed reply of a paged list of entries, built from a JSON string by objectFromData
 * through Gson. The tree runs from NewHomeBean to DataBean and its dataList, then to one
 * DataListBean per entry, whose goodsList holds GoodsListBean items. Gson binds JSON keys to field
 * names by reflection, so the field names are the wire format and the getters and setters only
 * serve Java callers. A key missing from the JSON leaves its field at the Java default: null for
 * objects and lists, 0 for numbers and false for booleans.
 */
package com.ralreto.jh.bean;

import com.google.gson.Gson;
import java.util.List;

/**
 * 资讯 / 专题分页列表的应答（news/getNewsPageList?、sys/getThemePageList?）。
 * data : {"dataList":[{"themeId":"1","name":"..","summary":"..","imgUrl":[".."],"createTime":1500000000000,"type":0,"layout":0,
 *         "praiseNum":0,"readTimes":0,"userPraised":false,"goodsList":[{"goodsId":"1","imgUrl":"..","price":100,"consumerPrice":120}]}]}
 */
public class NewHomeBean {

    /**
     * Stays 0 when the reply has no code key, so a missing code cannot be told apart from a
     * literal 0 here.
     */
    private int code;
    private String message;
    private DataBean data;

    /**
     * Builds a new Gson on each call and maps the whole string onto this class. Malformed JSON
     * makes Gson throw JsonSyntaxException, and a null string gives back null rather than an empty
     * bean.
     */
    public static NewHomeBean objectFromData(String str) {

        return new Gson().fromJson(str, NewHomeBean.class);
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

    /**
     * Null when the reply has no data object, as in {"code":1,"message":"x"}, so check it before
     * calling getDataList.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Nested types are static so Gson can build them without an enclosing instance.
     */
    public static class DataBean {

        /**
         * Null when the key is missing, and an empty list when the JSON array is empty.
         */
        private List<DataListBean> dataList;

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public void setDataList(List<DataListBean> dataList) {
            this.dataList = dataList;
        }

        public static class DataListBean {

            private String themeId;
            /**
             * 资讯 id（为空时用 newsId）
             */
            private String entityId;
            /**
             * The bean keeps both ids side by side and never picks between them, so the fallback
             * from entityId to newsId must happen in the caller.
             */
            private String newsId;
            /**
             * 标题
             */
            private String name;
            private String summary;
            private String author;
            /**
             * This is a list of strings, while GoodsListBean holds imgUrl as a single string. A
             * JSON string here, or an array there, makes Gson throw.
             */
            private List<String> imgUrl;
            /**
             * A long, because values such as the 13-digit one in the class comment do not fit in
             * an int, whose maximum is 2147483647.
             */
            private long createTime;
            /**
             * 1 为商品专题，其余按 layout 选版式
             */
            private int type;
            /**
             * 0 / 1 / 2 三种图文版式
             */
            private int layout;
            /**
             * These are plain counters with no link to userPraised. Calling setUserPraised leaves
             * praiseNum unchanged, so both must be updated together.
             */
            private int praiseNum;
            private int readTimes;
            /**
             * 当前用户是否已点赞
             */
            private boolean userPraised;
            private List<GoodsListBean> goodsList;
            /**
             * 列表里是否显示日期头（由 presenter 算出，不来自服务器）
             */
            private boolean showDate;

            public String getThemeId() {
                return themeId;
            }

            public void setThemeId(String themeId) {
                this.themeId = themeId;
            }

            public String getEntityId() {
                return entityId;
            }

            public void setEntityId(String entityId) {
                this.entityId = entityId;
            }

            public String getNewsId() {
                return newsId;
            }

            public void setNewsId(String newsId) {
                this.newsId = newsId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getSummary() {
                return summary;
            }

            public void setSummary(String summary) {
                this.summary = summary;
            }

            public String getAuthor() {
                return author;
            }

            public void setAuthor(String author) {
                this.author = author;
            }

            public List<String> getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(List<String> imgUrl) {
                this.imgUrl = imgUrl;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getLayout() {
                return layout;
            }

            public void setLayout(int layout) {
                this.layout = layout;
            }

            public int getPraiseNum() {
                return praiseNum;
            }

            public void setPraiseNum(int praiseNum) {
                this.praiseNum = praiseNum;
            }

            public int getReadTimes() {
                return readTimes;
            }

            public void setReadTimes(int readTimes) {
                this.readTimes = readTimes;
            }

            public boolean isUserPraised() {
                return userPraised;
            }

            public void setUserPraised(boolean userPraised) {
                this.userPraised = userPraised;
            }

            public List<GoodsListBean> getGoodsList() {
                return goodsList;
            }

            public void setGoodsList(List<GoodsListBean> goodsList) {
                this.goodsList = goodsList;
            }

            public boolean isShowDate() {
                return showDate;
            }

            /**
             * Gson sets this to false on every parse unless the JSON carries a showDate key, so it
             * has to be set again after each page is parsed.
             */
            public void setShowDate(boolean showDate) {
                this.showDate = showDate;
            }

            /**
             * 专题里的一件商品。
             */
            public static class GoodsListBean {

                private String goodsId;
                private String imgUrl;
                /**
                 * 同行价
                 */
                private double price;
                /**
                 * 零售价
                 */
                private double consumerPrice;

                public String getGoodsId() {
                    return goodsId;
                }

                public void setGoodsId(String goodsId) {
                    this.goodsId = goodsId;
                }

                public String getImgUrl() {
                    return imgUrl;
                }

                public void setImgUrl(String imgUrl) {
                    this.imgUrl = imgUrl;
                }

                public double getPrice() {
                    return price;
                }

                public void setPrice(double price) {
                    this.price = price;
                }

                /**
                 * Both prices are doubles, so JSON values like 100 and 99.5 both parse. Sums and
                 * comparisons must allow for binary rounding.
                 */
                public double getConsumerPrice() {
                    return consumerPrice;
                }

                public void setConsumerPrice(double consumerPrice) {
                    this.consumerPrice = consumerPrice;
                }
            }
        }
    }
}
