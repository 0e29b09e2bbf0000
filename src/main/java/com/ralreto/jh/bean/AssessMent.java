/*
 * Mutable holder for one appraiser as shown in lists and search results. Screens copy values from
 * JSON into it one setter at a time, so any field they skip stays null or 0.
 */
package com.ralreto.jh.bean;

/**
 * 一位鉴定师（鉴定师列表、搜索结果），由页面从 JSON 逐项填入。
 */
public class AssessMent {

    /**
     * 用户 id
     */
    private String uid;
    /**
     * A second id beside uid; the two are stored independently and nothing here keeps them
     * consistent.
     */
    private String appraiserId;
    /**
     * 昵称
     */
    private String name;
    /**
     * 头像地址
     */
    private String headImage;
    /**
     * Held separately from headImage; setting one does not change the other.
     */
    private String avatarId;
    /**
     * 0 until set; its meaning is fixed by the code that fills and reads it.
     */
    private int type;
    /**
     * Stored as text, so callers must parse it before any numeric use.
     */
    private String hasAppraisers;
    /**
     * 鉴定次数
     */
    private int identifyTimes;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getAppraiserId() {
        return appraiserId;
    }

    public void setAppraiserId(String appraiserId) {
        this.appraiserId = appraiserId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public String getAvatarId() {
        return avatarId;
    }

    public void setAvatarId(String avatarId) {
        this.avatarId = avatarId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getHasAppraisers() {
        return hasAppraisers;
    }

    public void setHasAppraisers(String hasAppraisers) {
        this.hasAppraisers = hasAppraisers;
    }

    public int getIdentifyTimes() {
        return identifyTimes;
    }

    public void setIdentifyTimes(int identifyTimes) {
        this.identifyTimes = identifyTimes;
    }
}
