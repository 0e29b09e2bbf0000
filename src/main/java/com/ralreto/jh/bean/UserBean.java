/*
 * Mutable holder for one found user, filled through setters.
 */
package com.ralreto.jh.bean;

/**
 * 添加联系人时搜到的一位用户：userId、昵称、头像地址（oriUrl，无头像时为 ""）、注册时间与手机号。
 */
public class UserBean {
    /**
     * All fields stay null or 0 until their setters run; no constructor sets them.
     */
    private String userId;
    private String nickName;
    private String avatar;
    private long createTime;
    /**
     * The phone is kept as a string, so leading zeros or a plus sign survive.
     */
    private String phone;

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

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
