/*
 * Formats millisecond timestamps into the date strings used across lists, orders and news. Most
 * methods pass a pattern to the shared format helper, which uses the Chinese locale.
 * setTimeFormat2Us uses the US locale for English month names, and getTime returns whole seconds.
 */
package com.ralreto.jh.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间戳(毫秒)转各种日期文字，列表、订单、资讯等处使用。
 */
public class DateUtil1 {

    private static String format(String pattern, long time) {
        // A new SimpleDateFormat for each call, in the device's default time zone.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    /** "yyyy-MM-dd HH:mm" */
    public static String getDateToString(long time) {
        return format("yyyy-MM-dd HH:mm", time);
    }

    /** "yyyy-MM-dd HH:mm:ss" */
    public static String getDateToString2(long time) {
        return format("yyyy-MM-dd HH:mm:ss", time);
    }

    /** 当前时间的秒数，用作图片文件名 */
    public static String getTime() {
        // Integer division drops the milliseconds, so two calls within the same second return the
        // same text.
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    /** 毫秒数字串 -> "yyyy-MM-dd HH:mm"；不是数字时原样返回 */
    public static String getyyyyMMddHHmm(String time) {
        try {
            // trim lets padded digits parse. Anything else, such as a date that is already
            // formatted, is returned as it came.
            return format("yyyy-MM-dd HH:mm", Long.parseLong(time.trim()));
        } catch (NumberFormatException e) {
            return time;
        }
    }

    /** 下单时间 "yyyy-MM-dd HH:mm:ss" */
    public static String setTimeFormat(long time) {
        return format("yyyy-MM-dd HH:mm:ss", time);
    }

    /** "yyyy-MM-dd" */
    public static String setTimeFormat2(long time) {
        return format("yyyy-MM-dd", time);
    }

    /** 英文日期 "MMM dd, yyyy"，如 "May 08, 2018"；前 6 个字符是月和日，资讯列表按它分组 */
    public static String setTimeFormat2Us(long time) {
        return new SimpleDateFormat("MMM dd, yyyy", Locale.US).format(new Date(time));
    }

    /** "yyyy-MM-dd HH:mm" */
    public static String setTimeFormat3(long time) {
        return format("yyyy-MM-dd HH:mm", time);
    }

    /** "MM-dd HH:mm" */
    public static String setTimeFormat4(long time) {
        return format("MM-dd HH:mm", time);
    }
}
