/*
 * Reports how many bytes a file or a whole directory tree takes, in the unit chosen by sizeType,
 * rounded to two decimals. getFileOrFilesSize gets the byte total from the recursive sizeOf, then
 * only divides and rounds.
 */
package com.ralreto.jh.utils;

import java.io.File;

/**
 * 文件或文件夹大小。sizeType：1 字节、2 KB、3 MB、4 GB。
 */
public class FileSizeUtil {

    /**
     * Example: a tree of 1,572,864 bytes with sizeType 3 gives 1572864 / 1048576 = 1.5. Any
     * sizeType other than 2, 3 or 4 returns plain bytes.
     */
    public static double getFileOrFilesSize(String filePath, int sizeType) {
        long bytes = sizeOf(new File(filePath));
        double size;
        switch (sizeType) {
            case 2:
                size = bytes / 1024d;
                break;
            case 3:
                size = bytes / (1024d * 1024d);
                break;
            case 4:
                size = bytes / (1024d * 1024d * 1024d);
                break;
            default:
                size = bytes;
                break;
        }
        // 保留两位小数
        return Math.round(size * 100d) / 100d;
    }

    /**
     * Sums file lengths depth first. A path that does not exist is not a directory, and
     * File.length() reports 0 for it, so it adds nothing.
     */
    private static long sizeOf(File file) {
        if (file.isDirectory()) {
            long total = 0;
            File[] children = file.listFiles();
            // listFiles returns null when a directory cannot be listed, and that directory then
            // counts as 0 bytes instead of failing.
            if (children != null) {
                for (File child : children) {
                    total += sizeOf(child);
                }
            }
            return total;
        }
        return file.length();
    }
}
