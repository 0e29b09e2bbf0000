// Small working replacement for OkGo 2.x (com.lzy.okgo.OkGo): only the members the app calls, on okhttp3.
package com.lzy.okgo;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.cookie.store.CookieStore;
import com.lzy.okgo.cookie.store.MemoryCookieStore;
import com.lzy.okgo.request.DeleteRequest;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public class OkGo {
    private static Application context;
    private static OkGo instance;

    private final Handler delivery = new Handler(Looper.getMainLooper());
    private CookieStore cookieStore = new MemoryCookieStore();
    private OkHttpClient client;

    public static void init(Application app) {
        context = app;
    }

    public static synchronized OkGo getInstance() {
        if (instance == null) instance = new OkGo();
        return instance;
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    public static DeleteRequest delete(String url) {
        return new DeleteRequest(url);
    }

    public OkGo setCookieStore(CookieStore store) {
        cookieStore = store;
        return this;
    }

    public CookieStore getCookieStore() {
        return cookieStore;
    }

    /** The client's CookieJar always reads and writes the store currently set on OkGo. */
    public synchronized OkHttpClient getOkHttpClient() {
        if (client == null) {
            // Timeouts are fixed at 60 seconds and this client cannot be reconfigured, whereas
            // OkGo 2.x lets the timeouts be set on its instance.
            client = new OkHttpClient.Builder()
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .cookieJar(new CookieJar() {
                        @Override
                        public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                            cookieStore.saveCookie(url, cookies);
                        }

                        @Override
                        public List<Cookie> loadForRequest(HttpUrl url) {
                            List<Cookie> cookies = cookieStore.loadCookie(url);
                            return cookies == null ? new ArrayList<Cookie>() : cookies;
                        }
                    })
                    .build();
        }
        return client;
    }

    /** Runs r on the main thread: at once when already there, else posted. */
    public void runOnMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else delivery.post(r);
    }
}
