/*
 * Displays the user agreement web page in a BackPressWebView under a header titled 用户须知, whose
 * back area closes the activity. onCreate binds the view, sets up the header, then loads a page
 * route under UrlHelper.DOMAIN_NAME_HOST.
 */
package com.ralreto.jh.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralreto.jh.R;
import com.ralreto.jh.network.service.UrlHelper;
import com.ralreto.jh.widget.BackPressWebView;

public class UserAgreementActivity extends BaseActivity1 {

    private static final String TAG = "UserAgreementActivity";
    private String url;
    private WebSettings settings;
    @BindView(R.id.webview)
    BackPressWebView webview;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_agreement);
        // Binding has to follow setContentView so the webview field resolves against the inflated
        // layout before iniWebView uses it.
        ButterKnife.bind(this);
        initHead();
        iniWebView();

    }

    /**
     * 初始化WebView
     */
    private void iniWebView() {
        // The hash fragment selects a route inside the page loaded from app/index.html. Because
        // the path is appended directly, the host string must end with a separator.
        url = UrlHelper.DOMAIN_NAME_HOST + "app/index.html#/static/useragreement";
        webview.loadUrl(url);
        Log.d(TAG, "onCreate: url:"+url);
        settings = webview.getSettings();
        // Wide-viewport mode lets the page's viewport meta tag decide its layout width.
        settings.setUseWideViewPort(true);
        //自定义WebChromeClient
        webview.setWebChromeClient( new MyWebChromeClient());
    }

    /**
     * 设置Head
     */
    private void initHead() {
        ImageView imageReturnLeft = (ImageView) findViewById(R.id.image_return_left);
        LinearLayout returnLayout = (LinearLayout) findViewById(R.id.lv_head_return);
        imageReturnLeft.setImageResource(R.drawable.return_left);
        // The whole lv_head_return area, not only the arrow image, takes the tap that closes the
        // screen.
        returnLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView tvHeadTitle = (TextView) findViewById(R.id.tv_head_title);
        tvHeadTitle.setText("用户须知");
    }


    /**
     * Both callbacks do nothing, so loading progress and the page title never change the header.
     */
    private class MyWebChromeClient extends WebChromeClient {


        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
        }
    }




}
