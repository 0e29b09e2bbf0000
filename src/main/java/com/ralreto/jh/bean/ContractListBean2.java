/*
 * Maps one user entry from JSON via Gson, either singly or as an array. Each entry has an id, a
 * nickname, avatar and cover image strings, follow and goods counts, and create and update times.
 * Fields are private and reached only through plain getters and setters.
 */
package com.ralreto.jh.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ContractListBean2 {

    private String coverUrl;
    /**
     * An int count that reads as 0 when the key is absent; a non-integer value such as 2.5 makes
     * Gson throw.
     */
    private int goodsCountList;
    /**
     * avatarId and avatar are separate strings with separate setters, and nothing here keeps them
     * in step.
     */
    private String avatarId;
    private int followCount;
    private String coverImg;
    /**
     * createTime and updateTime are longs, so values past the int range, such as 1500000000000,
     * fit; missing keys leave 0.
     */
    private long createTime;
    private String nickName;
    private long updateTime;
    private String avatar;
    private String userId;

    /**
     * Returns null for null input and throws JsonSyntaxException on malformed JSON; keys with no
     * matching field are skipped.
     */
    public static ContractListBean2 objectFromData(String str) {

        return new Gson().fromJson(str, ContractListBean2.class);
    }

    public static List<ContractListBean2> arrayContractListBean2FromData(String str) {

        // The TypeToken keeps the element type at runtime, so each array item becomes a
        // ContractListBean2 rather than a map.
        Type listType = new TypeToken<ArrayList<ContractListBean2>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public int getGoodsCountList() {
        return goodsCountList;
    }

    public void setGoodsCountList(int goodsCountList) {
        this.goodsCountList = goodsCountList;
    }

    public String getAvatarId() {
        return avatarId;
    }

    public void setAvatarId(String avatarId) {
        this.avatarId = avatarId;
    }

    public int getFollowCount() {
        return followCount;
    }

    public void setFollowCount(int followCount) {
        this.followCount = followCount;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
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

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
