// Plain stand-in for the Hyphenate (Easemob) chat SDK: the client, kept in memory, no network.
// Login asks the settable accountChecker (the backend stand-in may replace it) and answers on the main thread.
package com.hyphenate.chat;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.hyphenate.EMCallBack;

public class EMClient {
    /** Decides whether a user name and password may sign in. */
    public interface AccountChecker {
        boolean accept(String username, String password);
    }

    /** By default any non-empty user name and password sign in. */
    public static volatile AccountChecker accountChecker = new AccountChecker() {
        @Override
        public boolean accept(String username, String password) {
            return !TextUtils.isEmpty(username) && !TextUtils.isEmpty(password);
        }
    };

    /** Error code given to onError when the account is refused. */
    public static final int USER_AUTHENTICATION_FAILED = 202;

    private static final EMClient INSTANCE = new EMClient();

    private final EMChatManager chatManager = new EMChatManager();
    private final EMContactManager contactManager = new EMContactManager();
    private final EMGroupManager groupManager = new EMGroupManager();
    private volatile String currentUser;
    private volatile String currentUserNick;

    private EMClient() {
    }

    public static EMClient getInstance() {
        return INSTANCE;
    }

    /** Checks the account now; the callback runs on the main thread. A new login replaces the old one. */
    public void login(final String username, String password, final EMCallBack callback) {
        final boolean ok = accountChecker.accept(username, password);
        if (ok) {
            currentUser = username;
            currentUserNick = null;
        }
        postToMain(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                if (ok) {
                    callback.onSuccess();
                } else {
                    callback.onError(USER_AUTHENTICATION_FAILED, "invalid user or password");
                }
            }
        });
    }

    /** Ends the session; the callback's onSuccess runs on the main thread. */
    public void logout(boolean unbindToken, final EMCallBack callback) {
        currentUser = null;
        currentUserNick = null;
        postToMain(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    /** The signed-in user, or "" when nobody is signed in. */
    public String getCurrentUser() {
        return currentUser == null ? "" : currentUser;
    }

    /** Stores the display name; false when nobody is signed in. */
    public boolean updateCurrentUserNick(String nick) {
        if (currentUser == null) {
            return false;
        }
        currentUserNick = nick;
        return true;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMContactManager contactManager() {
        return contactManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    static void postToMain(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
