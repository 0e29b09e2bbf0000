/*
 * Shows one goods item's detail page. A WebView renders the product page, and native controls
 * around it handle comments, following, buying or editing, contacting the seller or service staff,
 * and sharing. onCreate builds the page URL from the goods id and stored user data, configures the
 * WebView and registers a JavaScript bridge. onStart then asks the presenter for comments and
 * goods data, and the public display methods receive what is loaded. The isOwnGoods flag switches
 * several buttons between seller and buyer behaviour, and one comment popup serves both new
 * comments and replies, with Commen_TYPE and COMMENTEDID recording which one is being written.
 */
package com.ralreto.jh.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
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
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.hyphenate.chatuidemo.PawnHelper;
import com.hyphenate.chatuidemo.ui.ChatActivity;
import com.ralreto.jh.R;
import com.ralreto.jh.adapter.CommentGoodAdapter;
import com.ralreto.jh.bean.GoodsDetailsBean;
import com.ralreto.jh.bean.ImageBean;
import com.ralreto.jh.bean.ServiceInfoBean;
import com.ralreto.jh.network.service.UrlHelper;
import com.ralreto.jh.presenter.DetailsGoodsNewWebPresenter;
import com.ralreto.jh.utils.GlideUtil;
import com.ralreto.jh.utils.NetUtils2;
import com.ralreto.jh.utils.NewHxUtils;
import com.ralreto.jh.utils.PreferenUtil;
import com.ralreto.jh.utils.ProgressUtils;
import com.ralreto.jh.utils.ShareUtil;
import com.ralreto.jh.widget.ActionSheetDialogNew;
import com.ralreto.jh.widget.BackPressWebView;
import com.ralreto.jh.widget.ListViewForScrollView;
import com.ralreto.jh.widget.MyScrollView;
import com.ralreto.jh.widget.ShareDialog;
import com.jude.beam.bijection.RequiresPresenter;
import com.jude.beam.expansion.BeamBaseActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The Beam annotation ties this screen to DetailsGoodsNewWebPresenter, which getPresenter()
 * returns for loading data, posting comments and reading the goods bean. Clicks on comment rows
 * come in through the AdapterView listener.
 */
@RequiresPresenter(DetailsGoodsNewWebPresenter.class)
public class DetailsGoodsNewWebActivity extends BeamBaseActivity<DetailsGoodsNewWebPresenter> implements AdapterView.OnItemClickListener {
    private static final String TAG = "DetailsGoodsNewWebActivity";
    /**
     * Created lazily in initListViewForScrollView with goodsId and "0". onItemClick reads the
     * tapped comment's fields from it.
     */
    public CommentGoodAdapter adapter;
    @BindView(R.id.webview)
    BackPressWebView webview;
    @BindView(R.id.iv_btn_return)
    ImageView ivBtnReturn;
    @BindView(R.id.iv_icon_header)
    public ImageView ivIconHeader;
    @BindView(R.id.tv_head)
    TextView tvHead;
    @BindView(R.id.iv_btn_service)
    ImageView ivBtnService;
    @BindView(R.id.rl_share)
    RelativeLayout rlShare;
    @BindView(R.id.iv_btn_share)
    ImageView ivBtnShare;
    @BindView(R.id.rl_connect_seller)
    RelativeLayout rlConnectSeller;
    @BindView(R.id.tv_btn_buy_now)
    TextView tvBtnBuyNow;
    @BindView(R.id.iv_btn_top_share)
    ImageView ivBtnTopShare;
    @BindView(R.id.tv_comments_tittle)
    TextView tvCommentsTittle;
    @BindView(R.id.lv_detail_sellgoods)
    ListViewForScrollView lvDetailSellgoods;
    @BindView(R.id.first_comments)
    public RelativeLayout firstComments;
    @BindView(R.id.myScrollView)
    MyScrollView myScrollView;
    @BindView(R.id.rlFollowGoods)
    RelativeLayout rlFollowGoods;
    @BindView(R.id.ivFollowGoods)
    ImageView ivFollowGoods;
    private int page = 1;
    private boolean isAppend = false;
    private WebSettings settings;
    /**
     * Read from the "goodsId" extra, or from "goodId" when that is absent. It feeds the page URL,
     * comment loading, following and comment posting.
     */
    public String goodsId;
    /**
     * Local follow state. It is set from loaded data, flipped by followSuccess, and chooses the
     * heart icon.
     */
    private boolean goodsFollow;
    /**
     * The page URL with "&share=1" appended. Every share call passes it as the link.
     */
    private String shareUrl;
    /**
     * The page URL loaded into the WebView. It is also sent as part of the first chat message to
     * service staff.
     */
    private String url;
    /**
     * A single comment popup, created once in initPopupWindow and reused for new comments and
     * replies.
     */
    PopupWindow pop;
    View viewpop;
    /**
     * The seller's user id from the loaded data. It stays null until displayMyGoodsStatus receives
     * non-null data, so taps on the seller header do nothing before then.
     */
    private String userId;
    private EditText et_pop;
    /**
     * 0 means a new comment on the goods and 1 means a reply to COMMENTEDID. It is set whenever
     * the popup is opened and read when the published button is tapped.
     */
    private int Commen_TYPE = 0;
    private String COMMENTEDID;
    public String GOODID;
    @BindView(R.id.rl_service)
    RelativeLayout rlService;
    /**
     * False until displayMyGoodsStatus compares the seller id with the stored user id.
     */
    private boolean isOwnGoods;
    /**
     * Kept so the edit flow can post it as a sticky event.
     */
    private GoodsDetailsBean.DataBean data;
    private ProgressUtils progressUtils;

    /**
     * Returns true when the stored login flag is set. Otherwise it opens LoginActivity and returns
     * false, and every caller then returns without acting.
     */
    private boolean loginCheck() {
        /**
         * 跳转至登陆
         */
        PreferenUtil pre = new PreferenUtil(this);
        boolean isLogin = pre.getIsLogin();
        if (!isLogin) {
            startActivity(new Intent(this, LoginActivity.class));
            return false;
        }
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details_goods_new_web);
        ButterKnife.bind(this);
        goodsId = getIntent().getStringExtra("goodsId");
        if (goodsId == null) {
            goodsId = getIntent().getStringExtra("goodId");
        }
        PreferenUtil pre = new PreferenUtil(this);
        String uId = pre.getUId();
        String ORGAUTH = pre.getORGAUTH();

        Log.d("DialogUtilsurl",ORGAUTH);
        // Logged-in users whose ORGAUTH equals "1" get an extra "whether" parameter. Everyone else
        // gets the same URL without it.
        if (new PreferenUtil(this).getIsLogin() && ORGAUTH.equals("1")) {
            url = UrlHelper.DOMAIN_NAME_HOST + "app/index.html#/detail_app?goodsId=" + Uri.encode(goodsId) + "&user_id=" + Uri.encode(uId)+"&whether=cptbtptp";
        } else {
            url = UrlHelper.DOMAIN_NAME_HOST + "app/index.html#/detail_app?goodsId=" + Uri.encode(goodsId) + "&user_id=" + Uri.encode(uId);
        }
        // For example, a URL ending in "&user_id=42" becomes "...&user_id=42&share=1".
        shareUrl = url + "&share=1";
        webview.loadUrl(url);
        settings = webview.getSettings();
        settings.setUseWideViewPort(true);
        settings.setJavaScriptEnabled(true);
        // setMixedContentMode only exists from API 21, so older devices keep the WebView default.
        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webview.setWebChromeClient(new MyWebChromeClient());
        // Exposes JsOperation to page script under the name "Android". On API 17 and later, only
        // its @JavascriptInterface methods are callable.
        webview.addJavascriptInterface(new JsOperation(this), "Android");
        initListViewForScrollView();

        initPopupWindow();
        MobclickAgent.onEvent(this, "SellersNum");
        progressUtils = new ProgressUtils(this, R.style.CustomDialog);
    }


    /**
     * Runs on every start, including a return from another screen, so page 1 of the comments and
     * the goods data are fetched again each time.
     */
    @Override
    protected void onStart() {
        super.onStart();
        getPresenter().getComment(false, goodsId, 1);
        getPresenter().getdata(goodsId);
    }

    /**
     * For own goods the header shows the share icon instead of an avatar. This means isOwnGoods
     * must already be set for the right image to appear.
     */
    public void displaySellerHead(String imageUrl) {
        ivIconHeader.setVisibility(View.VISIBLE);
        if (isOwnGoods) {
            ivIconHeader.setImageResource(R.drawable.share_bottom);
        } else {
            GlideUtil.setCircleImageUrlForHead(imageUrl, ivIconHeader,100000);
        }
    }

    private void initListViewForScrollView() {
        // Keeps an existing adapter, so calling this again does not drop loaded comments.
        if (adapter == null) {
            adapter = new CommentGoodAdapter(this, goodsId + "", "0");
        }
        lvDetailSellgoods.setAdapter(adapter);
        lvDetailSellgoods.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    int lastVisibleIndex = view.getLastVisiblePosition();
                    int Count = view.getCount();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        lvDetailSellgoods.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int num = adapter.getItem(position).getCommentNum();
        String commentId = adapter.getItem(position).getCommentId();
        String userName = adapter.getItem(position).getUserName();
        if (num <= 4) {
            pop.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            et_pop.setHint("@" + userName);
            Commen_TYPE = 1;
            COMMENTEDID = commentId;
        } else {
            long l = adapter.getItem(position).getCreateTime();
            String headimageurl = adapter.getItem(position).getAvatar();
            String content = adapter.getItem(position).getContent();
            Intent intent = new Intent(this, CommentsActivity.class);
            intent.putExtra("style", "news");
            intent.putExtra("sellOrBuy", "0");
            intent.putExtra("commentedId", commentId);
            intent.putExtra("nickname", userName);
            intent.putExtra("time", l);
            intent.putExtra("headimageurl", headimageurl);
            intent.putExtra("content", content);
            startActivity(intent);
        }
    }

    private void initPopupWindow() {
        // Inflated once. The popup fills the screen, and a tap on its pop_head area dismisses it
        // just as cancel does.
        viewpop = getLayoutInflater().inflate(R.layout.comments_pop, null);
        pop = new PopupWindow(viewpop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        final TextView cancel = (TextView) viewpop.findViewById(R.id.cancle_pop);
        et_pop = (EditText) viewpop.findViewById(R.id.et_pop);
        RelativeLayout rlParent = (RelativeLayout) viewpop.findViewById(R.id.pop_head);
        final TextView published = (TextView) viewpop.findViewById(R.id.published);
        // Without focus, the popup's EditText cannot receive keyboard input.
        pop.setFocusable(true); // 这个很重要
        // Asks for the soft keyboard and resizes the popup so the input stays visible above it.
        pop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text before dismissing also resets the published button to its
                // disabled look through the TextWatcher.
                et_pop.setText("");
                pop.dismiss();
                et_pop.clearFocus();

            }
        });

        rlParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_pop.setText("");
                pop.dismiss();
                et_pop.clearFocus();
            }
        });

        et_pop.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The published button only has a click listener while there is text. Emptying the
                // field removes the listener, so a blank comment cannot be sent.
                if (et_pop.getText().length() == 0) {
                    published.setTextColor(getResources().getColor(R.color.gray_home));
                    published.setFocusable(false);
                    published.setOnClickListener(null);
                } else {
                    published.setTextColor(getResources().getColor(R.color.black_gray));
                    published.setFocusable(true);
                    published.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Type 0 posts a comment on goodsId, and type 1 posts a reply under
                            // COMMENTEDID. Both then clear the text, close the popup and drop
                            // focus so the next opening starts empty.
                            if (Commen_TYPE == 0) {
                                getPresenter().setPublished(goodsId, et_pop.getText().toString());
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
     * 判断是否自己的商品
     */
    public void displayMyGoodsStatus(GoodsDetailsBean.DataBean data) {
        // Null data leaves every control in its default buyer state.
        this.data = data;
        if (data != null) {
            userId = data.getUserId();
            // A match with the stored user id means the viewer is the seller. The buy button then
            // becomes an edit button, the top button opens the more menu, and the header shows a
            // share icon.
            isOwnGoods = userId.equals(new PreferenUtil(this).getUId());
            if (isOwnGoods) {
                tvBtnBuyNow.setText("编辑商品");
                ivBtnTopShare.setImageResource(R.drawable.details_more);
                ivIconHeader.setImageResource(R.drawable.share_bottom);
                tvHead.setText("分享");
            }

            // Runs after the ownership branch, so sold goods show "已售" even for their owner, and
            // the button stops taking clicks.
            if (data.isIsSold()) {
                tvBtnBuyNow.setText("已售");
                tvBtnBuyNow.setClickable(false);
                tvBtnBuyNow.setBackgroundResource(R.drawable.shape_comments13);
            }
            goodsFollow = data.isGoodsFollow();
            setFollowGoodsImg();
        }

    }

    /**
     * A red heart marks followed goods and a white heart marks the rest.
     */
    private void setFollowGoodsImg() {
        if (goodsFollow) {
            ivFollowGoods.setImageResource(R.drawable.heart_red);
        } else {
            ivFollowGoods.setImageResource(R.drawable.heart_white);
        }
    }

    private ArrayList<ImageBean> imageBeens;

    /**
     * Keeps the list that the page's JumpImglist callback opens in the gallery.
     */
    public void displayImageUrls(ArrayList<ImageBean> imageList) {
        imageBeens = new ArrayList<>();
        imageBeens = imageList;
    }

    /**
     * Flips the flag locally instead of reading it back from the server, so each success switches
     * the icon once.
     */
    public void followSuccess() {
        //本地做是否收藏处理
        goodsFollow = !goodsFollow;
        setFollowGoodsImg();
    }


    /**
     * One handler serves every bound button and dispatches on the view id.
     */
    @OnClick({R.id.iv_btn_return, R.id.iv_btn_share, R.id.iv_icon_header, R.id.iv_btn_top_share,
            R.id.rl_connect_seller, R.id.rl_share, R.id.tv_btn_buy_now, R.id.rlFollowGoods, R.id.rl_service
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_return:
                finish();
                break;
            case R.id.iv_btn_share:
            // Both ids open the comment popup in new-comment mode with an empty hint, which needs
            // a logged-in user.
            case R.id.rl_share://商品详情点击分享
                if (!loginCheck()) {
                    return;
                }
                pop.showAtLocation(viewpop, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                et_pop.setHint("");
                Commen_TYPE = 0;
                break;
            case R.id.iv_btn_top_share:
                // Owners get the action sheet of goods operations. Other viewers go straight to
                // the share dialog.
                if (isOwnGoods) {
                    showNewActionSheetDialog();
                } else {
                    openShareDialog();
                }
                break;

            case R.id.iv_icon_header:
            case R.id.rl_connect_seller:
                // For owners this shares the goods. For others it opens the seller's shop, but
                // only once userId is known.
                if (isOwnGoods) {
                    openShareDialog();
                } else {
                    if (userId != null) {
                        Intent intent = new Intent(this, DetailsShopActivity.class);
                        intent.putExtra("userId", userId);
                        intent.putExtra("orgOrUser", "1");
                        startActivity(intent);
                    }
                }
                break;
            case R.id.rlFollowGoods:
                if (!loginCheck()) {
                    return;
                }
                // Needs a login. The icon changes only when followSuccess runs.
                getPresenter().followGoods(0, goodsId);
                break;
            case R.id.rl_service:
                if (!loginCheck()) {
                    return;
                }
                getServiceInfo();
                break;
            case R.id.tv_btn_buy_now:
                if (!loginCheck()) {
                    return;
                }
                // The data is posted as a sticky event because NewPubGoodsActivity starts after
                // the post and can still read it. This screen then finishes.
                if (isOwnGoods) {
                    EventBus.getDefault().postSticky(data);
                    startActivity(new Intent(this, NewPubGoodsActivity.class));
                    finish();
                } else {
                    Intent intent = new Intent(this, ConfirmIndentActivity.class);
                    Bundle bundle = new Bundle();
                    // Buying does nothing until the presenter's bean is loaded. Then the bean and
                    // the isProprietary flag go to the order screen.
                    if (getPresenter().bean != null) {
                        bundle.putSerializable("good", getPresenter().bean);
                        intent.putExtras(bundle);
                        intent.putExtra("isProprietary", getPresenter().isProprietary);
                        startActivity(intent);
                    }

                }
                break;
        }
    }

    /**
     * Fetches service settings and picks a skill group: the proprietary group when contractAuth is
     * 1, and the service group otherwise. A failed request, an unparsable reply or a missing data
     * or skill-group object leaves the screen as it is.
     */
    private void getServiceInfo() {
        new NetUtils2().getHttp(this, "sys/getServiceInfo?").setOnNetListener(new NetUtils2.OnNetListener() {
            @Override
            public void onNetSuccess(String result) {
                ServiceInfoBean bean = ServiceInfoBean.objectFromData(result);
                if (bean != null) {
                    ServiceInfoBean.DataBean data = bean.getData();
                    if (data != null) {
                        String serviceAccount = data.getServiceAccount();
                        ServiceInfoBean.DataBean.ServiceSkillGroupBean serviceSkillGroup = data.getServiceSkillGroup();
                        if (serviceSkillGroup != null) {
                            if (getPresenter().contractAuth == 1) {
                                connectToChat(serviceAccount, serviceSkillGroup.getProprietary());
                            } else {
                                connectToChat(serviceAccount, serviceSkillGroup.getService());
                            }
                        }
                    }
                }
            }

            @Override
            public void onNetFailure(Exception e) {
            }
        });
    }

    /**
     * Opens a chat with the given service account about the goods. If chat login is missing, it
     * starts the login and returns, so the user has to tap again afterwards.
     */
    private void connectToChat(final String serviceAccount, final String getProprietary) {
        if (!PawnHelper.getInstance().isLoggedIn()) {
            NewHxUtils.loginEMChat(this);
            return;
        }
        // Does nothing until getPresenter().bean is loaded. The first image, if any, is used as
        // oriUrl.
        if (getPresenter().bean == null) {
            return;
        }
        Intent intent = new Intent(this, ChatActivity.class);
        intent.putExtra("address", getPresenter().bean.getAddress());
        intent.putExtra("company", getPresenter().bean.getCompany());
        intent.putExtra("price", getPresenter().bean.getPrice() + "");
        intent.putExtra("goodsId", getPresenter().bean.getGoodsId());
        intent.putExtra("descript", getPresenter().bean.getDescript());
        if (getPresenter().bean.getImgs() != null && !getPresenter().bean.getImgs().isEmpty()) {
            intent.putExtra("oriUrl", getPresenter().bean.getImgs().get(0));
        }
        intent.putExtra("firstType", getPresenter().bean.getCategoryName());
        intent.putExtra("secondType", getPresenter().bean.getBrandName());
        intent.putExtra("thirdType", getPresenter().bean.getTypeName());
        intent.putExtra("title", getPresenter().bean.getTitle());
        // The extras carry a goods summary and the user's name, true name and phone from
        // preferences. The opening message is "买货: " followed by the page URL.
        intent.putExtra("createTime", getPresenter().bean.getCreateTime());
        intent.putExtra("userId", serviceAccount);
        intent.putExtra("type", "2");
        intent.putExtra("serviceSkillGroup", getProprietary);
        PreferenUtil pre = new PreferenUtil(this);
        String phone = pre.getPhone();
        String userName = pre.getUserName();
        String trueName = pre.getTrueName();
        intent.putExtra("userNickname", userName);
        intent.putExtra("trueName", trueName);
        intent.putExtra("phone", phone);
        intent.putExtra("messageToServicer", "买货: " + url);
        startActivity(intent);
    }


    /**
     * 自己商品的操作菜单：分享、上架/下架、待售/已售、置顶
     */
    private void showNewActionSheetDialog() {

        // The owner's menu has four entries, and each listener ignores the index it receives.
        new ActionSheetDialogNew(this).builder()
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .addSheetItem("分享", ActionSheetDialogNew.SheetItemColor.Blue,
                        new ActionSheetDialogNew.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                openShareDialog();
                            }
                        })
                .addSheetItem("上架/下架", ActionSheetDialogNew.SheetItemColor.Blue,
                        new ActionSheetDialogNew.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {

                                getPresenter().shelvesOrOff();

                            }
                        })
                .addSheetItem("待售/已售", ActionSheetDialogNew.SheetItemColor.Blue,
                        new ActionSheetDialogNew.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {

                                // Reads the sell status from the presenter's bean and lets
                                // SellState decide what to do.
                                SellState(getPresenter().bean.getSellStatus());
                            }
                        })
                .addSheetItem("置顶", ActionSheetDialogNew.SheetItemColor.Blue,
                        new ActionSheetDialogNew.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                getPresenter().settingTop();
                            }
                        }).show();

    }

    /**
     * 已售、待售
     *
     * @param sellStatus
     */
    @SuppressLint("NewApi")
    private void SellState(int sellStatus) {
        // Only statuses 0 and 3 are forwarded, as the strings "0" and "3". Any other status does
        // nothing.
        if (sellStatus == 0) {
            getPresenter().SetSellPop("0");
        } else if (sellStatus == 3) {
            getPresenter().SetSellPop("3");
        }
    }

    private void openShareDialog() {

        // Dialog index 1 maps to WEIXIN, 2 to WEIXIN_CIRCLE and 3 to WEIXIN_FAVORITE. Any other
        // index shares nothing.
        ShareDialog dialog = new ShareDialog(this, new ShareDialog.onClickback() {

            @Override
            public void onShare(int index) {
                switch (index) {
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

    private void shareToMedia(SHARE_MEDIA shareMedia) {
        // A null image list means no share. An empty list shares the title, prefixed with "出售:",
        // and shareUrl without an image.
        List<GoodsDetailsBean.DataBean.ImgsBean> imgs = getPresenter().data.getImgs();
        if (imgs == null) return;
        if (imgs.size() == 0) {
            ShareUtil.shareToWeChat(this, shareMedia, "出售:" + getPresenter().data.getTitle(), getPresenter().data.getTitle(), shareUrl);
        } else {
            // A thumbnail URL that contains "http" is used as is. Otherwise it is appended to a
            // fixed thumbnail address that asks for a size of 100 by 100.
            String imageUrl = (imgs.get(0).getThumbUrl().contains("http")) ? imgs.get(0).getThumbUrl() : "http://img.goods-portal.example/imgthumb.php?w=100&h=100&url=" + imgs.get(0).getThumbUrl();
            // Glide's get() blocks, so the image is loaded on a new thread and the share call is
            // posted back to the UI thread. If loading throws, the stack trace is printed and
            // nothing is shared.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Bitmap bitmap = Glide.with(DetailsGoodsNewWebActivity.this)
                                .load(imageUrl)
                                .asBitmap()
                                .into(com.bumptech.glide.request.target.Target.SIZE_ORIGINAL, com.bumptech.glide.request.target.Target.SIZE_ORIGINAL).get();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ShareUtil.shareToWeChat(DetailsGoodsNewWebActivity.this, shareMedia, "出售:" + getPresenter().data.getTitle(), getPresenter().data.getTitle(), imageUrl, shareUrl, null);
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
     * Opens the gallery at the given index, with the image list serialized under "key".
     */
    private void seeImage(ArrayList<ImageBean> imageList, int position) {
        Intent intent = new Intent(this, PhotoGalleryActivity.class);
        intent.putExtra("position", position);
        Bundle bundle = new Bundle();
        bundle.putSerializable("key", imageList);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results to UMShareAPI so share callbacks can complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onReceivedTitle(WebView view, String title) {
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // When loading finishes, page script reports the body height, and the progress dialog
            // is hidden on the UI thread.
            if (newProgress == 100) {
                webview.loadUrl("javascript:client.resize(document.body.getBoundingClientRect().height)");
                if (progressUtils != null) {
                    DetailsGoodsNewWebActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressUtils.hideProgress();

                        }
                    });

                }
            }
            // Any progress below 100 shows the progress dialog again, so it stays up during each
            // load.
            if (newProgress < 100) {
                progressUtils.showProgress();
            }

        }

    }

    /**
     * Bridge object the page calls as "Android". Its methods run on a WebView thread rather than
     * the UI thread, and each one only starts an activity or posts work.
     */
    class JsOperation {
        Activity mActivity;

        public JsOperation(Activity mActivity) {
            this.mActivity = mActivity;
        }

        @JavascriptInterface
        public void JumpImglist(int number) {
            seeImage(imageBeens, number);
        }

        @JavascriptInterface
        public void JumpQuality(String categoryId) {
            Intent intent = new Intent(DetailsGoodsNewWebActivity.this, ConditionActivity.class);
            intent.putExtra("categoryId", categoryId);
            startActivity(intent);
        }

        /**
         * Opens another copy of this screen for the given goods id, on top of the current one.
         */
        @JavascriptInterface
        public void JumpGoodsDetailView(String goodsId) {
            Intent intent = new Intent(DetailsGoodsNewWebActivity.this, DetailsGoodsNewWebActivity.class);
            intent.putExtra("goodsId", goodsId);
            startActivity(intent);
        }

        @JavascriptInterface
        public void JumpUser(String userId) {
            Intent intent = new Intent(DetailsGoodsNewWebActivity.this, DetailsShopActivity.class);
            intent.putExtra("userId", userId);
            intent.putExtra("orgOrUser", "1");
            startActivity(intent);
        }

        @JavascriptInterface
        public void JumpRenz() {
            Intent intent2 = new Intent(DetailsGoodsNewWebActivity.this, NotifyActivity.class);
            intent2.putExtra("url", UrlHelper.DOMAIN_NAME_HOST + "app/index.html#/static/renz");
            startActivity(intent2);
        }

        @JavascriptInterface
        public void resize(final float height) {
            DetailsGoodsNewWebActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                }
            });
        }

    }


}
