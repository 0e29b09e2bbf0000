/*
 * Formats a time span as str followed by zero-padded day, hour, minute and second fields with
 * Chinese unit characters, coloring the digit groups. The span offsets are fixed, so they line up
 * with the digits only when str is exactly three characters long.
 */
package com.ralreto.jh.utils;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

public class SpannableStringUtils {
    @NonNull
    public static SpannableStringBuilder getSpannableStringBuilder(long time, String str) {
        // The returned array is read as days, hours, minutes and seconds at indices 0 to 3.
        long[] longs = DateDistance.getDistanceTimes3(time);

        long day = longs[0];
        long hour = longs[1];
        long min = longs[2];
        long sec = longs[3];

        String s_day = day + "";
        String s_hour = hour + "";
        String s_min = min + "";
        String s_sec = sec + "";

        // Values below 10 get a leading zero so each field is at least two characters; 100 days or
        // more stays three wide and shifts every later offset.
        if (day < 10) {
            s_day = "0" + s_day;
        }
        if (hour < 10) {
            s_hour = "0" + s_hour;
        }
        if (min < 10) {
            s_min = "0" + s_min;
        }
        if (sec < 10) {
            s_sec = "0" + s_sec;
        }

        SpannableStringBuilder spannableStringBuilder;

        // With day 0 the day field is omitted; for a 3-char str, "xyz05时07分09秒" puts hours at 3-4,
        // minutes at 6-7 and seconds at 9-10. Here str needs at least 2 characters, or the span
        // ending at 11 runs past the text.
        if (day == 0) {

            String s = str + s_hour + "时" + s_min + "分" + s_sec + "秒";
            spannableStringBuilder = new SpannableStringBuilder(s);
        } else {
            String s = str + s_day + "天" + s_hour + "时" + s_min + "分" + s_sec + "秒";
            spannableStringBuilder = new SpannableStringBuilder(s);

            // With days shown and a 3-char str, "xyz02天05时07分09秒" has days at 3-4, hours 6-7,
            // minutes 9-10 and seconds 12-13, so this span covers the seconds and the three spans
            // below fall on days, hours and minutes.
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.rgb(255, 100, 0)), 12, 14, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        //设置小时字的颜色
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.rgb(255, 100, 0)), 3, 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        //设置分钟字的颜色
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.rgb(255, 100, 0)), 6, 8, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        //设置秒字的颜色
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.rgb(255, 100, 0)), 9, 11, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        return spannableStringBuilder;
    }
}
