/*
 * Implements OkGo's CookieStore with methods that hold no cookies: both saveCookie overloads do
 * nothing, the three lookup methods return null rather than a list, and the three remove methods
 * return false.
 */
package com.ralreto.jh.utils;

import com.lzy.okgo.cookie.store.CookieStore;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class MyCookieStore implements CookieStore {
    @Override
    public void saveCookie(HttpUrl url, List<Cookie> cookies) {

    }

    @Override
    public void saveCookie(HttpUrl url, Cookie cookie) {

    }

    @Override
    public List<Cookie> loadCookie(HttpUrl url) {
        // Any url yields null here, not an empty list.
        return null;
    }

    @Override
    public List<Cookie> getCookie(HttpUrl url) {
        return null;
    }

    @Override
    public List<Cookie> getAllCookie() {
        return null;
    }

    @Override
    public boolean removeCookie(HttpUrl url, Cookie cookie) {
        return false;
    }

    @Override
    public boolean removeCookie(HttpUrl url) {
        return false;
    }

    @Override
    public boolean removeAllCookie() {
        return false;
    }
}
