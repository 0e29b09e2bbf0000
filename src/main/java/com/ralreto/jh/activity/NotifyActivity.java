/*
 * Shows a web page inside the app. The page URL comes from the "url" extra of the launching
 * intent, with JavaScript enabled. The header title defaults to "帮助" and is replaced by the
 * "tittle" extra when one is given. Views are injected by ButterKnife, and Beam attaches a
 * NotifyPresenter to the activity.
 */
package com.ralreto.jh.activity;

import android.content.Intent;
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
import butterknife.OnClick;

import com.ralreto.jh.R;
import com.ralreto.jh.presenter.NotifyPresenter;
import com.ralreto.jh.widget.BackPressWebView;
import com.jude.beam.bijection.RequiresPresenter;
import com.jude.beam.expansion.BeamBaseActivity;

@RequiresPresenter(NotifyPresenter.class)
public class NotifyActivity extends BeamBaseActivity<NotifyPresenter> {
    private static final String TAG = "NotifyActivity";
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
    @BindView(R.id.webview)
    BackPressWebView webview;
    private WebSettings settings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notify);
        // Binding must run before initHead, which uses the injected views. Because it runs first,
        // initHead's listener on the back arrow replaces the one ButterKnife attached.
        ButterKnife.bind(this);
        initHead();
        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        String tittle = intent.getStringExtra("tittle");
        // initHead has already set the default title, so a given "tittle" extra takes precedence
        // over it.
        if (tittle != null) {
            tvHeadTitle.setText(tittle);
        }

        webview.loadUrl(url);
        Log.d(TAG, "onCreate: url:" + url);
        settings = webview.getSettings();
        settings.setUseWideViewPort(true);
        // JavaScript is turned on and may open windows without a user gesture, and wide-viewport
        // mode lets the page's viewport meta tag set the layout width.
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        webview.setWebChromeClient(new MyWebChromeClient());
    }

    @OnClick({R.id.image_return_left, R.id.lv_head_return})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_return_left:
                break;
            case R.id.lv_head_return:

                break;
        }
    }

    private void initHead() {
        tvHeadTitle.setText("帮助");
        imageReturnLeft.setImageResource(R.drawable.return_left);
        imageReturnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * Installed as the WebView's chrome client; both overrides leave progress and page-title
     * updates unused.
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
