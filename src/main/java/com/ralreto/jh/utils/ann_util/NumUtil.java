/*
 * Formats amounts with DecimalFormat and US symbols, so the decimal mark is always "." whatever
 * the device locale. Values round with DecimalFormat's default HALF_EVEN mode.
 */
package com.ralreto.jh.utils.ann_util;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 金额格式化：两位小数、去掉多余的 0、同行价。
 */
public class NumUtil {

    private static String format(String pattern, double value) {
        return new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US)).format(value);
    }

    /** 固定两位小数，如 12 -> "12.00" */
    public static String customFormat00(double value) {
        return format("0.00", value);
    }

    /** 最多两位小数，去掉末尾的 0，如 12.50 -> "12.5"，12 -> "12" */
    public static String customFormatSingles(double value) {
        // "0.##" keeps at least one integer digit: 0.5 becomes "0.5" and 3.456 becomes "3.46".
        return format("0.##", value);
    }

    /** 同行价文字，如 "¥12.5" */
    public static String formatPeerPrice(double value) {
        return "¥" + customFormatSingles(value);
    }
}
