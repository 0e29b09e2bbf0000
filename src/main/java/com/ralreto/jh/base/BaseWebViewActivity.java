/*
 * Shows one web page inside a LoadingWebView, with a title bar, a close icon and an optional share
 * icon. The intent extras supply the URL, title, share text and a share flag. doBusiness reads
 * them, sets the title and share icon, loads the URL and configures the view, relying on initView
 * having already looked up the views. The share icon opens a ShareDialog whose choice goes to
 * ShareUtil with the same title, text and URL. onDestroy tears down the WebView and clears a
 * static platform callback by reflection.
 */
package com.ralreto.jh.base;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralreto.jh.R;
import com.ralreto.jh.utils.ShareUtil;
import com.ralreto.jh.utils.ann_util.L;
import com.ralreto.jh.widget.ShareDialog;
import com.ralreto.jh.widget.ann_widget.LoadingWebView;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.lang.reflect.Field;

public class BaseWebViewActivity  extends BaseActivity {
    private String mWebUrl;
    private String mWebtitle;
    private String mShare_content;
    private int mWeb_share1;
    private ImageView mWeb_share;
    private ImageView mWeb_on_finish;
    private LoadingWebView mLoadingWebView;
    private TextView mWeb_title;

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public int bindLayout() {
        return R.layout.activity_basewebview;
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public void initView(View view) {
        mWeb_title=(TextView) findViewById(R.id.web_title);
        mWeb_on_finish=(ImageView) findViewById(R.id.web_on_finish);
        mWeb_share=(ImageView) findViewById(R.id.web_share);
        mLoadingWebView=(LoadingWebView) findViewById(R.id.LoadingWebView);
    }

    @Override
    public void setListener() {
        mWeb_on_finish.setOnClickListener(mOnClickListener);
        mWeb_share.setOnClickListener(mOnClickListener);
    }
    /**
     * Handles only the close and share icons, the two views this listener is set on.
     */
    private View.OnClickListener mOnClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.web_on_finish:
                    BaseWebViewActivity.this.finish();
                    break;
                case R.id.web_share:
                    openShareDialog();
                    break;
            }
        }
    };

    private void openShareDialog() {
        final ShareDialog dialog = new ShareDialog(BaseWebViewActivity.this, new ShareDialog.onClickback() {
            @Override
            public void onShare(int type) {
                // Dialog codes 1, 2 and 3 map to SHARE_MEDIA.WEIXIN, WEIXIN_CIRCLE and
                // WEIXIN_FAVORITE; any other code shares nothing.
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
    private void shareToMedia(SHARE_MEDIA type) {
        // Uses the title, share text and URL read from the extras in doBusiness.
        ShareUtil.shareToWeChat(BaseWebViewActivity.this,type,mWebtitle,mShare_content,mWebUrl);
    }

    @Override
    public void doBusiness(Context mContext) {
        // getExtras returns null when the intent has no extras, so the launching intent must carry
        // them.
        Bundle parms =getIntent().getExtras();
        mWebUrl=parms.getString("web_url");
        mWebtitle=parms.getString("web_title");
        // getInt yields 0 when web_share is absent, so a missing flag hides the share icon; only
        // an explicit -1 shows it.
        mWeb_share1=parms.getInt("web_share");
        mShare_content=parms.getString("share_content");
        if(mWeb_share1!=-1){
            mWeb_share.setVisibility(View.GONE);
        }else{
            mWeb_share.setVisibility(View.VISIBLE);
        }
        // Concatenation turns a missing title into the text null instead of passing a null
        // reference.
        mWeb_title.setText(""+mWebtitle);

        mLoadingWebView.loadMessageUrl(mWebUrl);
        mLoadingWebView.requestFocus();
        // The page starts at 39 percent zoom, with JavaScript, DOM storage and database storage
        // enabled by the settings below.
        mLoadingWebView.setInitialScale(39);
        mLoadingWebView.setVerticalScrollBarEnabled(false);
        mLoadingWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        // gb2312 applies only to pages that do not declare their own charset.
        mLoadingWebView.getSettings().setDefaultTextEncodingName("gb2312");
        mLoadingWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mLoadingWebView.getSettings().setJavaScriptEnabled(true);
        mLoadingWebView.getSettings().setUseWideViewPort(true);
        mLoadingWebView.getSettings().setLoadWithOverviewMode(true);
        mLoadingWebView.getSettings().setDomStorageEnabled(true);
        mLoadingWebView.getSettings().setDatabaseEnabled(true);
        // setMixedContentMode exists from API 21; compatibility mode lets a secure page load some
        // insecure content such as images.
        if (Build.VERSION.SDK_INT >= 21) {
            mLoadingWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        mLoadingWebView.addProgressBar();

    }
    @Override
    public void onDestroy() {
        // The view is hidden, emptied of children and destroyed, and the static callback cleared,
        // all before super.onDestroy.
        if (mLoadingWebView != null) {
            mLoadingWebView.setVisibility(View.GONE);
            mLoadingWebView.removeAllViews();
            mLoadingWebView.destroy();
            releaseAllWebViewCallback();
        }
        super.onDestroy();
    }
    // Clears the static sConfigCallback through reflection so the WebView does not keep this activity alive.
    public void releaseAllWebViewCallback() {
        // Below API 16 the field is reached through WebView.mWebViewCore, then that type's
        // mBrowserFrame, then its static sConfigCallback; a null target sets the static field.
        if (Build.VERSION.SDK_INT < 16) {
            try {
                Field field = WebView.class.getDeclaredField("mWebViewCore");
                field = field.getType().getDeclaredField("mBrowserFrame");
                field = field.getType().getDeclaredField("sConfigCallback");
                field.setAccessible(true);
                field.set(null, null);
            } catch (NoSuchFieldException e) {
                // If these internals are absent the exception is swallowed, printing a stack trace
                // only when L.isDebug is set, and the method returns without effect.
                if (L.isDebug)
                    e.printStackTrace();

            } catch (IllegalAccessException e) {
                if (L.isDebug)
                    e.printStackTrace();

            }
        } else {
            // From API 16 the BrowserFrame class is looked up by name and its static field cleared
            // directly.
            try {
                Class<?> sConfigCallback = Class.forName("android.webkit.BrowserFrame");
                Field field = sConfigCallback.getDeclaredField("sConfigCallback");
                if (field != null) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            } catch (NoSuchFieldException e) {
                if (L.isDebug)
                    e.printStackTrace();

            } catch (ClassNotFoundException e) {
                if (L.isDebug)
                    e.printStackTrace();

            } catch (IllegalAccessException e) {
                if (L.isDebug)
                    e.printStackTrace();
            }
        }

    }
}
