/*
 * WebView preconfigured with JavaScript, DOM storage and fit-to-width page scaling. Link
 * navigation stays inside this view.
 */
package com.ralreto.jh.improve.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 二手商品详情用的网页控件：开启 JavaScript 与本地存储（页面是单页应用，地址带 # 路由），
 * 页面内的链接在本控件中打开，不跳到外部浏览器。
 */
public class OWebView extends WebView {

    public OWebView(Context context) {
        this(context, null);
    }

    public OWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A wide viewport combined with overview mode scales the page down to fit the width of the
        // view.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps each clicked link in this view
                // instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }
        });
    }
}
