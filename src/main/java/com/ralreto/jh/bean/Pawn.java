/*
 * Represents one circle post, filled from JSON keys that match the field names here, including the
 * underscored attachContent_ keys and is_del. The attachContent_ fields describe one attached
 * goods item and only matter when attachType marks an attachment. The class is Serializable, and
 * every field is a primitive, a String or an ArrayList of String, so the whole object can be put
 * into an Intent extra.
 */
package com.ralreto.jh.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 拍功圈的一条动态，可附带一件商品（attachContent_*）；整个对象放进 Intent 的 "pawn" 传给评论页，所以要可序列化。
 */
public class Pawn implements Serializable {

    private String circleId;
    private String userId;
    private String nickName;
    /**
     * 头像地址
     */
    private String avatar;
    private String content;
    /**
     * A long, so values beyond the int range (above 2147483647) are kept intact.
     */
    private long createTime;
    /**
     * The counts are plain ints read from the response. Nothing here updates them when a comment
     * or like is added, so the caller must change them through the setters to keep the display in
     * step.
     */
    private int commentNum;
    private int praiseNum;
    /**
     * 当前用户是否已点赞
     */
    private boolean isPraised;
    /**
     * 是否可删除（自己的动态）
     */
    private boolean is_del;
    /**
     * 图片地址
     */
    private ArrayList<String> imgs;
    /**
     * 附带商品类型：2 出售 3 求购
     */
    private int attachType;
    /**
     * 附带商品首图
     */
    private String attachContent_imgs;
    /**
     * Filled from its own key and unrelated to createTime above.
     */
    private long attachContent_createTime;
    private String attachContent_title;
    /**
     * 品类/品牌/型号
     */
    private String attachContent_content;
    private String attachContent_goodid;
    /**
     * An int flag rather than a boolean, so it is compared as a number. An absent key reads as 0.
     */
    private int attachContent_isParts;
    /**
     * Kept as text, so no arithmetic happens here. Gson copies a JSON number into this field in
     * its written form.
     */
    private String attachContent_price;

    public String getCircleId() {
        return circleId;
    }

    public void setCircleId(String circleId) {
        this.circleId = circleId;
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

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }

    /**
     * The getter is isPraised() and the setter is setIsPraised(). Gson ignores both and uses the
     * field name, so the JSON key is isPraised.
     */
    public boolean isPraised() {
        return isPraised;
    }

    public void setIsPraised(boolean isPraised) {
        this.isPraised = isPraised;
    }

    /**
     * Gson fills is_del only from a JSON key spelled exactly is_del.
     */
    public boolean isIs_del() {
        return is_del;
    }

    public void setIs_del(boolean is_del) {
        this.is_del = is_del;
    }

    /**
     * Returns the stored list itself, so adding to it changes this object. A missing key leaves
     * null, not an empty list.
     */
    public ArrayList<String> getImgs() {
        return imgs;
    }

    public void setImgs(ArrayList<String> imgs) {
        this.imgs = imgs;
    }

    /**
     * An absent key leaves 0, which is neither of the two documented values, so such a post reads
     * as having no attached goods.
     */
    public int getAttachType() {
        return attachType;
    }

    public void setAttachType(int attachType) {
        this.attachType = attachType;
    }

    public String getAttachContent_imgs() {
        return attachContent_imgs;
    }

    public void setAttachContent_imgs(String attachContent_imgs) {
        this.attachContent_imgs = attachContent_imgs;
    }

    public long getAttachContent_createTime() {
        return attachContent_createTime;
    }

    public void setAttachContent_createTime(long attachContent_createTime) {
        this.attachContent_createTime = attachContent_createTime;
    }

    public String getAttachContent_title() {
        return attachContent_title;
    }

    public void setAttachContent_title(String attachContent_title) {
        this.attachContent_title = attachContent_title;
    }

    public String getAttachContent_content() {
        return attachContent_content;
    }

    public void setAttachContent_content(String attachContent_content) {
        this.attachContent_content = attachContent_content;
    }

    public String getAttachContent_goodid() {
        return attachContent_goodid;
    }

    public void setAttachContent_goodid(String attachContent_goodid) {
        this.attachContent_goodid = attachContent_goodid;
    }

    public int getAttachContent_isParts() {
        return attachContent_isParts;
    }

    public void setAttachContent_isParts(int attachContent_isParts) {
        this.attachContent_isParts = attachContent_isParts;
    }

    public String getAttachContent_price() {
        return attachContent_price;
    }

    public void setAttachContent_price(String attachContent_price) {
        this.attachContent_price = attachContent_price;
    }
}
