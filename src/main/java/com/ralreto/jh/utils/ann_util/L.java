package com.ralreto.jh.utils.ann_util;

/**
 * 调试开关：为 true 时各处把捕获的异常堆栈打印出来。
 */
public class L {
    public static boolean isDebug = false;
}
