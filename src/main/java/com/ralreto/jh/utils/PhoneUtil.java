/*
 * Validates phone numbers, SMS codes and nicknames with precompiled patterns, trimming input first
 * except for nicknames. Also reads the screen width and the SIM's own number. A null input fails
 * every format check but passes checkNickName.
 */
package com.ralreto.jh.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.regex.Pattern;

/**
 * 手机号、短信验证码、昵称的格式检查，以及屏幕宽度、本机号码。
 */
public class PhoneUtil {

    /** 大陆手机号：1 开头，第二位 3-9，共 11 位 */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /** 宽松的手机号：1 开头的 11 位数字 */
    private static final Pattern MOBILE_LOOSE = Pattern.compile("^1\\d{10}$");
    /** 短信验证码：6 位数字 */
    private static final Pattern SMS_CODE = Pattern.compile("^\\d{6}$");
    /** 文字中含有手机号 */
    private static final Pattern CONTAINS_MOBILE = Pattern.compile("1\\d{10}");

    /**
     * Strict form: "13812345678" passes, while "12812345678" fails on its second digit.
     */
    public static boolean isGloblePhoneNumber(String phone) {
        return phone != null && MOBILE.matcher(phone.trim()).matches();
    }

    /**
     * Accepts any 11 digits that start with 1, including "12812345678".
     */
    public static boolean isGloblePhoneNumbers(String phone) {
        return phone != null && MOBILE_LOOSE.matcher(phone.trim()).matches();
    }

    public static boolean isGloblePhoneCode(String code) {
        return code != null && SMS_CODE.matcher(code.trim()).matches();
    }

    /** 昵称可用时返回 true：不能包含手机号 */
    public static boolean checkNickName(String name) {
        // find searches the whole name, so "abc13812345678x" is rejected. Null, and names with no
        // such 11-digit run, are accepted.
        return name == null || !CONTAINS_MOBILE.matcher(name).find();
    }

    public static int getScreenWidth(Context context) {
        // Width in pixels for the current orientation.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** 本机号码，取不到(无权限、无 SIM 卡)时返回空串 */
    public static String getPhoneNumber(Context context) {
        // getLine1Number can throw SecurityException when permission is missing. That case, a null
        // manager and a null number all return "".
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String number = tm == null ? null : tm.getLine1Number();
            return number == null ? "" : number;
        } catch (SecurityException e) {
            return "";
        }
    }
}
