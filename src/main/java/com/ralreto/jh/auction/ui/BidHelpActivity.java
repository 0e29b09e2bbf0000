/*
 * Opens an auction help page in a web view, with a back control and a fixed title. onCreate builds
 * the URL from the host constant plus a fixed path, loads it, turns on wide viewport and installs
 * a chrome client whose callbacks do nothing.
 */
package com.ralreto.jh.auction.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralreto.jh.R;
import com.ralreto.jh.auction.presenter.BidHelpPresenter;
import com.ralreto.jh.network.service.UrlHelper;
import com.ralreto.jh.widget.BackPressWebView;
import com.jude.beam.bijection.RequiresPresenter;
import com.jude.beam.expansion.BeamBaseActivity;

@RequiresPresenter(BidHelpPresenter.class)
public class BidHelpActivity extends BeamBaseActivity<BidHelpPresenter> {
    private static final String TAG = "BidHelpActivity";
    @BindView(R.id.webview)
    BackPressWebView webview;
    private WebSettings settings;
    private TextView tvHeadTitle;
    private ImageView imageReturnLeft;
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bid_help);
        ButterKnife.bind(this);
        // These header views are found by id instead of being bound, so the binding class covers
        // only webview.
        tvHeadTitle = (TextView) findViewById(R.id.tv_head_title);
        imageReturnLeft = (ImageView) findViewById(R.id.image_return_left);
        initHead();
        url = UrlHelper.DOMAIN_NAME_HOST + "index.php/home/apphelp/auction";
        webview.loadUrl(url);
        Log.d(TAG, "onCreate: url:" + url);
        settings = webview.getSettings();
        settings.setUseWideViewPort(true);
        // Both overridden callbacks are empty, so load progress and the page's own title are
        // ignored and the header keeps the title set in initHead.
        webview.setWebChromeClient(new MyWebChromeClient());
    }

    private void initHead() {
        tvHeadTitle.setText("拍品详情");
        imageReturnLeft.setImageResource(R.drawable.return_left);
        // The back icon just finishes the activity; it does not step back through the web view's
        // page history.
        imageReturnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {

        }

        @Override
        public void onReceivedTitle(WebView view, String title) {

        }
    }
}
