/*
 * A plain mutable bean for one notification, with a getter and setter per field and no logic or
 * parsing of its own.
 */
package com.ralreto.jh.bean;

/**
 * 一条系统通知（sys/getUserMessage 的一项）：messageType 0 订单、1 评估鉴定、2 典当学院、3 系统、
 * 4 找货、5 卖货；entityId 为通知所指对象的 id；time 为创建时间（毫秒）；isRead 0 未读、1 已读。
 */
public class Notice {
    private String messageId;
    private String entityId;
    private String content;
    private long time;
    private int isRead;
    private int messageType;

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getIsRead() {
        return isRead;
    }

    /**
     * isRead is an int flag, not a boolean, so marking a notice read means calling setIsRead(1).
     * Any other value is stored as given, with no range check.
     */
    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }
}
