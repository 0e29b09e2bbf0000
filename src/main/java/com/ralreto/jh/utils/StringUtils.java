/*
 * Static string helpers for masking, validation, joining, number parsing, price text, code
 * extraction from messages, substring work and unit labels. The methods work independently. The
 * only links between them are the null-or-empty check that the validators and the code extractor
 * share, and the two precompiled patterns, which are immutable and can be used from any thread.
 * Most methods expect non-null input and let the JDK throw otherwise. The validators and overlay
 * instead treat null as a normal case.
 */
package com.ralreto.jh.utils;

import java.text.MessageFormat;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符处理工具类
 */
public final class StringUtils {


    /**
     * Exactly eleven digits and nothing else. The leading class also accepts 0, so "01234567890"
     * passes.
     */
    private static final Pattern phone = Pattern.compile("^[0-9]\\d{10}$");
    /**
     * One or more CJK ideographs in U+4E00–U+9FA5, ASCII letters, digits or underscores; a space
     * or any punctuation fails the whole match.
     */
    private static final Pattern nick = Pattern.compile("^[\u4E00-\u9FA5A-Za-z0-9_]+$");

    /**
     * Keeps everything after the first character and puts a single "*" in front, so "Alice"
     * becomes "*lice"; an empty value makes substring(1) throw.
     */
    public static String replaceOneWithStar(String value) {
        String str = MessageFormat.format("{0}", "*");
        return str + value.substring(1);
    }

    /**
     * Keeps the first and last four characters and replaces the middle with stars, split by a
     * space at the halfway point. For a 16-character value, length is 8 and a space follows the
     * fourth star, giving "1234 **** **** 5678". Fewer than 8 characters makes substring throw.
     */
    public static String replaceCenterWithStar(String value) {
        StringBuilder sb = new StringBuilder();
        int length= value.length() - 8;
        for (int i = 0; i < length; i++) {
            sb.append("*");
            if (i == (length / 2)-1) {
                sb.append(" ");
            }
        }

        String str = MessageFormat.format("{0} {1} {2}", value.substring(0, 4),sb,
                value.substring(value.length() - 4, value.length()));
        return str;
    }
    /**
     * 是否是手机号
     */
    public static boolean isPhone(CharSequence input) {

        if(isEmpty(input)){
            return false;
        }
        return phone.matcher(input).matches();
    }
    /**
     * 是否NICK
     */
    public static boolean isNick(CharSequence input) {
        if(isEmpty(input)){
            return false;
        }
        return nick.matcher(input).matches();
    }
    /**
     * 集合转字符串
     */
    public static String listToString(List<String> list) {
       // A null list gives null, an empty list gives "", and a null element is appended as the
       // text "null"; ["a","b"] gives "a,b".
       if (list==null) {
            return null;
        }else {
            StringBuilder stringBuilder=new StringBuilder();
            // The flag turns true after the first element, so commas go only between items.
            boolean first=false;
            for (String invItm : list) {
                if (first) {
                    stringBuilder.append(",");
                }else {
                    first=true;
                }
                stringBuilder.append(invItm);
            }
            return stringBuilder.toString();
        }
    }


    /**
     * 判断是否是JSON
     */
    public static boolean isJson(String jsonstr) {
        if(isEmpty(jsonstr)){
            return false;
        }
        // Only the start is checked: the whole string must begin with "{", and since "." does not
        // match line terminators by default, input containing a newline returns false even when it
        // starts with "{".
        String regex="^\\{.*";
        return jsonstr.matches(regex);
    }
    /**
     * 判断是否是JSON ARRAY
     */
    public static boolean isJsonArray(String jsonstr) {
        if(isEmpty(jsonstr)){
            return false;
        }
        // Same rule as isJson, with "[" as the required first character.
        String regex="^\\[.*";
        return jsonstr.matches(regex);
    }
    /**
     * 是否是url
     */
    public static boolean isUrl(String input) {
        if(isEmpty(input)){
            return false;
        }
        if (input.startsWith("http")) {
            return true;
        }
        if (input.startsWith("https")) {
            return true;
        }
        if (input.startsWith("file:///android_asset")) {
            return true;
        }
        return false;
    }

    /**
     * 字符串转换成int，转换失败返回默认值
     */
    public static int toInt(String value, int defaultValue) {
        // A null value also makes parseInt throw NumberFormatException, so null, "", "12a" and
        // values beyond int range all yield defaultValue after the stack trace is printed.
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return defaultValue;
        }
    }

    /**
     * 字符串转换成float，默认返回0
     */
    public static float toFloat(String value) {
        // Only null maps to 0; an empty or non-numeric string makes Float.valueOf throw
        // NumberFormatException to the caller.
        if (value == null) {
            return 0;
        }
        return Float.valueOf(value);
    }
    /**
     * 人民币格式化
     */
    public static String formatPrice(float value) {
        final String s = String.valueOf(value);
        // The regex finds the run of zeros at the end, and then a dangling dot is dropped: 12.50f
        // gives "12.5", and 3.0f gives "3." and then "3", returning "￥3". Trimming runs only when
        // a dot appears after the first character, so "100" keeps its zeros.
        final String ss = s.indexOf(".") > 0 ? s.replaceAll("0+?$", "").replaceAll("[.]$", "") : s;
        return "￥" + ss;
    }
    public static String formatPrice(double value) {
        final String s = String.valueOf(value);
        final String ss = s.indexOf(".") > 0 ? s.replaceAll("0+?$", "").replaceAll("[.]$", "") : s;

        return "￥" + ss;
    }
    public static String formatPrice(String value) {
        // The string overload trims the same way but has no null check, so a null value throws.
        final String s = value;
        final String ss = s.indexOf(".") > 0 ? s.replaceAll("0+?$", "").replaceAll("[.]$", "") : s;

        return "￥" + ss;
    }
    /**
     * Same trimming as formatPrice(float), without the currency sign.
     */
    public static String formatPrice0(float value) {
        final String s = String.valueOf(value);
        final String ss = s.indexOf(".") > 0 ? s.replaceAll("0+?$", "").replaceAll("[.]$", "") : s;

        return ss;
    }


    /**
     * Returns the first run of digits and dots whose length is 6 or 4, but only for messages
     * containing a fixed marker text; otherwise, and for null or empty input, it returns null. For
     * "code 12 then 482913" the run "12" is skipped and "482913" is returned; because dots count,
     * "12.5" is a four-character run and would be returned.
     */
    public static String getDynamicCode(String message){
        if (isEmpty(message)) {
            return null;
        }
        if (!message.contains("菠萝觅")) {
            return null;
        }
        Pattern pages = Pattern.compile("[0-9\\.]+");
        Matcher matcher = pages.matcher(message);
        while (matcher.find()) {
            if (matcher.group().length()==6) {
                return matcher.group();
            }else if (matcher.group().length()==4) {
                return matcher.group();
            }
        }
        return null;
    }


    /**
     * Checks if a String is empty ("") or null.
     */
    public static boolean isEmpty(CharSequence str) {
        return (str == null || str.length() == 0);
    }


    /**
     * <p>Overlays part of a String with another String.</p> * <p>A {@code null} string input
     * returns {@code null}.
     * A negative index is treated as zero.
     * An index greater than the string length is treated as the string length.
     * The start index is always the smaller of the two indices.</p> * <pre>
     * StringUtils.overlay(null, *, *, *)            = null
     * StringUtils.overlay("", "abc", 0, 0)          = "abc"
     * StringUtils.overlay("abcdef", null, 2, 4)     = "abef"
     * StringUtils.overlay("abcdef", "", 2, 4)       = "abef"
     * StringUtils.overlay("abcdef", "", 4, 2)       = "abef"
     * StringUtils.overlay("abcdef", "zzzz", 2, 4)   = "abzzzzef"
     * StringUtils.overlay("abcdef", "zzzz", 4, 2)   = "abzzzzef"
     * StringUtils.overlay("abcdef", "zzzz", -1, 4)  = "zzzzef"
     * StringUtils.overlay("abcdef", "zzzz", 2, 8)   = "abzzzz"
     * StringUtils.overlay("abcdef", "zzzz", -2, -3) = "zzzzabcdef"
     * StringUtils.overlay("abcdef", "zzzz", 8, 10)  = "abcdefzzzz"
     * </pre>
     *
     * @param str        the String to do overlaying in, may be null
     * @param overlay    the String to overlay, may be null
     * @param start      the position to start overlaying at
     * @param end        the position to stop overlaying before
     * @return overlayed String, {@code null} if null String input
     */
    public static String overlay(final String str, String overlay, int start, int end) {
        if (str == null) {
            return null;
        }
        if (overlay == null) {
            overlay = "";
        }
        final int len = str.length();
        if (start < 0) {
            start = 0;
        }
        if (start > len) {
            start = len;
        }
        if (end < 0) {
            end = 0;
        }
        if (end > len) {
            end = len;
        }
        // Swapping lets callers pass the indices in either order; after the clamping above, both
        // lie within 0..len.
        if (start > end) {
            final int temp = start;
            start = end;
            end = temp;
        }
        // The capacity is the exact result length plus one: for "abcdef", "zzzz", 2, 4 it is
        // 6+2-4+4+1 = 9 for the 8-character "abzzzzef".
        return new StringBuilder(len + start - end + overlay.length() + 1).append(str.substring(0, start)).append( overlay).append(
                str.substring(end)) .toString();
    }


    /**
     * 获取中间字符串
     */
    public static String getMiddleString(String string,String start,String end){
        // Uses the first occurrence of each delimiter: "a[x]b" with "[" and "]" gives "x". A
        // missing end delimiter gives -1, and an end found before the start makes substring throw.
        int startindex= string.indexOf(start);
        int endindex= string.indexOf(end);

        return string.substring(startindex+start.length(),endindex);
    }

    public static String getSplitOne(String string) {
        // Returns the text before the first space; a leading space gives "", and a string with no
        // space comes back whole.
        String[] split = string.split(" ");
        return split[0];
    }
    /**
     * regex is a regular expression, so "." or "|" must be escaped to split on that literal
     * character.
     */
    public static String getSplitOne(String string,String regex) {
        String[] split = string.split(regex);
        return split[0];
    }
    /**
     * Maps 1, 2 and 3 to the Chinese labels for day, months and year; any other code gives "".
     */
    public static String getRealUnit(int repayUnit) {
        String realUnit="";
        switch (repayUnit) {
            case 1:
                realUnit= "天";
                break;
            case 2:
                realUnit= "个月";
                break;
            case 3:
                realUnit= "年";
                break;

            default:
                break;
        }
        return realUnit;
    }
}
