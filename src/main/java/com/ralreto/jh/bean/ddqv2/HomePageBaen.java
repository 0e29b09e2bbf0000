/*
 * Models the home page reply as a code/message wrapper whose DataBean holds five independent
 * sections: a banner list, bag and watch sections that each pair a brand list with a goods list, a
 * list of contracted sellers, and a single exhibition object. Bag and watch use separate nested
 * classes; the brand classes share the same four fields, but the bag goods class carries two more,
 * newGoods and payMargin. Every class has getters and setters, and every section or list can be
 * null when its key is absent, so callers test each before use.
 */
package com.ralreto.jh.bean.ddqv2;

import java.util.List;

/**
 * sys/getHomePage? 的应答（新版首页、“我的”页）：轮播、包袋 / 腕表的品牌与商品、签约商家、展会。
 */
public class HomePageBaen {

    private int code;
    private String message;
    private DataBean data;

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

    /**
     * Getters return the stored references without copying, so changing a returned list changes
     * the list held by this bean.
     */
    public static class DataBean {

        private List<BannersBean> banners;
        /**
         * Bag and watch are single objects, not lists, so each section appears at most once in a
         * reply.
         */
        private BagBean bag;
        private WatchBean watch;
        /**
         * Each seller entry stands alone and has no link to the goods lists above.
         */
        private List<ContractListBean> contractList;
        /**
         * A single object, not a list; callers must test it for null before reading status or any
         * image id.
         */
        private ExhibitionBean exhibition;

        public List<BannersBean> getBanners() {
            return banners;
        }

        /**
         * Stores the given list as is, so later changes made by the caller show through this bean.
         */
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

        public List<ContractListBean> getContractList() {
            return contractList;
        }

        public void setContractList(List<ContractListBean> contractList) {
            this.contractList = contractList;
        }

        public ExhibitionBean getExhibition() {
            return exhibition;
        }

        public void setExhibition(ExhibitionBean exhibition) {
            this.exhibition = exhibition;
        }

        /**
         * One carousel slide: an image address and the link text in ext.
         */
        public static class BannersBean {

            /**
             * The exhibition image fields below are ids to append to an image address; this field
             * carries no such note.
             */
            private String imgUrl;
            /**
             * 点击后打开的链接
             */
            private String ext;

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public String getExt() {
                return ext;
            }

            public void setExt(String ext) {
                this.ext = ext;
            }
        }

        /**
         * 包袋区：品牌与商品。
         */
        public static class BagBean {

            /**
             * Brands and goods are parallel lists with no index pairing; a goods item names its
             * brand only by the brandName text, not by brandId.
             */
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
             * Has the same four fields as WatchBean.BrandListBean but is a separate type, so a bag
             * brand cannot be passed where a watch brand is expected without copying it.
             */
            public static class BrandListBeanX {

                /**
                 * Both ids are strings, so compare them with equals, not ==.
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
             * Matches WatchBean.GoodsListBean field for field except for the extra newGoods and
             * payMargin.
             */
            public static class GoodsListBeanX {

                private String goodsId;
                private String title;
                private String coverUrl;
                private String categoryName;
                private String brandName;
                private String typeName;
                /**
                 * A double, while ExhibitionGoods uses an int price; a cast to int truncates, so
                 * 1299.5 becomes 1299.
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
                 * 1 为新品
                 */
                private int newGoods;
                /**
                 * 卖家保证金
                 */
                private double payMargin;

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

                public int getOrgAuth() {
                    return orgAuth;
                }

                public void setOrgAuth(int orgAuth) {
                    this.orgAuth = orgAuth;
                }

                /**
                 * Returns the raw int, so callers compare it with 1; a missing key leaves 0.
                 */
                public int getNewGoods() {
                    return newGoods;
                }

                public void setNewGoods(int newGoods) {
                    this.newGoods = newGoods;
                }

                /**
                 * A value of 0 can mean either a zero deposit or a missing key; the two cannot be
                 * told apart here.
                 */
                public double getPayMargin() {
                    return payMargin;
                }

                public void setPayMargin(double payMargin) {
                    this.payMargin = payMargin;
                }
            }
        }

        /**
         * 腕表区：品牌与商品。
         */
        public static class WatchBean {

            /**
             * The same list pair as BagBean but with the narrower GoodsListBean, so watch items
             * never carry newGoods or payMargin.
             */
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
             * Has the same fields as BagBean.BrandListBeanX, but the two types cannot be used in
             * place of each other.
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
             * Its nine fields match the first nine of BagBean.GoodsListBeanX, so shared display
             * code needs an interface or a copy step to handle both.
             */
            public static class GoodsListBean {

                private String goodsId;
                private String title;
                private String coverUrl;
                private String categoryName;
                private String brandName;
                private String typeName;
                /**
                 * Holds fractional amounts, unlike the int price in ExhibitionGoods.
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
                 * Returns the raw int, which is checked against 1 per the field note; a missing
                 * key leaves 0.
                 */
                public int getOrgAuth() {
                    return orgAuth;
                }

                public void setOrgAuth(int orgAuth) {
                    this.orgAuth = orgAuth;
                }
            }
        }

        /**
         * 签约商家。
         */
        public static class ContractListBean {

            private String userId;
            private String nickName;
            private String avatar;
            /**
             * 在售数
             */
            private int goodsCountList;
            /**
             * 粉丝数
             */
            private int followCount;

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            /**
             * Returns a single int count, not a collection.
             */
            public int getGoodsCountList() {
                return goodsCountList;
            }

            public void setGoodsCountList(int goodsCountList) {
                this.goodsCountList = goodsCountList;
            }

            public int getFollowCount() {
                return followCount;
            }

            public void setFollowCount(int followCount) {
                this.followCount = followCount;
            }
        }

        /**
         * 当前展会（展位）信息，没有展会时为 null。
         */
        public static class ExhibitionBean {

            /**
             * 展位状态，3 时不显示展位入口
             */
            private int status;
            /**
             * 图片 id，拼在图片地址后
             */
            private String coverImg;
            /**
             * 图片 id
             */
            private String myImg;
            /**
             * These two image fields carry no note saying whether they hold ids or addresses,
             * unlike coverImg and myImg.
             */
            private String backgroundImg;
            private String bannerImg;
            private String title;

            /**
             * Only the value 3 has a documented effect; any other value, including the 0 from a
             * missing key, leaves the booth entry shown.
             */
            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            /**
             * Returns only the id; with a base address ending in a slash and the id 10001, the
             * full address is that base followed by 10001.
             */
            public String getCoverImg() {
                return coverImg;
            }

            public void setCoverImg(String coverImg) {
                this.coverImg = coverImg;
            }

            public String getMyImg() {
                return myImg;
            }

            public void setMyImg(String myImg) {
                this.myImg = myImg;
            }

            public String getBackgroundImg() {
                return backgroundImg;
            }

            public void setBackgroundImg(String backgroundImg) {
                this.backgroundImg = backgroundImg;
            }

            public String getBannerImg() {
                return bannerImg;
            }

            public void setBannerImg(String bannerImg) {
                this.bannerImg = bannerImg;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
