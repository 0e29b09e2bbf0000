package com.belnelia.sdk.platformtools;

/**
 * SDK的LOG类，用来控制是否打印
 */

public class Log {
    protected Log(){}

    /**
     * 没有结果标志
     */
    public static final int NO_RESULT = -1;

    /**
     * Log level for verbose; use Log.v.
     */
    public static final int LEVEL_VERBOSE = 0;

    /**
     * Log level for debug; use Log.d.
     */
    public static final int LEVEL_DEBUG = 1;

    /**
     * Log level for info; use Log.i.
     */
    public static final int LEVEL_INFO = 2;

    /**
     * Log level for warning; use Log.w.
     */
    public static final int LEVEL_WARNING = 3;

    /**
     * Log level for error; use Log.e.
     */
    public static final int LEVEL_ERROR = 4;

    /**
     * Log level that prints nothing.
     */
    public static final int LEVEL_NONE = 5;

    /**
     * 日志打印级别，低于该级别的日志不输出
     */
    private static int level = LEVEL_NONE;

    /**
     * 设置日志打印输出的级别
     *
     * @param l 日志级别，低于该级别的日志不输出
     */
    public static void setLevel(int l) {
        level = l;
        android.util.Log.w(PRE_TAG + "Log", "new log level: " + level);
    }

    /**
     * 获取日志打印输出的级别
     *
     * @return 日志级别，低于该级别的日志不输出
     */
    public static int getLevel() {
        return level;
    }

    /**
     * LOG 前缀
     */
    private static final String PRE_TAG = "belnelia::";

    /** LOG 接口定义
     *
     * @param t TAG
     * @param m 日志信息
     * @return android.util.Log 的返回值，未输出时为 {@link #NO_RESULT}
     */
    public static int e(String t, String m) {	// error
        if (level <= LEVEL_ERROR) {
            return android.util.Log.e(PRE_TAG + t, m);
        } else {
            return NO_RESULT;
        }
    }

    public static int w(String t, String m) {	// warning
        if (level <= LEVEL_WARNING) {
            return android.util.Log.w(PRE_TAG + t, m);
        } else {
            return NO_RESULT;
        }
    }

    public static int i(String t, String m) {	// info
        if (level <= LEVEL_INFO) {
            return android.util.Log.i(PRE_TAG + t, m);
        } else {
            return NO_RESULT;
        }
    }

    public static int d(String t, String m) {	// debug
        if (level <= LEVEL_DEBUG) {
            return android.util.Log.d(PRE_TAG + t, m);
        } else {
            return NO_RESULT;
        }
    }

    public static int v(String t, String m) {	// verbose
        if (level <= LEVEL_VERBOSE) {
            return android.util.Log.v(PRE_TAG + t, m);
        } else {
            return NO_RESULT;
        }
    }

    public static int e(String t, String m, Throwable tr) {	// error with Throwable
        if (level <= LEVEL_ERROR) {
            return android.util.Log.e(PRE_TAG + t, m, tr);
        } else {
            return NO_RESULT;
        }
    }

    public static int w(String t, String m, Throwable tr) {	// warning with Throwable
        if (level <= LEVEL_WARNING) {
            return android.util.Log.w(PRE_TAG + t, m, tr);
        } else {
            return NO_RESULT;
        }
    }

    public static int i(String t, String m, Throwable tr) {	// info with Throwable
        if (level <= LEVEL_INFO) {
            return android.util.Log.i(PRE_TAG + t, m, tr);
        } else {
            return NO_RESULT;
        }
    }

    public static int d(String t, String m, Throwable tr) {	// debug with Throwable
        if (level <= LEVEL_DEBUG) {
            return android.util.Log.d(PRE_TAG + t, m, tr);
        } else {
            return NO_RESULT;
        }
    }

    public static int v(String t, String m, Throwable tr) {	// verbose with Throwable
        if (level <= LEVEL_VERBOSE) {
            return android.util.Log.v(PRE_TAG + t, m, tr);
        }

        return NO_RESULT;
    }

    public static int wtf(String t, String m) {	// what a terrible failure
        if (level <= LEVEL_WARNING) {
            return android.util.Log.wtf(PRE_TAG + t, m);
        }

        return NO_RESULT;
    }

    public static int wtf(String t, String m, Throwable tr) {	// what a terrible failure with Throwable
        if (level <= LEVEL_WARNING) {
            return android.util.Log.wtf(PRE_TAG + t, m, tr);
        } else {
            return NO_RESULT;
        }
    }
}
