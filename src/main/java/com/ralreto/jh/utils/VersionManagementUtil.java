/*
 * Decides whether a server version string is newer than the installed one by comparing
 * dot-separated numeric segments left to right. Only a strictly greater server version returns 1;
 * equal, older or null input returns -1.
 */
package com.ralreto.jh.utils;

/**
 * 版本号比较（UpdateManger 检查更新时用）：按点分隔逐段比较数字，如 "1.10" 比 "1.9" 新。
 */
public class VersionManagementUtil {

    /**
     * @param version     服务器上的最新版本号
     * @param versionName 本机安装的版本号
     * @return 1 表示服务器版本更新（需要升级），-1 表示不需要升级（相同、更旧或无法比较）
     */
    public static int VersionComparison(String version, String versionName) {
        if (version == null || versionName == null) {
            return -1;
        }
        String[] server = version.trim().split("\\.");
        String[] local = versionName.trim().split("\\.");
        // Missing segments count as 0, so "1.0" equals "1" and returns -1, while "1.0.1" against
        // "1.0" returns 1 at the third segment.
        int length = Math.max(server.length, local.length);
        for (int i = 0; i < length; i++) {
            int s = i < server.length ? toInt(server[i]) : 0;
            int l = i < local.length ? toInt(local[i]) : 0;
            if (s > l) {
                return 1;
            }
            if (s < l) {
                return -1;
            }
        }
        return -1;
    }

    /**
     * 取一段开头的数字，如 "3-beta" 为 3；没有数字为 0
     */
    private static int toInt(String part) {
        // Counts leading digits, so "3-beta" stops at index 1. A segment too large for int, such
        // as "99999999999", fails parseInt and counts as 0.
        int end = 0;
        while (end < part.length() && Character.isDigit(part.charAt(end))) {
            end++;
        }
        if (end == 0) {
            return 0;
        }
        try {
            return Integer.parseInt(part.substring(0, end));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
