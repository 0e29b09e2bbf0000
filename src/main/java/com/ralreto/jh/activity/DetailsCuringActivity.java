/*
 * Shows one maintenance (care) service as a web page and connects it to native actions. onCreate
 * builds the page URL from the "maintenanceId" extra, loads it in a WebView with JavaScript
 * enabled and exposes a JsOperation object to the page under the name "client". The publish button
 * calls the page function getPriceID_android(), and the page can call back into the native method
 * of the same name with a "priceId,price" string; a valid id opens SureOrderForCuringActivity and
 * closes this screen. The header share icon opens a WeChat share dialog whose shares go through
 * ShareUtil, and the Umeng SDK receives the resulting activity results through onActivityResult.
 * MyWebChromeClient shows a progress dialog while loading and hides it once progress reaches 100.
 */
package com.ralreto.jh.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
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
import com.ralreto.jh.network.service.UrlHelper;
import com.ralreto.jh.presenter.DetailsCuringPresenter;
import com.ralreto.jh.utils.ConnectServiceUtils;
import com.ralreto.jh.utils.ProgressUtils;
import com.ralreto.jh.utils.ShareUtil;
import com.ralreto.jh.utils.ToastUtils;
import com.ralreto.jh.widget.BackPressWebView;
import com.ralreto.jh.widget.ShareDialog;
import com.jude.beam.bijection.RequiresPresenter;
import com.jude.beam.expansion.BeamBaseActivity;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

@RequiresPresenter(DetailsCuringPresenter.class)
public class DetailsCuringActivity extends BeamBaseActivity<DetailsCuringPresenter> {
    private final static String TAG = "DetailsCuringActivity";


    @BindView(R.id.image_return_left)
    ImageView imageReturnLeft;
    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.head_finish)
    TextView headFinish;
    @BindView(R.id.lv_head_return)
    LinearLayout lvHeadReturn;
    @BindView(R.id.history)
    ImageView history;
    @BindView(R.id.detele)
    ImageView detele;
    @BindView(R.id.share)
    ImageView share;
    @BindView(R.id.sold)
    ImageView sold;
    @BindView(R.id.webview)
    BackPressWebView webview;
    @BindView(R.id.contact_service)
    TextView contactService;
    @BindView(R.id.btn_publish)
    TextView btnPublish;
    /**
     * Identifier from the "maintenanceId" extra; it is placed in the page URL and passed on to the
     * order screen.
     */
    private String maintenanceId;
    private String url;
    private String name;
    private String imgUrl;
    private String shareUrl;
    private ProgressUtils progressUtils;
    private WebSettings settings;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details_curing);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        maintenanceId = intent.getStringExtra("maintenanceId");
        name = getIntent().getStringExtra("name");
        imgUrl = getIntent().getStringExtra("imgUrl");
        // For example, id 7 gives DOMAIN_NAME_HOST +
        // "index.php/home/apphtml/maintenance/?style=1&id=7".
        url = UrlHelper.DOMAIN_NAME_HOST + "index.php/home/apphtml/maintenance/?style=1&id=" + maintenanceId;
        // The shared link is the page URL with "&share=1" appended; the contact-service greeting
        // uses the plain url instead.
        shareUrl = url + "&share=1";
        webview.loadUrl(url);
        Log.d(TAG, "onCreate: url:" + url);

        settings = webview.getSettings();
        settings.setUseWideViewPort(true);
        // JavaScript must be on for the page to call its own functions, for the javascript: URLs
        // sent by this activity and for the "client" bridge.
        settings.setJavaScriptEnabled(true);
        webview.setWebChromeClient(new MyWebChromeClient());
        // Page scripts reach JsOperation's @JavascriptInterface methods as
        // client.getPriceID_android(...) and client.resize(...).
        webview.addJavascriptInterface(new JsOperation(DetailsCuringActivity.this), "client");
        initHead();

        // Uses the CustomDialog style; MyWebChromeClient shows and hides this dialog as the page
        // loads.
        progressUtils = new ProgressUtils(this, R.style.CustomDialog);

    }

    /**
     * 初始化头部控件
     */
    private void initHead() {
        tvHeadTitle.setText("护理详情");
        imageReturnLeft.setImageResource(R.drawable.news_back);
        sold.setImageResource(R.drawable.news_share);
        sold.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.contact_service)
    public void onViewClicked() {
    }

    /**
     * Handles the contact-service, back, publish and share taps; the share action is bound to the
     * view with id sold, which initHead turned into a visible share icon.
     */
    @OnClick({R.id.contact_service, R.id.image_return_left, R.id.btn_publish,R.id.sold})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Asks ConnectServiceUtils for a customer-service chat and passes a greeting that
            // includes this page's URL as the opening message.
            case R.id.contact_service:
                /**
                 * 联系客服
                 */
                new ConnectServiceUtils(new ConnectServiceUtils.OnChatConnectListener() {
                    @Override
                    public void onSuccess(Intent intent) {

                    }
                }).getServiceInfo(this, "您好！" + url);
                break;
            case R.id.image_return_left:
                finish();
                break;
            // Runs getPriceID_android() inside the loaded page; the chosen price reaches the app
            // only through the bridge callback on JsOperation.
            case R.id.btn_publish:
                //调用网页js
                webview.loadUrl("javascript:getPriceID_android()");
                break;
            case R.id.sold:
                openShareDialog();
                break;
        }
    }

    /**
     * Dialog choices 1, 2 and 3 map to WeChat chat, Moments and Favorites; any other type value
     * shares nothing.
     */
    private void openShareDialog(){
        ShareDialog dialog = new ShareDialog(DetailsCuringActivity.this, new ShareDialog.onClickback() {
            @Override
            public void onShare(int type) {
                switch (type) {
                    case 1:
                        shareToMedia(SHARE_MEDIA.WEIXIN);
                        break;
                    case 2:
                        shareToMedia(SHARE_MEDIA.WEIXIN_CIRCLE);
                        break;
                    case 3:
                        shareToMedia(SHARE_MEDIA.WEIXIN_FAVORITE);
                        break;

                }
            }
        });
        dialog.show();
    }

    /**
     * Without an image URL the share carries only the title prefix, name and link. With an image,
     * a new thread starts whose only work is posting the share call back to the UI thread, so the
     * actual share always runs on the UI thread.
     */
    private void shareToMedia(final SHARE_MEDIA media) {
        if (imgUrl == null) {
            ShareUtil.shareToWeChat(DetailsCuringActivity.this, media, "养护:", name, shareUrl);
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        DetailsCuringActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ShareUtil.shareToWeChat(DetailsCuringActivity.this, media, "养护:", name, imgUrl, shareUrl, null);
                            }
                        });

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }

    /**
     * Forwards every activity result to UMShareAPI so the Umeng share SDK can finish the WeChat
     * share it started.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 微信回调
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Bridge object registered as "client"; its annotated methods are called from the WebView's
     * JavaScript, not on the UI thread.
     */
    class JsOperation {
        Activity mActivity;

        public JsOperation(Activity activity) {
            mActivity = activity;
        }

        /**
         * Expects priceId in the form "id,price"; message is the text shown when no id can be
         * taken from it, and a null priceId shows "参数为空".
         */
        @JavascriptInterface
        public   void getPriceID_android(String priceId, String message) {
            if (priceId != null) {
                //处理传过来的数据
                int index = priceId.indexOf(",");
                // With "12,99.00", index is 2, so the id is "12" and the price "99.00". Without a
                // comma, index is -1, so the id is empty and the price is the whole string.
                String proiceId = index < 0 ? "" : priceId.substring(0, index);
                String price = priceId.substring(index + 1);

                // Only a non-empty id opens the order screen with the price id, maintenance id and
                // price, then closes this page; an empty id falls back to toasting message when
                // the page supplied one.
                if (!TextUtils.isEmpty(proiceId)) {
                    Intent detailsMaterial = new Intent(DetailsCuringActivity.this, SureOrderForCuringActivity.class);
                    detailsMaterial.putExtra("maintenancePriceId", proiceId);
                    detailsMaterial.putExtra("maintenanceId", maintenanceId);
                    detailsMaterial.putExtra("price", price);
                    startActivity(detailsMaterial);
                    finish();
                } else if (!TextUtils.isEmpty(message)) {
                    ToastUtils.showShort(DetailsCuringActivity.this, message);
                }
            } else {
                ToastUtils.showShort(DetailsCuringActivity.this, "参数为空");
            }
        }

        @JavascriptInterface
        public   void resize(final float content) {
            DetailsCuringActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    }

    /**
     * onReceivedTitle is overridden with an empty body, so page titles never change the header set
     * in initHead.
     */
    private class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
        }

        @Override
        public void onProgressChanged(WebView arg0, int newProgress) {
            // When loading completes, the page's body height is sent back through client.resize,
            // and the progress dialog is hidden on the UI thread.
            if (newProgress == 100) {
                //调用web页面方法，以便获取显示内容的高度
                webview.loadUrl("javascript:client.resize(document.body.getBoundingClientRect().height)");
                if (progressUtils != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressUtils.hideProgress();
                        }
                    });
                }
            }
            // Every intermediate progress value shows the progress dialog, so it stays up from the
            // first update until progress reaches 100.
            if (newProgress < 100) {
                progressUtils.showProgress();
            }
        }
    }


}
