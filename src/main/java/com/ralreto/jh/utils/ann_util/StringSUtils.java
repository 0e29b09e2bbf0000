/*
 * Checks user input: blank strings, removal of listed ASCII and full-width punctuation, and
 * 18-character ID numbers. ID numbers are checked for format, a strictly parsed birth date and a
 * weighted checksum.
 */
package com.ralreto.jh.utils.ann_util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 输入检查：空串、去掉特殊字符(与原文不同即说明含特殊字符)、18 位身份证号。
 */
public class StringSUtils {

    private static final Pattern SPECIAL = Pattern.compile(
            "[`~!@#$%^&*()+=|{}':;,\\[\\].<>/?\\\\\"！￥…（）—【】‘；：”“’。，、？]");
    private static final Pattern ID_CARD = Pattern.compile("^\\d{17}[\\dXx]$");
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10X98765432";

    /** null、空串或只有空白时为 true */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    /** 返回去掉特殊字符后的文字 */
    public static String isSpecial(String str) {
        // For example, "a@b！c" gives "abc". A null input throws NullPointerException from matcher.
        return SPECIAL.matcher(str).replaceAll("");
    }

    /** 18 位身份证号：格式、出生日期、末位校验码都正确 */
    public static boolean is18ByteIdCardComplex(String idCard) {
        if (idCard == null || !ID_CARD.matcher(idCard).matches()) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        // Strict parsing, so an impossible date such as 19990230 is rejected instead of rolling
        // into March.
        format.setLenient(false);
        try {
            format.parse(idCard.substring(6, 14));
        } catch (ParseException e) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // Each of the first 17 digits is multiplied by its weight. The sum mod 11 picks the
            // expected last character; for example, a remainder of 2 expects 'X'.
            sum += (idCard.charAt(i) - '0') * WEIGHTS[i];
        }
        // toUpperCase lets a lowercase 'x' match 'X'.
        return Character.toUpperCase(idCard.charAt(17)) == CHECK_CODES.charAt(sum % 11);
    }
}
