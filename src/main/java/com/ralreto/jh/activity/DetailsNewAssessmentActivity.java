/*
 * Shows one identification request, chosen by the "identifyId" intent extra, with an image
 * carousel, owner badges, an optional appraisal result block and a paged comment list, and lets
 * the viewer comment, reply, share or open an edit screen. onCreate binds views and prepares the
 * header, list and comment popup; onResume then fetches the details, and parseData2 stores a bean
 * copy, hands the same text to parseData to fill the views, and posts a handler message that loads
 * comment page 1. Comment pages go from getComment to parseComment, which replaces or appends
 * adapter rows using the shared page and isAppend fields. Fields filled by parseData (imageUrls,
 * USERID, Title, DESCRIBE, the badge flags) are read later by the share, click and carousel
 * handlers, so those handlers rely on a details response having arrived. The details, comment and
 * publish handlers answer server code -997 by refreshing the cookie and repeating their request.
 */
package com.ralreto.jh.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hyphenate.chatuidemo.ui.UserProfileActivity;
import com.ralreto.jh.R;
import com.ralreto.jh.adapter.DetailsOtherAdapter;
import com.ralreto.jh.bean.ADInfo;
import com.ralreto.jh.bean.CommentsPawn;
import com.ralreto.jh.bean.DetailsAssessmentBean;
import com.ralreto.jh.bean.ImageBean;
import com.ralreto.jh.utils.AsyncHttpRequestUtil;
import com.ralreto.jh.utils.CookieUtils;
import com.ralreto.jh.utils.DateUtil;
import com.ralreto.jh.utils.ImageLoaderUtil;
import com.ralreto.jh.utils.Logger;
import com.ralreto.jh.utils.NetUtils;
import com.ralreto.jh.utils.PhoneUtil;
import com.ralreto.jh.utils.PreferenUtil;
import com.ralreto.jh.utils.ToastUtil;
import com.ralreto.jh.utils.ToastUtils;
import com.ralreto.jh.utils.UrlHelper;
import com.ralreto.jh.utils.ViewFactory;
import com.ralreto.jh.widget.CycleViewPager;
import com.ralreto.jh.widget.ListViewForScrollView;
import com.ralreto.jh.widget.ShareDialog;
import com.lidroid.xutils.http.ResponseInfo;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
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

/**
 * The activity is its own click listener for the user row and the edit icon, and its own item
 * click listener for the comment rows; doClick handles the share, comment and appraisal ids
 * separately.
 */
@SuppressLint("NewApi")
public class DetailsNewAssessmentActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener{
    /**
     * Held as a Context so the toasts, preferences and HTTP helpers can be handed the activity.
     */
    private Context context = this;
    /**
     * Tag passed to each Logger.e call in this class.
     */
    private String TAG = "DetailsOtherAssessmentActivity";
    private DetailsOtherAdapter adapter;
    private View view2, view_assayer_describe;
    private ListViewForScrollView lv;
    /**
     * Read once in onCreate and reused as the request id for details, comment pages, top-level
     * comments, the edit screen and the share link.
     */
    private String IDENTIFYID;
    /**
     * Current comment page; the scroll listener increments it and getComment overwrites it with
     * whatever page it is asked for, so a reload with page 1 resets it.
     */
    private int page = 1;
    /**
     * Written by getComment before each request and read by parseComment when the response
     * arrives, so with two requests in flight the later call's flag applies to both responses.
     */
    private boolean isAppend = false;
    private CycleViewPager cycleViewPager;
    private List<ImageView> views;
    private List<ADInfo> infos;
    private RelativeLayout rl_certificate;
    private TextView data_brand_assessment, data_conclusion_assessment, data_valuation_assessment, data_identifier_assessment,
            tv_head_title, data_model_assessment, data_category_assessment, price_reward, descript, nickname, dashang, time, assayer_describe;
    private Button editor_detailsassessment;
    private RelativeLayout certificate;
    private ImageView share, certificate_image, headImage;
    private RelativeLayout first_comments, rl_user;
    /**
     * Rebuilt for every comment response and then handed to the adapter.
     */
    private ArrayList<CommentsPawn> list;
    private LinearLayout ll_assayer_describe;
    private PreferenUtil utils;
    PopupWindow popupWindow;
    View popupView;
    /**
     * Owner id from the details response; compared with the stored user id to pick the owner view
     * and passed to the profile screen.
     */
    public String USERID;
    private TextView tv_prompt;
    /**
     * Rebuilt from "imgs" on every details response, reordered by sort in initialize, and read by
     * the certificate image, the carousel, the gallery intent and the share image.
     */
    private ArrayList<ImageBean> imageUrls;
    /**
     * Title and DESCRIBE come from the details response and feed the share title and text; when
     * DESCRIBE is empty the share text falls back to categoryname joined with brandname.
     */
    private String Title = "";
    private String categoryname = "";
    private String brandname = "";
    private String DESCRIBE = "";
    private UMImage image = null;
    /**
     * identifyType is forwarded to the edit results screen; the four flags below are compared with
     * 1 to pick each badge image, and orgAuth and isAuth also go to the profile screen.
     */
    private int identifyType;
    private int orgAuth;
    private int isAuth;
    private int payMargin;
    private int isStudent;
    /**
     * 0 means the popup publishes a top-level comment on this request, 1 means it publishes a
     * reply to COMMENTEDID; doClick sets 0 and onItemClick sets 1.
     */
    private int Commen_TYPE = 0;
    /**
     * Id of the comment being replied to, set by onItemClick and reset to empty after a reply is
     * accepted.
     */
    private String COMMENTEDID = "";
    private EditText et_pop;
    /**
     * dictCode and view_icon are filled in step by GetTitler, one entry each per dictionary item,
     * so equal indexes belong to the same item.
     */
    private List<Integer> dictCode;
    private ArrayList<String> view_icon;
    private ImageView iv_margin, iv_student, iv_orgAuth, isauth_person;
    /**
     * Created once in initHead and reused for every share, with platform, texts and media set
     * again on each call.
     */
    private ShareAction shareAction;
    private LinearLayout ll_reward;
    /**
     * Bean form of the latest details response; posted as a sticky EventBus event when the owner
     * taps the edit icon.
     */
    private DetailsAssessmentBean detailsAssessmentBean;
    /**
     * Bound by ButterKnife, so it is null until ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.sold)
    ImageView sold;
    /**
     * Runs after onCreate and again whenever the screen returns to the foreground, so details and
     * comment page 1 are refetched each time, for example after returning from an edit screen.
     */
    @Override
    protected void onResume() {
        super.onResume();

        getData(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details_other_assessment);
        // Must run before initHead, which calls methods on the ButterKnife-bound sold view.
        ButterKnife.bind(this);
        // The starting intent must carry an extras bundle; getExtras returns null without one and
        // this line then throws.
        IDENTIFYID = this.getIntent().getExtras().getString("identifyId");
        // The dictionary request runs on its own; nothing here waits for it.
        GetTitler();
        // initHead must come before initView, which requests focus on tv_head_title that initHead
        // looks up; initView also creates utils, which parseData reads later.
        initHead();
        initView();
        // The popup must exist before doClick or onItemClick can show it.
        initPopupWindow();

    }

    private void initHead() {

        // One ShareAction bound to this activity for all later shares.
        shareAction = new ShareAction(this);
        ImageView image_return_left = (ImageView) findViewById(R.id.image_return_left);
        LinearLayout lv_head_return = (LinearLayout) findViewById(R.id.lv_head_return);
        image_return_left.setImageResource(R.drawable.return_left);
        // Tapping the return area simply finishes the activity.
        lv_head_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                DetailsNewAssessmentActivity.this.finish();
            }
        });
        tv_head_title = (TextView) findViewById(R.id.tv_head_title);
        share = (ImageView) findViewById(R.id.share);
        // The header share icon opens the same dialog as the share button handled in doClick.
        share.setVisibility(View.VISIBLE);
        tv_head_title.setText("详情");
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                openShareDialog();
            }
        });
        // The edit icon stays invisible, and so untappable, until parseData finds that the viewer
        // owns the request.
        sold.setVisibility(View.INVISIBLE);
        sold.setBackgroundResource(R.drawable.edit);
        sold.setOnClickListener(this);
        sold.setClickable(true);
    }

    private void initView() {
        utils = new PreferenUtil(context);
        views = new ArrayList<ImageView>();
        // On the first call adapter is still null, so a fresh adapter is created and the list then
        // gets it.
        if (adapter == null) {
            adapter = new DetailsOtherAdapter(context);
        }
        iv_student = (ImageView) findViewById(R.id.iv_student);
        tv_prompt = (TextView) findViewById(R.id.tv_prompt);
        isauth_person = (ImageView) findViewById(R.id.isauth_person);
        iv_orgAuth = (ImageView) findViewById(R.id.iv_orgAuth);
        iv_margin = (ImageView) findViewById(R.id.iv_margin);
        rl_user = (RelativeLayout) findViewById(R.id.rl_user);
        // The carousel is a framework fragment declared in the layout, so it is found through
        // getFragmentManager rather than findViewById.
        cycleViewPager = (CycleViewPager) getFragmentManager().findFragmentById(R.id.fragment_cycle_viewpager_content);
        view2 = findViewById(R.id.view2);
        ll_reward = (LinearLayout) findViewById(R.id.ll_reward);
        price_reward = (TextView) findViewById(R.id.price_reward);
        descript = (TextView) findViewById(R.id.descript_detailsassessment);
        nickname = (TextView) findViewById(R.id.nickname_dateilsassessment);
        dashang = (TextView) findViewById(R.id.dashang_detailsassessment);
        view_assayer_describe = findViewById(R.id.view_assayer_describe);
        time = (TextView) findViewById(R.id.time_detailsassessment);
        first_comments = (RelativeLayout) findViewById(R.id.first_comments);
        certificate_image = (ImageView) findViewById(R.id.certificate_image);
        certificate = (RelativeLayout) findViewById(R.id.certificate);
        rl_certificate = (RelativeLayout) findViewById(R.id.rl_certificate);
        data_category_assessment = (TextView) findViewById(R.id.data_category_assessment);
        data_brand_assessment = (TextView) findViewById(R.id.data_brand_assessment);
        data_model_assessment = (TextView) findViewById(R.id.data_model_assessment);
        data_conclusion_assessment = (TextView) findViewById(R.id.data_conclusion_assessment);
        data_valuation_assessment = (TextView) findViewById(R.id.data_valuation_assessment);
        data_identifier_assessment = (TextView) findViewById(R.id.data_identifier_assessment);
        assayer_describe = (TextView) findViewById(R.id.assayer_describe);
        ll_assayer_describe = (LinearLayout) findViewById(R.id.ll_assayer_describe);
        ViewGroup.LayoutParams lp = certificate.getLayoutParams();
        // Makes the certificate block 1.5 times the screen width in integer math, for example 3 *
        // 1080 / 2 = 1620 pixels, or 3 * 1081 / 2 = 1621 after truncation.
        lp.height = 3 * PhoneUtil.getScreenWidth(context) / 2;
        certificate.setLayoutParams(lp);
        editor_detailsassessment = (Button) findViewById(R.id.editor_detailsassessment);
        headImage = (ImageView) findViewById(R.id.head_detailassessment);
        lv = (ListViewForScrollView) findViewById(R.id.lv_detail_assessment);
        // Gives the header title focus at start, so initial focus sits on the title rather than on
        // another focusable view in the layout.
        tv_head_title.setFocusable(true);
        tv_head_title.setFocusableInTouchMode(true);
        tv_head_title.requestFocus();
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);
        rl_user.setOnClickListener(this);
        // Loads more comments through scrolling; onScroll does nothing.
        lv.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Only the idle state is checked, so the page test runs once when a fling or drag
                // ends rather than on every scroll step.
                switch (scrollState) {
                    // 当不滚动时
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        // 判断滚动到底部
                        if (view.getLastVisiblePosition() == (view.getCount() - 1)) {
                            // Reaching the last row while the list is idle loads the next page of
                            // ten and appends it. Each reload from page 1 resets the counter.
                            page++;
                            isAppend = true;
                            getComment(isAppend, page);
                        }

                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {

            }

        });
    }

    /**
     * Sends a GET to identify/getRequestDetail with identifyId; only a success callback is
     * registered, and its body goes to parseData2.
     */
    private void getData(boolean isAppend) {
        String[] params = {"identifyId"};
        String[] values = {IDENTIFYID};
        // setKeys and setValues are parallel arrays, so the key at each index is paired with the
        // value at the same index.
        NetUtils.getInstance().setKeys(params).setValues(values).getHttp(this, "identify/getRequestDetail?").setOnNetSuccessListener(new NetUtils.OnNetSuccessListener() {
            @Override
            public void onNetSuccess(ResponseInfo<String> responseInfo) {
                String response = responseInfo.result;
                parseData2(response);
            }
        });
    }

    private void parseData2(String response) {
        // The same response is read twice: once into the bean used by the edit icon, once by hand
        // into the views below.
        detailsAssessmentBean = DetailsAssessmentBean.objectFromData(response);
        parseData(response);
        // Comments load only through this message, after each details response. So every details
        // load, including each onResume, also requests the first comment page again.
        Message message = new Message();
        // The message goes to a Handler built without an explicit Looper as an activity field, so
        // handleMessage runs on the thread that created the activity.
        message.what = TIME_COUNT;
        handler.sendMessage(message);
    }

    /**
     * Fills the details views from the response text; any JSONException stops the fill at that
     * point and leaves views already set as they are.
     */
    private void parseData(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            int code = jsonObject.getInt("code");
            // -997 triggers a cookie refresh and a new details request.
            if (code == -997) {
                CookieUtils.RefreshCookie(context);
                getData(false);
            } else if (code == 0) {

            } else {
                // Any code other than -997 and 0 shows the server message and stops before the
                // views are touched.
                ToastUtils.showShort(context, jsonObject.getString("message"));
                return;
            }
            JSONObject jsonData = jsonObject.getJSONObject("data");

            // A new list on each response keeps images from an earlier response out of this one.
            imageUrls = new ArrayList<ImageBean>();
            imageUrls.clear();
            if (!jsonData.isNull("imgs")) {
                JSONArray jsonArray = jsonData.getJSONArray("imgs");
                for (int i = 0; i < jsonArray.length(); i++) {
                    ImageBean imageBean = new ImageBean();
                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);

                    // Missing sort defaults to 0, and missing oriUrl or thumbUrl to an empty
                    // string, so each image entry is always fully set.
                    if (!jsonObject1.isNull("sort")) {
                        imageBean.setSort(jsonObject1.getInt("sort"));
                    } else {
                        imageBean.setSort(0);
                    }
                    if (!jsonObject1.isNull("oriUrl")) {
                        imageBean.setImageUrl(jsonObject1.getString("oriUrl"));
                    } else {
                        imageBean.setImageUrl("");
                    }
                    if (!jsonObject1.isNull("thumbUrl")) {
                        imageBean.setThumbUrl(jsonObject1.getString("thumbUrl"));
                    } else {
                        imageBean.setThumbUrl("");
                    }
                    imageUrls.add(imageBean);
                }
            }
            /**orgAuth:组织认证-1：通过 0：不通过
             isAuth: 个人认证-1：通过 0：不通过
             payMargin：-1：已缴纳 0：未缴纳(保证金)
             isStudent：-1：认证通过 0：未认证***/
            orgAuth = jsonData.getInt("orgAuth");
            isAuth = jsonData.getInt("isAuth");
            payMargin = jsonData.getInt("payMargin");
            isStudent = jsonData.getInt("isStudent");
            identifyType = jsonData.getInt("identifyType");
            if (isStudent == 1) {
                iv_student.setImageResource(R.drawable.sudent_certify_yes);
            } else {
                iv_student.setImageResource(R.drawable.sudent_certify_no);
            }
            if (payMargin == 1) {
                iv_margin.setImageResource(R.drawable.margin_yes);
            } else {
                iv_margin.setImageResource(R.drawable.margin_no);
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
            if (!jsonData.isNull("title")) {
                Title = jsonData.getString("title");
            } else {
                Title = "";
            }
            // The reward price is shown as an integer with a ¥ prefix, for example 50 gives ¥50; a
            // null price hides the reward row.
            if (!jsonData.isNull("price")) {
                price_reward.setText("¥" + jsonData.getInt("price"));
            } else {
                ll_reward.setVisibility(View.GONE);
            }
            // userId, categoryName and descript are read with getString, so each key must exist or
            // the rest of the fill is skipped.
            USERID = jsonData.getString("userId");
            categoryname = jsonData.getString("categoryName");
            // A non-empty description is shown with its divider and kept for sharing; an empty one
            // hides both and clears DESCRIBE.
            if (!TextUtils.isEmpty(jsonData.getString("descript"))) {
                DESCRIBE = jsonData.getString("descript");
                descript.setVisibility(View.VISIBLE);
                view2.setVisibility(View.VISIBLE);
                descript.setText(jsonData.getString("descript"));
            } else {
                DESCRIBE = "";
                descript.setVisibility(View.GONE);
                view2.setVisibility(View.GONE);
            }
            //判断是否多少鉴定完成
            if (!jsonData.isNull("identifyResult")) {
                rl_certificate.setVisibility(View.VISIBLE);
                certificate.setVisibility(View.VISIBLE);
                tv_prompt.setVisibility(View.VISIBLE);
                JSONObject jsonObject1 = jsonData.getJSONObject("identifyResult");
                if (!jsonObject1.isNull("categoryName")) {
                    data_category_assessment.setText(jsonObject1.getString("categoryName"));
                } else {
                    rl_certificate.setVisibility(View.GONE);
                    certificate.setVisibility(View.GONE);
                    tv_prompt.setVisibility(View.GONE);
                }
                if (!jsonObject1.isNull("brandName")) {

                    data_brand_assessment.setText(jsonObject1.getString("brandName"));
                }
                if (!jsonObject1.isNull("typeName")) {
                    data_model_assessment.setText(jsonObject1.getString("typeName"));
                }
                // isTrue 0 shows the pass text, 1 the fail text, and any other value the uncertain
                // text.
                if (!jsonObject1.isNull("isTrue")) {
                    int isTrue = jsonObject1.getInt("isTrue");
                    if (isTrue == 0) {
                        data_conclusion_assessment.setText("通过");
                    } else if (isTrue == 1) {
                        data_conclusion_assessment.setText("未通过");
                    } else {
                        data_conclusion_assessment.setText("不确定");
                    }
                }
                // The range is built only when lowValue is present. With low 200 and high 500 it
                // shows ¥200-500; with low 0 and high 500 it shows the highest-only text with
                // ¥500; with high 0 it shows the lowest-only text; with both 0 the view is made
                // invisible.
                if (!jsonObject1.isNull("lowValue")) {
                    int lowValue = 0, highValue = 0;
                    if (!jsonObject1.isNull("lowValue")) {
                        lowValue = jsonObject1.getInt("lowValue");
                    }
                    if (!jsonObject1.isNull("highValue")) {
                        highValue = jsonObject1.getInt("highValue");
                    }
                    if (lowValue == 0 && highValue == 0) {
                        data_valuation_assessment.setVisibility(View.INVISIBLE);
                    } else if (lowValue == 0) {

                        data_valuation_assessment.setText("最高¥" + highValue);
                    } else if (highValue == 0) {
                        data_valuation_assessment.setText("最低¥" + lowValue);
                    } else {
                        data_valuation_assessment.setText("¥" + lowValue + "-" + highValue);
                    }
                }
                if (!jsonObject1.isNull("nickName")) {
                    data_identifier_assessment.setText(jsonObject1.getString("nickName"));
                }
                // The appraiser's note and its divider are made visible only when a descript value
                // is present.
                if (!jsonObject1.isNull("descript")) {
                    ll_assayer_describe.setVisibility(View.VISIBLE);
                    view_assayer_describe.setVisibility(View.VISIBLE);
                    assayer_describe.setText(jsonObject1.getString("descript"));
                }
            } else {
                rl_certificate.setVisibility(View.GONE);
                ll_assayer_describe.setVisibility(View.GONE);
                view_assayer_describe.setVisibility(View.GONE);
                certificate.setVisibility(View.GONE);
                tv_prompt.setVisibility(View.GONE);
            }

            nickname.setText(jsonData.getString("nickName"));
            // payCount is shown inside the reward text, for example 3 gives 打赏3次.
            dashang.setText("打赏" + jsonData.getInt("payCount") + "次");
            time.setText(DateUtil.getDateToString(Long.valueOf(jsonData.getLong("createTime"))));
            // Without an avatar object the head image loader is given an empty URL.
            if (!jsonData.isNull("avatar")) {
                JSONObject jsonObject2 = jsonData.getJSONObject("avatar");
                ImageLoaderUtil.getInstance().displayUserHeadPic(jsonObject2.getString("oriUrl"), headImage);
            } else {
                ImageLoaderUtil.getInstance().displayUserHeadPic("", headImage);
            }
            // Runs after imageUrls is rebuilt, because initialize reads and sorts that list.
            initialize();
            // The viewer is the owner when the stored user id equals the request's userId; the
            // owner gets the edit icon and never the appraisal button.
            if (utils.getUId().equals(USERID)) {
                sold.setVisibility(View.VISIBLE);
                editor_detailsassessment.setClickable(false);
                editor_detailsassessment.setVisibility(View.GONE);
                editor_detailsassessment.setText("鉴定评估");
                editor_detailsassessment.setTextColor(getResources().getColor(R.color.gray_home));
                editor_detailsassessment.setBackgroundColor(getResources().getColor(R.color.gray_assessment));
            } else {

                // For other viewers the appraisal button shows and is clickable only when
                // canAppraise is true and identifyStatus is 0; in every other case it is hidden
                // and not clickable.
                if (jsonData.getBoolean("canAppraise")) {
                    if (jsonData.getInt("identifyStatus") != 0) {
                        editor_detailsassessment.setClickable(false);
                        editor_detailsassessment.setVisibility(View.GONE);
                        editor_detailsassessment.setText("已完成评估");
                        editor_detailsassessment.setTextColor(getResources().getColor(R.color.gray_home));
                        editor_detailsassessment.setBackgroundColor(getResources().getColor(R.color.gray_assessment));
                    } else {
                        editor_detailsassessment.setClickable(true);
                        editor_detailsassessment.setVisibility(View.VISIBLE);
                        editor_detailsassessment.setText("鉴定评估");
                        editor_detailsassessment.setTextColor(getResources().getColor(R.color.white));
                        editor_detailsassessment.setBackgroundColor(getResources().getColor(R.color.main_color));
                    }
                } else {
                    editor_detailsassessment.setClickable(false);
                    editor_detailsassessment.setVisibility(View.GONE);
                    editor_detailsassessment.setText("鉴定评估");
                    editor_detailsassessment.setTextColor(getResources().getColor(R.color.gray_home));
                    editor_detailsassessment.setBackgroundColor(getResources().getColor(R.color.gray_assessment));
                }
            }
            // The certificate image shows the first image's thumbnail after sorting in initialize;
            // with no images it is left unchanged.
            if (imageUrls.size() != 0) {
                ImageLoaderUtil.getInstance().displayImageWithCache(imageUrls.get(0).getThumbUrl(), certificate_image);
            }
            // An anonymous request makes the user row unclickable, so tapping it does not reach
            // onClick and no profile opens.
            if (!jsonData.isNull("isAnonymous")) {
                if (jsonData.getInt("isAnonymous") == 1) {
                    rl_user.setClickable(false);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.e(TAG, e.toString());
        }
    }

    /**
     * Turns imageUrls into the carousel: hides it when empty, otherwise orders the images and
     * hands views plus matching infos to the pager.
     */
    @SuppressLint("NewApi")
    private void initialize() {
        infos = new ArrayList<ADInfo>();
        views.clear();
        infos.clear();
        if (imageUrls.size() == 0) {
            cycleViewPager.hide();
        } else {
            // Sorting runs only when the first image has a nonzero sort value; it is a bubble sort
            // by ascending sort, so sorts 3, 1, 2 end as 1, 2, 3 and equal values keep their
            // order.
            if (imageUrls.get(0).getSort() != 0) {
                for (int i = 0; i < imageUrls.size() - 1; i++) {
                    for (int j = 1; j < imageUrls.size() - i; j++) {
                        if (imageUrls.get(j - 1).getSort().compareTo(imageUrls.get(j).getSort()) > 0) {
                            ImageBean c = imageUrls.get(j - 1);
                            imageUrls.set(j - 1, imageUrls.get(j));
                            imageUrls.set(j, c);
                        }
                    }
                }
            }
            // One ADInfo per image, holding the thumbnail URL and the same link text for all.
            for (int i = 0; i < imageUrls.size(); i++) {
                ADInfo info = new ADInfo();
                info.setUrl(imageUrls.get(i).getThumbUrl());
                info.setLink("点击查看大图");
                infos.add(info);
            }
            // The views list wraps the images with copies of the ends: for images A, B, C it
            // becomes C, A, B, C, A, two more entries than infos.
            views.add(ViewFactory.getImageView(this, infos.get(infos.size() - 1).getUrl(), "1"));
            for (int i = 0; i < infos.size(); i++) {
                views.add(ViewFactory.getImageView(this, infos.get(i).getUrl(), "1"));
            }
            views.add(ViewFactory.getImageView(this, infos.get(0).getUrl(), "1"));
            // One image gets no cycling, no automatic turning and no indicator; two or more get
            // cycling and automatic turning with setTime(3000).
            if (infos.size() == 1) {
                cycleViewPager.setCycle(false);
                cycleViewPager.setData(views, infos, mAdCycleViewListener, context);
                cycleViewPager.setWheel(false);
                cycleViewPager.hideIndicator();
            } else {
                cycleViewPager.setCycle(true);
                cycleViewPager.setData(views, infos, mAdCycleViewListener, context);
                cycleViewPager.setWheel(true);
                cycleViewPager.setTime(3000);
            }
        }
    }

    /**
     * Taps open the gallery only while the pager is cycling, which initialize sets for two or more
     * images, so the single image of a one-image carousel opens nothing.
     */
    private CycleViewPager.ImageCycleViewListener mAdCycleViewListener = new CycleViewPager.ImageCycleViewListener() {

        @Override
        public void onImageClick(ADInfo info, int position, View imageView) {
            if (cycleViewPager.isCycle()) {
                Intent intent = new Intent(DetailsNewAssessmentActivity.this, PhotoGalleryActivity.class);
                // The pager's position is lowered by one before it is passed as the gallery start
                // index.
                intent.putExtra("position", position - 1);
                Bundle b = new Bundle();
                // The gallery receives the whole sorted list, so its index order matches the
                // carousel.
                b.putSerializable("key", imageUrls);
                intent.putExtras(b);
                startActivity(intent);
            }
        }

    };

    /**
     * TIME_COUNT is the only message acted on; it always loads comment page 1 in replace mode.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case TIME_COUNT:
                    getComment(false, 1);
                    break;
                default:
                    break;
            }
        }
    };
    private static final int TIME_COUNT = 100;

    /**
     * Stores the append flag and page in fields before the request so parseComment can read them,
     * then GETs identify/getIdentifyComments with page size 10; for example page 2 sends pageNow=2
     * and pageSize=10.
     */
    private void getComment(Boolean IsAppend, int page) {
        isAppend = IsAppend;
        this.page = page;
        String temp_page = page + "";
        String pagesize = "10";
        String[] param = {"identifyId", "pageNow", "pageSize"};
        String[] value = {IDENTIFYID, temp_page, pagesize};
        NetUtils.getInstance().setKeys(param).setValues(value).getHttp(this, "identify/getIdentifyComments?").setOnNetSuccessListener(new NetUtils.OnNetSuccessListener() {
            @Override
            public void onNetSuccess(ResponseInfo<String> responseInfo) {
                String response = responseInfo.result;
                parseComment(response);
            }
        });
    }

    /**
     * Turns one comment page into CommentsPawn rows and gives them to the adapter, replacing or
     * appending.
     */
    private void parseComment(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            int code = jsonObject.getInt("code");
            // After a cookie refresh the comments are reloaded from page 1 in replace mode,
            // whatever the original request was.
            if (code == -997) {
                CookieUtils.RefreshCookie(context);
                getComment(false, 1);
                return;
            }
            if (code != 0) {
                ToastUtils.showShort(context, jsonObject.getString("message"));
                return;
            }
            JSONObject jsonData = jsonObject.getJSONObject("data");
            // A fresh list per response, so only this page's rows reach the adapter.
            list = new ArrayList<CommentsPawn>();
            // A null or empty dataList shows the first_comments view; a non-empty one hides it and
            // builds rows.
            if (jsonData.isNull("dataList")) {
                first_comments.setVisibility(View.VISIBLE);
            } else {
                if (jsonData.getJSONArray("dataList").length() == 0) {
                    first_comments.setVisibility(View.VISIBLE);
                } else {
                    first_comments.setVisibility(View.GONE);
                    JSONArray jsonArray = jsonData.getJSONArray("dataList");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        CommentsPawn comments = new CommentsPawn();
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        // Every optional field falls back to false, 0, an empty string or 0L, so
                        // each row is fully set even when the server omits fields.
                        if (!jsonObject1.isNull("isPraised")) {
                            comments.setPraised(jsonObject1.getBoolean("isPraised"));
                        } else {
                            comments.setPraised(false);
                        }
                        if (!jsonObject1.isNull("praiseNum")) {
                            comments.setPraiseNum(jsonObject1.getInt("praiseNum"));
                        } else {
                            comments.setPraiseNum(0);
                        }
                        if (!jsonObject1.isNull("userName")) {
                            comments.setUserName(jsonObject1.getString("userName"));
                        } else {
                            comments.setUserName("");
                        }
                        if (!jsonObject1.isNull("comment_id")) {
                            comments.setComment_id(jsonObject1.getString("comment_id"));
                        } else {
                            comments.setComment_id("");
                        }
                        if (!jsonObject1.isNull("userId")) {
                            comments.setUserId(jsonObject1.getString("userId"));
                        } else {
                            comments.setUserId("");
                        }
                        if (!jsonObject1.isNull("content")) {
                            comments.setContent(jsonObject1.getString("content"));
                        } else {
                            comments.setContent("");
                        }
                        if (!jsonObject1.isNull("commentedId")) {
                            comments.setCommentedId(jsonObject1.getString("commentedId"));
                        } else {
                            comments.setCommentedId("");
                        }
                        if (!jsonObject1.isNull("commentNum")) {
                            comments.setCommentNum(jsonObject1.getInt("commentNum"));
                        } else {
                            comments.setCommentNum(0);
                        }
                        if (!jsonObject1.isNull("createTime")) {
                            comments.setCreateTime(jsonObject1.getLong("createTime"));
                        } else {
                            comments.setCreateTime(0L);
                        }
                        if (!jsonObject1.isNull("commentType")) {
                            comments.setCommentType(jsonObject1.getInt("commentType"));
                        } else {
                            comments.setCommentType(0);
                        }
                        if (!jsonObject1.isNull("commentId")) {
                            comments.setCommentId(jsonObject1.getString("commentId"));
                        } else {
                            comments.setCommentId("");
                        }
                        // Without an avatar object the row's avatar is left unset.
                        if (!jsonObject1.isNull("avatar")) {
                            JSONObject jsonObject3 = jsonObject1.getJSONObject("avatar");
                            comments.setAvatar(jsonObject3.getString("oriUrl"));
                        }
                        // innerComments must exist for every comment, and each inner entry needs
                        // nickName, userId and content; a missing key throws and drops the whole
                        // page. The three child lists are filled in step, so one index refers to
                        // one reply.
                        JSONArray jsonArray2 = jsonObject1.getJSONArray("innerComments");
                        ArrayList<String> childnickname = new ArrayList<String>(), childcontent = new ArrayList<String>(),
                                childuserId = new ArrayList<>();
                        // With no inner comments the row still gets three empty lists rather than
                        // none.
                        if (jsonArray2.length() == 0) {
                            comments.setChildcontent(childcontent);
                            comments.setChildnickname(childnickname);
                            comments.setChilduserId(childuserId);
                        } else {
                            for (int k = 0; k < jsonArray2.length(); k++) {
                                JSONObject childJson = jsonArray2.getJSONObject(k);
                                childnickname.add(childJson.getString("nickName"));
                                childuserId.add(childJson.getString("userId"));
                                childcontent.add(childJson.getString("content"));
                                comments.setChildcontent(childcontent);
                                comments.setChildnickname(childnickname);
                                comments.setChilduserId(childuserId);
                            }
                        }
                        list.add(comments);
                    }

                    // The choice between replacing and appending reads the isAppend field, which
                    // getComment sets from the flag passed to it.
                    if (!isAppend) {
                        adapter.updatelist(list);
                    } else {
                        adapter.append(list);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.e(TAG, e.toString());
        }
    }

    /**
     * Handles clicks for views not wired in initView: share, opening the popup for a top-level
     * comment, and opening the appraisal editor.
     */
    public void doClick(View v) {
        switch (v.getId()) {
            case R.id.share_otherassessment:
                openShareDialog();
                break;
            case R.id.comment_assessment:
                // Opening for a top-level comment clears any reply hint and sets mode 0, so the
                // publish button posts against the request itself.
                popupWindow.showAtLocation(popupView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                et_pop.setHint("");
                Commen_TYPE = 0;
                break;

            case R.id.editor_detailsassessment:
                // The editor receives the request id and the identifyType read from the last
                // details response.
                Intent inten = new Intent(this, EditAssessmentResultsActivity.class);
                inten.putExtra("identifyId",IDENTIFYID);
                inten.putExtra("identifyType",identifyType);
                startActivity(inten);
                break;
            default:
                break;
        }
    }

    /**
     * POSTs to uom/getDict with parameters built from one empty key and value, then appends each
     * entry's dictCode and icon.oriUrl; a missing key stops the loop and keeps earlier entries.
     * Failures are only logged.
     */
    private void GetTitler() {
        dictCode = new ArrayList<Integer>();
        view_icon = new ArrayList<>();
        RequestParams params = UrlHelper.generateParams(new String[]{""}, new String[]{""});

        String url = UrlHelper.generateUrl("uom/getDict?");
        Logger.e(TAG, "params:" + params);
        Logger.e(TAG, "url:" + url);

        AsyncHttpRequestUtil.post(url, params, new AsyncHttpResponseHandler() {

            @Deprecated
            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  String responseBody) {
                Logger.e(TAG, responseBody);
                try {
                    JSONObject object = new JSONObject(responseBody);
                    JSONArray jsonArray = object.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        dictCode.add(jsonObject.getInt("dictCode"));
                        JSONObject icon = jsonObject.getJSONObject("icon");
                        view_icon.add(icon.getString("oriUrl"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Deprecated
            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  Throwable error, String responseBody) {
                Logger.e(TAG, "statusCode" + statusCode + "error:" + error);
            }

        }, context);
    }


    /**
     * Dialog choice 1 shares to WEIXIN, 2 to WEIXIN_CIRCLE, 3 to WEIXIN_FAVORITE; any other value
     * does nothing.
     */
    private void openShareDialog() {
        new ShareDialog(this, new ShareDialog.onClickback() {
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
                }
            }
        }).show();

    }

    /**
     * Uses the app launcher icon as the share image when there are no images, otherwise a 100 by
     * 100 thumbnail request built around the first image's thumbnail URL. Title and target link
     * are the same in both branches; only the text differs.
     */
    private void shareToMedia(SHARE_MEDIA platform) {
        if (imageUrls.size() == 0) {
            image = new UMImage(this, BitmapFactory.decodeResource(getResources(),R.drawable.ic_launcher));
        } else {
            Logger.e(TAG,imageUrls.get(0).getThumbUrl());
            image = new UMImage(this, "http://share.example/imgthumb.php?w=100&h=100&url=" + imageUrls.get(0).getThumbUrl());
        }
        if (!TextUtils.isEmpty(DESCRIBE)) {
            shareAction.setPlatform(platform)
                    .setCallback(umShareListener)
                    .withTitle("求鉴定:" + Title)
                    .withText(DESCRIBE)
                    .withMedia(image)
                    .withTargetUrl("http://share.example/index.php/home/apphtml/identify_request?id=" + IDENTIFYID + "&demo=0")
                    .share();
        } else {
            shareAction.setPlatform(platform)
                    .setCallback(umShareListener)
                    .withTitle("求鉴定:" + Title)
                    .withText(categoryname + brandname)
                    .withMedia(image)
                    .withTargetUrl("http://share.example/index.php/home/apphtml/identify_request?id=" + IDENTIFYID + "&demo=0")
                    .share();
        }
    }

    /**
     * Each share outcome shows a short toast through ToastUtil with 500L as its duration argument;
     * errors also log the throwable's message when one is given.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {

            Logger.d("plat", "platform" + platform);

            ToastUtil.showToast(DetailsNewAssessmentActivity.this, " 分享成功", 500L);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtil.showToast(DetailsNewAssessmentActivity.this, " 分享失败", 500L);
            if (t != null) {
                Logger.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtil.showToast(DetailsNewAssessmentActivity.this, " 分享取消", 500L);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to UMShareAPI so the share SDK receives replies from the platform
        // screens it started.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds the full-screen comment popup once; it is focusable and uses adjust-resize so the
     * keyboard can open without covering the input.
     */
    private void initPopupWindow() {
        popupView = getLayoutInflater().inflate(R.layout.comments_pop, null);
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        TextView cancle_pop = (TextView) popupView.findViewById(R.id.cancle_pop);
        et_pop = (EditText) popupView.findViewById(R.id.et_pop);
        RelativeLayout pop_head = (RelativeLayout) popupView.findViewById(R.id.pop_head);
        final TextView published = (TextView) popupView.findViewById(R.id.published);
        popupWindow.setFocusable(true);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Cancel and a tap on the popup header both clear the input and close the popup; clearing
        // the text runs afterTextChanged, which detaches the publish listener.
        cancle_pop.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                et_pop.setText("");
                popupWindow.dismiss();
                et_pop.clearFocus();
            }
        });
        pop_head.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                et_pop.setText("");
                popupWindow.dismiss();
                et_pop.clearFocus();
            }
        });
        et_pop.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // With an empty input the publish view turns gray and loses its click listener, so
                // an empty comment cannot be sent.
                if (et_pop.getText().length() == 0) {
                    published.setTextColor(getResources().getColor(R.color.gray_home));
                    published.setFocusable(false);
                    published.setOnClickListener(null);
                } else {
                    published.setTextColor(getResources().getColor(R.color.black_gray));
                    published.setFocusable(true);
                    // The click listener is attached only while text exists, and a new one
                    // replaces it on each change. With no text, the publish view has no listener.
                    published.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            //0 发表评论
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
     * POSTs a top-level comment with commentedId set to the request id. Code 0 toasts the message
     * and reloads comment page 1; -997 refreshes the cookie and resends the same content; other
     * codes toast the message.
     */
    private void setPublished(final String content) {
        RequestParams params = UrlHelper.generateParams(new String[]{"commentedId", "content"},
                new String[]{IDENTIFYID, content});
        String url = UrlHelper.generateUrl("identify/pubIdentifyComment?");
        Logger.e(TAG, "params:" + params);
        Logger.e(TAG, "url:" + url);
        // onStart and onFinish show and hide the progress indicator around the request, whatever
        // the outcome.
        AsyncHttpRequestUtil.post(url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                showProgress();
            }

            @Deprecated
            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  String responseBody) {
                Logger.e(TAG, responseBody);
                try {
                    JSONObject object = new JSONObject(responseBody);
                    int code = object.getInt("code");
                    if (code == -997) {
                        CookieUtils.RefreshCookie(context);
                        setPublished(content);
                    } else if (code == 0) {
                        ToastUtils.showShort(context, object.getString("message"));
                        getComment(false, 1);
                    } else if (code != 0) {
                        ToastUtils.showShort(context, object.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Logger.e(TAG, e.toString());
                }

            }

            @Deprecated
            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  Throwable error, String responseBody) {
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
     * POSTs a reply to the same endpoint as setPublished but with commentedId set to COMMENTEDID.
     * Success clears COMMENTEDID and reloads comment page 1 without a toast; -997 refreshes and
     * resends; other codes toast the message.
     */
    private void setAffiliatedPublished(final String content) {
        String url = UrlHelper.generateUrl("identify/pubIdentifyComment?");
        RequestParams params = UrlHelper.generateParams(new String[]{"commentedId", "content"},
                new String[]{COMMENTEDID, content});

        Logger.e(TAG, "params:" + params);
        Logger.e(TAG, "url:" + url);

        AsyncHttpRequestUtil.post(url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                showProgress();
            }

            @Deprecated
            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  String responseBody) {
                Logger.e(TAG, responseBody);
                try {
                    JSONObject object = new JSONObject(responseBody);
                    int code = object.getInt("code");
                    if (code == -997) {
                        CookieUtils.RefreshCookie(context);
                        setAffiliatedPublished(content);
                    } else if (code != 0) {
                        ToastUtils.showShort(context, object.getString("message"));
                    } else if (code == 0) {
                        COMMENTEDID = "";
                        getComment(false, 1);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Logger.e(TAG, e.toString());
                }

            }

            @Deprecated
            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  Throwable error, String responseBody) {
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
     * The user row opens the poster's profile; the edit icon opens the edit screen with the
     * details bean.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_user:
                Intent intentUser = new Intent(this, UserProfileActivity.class);
                // The profile screen receives the owner id under the "username" key, along with
                // both auth flags.
                intentUser.putExtra("username", USERID);
                intentUser.putExtra("orgAuth", orgAuth);
                intentUser.putExtra("isAuth", isAuth);
                startActivity(intentUser);
                break;
            case R.id.sold:
                Intent intent = new Intent(this, NewEditAssessmentActivity.class);
                // The edit icon becomes visible only in parseData, which runs after parseData2 has
                // set the bean, so the bean exists whenever the icon can be tapped; its data part
                // may still be null.
                DetailsAssessmentBean.DataBean data = detailsAssessmentBean.getData();
                if (null!= data){
                    // The category id is sent as text, and the bean is posted sticky so the new
                    // screen can still read it after it subscribes.
                    intent.putExtra("operName",""+data.getCategoryId());
                    intent.putExtra("editable",1);
                    EventBus.getDefault().postSticky(detailsAssessmentBean);
                }
                startActivity(intent);
                break;
        }
    }

    /**
     * A comment with at most 4 replies opens the reply popup in place; a larger one opens
     * CommentsActivity with its details. For example a row with 3 replies by a user shows the hint
     * @ followed by that name, while one with 5 replies opens the thread screen.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        int commentNum = adapter.getItem(position).getCommentNum();

        String commentId = adapter.getItem(position).getCommentId();
        String userName = adapter.getItem(position).getUserName();

        if (commentNum <= 4) {
            //追加评论的内容
            //弹出评论框
            popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            et_pop.setHint("@" + userName);
            // Mode 1 plus the stored commentId make the publish button call setAffiliatedPublished
            // for this row.
            Commen_TYPE = 1;
            //被评论人的id
            COMMENTEDID = commentId;
        } else {

            long createTime =  adapter.getItem(position).getCreateTime();
            String avatar =  adapter.getItem(position).getAvatar();
            String content =  adapter.getItem(position).getContent();
            Intent intent = new Intent(this, CommentsActivity.class);
            intent.putExtra("style", "assessment");
            intent.putExtra("commentedId", commentId);
            intent.putExtra("nickname", userName);
            intent.putExtra("time", createTime);
            intent.putExtra("headimageurl", avatar);
            intent.putExtra("content", content);
            startActivity(intent);
        }
    }
}
