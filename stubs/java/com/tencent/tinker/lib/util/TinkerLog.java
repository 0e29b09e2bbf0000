// Plain stand-in for the Tinker hot-patch SDK: its log helper, written to android.util.Log.
package com.tencent.tinker.lib.util;

import android.util.Log;

public class TinkerLog {
    public static void w(String tag, String msg, Object... args) {
        Log.w(tag, args == null || args.length == 0 ? msg : String.format(msg, args));
    }
}
