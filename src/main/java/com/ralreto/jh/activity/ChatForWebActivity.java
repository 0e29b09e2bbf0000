/*
 * Shows the customer-service chat page in a WebView loaded from UrlHelper.HOST plus
 * transfer/live?type=0, with JavaScript enabled and a JsOperation object exposed to the page as
 * client. Page scripts call its methods to open category, goods or shop screens. For file inputs,
 * the chrome client stores the WebView callback and opens a system picker with request code
 * FILECHOOSER_RESULTCODE. onActivityResult hands the chosen Uri to whichever callback is pending
 * and then clears it. Views are bound with ButterKnife, and a ChatForWebPresenter is attached
 * through the Beam annotation.
 */
package com.ralreto.jh.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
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
import com.ralreto.jh.presenter.ChatForWebPresenter;
import com.ralreto.jh.widget.BackPressWebView;
import com.jude.beam.bijection.RequiresPresenter;
import com.jude.beam.expansion.BeamBaseActivity;

//聊天界面
@RequiresPresenter(ChatForWebPresenter.class)
public class ChatForWebActivity extends BeamBaseActivity<ChatForWebPresenter> {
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
    private static final String TAG = "NotifyActivity";
    /**
     * Pending callback from the openFileChooser overloads. It takes a single Uri and is set to
     * null once answered.
     */
    private  ValueCallback mUploadMessage;
    /**
     * Pending callback from onShowFileChooser. It takes an array of Uris, or null to cancel, and
     * is set to null once answered.
     */
    private ValueCallback<Uri[]> mFilePathCallback;
    private static final int FILECHOOSER_RESULTCODE = 1;


    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_for_web);
        ButterKnife.bind(this);
        // Runs after ButterKnife.bind, so the listener set here on the back arrow replaces the one
        // the binding attached. Tapping the arrow therefore finishes the activity instead of
        // reaching onClick.
        initHead();
        getIntent();

        // The query type=0 is fixed, so every launch loads the same page whatever the intent
        // carries.
        String url = com.ralreto.jh.network.service.UrlHelper.HOST + "transfer/live?type=0";
        Log.d(TAG, "onCreate: url:" + url);
        settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptEnabled(true);
        webview.loadUrl(url);
        // Registered under the name client, so page scripts reach JsOperation through
        // window.client.
        webview.addJavascriptInterface(new JsOperation(this), "client");
        webview.setWebViewClient(new MyWebViewClient());
        webview.setWebChromeClient(new WebChromeClient() {
            // The openFileChooser overloads are not declared by the public WebChromeClient class,
            // so they carry no @Override. They differ only in the MIME filter: the two-argument
            // form allows any type and the others allow images.
            public void openFileChooser(ValueCallback uploadMsg) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                ChatForWebActivity.this.startActivityForResult(
                        Intent.createChooser(i, "File Chooser"),
                        FILECHOOSER_RESULTCODE);
            }

            public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("*/*");
                ChatForWebActivity.this.startActivityForResult(
                        Intent.createChooser(i, "File Browser"),
                        FILECHOOSER_RESULTCODE);
            }

            public void openFileChooser(ValueCallback uploadMsg, String acceptType, String capture) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                ChatForWebActivity.this.startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);

            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // WebView expects each callback to be answered once, so any stale callback is
                // answered with null before the new one is stored.
                if (mFilePathCallback != null) {
                    mFilePathCallback.onReceiveValue(null);
                }
                mFilePathCallback = filePathCallback;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                ChatForWebActivity.this.startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);
                // Returning true tells WebView that the app has taken over the request and will
                // answer mFilePathCallback later.
                return true;
            }

        });

    }



    private class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {

        }
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The superclass returns false, so WebView loads followed links itself instead of
            // handing them to another app.
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == FILECHOOSER_RESULTCODE) {
            // A cancelled pick or a missing intent yields null. For example, pressing back in the
            // picker gives RESULT_CANCELED, so the callback receives null, which WebView treats as
            // no file chosen.
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            // The array callback is answered first and the method then returns, so only one
            // pending callback is answered per result. Setting it to null prevents a second
            // answer.
            if (mFilePathCallback != null) {
                mFilePathCallback.onReceiveValue(result == null ? null : new Uri[]{result});
                mFilePathCallback = null;
                return;
            }
            if (null == mUploadMessage) {
                return;
            }
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        }
    }

    @OnClick({R.id.image_return_left, R.id.lv_head_return})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_return_left:

                break;
            case R.id.lv_head_return:

                break;
            default:
                break;
        }
    }

    /**
     * 初始化Head
     */
    private void initHead() {
        tvHeadTitle.setText("联系客服");
        imageReturnLeft.setImageResource(R.drawable.return_left);
        imageReturnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    class JsOperation {
        Activity mActivity;

        public JsOperation(Activity activity) {
            mActivity = activity;
        }

        @JavascriptInterface
        public void JumpImglist(int a) {


        }

        //按分类跳转
        @JavascriptInterface
        public void JumpQuality(String strCategoryId) {

            Intent intent = new Intent(ChatForWebActivity.this, ConditionActivity.class);
            intent.putExtra("categoryId", strCategoryId);
            startActivity(intent);

        }

        //商品详情页
        @JavascriptInterface
        public void JumpGoodsDetailView(String strGoodsId) {

            Intent intent1 = new Intent(ChatForWebActivity.this, DetailsGoodsNewWebActivity.class);
            intent1.putExtra("goodsId", strGoodsId);
            startActivity(intent1);

        }

        //商家信息页
        @JavascriptInterface

        public void JumpUser(String strUserId) {

            Intent intent1 = new Intent(ChatForWebActivity.this, DetailsShopActivity.class);
            intent1.putExtra("userId", strUserId);
            // orgOrUser is always "1" for a shop opened from this page.
            intent1.putExtra("orgOrUser", "1");
            startActivity(intent1);

        }

        @JavascriptInterface
        public void resize(final float height) {
            ChatForWebActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                }
            });
        }

    }


}
