/*
 * Resolves the jh/cache folder on external storage, creating it and any missing parents with
 * mkdirs, and returns its absolute path.
 */
package com.ralreto.jh.utils;

import android.os.Environment;

import java.io.File;

/**
 * 图片工具：拍照和裁剪得到的图片存放的缓存目录。
 */
public class ImageUtil {

    /** 缓存目录的路径，目录不存在时先建好 */
    public static String getPicCachePath() {
        File dir = new File(Environment.getExternalStorageDirectory(), "jh/cache");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
