// Plain stand-in for the Hyphenate (Easemob) chat SDK: a text message kept in memory.
package com.hyphenate.chat;

public class EMMessage {
    private String from;
    private final String to;
    private final String text;
    private final long msgTime;
    private volatile boolean unread = true;

    private EMMessage(String text, String to) {
        this.text = text;
        this.to = to;
        this.msgTime = System.currentTimeMillis();
    }

    /** A text message to the given user; the sender is set when it is sent. */
    public static EMMessage createTxtSendMessage(String content, String toChatUsername) {
        return new EMMessage(content, toChatUsername);
    }

    void setFrom(String from) {
        this.from = from;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public String getText() {
        return text;
    }

    public long getMsgTime() {
        return msgTime;
    }

    /** True until the receiver marks it read. */
    public boolean isUnread() {
        return unread;
    }

    void setUnread(boolean unread) {
        this.unread = unread;
    }
}
