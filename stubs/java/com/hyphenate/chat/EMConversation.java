// Plain stand-in for the Hyphenate (Easemob) chat SDK: the signed-in user's messages with one other user.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {
    private final EMChatManager manager;
    private final String peer;

    EMConversation(EMChatManager manager, String peer) {
        this.manager = manager;
        this.peer = peer;
    }

    /** The other user's name. */
    public String conversationId() {
        return peer;
    }

    /** Messages both ways, oldest first. */
    public List<EMMessage> getAllMessages() {
        String me = EMClient.getInstance().getCurrentUser();
        List<EMMessage> result = new ArrayList<EMMessage>();
        for (EMMessage m : manager.messages()) {
            if ((me.equals(m.getFrom()) && peer.equals(m.getTo()))
                    || (peer.equals(m.getFrom()) && me.equals(m.getTo()))) {
                result.add(m);
            }
        }
        return result;
    }

    /** Messages from the other user not yet read. */
    public int getUnreadMsgCount() {
        int count = 0;
        for (EMMessage m : getAllMessages()) {
            if (peer.equals(m.getFrom()) && m.isUnread()) {
                count++;
            }
        }
        return count;
    }

    public void markAllMessagesAsRead() {
        for (EMMessage m : getAllMessages()) {
            if (peer.equals(m.getFrom())) {
                m.setUnread(false);
            }
        }
    }
}
