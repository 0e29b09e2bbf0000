/*
 * Holds the JSON reply for one auction goods detail, read by Gson into a tree of plain beans: a
 * top-level code and message wrap a DataBean, which carries the goods record, its quality entry, a
 * list of bid records and a list of images. Each class has static objectFromData and
 * array...FromData helpers that parse a string into one bean or an ArrayList of beans with a fresh
 * Gson instance, so no parser state is shared between calls. Gson fills fields by their exact
 * names, so the Java field names double as the JSON keys; keys absent from the input leave nulls,
 * zeros and false behind.
 */
package com.ralreto.jh.auction.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * code and message are stored as read and no method here inspects them; data is null whenever the
 * reply has no data key or holds JSON null there.
 */
public class GoodsDetailBean {

    /**
     * Reads 0 when the key is missing, so a missing code cannot be told apart from an explicit 0.
     */
    private int code;
    private String message;
    /**
     * Each parse builds a new DataBean and all its nested beans; nothing here caches or shares
     * them between calls.
     */
    private DataBean data;

    /**
     * Returns null for a null or empty string, throws JsonSyntaxException for malformed JSON, and
     * ignores keys that match no field.
     */
    public static GoodsDetailBean objectFromData(String str) {

        return new Gson().fromJson(str, GoodsDetailBean.class);
    }

    /**
     * Parses a JSON array of whole replies into a list, with the same null and error rules as
     * objectFromData.
     */
    public static List<GoodsDetailBean> arrayGoodsDetailBeanFromData(String str) {

        // The anonymous TypeToken subclass keeps the element type ArrayList<GoodsDetailBean> at
        // runtime; with a raw ArrayList.class Gson would build LinkedTreeMap elements instead of
        // beans.
        Type listType = new TypeToken<ArrayList<GoodsDetailBean>>() {
        }.getType();

        // Expects a JSON array, so input holding two objects in brackets yields a two-element list
        // in input order; a top-level object here throws JsonSyntaxException.
        return new Gson().fromJson(str, listType);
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

    /**
     * Payload of the reply; each of its four parts is null when its key is absent, so callers
     * reading getGoods() or getImgs() must allow for null.
     */
    public static class DataBean {

        private GoodsBean goods;
        private GoodsQualityBean goodsQuality;
        /**
         * The JSON key must be spelled bidRecod exactly, since Gson matches it to this field name;
         * renaming the field would leave it null without any error.
         */
        private List<BidRecodBean> bidRecod;
        /**
         * A missing key or JSON null leaves null, while an empty JSON array gives an empty list;
         * elements keep their order from the array.
         */
        private List<ImgsBean> imgs;

        /**
         * Returns the stored list itself, not a copy, so changes the caller makes to it show up in
         * this bean.
         */
        public List<ImgsBean> getImgs() {
            return imgs;
        }

        public void setImgs(List<ImgsBean> imgs) {
            this.imgs = imgs;
        }

        /**
         * Parses a bare DataBean object, without the code and message wrapper, with the same null
         * and error behaviour as GoodsDetailBean.objectFromData.
         */
        public static DataBean objectFromData(String str) {

            return new Gson().fromJson(str, DataBean.class);
        }

        public static List<DataBean> arrayDataBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<DataBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        public GoodsBean getGoods() {
            return goods;
        }

        public void setGoods(GoodsBean goods) {
            this.goods = goods;
        }

        public GoodsQualityBean getGoodsQuality() {
            return goodsQuality;
        }

        public void setGoodsQuality(GoodsQualityBean goodsQuality) {
            this.goodsQuality = goodsQuality;
        }

        public List<BidRecodBean> getBidRecod() {
            return bidRecod;
        }

        public void setBidRecod(List<BidRecodBean> bidRecod) {
            this.bidRecod = bidRecod;
        }

        /**
         * One entry of the bid list; price is a double, so a JSON value such as 120.5 keeps its
         * fraction, while createTime is a long and reads 0 when its key is absent.
         */
        public static class BidRecodBean {

            /**
             * Uses AvatarBeanX, which has the same three keys as GoodsBean.AvatarBean; Gson binds
             * both from the same JSON shape, but the two classes are not interchangeable in Java.
             */
            private AvatarBeanX avatar;
            private String nickName;
            private String goodsId;
            private String userId;
            private long createTime;
            private double price;

            public static BidRecodBean objectFromData(String str) {

                return new Gson().fromJson(str, BidRecodBean.class);
            }

            /**
             * Parses a bare JSON array of bid records; for example, two entries give a two-element
             * list in input order.
             */
            public static List<BidRecodBean> arrayBidRecodBeanFromData(String str) {

                Type listType = new TypeToken<ArrayList<BidRecodBean>>() {
                }.getType();

                return new Gson().fromJson(str, listType);
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(String goodsId) {
                this.goodsId = goodsId;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public AvatarBeanX getAvatar() {
                return avatar;
            }

            public void setAvatar(AvatarBeanX avatar) {
                this.avatar = avatar;
            }

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            /**
             * Image reference with an original URL, a thumbnail URL and a file id, all strings
             * that read null when their keys are absent.
             */
            public static class AvatarBeanX {

                private String oriUrl;
                private String thumbUrl;
                private String fileId;

                public static AvatarBeanX objectFromData(String str) {

                    return new Gson().fromJson(str, AvatarBeanX.class);
                }

                public static List<AvatarBeanX> arrayAvatarBeanXFromData(String str) {

                    Type listType = new TypeToken<ArrayList<AvatarBeanX>>() {
                    }.getType();

                    return new Gson().fromJson(str, listType);
                }

                public String getOriUrl() {
                    return oriUrl;
                }

                public void setOriUrl(String oriUrl) {
                    this.oriUrl = oriUrl;
                }

                public String getThumbUrl() {
                    return thumbUrl;
                }

                public void setThumbUrl(String thumbUrl) {
                    this.thumbUrl = thumbUrl;
                }

                public String getFileId() {
                    return fileId;
                }

                public void setFileId(String fileId) {
                    this.fileId = fileId;
                }
            }
        }

        /**
         * Quality entry of the goods; sort is an int that reads 0 when absent, and the other
         * fields read null when absent.
         */
        public static class GoodsQualityBean {

            /**
             * This code is a String, unlike the int code of GoodsDetailBean; a JSON number here is
             * still read, in its text form.
             */
            private String code;
            /**
             * Declared as Object, so Gson stores whatever the JSON holds: a String for a string, a
             * Double for any number (3 becomes 3.0), a LinkedTreeMap for an object, an ArrayList
             * for an array, or null; callers must check the runtime type before casting.
             */
            private Object name;
            private int sort;
            private String qualityId;
            private String categoryId;
            /**
             * Gson builds an ArrayList for this List field, one String per array element in order.
             */
            private List<String> description;

            public static GoodsQualityBean objectFromData(String str) {

                return new Gson().fromJson(str, GoodsQualityBean.class);
            }

            public static List<GoodsQualityBean> arrayGoodsQualityBeanFromData(String str) {

                Type listType = new TypeToken<ArrayList<GoodsQualityBean>>() {
                }.getType();

                return new Gson().fromJson(str, listType);
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public Object getName() {
                return name;
            }

            public void setName(Object name) {
                this.name = name;
            }

            public int getSort() {
                return sort;
            }

            public void setSort(int sort) {
                this.sort = sort;
            }

            public String getQualityId() {
                return qualityId;
            }

            public void setQualityId(String qualityId) {
                this.qualityId = qualityId;
            }

            public String getCategoryId() {
                return categoryId;
            }

            public void setCategoryId(String categoryId) {
                this.categoryId = categoryId;
            }

            public List<String> getDescription() {
                return description;
            }

            public void setDescription(List<String> description) {
                this.description = description;
            }
        }

        /**
         * The goods record itself, with nested seller details in sellerInfo and buyer flags in
         * buyerInfo, each null when its key is absent.
         */
        public static class GoodsBean {

            private String goodsId;
            private String typeName;
            private String title;
            private String categoryName;
            private String brandName;
            private String nickName;
            /**
             * isAgree, isNew, goodsStatus, sellStatus, readTimes and readTimesInit are plain ints;
             * an absent key reads as 0, the same as an explicit 0.
             */
            private int isAgree;
            private int readTimes;
            /**
             * startTime, endTime and createTime are longs, so they hold values beyond the int
             * range; each reads 0 when absent.
             */
            private long startTime;
            private String qualityId;
            /**
             * startPrice, minPrice, addPrice and depositBuyPrice are doubles, so JSON values such
             * as 100 and 99.5 both parse, and absent keys read as 0.0.
             */
            private double startPrice;
            private String brandId;
            private double minPrice;
            private String typeId;
            private long endTime;
            private String descript;
            private String categoryId;
            private double addPrice;
            private double depositBuyPrice;
            private int isNew;
            private String userId;
            private AvatarBean avatar;
            private long createTime;
            /**
             * orderId appears both here and in BuyerInfoBean; Gson fills each one only from the
             * key at its own nesting level.
             */
            private String orderId;
            private int goodsStatus;
            private SellerInfoBean sellerInfo;
            private int readTimesInit;

            private BuyerInfoBean buyerInfo;
            private int sellStatus;

            public String getOrderId() {
                return orderId;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            /**
             * Parses a bare goods object with the same null and error rules as the other
             * objectFromData helpers.
             */
            public static GoodsBean objectFromData(String str) {

                return new Gson().fromJson(str, GoodsBean.class);
            }

            public static List<GoodsBean> arrayGoodsBeanFromData(String str) {

                Type listType = new TypeToken<ArrayList<GoodsBean>>() {
                }.getType();

                return new Gson().fromJson(str, listType);
            }

            public String getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(String goodsId) {
                this.goodsId = goodsId;
            }

            public String getTypeName() {
                return typeName;
            }

            public void setTypeName(String typeName) {
                this.typeName = typeName;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getCategoryName() {
                return categoryName;
            }

            public void setCategoryName(String categoryName) {
                this.categoryName = categoryName;
            }

            public int getIsAgree() {
                return isAgree;
            }

            public void setIsAgree(int isAgree) {
                this.isAgree = isAgree;
            }

            public int getReadTimes() {
                return readTimes;
            }

            public void setReadTimes(int readTimes) {
                this.readTimes = readTimes;
            }

            public long getStartTime() {
                return startTime;
            }

            public void setStartTime(long startTime) {
                this.startTime = startTime;
            }

            public String getQualityId() {
                return qualityId;
            }

            public void setQualityId(String qualityId) {
                this.qualityId = qualityId;
            }

            public double getStartPrice() {
                return startPrice;
            }

            public void setStartPrice(double startPrice) {
                this.startPrice = startPrice;
            }

            public String getBrandName() {
                return brandName;
            }

            public void setBrandName(String brandName) {
                this.brandName = brandName;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public double getAddPrice() {
                return addPrice;
            }

            public void setAddPrice(double addPrice) {
                this.addPrice = addPrice;
            }

            public double getDepositBuyPrice() {
                return depositBuyPrice;
            }

            public void setDepositBuyPrice(double depositBuyPrice) {
                this.depositBuyPrice = depositBuyPrice;
            }

            public AvatarBean getAvatar() {
                return avatar;
            }

            public void setAvatar(AvatarBean avatar) {
                this.avatar = avatar;
            }

            public int getIsNew() {
                return isNew;
            }

            public void setIsNew(int isNew) {
                this.isNew = isNew;
            }

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            /**
             * Returns the nested bean itself; null means the reply had no sellerInfo key or held
             * JSON null there.
             */
            public SellerInfoBean getSellerInfo() {
                return sellerInfo;
            }

            public void setSellerInfo(SellerInfoBean sellerInfo) {
                this.sellerInfo = sellerInfo;
            }

            public int getReadTimesInit() {
                return readTimesInit;
            }

            public void setReadTimesInit(int readTimesInit) {
                this.readTimesInit = readTimesInit;
            }

            public BuyerInfoBean getBuyerInfo() {
                return buyerInfo;
            }

            public void setBuyerInfo(BuyerInfoBean buyerInfo) {
                this.buyerInfo = buyerInfo;
            }

            public int getGoodsStatus() {
                return goodsStatus;
            }

            public void setGoodsStatus(int goodsStatus) {
                this.goodsStatus = goodsStatus;
            }

            public int getSellStatus() {
                return sellStatus;
            }

            public void setSellStatus(int sellStatus) {
                this.sellStatus = sellStatus;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public String getBrandId() {
                return brandId;
            }

            public void setBrandId(String brandId) {
                this.brandId = brandId;
            }

            public double getMinPrice() {
                return minPrice;
            }

            public void setMinPrice(double minPrice) {
                this.minPrice = minPrice;
            }

            public String getTypeId() {
                return typeId;
            }

            public void setTypeId(String typeId) {
                this.typeId = typeId;
            }

            public long getEndTime() {
                return endTime;
            }

            public void setEndTime(long endTime) {
                this.endTime = endTime;
            }

            public String getDescript() {
                return descript;
            }

            public void setDescript(String descript) {
                this.descript = descript;
            }

            public String getCategoryId() {
                return categoryId;
            }

            public void setCategoryId(String categoryId) {
                this.categoryId = categoryId;
            }


            /**
             * Seller details; areaId, industry, orgAuth, isAuth and payMargin are ints that read 0
             * when absent, while the string ids, phone and names read null.
             */
            public static class SellerInfoBean {

                private String userId;
                private String avatarId;
                private int areaId;
                private String phone;
                private String nickName;
                private int industry;
                private int orgAuth;
                private int isAuth;
                private int payMargin;
                private String orgName;

                /**
                 * Parses a bare seller object, without the enclosing goods record.
                 */
                public static SellerInfoBean objectFromData(String str) {

                    return new Gson().fromJson(str, SellerInfoBean.class);
                }

                public static List<SellerInfoBean> arraySellerInfoBeanFromData(String str) {

                    Type listType = new TypeToken<ArrayList<SellerInfoBean>>() {
                    }.getType();

                    return new Gson().fromJson(str, listType);
                }

                public int getPayMargin() {
                    return payMargin;
                }

                public void setPayMargin(int payMargin) {
                    this.payMargin = payMargin;
                }

                public int getIsAuth() {
                    return isAuth;
                }

                public void setIsAuth(int isAuth) {
                    this.isAuth = isAuth;
                }

                public String getAvatarId() {
                    return avatarId;
                }

                public void setAvatarId(String avatarId) {
                    this.avatarId = avatarId;
                }

                public int getAreaId() {
                    return areaId;
                }

                public void setAreaId(int areaId) {
                    this.areaId = areaId;
                }

                public String getOrgName() {
                    return orgName;
                }

                public void setOrgName(String orgName) {
                    this.orgName = orgName;
                }

                public String getPhone() {
                    return phone;
                }

                public void setPhone(String phone) {
                    this.phone = phone;
                }

                public String getNickName() {
                    return nickName;
                }

                public void setNickName(String nickName) {
                    this.nickName = nickName;
                }

                public int getIndustry() {
                    return industry;
                }

                public void setIndustry(int industry) {
                    this.industry = industry;
                }

                public int getOrgAuth() {
                    return orgAuth;
                }

                public void setOrgAuth(int orgAuth) {
                    this.orgAuth = orgAuth;
                }

                public String getUserId() {
                    return userId;
                }

                public void setUserId(String userId) {
                    this.userId = userId;
                }
            }

            /**
             * Buyer flags for the goods; the three booleans read false when their keys are absent,
             * so a missing key and an explicit false look the same to callers.
             */
            public static class BuyerInfoBean {

                private boolean bidSuccessful;
                private boolean orderPaid;
                private String orderId;
                private boolean payDeposit;

                /**
                 * Gson fills bidSuccessful from the field directly, not through this getter, so
                 * the is- prefix has no effect on the JSON key.
                 */
                public boolean isBidSuccessful() {
                    return bidSuccessful;
                }

                public void setBidSuccessful(boolean bidSuccessful) {
                    this.bidSuccessful = bidSuccessful;
                }

                public boolean isOrderPaid() {
                    return orderPaid;
                }

                public void setOrderPaid(boolean orderPaid) {
                    this.orderPaid = orderPaid;
                }

                public String getOrderId() {
                    return orderId;
                }

                public void setOrderId(String orderId) {
                    this.orderId = orderId;
                }

                public static BuyerInfoBean objectFromData(String str) {

                    return new Gson().fromJson(str, BuyerInfoBean.class);
                }

                public static List<BuyerInfoBean> arrayBuyerInfoBeanFromData(String str) {

                    Type listType = new TypeToken<ArrayList<BuyerInfoBean>>() {
                    }.getType();

                    return new Gson().fromJson(str, listType);
                }

                public boolean isPayDeposit() {
                    return payDeposit;
                }

                public void setPayDeposit(boolean payDeposit) {
                    this.payDeposit = payDeposit;
                }
            }

            /**
             * Goods-level avatar with the same three string fields as AvatarBeanX; each is null
             * when its key is absent.
             */
            public static class AvatarBean {

                private String oriUrl;
                private String thumbUrl;
                private String fileId;

                public static AvatarBean objectFromData(String str) {
                    return new Gson().fromJson(str, AvatarBean.class);
                }

                public static List<AvatarBean> arrayAvatarBeanFromData(String str) {
                    Type listType = new TypeToken<ArrayList<AvatarBean>>() {
                    }.getType();
                    return new Gson().fromJson(str, listType);
                }

                public String getOriUrl() {
                    return oriUrl;
                }
                public void setOriUrl(String oriUrl) {
                    this.oriUrl = oriUrl;
                }

                public String getThumbUrl() {
                    return thumbUrl;
                }
                public void setThumbUrl(String thumbUrl) {
                    this.thumbUrl = thumbUrl;
                }

                public String getFileId() {
                    return fileId;
                }
                public void setFileId(String fileId) {
                    this.fileId = fileId;
                }
            }
        }

        /**
         * One image of the goods; Gson keeps the images in the order they appear in the JSON array
         * and nothing here sorts them by the sort value.
         */
        public static class ImgsBean {

            private String oriUrl;
            /**
             * Reads 0 when absent, the same as an explicit 0.
             */
            private int sort;
            private String fileId;
            private String thumbUrl;

            public static AuctionBean.DataBean.DataListBean.ImgsBean objectFromData(String str) {
                return new Gson().fromJson(str, AuctionBean.DataBean.DataListBean.ImgsBean.class);
            }

            public static List<AuctionBean.DataBean.DataListBean.ImgsBean> arrayImgsBeanFromData(String str) {
                Type listType = new TypeToken<ArrayList<AuctionBean.DataBean.DataListBean.ImgsBean>>() {
                }.getType();
                return new Gson().fromJson(str, listType);
            }

            public String getOriUrl() {
                return oriUrl;
            }

            public void setOriUrl(String oriUrl) {
                this.oriUrl = oriUrl;
            }

            public int getSort() {
                return sort;
            }

            public void setSort(int sort) {
                this.sort = sort;
            }

            public String getThumbUrl() {
                return thumbUrl;
            }

            public void setThumbUrl(String thumbUrl) {
                this.thumbUrl = thumbUrl;
            }

            public String getFileId() {
                return fileId;
            }

            public void setFileId(String fileId) {
                this.fileId = fileId;
            }
        }
    }
}
