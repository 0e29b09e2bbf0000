/*
 * Holds the parsed home feed as plain getter/setter objects with no logic: the root carries an int
 * status code and a DataBean, whose dataList holds one DataListBean per goods item, and each item
 * nests three lists of small beans for attributes, comments and images. Nothing is computed or
 * validated here, so every value is exactly what was stored. Callers walk code, then data, then
 * dataList, then the per-item lists, and must null-check at each step.
 */
package com.ralreto.jh.bean.ddqv2;

import java.util.List;

/**
 * transfer/getHomePageGoods? 的应答（首页商品流）：每件商品带发布者、属性、评论与图片。
 */
public class HomePageGoodsBaen {

    /**
     * Stays 0, the int default, when nothing sets it; this class gives 0 no meaning of its own, so
     * the caller decides which value counts as success.
     */
    private int code;
    /**
     * Null until set, so a response without a data object leaves it null and getData() must be
     * checked before calling getDataList().
     */
    private DataBean data;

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

        /**
         * Null when the list is absent, which is distinct from an empty list; only the null case
         * fails when iterated, so check both before looping.
         */
        private List<DataListBean> dataList;

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public void setDataList(List<DataListBean> dataList) {
            this.dataList = dataList;
        }

        public static class DataListBean {

            private String goodsId;
            private String userId;
            /**
             * The avatar is a single String here, whereas SearchByTypeBaen wraps its avatar in an
             * object with a thumbUrl field, so the two feeds cannot share avatar-reading code
             * unchanged.
             */
            private String avatar;
            private String nickName;
            private String title;
            private String descript;
            /**
             * The price is a double, so binary rounding applies; for example 0.1 + 0.2 prints as
             * 0.30000000000000004, so format it before display. The same applies to payMargin.
             */
            private double price;
            private String goodsQuality;
            private int orgAuth;
            private double payMargin;
            /**
             * A long, so values past Integer.MAX_VALUE (2147483647), such as millisecond clock
             * readings, fit without overflow; this class does not fix its unit.
             */
            private long updateTime;
            /**
             * Each of the three lists is null when not set, independently of the others, so an
             * item can have images but a null commentList.
             */
            private List<AttrBean> attr;
            private List<CommentListBean> commentList;
            private List<ImgsBean> imgs;

            public String getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(String goodsId) {
                this.goodsId = goodsId;
            }

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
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

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public String getGoodsQuality() {
                return goodsQuality;
            }

            public void setGoodsQuality(String goodsQuality) {
                this.goodsQuality = goodsQuality;
            }

            public int getOrgAuth() {
                return orgAuth;
            }

            public void setOrgAuth(int orgAuth) {
                this.orgAuth = orgAuth;
            }

            public double getPayMargin() {
                return payMargin;
            }

            public void setPayMargin(double payMargin) {
                this.payMargin = payMargin;
            }

            public long getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(long updateTime) {
                this.updateTime = updateTime;
            }

            public List<AttrBean> getAttr() {
                return attr;
            }

            public void setAttr(List<AttrBean> attr) {
                this.attr = attr;
            }

            public List<CommentListBean> getCommentList() {
                return commentList;
            }

            public void setCommentList(List<CommentListBean> commentList) {
                this.commentList = commentList;
            }

            public List<ImgsBean> getImgs() {
                return imgs;
            }

            public void setImgs(List<ImgsBean> imgs) {
                this.imgs = imgs;
            }

            /**
             * One name/value pair of an item's attributes, both Strings; the pairs keep the order
             * in which they were stored, and duplicate names are not merged.
             */
            public static class AttrBean {

                private String name;
                private String value;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }

            }

            /**
             * One comment under an item. commentType is a raw int, and no constants for its values
             * are defined here.
             */
            public static class CommentListBean {

                private String pkGlobalId;
                private String userName;
                private String content;
                private int commentType;

                public String getPkGlobalId() {
                    return pkGlobalId;
                }

                public void setPkGlobalId(String pkGlobalId) {
                    this.pkGlobalId = pkGlobalId;
                }

                public String getUserName() {
                    return userName;
                }

                public void setUserName(String userName) {
                    this.userName = userName;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public int getCommentType() {
                    return commentType;
                }

                public void setCommentType(int commentType) {
                    this.commentType = commentType;
                }

            }

            /**
             * Wraps one image's thumbUrl; the setter does no checking, so a null or empty value
             * passes through unchanged.
             */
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
