/*
 * Computes time gaps for auction countdowns. getDistanceTime1 turns two timestamp strings into a
 * millisecond gap, and getDistanceTimes3 splits a gap into days, hours, minutes and seconds.
 */
package com.ralreto.jh.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间差工具：拍卖倒计时用。
 */
public class DateDistance {

    /**
     * 两个 "yyyy-MM-dd HH:mm:ss" 时间之间相隔的毫秒数（不分先后，总是非负）。
     * 无法解析时返回 0。
     */
    public static long getDistanceTime1(String str1, String str2) {
        // A new formatter for each call; both strings parse in the device's default time zone.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date one = df.parse(str1);
            Date two = df.parse(str2);
            return Math.abs(one.getTime() - two.getTime());
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * 把毫秒数拆成 {天, 时, 分, 秒}。
     */
    public static long[] getDistanceTimes3(long diff) {
        // Each unit subtracts the larger units already counted. For example, 90061000 ms gives day
        // 1, hour 25-24=1, minute 1501-1440-60=1 and second 1, which is {1, 1, 1, 1}.
        long day = diff / (24 * 60 * 60 * 1000);
        long hour = diff / (60 * 60 * 1000) - day * 24;
        long min = diff / (60 * 1000) - day * 24 * 60 - hour * 60;
        long sec = diff / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60;
        return new long[]{day, hour, min, sec};
    }
}
