// Plain stand-in for the app's customised Hyphenate demo helper (com.hyphenate.chatuidemo), written
// from its callers: it fronts the chat SDK stand-in (EMClient).
package com.hyphenate.chatuidemo;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

import java.util.LinkedHashMap;
import java.util.Map;

public class PawnHelper {
    /** Fetches the signed-in user's profile; the stand-in has nothing more to fetch. */
    public static class UserProfileManager {
        public void asyncGetCurrentUserInfo() {
        }
    }

    private static final PawnHelper INSTANCE = new PawnHelper();

    private final UserProfileManager userProfileManager = new UserProfileManager();
    private volatile String currentUserName;

    private PawnHelper() {
    }

    public static PawnHelper getInstance() {
        return INSTANCE;
    }

    public boolean isLoggedIn() {
        return EMClient.getInstance().isLoggedInBefore();
    }

    public UserProfileManager getUserProfileManager() {
        return userProfileManager;
    }

    /** Remembers the name about to sign in. */
    public void setCurrentUserName(String username) {
        currentUserName = username;
    }

    /** The signed-in user's contacts, keyed by user name. */
    public Map<String, String> getContactList() {
        Map<String, String> map = new LinkedHashMap<String, String>();
        for (String name : EMClient.getInstance().contactManager().getContactUsernames()) {
            map.put(name, name);
        }
        return map;
    }

    /** Signs out of chat; the callback runs on the main thread. */
    public void logout(boolean unbindDeviceToken, EMCallBack callback) {
        currentUserName = null;
        EMClient.getInstance().logout(unbindDeviceToken, callback);
    }
}
