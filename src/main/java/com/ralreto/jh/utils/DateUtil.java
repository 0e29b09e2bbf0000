/*
 * Formats a millisecond timestamp as text to the minute, using the Chinese locale and the device's
 * default time zone.
 */
package com.ralreto.jh.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间戳(毫秒)转日期文字，用于鉴定、求购详情页的发布时间。
 */
public class DateUtil {

    /** 毫秒时间戳 -> "yyyy-MM-dd HH:mm" */
    public static String getDateToString(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(time));
    }
}
