/*
 * Maps the home page head reply onto nested beans through objectFromData, which hands the string
 * to Gson. DataBean splits into a banner list, a bag section, a watch section and a contract list,
 * and the bag and watch sections each pair a brand list with a goods list. The brand and goods
 * types under BagBean, whose names end in X, declare the same fields as those under WatchBean, so
 * the same JSON shape fills either one. They are still distinct Java types, though, and one cannot
 * be passed where the other is expected. Field names double as JSON keys, and keys absent from the
 * reply leave nulls, zeros and false.
 */
package com.ralreto.jh.bean;

import com.google.gson.Gson;
import java.util.List;

/**
 * sys/getHomePage? 的应答（旧版首页头部）：轮播、包袋 / 腕表的品牌与商品、签约商家。
 */
public class NewHomeHeadBean {

    /**
     * Stays 0 when the key is absent, the same as an explicit 0 from the server.
     */
    private int code;
    private String message;
    private DataBean data;

    /**
     * Builds a new Gson on each call. Malformed JSON throws JsonSyntaxException, keys with no
     * matching field are ignored, and a null string returns null.
     */
    public static NewHomeHeadBean objectFromData(String str) {

        return new Gson().fromJson(str, NewHomeHeadBean.class);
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
     * Null when the reply has no data object, so check it before reaching the banners or the
     * sections.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Each list here is null when its key is missing and empty when the JSON array is empty,
         * so a section needs both checks before it is shown.
         */
        private List<BannersBean> banners;
        /**
         * Bag and watch are single objects, not lists. A JSON array under either key makes Gson
         * throw instead of filling the field.
         */
        private BagBean bag;
        private WatchBean watch;
        private List<ContractListBean2> contractList;

        public List<BannersBean> getBanners() {
            return banners;
        }

        public void setBanners(List<BannersBean> banners) {
            this.banners = banners;
        }

        public BagBean getBag() {
            return bag;
        }

        public void setBag(BagBean bag) {
            this.bag = bag;
        }

        public WatchBean getWatch() {
            return watch;
        }

        public void setWatch(WatchBean watch) {
            this.watch = watch;
        }

        public List<ContractListBean2> getContractList() {
            return contractList;
        }

        public void setContractList(List<ContractListBean2> contractList) {
            this.contractList = contractList;
        }

        /**
         * 轮播图；presenter 把它转回 JSON 逐项读取。
         */
        public static class BannersBean {

            /**
             * Null when the banner's JSON has no imgUrl key. Nothing here checks that the string
             * is a usable address.
             */
            private String imgUrl;
            /**
             * 0 网页 1 求购 2 商品 3 鉴定 4 课程
             */
            private int type;
            /**
             * Kept as a raw string whatever the type. Nothing here parses it or checks it against
             * type.
             */
            private String ext;
            /**
             * "1" 用外部浏览器打开
             */
            private String opernBrowser;

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            /**
             * There is no range check, so numbers outside the listed ones reach callers unchanged.
             * A banner whose JSON lacks the type key reads as 0, the same as the first listed
             * kind.
             */
            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getExt() {
                return ext;
            }

            public void setExt(String ext) {
                this.ext = ext;
            }

            /**
             * A string, not a boolean. Compare it with "1" using equals; any other value,
             * including null when the key is absent, does not select the external browser. The
             * JSON key must be spelled exactly opernBrowser.
             */
            public String getOpernBrowser() {
                return opernBrowser;
            }

            public void setOpernBrowser(String opernBrowser) {
                this.opernBrowser = opernBrowser;
            }
        }

        /**
         * Brands and goods arrive as two independent lists. Brands carry brandId, but goods name
         * their brand only through brandName, so any match between the lists has to go by name.
         */
        public static class BagBean {

            private List<BrandListBeanX> brandList;
            private List<GoodsListBeanX> goodsList;

            public List<BrandListBeanX> getBrandList() {
                return brandList;
            }

            public void setBrandList(List<BrandListBeanX> brandList) {
                this.brandList = brandList;
            }

            public List<GoodsListBeanX> getGoodsList() {
                return goodsList;
            }

            public void setGoodsList(List<GoodsListBeanX> goodsList) {
                this.goodsList = goodsList;
            }

            /**
             * Has the same four fields as WatchBean.BrandListBean. A change to a JSON key has to
             * be made in both types, or one section stops filling.
             */
            public static class BrandListBeanX {

                /**
                 * The ids are strings, and Gson reads a JSON number such as 12 into them as "12",
                 * so compare them as text.
                 */
                private String brandId;
                private String categoryId;
                private String name;
                private String imgUrl;

                public String getBrandId() {
                    return brandId;
                }

                public void setBrandId(String brandId) {
                    this.brandId = brandId;
                }

                public String getCategoryId() {
                    return categoryId;
                }

                public void setCategoryId(String categoryId) {
                    this.categoryId = categoryId;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getImgUrl() {
                    return imgUrl;
                }

                public void setImgUrl(String imgUrl) {
                    this.imgUrl = imgUrl;
                }
            }

            /**
             * Has the same fields as WatchBean.GoodsListBean. Code that handles bag goods cannot
             * take watch goods without a copy or a second method.
             */
            public static class GoodsListBeanX {

                private String goodsId;
                private String title;
                private String coverUrl;
                private String categoryName;
                private String brandName;
                private String typeName;
                /**
                 * A double, so prices like 1999.5 keep their fraction, and equality tests are
                 * exposed to binary rounding.
                 */
                private double price;
                /**
                 * 成色
                 */
                private String goodsQuality;
                /**
                 * 1 为认证商家
                 */
                private int orgAuth;
                /**
                 * 1 为自营
                 */
                private int isProprietary;
                /**
                 * 当前用户是否机构用户（由页面设置，决定显示同行价）
                 */
                private boolean userIsOrg;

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

                /**
                 * An int flag, not a boolean. Only 1 marks the case in the field comment; 0, which
                 * is also the value when the key is absent, and any other number do not.
                 */
                public int getOrgAuth() {
                    return orgAuth;
                }

                public void setOrgAuth(int orgAuth) {
                    this.orgAuth = orgAuth;
                }

                /**
                 * Same int-flag rule as orgAuth: test for 1, and treat 0 or a missing key as not
                 * set.
                 */
                public int getIsProprietary() {
                    return isProprietary;
                }

                public void setIsProprietary(int isProprietary) {
                    this.isProprietary = isProprietary;
                }

                public boolean isUserIsOrg() {
                    return userIsOrg;
                }

                /**
                 * A fresh parse leaves this false, so it must be set on every bag item after
                 * parsing. The watch section's items hold their own copy and need the same call.
                 */
                public void setUserIsOrg(boolean userIsOrg) {
                    this.userIsOrg = userIsOrg;
                }
            }
        }

        /**
         * Follows the layout of BagBean for the watch section, with brand and goods lists that are
         * each null when their key is missing.
         */
        public static class WatchBean {

            private List<BrandListBean> brandList;
            private List<GoodsListBean> goodsList;

            public List<BrandListBean> getBrandList() {
                return brandList;
            }

            public void setBrandList(List<BrandListBean> brandList) {
                this.brandList = brandList;
            }

            public List<GoodsListBean> getGoodsList() {
                return goodsList;
            }

            public void setGoodsList(List<GoodsListBean> goodsList) {
                this.goodsList = goodsList;
            }

            /**
             * Fields match BagBean.BrandListBeanX, and Gson reads numeric ids into the string
             * fields the same way.
             */
            public static class BrandListBean {

                private String brandId;
                private String categoryId;
                private String name;
                private String imgUrl;

                public String getBrandId() {
                    return brandId;
                }

                public void setBrandId(String brandId) {
                    this.brandId = brandId;
                }

                public String getCategoryId() {
                    return categoryId;
                }

                public void setCategoryId(String categoryId) {
                    this.categoryId = categoryId;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getImgUrl() {
                    return imgUrl;
                }

                public void setImgUrl(String imgUrl) {
                    this.imgUrl = imgUrl;
                }
            }

            /**
             * Fields match BagBean.GoodsListBeanX, including the int flags and the local
             * userIsOrg.
             */
            public static class GoodsListBean {

                private String goodsId;
                private String title;
                private String coverUrl;
                private String categoryName;
                private String brandName;
                private String typeName;
                private double price;
                /**
                 * 成色
                 */
                private String goodsQuality;
                /**
                 * 1 为认证商家
                 */
                private int orgAuth;
                /**
                 * 1 为自营
                 */
                private int isProprietary;
                /**
                 * 当前用户是否机构用户（由页面设置，决定显示同行价）
                 */
                private boolean userIsOrg;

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

                /**
                 * A double with the same rounding caveat as the bag goods price.
                 */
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

                /**
                 * Test for 1; 0 comes back both when the server sends 0 and when the key is
                 * absent.
                 */
                public int getOrgAuth() {
                    return orgAuth;
                }

                public void setOrgAuth(int orgAuth) {
                    this.orgAuth = orgAuth;
                }

                public int getIsProprietary() {
                    return isProprietary;
                }

                public void setIsProprietary(int isProprietary) {
                    this.isProprietary = isProprietary;
                }

                public boolean isUserIsOrg() {
                    return userIsOrg;
                }

                /**
                 * Gson leaves this false after parsing, so it must be set on each watch item, just
                 * as it is for bag items.
                 */
                public void setUserIsOrg(boolean userIsOrg) {
                    this.userIsOrg = userIsOrg;
                }
            }
        }
    }
}
