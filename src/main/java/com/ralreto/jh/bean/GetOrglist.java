/*
 * Maps the shop list reply onto objects with Gson: objectFromData parses the text,
 * getData().getDataList() yields one entry per shop, and each shop carries its own nested goods
 * list. Unlike ContractListBean, the goods entries here use a type declared in this class, so
 * changes to the home-page item type do not affect it. Field names must equal the JSON keys, as
 * none is renamed. Keys missing from the reply leave numbers at 0, booleans false and objects
 * null.
 */
package com.ralreto.jh.bean;

import com.google.gson.Gson;

import java.util.List;

/**
 * 精品商家列表（uom/getOrgList、uom/getOrgByName）的应答：data.dataList 每项为一家店铺，
 * goodsCountList 依次为在售、已售、被询的件数，goodsList 为店铺的几件在售商品，
 * userFollow 为当前用户是否已关注。
 */
public class GetOrglist {

    private int code;
    private String message;
    private DataBean data;

    /**
     * Builds a new Gson per call. A null string returns null, while malformed JSON or a JSON array
     * where an object is expected throws JsonSyntaxException.
     */
    public static GetOrglist objectFromData(String str) {
        return new Gson().fromJson(str, GetOrglist.class);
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
            private String orgId;
            private String userId;
            private String fullName;
            private String logo;
            /**
             * A double amount that is 0.0 when absent, which cannot be told apart from a real
             * zero.
             */
            private double payMargin;
            /**
             * orgAuth, isAuth and isStudent are int flags read straight from the reply. No values
             * are defined here, so compare them against the numbers the server uses.
             */
            private int orgAuth;
            private int isAuth;
            private int isStudent;
            private int followCount;
            /**
             * Gson sets this from a JSON boolean; a 0 or 1 number in that key fails the parse.
             */
            private boolean userFollow;
            /**
             * Read by position: index 0 is on sale, 1 sold and 2 inquired, so [5, 12, 3] means 5
             * on sale, 12 sold and 3 inquired. A shorter list makes get(2) throw
             * IndexOutOfBoundsException, and a null element throws NullPointerException when
             * unboxed to int.
             */
            private List<Integer> goodsCountList;
            /**
             * Null when the key is absent, so check it before binding the shop's goods.
             */
            private List<GoodsListBean> goodsList;

            public String getOrgId() {
                return orgId;
            }

            public void setOrgId(String orgId) {
                this.orgId = orgId;
            }

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getFullName() {
                return fullName;
            }

            public void setFullName(String fullName) {
                this.fullName = fullName;
            }

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public double getPayMargin() {
                return payMargin;
            }

            public void setPayMargin(double payMargin) {
                this.payMargin = payMargin;
            }

            public int getOrgAuth() {
                return orgAuth;
            }

            public void setOrgAuth(int orgAuth) {
                this.orgAuth = orgAuth;
            }

            public int getIsAuth() {
                return isAuth;
            }

            public void setIsAuth(int isAuth) {
                this.isAuth = isAuth;
            }

            public int getIsStudent() {
                return isStudent;
            }

            public void setIsStudent(int isStudent) {
                this.isStudent = isStudent;
            }

            public int getFollowCount() {
                return followCount;
            }

            public void setFollowCount(int followCount) {
                this.followCount = followCount;
            }

            public boolean isUserFollow() {
                return userFollow;
            }

            /**
             * Only stores the flag and leaves followCount unchanged, so a follow or unfollow has
             * to adjust both to keep them consistent.
             */
            public void setUserFollow(boolean userFollow) {
                this.userFollow = userFollow;
            }

            /**
             * Returns the stored list itself, so changes made through it alter this entry.
             */
            public List<Integer> getGoodsCountList() {
                return goodsCountList;
            }

            public void setGoodsCountList(List<Integer> goodsCountList) {
                this.goodsCountList = goodsCountList;
            }

            public List<GoodsListBean> getGoodsList() {
                return goodsList;
            }

            public void setGoodsList(List<GoodsListBean> goodsList) {
                this.goodsList = goodsList;
            }

            public static class GoodsListBean {
                private String goodsId;
                private String title;
                private String coverUrl;
                private String categoryName;
                private String brandName;
                private String typeName;
                /**
                 * Quality is text here, matching GoodsBean's goodsQuality, so it can be copied
                 * across unchanged.
                 */
                private String goodsQuality;
                /**
                 * price and consumerPrice are doubles, unlike the int prices in GoodsBean. Copying
                 * one into the other needs a cast that truncates, e.g. 1999.9 becomes 1999.
                 */
                private double price;
                private double consumerPrice;
                /**
                 * Carries the goods-level flag separately from the shop's orgAuth above; nothing
                 * here keeps the two equal.
                 */
                private int orgAuth;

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

                public String getCoverUrl() {
                    return coverUrl;
                }

                public void setCoverUrl(String coverUrl) {
                    this.coverUrl = coverUrl;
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

                public String getGoodsQuality() {
                    return goodsQuality;
                }

                public void setGoodsQuality(String goodsQuality) {
                    this.goodsQuality = goodsQuality;
                }

                public double getPrice() {
                    return price;
                }

                public void setPrice(double price) {
                    this.price = price;
                }

                public double getConsumerPrice() {
                    return consumerPrice;
                }

                public void setConsumerPrice(double consumerPrice) {
                    this.consumerPrice = consumerPrice;
                }

                public int getOrgAuth() {
                    return orgAuth;
                }

                public void setOrgAuth(int orgAuth) {
                    this.orgAuth = orgAuth;
                }
            }
        }
    }
}
