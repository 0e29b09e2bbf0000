/*
 * Holds one comment and the replies nested under it as plain fields with getters and setters.
 * Nothing here parses JSON, so whoever builds it fills every value through the setters. The four
 * child lists are parallel: entry i of childnickname, childcontent, childuserId and
 * childCreateTime together make up reply i. Code that adds or drops a reply must therefore change
 * all four at the same index. The lists stay null until their setters run, and each getter returns
 * the stored list itself, so edits made through it change this object.
 */
package com.ralreto.jh.bean;

import java.util.ArrayList;

/**
 * 一条评论（资讯、商品、鉴定、学院、拍功圈的评论列表共用），含它下面的楼中回复。
 */
public class CommentsPawn {

    /**
     * Id of this comment itself. comment_id below differs only in spelling and names the comment
     * being answered, so take care not to swap the two.
     */
    private String commentId;
    /**
     * 被回复的评论 id
     */
    private String comment_id;
    /**
     * 被回复的用户 id
     */
    private String commentedId;
    private int commentType;
    private String userId;
    private String userName;
    /**
     * 评论人头像地址
     */
    private String avatar;
    private String content;
    private long createTime;
    private int praiseNum;
    /**
     * 当前用户是否已点赞（JSON 的 isPraised）
     */
    private boolean praised;
    private int commentNum;
    /**
     * 楼中回复：回复人昵称，与下面三个列表同序
     */
    private ArrayList<String> childnickname;
    private ArrayList<String> childcontent;
    private ArrayList<String> childuserId;
    /**
     * Holds boxed Long values so they fit an ArrayList; unboxing a null entry into a long throws
     * NullPointerException.
     */
    private ArrayList<Long> childCreateTime;

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getComment_id() {
        return comment_id;
    }

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }

    public String getCommentedId() {
        return commentedId;
    }

    public void setCommentedId(String commentedId) {
        this.commentedId = commentedId;
    }

    public int getCommentType() {
        return commentType;
    }

    public void setCommentType(int commentType) {
        this.commentType = commentType;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }

    public boolean isPraised() {
        return praised;
    }

    /**
     * Only stores the flag and leaves praiseNum as it is, so a like toggle has to update both
     * fields itself.
     */
    public void setPraised(boolean praised) {
        this.praised = praised;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public ArrayList<String> getChildnickname() {
        return childnickname;
    }

    public void setChildnickname(ArrayList<String> childnickname) {
        this.childnickname = childnickname;
    }

    public ArrayList<String> getChildcontent() {
        return childcontent;
    }

    public void setChildcontent(ArrayList<String> childcontent) {
        this.childcontent = childcontent;
    }

    public ArrayList<String> getChilduserId() {
        return childuserId;
    }

    public void setChilduserId(ArrayList<String> childuserId) {
        this.childuserId = childuserId;
    }

    public ArrayList<Long> getChildCreateTime() {
        return childCreateTime;
    }

    public void setChildCreateTime(ArrayList<Long> childCreateTime) {
        this.childCreateTime = childCreateTime;
    }
}
