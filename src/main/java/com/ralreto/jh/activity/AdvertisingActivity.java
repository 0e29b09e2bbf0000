/*
 * Opens the page given in the intent's "url" extra inside an in-app WebView with JavaScript
 * enabled. Links the page follows load in the same view, and the back key steps through the page
 * history before it closes the screen.
 */
package com.ralreto.jh.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralreto.jh.R;

public class AdvertisingActivity extends BaseActivity1 {
    private WebView webView_advertising;
    private String url;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advertising);
        // Requires the launching intent to carry extras. A missing "url" key yields null here,
        // which is then passed to loadUrl.
        url=getIntent().getExtras().getString("url");
        initHead();
        initView();
    }
    private void initHead() {
        ImageView on_finish = (ImageView) findViewById(R.id.image_return_left);
        LinearLayout lv_head_return = (LinearLayout) findViewById(R.id.lv_head_return);
        on_finish.setImageResource(R.drawable.cancel);
        lv_head_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView  tv_head_title = (TextView) findViewById(R.id.tv_head_title);
        tv_head_title.setText("广告");
    }
    private void initView() {
        webView_advertising=(WebView) findViewById(R.id.webView_advertising);
        webView_advertising.getSettings().setJavaScriptEnabled(true);
        webView_advertising.loadUrl(url);
        //覆盖WebView默认使用第三方或系统默认浏览器打开网页的行为，使网页用WebView打开
        webView_advertising.setWebViewClient(new myWebViewClient());
    }
    /**
     * Loads every link target into the same WebView and returns true so the system does not hand
     * the navigation elsewhere.
     */
    class myWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            webView_advertising.loadUrl(url);
            // 如果不需要其他对点击链接事件的处理返回true，否则返回false
            return true;
        }
    }

    /**
     *设置监听，返回上一个界面
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to the previous page while history exists. Once none is left, the default
        // handling runs and finishes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView_advertising.canGoBack()) {
            webView_advertising.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
