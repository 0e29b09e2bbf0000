/*
 * Reads string-array resources through the application Context held in BaseApplication, for code
 * that has no Context of its own.
 */
package com.ralreto.jh.utils;

import com.ralreto.jh.BaseApplication;

/**
 * 通用工具：在没有 Context 的地方通过 BaseApplication 读取资源。
 */
public class CommonUtil {

    public static String[] getStringArray(int resId) {
        return BaseApplication.applicationContext.getResources().getStringArray(resId);
    }
}
