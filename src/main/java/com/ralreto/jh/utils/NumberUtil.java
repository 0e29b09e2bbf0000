/*
 * Checks landline and 400/800 number formats after trimming; null is rejected. For example,
 * "010-12345678" and "4001234567" both match.
 */
package com.ralreto.jh.utils;

import java.util.regex.Pattern;

/**
 * 号码格式检查。
 */
public class NumberUtil {

    /** 固定电话：区号 3-4 位(0 开头)加 7-8 位号码，中间可有 “-”；或 400/800 热线 */
    private static final Pattern FIXED = Pattern.compile("^(0\\d{2,3}-?[1-9]\\d{6,7}|[48]00-?\\d{3}-?\\d{4})$");

    public static boolean isFixedPhone(String phone) {
        return phone != null && FIXED.matcher(phone.trim()).matches();
    }
}
