/*
 * Returns true only when ConnectivityManager is available and reports an active, connected
 * network; a missing service or no active network gives false.
 */
package com.ralreto.jh.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 极光推送设置别名时用到的小工具：判断当前是否联网（超时重试前检查）。
 */
public class ExampleUtil {

    public static boolean isConnected(Context context) {
        ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conn == null) {
            return false;
        }
        NetworkInfo info = conn.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
