/*
 * Shows one news article in a WebView with its comment list below, and lets the user post
 * comments, reply to them and share the article. onCreate reads the entity id and image address
 * from the intent, and the article's name and summary from a sticky EventBus event. It then loads
 * the article page, adds a JavaScript bridge named "client" and asks the presenter for the first
 * page of comments. One popup with one text field serves both new comments and replies.
 * Commen_TYPE and COMMENTEDID, set when the popup is opened, decide which presenter call the
 * publish label makes.
 */
package com.ralreto.jh.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralreto.jh.R;
import com.ralreto.jh.adapter.CommentGoodAdapter;
import com.ralreto.jh.bean.NewHomeBean;
import com.ralreto.jh.network.service.UrlHelper;
import com.ralreto.jh.presenter.NewsWebViewPresenter;
import com.ralreto.jh.utils.ProgressUtils;
import com.ralreto.jh.utils.ShareUtil;
import com.ralreto.jh.widget.BackPressWebView;
import com.ralreto.jh.widget.ListViewForScrollView;
import com.ralreto.jh.widget.MyScrollView;
import com.ralreto.jh.widget.ShareDialog;
import com.jude.beam.bijection.RequiresPresenter;
import com.jude.beam.expansion.BeamBaseActivity;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.greenrobot.eventbus.EventBus;

@RequiresPresenter(NewsWebViewPresenter.class)
public class NewsWebViewActivity extends BeamBaseActivity<NewsWebViewPresenter> implements AdapterView.OnItemClickListener {
    @BindView(R.id.iv_btn_return)
    ImageView ivBtnReturn;
    @BindView(R.id.webview)
    BackPressWebView webview;
    private WebSettings settings;


    @BindView(R.id.lv_detail_sellgoods)
    ListViewForScrollView lv_sell;
    @BindView(R.id.ib_send_comment)
    ImageButton ibSendComment;
    @BindView(R.id.tv_comments_number)
    TextView tvCommentsNumber;
    @BindView(R.id.iv_btn_share)
    ImageView ivBtnShare;
    @BindView(R.id.myScrollView)
    MyScrollView myScrollView;
    @BindView(R.id.iv_btn_share1)
    ImageView ivBtnShare1;
    @BindView(R.id.tv_comments_tittle)
    TextView tvCommentsTittle;
    @BindView(R.id.first_comments)
    public RelativeLayout firstComments;
    private String url;
    private String shareUrl;
    private static final String TAG = "NewsWebViewActivity";
    /**
     * Comment page number sent to the presenter. It is set to 1 right before the first request.
     */
    private int page = 1;
    /**
     * Passed unchanged to getComment. Only false is ever assigned in this class.
     */
    private boolean isAppend = false;
    public CommentGoodAdapter adapter;
    private ProgressUtils progressUtils;
    PopupWindow pop;
    /**
     * Id of the comment being replied to. It is set only when a row with a level of 4 or less is
     * tapped, and read only when Commen_TYPE is 1.
     */
    private String COMMENTEDID;
    /**
     * The entityId extra. It builds the page address, creates the adapter and is the target of
     * top-level comments.
     */
    public String GOODID;
    /**
     * Image address from the intent, passed to the share call.
     */
    private String imgUrl;

    private EditText et_pop;
    /**
     * Any value other than 0 or 1 makes the publish label do nothing. The value is read at tap
     * time, not when the listener is created.
     */
    private int Commen_TYPE = 0;//0代表一级评论，1代表二级评论；

    @Override
    @SuppressLint("JavascriptInterface")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_web_view);
        // Must run after setContentView so the ids can be found, and before any bound field such
        // as webview is used.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // Takes the sticky article event if one has been posted, or null otherwise. When it is
        // null, the share buttons do nothing.
        data = EventBus.getDefault().getStickyEvent(NewHomeBean.DataBean.DataListBean.class);
        url = intent.getStringExtra("url");
        GOODID = intent.getStringExtra("entityId");
        imgUrl = intent.getStringExtra("imgUrl");
        progressUtils = new ProgressUtils(NewsWebViewActivity.this, R.style.CustomDialog);
        // Replaces the intent's url with an address built from the host and GOODID. For GOODID
        // "42" this gives host + "index.php/home/apphtml/news/?style=1&id=42", and shareUrl then
        // gets "&share=1" appended.
        url = UrlHelper.DOMAIN_NAME_HOST + "index.php/home/apphtml/news/?style=1&id=" + GOODID;
        webview.loadUrl(url);
        shareUrl = url + "&share=1";
        Log.d(TAG, "onCreate: url:" + url);
        Log.d(TAG, "onCreate: shareUrl:" + shareUrl);
        settings = webview.getSettings();
        settings.setUseWideViewPort(true);
        settings.setJavaScriptEnabled(true);
        webview.setWebChromeClient(new MyWebChromeClient());
        // Page script reaches JsOperation as "client". The chrome client relies on this name when
        // it calls client.resize.
        webview.addJavascriptInterface(new JsOperation(this), "client");

        initListViewForScrollView();
        initPopupWindow();

        page = 1;
        // Asks for page 1 of the comments on GOODID, replacing rather than appending.
        getPresenter().getComment(isAppend, GOODID, page);
    }

    /**
     * Article from the sticky event. Its name and summary become the share title and text.
     */
    private NewHomeBean.DataBean.DataListBean data;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears every sticky event on the default bus, not only the article. A later
        // getStickyEvent therefore will not return this article.
        EventBus.getDefault().removeAllStickyEvents();
    }

    /**
     * Creates the comment adapter only once, for GOODID with "0" as its third argument. It then
     * attaches the adapter and this activity as the row click handler.
     */
    private void initListViewForScrollView() {
        if (adapter == null) {
            adapter = new CommentGoodAdapter(this, GOODID + "", "0");
        }
        lv_sell.setAdapter(adapter);

        lv_sell.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if ((scrollState == SCROLL_STATE_IDLE)) {
                    view.getLastVisiblePosition();
                    view.getCount();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        lv_sell.setOnItemClickListener(this);
    }

    /**
     * Chooses by the tapped comment's getCommentNum value. A value of 4 or less, e.g. 3, opens the
     * reply popup over the row with "@" plus the author's name as hint and saves the comment id. A
     * larger value, e.g. 5, opens CommentsActivity with the comment's id, author, time, avatar and
     * content.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int level = adapter.getItem(position).getCommentNum();
        String commentId = adapter.getItem(position).getCommentId();
        String uName = adapter.getItem(position).getUserName();
        if (level <= 4) {//进入2级评论
            pop.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            et_pop.setHint("@" + uName);
            Commen_TYPE = 1;
            COMMENTEDID = commentId;
        } else {//进入3级评论界面
            long creattime = adapter.getItem(position).getCreateTime();
            String headimageurl = adapter.getItem(position).getAvatar();
            String content = adapter.getItem(position).getContent();
            Intent intent = new Intent(this, CommentsActivity.class);
            intent.putExtra("style", "news");
            intent.putExtra("sellOrBuy", "0");
            intent.putExtra("commentedId", commentId);
            intent.putExtra("nickname", uName);
            intent.putExtra("time", creattime);
            intent.putExtra("headimageurl", headimageurl);//头像
            intent.putExtra("content", content);//评论内容
            startActivity(intent);

        }
    }

    /**
     * Root of the popup layout. It is also the anchor when the send button opens the popup.
     */
    View viewpop;

    /**
     * Builds the full-screen comment popup once. Cancel and the header both clear the text and
     * close the popup. The publish label is active only while the field holds text.
     */
    private void initPopupWindow() {
        viewpop = getLayoutInflater().inflate(R.layout.comments_pop, null);
        pop = new PopupWindow(viewpop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        TextView cancel = (TextView) viewpop.findViewById(R.id.cancle_pop);
        et_pop = (EditText) viewpop.findViewById(R.id.et_pop);
        RelativeLayout pop_head = (RelativeLayout) viewpop.findViewById(R.id.pop_head);
        final TextView published = (TextView) viewpop.findViewById(R.id.published);
        // A focusable popup in INPUT_METHOD_NEEDED mode lets the field take the soft keyboard.
        // ADJUST_RESIZE shrinks the popup so the field stays above the keyboard.
        pop.setFocusable(true);
        pop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires afterTextChanged with an empty field, which greys the
                // publish label and removes its listener before the popup is next used.
                et_pop.setText("");
                pop.dismiss();
                et_pop.clearFocus();
            }
        });
        pop_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_pop.setText("");
                pop.dismiss();
                et_pop.clearFocus();
            }
        });
        et_pop.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit. An empty field greys publish and drops its listener, so
                // an empty comment cannot be sent. Any text installs a fresh listener.
                if (et_pop.getText().length() == 0) {
                    published.setTextColor(getResources().getColor(R.color.gray_home));
                    published.setFocusable(false);
                    published.setOnClickListener(null);
                } else {

                    published.setTextColor(getResources().getColor(R.color.black_gray));
                    published.setFocusable(true);//复位标志
                    published.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Mode 0 posts a top-level comment on GOODID. Mode 1 posts a reply to
                            // COMMENTEDID. Both then clear the field and close the popup.
                            if (Commen_TYPE == 0) {
                                getPresenter().setPublished(GOODID, et_pop.getText().toString());
                                et_pop.setText("");
                                pop.dismiss();
                                et_pop.clearFocus();
                            } else if (Commen_TYPE == 1) {
                                getPresenter().setAffiliatedPublished(COMMENTEDID, et_pop.getText().toString());
                                et_pop.setText("");
                                pop.dismiss();
                                et_pop.clearFocus();
                            }
                        }
                    });
                }
            }
        });

    }

    /**
     * The return button finishes the activity. Send opens the popup for a top-level comment with
     * no hint. Both share icons open the share dialog only when the article event was found.
     */
    @OnClick({R.id.iv_btn_return, R.id.ib_send_comment, R.id.iv_btn_share, R.id.iv_btn_share1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_return:
                finish();
                break;
            case R.id.ib_send_comment:
                pop.showAtLocation(viewpop, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                et_pop.setHint("");
                Commen_TYPE = 0;
                break;
            case R.id.iv_btn_share:
            case R.id.iv_btn_share1:
                if (data != null) {
                    openShareDialog();
                }
                break;
        }
    }

    /**
     * Concatenating with an empty string turns the int into text, so setText does not take the
     * number as a resource id.
     */
    public void displayCommentNum(int num) {
        tvCommentsNumber.setText("" + num);
    }

    /**
     * Dialog positions 1, 2 and 3 map to SHARE_MEDIA.WEIXIN, WEIXIN_CIRCLE and WEIXIN_FAVORITE.
     * Any other position does nothing.
     */
    private void openShareDialog() {
        //创建自定义的视图
        new ShareDialog(this, new ShareDialog.onClickback() {
            @Override
            public void onShare(int position) {
                switch (position) {
                    case 1://微信
                        shareToMedia(SHARE_MEDIA.WEIXIN);
                        break;
                    case 2://朋友圈
                        shareToMedia(SHARE_MEDIA.WEIXIN_CIRCLE);
                        break;
                    case 3://收藏
                        shareToMedia(SHARE_MEDIA.WEIXIN_FAVORITE);
                        break;

                }
            }
        }).show();

    }

    /**
     * The thread only posts the share call back to the UI thread, where ShareUtil runs with the
     * activity as its context.
     */
    private void shareToMedia(final SHARE_MEDIA media) {
        String imgUrl = "http://app.example/imgthumb.php?w=100&h=100&url=" + this.imgUrl;
        Log.e(TAG, "shareToMediaImgUrl: " + imgUrl);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // data is non-null here because openShareDialog is reached only
                            // through the null check in onViewClicked. The title is the article
                            // name with a label prefix, and the link is shareUrl.
                            ShareUtil.shareToWeChat(NewsWebViewActivity.this, media, "新闻:" + data.getName(), data.getSummary(), NewsWebViewActivity.this.imgUrl, shareUrl, null);

                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to UMShareAPI so the share SDK can finish its callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    class JsOperation {
        Activity mAvy;

        public JsOperation(Activity mAvy) {
            this.mAvy = mAvy;
        }

        @JavascriptInterface
        public void JumpGoodsDetailView() {
            Toast.makeText(mAvy, "JumpGoodsDetailView", Toast.LENGTH_SHORT).show();
        }

        /**
         * Sets the WebView to the full screen width and converts the page height to device pixels,
         * adding 100. For example, a height of 800 at density 2.0 gives 1600 + 100 = 1700 px.
         */
        @JavascriptInterface
        public void resize(final float height) {
            NewsWebViewActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    webview.setLayoutParams(new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels,
                            (int) (height * getResources().getDisplayMetrics().density) + 100));
                }
            });
        }
    }

    /**
     * Shows the progress dialog while loading. At 100 it asks the page for its body height and
     * hides the dialog.
     */
    private class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (newProgress == 100) {
                // Runs a script in the page that passes the body's height back into
                // JsOperation.resize.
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
            if (newProgress < 100) {

                progressUtils.showProgress();

            }


        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
        }


    }


}
