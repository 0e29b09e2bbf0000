/*
 * Formats timestamps as text using Locale.CHINA patterns and the device time zone, and turns a
 * past timestamp in seconds into a short relative phrase. The millisecond helpers all share
 * format. convertTimeToFormat takes seconds and multiplies by 1000 only when it falls back to a
 * date.
 */
package com.ralreto.jh.utils.ann_util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具：时间戳转文字、相对时间("x分钟前")、验证码签名用的当天日期。
 */
public class DateUtils {

    private static String format(String pattern, long time) {
        // A new SimpleDateFormat is made per call because the class has mutable state, and one
        // instance must not be shared across threads.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    /** 当前时间 */
    public static Date getCurrentDate() {
        return new Date();
    }

    /** 日期 -> "yyyy-MM-dd"（验证码签名的一部分） */
    public static String transFormString(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    /** 毫秒 -> "yyyy-MM-dd HH:mm" */
    public static String getDateToString(long time) {
        return format("yyyy-MM-dd HH:mm", time);
    }

    /** 毫秒 -> "yyyy-MM-dd HH:mm:ss" */
    public static String getDateToStrings(long time) {
        return format("yyyy-MM-dd HH:mm:ss", time);
    }

    /** 毫秒 -> "yyyy-MM-dd" */
    public static String getDateToStrings1(long time) {
        return format("yyyy-MM-dd", time);
    }

    /** 秒 -> 相对时间：刚刚 / x分钟前 / x小时前 / x天前，一月以上显示日期 */
    public static String convertTimeToFormat(long timeSeconds) {
        // Both sides are in seconds. A timestamp in the future gives a negative diff and shows
        // "刚刚".
        long diff = System.currentTimeMillis() / 1000 - timeSeconds;
        if (diff < 60) {
            return "刚刚";
        } else if (diff < 3600) {
            return diff / 60 + "分钟前";
        } else if (diff < 24 * 3600) {
            // Integer division rounds down: 5400 s ago is 5400 / 3600 = 1, giving "1小时前".
            return diff / 3600 + "小时前";
        } else if (diff < 30 * 24 * 3600) {
            // 30 days is 2,592,000 s; anything older shows a date.
            return diff / (24 * 3600) + "天前";
        }
        return format("yyyy-MM-dd", timeSeconds * 1000);
    }
}
