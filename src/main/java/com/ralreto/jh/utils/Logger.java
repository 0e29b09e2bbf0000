package com.ralreto.jh.utils;

import android.util.Log;

/**
 * 日志工具：按 tag 输出 error / debug 日志，消息为 null 时输出 "null"。
 */
public class Logger {

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
