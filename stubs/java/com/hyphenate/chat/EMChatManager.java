// Plain stand-in for the Hyphenate (Easemob) chat SDK: all messages live in memory in this process,
// so a message sent by one user is in the conversation of both users.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EMChatManager {
    private final List<EMMessage> messages = new ArrayList<EMMessage>();

    EMChatManager() {
    }

    synchronized List<EMMessage> messages() {
        return new ArrayList<EMMessage>(messages);
    }

    /** Everything is already in memory: nothing to load. */
    public void loadAllConversations() {
    }

    /** Stores the message as sent by the signed-in user. */
    public void sendMessage(EMMessage message) {
        message.setFrom(EMClient.getInstance().getCurrentUser());
        synchronized (this) {
            messages.add(message);
        }
    }

    /** The conversation with that user (empty when they have not talked yet). */
    public EMConversation getConversation(String username) {
        return new EMConversation(this, username);
    }

    /** The signed-in user's conversations that hold messages, keyed by the other user. */
    public Map<String, EMConversation> getAllConversations() {
        String me = EMClient.getInstance().getCurrentUser();
        Map<String, EMConversation> result = new LinkedHashMap<String, EMConversation>();
        for (EMMessage m : messages()) {
            String peer = null;
            if (me.equals(m.getFrom())) {
                peer = m.getTo();
            } else if (me.equals(m.getTo())) {
                peer = m.getFrom();
            }
            if (peer != null && !result.containsKey(peer)) {
                result.put(peer, new EMConversation(this, peer));
            }
        }
        return result;
    }

    public void markAllConversationsAsRead() {
        String me = EMClient.getInstance().getCurrentUser();
        for (EMMessage m : messages()) {
            if (me.equals(m.getTo())) {
                m.setUnread(false);
            }
        }
    }
}
