/*
 * Runs the home screen: a banner carousel, a header of shortcut tiles and three guide images, and
 * a pull-to-refresh list of recommended goods shown as nested rows. onCreate sends the first goods
 * and banner requests, and onCreateView inflates the layout, attaches the header, loads the guide
 * images and wires the header clicks. Pulling down resets paging and reloads both banner and
 * goods; pulling up asks for page + 1, and the page counter only moves once that reply parses with
 * items. Banner replies become ADInfo entries and padded image views for the carousel, whose taps
 * open different screens by banner type.
 */
package com.ralreto.jh.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralreto.jh.R;
import com.ralreto.jh.activity.AdvertisingActivity;
import com.ralreto.jh.activity.AssessmentListActivity;
import com.ralreto.jh.activity.DetailsFindMineActivity;
import com.ralreto.jh.activity.DetailsNewAssessmentActivity;
import com.ralreto.jh.activity.DetailsSellActivity;
import com.ralreto.jh.activity.EditorSupplyActivity;
import com.ralreto.jh.activity.GoodsActivity;
import com.ralreto.jh.activity.InstituteDetailsActivity;
import com.ralreto.jh.activity.PawnCircleActivity;
import com.ralreto.jh.adapter.NewGoodsAdapter;
import com.ralreto.jh.auction.ui.AuctionHomeActivity;
import com.ralreto.jh.bean.ADInfo;
import com.ralreto.jh.bean.GoodsBean;
import com.ralreto.jh.eventtype.JumpEvent;
import com.ralreto.jh.utils.CookieUtils;
import com.ralreto.jh.utils.ListUtils;
import com.ralreto.jh.utils.Logger;
import com.ralreto.jh.utils.NetUtils;
import com.ralreto.jh.utils.ToastUtil;
import com.ralreto.jh.utils.ViewFactory;
import com.ralreto.jh.widget.CycleViewPagerMain;
import com.lidroid.xutils.http.ResponseInfo;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主界面
 */

public class MainFragment extends BaseFragmentSupportV4 implements View.OnClickListener,
        PullToRefreshBase.OnRefreshListener2<ListView> {

    /**
     * Used both as the log tag and as the analytics page name in onResume and onPause, so renaming
     * it changes the reported page.
     */
    private String TAG = "MainFragment";

    /**
     * Carousel views rebuilt by initialize; for n banners it holds n + 2 views because of the wrap
     * copies at both ends.
     */
    private List<ImageView> bannerViews;
    /**
     * Parsed banners in server order; the carousel click handler indexes into this list, so it
     * must stay in step with bannerViews.
     */
    private List<ADInfo> infos;

    private View view;
    private PullToRefreshListView lv_main;
    /**
     * Last page number that loaded successfully; pull-up requests page + 1 and parseData only
     * increments this after a non-empty appended page.
     */
    private int page = 1;
    /**
     * Set by the pull handlers and passed into getData; parseData works from its own parameter,
     * not from this field.
     */
    private boolean isAppend = false;
    private CycleViewPagerMain cycleViewPager;

    // view
    private View headerView;

    /**
     * Holds only the page parsed most recently, since parseData replaces it on each non-empty
     * reply.
     */
    private ArrayList<GoodsBean> list;
    private NewGoodsAdapter newGoodsAdapter;
    private ListView refreshableView;
    private Timer timer;

    public MainFragment() {
    }

    /**
     * Keeps the host activity for intents, toasts, analytics and the image loader setup, because
     * most methods here use this field instead of getActivity().
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    /**
     * The goods and banner requests start here, before onCreateView has created lv_main or the
     * header.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getData(page, false);
        getBanner();
    }

    /**
     * Page timing and session timing are paired with onPause, so each onPageStart is matched by an
     * onPageEnd under the same TAG.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(activity);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(activity);
    }

    /**
     * Puts the list into its refreshing state each time the fragment starts; lv_main must already
     * exist, which onCreateView guarantees.
     */
    @Override
    public void onStart() {
        super.onStart();
        lv_main.setRefreshing();
    }

    private Activity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView must run before initDoClick and the guide lookups below, since both read
        // headerView, which initView creates.
        view = inflater.inflate(R.layout.fragment_found, null);
        configImageLoader();
        initView();
        initDoClick();
        ImageView iv_guide_2 = null;
        ImageView iv_guide_1 = null;
        ImageView iv_guide_3 = null;
        iv_guide_1 = (ImageView) headerView.findViewById(R.id.iv_guide_1);
        iv_guide_2 = (ImageView) headerView.findViewById(R.id.iv_guide_2);
        iv_guide_3 = (ImageView) headerView.findViewById(R.id.iv_guide_3);
        setImg(iv_guide_1, url1);
        setImg(iv_guide_2, url2);
        setImg(iv_guide_3, url3);
        return view;
    }

    /**
     * Loads through Glide bound to the host activity, showing default_image while loading and
     * ic_launcher on failure, and caching both the source and the resized image on disk.
     */
    private void setImg(ImageView imgGuide, String url) {
        Glide.with(getActivity())
                .load(url)
                .error(R.drawable.ic_launcher)
                .placeholder(R.mipmap.default_image)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imgGuide);
    }

    /**
     * 01 初始化首页布局
     */
    @SuppressLint("NewApi")
    private void initView() {
        bannerViews = new ArrayList<ImageView>();
        imagesUrl = new ArrayList<String>();
        // lv_main wraps a ListView; the header and the adapter go onto the inner list from
        // getRefreshableView, not onto the wrapper.
        lv_main = (PullToRefreshListView) view.findViewById(R.id.lv_main);
        headerView = View.inflate(activity, R.layout.main_header2, null);
        // The carousel is a platform fragment found through the activity's FragmentManager after
        // the header has been inflated with the activity as context, not through this fragment's
        // child manager.
        cycleViewPager = (CycleViewPagerMain) activity.getFragmentManager()
                .findFragmentById(R.id.fragment_cycle_viewpager_main);

        refreshableView = lv_main.getRefreshableView();
        // The header is added before any adapter is set, which parseData does later, because older
        // ListView versions reject addHeaderView after setAdapter.
        refreshableView.addHeaderView(headerView);

        // BOTH enables pull-down (refresh) and pull-up (load more), which reach
        // onPullDownToRefresh and onPullUpToRefresh.
        lv_main.setMode(PullToRefreshBase.Mode.BOTH);
        refreshableView.setSelection(0);
        lv_main.setOnRefreshListener(this);

        // The proxy is built with start false and end true, so these labels change only the
        // pull-up footer, not the pull-down header.
        ILoadingLayout startLabels = lv_main
                .getLoadingLayoutProxy(false, true);
        startLabels.setPullLabel("向上拉加载更多"); // 刚上拉时，显示的提示
        startLabels.setRefreshingLabel("向上拉加载更多"); // 刷新时
        startLabels.setReleaseLabel("松开可以刷新"); // 上拉达到一定距离时，显示的提示

    }

    /**
     * Image links taken from the banner reply; initialize uses only its size to decide whether to
     * hide the carousel.
     */
    private ArrayList<String> imagesUrl;// 图片链接

    /**
     * Sends one empty key with one empty value, and hands the reply to parseBannerInfo on success.
     */
    private void getBanner() {
        String[] keys = new String[]{""};
        String[] values = new String[]{""};
        NetUtils.getInstance()
                .setKeys(keys)
                .setValues(values)
                .getHttp(getActivity(), "sys/getBanner?")
                .setOnNetSuccessListener(new NetUtils.OnNetSuccessListener() {
                    @Override
                    public void onNetSuccess(ResponseInfo<String> responseInfo) {
                        parseBannerInfo(responseInfo);
                    }
                });
    }


    /**
     * Each banner reply also reloads goods page 1 without appending, so a pull-down, which calls
     * both getBanner and getData, sends two first-page goods requests.
     */
    private void parseBannerInfo(ResponseInfo<String> responseInfo) {
        String baner = responseInfo.result;
        Logger.e(TAG + "baner", baner);
        getData(1, false);
        parseBanner(baner);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * A non-zero code shows the server message and leaves the current carousel as it is; code 0
     * rebuilds the banner data.
     */
    private void parseBanner(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            int code = jsonObject.getInt("code");
            if (code != 0) {
                ToastUtil.showToast(activity, jsonObject.getString("message"), 500);
            } else {
                // Cleared before parsing, so if data is null the list stays empty and initialize
                // hides the carousel.
                imagesUrl.clear();
                if (!jsonObject.isNull("data")) {
                    JSONArray array = jsonObject.getJSONArray("data");
                    infos = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.getJSONObject(i);
                        ADInfo info = new ADInfo();
                        info.setUrl(object.getString("imgUrl"));
                        info.setType(object.getInt("type") + "");
                        // Missing ext and opernBrowser are stored as empty strings, so the click
                        // handler's isEmpty and equals checks never see null.
                        if (!object.isNull("ext")) {
                            info.setExt(object.getString("ext"));
                        } else {
                            info.setExt("");
                        }
                        if (!object.isNull("opernBrowser")) {
                            info.setOpernBrowser(object.getString("opernBrowser"));
                        } else {
                            info.setOpernBrowser("");
                        }
                        if (!object.isNull("imgUrl")) {
                            imagesUrl.add(object.getString("imgUrl"));
                        }
                        infos.add(info);
                    }
                }
                initialize();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.e(TAG, e.toString());
        }
    }

    /**
     * Builds a padded view list for a looping carousel: with banners A, B, C the views are C, A,
     * B, C, A, so swiping past either end shows the neighbouring real banner.
     */
    @SuppressLint("NewApi")
    private void initialize() {
        if (imagesUrl.size() == 0) {
            cycleViewPager.hide();
        } else {
            if (bannerViews != null) {
                bannerViews.clear();

            }
            // The last banner goes first as the wrap copy; infos is non-empty here because
            // imagesUrl only gains entries inside the same loop that fills infos.
            bannerViews.add(ViewFactory.getImageView(activity, infos.get(infos.size() - 1).getUrl(), "0"));
            for (int i = 0; i < infos.size(); i++) {
                bannerViews.add(ViewFactory.getImageView(activity, infos.get(i).getUrl(), "0"));
            }
            bannerViews.add(ViewFactory.getImageView(activity, infos.get(0).getUrl(), "0"));
            // A single banner turns off cycling, auto-advance and the indicator; two or more
            // enable cycling and auto-advance, with 3000 passed to setTime.
            if (infos.size() == 1) {
                cycleViewPager.setCycle(false);
                cycleViewPager.setData(bannerViews, infos, mAdCycleViewListener);
                cycleViewPager.setWheel(false);
                cycleViewPager.hideIndicator();
            } else {
                cycleViewPager.setCycle(true);
                cycleViewPager.setData(bannerViews, infos, mAdCycleViewListener);
                cycleViewPager.setWheel(true);
                cycleViewPager.setTime(3000);
            }
        }

    }

    /**
     * Opens a screen for the tapped banner, taking the type from infos and the ext and
     * opernBrowser values from the info argument.
     */
    private CycleViewPagerMain.ImageCycleViewListener mAdCycleViewListener = new CycleViewPagerMain.ImageCycleViewListener() {

        @Override
        public void onImageClick(ADInfo info, int position, View imageView) {
            // Taps are handled only when isCycle() reports true; initialize turns cycling off for
            // a single banner.
            if (cycleViewPager.isCycle()) {
                // position - 1 maps the carousel position back into infos, so position 1 is
                // infos[0], the first real banner after the leading wrap copy.
                if (infos.get(position - 1).getType().equals("0")) {
                    if (!TextUtils.isEmpty(info.getExt())) {
                        // Type 0 is a link: opernBrowser "1" hands ext to the system through
                        // ACTION_VIEW, any other value opens it in AdvertisingActivity, and an
                        // empty ext does nothing.
                        if (info.getOpernBrowser().equals("1")) {
                            Uri uri = Uri.parse(info.getExt());
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(activity, AdvertisingActivity.class);
                            intent.putExtra("url", info.getExt());
                            startActivity(intent);
                        }
                    }
                } else if (infos.get(position - 1).getType().equals("1")) {
                    if (TextUtils.isEmpty(info.getExt())) {
                        Intent intent = new Intent(activity, GoodsActivity.class);
                        intent.putExtra("style", "1");
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(activity, DetailsFindMineActivity.class);
                        intent.putExtra("type", "end");
                        intent.putExtra("goodId", info.getExt());
                        startActivity(intent);
                    }
                } else if (infos.get(position - 1).getType().equals("2")) {
                    if (TextUtils.isEmpty(info.getExt())) {
                        gotoGuide(0);
                    } else {
                        Intent intent = new Intent(activity, DetailsSellActivity.class);
                        intent.putExtra("type", "end");
                        intent.putExtra("goodId", info.getExt());
                        startActivity(intent);
                    }
                } else if (infos.get(position - 1).getType().equals("3")) {
                    if (TextUtils.isEmpty(info.getExt())) {
                        Intent intent = new Intent(activity, AssessmentListActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(activity, DetailsNewAssessmentActivity.class);
                        intent.putExtra("identifyId", info.getExt());
                        startActivity(intent);
                    }
                } else if (infos.get(position - 1).getType().equals("4")) {
                    if (!TextUtils.isEmpty(info.getExt())) {
                        Intent intent = new Intent(activity, InstituteDetailsActivity.class);
                        intent.putExtra("courseId", info.getExt());
                        startActivity(intent);
                    }

                }
            }
        }
    };

    // 下拉刷新
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Resets paging before the requests, so the reply to page 1 replaces the adapter instead
        // of appending to it.
        page = 1;
        isAppend = false;
        getBanner();
        getData(page, isAppend);
    }

    // 上拉刷新
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // page itself is not changed here; parseData increments it only when the appended page
        // comes back with items.
        isAppend = true;
        getData(page + 1, isAppend);
    }

    /**
     * Each id must exist in the header layout, because setClickListener calls setOnClickListener
     * on the result of findViewById without a null check.
     */
    private void initDoClick() {
        setClickListener(headerView, R.id.rl_pawn_chat);
        setClickListener(headerView, R.id.source_library);
        setClickListener(headerView, R.id.counterpart_find_goods);
        setClickListener(headerView, R.id.identification_requirements);
        setClickListener(headerView, R.id.ll_net_colloge);
        setClickListener(headerView, R.id.source_publish);
        setClickListener(headerView, R.id.iv_guide_1);
        setClickListener(headerView, R.id.iv_guide_2);
        setClickListener(headerView, R.id.iv_guide_3);
        setClickListener(headerView, R.id.counterpart_find_goods);
        setClickListener(headerView, R.id.ll_auction_hall);
        setClickListener(headerView, R.id.ll_pub_find);

    }

    private void setClickListener(View view, int resourceId) {
        view.findViewById(resourceId).setOnClickListener(this);
    }

    /**
     * Every case starts an activity except ll_net_colloge, which posts a JumpEvent on the default
     * EventBus; EditorSupplyActivity gets style "0" from source_publish and "1" from ll_pub_find.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.source_publish://商品发布
                Intent intent2 = new Intent(activity, EditorSupplyActivity.class);
                intent2.putExtra("style", "0");
                startActivity(intent2);
                break;
            case R.id.source_library://寻找货源
                MobclickAgent.onEvent(activity, "FindGoodsNum");
                Intent intent = new Intent(activity, GoodsActivity.class);
                intent.putExtra("style", "1");
                startActivity(intent);
                break;
            // Goes to the same goods screen as a guide image, but through gotoGuide(0), so no
            // jumpToWhere extra is added.
            case R.id.counterpart_find_goods://找货商
                MobclickAgent.onEvent(activity, "SellersNum");
                gotoGuide(0);
                break;
            case R.id.identification_requirements://鉴定
                MobclickAgent.onEvent(activity, "EvaluationAndIdentificationNum");
                intent = new Intent(activity, AssessmentListActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_pawn_chat://典友
                MobclickAgent.onEvent(activity, "FriendsChatNum");
                Intent intent3 = new Intent(getActivity(), PawnCircleActivity.class);
                startActivity(intent3);
                break;
            case R.id.ll_net_colloge://跳转网络大学
                EventBus.getDefault().post(new JumpEvent("toNetColloge"));
                break;
            // The three guide images pass 1, 2 and 3 to gotoGuide, which become the jumpToWhere
            // extra.
            case R.id.iv_guide_1:
                gotoGuide(1);
                break;
            case R.id.iv_guide_2:
                gotoGuide(2);
                break;
            case R.id.iv_guide_3:
                gotoGuide(3);
                break;

            case R.id.ll_pub_find:
                Intent intentPublishfind = new Intent(getActivity(), EditorSupplyActivity.class);
                intentPublishfind.putExtra("style", "1");
                startActivity(intentPublishfind);
                break;
            case R.id.ll_auction_hall:
                startActivity(new Intent(getActivity(), AuctionHomeActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Always opens GoodsActivity with style "0"; only a non-zero i adds jumpToWhere, so callers
     * passing 0 leave that extra absent.
     */
    private void gotoGuide(int i) {
        Intent intent = new Intent(activity, GoodsActivity.class);
        intent.putExtra("style", "0");
        if (i != 0) {
            intent.putExtra("jumpToWhere", i);
        }
        startActivity(intent);
    }

    /**
     * Built once when the fragment is created, from UrlHelper.HOST and fixed file names, and
     * loaded into the three guide images by onCreateView.
     */
    private String url1 = com.ralreto.jh.utils.UrlHelper.HOST + "upload/banner/c1.jpg";
    private String url2 = com.ralreto.jh.utils.UrlHelper.HOST + "upload/banner/c2.jpg";
    private String url3 = com.ralreto.jh.utils.UrlHelper.HOST + "upload/banner/c3.jpg";

    /**
     * Sets the same default image while loading, for an empty URI and on failure, and caches
     * loaded images in memory and on disk.
     */
    @SuppressLint("NewApi")
    private void configImageLoader() {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.em_default_image) // 设置图片下载期间显示的图片
                .showImageForEmptyUri(
                        R.drawable.em_default_image)
                // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.em_default_image) // 设置图片加载或解码过程中发生错误显示的图片
                .cacheInMemory(true) // 设置下载的图片是否缓存在内存中
                .cacheOnDisc(true) // 设置下载的图片是否缓存在SD卡中
                .build(); // 创建配置过得DisplayImageOption对象

        // Uses the application context so the loader does not hold the activity; LIFO serves the
        // newest request first, and disk cache files are named by MD5 of the URL.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                activity.getApplicationContext())
                .defaultDisplayImageOptions(options)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .discCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO).build();
        // Initializes the shared ImageLoader singleton, and this runs on every onCreateView.
        ImageLoader.getInstance().init(config);
    }

    /**
     * The page and isAppend parameters hide the fields of the same name; the success callback
     * captures these parameters, so a later change to the fields does not affect a request already
     * sent.
     */
    private void getData(int page, boolean isAppend) {
        String pageSize = 10 + "";
        int type = 0;
        String sType = type + "";
        // keys and values are parallel arrays matched by index: sellOrBuy is 0, pageNow is the
        // requested page and pageSize is 10.
        String[] keys = new String[]{"sellOrBuy", "pageNow", "pageSize"};
        String[] values = new String[]{sType, page + "", pageSize};
        String url;
        url = "transfer/getRecommendGoods?";
        // lv_main is handed to NetUtils along with the request; on success the reply is parsed
        // before onRefreshComplete ends the pull animation.
        NetUtils.getInstance()
                .setPtrAutionList(lv_main)
                .setKeys(keys)
                .setValues(values)
                .getHttp(getActivity(), url)
                .setOnNetSuccessListener(new NetUtils.OnNetSuccessListener() {
                    @Override
                    public void onNetSuccess(ResponseInfo<String> responseInfo) {
                        Log.e(TAG, "NetSuccess: " + responseInfo.result);
                        parseData(responseInfo.result, isAppend);
                        lv_main.onRefreshComplete();
                    }
                });
    }

    private void parseNewData(String jsonStr, boolean isAppend) {

    }

    /**
     * 解析数据
     *
     * @param json
     * @param isAppend
     */
    private void parseData(String json, boolean isAppend) {
        // Parses one page of recommended goods and either replaces the list or appends to it; a
        // JSONException anywhere drops the whole page and is only logged.
        try {
            JSONObject jsonObject = new JSONObject(json);
            int code = jsonObject.getInt("code");
            // Code -997 refreshes the cookie and asks again for page 1 without appending,
            // resetting page, and whatever was requested before is abandoned.
            if (code == -997) {
                CookieUtils.RefreshCookie(activity);
                getData(1, false);
                page = 1;
                return;
            } else if (code != 0) {
                ToastUtil.showToast(activity, jsonObject.getString("message"), 500);
                return;
            }
            // data must be present when code is 0, because getJSONObject throws if it is missing,
            // and that lands in the catch below.
            JSONObject data = jsonObject.getJSONObject("data");
            if (!data.isNull("dataList")) {
                JSONArray dataList = data.getJSONArray("dataList");
                if (dataList.length() != 0) {
                    list = new ArrayList<GoodsBean>();
                    for (int i = 0; i < dataList.length(); i++) {
                        GoodsBean bean = new GoodsBean();
                        JSONObject d_info = dataList.getJSONObject(i);
                        // goodsId, userId, title, isParts and createTime are read without null
                        // checks, so one item missing any of them fails the whole page.
                        bean.setGoodsId(d_info.getString("goodsId"));
                        bean.setUserId(d_info.getString("userId"));
                        if (!d_info.isNull("nickName")) {
                            bean.setUserName(d_info.getString("nickName"));
                        } else {
                            bean.setUserName("");
                        }
                        // Missing numeric and boolean fields default to 0 or false, and a missing
                        // readTimes becomes the string "0"; missing text fields such as address
                        // are simply not set.
                        if (!d_info.isNull("goodsStatus")) {
                            bean.setGoodsStatus(d_info.getInt("goodsStatus"));
                        } else {
                            bean.setGoodsStatus(0);
                        }
                        if (!d_info.isNull("sellStatus")) {
                            bean.setSellStatus(d_info.getInt("sellStatus"));
                        } else {
                            bean.setSellStatus(0);
                        }
                        if (!d_info.isNull("isSold")) {
                            bean.setSold(d_info.getBoolean("isSold"));
                        } else {
                            bean.setSold(false);
                        }
                        if (!d_info.isNull("address")) {
                            bean.setAddress(d_info.getString("address"));
                        }
                        if (!d_info.isNull("company")) {
                            bean.setCompany(d_info.getString("company"));
                        }
                        bean.setTitle(d_info.getString("title"));
                        if (!d_info.isNull("descript")) {
                            bean.setDescript(d_info.getString("descript"));
                        }
                        if (!d_info.isNull("price")) {
                            bean.setPrice(d_info.getInt("price"));
                        } else {
                            bean.setPrice(0);
                        }
                        if (!d_info.isNull("categoryName")) {
                            bean.setCategoryName(d_info.getString("categoryName"));
                        }
                        if (!d_info.isNull("categoryId")) {
                            bean.setCategoryId(d_info.getString("categoryId"));
                        }
                        if (!d_info.isNull("brandName")) {
                            bean.setBrandName(d_info.getString("brandName"));
                        }
                        if (!d_info.isNull("brandId")) {
                            bean.setBrandId(d_info.getString("brandId"));
                        }
                        if (!d_info.isNull("typeName")) {
                            bean.setTypeName(d_info.getString("typeName"));
                        }
                        if (!d_info.isNull("typeId")) {
                            bean.setTypeId(d_info.getString("typeId"));
                        }
                        bean.setIsParts(d_info.getInt("isParts"));
                        if (!d_info.isNull("readTimes")) {
                            bean.setReadTimes(d_info.getString("readTimes"));
                        } else {
                            bean.setReadTimes("0");
                        }
                        bean.setCreateTime(d_info.getLong("createTime"));
                        // Only each image's thumbUrl is kept, in server order; an item without
                        // imgs gets no image list set.
                        if (!d_info.isNull("imgs")) {
                            JSONArray jsonArrayimgs = d_info.getJSONArray("imgs");
                            ArrayList<String> imgslist = new ArrayList<String>();
                            for (int j = 0; j < jsonArrayimgs.length(); j++) {
                                JSONObject jsonObjectImg = jsonArrayimgs.getJSONObject(j);
                                imgslist.add(jsonObjectImg.getString("thumbUrl"));
                            }
                            bean.setImgs(imgslist);
                        }
                        list.add(bean);
                    }
                    // Turns the flat page into the list of lists that NewGoodsAdapter takes, using
                    // the grouping argument 2.
                    List<List<GoodsBean>> lst = ListUtils.createList2(list, 2);
                    // A non-append load, which is page 1 or a pull-down, builds a new adapter and
                    // drops what was shown before. An append with no adapter yet builds one the
                    // same way.
                    if (!isAppend || newGoodsAdapter == null) {
                        newGoodsAdapter = new NewGoodsAdapter((ArrayList<List<GoodsBean>>) lst, getActivity(), "0");
                        refreshableView.setAdapter(newGoodsAdapter);
                        newGoodsAdapter.updatelist((ArrayList<List<GoodsBean>>) lst);
                    } else {
                        newGoodsAdapter.append((ArrayList<List<GoodsBean>>) lst);
                    }
                    // Only appends advance page; for example, after page 1 a successful pull-up
                    // loads page 2 and sets page to 2, so the next pull-up asks for 3.
                    if (isAppend) {
                        page++;
                    }
                } else {
                    // An empty dataList shows a toast and keeps both page and the adapter, so
                    // pulling up again asks for the same page; a null dataList does nothing at
                    // all.
                    ToastUtil.showToast(activity, "没有更多数据", 500);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.e(TAG, e.toString());
        }

    }
}
