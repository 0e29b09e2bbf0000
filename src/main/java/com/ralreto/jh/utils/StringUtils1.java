/*
 * Search-history helpers built on one comma-joined preference value read and written through
 * PreferenUtil, plus two text cleaners. Every save method appends ",content" to the same stored
 * key, so entries from all the search screens are mixed together. The readers split that string
 * and reverse it so the latest entry comes first. They then drop empty tokens, remove repeats and
 * cap the list at twenty.
 */
package com.ralreto.jh.utils;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class StringUtils1 {
    /**
     * 批量删除所有空格
     */
    public static String removeAllSpace(String content) {
        // Removes only the ASCII space character; tabs and other whitespace stay.
        String result = content.replaceAll(" ", "");// 去除所有空格
        return result;
    }

    public static ArrayList<String> getSecondarySearchHistory(Context context) {
        String SEARCH_HISTORY = new PreferenUtil(context).getSEARCH_HISTORY();
        String[] wordArray = SEARCH_HISTORY.split(",");
        ArrayList<String> list = new ArrayList<>();
        // Reading from the end puts the most recently appended entry first. Empty tokens, such as
        // the one left by the leading comma of the first save, are skipped.
        for (int i = wordArray.length - 1; i > -1; i--) {
            String s = wordArray[i];
            if (!TextUtils.isEmpty(s)) {
                list.add(s);
            }
        }
        ArrayList<String> arrayList = new ArrayList<>();
        for (int j = 0; j < list.size(); j++) {
            String s2 = list.get(j);
            // Keeps only the newest copy of a repeated word: stored "a,b,a,c" becomes [c, a, b].
            if (!arrayList.contains(s2)) {
                arrayList.add(s2);
            }
            // Returns as soon as twenty distinct entries have been collected.
            if (arrayList.size() > 19) {
                return arrayList;
            }
        }
        return arrayList;
    }

    /**
     * Same processing as getSecondarySearchHistory, applied to a string the caller supplies; it
     * must be non-null.
     */
    public static ArrayList<String> getHistory(String SEARCH_HISTORY) {
        String[] wordArray = SEARCH_HISTORY.split(",");
        ArrayList<String> list = new ArrayList<>();
        for (int i = wordArray.length - 1; i > -1; i--) {
            String s = wordArray[i];
            if (!TextUtils.isEmpty(s)) {
                list.add(s);
            }
        }
        ArrayList<String> arrayList = new ArrayList<>();
        for (int j = 0; j < list.size(); j++) {
            String s2 = list.get(j);
            if (!arrayList.contains(s2)) {
                arrayList.add(s2);
            }
            if (arrayList.size() > 19) {
                return arrayList;
            }
        }
        return arrayList;
    }

    public static void saveSecondarySearchHistory(Context context, String content) {
        PreferenUtil preferenUtil = new PreferenUtil(context);
        // Appends without checking for duplicates or size; repeats and the twenty-entry limit are
        // handled only when reading.
        preferenUtil.setSEARCH_HISTORY(preferenUtil.getSEARCH_HISTORY() + "," + content);
    }

    public static void saveHomeSearchHistory(Context context, String content) {
        PreferenUtil preferenUtil = new PreferenUtil(context);
        preferenUtil.setSEARCH_HISTORY(preferenUtil.getSEARCH_HISTORY() + "," + content);
    }

    public static void saveGoodsSearchHistory(Context context, String content) {
        PreferenUtil preferenUtil = new PreferenUtil(context);
        preferenUtil.setSEARCH_HISTORY(preferenUtil.getSEARCH_HISTORY() + "," + content);
    }

    public static void saveNewsSearchHistory(Context context, String content) {
        PreferenUtil preferenUtil = new PreferenUtil(context);
        preferenUtil.setSEARCH_HISTORY(preferenUtil.getSEARCH_HISTORY() + "," + content);
    }

    public static void saveFindGoodsSearchHistory(Context context, String content) {
        PreferenUtil preferenUtil = new PreferenUtil(context);
        preferenUtil.setSEARCH_HISTORY(preferenUtil.getSEARCH_HISTORY() + "," + content);
    }

    public static void savecuringGoodsSearchHistory(Context context, String content) {
        PreferenUtil preferenUtil = new PreferenUtil(context);
        preferenUtil.setSEARCH_HISTORY(preferenUtil.getSEARCH_HISTORY() + "," + content);
    }

    public static void saveassementGoodsSearchHistory(Context context, String content) {
        PreferenUtil preferenUtil = new PreferenUtil(context);
        preferenUtil.setSEARCH_HISTORY(preferenUtil.getSEARCH_HISTORY() + "," + content);
    }

    public static void savethirdDataSearchHistory(Context context, String content) {
        PreferenUtil preferenUtil = new PreferenUtil(context);
        preferenUtil.setSEARCH_HISTORY(preferenUtil.getSEARCH_HISTORY() + "," + content);
    }

    public static String stringFilter(String trim) throws PatternSyntaxException {
        // Strips / : * ? < > | " newline and tab. The backslash in the pattern only escapes the
        // colon, so backslashes in the input are kept.
        String regEx = "[/\\:*?<>|\"\n\t]"; // 要过滤掉的字符
        return Pattern.compile(regEx).matcher(trim).replaceAll("");
    }
}
