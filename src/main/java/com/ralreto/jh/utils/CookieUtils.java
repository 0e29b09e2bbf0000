/*
 * Keeps three HTTP stacks on one login session, with PersistentCookieStore as the shared source.
 * saveCookie and loadSavedCookie copy its cookies into the OkGo store through toOkGo.
 * RefreshCookie logs in again with the saved phone and password, and copies the store once more
 * when that login succeeds.
 */
package com.ralreto.jh.utils;

import android.content.Context;
import android.text.TextUtils;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.PersistentCookieStore;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cookie.store.CookieStore;
import com.lidroid.xutils.http.ResponseInfo;
import com.ralreto.jh.network.service.UrlHelper;

import java.util.Date;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * 登录 cookie 管理。
 * 登录请求（NetUtils，xUtils）把服务器下发的会话 cookie 存进 PersistentCookieStore（SharedPreferences），
 * 这里再把它交给 loopj 客户端（AsyncHttpClient）和 OkGo（NetUtils2），三种请求方式都带上同一个登录 cookie。
 */
public class CookieUtils {
    private static final String TAG = "CookieUtils";

    /**
     * 登录成功后调用：client 使用持久化的 cookie，并把 cookie 同步给 OkGo
     */
    public static void saveCookie(AsyncHttpClient client, Context context) {
        // The same persisted cookie list is set on the loopj client and then copied into OkGo.
        PersistentCookieStore store = new PersistentCookieStore(context);
        client.setCookieStore(store);
        toOkGo(store.getCookies());
    }

    /**
     * 服务器返回 -997（未登录或会话失效）时调用：先把已保存的 cookie 交给 OkGo，
     * 再用保存的手机号和密码重新登录，成功后新的 cookie 同步给各请求方式。
     * 没有保存账号（未登录过）时什么也不做。
     */
    public static void RefreshCookie(Context context) {
        // The login callback may run after the caller is gone, so the application Context is
        // captured instead.
        final Context appContext = context.getApplicationContext();
        // Copying first lets OkGo requests sent before the new login completes use the last saved
        // cookie.
        loadSavedCookie(appContext);
        PreferenUtil util = new PreferenUtil(appContext);
        String phone = util.getPhone();
        String password = util.getUserPassworld();
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(password)) {
            Logger.e(TAG, "RefreshCookie: no saved login");
            return;
        }
        // Keys, values and the success listener are all set before getHttp sends the user/login
        // request.
        NetUtils netUtils = NetUtils.getInstance();
        netUtils.setKeys(new String[]{"phone", "password", "appType"});
        netUtils.setValues(new String[]{phone, password, "android"});
        netUtils.setOnNetSuccessListener(new NetUtils.OnNetSuccessListener() {
            @Override
            public void onNetSuccess(ResponseInfo<String> netSuccess) {
                // Copies the store again after login succeeds, so OkGo picks up the cookie the
                // login wrote to it.
                loadSavedCookie(appContext);
            }
        });
        netUtils.getHttp(appContext, "user/login?");
    }

    /**
     * 应用启动时调用：把上次登录保存的 cookie 交给 OkGo
     */
    public static void loadSavedCookie(Context context) {
        toOkGo(new PersistentCookieStore(context).getCookies());
    }

    /**
     * 把 PersistentCookieStore 中未过期的 cookie 写入 OkGo 当前的 cookie 仓库（按服务器地址保存）
     */
    private static void toOkGo(List<org.apache.http.cookie.Cookie> cookies) {
        // Every cookie is saved in OkGo under the server address. If UrlHelper.HOST does not
        // parse, nothing is copied.
        HttpUrl url = HttpUrl.parse(UrlHelper.HOST);
        if (url == null) {
            return;
        }
        CookieStore okStore = OkGo.getInstance().getCookieStore();
        Date now = new Date();
        for (org.apache.http.cookie.Cookie c : cookies) {
            // Expired cookies are skipped, so OkGo never receives them.
            if (c.isExpired(now)) {
                continue;
            }
            String domain = c.getDomain();
            // A leading dot is removed so the OkHttp builder gets a plain host name.
            if (domain != null && domain.startsWith(".")) {
                domain = domain.substring(1);
            }
            // The OkHttp builder rejects a null value or path, so these default to an empty value
            // and the root path.
            Cookie.Builder builder = new Cookie.Builder()
                    .name(c.getName())
                    .value(c.getValue() == null ? "" : c.getValue())
                    .path(c.getPath() == null ? "/" : c.getPath());
            // Without a domain the cookie is bound to the server host only; with one it also
            // matches subdomains. Either way a domain is set, which the builder needs in order to
            // build.
            if (TextUtils.isEmpty(domain)) {
                builder.hostOnlyDomain(url.host());
            } else {
                builder.domain(domain);
            }
            // Without an expiry date the cookie stays a session cookie in OkGo.
            if (c.getExpiryDate() != null) {
                builder.expiresAt(c.getExpiryDate().getTime());
            }
            okStore.saveCookie(url, builder.build());
        }
    }
}
