/*
 * Shows one assessment request: a photo carousel, the poster's details and a paged comment list,
 * and lets the poster end the assessment or others add a comment. onCreate reads the identifyId
 * extra, starts the dictionary request whose lists feed the adapter, then binds the views. Each
 * onResume fetches the details, and once they are parsed a handler message loads the first comment
 * page. The first result from the details, when present, is kept in commentsBean and placed ahead
 * of each parsed comment page. Scrolling to the bottom loads the next page and appends it, and a
 * -997 code refreshes the cookie and repeats the request.
 */
package com.ralreto.jh.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.chatuidemo.ui.ChatActivity;
import com.ralreto.jh.R;
import com.ralreto.jh.adapter.DetailsAdapter;
import com.ralreto.jh.bean.ADInfo;
import com.ralreto.jh.bean.Comments;
import com.ralreto.jh.bean.ImageBean;
import com.ralreto.jh.utils.AsyncHttpRequestUtil;
import com.ralreto.jh.utils.CookieUtils;
import com.ralreto.jh.utils.DateUtil;
import com.ralreto.jh.utils.ImageLoaderUtil;
import com.ralreto.jh.utils.Logger;
import com.ralreto.jh.utils.NetUtils;
import com.ralreto.jh.utils.PreferenUtil;
import com.ralreto.jh.utils.ToastUtils;
import com.ralreto.jh.utils.UrlHelper;
import com.ralreto.jh.utils.ViewFactory;
import com.ralreto.jh.widget.CycleViewPager;
import com.ralreto.jh.widget.ListViewForScrollView;
import com.ralreto.jh.widget.RoundImageView;
import com.lidroid.xutils.http.ResponseInfo;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zhangphil.iosdialog.widget.AlertDialog;

@SuppressLint("NewApi")
public class DetailsOldAssessmentActivity extends BaseActivity  {
    /**
     * The activity itself, used as the context for toasts, requests, preferences and the adapter.
     */
    private Context context = this;
    private TextView nickname, dashang, time,descript;
    private ArrayList<Comments> list;
    private DetailsAdapter adapter;
    /**
     * What-code that parseData2 sends to the handler to start loading the first comment page.
     */
    private static final int TIME_COUNT = 100;
    private String TAG = "DetailsAssessmentActivity";
    /**
     * Id of the assessment, read from the identifyId intent extra in onCreate and sent with the
     * detail, comment and end-assessment requests.
     */
    private String IDENTIFYID;
    private CycleViewPager cycleViewPager;
    private List<ADInfo> infos = new ArrayList<ADInfo>();
    private List<ImageView> views;
    /**
     * Rebuilt by each parseData call, sorted in place by initialize, and handed whole to the photo
     * gallery when an image is tapped.
     */
    private ArrayList<ImageBean> imageUrls;
    private ListViewForScrollView lv;
    private RoundImageView headImage;
    private PreferenUtil utils;

    /**
     * Current comment page, starting at 1; getComment stores the requested page here and the
     * scroll listener raises it by one.
     */
    private int page = 1;
    /**
     * Poster's user id from the details response; it stays null until the first details parse,
     * doClick compares it with the signed-in id, and the avatar click passes it to the chat
     * screen.
     */
    public String USERID;
    /**
     * Set to true when the details carry a firstResult; nothing in this class sets it back to
     * false, and doClick uses it to pick the comment type.
     */
    public boolean FIRSTRESULT = false;
    @Override
    protected void onResume() {
        super.onResume();
        // The details are fetched on every resume, not only the first, so coming back from another
        // screen reloads the details and then page 1 of the comments.
        getData(false);
    }

    /**
     * Tells parseComment whether the parsed page is appended to the adapter (true) or replaces its
     * contents (false); getComment sets it before each request.
     */
    private boolean isAppend = false;

    /**
     * Built during field initialisation with the looper of the thread creating the activity, so
     * the TIME_COUNT message runs getComment on that thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Asks for the first comment page, replacing the list.
                case TIME_COUNT:
                    getComment(false,1);
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details_assessment);
        // The intent must carry extras with an identifyId string; without any extras getExtras
        // returns null and this line throws.
        IDENTIFYID = getIntent().getExtras().getString("identifyId");
        // GetTitler runs before initView so dictCode and view_icon already exist when they are
        // passed to the adapter's constructor; its response fills them later.
        GetTitler();
        initHead();
        initView();
    }

    private void initHead() {
        ImageView iv = (ImageView) findViewById(R.id.image_return_left);
        LinearLayout backLayout = (LinearLayout) findViewById(R.id.lv_head_return);
        iv.setBackgroundResource(R.drawable.return_left);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        TextView headTitle = (TextView) findViewById(R.id.tv_head_title);
        headTitle.setText("详情");
    }
    /**
     * Divider shown or hidden together with the description text in parseData.
     */
    private View view2;
    private List<Integer> dictCode;
    private ArrayList<String> view_icon;
    /**
     * 初始化views
     */
    private void initView() {

        utils = new PreferenUtil(context);
        views = new ArrayList<ImageView>();
        // The adapter is created only once, with the dictionary lists from GetTitler.
        if (adapter == null) {
            adapter = new DetailsAdapter(context,dictCode,view_icon);
        }
        // The carousel is a fragment declared in the layout, looked up through the fragment
        // manager.
        cycleViewPager = (CycleViewPager) getFragmentManager()
                .findFragmentById(R.id.fragment_cycle_viewpager_content);
        descript = (TextView) findViewById(R.id.descript_detailsassessment);
        nickname = (TextView) findViewById(R.id.nickname_dateilsassessment);
        dashang = (TextView) findViewById(R.id.dashang_detailsassessment);
        time = (TextView) findViewById(R.id.time_detailsassessment);
        headImage = (RoundImageView) findViewById(R.id.head_detailassessment);
        lv = (ListViewForScrollView) findViewById(R.id.lv_detail_assessment);
        view2 = findViewById(R.id.view2);
        lv.setAdapter(adapter);
        lv.setOnScrollListener((new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    // 当不滚动时
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        // 判断滚动到底部
                        if (view.getLastVisiblePosition() == (view.getCount() - 1)) {
                            // Example: with 10 rows loaded the last index is 9; when row 9 is
                            // visible and scrolling stops, page goes from 1 to 2 and page 2 is
                            // requested for appending.
                            page++;
                            isAppend = true;
                            getComment(isAppend,page);
                        }
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {

            }
        }));
    }

    private void getData(boolean isAppend) {
        String[] kes = {"identifyId"};
        // Keys and values are paired by index, so this sends identifyId with the id from the
        // intent.
        String[] values = {IDENTIFYID};
        NetUtils.getInstance().setKeys(kes).setValues(values).getHttp(this,
                "identify/getRequestDetailOld?").setOnNetSuccessListener(new NetUtils.OnNetSuccessListener() {
            @Override
            public void onNetSuccess(ResponseInfo<String> result) {
                parseData2(result.result);
            }
        });
    }
    private void parseData2(String result) {
        Logger.e(TAG,result);
        // parseData runs first so commentsBean is already set when the comment response arrives;
        // the message is sent whatever parseData found, and the handler then asks for page 1.
        parseData(result);
        Message msg = new Message();
        msg.what = TIME_COUNT;
        handler.sendMessage(msg);
    }

    private void parseData(String result) {
        try {
            JSONObject object = new JSONObject(result);
            int code = object.getInt("code");
            // -997 refreshes the cookie and asks for the details again; any other non-zero code
            // shows the server message and stops.
            if (code == -997){
                CookieUtils.RefreshCookie(context);
                getData(false);
            }else if (code != 0) {
                ToastUtils.showShort(context,object.getString("message"));
                return;
            }
            JSONObject data = object.getJSONObject("data");
            // A fresh list on every parse, so images from an earlier load are not kept.
            imageUrls = new ArrayList<ImageBean>();
            imageUrls.clear();
            if (!data.isNull("imgs")) {
                JSONArray imgs = data.getJSONArray("imgs");
                for (int i = 0; i < imgs.length(); i++) {
                    ImageBean image = new ImageBean();
                    JSONObject obj = imgs.getJSONObject(i);
                    // A missing sort becomes 0; initialize skips sorting whenever the first
                    // image's sort is 0.
                    if (!obj.isNull("sort")) {
                        image.setSort(obj.getInt("sort"));
                    } else {
                        image.setSort(0);
                    }
                    image.setImageUrl(obj.getString("oriUrl"));
                    imageUrls.add(image);
                }
            }
            USERID = data.getString("userId");
            // An empty description hides both the text and the view2 divider; otherwise both are
            // shown with the text.
            if (!TextUtils.isEmpty(data.getString("descript"))){
                descript.setVisibility(View.VISIBLE);
                view2.setVisibility(View.VISIBLE);
                descript.setText(data.getString("descript"));
            }else {
                descript.setVisibility(View.GONE);
                view2.setVisibility(View.GONE);
            }

            nickname.setText(data.getString("nickName"));
            // Example: payCount 3 gives the text 打赏3次.
            dashang.setText("打赏" + data.getInt("payCount") + "次");
            // createTime is read as a long and formatted by DateUtil.
            time.setText(DateUtil.getDateToString(Long
                    .valueOf(data.getLong("createTime"))));
            if (!data.isNull("avatar")){
                JSONObject header = data.getJSONObject("avatar");
                ImageLoaderUtil.getInstance().displayUserHeadPic(
                        header.getString("oriUrl"), headImage);
            }
            // initialize must follow the imageUrls loop above, because it sorts and displays that
            // list.
            initialize();
            // The first result is parsed with the same fields as a row in parseComment, except
            // that identifyId is not set.
            if (!data.isNull("firstResult")){
                FIRSTRESULT = true;
                JSONObject result1 = data.getJSONObject("firstResult");
                commentsBean = new Comments();
                commentsBean.setIdentifyResultId(result1.getString("identifyResultId"));
                commentsBean.setIsTrue(result1.getInt("isTrue"));
                if (!result1.isNull("lowValue")) {
                    commentsBean.setLowValue(result1.getInt("lowValue"));
                }
                if (!result1.isNull("highValue")) {
                    commentsBean.setHighValue(result1.getInt("highValue"));
                }
                if (!result1.isNull("hasAppraisers")) {
                    commentsBean.setHasAppraisers(result1.getString("hasAppraisers"));
                }
                commentsBean.setCreateTime(result1.getLong("createTime"));
                commentsBean.setUpdateTime(result1.getLong("updateTime"));
                commentsBean.setUserName(result1.getString("nickName"));
                commentsBean.setDescript(result1.getString("descript"));
                commentsBean.setUserId(result1.getString("userId"));
                if (!result1.isNull("avatar")) {
                    JSONObject avatar = result1.getJSONObject("avatar");
                    commentsBean.setAvatar(avatar.getString("oriUrl"));
                } else {
                    // A missing avatar is stored as an empty string, not null.
                    commentsBean.setAvatar("");
                }
                commentsBean.setIsPaid(result1.getInt("isPaid"));
            }

            // The listener is set again on each parse; it reads USERID when tapped, so it uses the
            // latest parsed poster.
            headImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(DetailsOldAssessmentActivity.this, ChatActivity.class).putExtra("userId",USERID));
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
            Logger.e(TAG, e.toString());
        }
    }


    @SuppressLint("NewApi")
    private void initialize() {
       // infos and views are emptied first so repeated resumes do not stack images from earlier
       // loads.
       infos = new ArrayList<ADInfo>();
       views.clear();
       infos.clear();
        // With no images the carousel is hidden and nothing else is set up.
        if (imageUrls.size() == 0){
            cycleViewPager.hide();
        }else {
            // Bubble sort by ascending sort, run only when the first image's sort is non-zero.
            // Example [3, 1, 2]: the first pass swaps to [1, 3, 2] then [1, 2, 3]; the second pass
            // changes nothing.
            if (imageUrls.get(0).getSort().intValue() != 0) {
                for (int i = 0; i < imageUrls.size() - 1; i++) {
                    for (int j = 1; j < imageUrls.size() - i; j++) {
                        if (imageUrls.get(j - 1).getSort()
                                .compareTo(imageUrls.get(j).getSort()) > 0) {
                            ImageBean temp = imageUrls.get(j - 1);
                            imageUrls.set(j - 1, imageUrls.get(j));
                            imageUrls.set(j, temp);
                        }
                    }
                }
            }

            // One ADInfo per image, in the sorted order, each with the same link text.
            for (int i = 0; i < imageUrls.size(); i++) {
                ADInfo info = new ADInfo();
                info.setUrl(imageUrls.get(i).getImageUrl());
                info.setLink("点击查看大图");
                infos.add(info);
            }

            // 将最后一个ImageView添加进来
            views.add(ViewFactory.getImageView(this,
                    infos.get(infos.size() - 1).getUrl(), "1"));
            // views is padded at both ends, a copy of the last image in front and of the first at
            // the back, so images A, B, C give [C, A, B, C, A].
            for (int i = 0; i < infos.size(); i++) {
                views.add(ViewFactory.getImageView(this, infos.get(i).getUrl(), "1"));
            }
            // 将第一个ImageView添加进来
            views.add(ViewFactory.getImageView(this,
                    infos.get(0).getUrl(), "1"));
            // A single image gets no cycling, no automatic paging and no indicator; two or more
            // get cycling with automatic paging at setTime(3000).
            if (infos.size() == 1) {
                // 设置轮播
                cycleViewPager.setCycle(false);
                // 设置轮播要显示的数据
                cycleViewPager.setData(views, infos, mAdCycleViewListener, context);
                cycleViewPager.setWheel(false);
                cycleViewPager.hideIndicator();
            } else {
                // 设置轮播
                cycleViewPager.setCycle(true);
                // 设置轮播要显示的数据
                cycleViewPager.setData(views, infos, mAdCycleViewListener, context);
                cycleViewPager.setWheel(true);
                // 设置轮播时间
                cycleViewPager.setTime(3000);

            }

        }

    }

    private CycleViewPager.ImageCycleViewListener mAdCycleViewListener = new CycleViewPager.ImageCycleViewListener() {
        @Override
        public void onImageClick(ADInfo info, int position, View imageView) {
            // Only reacts while cycling is on, which initialize turns on only for two or more
            // images, so tapping a lone image opens nothing.
            if (cycleViewPager.isCycle()) {
                Intent dIntent = new Intent(DetailsOldAssessmentActivity.this, PhotoGalleryActivity.class);
                dIntent.putExtra("position", position - 1);
                Bundle args = new Bundle();
                args.putSerializable("key", imageUrls);
                dIntent.putExtras(args);
                startActivity(dIntent);
            }
        }

    };

    private void getComment(Boolean isAppend, int page) {
        // page and isAppend are stored so parseComment and the next scroll use the values of this
        // request; each request asks for 10 comments.
        this.isAppend = isAppend;
        this.page = page;
        String[] ks = {"identifyId", "pageNow", "pageSize"};
        String npage = page+"";
        String[] vs = {IDENTIFYID, npage, "10"};
        RequestParams params = UrlHelper.generateParams(ks, vs);
        String url = UrlHelper.generateUrl("identify/getIdentifyComments?");
        Logger.e(TAG, "params:" + params);
        Logger.e(TAG, "url:" + url);
        // A successful response goes to parseComment; a failure is only logged and leaves the list
        // as it was.
        AsyncHttpRequestUtil.post(url, params, new AsyncHttpResponseHandler() {
            @Deprecated
            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  String responseString) {
                Logger.e(TAG, responseString);
                parseComment(responseString);
            }
            @Deprecated
            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  Throwable error, String responseString) {
                Logger.e(TAG, "statusCode" + statusCode + "error:" + error);
            }
        }, context);
    }

    /**
     * First result from the details; it stays null until details with a firstResult have been
     * parsed.
     */
    private Comments commentsBean;
    private void parseComment(String responseString) {
        try {
            JSONObject object = new JSONObject(responseString);
            int code = object.getInt("code");
            // -997 refreshes the cookie and reloads page 1, replacing the list.
            if (code == -997){
                CookieUtils.RefreshCookie(context);
                getComment(false,1);
            } else if (code != 0) {
                ToastUtils.showShort(context,object.getString("message"));
            } else {
                JSONObject data = object.getJSONObject("data");
                // A new list per response; commentsBean, when set, is put ahead of the rows from
                // this page.
                list = new ArrayList<Comments>();
                if (commentsBean !=null){
                    list.add(commentsBean);
                }
                if (!data.isNull("dataList")) {
                    JSONArray dataList = data.getJSONArray("dataList");
                        for (int i = 0; i < dataList.length(); i++) {
                            Comments comments = new Comments();
                            JSONObject obj = dataList.getJSONObject(i);
                            comments.setIdentifyResultId(obj
                                    .getString("identifyResultId"));
                            comments.setIsTrue(obj.getInt("isTrue"));
                            if (!obj.isNull("lowValue")) {
                                comments.setLowValue(obj.getInt("lowValue"));
                            }
                            if (!obj.isNull("highValue")) {
                                comments.setHighValue(obj.getInt("highValue"));
                            }
                            if (!obj.isNull("hasAppraisers")) {
                                comments.setHasAppraisers(obj
                                        .getString("hasAppraisers"));
                            }
                            comments.setCreateTime(obj.getLong("createTime"));
                            comments.setUpdateTime(obj.getLong("updateTime"));
                            comments.setUserName(obj.getString("nickName"));
                            comments.setDescript(obj.getString("descript"));
                            comments.setUserId(obj.getString("userId"));
                            comments.setIdentifyId(obj.getString("identifyId"));
                            if (!obj.isNull("avatar")) {
                                JSONObject avatar = obj.getJSONObject("avatar");
                                comments.setAvatar(avatar.getString("oriUrl"));
                            } else {
                                comments.setAvatar("");
                            }
                            comments.setIsPaid(obj.getInt("isPaid"));
                            list.add(comments);
                        }
                }

                // The value stored by getComment decides whether the adapter's rows are replaced
                // or extended.
                if (!isAppend) {
                    adapter.updatelist(list);

                } else {
                    adapter.append(list);
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.e(TAG, e.toString());
        }
    }
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.editor_detailsassessment:

                // The signed-in id comes from preferences; the poster gets the end-assessment
                // dialog, anyone else goes to the comment screen.
                if (USERID.equals(utils.getUId())) {
                    new AlertDialog(this).builder().setTitle("结束评估")
                            .setMsg("结束评估后评估师不能再发表评估，是否结束评估？")
                            .setPositiveButton("确认", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Confirming sends the end request; the cancel button only
                                    // closes the dialog.
                                    EndAssessments();
                                }
                            }).setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }).show();
                } else {
                    // Type "0" comments on the assessment itself by identifyId. Type "1" replies
                    // to the first result, using its identifyResultId.
                    if (!FIRSTRESULT) {
                        Intent intent = new Intent(this, CommentsAssessmentActivity.class);
                        intent.putExtra("identifyId", IDENTIFYID);
                        intent.putExtra("type", "0");
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(this, CommentsAssessmentActivity.class);
                        intent.putExtra("identifyId", commentsBean.getIdentifyResultId());
                        intent.putExtra("type", "1");
                        startActivity(intent);
                    }
                }

                break;

        }
    }

    private void EndAssessments() {
        String[] kes = {"identifyId", "status"};
        // The request sends status 1 for this assessment.
        String[] values = {IDENTIFYID, "1"};
        NetUtils.getInstance().setKeys(kes).setValues(values).getHttp(context, "identify/setIdentifyStatus?")
                .setOnNetSuccessListener(new NetUtils.OnNetSuccessListener() {
                    @Override
                    public void onNetSuccess(ResponseInfo<String> result) {
                        Log.e(TAG, "NetSuccess: "+result.result);
                        parseEndAssentData(result.result);
                    }});
    }

    private void parseEndAssentData(String responseString) {
        try {
            JSONObject object = new JSONObject(responseString);
            int code = object.getInt("code");
            // The server message is shown before the code is checked, so it appears for success,
            // failure and -997 alike.
            ToastUtils.showShort(context, object.getString("message"));
            // -997 refreshes the cookie and sends the request again; 0 closes the screen; any
            // other code leaves it open.
            if (code == -997){
                CookieUtils.RefreshCookie(context);
                EndAssessments();
            }else if (code == 0){
                finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.e(TAG, e.toString());
        }
    }

    /**
     * Requests the dictionary with a single empty key and value, and fills dictCode and view_icon
     * so that index i of both comes from the same entry.
     */
    private void  GetTitler(){
        dictCode = new ArrayList<Integer>();
        view_icon = new ArrayList<String>();
        String[] ks = {""};
        String[] vs = {""};
        RequestParams params = UrlHelper.generateParams(ks, vs);
        String url = UrlHelper.generateUrl("uom/getDict?");
        Logger.e(TAG, "params:" + params);
        Logger.e(TAG, "url:" + url);
        AsyncHttpRequestUtil.post(url, params, new AsyncHttpResponseHandler() {
            @Deprecated
            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  String responseString) {
                Logger.e(TAG, responseString);
                try {
                    JSONObject object = new JSONObject(responseString);
                    JSONArray data = object.getJSONArray("data");
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject obj = data.getJSONObject(i);
                        dictCode.add(obj.getInt("dictCode"));
                        // Every entry needs an icon object; a missing one throws, stopping the
                        // loop with the earlier entries already added.
                        JSONObject icon = obj.getJSONObject("icon");
                        view_icon.add(icon.getString("oriUrl"));
                    }
                } catch (JSONException e) {
                    // A parse error is printed only, leaving the lists as far as they were filled.
                    e.printStackTrace();
                }
            }

            @Deprecated
            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  Throwable error, String responseString) {
                Logger.e(TAG, "statusCode" + statusCode + "error:" + error);
            }}, context);
    }
}
