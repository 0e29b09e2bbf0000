/*
 * Holds a response whose data part is a list of DataBean records, next to an integer code and a
 * message string. Each DataBean is a wide, flat record of String, int, long, boolean, List and
 * Object fields, plus one nested AvatarBean with a file id and two URL strings. Every getter hands
 * back the stored field as it is, and every setter assigns by reference without copying or
 * validating. Unset values keep Java's defaults (0, false or null). Nothing in this class reads
 * one field to derive another, so each caller decides how the values relate.
 */
package com.ralreto.jh.bean.ddqv2;

import java.util.List;

public class SearchSecondaryV2Bean {

    private int code;
    private String message;
    /**
     * Null until setData runs, and setData keeps the caller's list itself, so later changes to
     * that list show up through getData.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested record with no constructor of its own, so it is built empty and filled field
     * by field through setters.
     */
    public static class DataBean {

        /**
         * appPrice and priceMarket are Strings, consumerPrice, pubPrice, publicPrice and
         * secondPrice are ints, and price is an Object. Any arithmetic across them needs parsing
         * or casting by the caller, and a non-numeric string fails at that point.
         */
        private String appPrice;
        private AvatarBean avatar;
        private String brandId;
        private String brandName;
        private String categoryId;
        /**
         * Declared as Object, so it accepts a value of any type; a reader must test the runtime
         * type before casting, or a ClassCastException follows.
         */
        private Object categoryName;
        private int consumerPrice;
        private int contractAuth;
        private String coverUrl;
        /**
         * createTime and updateTime are longs that default to 0, while overTime is a String, so
         * these cannot be compared numerically without parsing overTime first.
         */
        private long createTime;
        /**
         * A primitive boolean, so an absent value reads as false, never null; its getter uses the
         * isDataOk form.
         */
        private boolean dataOk;
        private String description;
        private String goodsId;
        private String goodsParts;
        private String goodsQuality;
        private int goodsStatus;
        private int goodsStyle;
        /**
         * highValue and lowValue are independent ints with no ordering check; for example,
         * setLowValue(500) followed by setHighValue(100) stores both values unchanged.
         */
        private int highValue;
        private String id;
        private String identifyId;
        private String identifyResultId;
        private int identifyStatus;
        private int identifyTimes;
        private String image;
        /**
         * Sits alongside the single-string image, imgUrl and coverUrl fields; a null list and an
         * empty list are distinct states, and callers must handle both.
         */
        private List<String> images;
        private String imgUrl;
        /**
         * This flag and the other isX fields are ints, not booleans, so any int is accepted; their
         * getters use the getIsX form rather than isX.
         */
        private int isAnonymous;
        private int isAuth;
        private int isNew;
        private int isParts;
        private int isProprietary;
        private int isSold;
        private int lowValue;
        private int method;
        private String name;
        private String nameFull;
        private int newGoods;
        private String nickName;
        private int orgAuth;
        private String oriHtml;
        private String oriUrl;
        private String overTime;
        private int payMargin;
        private String phone;
        /**
         * Object-typed like categoryName, serialId and typeId, so whatever runtime type is stored
         * comes back unchanged and must be checked before casting.
         */
        private Object price;
        private String priceMarket;
        private int pubPrice;
        private int publicPrice;
        private int readTimes;
        private int secondPrice;
        private int sellStatus;
        /**
         * serialId and typeId are Objects while brandId and categoryId are Strings, so matching
         * ids across these fields needs an explicit conversion.
         */
        private Object serialId;
        private String serialName;
        private String thirdId;
        private String thirdName;
        private int thirdStatus;
        private String title;
        private int type;
        private Object typeId;
        private String typeName;
        private long updateTime;
        private String userId;
        /**
         * An int, unlike id, goodsId, identifyId and the other String ids in this record, so
         * joining it with those needs a conversion in one direction.
         */
        private int watchId;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getThirdId() {
            return thirdId;
        }

        public void setThirdId(String thirdId) {
            this.thirdId = thirdId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Object getPrice() {
            return price;
        }

        public void setPrice(Object price) {
            this.price = price;
        }

        public String getPriceMarket() {
            return priceMarket;
        }

        public void setPriceMarket(String priceMarket) {
            this.priceMarket = priceMarket;
        }

        public int getThirdStatus() {
            return thirdStatus;
        }

        public void setThirdStatus(int thirdStatus) {
            this.thirdStatus = thirdStatus;
        }

        public String getThirdName() {
            return thirdName;
        }

        public void setThirdName(String thirdName) {
            this.thirdName = thirdName;
        }

        public String getOriUrl() {
            return oriUrl;
        }

        public void setOriUrl(String oriUrl) {
            this.oriUrl = oriUrl;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getOriHtml() {
            return oriHtml;
        }

        public void setOriHtml(String oriHtml) {
            this.oriHtml = oriHtml;
        }

        public String getBrandId() {
            return brandId;
        }

        public void setBrandId(String brandId) {
            this.brandId = brandId;
        }

        public String getBrandName() {
            return brandName;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public Object getSerialId() {
            return serialId;
        }

        public void setSerialId(Object serialId) {
            this.serialId = serialId;
        }

        public String getSerialName() {
            return serialName;
        }

        public void setSerialName(String serialName) {
            this.serialName = serialName;
        }

        public Object getTypeId() {
            return typeId;
        }

        public void setTypeId(Object typeId) {
            this.typeId = typeId;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public Object getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(Object categoryName) {
            this.categoryName = categoryName;
        }

        public String getOverTime() {
            return overTime;
        }

        public void setOverTime(String overTime) {
            this.overTime = overTime;
        }


        /**
         * The is prefix lets JavaBeans-style introspection expose this as a boolean property named
         * dataOk.
         */
        public boolean isDataOk() {
            return dataOk;
        }

        public void setDataOk(boolean dataOk) {
            this.dataOk = dataOk;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }


        public String getAppPrice() {
            return appPrice;
        }

        public void setAppPrice(String appPrice) {
            this.appPrice = appPrice;
        }

        public int getHighValue() {
            return highValue;
        }

        public void setHighValue(int highValue) {
            this.highValue = highValue;
        }

        public int getMethod() {
            return method;
        }

        public void setMethod(int method) {
            this.method = method;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public int getIdentifyStatus() {
            return identifyStatus;
        }

        public void setIdentifyStatus(int identifyStatus) {
            this.identifyStatus = identifyStatus;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public int getIdentifyTimes() {
            return identifyTimes;
        }

        public void setIdentifyTimes(int identifyTimes) {
            this.identifyTimes = identifyTimes;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getIdentifyId() {
            return identifyId;
        }

        public void setIdentifyId(String identifyId) {
            this.identifyId = identifyId;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getIdentifyResultId() {
            return identifyResultId;
        }

        public void setIdentifyResultId(String identifyResultId) {
            this.identifyResultId = identifyResultId;
        }

        public int getLowValue() {
            return lowValue;
        }

        public void setLowValue(int lowValue) {
            this.lowValue = lowValue;
        }

        public int getIsAnonymous() {
            return isAnonymous;
        }

        public void setIsAnonymous(int isAnonymous) {
            this.isAnonymous = isAnonymous;
        }

        public int getIsParts() {
            return isParts;
        }

        public void setIsParts(int isParts) {
            this.isParts = isParts;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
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

        public int getReadTimes() {
            return readTimes;
        }

        public void setReadTimes(int readTimes) {
            this.readTimes = readTimes;
        }

        public int getNewGoods() {
            return newGoods;
        }

        public void setNewGoods(int newGoods) {
            this.newGoods = newGoods;
        }

        public int getConsumerPrice() {
            return consumerPrice;
        }

        public void setConsumerPrice(int consumerPrice) {
            this.consumerPrice = consumerPrice;
        }

        public int getIsProprietary() {
            return isProprietary;
        }

        public void setIsProprietary(int isProprietary) {
            this.isProprietary = isProprietary;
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

        public int getPublicPrice() {
            return publicPrice;
        }

        public void setPublicPrice(int publicPrice) {
            this.publicPrice = publicPrice;
        }

        public String getGoodsQuality() {
            return goodsQuality;
        }

        public void setGoodsQuality(String goodsQuality) {
            this.goodsQuality = goodsQuality;
        }

        public int getPayMargin() {
            return payMargin;
        }

        public void setPayMargin(int payMargin) {
            this.payMargin = payMargin;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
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

        public int getGoodsStyle() {
            return goodsStyle;
        }

        public void setGoodsStyle(int goodsStyle) {
            this.goodsStyle = goodsStyle;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getGoodsParts() {
            return goodsParts;
        }

        public void setGoodsParts(String goodsParts) {
            this.goodsParts = goodsParts;
        }

        public int getIsSold() {
            return isSold;
        }

        public void setIsSold(int isSold) {
            this.isSold = isSold;
        }

        public int getContractAuth() {
            return contractAuth;
        }

        public void setContractAuth(int contractAuth) {
            this.contractAuth = contractAuth;
        }

        public String getNameFull() {
            return nameFull;
        }

        public void setNameFull(String nameFull) {
            this.nameFull = nameFull;
        }

        public int getWatchId() {
            return watchId;
        }

        public void setWatchId(int watchId) {
            this.watchId = watchId;
        }

        public int getPubPrice() {
            return pubPrice;
        }

        public void setPubPrice(int pubPrice) {
            this.pubPrice = pubPrice;
        }

        public int getSecondPrice() {
            return secondPrice;
        }

        public void setSecondPrice(int secondPrice) {
            this.secondPrice = secondPrice;
        }

        /**
         * Returns the stored list itself rather than a copy, so a caller that adds or removes
         * entries changes this record.
         */
        public List<String> getImages() {
            return images;
        }

        /**
         * Keeps the reference it is passed; a null argument sets the field to null, not to an
         * empty list.
         */
        public void setImages(List<String> images) {
            this.images = images;
        }

        /**
         * Holds a file id and two URL strings; it has the same shape as
         * IdentifycertBean.DataBean.ImgBean but is a separate type.
         */
        public static class AvatarBean {

            private String fileId;
            private String oriUrl;
            private String thumbUrl;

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
}
