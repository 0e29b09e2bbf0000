/*
 * Shows one goods item as a web page inside a WebView, with native controls around it for
 * comments, following, sharing, chat and buying or editing. onCreate builds the page URL from the
 * goodsId extra, sets up the WebView, the comment list and the comment popup, and onStart asks the
 * presenter for comments and goods data. Public methods such as displayMyGoodsStatus,
 * displaySellerHead and followSuccess fill the shared fields isOwnGoods, userId, data, goodsFollow
 * and imageBeens. Most click handlers branch on those fields, so owner and buyer behaviour depends
 * on displayMyGoodsStatus having run first. The page script calls back through JsOperation to open
 * images, other goods, users and a static page.
 */
package com.ralreto.jh.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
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

import com.hyphenate.chatuidemo.PawnHelper;
import com.hyphenate.chatuidemo.ui.ChatActivity;
import com.ralreto.jh.R;
import com.ralreto.jh.adapter.CommentGoodAdapter;
import com.ralreto.jh.bean.GoodsDetailsBean;
import com.ralreto.jh.bean.ImageBean;
import com.ralreto.jh.bean.ServiceInfoBean;
import com.ralreto.jh.bean.ddqv2.New1WebBaen;
import com.ralreto.jh.network.service.UrlHelper;
import com.ralreto.jh.presenter.DetailsGoodsNew1WebPresenter;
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
 * The annotation names the presenter type that getPresenter() returns in every handler below, so
 * comment, follow, sell-state and goods-detail requests all go through it.
 */
@RequiresPresenter(DetailsGoodsNew1WebPresenter.class)
public class DetailsGoodsNew1WebActivity extends BeamBaseActivity<DetailsGoodsNew1WebPresenter> implements AdapterView.OnItemClickListener {


    @BindView(R.id.iv_btn_return)
    ImageView ivBtnReturn;
    @BindView(R.id.tv_head)
    TextView tvHead;
    @BindView(R.id.iv_btn_top_share)
    ImageView ivBtnTopShare;
    @BindView(R.id.iv_icon_header)
    public ImageView ivIconHeader;
    @BindView(R.id.first_comments)
    public RelativeLayout firstComments;
    @BindView(R.id.tv_comments_tittle)
    TextView tvCommentsTittle;
    @BindView(R.id.webview)
    BackPressWebView webview;
    @BindView(R.id.tv_btn_buy_now)
    TextView tvBtnBuyNow;
    /**
     * Page address built once in onCreate; it is loaded into the WebView, extended into shareUrl,
     * and quoted in the first chat message sent to customer service.
     */
    private String url;
    PopupWindow pop;
    View viewpop;
    private ProgressUtils progressUtils;
    private WebSettings settings;
    private EditText et_pop;
    /**
     * Id of the comment being replied to, set by onItemClick and read by the publish button only
     * when Commen_TYPE is 1.
     */
    private String COMMENTEDID;
    private int page = 1;
    private boolean isAppend = false;
    public CommentGoodAdapter adapter;
    /**
     * 0 means a new comment on the goods and 1 means a reply to COMMENTEDID; whichever handler
     * opened the popup last sets it, and the publish button reads it at tap time.
     */
    private int Commen_TYPE = 0;
    public String GOODID;
    /**
     * Taken from the "goodsId" extra, or else the "goodId" extra; it feeds the page URL, the
     * comment adapter and every presenter request.
     */
    public String goodsId;
    @BindView(R.id.lv_detail_sellgoods)
    ListViewForScrollView lvDetailSellgoods;
    @BindView(R.id.myScrollView)
    MyScrollView myScrollView;

    /**
     * Heart state shown by setFollowGoodsImg; it is loaded from the goods data, then inverted by
     * followSuccess.
     */
    private boolean goodsFollow;
    @BindView(R.id.rlFollowGoods)
    RelativeLayout rlFollowGoods;
    @BindView(R.id.rl_share)
    RelativeLayout rlShare;
    @BindView(R.id.iv_btn_share)
    ImageView ivBtnShare;
    @BindView(R.id.rl_service)
    RelativeLayout rlService;
    @BindView(R.id.iv_btn_service)
    ImageView ivBtnService;
    @BindView(R.id.ivFollowGoods)
    ImageView ivFollowGoods;
    @BindView(R.id.rl_connect_seller)
    RelativeLayout rlConnectSeller;
    /**
     * Last goods bean given to displayMyGoodsStatus, possibly null; it is posted as a sticky event
     * to the edit or order screen.
     */
    private New1WebBaen.DataBean data;
    /**
     * Seller id from the loaded goods; while it is null, the avatar and contact-seller taps do
     * nothing for a buyer.
     */
    private String userId;
    private boolean isOwnGoods;

    /**
     * Built by displayImageUrls and null before that; JumpImglist hands it to the gallery as is.
     */
    private ArrayList<ImageBean> imageBeens;
    /**
     * Same as url with "&share=1" added, so a shared link carries the sharer's user_id and, if
     * set, the whether flag.
     */
    private String shareUrl;

    /**
     * Reads the stored login flag. If the user is not logged in, it opens LoginActivity and
     * returns false, and each caller then returns, so the tapped action is dropped rather than
     * resumed after login.
     */
    private boolean loginCheck() {
        boolean isLogin = new PreferenUtil(this).getIsLogin();
        if (!isLogin) {
            Intent inten = new Intent(this, LoginActivity.class);
            startActivity(inten);
            return false;
        }
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details_goods_new_web);
        ButterKnife.bind(this);
        // Callers use either of two extra keys; if neither is set, goodsId stays null and string
        // concatenation writes "null" into the URL and adapter id.
        goodsId = getIntent().getStringExtra("goodsId");
        if (goodsId == null) {
            goodsId = getIntent().getStringExtra("goodId");
        }
        PreferenUtil preferenUtil = new PreferenUtil(this);
        String uId = preferenUtil.getUId();
        String orgauth = preferenUtil.getORGAUTH();
        Log.d("DialogUtilsurl", orgauth);
        // A logged-in user whose stored org flag is "1" gets the extra whether parameter. For
        // example, goodsId "42" and uId "7" give host +
        // "app/index.html#/detail_show?goodsId=42&user_id=7", with that parameter appended only in
        // the first case.
        if (new PreferenUtil(this).getIsLogin() && orgauth.equals("1")) {
            url = UrlHelper.DOMAIN_NAME_HOST + "app/index.html#/detail_show?goodsId=" + goodsId + "&user_id=" + uId + "&whether=cptbtptp";
        } else {
            url = UrlHelper.DOMAIN_NAME_HOST + "app/index.html#/detail_show?goodsId=" + goodsId + "&user_id=" + uId;
        }
        Log.d("DetailsGoodsNewWebURL", goodsId);
        Log.d("DetailsGoodsNewWebURL", url);
        this.shareUrl = url + "&share=1";
        webview.loadUrl(url);
        // 启用支持javascript
        settings = webview.getSettings();
        settings.setUseWideViewPort(true);
        settings.setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= 21) {
            // From API 21, mixed-content compatibility mode lets the page load some plain-http
            // resources alongside https content.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webview.setWebChromeClient(new MyWebChromeClient());
        // Script on the page reaches the JsOperation methods under the global name "Android".
        webview.addJavascriptInterface(new JsOperation(this), "Android");
        initListViewForScrollView();
        initPopupWindow();
        MobclickAgent.onEvent(this, "SellersNum");
        // The progress dialog is created after loadUrl; MyWebChromeClient shows and hides it as
        // the page reports progress.
        progressUtils = new ProgressUtils(this, R.style.CustomDialog);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every return to the screen, so comments (page 1) and goods data reload after
        // coming back from the edit, comment or login screens.
        getPresenter().getComment(false, goodsId, 1);
        getPresenter().getdata(goodsId);
    }

    /**
     * For the owner, the avatar slot shows the share drawable instead of the seller's photo. If
     * this runs before displayMyGoodsStatus, the photo is loaded first and later replaced by that
     * drawable.
     */
    public void displaySellerHead(String url) {
        ivIconHeader.setVisibility(View.VISIBLE);
        if (isOwnGoods) {
            ivIconHeader.setImageResource(R.drawable.share_bottom);
        } else {
            GlideUtil.setCircleImageUrlForHead(url, ivIconHeader, 100000);
        }
    }

    private void initListViewForScrollView() {
        if (adapter == null) {
            // The adapter is created only once, with the goods id as a string and "0" as its
            // second tag, the same value CommentsActivity receives as sellOrBuy.
            adapter = new CommentGoodAdapter(this, "" + goodsId, "0");
        }
        lvDetailSellgoods.setAdapter(adapter);
        lvDetailSellgoods.setOnScrollListener(new AbsListView.OnScrollListener() {

            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case SCROLL_STATE_IDLE://停住停止滑动
                        int lastVisiblePosition = view.getLastVisiblePosition();
                        int count = view.getCount();
                        break;

                    case SCROLL_STATE_FLING://fling就是快速滑动

                        break;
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
        int commentNum = adapter.getItem(position).getCommentNum();
        String commentId = adapter.getItem(position).getCommentId();
        String nickname = adapter.getItem(position).getUserName();
        if (commentNum <= 4) {
            pop.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            et_pop.setHint("@" + nickname);
            Commen_TYPE = 1;
            COMMENTEDID = commentId;
        } else {
            long time = adapter.getItem(position).getCreateTime();
            String headimageurl = adapter.getItem(position).getAvatar();
            String content = adapter.getItem(position).getContent();
            Intent intent = new Intent(DetailsGoodsNew1WebActivity.this, CommentsActivity.class);
            intent.putExtra("style", "news");
            intent.putExtra("sellOrBuy", "0");
            intent.putExtra("commentedId", commentId);
            intent.putExtra("nickname", nickname);
            intent.putExtra("time", time);
            intent.putExtra("headimageurl", headimageurl);
            intent.putExtra("content", content);
            startActivity(intent);
        }

    }

    /**
     * Builds a full-screen comment popup once and reuses it for every comment and reply. It is
     * focusable and needs the input method, and adjust-resize lets the soft keyboard shrink it
     * instead of covering the input field.
     */
    private void initPopupWindow() {
        viewpop = getLayoutInflater().inflate(R.layout.comments_pop, null);
        pop = new PopupWindow(viewpop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        TextView cancle = (TextView) viewpop.findViewById(R.id.cancle_pop);
        et_pop = (EditText) viewpop.findViewById(R.id.et_pop);
        RelativeLayout head = (RelativeLayout) viewpop.findViewById(R.id.pop_head);
        final TextView published = (TextView) viewpop.findViewById(R.id.published);
        pop.setFocusable(true);
        pop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel and the header area both clear the draft before dismissing, so the next
                // opening starts empty.
                et_pop.setText("");
                pop.dismiss();
                et_pop.clearFocus();
            }
        });
        head.setOnClickListener(new View.OnClickListener() {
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
                // With an empty field, the publish label turns gray and its listener is removed,
                // so an empty comment cannot be sent.
                if (et_pop.getText().length() == 0) {
                    published.setTextColor(getResources().getColor(R.color.gray_home));
                    published.setFocusable(false);
                    published.setOnClickListener(null);
                } else {
                    published.setTextColor(getResources().getColor(R.color.black_gray));
                    published.setFocusable(true);
                    // The publish listener is attached only while the field holds text.
                    published.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Both branches send the current text through the presenter, then
                            // clear, dismiss and unfocus just as cancel does; a Commen_TYPE other
                            // than 0 or 1 does nothing.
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
     * Applies the loaded goods to the native controls: it stores data and userId, decides
     * ownership, switches the owner UI, marks sold goods, sets the heart and rebuilds imageBeens.
     * A null bean is stored, but nothing else changes.
     */
    public void displayMyGoodsStatus(New1WebBaen.DataBean data1) {
        this.data = data1;
        if (data1 != null) {
            userId = data1.getUserId();
            PreferenUtil preferenUtil = new PreferenUtil(DetailsGoodsNew1WebActivity.this);

            // This is the owner check that every later branch relies on. Until this runs,
            // isOwnGoods stays false, so the screen behaves as a buyer's view.
            isOwnGoods = userId.equals(preferenUtil.getUId());
            if (isOwnGoods) {
                tvBtnBuyNow.setText("编辑商品");
                ivBtnTopShare.setImageResource(R.drawable.details_more);
                ivIconHeader.setImageResource(R.drawable.share_bottom);
                tvHead.setText("分享");
            }
            // This runs after the owner branch, so sold goods show the sold label and an
            // unclickable, restyled button even for the owner.
            if (data1.isSold()) {
                tvBtnBuyNow.setText("已售");
                tvBtnBuyNow.setClickable(false);
                tvBtnBuyNow.setBackgroundResource(R.drawable.shape_comments13);
            }
            goodsFollow = data1.isGoodsFollow();
            setFollowGoodsImg();
            List<New1WebBaen.DataBean.ImgListBean> imgList = data1.getImgList();
            displayImageUrls(imgList);
        }
    }

    private void setFollowGoodsImg() {
        if (goodsFollow) {
            ivFollowGoods.setImageResource(R.drawable.heart_red);
        } else {
            ivFollowGoods.setImageResource(R.drawable.heart_white);
        }
    }

    /**
     * Rebuilds the gallery list from scratch. Each file id becomes a thumbnail URL and a full-size
     * URL through the two UrlHelper prefixes, and the item's sort value is kept.
     */
    public void displayImageUrls(List<New1WebBaen.DataBean.ImgListBean> imgList) {
        imageBeens = new ArrayList<>();
        for (New1WebBaen.DataBean.ImgListBean img_url : imgList) {
            ImageBean imageBean = new ImageBean();
            imageBean.setThumbUrl(UrlHelper.PicBreviaryUrl + img_url.getFileId());
            imageBean.setImageUrl(UrlHelper.PicNormalUrl + img_url.getFileId());
            imageBean.setSort(img_url.getSort());
            imageBeens.add(imageBean);
        }
    }

    public void followSuccess() {
        // goodsFollow starts from the loaded goods, and each successful tap flips it as the
        // server does.
        goodsFollow = !goodsFollow;
        setFollowGoodsImg();
    }


    /**
     * The list travels as a Serializable in the bundle under "key", with the start index as
     * "position".
     */
    private void seeImage(ArrayList<ImageBean> imageBeens, int position) {
        Intent intent = new Intent(this, PhotoGalleryActivity.class);
        intent.putExtra("position", position);
        Bundle bundle = new Bundle();
        bundle.putSerializable("key", imageBeens);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * One handler for all the bottom-bar and header buttons, dispatched on the view id.
     */
    @OnClick({R.id.iv_btn_return, R.id.rl_share, R.id.rlFollowGoods, R.id.rl_service, R.id.iv_btn_share, R.id.tv_btn_buy_now, R.id.iv_icon_header, R.id.rl_connect_seller, R.id.iv_btn_top_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_return:
                finish();
                break;
            case R.id.iv_btn_share:
            // Both share ids open the comment popup anchored at the bottom, with no hint and
            // new-comment mode set, after the login check.
            case R.id.rl_share:
                if (!loginCheck()) return;
                pop.showAtLocation(viewpop, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                et_pop.setHint("");
                Commen_TYPE = 0;
                break;

            // The owner gets the management action sheet, and anyone else gets the share dialog.
            case R.id.iv_btn_top_share:
                if (isOwnGoods) {
                    showNewActionSheetDialog();
                } else {
                    openShareDialog();
                }

                break;
            case R.id.iv_icon_header://卖家头像
            case R.id.rl_connect_seller://联系卖家
                // For the owner, these open the share dialog; for a buyer, they open the seller's
                // shop page as a user ("orgOrUser" = "1").
                if (isOwnGoods) {
                    openShareDialog();
                } else if (userId != null) {
                    Intent intent = new Intent(this, DetailsShopActivity.class);
                    intent.putExtra("userId", userId);
                    intent.putExtra("orgOrUser", "1");
                    startActivity(intent);
                }
                break;

            case R.id.rlFollowGoods:
                if (!loginCheck()) return;
                // The request is sent with 0 as its first argument; the heart only changes when
                // followSuccess inverts goodsFollow.
                getPresenter().followGoods(0, goodsId);
                break;
            case R.id.rl_service:
                if (!loginCheck()) return;
                getServiceInfo();
                break;
            case R.id.tv_btn_buy_now:
                if (!loginCheck()) return;
                // The owner's bean is posted sticky for the publish screen, which reads it to
                // edit, and this screen finishes. A buyer only reaches the order screen once data
                // is non-null, along with the presenter's isProprietary flag.
                if (isOwnGoods) {
                    EventBus.getDefault().postSticky(data);
                    Intent intent1 = new Intent(this, NewPubGoodsActivity.class);
                    startActivity(intent1);
                    finish();
                } else {
                    Intent intent = new Intent(this, ConfirmIndent1Activity.class);
                    Bundle bundle = new Bundle();
                    if (data != null) {
                        EventBus.getDefault().postSticky(data);
                        intent.putExtra("isProprietary", getPresenter().isProprietary);
                        startActivity(intent);
                    }
                }
                break;
        }
    }

    /**
     * Fetches the customer-service account and skill groups. A presenter contractAuth of 1 picks
     * the proprietary group, and any other value picks the service group. Failures and missing
     * fields do nothing.
     */
    private void getServiceInfo() {
        NetUtils2 http = new NetUtils2().getHttp(this, "sys/getServiceInfo?");
        http.setOnNetListener(new NetUtils2.OnNetListener() {
            @Override
            public void onNetSuccess(String data) {
                ServiceInfoBean infoBean = ServiceInfoBean.objectFromData(data);
                if (infoBean != null) {
                    ServiceInfoBean.DataBean data1 = infoBean.getData();
                    if (data1 != null) {
                        String serviceAccount = data1.getServiceAccount();
                        ServiceInfoBean.DataBean.ServiceSkillGroupBean serviceSkillGroup = data1.getServiceSkillGroup();
                        if (serviceSkillGroup != null) {
                            int contractAuth = getPresenter().contractAuth;
                            if (1 == contractAuth) {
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
     * If the chat SDK session is logged in, it packs the presenter's goods details, the service
     * account and the user's stored phone and names into the chat screen. Otherwise it only starts
     * the chat login and opens no chat itself.
     */
    private void connectToChat(String userAccount, String serviceSkillGroup) {
        if (PawnHelper.getInstance().isLoggedIn()) {
            Intent intent = new Intent(this, ChatActivity.class);
            intent.putExtra("address", getPresenter().bean.getAddress());
            intent.putExtra("company",getPresenter().bean.getCompany());
            intent.putExtra("price",getPresenter().bean.getPrice()+"");
            intent.putExtra("goodsId",getPresenter().bean.getGoodsId());

            intent.putExtra("descript", getPresenter().bean.getDescript());
            // This needs the presenter's goods bean to be loaded. The image is sent only if one
            // exists.
            if (!getPresenter().bean.getImgs().isEmpty()) {
                intent.putExtra("oriUrl", getPresenter().bean.getImgs().get(0));
            }
            intent.putExtra("firstType", getPresenter().bean.getCategoryName());
            intent.putExtra("secondType", getPresenter().bean.getBrandName());
            intent.putExtra("thirdType", getPresenter().bean.getTypeName());
            intent.putExtra("title",  getPresenter().bean.getTitle());
            intent.putExtra("createTime", getPresenter().bean.getCreateTime());
            intent.putExtra("userId", userAccount);
            intent.putExtra("type","2");
            intent.putExtra("serviceSkillGroup",serviceSkillGroup);
            PreferenUtil preferenUtil = new PreferenUtil(this);
            String phone = preferenUtil.getPhone();//自己手机号
            String userName = preferenUtil.getUserName();
            String trueName = preferenUtil.getTrueName();
            intent.putExtra("userNickname", userName);
            intent.putExtra("trueName", trueName);
            intent.putExtra("phone", phone);
            // The opening message to the service account is the buy prefix followed by the page
            // URL, so the agent can open the same goods page.
            intent.putExtra("messageToServicer", "买货: " + url);


            startActivity(intent);
        } else {
            NewHxUtils.loginEMChat(this);
        }
    }


    /**
     * The sheet cannot be dismissed by back or an outside touch, and its four items share, toggle
     * shelving, toggle sold state and pin the goods through the presenter.
     */
    private void showNewActionSheetDialog() {
        final ActionSheetDialogNew actionSheetDialogNew = new ActionSheetDialogNew(this).builder();
        actionSheetDialogNew.setCancelable(false).setCanceledOnTouchOutside(false);
        actionSheetDialogNew.addSheetItem("分享", ActionSheetDialogNew.SheetItemColor.Blue, new ActionSheetDialogNew.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                openShareDialog();
            }
        }).addSheetItem("上架/下架", ActionSheetDialogNew.SheetItemColor.Blue, new ActionSheetDialogNew.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                getPresenter().shelvesOrOff();
            }
        }).addSheetItem("待售/已售", ActionSheetDialogNew.SheetItemColor.Blue, new ActionSheetDialogNew.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                SellState(getPresenter().bean.getSellStatus());
            }
        }).addSheetItem("置顶", ActionSheetDialogNew.SheetItemColor.Blue, new ActionSheetDialogNew.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                getPresenter().settingTop();
            }
        }).show();
    }

    @SuppressLint("NewApi")
    private void SellState(int sellState) {
        if (sellState == 0) {
            getPresenter().SetSellPop("0");
        } else if (sellState == 3) {
            getPresenter().SetSellPop("3");
        }
    }


    private void openShareDialog() {
        // Choices 1 to 3 map to the three share targets in order; any other value is ignored.
        ShareDialog shareDialog = new ShareDialog(this, new ShareDialog.onClickback() {
            @Override
            public void onShare(int i) {
                switch (i) {
                    case 1:
                        shareToMedia(SHARE_MEDIA.WEIXIN);
                        break;
                    case 2:
                        shareToMedia(SHARE_MEDIA.WEIXIN_CIRCLE);

                        break;
                    case 3:
                        shareToMedia(SHARE_MEDIA.WEIXIN_FAVORITE);
                        break;
                    default:
                        break;
                }

            }
        });
        shareDialog.show();
    }

    /**
     * Reads images and title from the presenter's goods-detail data, not from this.data. Null
     * images send nothing; an empty list shares title and link only; otherwise the first image's
     * thumbnail URL is added.
     */
    private void shareToMedia(SHARE_MEDIA shareMedia) {

        List<GoodsDetailsBean.DataBean.ImgsBean> imgs = getPresenter().data.getImgs();
        if (imgs != null) {
            if (imgs.size() == 0) {
                ShareUtil.shareToWeChat(this, shareMedia, "出售:" + getPresenter().data.getTitle(), getPresenter().data.getTitle(), shareUrl);
            } else {
                String imageUrl1 = "http://thumbs.shop.example/imgthumb.php?w=100&h=100&url=" + imgs.get(0).getThumbUrl();
                // The worker thread does no work itself and posts straight back to the main
                // thread, so the share call always runs on the UI thread.
                new Thread(new Runnable() {//子线程
                    public void run() {//子线程
                        try {
                            runOnUiThread(new Runnable() {//主线程
                                public void run() {//主线程
                                    ShareUtil.shareToWeChat(DetailsGoodsNew1WebActivity.this, shareMedia, "出售:" + getPresenter().data.getTitle(), getPresenter().data.getTitle(), imgs.get(0).getThumbUrl(), shareUrl, null);
                                }
                            });//主线程
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).start();//子线程
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to the share SDK so it can finish the share flows that
        // the dialog started.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /* Js通信接口 */
    class JsOperation {
        Activity mActivity;

        public JsOperation(Activity activity) {
            mActivity = activity;
        }

        @JavascriptInterface
        public void JumpImglist(int src) {
            seeImage(imageBeens, src);
        }

        @JavascriptInterface
        public void JumpQuality(String categoryId) {
            Intent intent = new Intent(DetailsGoodsNew1WebActivity.this, ConditionActivity.class);
            intent.putExtra("categoryId", categoryId);
            startActivity(intent);
        }

        /**
         * Opens another instance of this screen on top of this one for the linked goods, using the
         * "goodsId" extra key that onCreate reads first.
         */
        @JavascriptInterface
        public void JumpGoodsDetailView(String goodsId) {
            Intent intent = new Intent(DetailsGoodsNew1WebActivity.this, DetailsGoodsNew1WebActivity.class);
            intent.putExtra("goodsId", goodsId);
            startActivity(intent);
        }

        @JavascriptInterface
        public void JumpUser(String userId) {
            Intent intent = new Intent(DetailsGoodsNew1WebActivity.this, DetailsShopActivity.class);
            intent.putExtra("userId", userId);
            intent.putExtra("orgOrUser", "1");
            startActivity(intent);
        }

        @JavascriptInterface
        public void JumpRenz() {
            // Opens the static page at the app's fixed path on the same host inside
            // NotifyActivity.
            Intent intent = new Intent(DetailsGoodsNew1WebActivity.this, NotifyActivity.class);
            intent.putExtra("url", UrlHelper.DOMAIN_NAME_HOST + "app/index.html#/static/renz");
            startActivity(intent);
        }

        @JavascriptInterface
        public void resize(final float height) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    }

    /**
     * Asks the page for its body height through a script call once loading reaches 100; the
     * progress dialog is shown below 100 and hidden, on the UI thread, at 100.
     */
    private class MyWebChromeClient extends WebChromeClient {
        public void onProgressChanged(WebView view, int progress) {
            if (progress == 100) {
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
            if (progress < 100) {
                progressUtils.showProgress();
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
        }

    }
}
