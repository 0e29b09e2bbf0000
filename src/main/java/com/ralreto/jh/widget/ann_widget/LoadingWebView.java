/*
 * A WebView that keeps link clicks inside itself and can show a thin progress bar across its top
 * while a page loads. loadMessageUrl sets a WebViewClient that loads each clicked link in this
 * same view and then starts loading. addProgressBar adds the bar as a child view and sets a
 * WebChromeClient that feeds it the load progress. The two methods set different clients, so they
 * can be called in either order.
 */
package com.ralreto.jh.widget.ann_widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

/**
 * 带顶部加载进度条的 WebView：loadMessageUrl 打开页面（页内链接仍在本视图中打开），
 * addProgressBar 在顶部加一条进度条，加载完成后隐藏。
 */
public class LoadingWebView extends WebView {

    private ProgressBar mProgressBar;

    public LoadingWebView(Context context) {
        super(context);
    }

    public LoadingWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadMessageUrl(String url) {
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        loadUrl(url);
    }

    public void addProgressBar() {
        // The horizontal style makes the bar determinate, and a max of 100 matches the 0 to 100
        // progress that WebChromeClient reports.
        mProgressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
        mProgressBar.setMax(100);
        // Converts 3dp to pixels, so a density of 2.0 gives 6 px; the cast truncates any fraction.
        int height = (int) (3 * getResources().getDisplayMetrics().density);
        // These are WebView's absolute LayoutParams; x=0 and y=0 pin the bar to the top-left of
        // the content.
        mProgressBar.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, height, 0, 0));
        addView(mProgressBar);
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mProgressBar.setProgress(newProgress);
                // The bar hides at 100 and shows again when the next load reports lower values.
                mProgressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                super.onProgressChanged(view, newProgress);
            }
        });
    }
}
