/*
 * Holds one listing's fields with plain getters and setters. Callers fill it through the setters
 * rather than through a parser, and it is passed between screens whole as a Serializable. Every
 * field is a String, a primitive or an ArrayList of String, all of which Java serialization can
 * write. Adding a field of a type that is not Serializable would make writing it fail with
 * NotSerializableException. No serialVersionUID is declared, so the runtime derives one from the
 * class shape, and any change to its members changes that id.
 */
package com.ralreto.jh.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 一件商品（出售或求购）的列表/详情数据，由各页面从 JSON 逐项填入；
 * 整个对象放进 Intent 的 "good" 传给下一页，所以要可序列化。
 */
public class GoodsBean implements Serializable {

    /**
     * Kept as text, like every id field here. Nothing checks that it is set, so an object built
     * without it still serializes with goodsId null.
     */
    private String goodsId;
    private String userId;
    /**
     * 发布者昵称（JSON 的 nickName）
     */
    private String userName;
    /**
     * 发布者头像大图
     */
    private String avatarUrl;
    private String company;
    private String address;
    private String title;
    private String descript;
    private String categoryId;
    private String categoryName;
    private String brandId;
    private String brandName;
    private String typeId;
    private String typeName;
    /**
     * 同行价，0 表示未填
     */
    private int price;
    /**
     * 求购的预算价
     */
    private int purposePrice;
    /**
     * 零售价
     */
    private int consumerPrice;
    /**
     * goodsStatus, sellStatus, isAgree, isParts and isOnSell are int codes stored as given. Their
     * values are not defined here, and each defaults to 0 when never set.
     */
    private int goodsStatus;
    private int sellStatus;
    private int isAgree;
    private int isParts;
    private int isOnSell;
    /**
     * 浏览次数（文本）
     */
    private String readTimes;
    /**
     * Stored as a long with no unit fixed in this class; it stays 0 if never set.
     */
    private long createTime;
    /**
     * A boolean, unlike the int status codes above; its accessors are isSold() and setSold(), not
     * getIsSold.
     */
    private boolean isSold;
    /**
     * 封面图
     */
    private String coverUrl;
    /**
     * 成色
     */
    private String goodsQuality;
    private int orgAuth;
    /**
     * orgAuth, contractAuth and isAuth are separate int flags; setting one does not affect the
     * others.
     */
    private int contractAuth;
    /**
     * 1 为自营
     */
    private int isProprietary;
    private int isAuth;
    /**
     * 当前登录用户是否机构用户（列表显示同行价用）
     */
    private boolean userIsOrg;
    /**
     * 图片大图地址
     */
    private ArrayList<String> imgs = new ArrayList<String>();
    /**
     * 图片文件 id，与 imgs 同序
     */
    private ArrayList<String> fileIds = new ArrayList<String>();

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

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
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

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public int getPrice() {
        return price;
    }

    /**
     * Stores whole units only. Whoever fills this must turn a decimal price from a reply into an
     * int, and a plain cast truncates, e.g. (int) 1999.9 gives 1999.
     */
    public void setPrice(int price) {
        this.price = price;
    }

    public int getPurposePrice() {
        return purposePrice;
    }

    public void setPurposePrice(int purposePrice) {
        this.purposePrice = purposePrice;
    }

    public int getConsumerPrice() {
        return consumerPrice;
    }

    public void setConsumerPrice(int consumerPrice) {
        this.consumerPrice = consumerPrice;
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

    public int getIsAgree() {
        return isAgree;
    }

    public void setIsAgree(int isAgree) {
        this.isAgree = isAgree;
    }

    public int getIsParts() {
        return isParts;
    }

    public void setIsParts(int isParts) {
        this.isParts = isParts;
    }

    public int getIsOnSell() {
        return isOnSell;
    }

    public void setIsOnSell(int isOnSell) {
        this.isOnSell = isOnSell;
    }

    public String getReadTimes() {
        return readTimes;
    }

    public void setReadTimes(String readTimes) {
        this.readTimes = readTimes;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public boolean isSold() {
        return isSold;
    }

    public void setSold(boolean isSold) {
        this.isSold = isSold;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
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

    public int getContractAuth() {
        return contractAuth;
    }

    public void setContractAuth(int contractAuth) {
        this.contractAuth = contractAuth;
    }

    public int getIsProprietary() {
        return isProprietary;
    }

    public void setIsProprietary(int isProprietary) {
        this.isProprietary = isProprietary;
    }

    public int getIsAuth() {
        return isAuth;
    }

    public void setIsAuth(int isAuth) {
        this.isAuth = isAuth;
    }

    /**
     * Kept on each goods object although it describes the viewer, so each object in a list carries
     * its own copy and has to be set one by one.
     */
    public boolean isUserIsOrg() {
        return userIsOrg;
    }

    public void setUserIsOrg(boolean userIsOrg) {
        this.userIsOrg = userIsOrg;
    }

    /**
     * Starts as an empty list, so it is never null unless setImgs(null) was called. It returns the
     * live list, so adding to it changes this object.
     */
    public ArrayList<String> getImgs() {
        return imgs;
    }

    /**
     * Replaces the list without touching fileIds, so keep both the same length. With imgs [a, b]
     * and fileIds [f1, f2], removing index 0 from imgs alone pairs b with f1.
     */
    public void setImgs(ArrayList<String> imgs) {
        this.imgs = imgs;
    }

    public ArrayList<String> getFileIds() {
        return fileIds;
    }

    /**
     * The same rule applies in reverse: replacing fileIds alone can break the index pairing with
     * imgs.
     */
    public void setFileIds(ArrayList<String> fileIds) {
        this.fileIds = fileIds;
    }
}
