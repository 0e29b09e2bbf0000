// Small working replacement for OkGo 2.x MemoryCookieStore: cookies kept in memory, grouped by host.
package com.lzy.okgo.cookie.store;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class MemoryCookieStore implements CookieStore {
    private final Map<String, List<Cookie>> store = new HashMap<>();

    @Override
    public synchronized void saveCookie(HttpUrl url, List<Cookie> cookies) {
        for (Cookie c : cookies) saveCookie(url, c);
    }

    @Override
    public synchronized void saveCookie(HttpUrl url, Cookie cookie) {
        List<Cookie> list = store.get(url.host());
        if (list == null) {
            list = new ArrayList<>();
            store.put(url.host(), list);
        }
        for (Iterator<Cookie> it = list.iterator(); it.hasNext(); ) {
            Cookie old = it.next();
            if (old.name().equals(cookie.name()) && old.domain().equals(cookie.domain())
                    && old.path().equals(cookie.path())) {
                it.remove();
            }
        }
        if (cookie.expiresAt() > System.currentTimeMillis()) list.add(cookie);
    }

    @Override
    public synchronized List<Cookie> loadCookie(HttpUrl url) {
        List<Cookie> out = new ArrayList<>();
        long now = System.currentTimeMillis();
        // Looks through the cookies of every host and keeps those that okhttp says match the url,
        // whereas OkGo's memory store hands back only the list kept under the request's host.
        for (List<Cookie> list : store.values()) {
            for (Cookie c : list) {
                if (c.expiresAt() > now && c.matches(url)) out.add(c);
            }
        }
        return out;
    }

    @Override
    public synchronized List<Cookie> getCookie(HttpUrl url) {
        List<Cookie> list = store.get(url.host());
        return list == null ? new ArrayList<Cookie>() : new ArrayList<>(list);
    }

    @Override
    public synchronized List<Cookie> getAllCookie() {
        List<Cookie> out = new ArrayList<>();
        for (List<Cookie> list : store.values()) out.addAll(list);
        return out;
    }

    @Override
    public synchronized boolean removeCookie(HttpUrl url, Cookie cookie) {
        List<Cookie> list = store.get(url.host());
        return list != null && list.remove(cookie);
    }

    @Override
    public synchronized boolean removeCookie(HttpUrl url) {
        return store.remove(url.host()) != null;
    }

    @Override
    public synchronized boolean removeAllCookie() {
        store.clear();
        return true;
    }
}
