/*
 * Shows one goods-for-sale listing. On every resume it fetches the goods record for the goodId
 * extra and fills the header, condition, certification badges, price and image carousel from the
 * JSON. It then posts a handler message that loads the first page of comments into the adapter.
 * The GoodsBean parsed into bean drives every later action: chat, seller profile, buy, matching
 * and sharing. When the logged-in user id equals the seller's id, it also drives an owner menu for
 * listing status, sold status and pinning. Comments page forward on scroll-to-end, and a
 * full-screen popup posts either a comment on the goods or a reply to a chosen comment, after
 * which page 1 is reloaded in replace mode.
 */
package com.ralreto.jh.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hyphenate.chatuidemo.ui.ChatActivity;
import com.hyphenate.chatuidemo.ui.UserProfileActivity;
import com.ralreto.jh.R;
import com.ralreto.jh.adapter.CommentGoodAdapter;
import com.ralreto.jh.bean.ADInfo;
import com.ralreto.jh.bean.CommentsPawn;
import com.ralreto.jh.bean.GoodsBean;
import com.ralreto.jh.bean.GoodsDetailsBean;
import com.ralreto.jh.bean.ImageBean;
import com.ralreto.jh.bean.ServiceInfoBean;
import com.ralreto.jh.utils.AsyncHttpRequestUtil;
import com.ralreto.jh.utils.CookieUtils;
import com.ralreto.jh.utils.DateUtil;
import com.ralreto.jh.utils.ImageLoaderUtil;
import com.ralreto.jh.utils.Logger;
import com.ralreto.jh.utils.NetUtils;
import com.ralreto.jh.utils.PreferenUtil;
import com.ralreto.jh.utils.ToastUtil;
import com.ralreto.jh.utils.ToastUtils;
import com.ralreto.jh.utils.UrlHelper;
import com.ralreto.jh.utils.ViewFactory;
import com.ralreto.jh.widget.ActionSheetDialogNew;
import com.ralreto.jh.widget.ActionSheetDialogNew.OnSheetItemClickListener;
import com.ralreto.jh.widget.ActionSheetDialogNew.SheetItemColor;
import com.ralreto.jh.widget.CycleViewPager;
import com.ralreto.jh.widget.ListViewForScrollView;
import com.ralreto.jh.widget.PopupMenu;
import com.ralreto.jh.widget.ShareDialog;
import com.lidroid.xutils.http.ResponseInfo;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zhangphil.iosdialog.widget.AlertDialog;

/**
 * The activity is its own OnItemClickListener, so taps on comment rows arrive in onItemClick
 * below. It also serves as the Context for every request, dialog and toast it starts.
 */
public class DetailsSellActivity extends BaseActivity implements OnItemClickListener {
    /**
     * Keeps the activity as a plain Context so the many anonymous listeners below can hand it to
     * toasts, requests, analytics and cookie refreshes without qualifying this.
     */
    private Context context = this;
    /**
     * Used both as the analytics page name in onResume and onPause and as the log tag for every
     * request and parse error.
     */
    private String TAG = "DetailsSellActivity";
    private CycleViewPager cycleViewPager;
    /**
     * Carousel pages and their ADInfo records, both cleared and rebuilt by initialize. When there
     * are images, views holds two more entries than infos because of the wrap-around copies added
     * there.
     */
    private List<ImageView> views = new ArrayList<ImageView>();
    private List<ADInfo> infos = new ArrayList<ADInfo>();
    private ListViewForScrollView lv_sell;
    private String phone;
    /**
     * Most recent page of parsed comments. parseComment replaces it with a new list on each
     * successful response, then either replaces the adapter contents or appends to them.
     */
    ArrayList<CommentsPawn> commentList;
    private CommentGoodAdapter adapter;
    /**
     * page counts from 1, grows on scroll-to-end and goes back to 1 when page 1 is reloaded.
     * isAppend tells whether the latest comment request extends the list or replaces it.
     */
    private int page = 1;
    private boolean isAppend = false;
    /**
     * Supplies the logged-in user id. It is compared with the seller's userId to choose owner or
     * visitor controls and to block chatting with oneself.
     */
    PreferenUtil preferenUtil;
    private LinearLayout ll_bottom_mine, ll_bottom_other, ll_good_describe;
    private ImageView dianhua_details, send_message, share, detele, person_head, sold, iv_student, isauth_person,
            iv_orgAuth, iv_margin;
    private RelativeLayout rl_send_message;
    private TextView title_sellgoods, time_sellgoods, category_sellgoods, second_sellgoods, third_sellgoods,
            describe_sellgoods, price_goods, nickname_sellgoods, tv_condition_desc, tv_readTimes, tv_update_time,
            tv_goto_detail, tv_condition_code;
    private View view2;
    private Button buy_details;
    TextView tv_head_title;
    /**
     * Goods id taken from the goodId extra. It is sent with the detail, comment-list and
     * sell-status requests and is the commentedId for top-level comments.
     */
    private String GOODID;
    /**
     * Id of the comment being replied to. onItemClick sets it, setAffiliatedPublished sends it,
     * and a successful reply clears it.
     */
    private String COMMENTEDID;
    /**
     * Stays null when the type extra is missing or empty. EndGoods turns "end" into status 1 and
     * "ing" into status 0.
     */
    private String TYPE;// ing 上架 end 下架
    /**
     * The what value of the message that getData posts once a goods response arrives; the handler
     * turns it into a page-1 comment load.
     */
    private static final int TIME_COUNT = 100;
    View popView;
    PopupWindow popupWindow;
    EditText et_pop;
    // 0：发布商品的评论 1：回复商品评论
    private int Commen_TYPE = 0;
    /**
     * Rebuilt on every share, from the first image's thumbnail or from the launcher icon when the
     * listing has no images.
     */
    UMImage shareImage = null;
    private ShareAction shareAction;
    private PopupMenu popupMenu;
    private String code2;
    /**
     * typeId and categoryId come from the last parse. typeId is passed to DetailsWatchActivity,
     * and that link is only made visible when categoryId is "1".
     */
    private String typeId;
    private String categoryId;
    /**
     * Certification flags from the last parse, where 1 means certified. They pick the badge images
     * and are forwarded unchanged to UserProfileActivity.
     */
    private int isStudent;
    private int orgAuth;
    private int isAuth;
    /**
     * Target sell status chosen by SetSellPop: "3" when marking the goods sold, "0" when marking
     * it pending again. SetSell sends it after confirmation.
     */
    private String SELLSTYLE = "";

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(context);
        // getData runs on every resume, not only once in onCreate. Returning from editing, chat or
        // another screen therefore re-reads the listing and, through the handler, reloads comment
        // page 1.
        getData();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
        // Closes the analytics page opened with the same TAG in onResume; the two calls must stay
        // paired.
        MobclickAgent.onPause(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details_call);
        // getExtras() must be non-null and must carry goodId. GOODID has to be read before
        // initView, because the comment adapter is constructed with it there.
        GOODID = getIntent().getExtras().getString("goodId");
        // TYPE is only overwritten for a non-empty type extra, so an empty string leaves it null
        // rather than "".
        if (!TextUtils.isEmpty(getIntent().getExtras().getString("type"))) {
            TYPE = getIntent().getExtras().getString("type");
        }
        popupMenu = new PopupMenu(DetailsSellActivity.this);
        // initHead must run before initView, which gives tv_head_title focus. initPopupWindow
        // creates popupWindow and et_pop, which doClick and onItemClick rely on later.
        initHead();
        initView();
        initPopupWindow();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void initHead() {
        // preferenUtil and shareAction are created here so they exist before any parse compares
        // user ids and before any share runs.
        preferenUtil = new PreferenUtil(context);
        shareAction = new ShareAction(this);
        ImageView image_return_left = (ImageView) findViewById(R.id.image_return_left);
        LinearLayout lv_head_return = (LinearLayout) findViewById(R.id.lv_head_return);
        image_return_left.setImageResource(R.drawable.return_left);
        lv_head_return.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
        detele = (ImageView) findViewById(R.id.detele);
        share = (ImageView) findViewById(R.id.share);
        sold = (ImageView) findViewById(R.id.sold);
        tv_head_title = (TextView) findViewById(R.id.tv_head_title);
        tv_head_title.setText("同行交易");
        // The visitor's share button. parseData hides it for the owner, who reaches sharing
        // through the action sheet instead.
        share.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openShareDialog();
            }
        });
    }

    @SuppressLint("NewApi")
    private void initView() {
        views = new ArrayList<ImageView>();
        iv_student = (ImageView) findViewById(R.id.iv_student);
        tv_readTimes = (TextView) findViewById(R.id.tv_readTimes);
        tv_update_time = (TextView) findViewById(R.id.tv_update_time);
        tv_goto_detail = (TextView) findViewById(R.id.tv_goto_detail);
        tv_condition_code = (TextView) findViewById(R.id.tv_condition_code);
        tv_condition_desc = (TextView) findViewById(R.id.tv_condition_desc);
        isauth_person = (ImageView) findViewById(R.id.isauth_person);
        iv_orgAuth = (ImageView) findViewById(R.id.iv_orgAuth);
        iv_margin = (ImageView) findViewById(R.id.iv_margin);
        // The carousel is a fragment in the layout, so it is looked up through the fragment
        // manager rather than with findViewById.
        cycleViewPager =
                (CycleViewPager) getFragmentManager().findFragmentById(R.id.fragment_cycle_viewpager_content);
        // The adapter is built once with GOODID and "0", matching the sellOrBuy value used by this
        // screen's requests. Later comment loads only feed it new lists.
        if (adapter == null) {
            adapter = new CommentGoodAdapter(this, GOODID, "0");
        }
        ll_bottom_mine = (LinearLayout) findViewById(R.id.ll_bottom_mine);
        dianhua_details = (ImageView) findViewById(R.id.dianhua_details);
        rl_send_message = (RelativeLayout) findViewById(R.id.rl_send_message);
        title_sellgoods = (TextView) findViewById(R.id.title_sellgoods);
        time_sellgoods = (TextView) findViewById(R.id.time_sellgoods);
        category_sellgoods = (TextView) findViewById(R.id.category_sellgoods);
        second_sellgoods = (TextView) findViewById(R.id.second_sellgoods);
        third_sellgoods = (TextView) findViewById(R.id.third_sellgoods);
        describe_sellgoods = (TextView) findViewById(R.id.describe_sellgoods);
        price_goods = (TextView) findViewById(R.id.price_goods);
        ll_bottom_other = (LinearLayout) findViewById(R.id.ll_bottom_other);
        ll_good_describe = (LinearLayout) findViewById(R.id.ll_good_describe);
        view2 = findViewById(R.id.view2);
        send_message = (ImageView) findViewById(R.id.send_message);
        person_head = (ImageView) findViewById(R.id.person_head);
        nickname_sellgoods = (TextView) findViewById(R.id.nickname_sellgoods);
        buy_details = (Button) findViewById(R.id.buy_details);
        // imagesUrl has to exist before onResume's first getData parses into it and before a share
        // checks its size; onCreate runs before onResume, so this holds.
        imagesUrl = new ArrayList<ImageBean>();
        lv_sell = (ListViewForScrollView) findViewById(R.id.lv_detail_sellgoods);
        // Makes the header title focusable in touch mode and focuses it, so initial focus lands on
        // the header rather than on a later view in the layout.
        tv_head_title.setFocusable(true);
        tv_head_title.setFocusableInTouchMode(true);
        tv_head_title.requestFocus();
        lv_sell.setAdapter(adapter);
        lv_sell.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        // Only reacts when scrolling stops with the final row visible. For
                        // example, with 10 comments at positions 0 to 9, stopping with position 9
                        // visible requests page 2.
                        if (view.getLastVisiblePosition() == (view.getCount() - 1)) {
                            // page is advanced before the request and stored again by getComment.
                            // isAppend makes parseComment add the new rows instead of replacing
                            // the list.
                            page = page + 1;
                            isAppend = true;
                            getComment(isAppend, page);
                        }
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        lv_sell.setOnItemClickListener(this);
    }

    /**
     * fromData keeps the typed model that the edit screen receives. bean is the hand-built model
     * used by this screen, and goodbean stays null until the first complete parse copies bean into
     * it.
     */
    private GoodsDetailsBean fromData;
    private GoodsBean bean, goodbean;

    private void getData() {
        // sellOrBuy "0" marks the sell side; the comment, pin and listing-status requests send the
        // same value.
        String[] params_key = {"goodsId", "sellOrBuy"};
        String[] params_value = {GOODID, "0"};
        NetUtils.getInstance().setKeys(params_key).setValues(params_value).getHttp(context, "transfer/getGoodsById?")
                .setOnNetSuccessListener(new NetUtils.OnNetSuccessListener() {
                    @Override
                    public void onNetSuccess(ResponseInfo<String> responseInfo) {
                        // parseData handles a -997 response itself by refreshing the cookie and
                        // calling getData again. The comment load is therefore only queued here
                        // when the typed model does not carry -997; the retried call queues it on
                        // its own success.
                        parseData(responseInfo.result);
                        if (fromData == null || fromData.getCode() != -997) {
                            Message message = new Message();
                            message.what = TIME_COUNT;
                            handler.sendMessage(message);
                        }
                    }
                });
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void parseData(String result1) {
        // The typed model is parsed from the same string separately from the JSONObject walk
        // below. A fresh GoodsBean is created on each parse, so no field carries over from an
        // earlier response.
        fromData = GoodsDetailsBean.objectFromData(result1);
        bean = new GoodsBean();
        try {
            JSONObject json = new JSONObject(result1);
            int code = json.getInt("code");
            // Refreshes the cookie and refetches, returning without touching any view; the
            // repeated getData fills the screen when it succeeds.
            if (code == -997) {
                CookieUtils.RefreshCookie(context);
                getData();
                return;
            } else if (code != 0) {
                ToastUtils.showShort(context, json.getString("message"));
                return;
            }
            if (!json.isNull("data")) {
                JSONObject data = json.getJSONObject("data");
                // readTimes and updateTime are read with getInt and getLong, so a missing key
                // throws JSONException. The catch at the end only logs it, leaving the rest of the
                // screen unfilled.
                int readTimes = data.getInt("readTimes");
                long updateTime = data.getLong("updateTime");
                tv_readTimes.setText(readTimes + "次浏览");
                tv_update_time.setText(DateUtil.getDateToString(updateTime));
                if (!data.isNull("goodsQuality")) {
                    JSONObject goodsQuality = data.getJSONObject("goodsQuality");
                    code2 = goodsQuality.getString("code");
                    String description = goodsQuality.getString("description");
                    goodsQuality.getString("qualityId");
                    // Turns a JSON-array-like string into one line per item: ["scratches","box"]
                    // becomes ["scratches"\n"box"] after the comma step, then scratches\nbox once
                    // brackets and quotes are removed.
                    description = description.replaceAll(",", "\n");
                    description = description.replaceAll("]", "");
                    description = description.replaceAll("\"", "");
                    description = description.replaceAll("\\[", "");
                    tv_condition_code.setText("成色  " + code2);
                    tv_condition_desc.setText(description);
                } else {
                    tv_condition_desc.setVisibility(View.GONE);
                    tv_condition_code.setText("成色  " + "没有成色信息");
                }
                // orgAuth, isAuth and isStudent are required keys; for each one, 1 selects the
                // certified badge and any other value the uncertified one.
                orgAuth = data.getInt("orgAuth");
                isAuth = data.getInt("isAuth");
                isStudent = data.getInt("isStudent");
                if (isStudent == 1) {
                    iv_student.setImageResource(R.drawable.sudent_certify_yes);
                } else {
                    iv_student.setImageResource(R.drawable.sudent_certify_no);
                }
                if (orgAuth == 1) {
                    iv_orgAuth.setImageResource(R.drawable.company_certification_yes);
                } else {
                    iv_orgAuth.setImageResource(R.drawable.company_certification_no);
                }
                if (isAuth == 1) {
                    isauth_person.setImageResource(R.drawable.personal_certification_yes);
                } else {
                    isauth_person.setImageResource(R.drawable.personal_certification_no);
                }
                // payMargin is optional; when it is null, iv_margin keeps whatever image the
                // layout gave it.
                if (!data.isNull("payMargin")) {
                    int payMargin = data.getInt("payMargin");
                    if (payMargin == 1) {
                        iv_margin.setImageResource(R.drawable.margin_yes);
                    } else {
                        iv_margin.setImageResource(R.drawable.margin_no);
                    }
                }
                // goodsId and userId are required. userId later decides owner mode and feeds chat,
                // profile and self-chat checks.
                bean.setGoodsId(data.getString("goodsId"));
                bean.setUserId(data.getString("userId"));
                if (!data.isNull("nickName")) {
                    bean.setUserName(data.getString("nickName"));
                    nickname_sellgoods.setText(data.getString("nickName"));
                } else {
                    bean.setUserName("");
                    nickname_sellgoods.setText("");
                }
                if (!data.isNull("address")) {
                    bean.setAddress(data.getString("address"));
                }
                if (!data.isNull("company")) {
                    bean.setCompany(data.getString("company"));
                }
                // Missing goodsStatus, sellStatus and isSold default to 0, 0 and false. A
                // sellStatus of 0 offers the owner "mark as sold" and leaves the buy button
                // enabled.
                if (!data.isNull("goodsStatus")) {
                    bean.setGoodsStatus(data.getInt("goodsStatus"));
                } else {
                    bean.setGoodsStatus(0);
                }
                if (!data.isNull("sellStatus")) {
                    bean.setSellStatus(data.getInt("sellStatus"));
                } else {
                    bean.setSellStatus(0);
                }
                if (!data.isNull("isSold")) {
                    bean.setSold(data.getBoolean("isSold"));
                } else {
                    bean.setSold(false);
                }
                if (!data.isNull("title")) {
                    bean.setTitle(data.getString("title"));
                } else {
                    bean.setTitle("");
                }
                if (!data.isNull("descript")) {
                    bean.setDescript(data.getString("descript"));
                } else {
                    bean.setDescript("");
                }
                // price is read as an int, and a missing price becomes 0; both end up labelled as
                // unpriced below.
                if (!data.isNull("price")) {
                    bean.setPrice(data.getInt("price"));
                } else {
                    bean.setPrice(0);
                }
                if (!data.isNull("categoryName")) {
                    bean.setCategoryName(data.getString("categoryName"));
                }
                if (!data.isNull("categoryId")) {
                    categoryId = data.getString("categoryId");
                    bean.setCategoryId(categoryId);
                }
                if (!data.isNull("brandName")) {
                    bean.setBrandName(data.getString("brandName"));
                }
                if (!data.isNull("brandId")) {
                    bean.setBrandId(data.getString("brandId"));
                }
                if (!data.isNull("typeName")) {
                    String typeName = data.getString("typeName");
                    bean.setTypeName(typeName);
                }
                data.getString("updateTime");
                // The watch-details link is made visible only when typeId is non-empty and
                // categoryId, set by the branch above, equals "1".
                if (!data.isNull("typeId")) {
                    typeId = data.getString("typeId");
                    if (!TextUtils.isEmpty(typeId)) {
                        if (categoryId.equals("1")) {
                            tv_goto_detail.setVisibility(View.VISIBLE);
                        }
                    }
                    bean.setTypeId(typeId);
                }
                // The listener reads the typeId field at click time, so it always passes the value
                // from the latest parse.
                tv_goto_detail.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(DetailsSellActivity.this, DetailsWatchActivity.class);
                        intent.putExtra("typeId", typeId);
                        startActivity(intent);
                    }
                });
                // isParts is required; a missing key aborts the parse here, before the images,
                // avatar and bottom bar are set.
                bean.setIsParts(data.getInt("isParts"));
                // The time shown as creation time is the updateTime read above, formatted by
                // DateUtil; the fallback formats 0L.
                if (!data.isNull("updateTime")) {
                    bean.setCreateTime(updateTime);
                    time_sellgoods.setText(DateUtil.getDateToString(Long.valueOf(bean.getCreateTime())));
                } else {
                    bean.setCreateTime(0L);
                    time_sellgoods.setText(DateUtil.getDateToString(Long.valueOf(bean.getCreateTime())));
                }
                // The call icon stays hidden on both branches. The phone number is still stored so
                // the dial dialog in doClick has a value when one was sent.
                if (!data.isNull("phone")) {
                    dianhua_details.setVisibility(View.GONE);
                    phone = data.getString("phone");
                } else {
                    dianhua_details.setVisibility(View.GONE);
                }
                // Each image needs oriUrl and fileId, and both are read without a null check.
                // imglist and imageIDlist keep server order, while imagesUrl is re-sorted later by
                // initialize.
                if (!data.isNull("imgs")) {
                    JSONArray imgs = data.getJSONArray("imgs");
                    ArrayList<String> imglist = new ArrayList<String>();
                    ArrayList<String> imageIDlist = new ArrayList<String>();
                    // Cleared because this parse repeats on every resume; without it, images would
                    // accumulate across resumes.
                    imagesUrl.clear();
                    for (int j = 0; j < imgs.length(); j++) {
                        ImageBean imageBean = new ImageBean();
                        JSONObject img = imgs.getJSONObject(j);
                        imglist.add(img.getString("oriUrl"));
                        imageIDlist.add(img.getString("fileId"));
                        if (!img.isNull("sort")) {
                            imageBean.setSort(img.getInt("sort"));
                        } else {
                            imageBean.setSort(0);
                        }
                        if (!img.isNull("oriUrl")) {
                            imageBean.setImageUrl(img.getString("oriUrl"));
                        } else {
                            imageBean.setImageUrl("");
                        }
                        if (!img.isNull("thumbUrl")) {
                            imageBean.setThumbUrl(img.getString("thumbUrl"));
                        } else {
                            imageBean.setThumbUrl("");
                        }
                        imagesUrl.add(imageBean);
                    }
                    bean.setImgs(imglist);
                    bean.setFileIds(imageIDlist);
                }
                // The avatar's oriUrl is kept on bean, and thumbUrl is what gets displayed. An
                // empty string goes to the loader when either the avatar or its thumbUrl is
                // absent.
                if (!data.isNull("avatar")) {
                    JSONObject avatar = data.getJSONObject("avatar");
                    bean.setAvatarUrl(avatar.getString("oriUrl"));
                    if (!avatar.isNull("thumbUrl")) {
                        ImageLoaderUtil.getInstance().displayUserHeadPic(avatar.getString("thumbUrl"), person_head);
                    } else {
                        ImageLoaderUtil.getInstance().displayUserHeadPic("", person_head);
                    }
                } else {
                    ImageLoaderUtil.getInstance().displayUserHeadPic("", person_head);
                }
                title_sellgoods.setText(bean.getTitle());
                category_sellgoods.setText("品类:  " + bean.getCategoryName());
                second_sellgoods.setText("品牌:  " + bean.getBrandName());
                // A price of 0 shows a gray unpriced label. Otherwise the orange peer-price label
                // shows, for example, price 1200 as "同行价 ¥1200".
                if (bean.getPrice() == 0) {
                    price_goods.setTextColor(getResources().getColor(R.color.text_gray));
                    price_goods.setText("未标价");
                } else {
                    price_goods.setTextColor(getResources().getColor(R.color.orange));
                    price_goods.setText("同行价 " + "¥" + bean.getPrice());
                }
                // getTypeName stays null when typeName was absent, since the bean is new on each
                // parse; the label then shows a blank in place of the type.
                if (bean.getTypeName() == null) {
                    third_sellgoods.setText("型号: " + " ");
                } else {
                    third_sellgoods.setText("型号:  " + bean.getTypeName());
                }
                // A sold listing disables the buy button, relabels it as sold and grays it out. An
                // unsold one is re-enabled with the main color, which matters when the state
                // changes between resumes.
                if (bean.isSold()) {
                    buy_details.setClickable(false);
                    buy_details.setText("已售");
                    buy_details.setBackgroundColor(getResources().getColor(R.color.gray_assessment));
                } else {
                    buy_details.setClickable(true);
                    buy_details.setBackgroundColor(getResources().getColor(R.color.main_color));
                }
                // An empty or missing description hides the description text, its divider and its
                // container together.
                if (!TextUtils.isEmpty(bean.getDescript())) {
                    describe_sellgoods.setVisibility(View.VISIBLE);
                    view2.setVisibility(View.VISIBLE);
                    ll_good_describe.setVisibility(View.VISIBLE);
                    describe_sellgoods.setText(bean.getDescript());
                } else {
                    describe_sellgoods.setVisibility(View.GONE);
                    view2.setVisibility(View.GONE);
                    ll_good_describe.setVisibility(View.GONE);
                }
                // Chat refuses when the seller is the current user. Otherwise it opens
                // ChatActivity with the listing's fields, the first image's oriUrl or "" when imgs
                // is empty, and type "2".
                send_message.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (bean.getUserId().equals(preferenUtil.getUId())) {
                            ToastUtils.showShort(context, "不能和自己聊天");
                        } else {
                            MobclickAgent.onEvent(context, "SaleGoodMessageNum");
                            String oriUrl = "";
                            if (bean.getImgs().size() != 0) {
                                oriUrl = bean.getImgs().get(0);
                            }
                            Intent intent = new Intent(DetailsSellActivity.this, ChatActivity.class);
                            intent.putExtra("address", bean.getAddress());
                            intent.putExtra("company", bean.getCompany());
                            intent.putExtra("price", bean.getPrice());
                            intent.putExtra("goodsId", bean.getGoodsId());
                            intent.putExtra("nickName", bean.getUserName());
                            intent.putExtra("descript", bean.getDescript());
                            intent.putExtra("oriUrl", oriUrl);
                            intent.putExtra("firstType", bean.getCategoryName());
                            intent.putExtra("secondType", bean.getBrandName());
                            intent.putExtra("thirdType", bean.getTypeName());
                            intent.putExtra("title", bean.getTitle());
                            intent.putExtra("createTime", bean.getCreateTime());
                            intent.putExtra("userId", bean.getUserId());
                            intent.putExtra("type", "2");
                            startActivity(intent);
                        }
                    }
                });
                // Opens the seller's profile, passing the seller's userId as username along with
                // the three certification flags from this parse.
                rl_send_message.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //进入用户详情
                        Intent mIntent = new Intent(DetailsSellActivity.this, UserProfileActivity.class);
                        mIntent.putExtra("username", bean.getUserId());
                        mIntent.putExtra("orgAuth", orgAuth);
                        mIntent.putExtra("isAuth", isAuth);
                        mIntent.putExtra("isStudent", isStudent);
                        startActivity(mIntent);
                    }
                });
                // initialize has to run after the imgs loop above, since it sorts and displays
                // imagesUrl.
                initialize();
                // Owner mode: share and sold are hidden, and detele opens the action sheet. The
                // popup menu labels follow sellStatus (0 mark sold, 3 mark pending, other values
                // hide the third item) and TYPE picks the second label.
                if (bean.getUserId().equals(preferenUtil.getUId())) {
                    ll_bottom_mine.setVisibility(View.VISIBLE);
                    ll_bottom_other.setVisibility(View.GONE);
                    share.setVisibility(View.GONE);
                    detele.setVisibility(View.VISIBLE);
                    sold.setVisibility(View.GONE);
                    detele.setBackground(getResources().getDrawable(R.drawable.mine_details));
                    share.setClickable(false);
                    sold.setClickable(false);
                    detele.setClickable(true);
                    if (bean.getSellStatus() == 0) {
                        popupMenu.SetTextThree("标为已售");
                    } else if (bean.getSellStatus() == 3) {
                        popupMenu.SetTextThree("标为待售");
                    } else {
                        popupMenu.HideTextThree();
                    }
                    if ("end".equals(TYPE)) {
                        popupMenu.SetTextTwo("下架");
                    } else if ("ing".equals(TYPE)) {
                        popupMenu.SetTextTwo("上架");
                    }
                    popupMenu.SetTextOne("分享");
                    detele.setOnClickListener(new OnClickListener() {

                        public void onClick(View v) {
                            showNewActionSheetDialog();
                        }
                    });
                } else {
                    detele.setVisibility(View.GONE);
                    sold.setVisibility(View.GONE);
                    share.setVisibility(View.VISIBLE);
                    ll_bottom_mine.setVisibility(View.GONE);
                    ll_bottom_other.setVisibility(View.VISIBLE);
                    share.setClickable(true);
                    detele.setClickable(false);
                    sold.setClickable(false);
                }
                // goodbean is only assigned here, after every required key has been read, so buy
                // and matching pass a fully parsed listing or null.
                goodbean = bean;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.e(TAG, e.toString());
        }
    }

    /**
     * Both confirmations call the same EndGoods; the direction sent to the server is decided there
     * from TYPE, not by which dialog was confirmed.
     */
    private void shelvesOrOff() {
        if (TYPE.equals("end")) {
            new AlertDialog(DetailsSellActivity.this).builder().setTitle("提示").setMsg("是否确认下架")
                    .setPositiveButton("确认", new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EndGoods(bean.getGoodsId());
                        }
                    }).setNegativeButton("取消", new OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            }).show();
        } else if (TYPE.equals("ing")) {
            new AlertDialog(DetailsSellActivity.this).builder().setTitle("提示").setMsg("是否重新上架")
                    .setPositiveButton("确认", new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EndGoods(bean.getGoodsId());
                        }
                    }).setNegativeButton("取消", new OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            }).show();
        }
    }

    /**
     * The owner's action sheet. It cannot be cancelled by touching outside, and each item forwards
     * to share, listing status, sold status or pinning.
     */
    private void showNewActionSheetDialog() {
        new ActionSheetDialogNew(context).builder().setCancelable(false).setCanceledOnTouchOutside(false)
                .addSheetItem("分享", SheetItemColor.Blue, new OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        openShareDialog();
                    }
                }).addSheetItem("上架/下架", SheetItemColor.Blue, new OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                shelvesOrOff();
            }
        }).addSheetItem("待售/已售", SheetItemColor.Blue, new OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                // Passes the sellStatus from the last parse; SellState only reacts to 0 and 3.
                SellState(bean.getSellStatus());
            }
        }).addSheetItem("置顶", SheetItemColor.Blue, new OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                settingTop();
            }
        }).show();
    }

    /**
     * Asks the server to refresh this listing's time on the sell side. Code 0 shows the server
     * message and closes the screen; any other code shows the already-pinned-today message.
     */
    private void settingTop() {
        String goodsId = this.bean.getGoodsId();
        String[] params_key = {"sellOrBuy", "goodsId"};
        String[] params_value = {"0", goodsId};
        RequestParams params = UrlHelper.generateParams(params_key, params_value);
        final String url = UrlHelper.generateUrl("transfer/setRefreshTime?");
        Logger.e(TAG, "params:" + params);
        Logger.e(TAG, "url:" + url);
        AsyncHttpRequestUtil.post(url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                showProgress();
            }

            @Override
            @Deprecated
            public void onSuccess(int statusCode, Header[] headers, String content) {
                Logger.e(TAG, content);
                try {
                    JSONObject json = new JSONObject(content);
                    int code = json.getInt("code");
                    if (code != 0) {
                        ToastUtils.showShort(context, "您今日已经置顶过该商品,今日不可再次置顶");
                        // The progress indicator is hidden before the early return because the
                        // hideProgress at the end of the method is skipped on this path.
                        hideProgress();
                        return;
                    }
                    ToastUtils.showShort(context, json.getString("message"));
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                    Logger.e(TAG, e.toString());
                }
                hideProgress();
            }

            @Override
            @Deprecated
            public void onFailure(int arg0, Header[] arg1, Throwable arg2, String arg3) {
                hideProgress();
                Logger.e(TAG, "statusCode" + arg0 + "error:" + arg2);
                // A null body is not parsed, so only the status and error are logged.
                if (arg3 == null) {
                    return;
                }
                try {
                    JSONObject json = new JSONObject(arg3);
                    int code = json.getInt("code");
                    if (code == 300) {
                        ToastUtils.showShort(context, "您今日已经置顶过该商品,今日不可再次置顶");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, context);
    }

    @SuppressLint("NewApi")
    private void initialize() {
        views.clear();
        infos.clear();
        // With no images the carousel is hidden and views and infos stay empty, so the index
        // lookups below never run on an empty list.
        if (imagesUrl.size() == 0) {
            cycleViewPager.hide();
        } else {
            // Sorts only when the first image's sort is non-zero, otherwise server order is kept.
            // The bubble sort is ascending, so sorts 3, 1, 2 end as 1, 2, 3.
            if (imagesUrl.get(0).getSort() != 0) {
                // After outer pass i, the i + 1 largest sorts sit at the end, so the inner loop
                // stops short of them.
                for (int i = 0; i < imagesUrl.size() - 1; i++) {
                    for (int j = 1; j < imagesUrl.size() - i; j++) {
                        if (imagesUrl.get(j - 1).getSort().compareTo(imagesUrl.get(j).getSort()) > 0) {
                            ImageBean imageurl = imagesUrl.get(j - 1);
                            imagesUrl.set(j - 1, imagesUrl.get(j));
                            imagesUrl.set(j, imageurl);
                        }
                    }
                }
            }
            // One ADInfo per image, holding its thumbnail URL and a label with its index.
            for (int i = 0; i < imagesUrl.size(); i++) {
                ADInfo info = new ADInfo();
                info.setUrl(imagesUrl.get(i).getThumbUrl());
                info.setLink("图片-->" + i);
                infos.add(info);
            }
            // 将最后一个ImageView添加进来
            views.add(ViewFactory.getImageView(DetailsSellActivity.this, infos.get(infos.size() - 1).getUrl(), "1"));
            // With images A, B and C the pages become C, A, B, C, A: a copy of the last image in
            // front and of the first at the end gives the pager a neighbor on both ends for
            // wrap-around.
            for (int i = 0; i < infos.size(); i++) {
                views.add(ViewFactory.getImageView(DetailsSellActivity.this, infos.get(i).getUrl(), "1"));
            }
            // 将第一个ImageView添加进来
            views.add(ViewFactory.getImageView(DetailsSellActivity.this, infos.get(0).getUrl(), "1"));
            // 设置循环
            if (infos.size() == 1) {
                // A single image turns off cycling, auto-scroll and the indicator. Because
                // onImageClick only acts in cycle mode, a single image does not open the gallery.
                cycleViewPager.setCycle(false);
                Logger.d(TAG, "" + views);
                Logger.d(TAG, "" + infos);
                Logger.d(TAG, "" + mAdCycleViewListener);
                cycleViewPager.setData(views, infos, mAdCycleViewListener, DetailsSellActivity.this);
                cycleViewPager.setWheel(false);
                cycleViewPager.hideIndicator();
            } else {
                cycleViewPager.setCycle(true);
                cycleViewPager.setData(views, infos, mAdCycleViewListener, DetailsSellActivity.this);
                cycleViewPager.setWheel(true);
                // 设置轮播时间
                cycleViewPager.setTime(3000);
            }
        }
    }

    /**
     * Handles clicks for the listed view ids. The pairs comments_sell and comments_sell1,
     * share_sell and share_sell1, and customer_service1 and customer_service2 each behave the
     * same.
     */
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.comments_sell1:
                // Opens the popup for a top-level comment on the goods, clearing any reply hint
                // left by onItemClick and resetting the mode to 0.
                popupWindow.showAtLocation(popView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                et_pop.setHint("");
                Commen_TYPE = 0;
                break;
            case R.id.comments_sell:
                popupWindow.showAtLocation(popView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                et_pop.setHint("");
                Commen_TYPE = 0;
                break;
            case R.id.share_sell1:
                openShareDialog();
                break;
            case R.id.share_sell:
                openShareDialog();
                break;
            case R.id.dianhua_details:// 拨打电话
                new AlertDialog(DetailsSellActivity.this).builder().setTitle("提示").setMsg("是否拨打对方电话")
                        .setPositiveButton("确认", new OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // ACTION_DIAL opens the dialer with the number, whatever the
                                // last parse stored.
                                Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + phone));
                                startActivity(intent);
                            }
                        }).setNegativeButton("取消", new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                    }
                }).show();
                break;
            case R.id.editor_details:// 编辑
                // Posted as a sticky event, so the edit screen can still receive the goods data
                // when it subscribes after it starts.
                EventBus.getDefault().postSticky(fromData.getData());
                Intent intent4 = new Intent(DetailsSellActivity.this, NewPubGoodsActivity.class);
                startActivity(intent4);
                break;
            case R.id.supply_details:
                // Opens matching with the parsed listing and sellOrBuy "1", the opposite side to
                // this screen's "0".
                Intent intent5 = new Intent(DetailsSellActivity.this, MatchingActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("good", goodbean);
                intent5.putExtras(bundle);
                intent5.putExtra("sellOrBuy", "1");
                startActivity(intent5);
                break;
            case R.id.customer_service1:// 联系客服
                getServiceInfo();
                break;
            case R.id.customer_service2:
                getServiceInfo();
                break;
            case R.id.buy_details:// 购买
                // Starts the order screen with goodbean, which is null until a full parse has
                // completed.
                Intent intent = new Intent(DetailsSellActivity.this, SureOrderActivity.class);
                Bundle bundle1 = new Bundle();
                bundle1.putSerializable("good", goodbean);
                intent.putExtras(bundle1);
                startActivity(intent);
                break;
        }
    }

    /**
     * Fetches the service account and opens a chat with it. A response that yields no bean or no
     * data opens nothing.
     */
    private void getServiceInfo() {
        NetUtils.getInstance().getHttp(DetailsSellActivity.this, "sys/getServiceInfo?")
                .setOnNetSuccessListener(new NetUtils.OnNetSuccessListener() {
                    @Override
                    public void onNetSuccess(ResponseInfo<String> responseInfo) {
                        ServiceInfoBean infoBean =
                                ServiceInfoBean.objectFromData(responseInfo.result);
                        if (infoBean != null) {
                            ServiceInfoBean.DataBean dataBean = infoBean.getData();
                            if (dataBean != null) {
                                String serviceAccount = dataBean.getServiceAccount();
                                Intent intent =
                                        new Intent(DetailsSellActivity.this, ChatActivity.class);
                                intent.putExtra("userId", serviceAccount);
                                startActivity(intent);
                            }
                        }
                    }
                });
    }

    // 上架、下架
    private void EndGoods(String GoodsId) {
        // Defaults to "1", the same value sent for "end"; "ing" sends "0".
        String open = "1";
        if (TYPE.equals("end")) {
            open = "1";
        } else if (TYPE.equals("ing")) {
            open = "0";
        }
        String[] params_key = {"sellOrBuy", "goodsId", "status"};
        String[] params_value = {"0", GoodsId, open};
        RequestParams params = UrlHelper.generateParams(params_key, params_value);
        final String url = UrlHelper.generateUrl("transfer/setGoodsStatus?");
        Logger.e(TAG, "params:" + params);
        Logger.e(TAG, "url:" + url);
        AsyncHttpRequestUtil.post(url, params, new AsyncHttpResponseHandler() {
            @Override
            @Deprecated
            public void onSuccess(int arg0, Header[] arg1, String arg2) {
                Logger.e(TAG, arg2);
                try {
                    JSONObject json = new JSONObject(arg2);
                    int code = json.getInt("code");
                    String msg = json.getString("message");
                    // That server message (invalid parameter) is shown as the
                    // sold-goods-cannot-be-delisted text; every other message is shown as sent.
                    if ("参数不合法".equals(msg)) {
                        ToastUtils.showShort(context, "已售商品不可下架");
                    } else {
                        ToastUtils.showShort(context, msg);
                    }
                    // Only code 0 closes the screen, so a failed change leaves the user on the
                    // listing.
                    if (code == 0) {
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Logger.e(TAG, e.toString());
                }
            }

            @Override
            @Deprecated
            public void onFailure(int arg0, Header[] arg1, Throwable arg2, String arg3) {
                Logger.e(TAG, "statusCode" + arg0 + "error:" + arg2);
            }
        }, context);
    }

    /**
     * Stores the mode and page in fields because parseComment reads isAppend when the response
     * arrives, so it reflects the most recent call. Each request asks for pageNow = page with 10
     * rows.
     */
    private void getComment(Boolean bool, int page) {
        isAppend = bool;
        this.page = page;
        String[] params_key = {"sellOrBuy", "goodsId", "pageNow", "pageSize"};
        String[] params_value = {"0", GOODID, page + "", "10"};
        RequestParams params = UrlHelper.generateParams(params_key, params_value);
        final String url = UrlHelper.generateUrl("transfer/getGoodsComments?");
        Logger.e(TAG, "params:" + params);
        Logger.e(TAG, "url:" + url);
        AsyncHttpRequestUtil.post(url, params, new AsyncHttpResponseHandler() {
            @Override
            @Deprecated
            public void onSuccess(int statusCode, Header[] headers, String Content) {
                Logger.e(TAG, Content);
                parseComment(Content);
            }

            @Override
            @Deprecated
            public void onFailure(int statusCode, Header[] headers, Throwable error, String Content) {
                Logger.e(TAG, "statusCode" + statusCode + "error:" + error);
            }
        }, context);
    }

    /**
     * Parses one page of comments into CommentsPawn objects with defaults for missing fields. It
     * then hands them to the adapter as either a replacement or an append.
     */
    private void parseComment(String result1) {
        try {
            JSONObject json = new JSONObject(result1);
            int code = json.getInt("code");
            // A cookie refresh restarts from page 1 in replace mode, even when the failed request
            // was an append.
            if (code == -997) {
                CookieUtils.RefreshCookie(context);
                getComment(false, 1);
            } else if (code != 0) {
                ToastUtils.showShort(context, json.getString("message"));
            } else {
                JSONObject data = json.getJSONObject("data");
                // A new list for every response, so the adapter never receives rows left over from
                // an earlier page.
                commentList = new ArrayList<CommentsPawn>();
                if (!data.isNull("dataList")) {
                    // An empty dataList leaves the adapter untouched. Scrolling past the last page
                    // therefore changes nothing on screen, though page stays advanced.
                    if (data.getJSONArray("dataList").length() == 0) {

                    } else {
                        JSONArray array1 = data.getJSONArray("dataList");
                        for (int i = 0; i < array1.length(); i++) {
                            CommentsPawn bean = new CommentsPawn();
                            JSONObject array2 = array1.getJSONObject(i);
                            if (!array2.isNull("isPraised")) {
                                bean.setPraised(array2.getBoolean("isPraised"));
                            } else {
                                bean.setPraised(false);
                            }
                            if (!array2.isNull("praiseNum")) {
                                bean.setPraiseNum(array2.getInt("praiseNum"));
                            } else {
                                bean.setPraiseNum(0);
                            }
                            if (!array2.isNull("userName")) {
                                bean.setUserName(array2.getString("userName"));
                            } else {
                                bean.setUserName("");
                            }
                            if (!array2.isNull("comment_id")) {
                                bean.setComment_id(array2.getString("comment_id"));
                            } else {
                                bean.setComment_id("");
                            }
                            if (!array2.isNull("userId")) {
                                bean.setUserId(array2.getString("userId"));
                            } else {
                                bean.setUserId("");
                            }
                            if (!array2.isNull("content")) {
                                bean.setContent(array2.getString("content"));
                            } else {
                                bean.setContent("");
                            }
                            if (!array2.isNull("commentedId")) {
                                bean.setCommentedId(array2.getString("commentedId"));
                            } else {
                                bean.setCommentedId("");
                            }
                            if (!array2.isNull("commentNum")) {
                                bean.setCommentNum(array2.getInt("commentNum"));
                            } else {
                                bean.setCommentNum(0);
                            }
                            if (!array2.isNull("createTime")) {
                                bean.setCreateTime(array2.getLong("createTime"));
                            } else {
                                bean.setCreateTime(0L);
                            }
                            if (!array2.isNull("commentType")) {
                                bean.setCommentType(array2.getInt("commentType"));
                            } else {
                                bean.setCommentType(0);
                            }
                            if (!array2.isNull("commentId")) {
                                bean.setCommentId(array2.getString("commentId"));
                            } else {
                                bean.setCommentId("");
                            }
                            if (!array2.isNull("avatar")) {
                                JSONObject avatar = array2.getJSONObject("avatar");
                                bean.setAvatar(avatar.getString("oriUrl"));
                            }
                            // innerComments is required and read without a null check; a missing
                            // key throws and drops the whole page. Each inner reply also needs
                            // nickName, userId, content and createTime.
                            JSONArray array3 = array2.getJSONArray("innerComments");
                            ArrayList<String> childnickname = new ArrayList<String>();
                            ArrayList<String> childcontent = new ArrayList<String>();
                            ArrayList<String> childuserId = new ArrayList<String>();
                            ArrayList<Long> childCreateTime = new ArrayList<Long>();
                            if (array3.length() == 0) {
                                bean.setChildcontent(childcontent);
                                bean.setChildnickname(childnickname);
                                bean.setChilduserId(childuserId);
                                bean.setChildCreateTime(childCreateTime);
                            } else {
                                // The four lists stay index-aligned: entry j of each describes
                                // inner reply j.
                                for (int j = 0; j < array3.length(); j++) {
                                    JSONObject innerComments = array3.getJSONObject(j);
                                    childnickname.add(innerComments.getString("nickName"));
                                    childuserId.add(innerComments.getString("userId"));
                                    childcontent.add(innerComments.getString("content"));
                                    childCreateTime.add(innerComments.getLong("createTime"));
                                    bean.setChildcontent(childcontent);
                                    bean.setChildnickname(childnickname);
                                    bean.setChilduserId(childuserId);
                                    bean.setChildCreateTime(childCreateTime);
                                }
                            }
                            commentList.add(bean);
                        }
                        // The list is replaced when the request was not marked for appending, and
                        // appended for a scroll-to-end page.
                        if (!isAppend) {
                            adapter.updatelist(commentList);
                        } else {
                            adapter.append(commentList);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.e(TAG, e.toString());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the adapter directly. Comments with at most 4 replies are answered in
        // the popup; one with 5 or more opens CommentsActivity carrying the comment's own fields.
        int commentNum = adapter.getItem(position).getCommentNum();
        String comment_id = adapter.getItem(position).getCommentId();
        String userName = adapter.getItem(position).getUserName();
        if (commentNum <= 4) {
            popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            // The hint shows which user is being answered, and Commen_TYPE 1 with COMMENTEDID
            // routes the publish button to the reply request.
            et_pop.setHint("@" + userName);
            Commen_TYPE = 1;
            COMMENTEDID = comment_id;
        } else {
            long createTime = adapter.getItem(position).getCreateTime();
            String avatar = adapter.getItem(position).getAvatar();
            String content = adapter.getItem(position).getContent();
            Intent intent = new Intent(DetailsSellActivity.this, CommentsActivity.class);
            intent.putExtra("style", "goods");
            intent.putExtra("sellOrBuy", "0");
            intent.putExtra("commentedId", comment_id);
            intent.putExtra("nickname", userName);
            intent.putExtra("time", createTime);
            intent.putExtra("headimageurl", avatar);
            intent.putExtra("content", content);
            startActivity(intent);
        }
    }

    private void initPopupWindow() {
        // Inflated with a null root because the PopupWindow supplies the window the view will sit
        // in.
        popView = getLayoutInflater().inflate(R.layout.comments_pop, null);
        // -1 is MATCH_PARENT, so the popup covers the whole screen in both directions.
        popupWindow = new PopupWindow(popView, -1, -1);
        TextView cancle_pop = (TextView) popView.findViewById(R.id.cancle_pop);
        et_pop = (EditText) popView.findViewById(R.id.et_pop);
        RelativeLayout pop_head = (RelativeLayout) popView.findViewById(R.id.pop_head);
        final TextView published = (TextView) popView.findViewById(R.id.published);
        // Focusable with INPUT_METHOD_NEEDED so the EditText can take keyboard input.
        // ADJUST_RESIZE lets the popup's layout shrink above the keyboard.
        popupWindow.setFocusable(true);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Cancelling and tapping the popup header both discard the typed text, close the popup and
        // drop focus.
        cancle_pop.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                et_pop.setText("");
                popupWindow.dismiss();
                et_pop.clearFocus();
            }
        });
        pop_head.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                et_pop.setText("");
                popupWindow.dismiss();
                et_pop.clearFocus();
            }
        });
        et_pop.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Gray publish text marks the empty state. The click listener is attached when
                // text appears and removed when the text is empty.
                if (et_pop.getText().length() == 0) {
                    published.setTextColor(getResources().getColor(R.color.gray_home));
                    published.setFocusable(false);
                    published.setOnClickListener(null);
                } else {
                    published.setTextColor(getResources().getColor(R.color.black_gray));
                    published.setFocusable(true);
                    published.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // After a send the text is cleared, and that change re-enters
                            // afterTextChanged, which grays the button and removes this listener
                            // again.
                            if (Commen_TYPE == 0) {
                                setPublished(et_pop.getText().toString());
                                et_pop.setText("");
                                popupWindow.dismiss();
                                et_pop.clearFocus();
                            } else if (Commen_TYPE == 1) {
                                setAffiliatedPublished(et_pop.getText().toString());
                                et_pop.setText("");
                                popupWindow.dismiss();
                                et_pop.clearFocus();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Posts a top-level comment on this goods, with GOODID as commentedId. Code -997 refreshes the
     * cookie and resends the same text; success shows the message and reloads page 1 in replace
     * mode.
     */
    private void setPublished(final String s) {
        String[] params_key = {"commentedId", "content"};
        String[] params_value = {GOODID, s};
        RequestParams params = UrlHelper.generateParams(params_key, params_value);
        final String url = UrlHelper.generateUrl("transfer/pubSellGoodsComment?");
        Logger.e(TAG, "params:" + params);
        Logger.e(TAG, "url:" + url);
        AsyncHttpRequestUtil.post(url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                showProgress();
            }

            @Override
            @Deprecated
            public void onSuccess(int statusCode, Header[] headers, String Content) {
                Logger.e(TAG, Content);
                try {
                    JSONObject json = new JSONObject(Content);
                    int code = json.getInt("code");
                    if (code == -997) {
                        CookieUtils.RefreshCookie(context);
                        setPublished(s);
                    } else if (code != 0) {
                        ToastUtils.showShort(context, json.getString("message"));
                    } else {
                        ToastUtils.showShort(context, json.getString("message"));
                        getComment(false, 1);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Logger.e(TAG, e.toString());
                }
            }

            @Override
            @Deprecated
            public void onFailure(int statusCode, Header[] headers, Throwable error, String Content) {
                Logger.e(TAG, "statusCode" + statusCode + "error:" + error);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish hides the progress indicator on both success and failure.
                hideProgress();
            }
        }, context);
    }

    /**
     * Posts a reply to the comment in COMMENTEDID through the same endpoint as setPublished.
     * Success shows no toast, clears COMMENTEDID and reloads page 1 in replace mode.
     */
    private void setAffiliatedPublished(final String toString) {
        final String url = UrlHelper.generateUrl("transfer/pubSellGoodsComment?");
        String[] params_key = {"commentedId", "content"};
        String[] params_value = {COMMENTEDID, toString};
        RequestParams params = UrlHelper.generateParams(params_key, params_value);
        Logger.e(TAG, "params:" + params);
        Logger.e(TAG, "url:" + url);
        AsyncHttpRequestUtil.post(url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                showProgress();
            }

            @Override
            @Deprecated
            public void onSuccess(int statusCode, Header[] headers, String Content) {
                Logger.e(TAG, Content);
                try {
                    JSONObject json = new JSONObject(Content);
                    int code = json.getInt("code");
                    if (code == -997) {
                        CookieUtils.RefreshCookie(context);
                        setAffiliatedPublished(toString);
                    } else if (code != 0) {
                        ToastUtils.showShort(context, json.getString("message"));
                    } else {
                        COMMENTEDID = "";
                        getComment(false, 1);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Logger.e(TAG, e.toString());
                }

            }

            @Override
            @Deprecated
            public void onFailure(int statusCode, Header[] headers, Throwable error, String Content) {
                Logger.e(TAG, "statusCode" + statusCode + "error:" + error);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideProgress();
            }
        }, context);
    }

    /**
     * "0" asks to mark the goods sold and sets SELLSTYLE "3"; "3" asks to mark it pending and sets
     * "0". Any other string would leave the message text empty and SELLSTYLE unchanged.
     */
    private void SetSellPop(String str) {
        String content = "";
        if (str.equals("0")) {
            content = "标为已售";
            SELLSTYLE = "3";
        } else if (str.equals("3")) {
            content = "标为待售";
            SELLSTYLE = "0";
        }
        new AlertDialog(DetailsSellActivity.this).builder().setTitle("提示").setMsg("是否" + content)
                .setPositiveButton("确认", new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        SetSell(SELLSTYLE);
                    }
                }).setNegativeButton("取消", new OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        }).show();
    }

    /**
     * 标为待售、标记已售
     *
     * @param SellStatus
     */
    private void SetSell(String SellStatus) {
        // Unlike the other owner requests, this one sends only goodsId and sellStatus, with no
        // sellOrBuy. Code 0 shows the message briefly and closes the screen.
        String[] params_key = {"goodsId", "sellStatus"};
        String[] params_value = {GOODID, SellStatus};
        RequestParams params = UrlHelper.generateParams(params_key, params_value);
        final String url = UrlHelper.generateUrl("transfer/setSellStatus?");
        Logger.e(TAG, "params:" + params);
        Logger.e(TAG, "url:" + url);
        AsyncHttpRequestUtil.post(url, params, new AsyncHttpResponseHandler() {
            @Override
            @Deprecated
            public void onSuccess(int statusCode, Header[] headers, String Content) {
                Logger.e(TAG, Content);
                try {
                    JSONObject json = new JSONObject(Content);
                    int code = json.getInt("code");
                    ToastUtil.showToast(DetailsSellActivity.this, json.getString("message"), 500);
                    if (code == 0) {
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Logger.e(TAG, e.toString());
                }
            }

            @Override
            @Deprecated
            public void onFailure(int statusCode, Header[] headers, Throwable error, String Content) {
                Logger.e(TAG, "statusCode" + statusCode + "error:" + error);
            }
        }, context);
    }

    /**
     * Created in a field initializer while the activity is built on the main thread, so messages
     * are handled on the main looper. getComment(false, 1) resets page to 1 and replaces the list.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case TIME_COUNT:
                    getComment(false, 1);
                    break;
            }
        }
    };
    /**
     * The gallery opens only in cycle mode, with position minus one. The leading copy added in
     * initialize shifts view indices by one, so this lines up with imagesUrl when position counts
     * views.
     */
    private CycleViewPager.ImageCycleViewListener mAdCycleViewListener = new CycleViewPager.ImageCycleViewListener() {
        @Override
        public void onImageClick(ADInfo info, int position, View imageView) {
            if (cycleViewPager.isCycle()) {
                Intent intent = new Intent(DetailsSellActivity.this, PhotoGalleryActivity.class);
                intent.putExtra("position", position - 1);
                Bundle bundle = new Bundle();
                bundle.putSerializable("key", imagesUrl);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }
    };
    /**
     * Holds the images in display order once initialize has sorted them; it is also what the
     * gallery and the share image read.
     */
    private ArrayList<ImageBean> imagesUrl;
    /**
     * Callback for every share; each outcome only shows a short toast, and errors also log their
     * message when present.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Logger.d("plat", "platform" + platform);
            ToastUtil.showToast(DetailsSellActivity.this, " 分享成功", 500);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtil.showToast(DetailsSellActivity.this, " 分享失败", 500);
            if (t != null) {
                Logger.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtil.showToast(DetailsSellActivity.this, " 分享取消", 500);
        }
    };

    /**
     * Maps the share dialog's choices 1, 2 and 3 to the WEIXIN, WEIXIN_CIRCLE and WEIXIN_FAVORITE
     * targets; any other value does nothing.
     */
    private void openShareDialog() {
        new ShareDialog(DetailsSellActivity.this, new ShareDialog.onClickback() {
            @Override
            public void onShare(int which) {
                switch (which) {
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
        }).show();
    }

    private void shareToMedia(SHARE_MEDIA media) {
        // Without images the launcher icon is shared. Otherwise the share host's thumbnail address
        // is built around the first image's thumbUrl.
        if (imagesUrl.size() == 0) {
            shareImage = new UMImage(this, BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher));
        } else {
            shareImage = new UMImage(this, "http://share.example/imgthumb.php?w=100&h=100&url=" +
                    imagesUrl.get(0).getThumbUrl());
        }
        // The share text is the description when there is one and the category name otherwise.
        // Both branches use the "出售:" title prefix and link to the sell-goods page for GOODID.
        if (!TextUtils.isEmpty(bean.getDescript())) {
            shareAction.setPlatform(media).setCallback(umShareListener).withTitle("出售:" + bean.getTitle()).
                    withText(bean.getDescript()).withMedia(shareImage).withTargetUrl(
                    "http://share.example/index.php/home/apphtml/sell_goods?id=" + GOODID +
                            "&demo=0").share();
        } else {
            shareAction.setPlatform(media).setCallback(umShareListener).withTitle("出售:" + bean.getTitle())
                    .withText(bean.getCategoryName()).withMedia(shareImage).withTargetUrl(
                    "http://share.example/index.php/home/apphtml/sell_goods?id=" + GOODID +
                            "&demo=0").share();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to UMShareAPI, which needs them to finish a share started from this
        // activity and report to umShareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @SuppressLint("NewApi")
    private void SellState(int sellStatus) {
        if (sellStatus == 0) {
            SetSellPop("0");
        } else if (sellStatus == 3) {
            SetSellPop("3");
        }
    }
}
