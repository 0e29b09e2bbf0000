// Small working replacement for the PullToRefresh copy's util.Logger: only the members the app calls.
package com.handmark.pulltorefresh.util;

import android.util.Log;

public class Logger {

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
