/*
 * Mutable holder for one appraisal result: the verdict, a price range, the appraiser's details and
 * skill bits, and timestamps. Pages fill it through setters. Int fields left unset read as 0, so
 * an unfilled verdict looks like a genuine verdict and an unfilled range looks like an empty one.
 */
package com.ralreto.jh.bean;

/**
 * 一条评估结果（评估师给出的真伪与估价），在旧版鉴定详情里按评论列出。
 */
public class Comments {

    /**
     * 鉴定结果 id。
     */
    private String identifyResultId;
    /**
     * The identification this result belongs to; a separate id from identifyResultId.
     */
    private String identifyId;
    /**
     * 评估师 id。
     */
    private String userId;
    /**
     * 评估师昵称。
     */
    private String userName;
    /**
     * 评估师头像地址，没有时为空串。
     */
    private String avatar;
    /**
     * 0 真品，1 赝品，其他不确定。
     */
    private int isTrue;
    /**
     * 估价下限，0 表示未填。
     */
    private int lowValue;
    /**
     * 估价上限，0 表示未填。
     */
    private int highValue;
    /**
     * 评估师技能位（十进制文本），与字典 dictCode 按位与。
     */
    private String hasAppraisers;
    private String descript;
    private long createTime;
    private long updateTime;
    /**
     * 0 until set; its meaning is fixed by the code that reads it.
     */
    private int isPaid;

    public String getIdentifyResultId() {
        return identifyResultId;
    }

    public void setIdentifyResultId(String identifyResultId) {
        this.identifyResultId = identifyResultId;
    }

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

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getIsTrue() {
        return isTrue;
    }

    public void setIsTrue(int isTrue) {
        this.isTrue = isTrue;
    }

    public int getLowValue() {
        return lowValue;
    }

    public void setLowValue(int lowValue) {
        this.lowValue = lowValue;
    }

    public int getHighValue() {
        return highValue;
    }

    public void setHighValue(int highValue) {
        this.highValue = highValue;
    }

    public String getHasAppraisers() {
        return hasAppraisers;
    }

    public void setHasAppraisers(String hasAppraisers) {
        this.hasAppraisers = hasAppraisers;
    }

    public String getDescript() {
        return descript;
    }

    public void setDescript(String descript) {
        this.descript = descript;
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

    public int getIsPaid() {
        return isPaid;
    }

    public void setIsPaid(int isPaid) {
        this.isPaid = isPaid;
    }
}
