/*
 * Shows the delivery tracking page for a parcel in a WebView. onCreate reads the sendNum and
 * sendCompany extras and appends them to the tracking query URL as type and postid. It then sets
 * up the back header and loads that URL. The intent must carry extras, or getExtras() is null and
 * onCreate throws.
 */
package com.ralreto.jh.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralreto.jh.R;

public class LogisticsActivity extends BaseActivity1 {
    private Context context = this;
    private String TAG = "LogisticsActivity";
    private WebView logistics_web;
    private String sendNum, sendCompany;
    private String url="http://m.kuaidi100.com/index_all.html?";
    private String LogisticsUrl="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logistics);
        //得到上个页面传来的物流单号 快递公司
        sendNum = getIntent().getExtras().getString("sendNum");
        sendCompany = getIntent().getExtras().getString("sendCompany");
        // Example: sendCompany C and sendNum N give the base URL followed by type=C&postid=N.
        LogisticsUrl = url+"type="+sendCompany+"&postid="+sendNum;
        initHead();
        initView();
    }

    private void initHead() {
        ImageView ivReturnLeft = (ImageView) findViewById(R.id.image_return_left); //左上角返回键的ImageView
        LinearLayout lvReturn = (LinearLayout) findViewById(R.id.lv_head_return); //左上角返回键的父容器LinearLayout
        ivReturnLeft.setImageResource(R.drawable.return_left);
        // The back area finishes the screen; the header title is fixed.
        lvReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView tvTitle = (TextView) findViewById(R.id.tv_head_title);
        tvTitle.setText("物流详情");
    }

    private void initView() {
        logistics_web = (WebView) findViewById(R.id.logistics_web);
        initWebControl(LogisticsUrl);
    }
    /**
     * Enables JavaScript and pop-up windows for the page, pinch zoom without on-screen controls,
     * and a single-column layout fitted to the screen. Loading is cache-first: any cached copy is
     * used, even a stale one, before the network.
     */
    @SuppressLint("NewApi")
    private void initWebControl(String url) {
        WebSettings setting = logistics_web.getSettings();
        setting.setBuiltInZoomControls(true);
        setting.setDefaultFontSize(16);
        setting.setJavaScriptEnabled(true);
        setting.setDisplayZoomControls(false);
        setting.setSupportZoom(true);
        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        setting.setLoadWithOverviewMode(true);
        setting.setJavaScriptCanOpenWindowsAutomatically(true);
        setting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        logistics_web.getSettings().setDefaultTextEncodingName("UTF-8");//设置默认为utf-8
        logistics_web.loadUrl(url);
    }
}
