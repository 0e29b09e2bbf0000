// Small working replacement for xUtils 2.x HttpUtils: real HTTP through okhttp3, cookies kept in an
// org.apache.http CookieStore, callbacks on the main thread.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.apache.http.impl.cookie.BasicClientCookie;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpUtils {
    private static final OkHttpClient BASE = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private org.apache.http.client.CookieStore cookieStore;
    private int timeout = 15000;
    private int retryCount = 3;
    private int httpCacheSize;

    public HttpUtils() {
    }

    public HttpUtils configCookieStore(org.apache.http.client.CookieStore cookieStore) {
        this.cookieStore = cookieStore;
        return this;
    }

    public HttpUtils configTimeout(int timeoutMillis) {
        this.timeout = timeoutMillis;
        return this;
    }

    public HttpUtils configRequestRetryCount(int count) {
        this.retryCount = count;
        return this;
    }

    /** Kept for the caller; nothing is cached. */
    public HttpUtils configHttpCacheSize(int size) {
        this.httpCacheSize = size;
        return this;
    }

    public <T> void send(final HttpRequest.HttpMethod method, final String url, final RequestParams params,
                         final RequestCallBack<T> callBack) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                callBack.onStart();
            }
        });
        final OkHttpClient client = BASE.newBuilder()
                .connectTimeout(timeout, TimeUnit.MILLISECONDS)
                .readTimeout(timeout, TimeUnit.MILLISECONDS)
                .writeTimeout(timeout, TimeUnit.MILLISECONDS)
                .cookieJar(new StoreJar(cookieStore))
                .build();
        // A new daemon thread runs each call and send returns nothing, so a request cannot be
        // cancelled and onCancelled is never called; in xUtils 2.x, send returns an HttpHandler
        // whose cancel stops the request.
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                Request request;
                try {
                    request = buildRequest(method, url, params);
                } catch (IllegalArgumentException e) {
                    fail(callBack, new HttpException(e), e.getMessage());
                    return;
                }
                IOException last = null;
                for (int i = 0; i <= retryCount; i++) {
                    try (Response response = client.newCall(request).execute()) {
                        final String body = response.body().string();
                        if (response.isSuccessful()) {
                            @SuppressWarnings("unchecked") final ResponseInfo<T> info = new ResponseInfo<>((T) body);
                            MAIN.post(new Runnable() {
                                @Override
                                public void run() {
                                    callBack.onSuccess(info);
                                }
                            });
                        } else {
                            fail(callBack, new HttpException(response.code(), response.message()), response.message());
                        }
                        return;
                    } catch (IOException e) {
                        last = e;
                    }
                }
                fail(callBack, new HttpException(last), String.valueOf(last));
            }
        }, "HttpUtils");
        worker.setDaemon(true);
        worker.start();
    }

    private static Request buildRequest(HttpRequest.HttpMethod method, String url, RequestParams params) {
        List<String[]> pairs = params == null ? new ArrayList<String[]>() : params.getBodyParams();
        if (method == HttpRequest.HttpMethod.GET) {
            HttpUrl base = HttpUrl.parse(url);
            if (base == null) throw new IllegalArgumentException("unexpected url: " + url);
            HttpUrl.Builder b = base.newBuilder();
            for (String[] p : pairs) b.addQueryParameter(p[0], p[1]);
            return new Request.Builder().url(b.build()).get().build();
        }
        RequestBody body;
        if (params != null && !params.getFileParams().isEmpty()) {
            MultipartBody.Builder b = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (String[] p : pairs) b.addFormDataPart(p[0], p[1]);
            for (Map.Entry<String, File> e : params.getFileParams().entrySet()) {
                File f = e.getValue();
                b.addFormDataPart(e.getKey(), f.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), f));
            }
            body = b.build();
        } else {
            FormBody.Builder b = new FormBody.Builder();
            for (String[] p : pairs) b.add(p[0], p[1]);
            body = b.build();
        }
        return new Request.Builder().url(url).method(method.name(), body).build();
    }

    private static void fail(final RequestCallBack<?> callBack, final HttpException e, final String msg) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callBack.onFailure(e, msg);
            }
        });
    }

    private static void runOnMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else MAIN.post(r);
    }

    /** Sends the store's cookies that match the url, and saves Set-Cookie answers as BasicClientCookie. */
    private static class StoreJar implements CookieJar {
        private final org.apache.http.client.CookieStore store;

        StoreJar(org.apache.http.client.CookieStore store) {
            this.store = store;
        }

        @Override
        public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
            if (store == null) return;
            for (Cookie c : cookies) {
                BasicClientCookie bc = new BasicClientCookie(c.name(), c.value());
                bc.setDomain(c.domain());
                bc.setPath(c.path());
                bc.setSecure(c.secure());
                if (c.persistent()) bc.setExpiryDate(new Date(c.expiresAt()));
                store.addCookie(bc);
            }
        }

        @Override
        public List<Cookie> loadForRequest(HttpUrl url) {
            List<Cookie> out = new ArrayList<>();
            if (store == null) return out;
            Date now = new Date();
            for (org.apache.http.cookie.Cookie c : store.getCookies()) {
                if (c.isExpired(now)) continue;
                String domain = c.getDomain();
                if (domain != null && domain.startsWith(".")) domain = domain.substring(1);
                try {
                    Cookie.Builder b = new Cookie.Builder()
                            .name(c.getName())
                            .value(c.getValue() == null ? "" : c.getValue())
                            .path(c.getPath() == null ? "/" : c.getPath());
                    if (domain == null || domain.isEmpty()) b.hostOnlyDomain(url.host());
                    else b.domain(domain);
                    Cookie cookie = b.build();
                    if (cookie.matches(url)) out.add(cookie);
                } catch (IllegalArgumentException e) {
                    // a cookie okhttp cannot express is not sent
                }
            }
            return out;
        }
    }
}
