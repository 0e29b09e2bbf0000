/*
 * Holds one AsyncHttpClient with a 5000 ms timeout. Every caller of getAsyncHttpClient on the same
 * instance shares that client and its settings.
 */
package com.ralreto.jh.utils;

import com.loopj.android.http.AsyncHttpClient;

/**
 * 持有一个 loopj AsyncHttpClient；登录成功后交给 CookieUtils.saveCookie 保存 cookie。
 */
public class FinalAsyncHttpClient {
    private AsyncHttpClient client;

    public FinalAsyncHttpClient() {
        client = new AsyncHttpClient();
        client.setTimeout(5000);
    }

    public AsyncHttpClient getAsyncHttpClient() {
        return client;
    }
}
