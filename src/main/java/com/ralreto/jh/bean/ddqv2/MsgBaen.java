/*
 * Maps the message list into a root holding code and message, plus a DataBean whose dataList holds
 * one row per message. Each row carries server values and one local flag. Because that flag is a
 * boolean defaulting to false, every row of a freshly built list starts unchecked, and the screen
 * toggles rows in place.
 */
package com.ralreto.jh.bean.ddqv2;

import java.util.List;

/**
 * 用户消息列表（sys/getUserMessage）的应答：data.dataList 每项为一条消息，
 * messageType 为消息类别（4 求购、0/9 订单、8 商品上新），entityId 为消息所指的商品/求购/订单 id。
 * isCheck 只在本地用：批量删除时该行是否勾选。
 */
public class MsgBaen {

    /**
     * Stays 0 when not set; message is kept beside it so that any text sent with the code can be
     * shown as received.
     */
    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<DataListBean> dataList;

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public void setDataList(List<DataListBean> dataList) {
            this.dataList = dataList;
        }

        public static class DataListBean {
            private String messageId;
            /**
             * Kept as one String for every kind of message, so what the id refers to depends on
             * messageType.
             */
            private String entityId;
            private String content;
            private long createTime;
            /**
             * An int, not a boolean, so compare it against specific values; it is 0 when nothing
             * sets it.
             */
            private int isRead;
            /**
             * Compared as a plain int; values other than those listed above get no special
             * handling in this class.
             */
            private int messageType;
            /** 本地勾选状态，不来自服务器 */
            public transient boolean isCheck;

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

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public int getIsRead() {
                return isRead;
            }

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
    }
}
