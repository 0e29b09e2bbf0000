/*
 * Sends form POST requests through one shared loopj client. Each request carries the cookies saved
 * in PersistentCookieStore.
 */
package com.ralreto.jh.utils;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;

/**
 * loopj AsyncHttpClient 的封装：url 由 UrlHelper.generateUrl 生成，参数由 UrlHelper.generateParams 生成。
 * 每次请求都带上 PersistentCookieStore 中保存的登录 cookie。
 */
public class AsyncHttpRequestUtil {
    /**
     * A single static client serves every caller, so the cookie store set in post applies to every
     * request it sends after that.
     */
    private static final AsyncHttpClient client = new AsyncHttpClient();

    public static void post(String url, RequestParams params, AsyncHttpResponseHandler handler, Context context) {
        // 每次重新读取持久化的 cookie，登录后更新的 cookie 也能带上
        client.setCookieStore(new PersistentCookieStore(context));
        // Logs at error level, so the full URL and parameters of every request show in the log.
        Logger.e("AsyncHttpRequestUtil", "url:" + url + " params:" + params);
        client.post(context, url, params, handler);
    }
}
