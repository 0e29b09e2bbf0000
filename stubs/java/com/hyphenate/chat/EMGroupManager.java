// Plain stand-in for the Hyphenate (Easemob) chat SDK: groups (the app has none, so nothing to load).
package com.hyphenate.chat;

public class EMGroupManager {
    EMGroupManager() {
    }

    public void loadAllGroups() {
    }
}
