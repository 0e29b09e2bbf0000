/*
 * Describes one identification request item as a plain field holder with getters and setters.
 * Screens copy values into it one field at a time, and because it is Serializable the whole object
 * can be passed between pages. Values are stored as received: identifyTimes as text, createTime
 * and updateTime as long numbers, and identifyStatus, isParts and isTrue as int codes.
 */
package com.ralreto.jh.bean;

import java.io.Serializable;

/**
 * 一条鉴定（求鉴定 / 鉴定记录 / 邀请）的列表项，由页面从 JSON 逐项填入；
 * 会整个放进 Bundle（"identifyId"）传给下一页，所以要可序列化。
 */
public class Identify implements Serializable {

    private String identifyId;
    private String userId;
    private String inviteUserId;
    private String nickName;
    /**
     * 发布者头像
     */
    private String headImage;
    private String title;
    private String descript;
    private String categoryName;
    private String brandName;
    private String typeName;
    /**
     * 首图
     */
    private String thumbUrl;
    /**
     * Both timestamps are long values, and they stay 0 if their setters are never called.
     */
    private long createTime;
    private long updateTime;
    /**
     * 已鉴定次数（文本）
     */
    private String identifyTimes;
    /**
     * identifyStatus and isParts are int codes copied as supplied. Both start at 0 until they are
     * set.
     */
    private int identifyStatus;
    private int isParts;
    /**
     * 鉴定结果，-1 为未出结果
     */
    private int isTrue;
    /**
     * Stored as an int, so whoever calls setPrice must round or cut any fractional amount first.
     */
    private int price;

    public String getIdentifyId() {
        return identifyId;
    }

    public void setIdentifyId(String identifyId) {
        this.identifyId = identifyId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getInviteUserId() {
        return inviteUserId;
    }

    public void setInviteUserId(String inviteUserId) {
        this.inviteUserId = inviteUserId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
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

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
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

    public String getIdentifyTimes() {
        return identifyTimes;
    }

    public void setIdentifyTimes(String identifyTimes) {
        this.identifyTimes = identifyTimes;
    }

    public int getIdentifyStatus() {
        return identifyStatus;
    }

    public void setIdentifyStatus(int identifyStatus) {
        this.identifyStatus = identifyStatus;
    }

    public int getIsParts() {
        return isParts;
    }

    public void setIsParts(int isParts) {
        this.isParts = isParts;
    }

    public int getIsTrue() {
        return isTrue;
    }

    public void setIsTrue(int isTrue) {
        this.isTrue = isTrue;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }
}
