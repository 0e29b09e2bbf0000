/*
 * Sets up process-wide services once when the app process starts, and exposes the application
 * Context in a static field for code that has no Context of its own. onCreate initialises the OkGo
 * client, swaps in a memory cookie store and restores saved cookies into it, then starts the image
 * compressor and the image loader. Last, it hooks activity creation and destruction so AppManager
 * tracks the live activities.
 */
package com.ralreto.jh;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cookie.store.MemoryCookieStore;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.ralreto.jh.network.service.UrlHelper;
import com.ralreto.jh.utils.AppManager;
import com.ralreto.jh.utils.CookieUtils;
import com.zxy.tiny.Tiny;

import java.security.PublicKey;

/**
 * 应用入口：保存全局 Context，启动时初始化网络请求（OkGo 及其 cookie 仓库）、图片压缩（Tiny）、
 * 图片加载（Universal-Image-Loader），并把每个 Activity 登记到 AppManager 的栈中。
 */
public class BaseApplication extends Application {
    /**
     * Assigned in onCreate; any read that happens before the Application is created sees null.
     */
    public static Context applicationContext;
    /**
     * 当前用户在聊天服务器上的昵称
     */
    public static String currentUserNick = "";

    @Override
    public void onCreate() {
        super.onCreate();
        applicationContext = this;

        OkGo.init(this);
        // 会话 cookie 保存在内存仓库中；上次登录保存下来的 cookie 先交给它
        OkGo.getInstance().setCookieStore(new MemoryCookieStore());
        // Runs after the store swap, so the restored cookies go into the new memory store and not
        // into one that is then replaced.
        CookieUtils.loadSavedCookie(this);

        Tiny.getInstance().init(this);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));

        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Only creation and destruction are reported; the other callbacks are empty, so
                // AppManager's list reflects which activities exist, not which are visible.
                AppManager.getInstance().addActivity(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                AppManager.getInstance().removeActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    /**
     * RSA 加密用的服务器公钥；当前服务器不下发公钥，返回 null
     */
    public PublicKey getPublicKey() {
        return null;
    }

    /**
     * 服务器接口地址前缀
     */
    public String getHeadUrl() {
        return UrlHelper.HOST;
    }
}
