/*
 * Shows an ad link in a WebView that keeps its own history. Both exits, the back key once no
 * history is left and the back view, go through toHome, which opens the home screen and closes
 * this page.
 */
package com.ralreto.jh.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ralreto.jh.R;

/**
 * 启动广告的详情页：用 WebView 打开广告链接（extra "url"）。广告页打开它后已关闭，
 * 所以离开这里（返回键或左上角返回）时进入主页。
 */
public class DetailsAdActivity extends BaseActivity1 {
    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details_ad);
        String url = getIntent().getStringExtra("url");
        findViewById(R.id.tv_ad_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toHome();
            }
        });
        mWebView = (WebView) findViewById(R.id.wv_ad);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // 链接在本页内打开，不跳到浏览器
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading in the same view and returning true keeps navigation inside this
                // WebView, which lets onBackPressed step back through it.
                view.loadUrl(url);
                return true;
            }
        });
        mWebView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // Back first walks the page history and leaves only when no history is left.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            toHome();
        }
    }

    private void toHome() {
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }
}
