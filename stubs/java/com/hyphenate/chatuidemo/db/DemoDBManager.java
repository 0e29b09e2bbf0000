// Plain stand-in for the app's customised Hyphenate demo database manager: chat data lives in memory
// (see com.hyphenate.chat), so there is no database to close.
package com.hyphenate.chatuidemo.db;

public class DemoDBManager {
    private static final DemoDBManager INSTANCE = new DemoDBManager();

    public static DemoDBManager getInstance() {
        return INSTANCE;
    }

    public void closeDB() {
    }
}
