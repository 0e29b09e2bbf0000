/*
 * Shows a web help page inside a BackPressWebView under a simple header whose back arrow closes
 * the activity. onCreate binds the web view, fills the header, then loads a page under
 * UrlHelper.DOMAIN_NAME_HOST. The activity is paired with SystemNoticePresenter through Beam's
 * RequiresPresenter annotation.
 */
package com.ralreto.jh.activity;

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
import com.ralreto.jh.network.service.UrlHelper;
import com.ralreto.jh.presenter.SystemNoticePresenter;
import com.ralreto.jh.widget.BackPressWebView;
import com.jude.beam.bijection.RequiresPresenter;
import com.jude.beam.expansion.BeamBaseActivity;

@RequiresPresenter(SystemNoticePresenter.class)
public class SystemNoticActivity extends BeamBaseActivity<SystemNoticePresenter> {

    private static final String TAG = "BidHelpActivity";
    private TextView tvHeadTitle;
    private ImageView imageReturnLeft;
    private String url;
    private WebSettings settings;
    @BindView(R.id.webview)
    BackPressWebView webview;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bid_help);
        // Binding must follow setContentView so the webview field can be found in the inflated
        // layout. The header views are then looked up by hand.
        ButterKnife.bind(this);
        tvHeadTitle = (TextView) findViewById(R.id.tv_head_title);
        imageReturnLeft = (ImageView) findViewById(R.id.image_return_left);
        initHead();

        // The page path has no leading separator and is appended directly to the host string, so
        // DOMAIN_NAME_HOST has to end with one.
        url = UrlHelper.DOMAIN_NAME_HOST + "index.php/home/apphelp/auction";
        webview.loadUrl(url);
        Log.d(TAG, "onCreate: url:"+url);
        settings = webview.getSettings();
        // Wide-viewport mode lets the page's viewport meta tag set the layout width instead of the
        // device width.
        settings.setUseWideViewPort(true);
        //自定义WebChromeClient
        webview.setWebChromeClient( new MyWebChromeClient());

    }

    //初始化标题
    private void initHead() {
        tvHeadTitle.setText("拍品详情");
        imageReturnLeft.setImageResource(R.drawable.return_left);
        imageReturnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Both overridden callbacks are empty, so loading progress and page title changes have no
     * visible effect on the header.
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
