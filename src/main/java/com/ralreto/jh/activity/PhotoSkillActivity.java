/*
 * Shows two hash-routed web pages from UrlHelper.DOMAIN_NAME_HOST in one WebView, switched by two
 * tab buttons that also swap their highlight styles. onCreate binds the views, sets up the header
 * and the WebView, then selects the first tab. A third button asks ConnectServiceUtils for
 * customer service, passing a preset greeting about applying for free shooting props.
 */
package com.ralreto.jh.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralreto.jh.R;
import com.ralreto.jh.network.service.UrlHelper;
import com.ralreto.jh.utils.ConnectServiceUtils;

public class PhotoSkillActivity extends AppCompatActivity {

    private static final String TAG = "PhotoSkillActivity";
    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.head_finish)
    TextView headFinish;
    @BindView(R.id.sold)
    ImageView sold;
    @BindView(R.id.share)
    ImageView share;
    @BindView(R.id.detele)
    ImageView detele;
    @BindView(R.id.history)
    ImageView history;
    @BindView(R.id.image_return_left)
    ImageView imageReturnLeft;
    @BindView(R.id.lv_head_return)
    LinearLayout lvHeadReturn;
    @BindView(R.id.findgoods_one)
    TextView findgoodsOne;
    @BindView(R.id.findgoods_two)
    TextView findgoodsTwo;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.tvLinkToServer)
    TextView tvLinkToServer;
    private String url2;
    private String url1;
    private WebSettings settings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_skill);
        // Views must be bound before initHead and iniView touch them.
        ButterKnife.bind(this);
        initHead();
        // Both pages share one host and differ only in the route after the hash.
        url2 = UrlHelper.DOMAIN_NAME_HOST + "app/index.html#/static/bag";
        url1 = UrlHelper.DOMAIN_NAME_HOST + "app/index.html#/static/watch";
        iniView(url1);
        changeToOne();

    }

    /**
     * Loads the given url, then enables wide viewport, JavaScript and windows opened by script,
     * and installs the chrome and view clients.
     */
    private void iniView(String url) {

        webview.loadUrl(url);
        Log.d(TAG, "onCreate: url:" + url);
        settings = webview.getSettings();
        settings.setUseWideViewPort(true);

        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true); // 启用通过JavaScript打开窗口
        webview.setWebChromeClient(new MyWebChromeClient());

        // Loading the url in the same view and returning true keeps every followed link inside
        // this WebView instead of handing it to another app.
        webview.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }

    /**
     * Both callbacks are empty, so load progress and page titles never change the header, which
     * keeps the fixed title set in initHead.
     */
    private class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {

        }

        @Override
        public void onReceivedTitle(WebView view, String title) {

        }
    }

    /**
     * Highlights the left tab, greys the right one and loads url1; changeToTwo mirrors this for
     * url2. onCreate calls it, so the first page is selected when the screen opens.
     */
    private void changeToOne() {
        findgoodsOne.setBackgroundResource(R.drawable.shape_left_click);
        findgoodsOne.setTextColor(getResources().getColor(R.color.white));
        findgoodsTwo.setTextColor(getResources().getColor(R.color.black_gray));
        findgoodsTwo.setBackgroundResource(R.drawable.shape_right_normal);
        webview.loadUrl(url1);
    }

    private void changeToTwo() {
        findgoodsOne.setBackgroundResource(R.drawable.shape_left_normal);
        findgoodsOne.setTextColor(getResources().getColor(R.color.text_black));
        findgoodsTwo.setBackgroundResource(R.drawable.shape_right_click);
        findgoodsTwo.setTextColor(getResources().getColor(R.color.white));
        webview.loadUrl(url2);
    }

    private void initHead() {
        imageReturnLeft.setImageResource(R.drawable.btn_return_left);
        imageReturnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvHeadTitle.setText("拍照技巧");
    }

    /**
     * PhotoSkillActivity_ViewBinding forwards clicks on these three ids here.
     */
    @OnClick({R.id.findgoods_one, R.id.findgoods_two,R.id.tvLinkToServer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.findgoods_one:
                changeToOne();
                break;
            case R.id.findgoods_two:
                changeToTwo();
                break;
            case R.id.tvLinkToServer:
                // The listener given here leaves onSuccess empty; getServiceInfo receives this
                // activity and the greeting text.
                ConnectServiceUtils connectServiceUtils = new ConnectServiceUtils(new ConnectServiceUtils.OnChatConnectListener() {
                    @Override
                    public void onSuccess(Intent intent) {
                    }
                });
                String msg="您好！免费申请拍摄道具";
                connectServiceUtils.getServiceInfo(this,msg);
                break;
        }
    }

}
