/*
 * Writes a login cookie into the WebView cookie store for a given URL, then pushes the store to
 * storage. It uses CookieManager.flush on API 21 and above and CookieSyncManager on older
 * releases.
 */
package com.ralreto.jh.utils;

import android.content.Context;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

/**
 * 把登录 cookie 交给 WebView：网页详情（如求购详情页）加载前调用，页面请求就带上会话。
 */
public class AsyncCookieUtils {

    /**
     * @param url    要加载的网页地址，cookie 记在它的域名下
     * @param cookie "name=value; domain=..." 形式的 cookie
     */
    public static void syncCookie(String url, String cookie, Context context) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(url, cookie);
        if (Build.VERSION.SDK_INT >= 21) {
            cookieManager.flush();
        } else {
            // CookieSyncManager.getInstance fails unless createInstance has run first, so these
            // two calls stay in this order.
            CookieSyncManager.createInstance(context.getApplicationContext());
            CookieSyncManager.getInstance().sync();
        }
    }
}
