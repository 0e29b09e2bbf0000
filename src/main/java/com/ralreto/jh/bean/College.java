/*
 * Mutable holder for one course in the course list and in search results. Pages copy JSON values
 * into it through setters. It carries author, text, counters, the current user's like state and
 * video details, and fields left unset stay null, 0 or false.
 */
package com.ralreto.jh.bean;

/**
 * 学院的一节课程（课程列表、搜索结果），由页面从 JSON 逐项填入。
 */
public class College {

    private String courseId;
    private String userId;
    private String nickName;
    private String title;
    private String summary;
    private String type;
    private long createTime;
    /**
     * A long, while the other counters are ints.
     */
    private long readTimes;
    /**
     * Kept apart from praised; changing one does not update the other, so a caller that toggles a
     * like must update both.
     */
    private int praiseNum;
    /**
     * 当前用户是否已点赞（JSON 的 isPraised）
     */
    private boolean praised;
    /**
     * 0 until set.
     */
    private int commentNum;
    /**
     * 打赏次数
     */
    private int payNum;
    /**
     * videoId, video and vid are three independent strings, and nothing here keeps them
     * consistent.
     */
    private String videoId;
    /**
     * 视频地址
     */
    private String video;
    private String vid;
    /**
     * Text, not a boolean, so callers must compare it against the server's exact string.
     */
    private String isFree;
    /**
     * 时长，-1 为未知
     */
    private int videoTime;
    /**
     * 视频封面
     */
    private String videoImage;

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getReadTimes() {
        return readTimes;
    }

    public void setReadTimes(long readTimes) {
        this.readTimes = readTimes;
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

    public void setPraised(boolean praised) {
        this.praised = praised;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public int getPayNum() {
        return payNum;
    }

    public void setPayNum(int payNum) {
        this.payNum = payNum;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getIsFree() {
        return isFree;
    }

    public void setIsFree(String isFree) {
        this.isFree = isFree;
    }

    public int getVideoTime() {
        return videoTime;
    }

    public void setVideoTime(int videoTime) {
        this.videoTime = videoTime;
    }

    public String getVideoImage() {
        return videoImage;
    }

    public void setVideoImage(String videoImage) {
        this.videoImage = videoImage;
    }
}
