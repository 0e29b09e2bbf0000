/*
 * Builds the home screen: a pull-to-refresh goods list whose header holds a banner, a grid of
 * shortcut tiles, a booth image and five horizontal strips. initData inflates that header,
 * attaches the adapter and refresh listener, and sends the home page, user-info and session
 * requests. initListener then wires the tiles found in that header, so it only works once initData
 * has run. Pull-down reloads header data and goods page 1, and pull-up appends the next page, with
 * the shared page counter stepped back when an append fails or comes back empty. Every click
 * through the shared handler except home_fm_iv10, and every banner tap, must first pass
 * loginCheck.
 */
package com.ralreto.jh.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralreto.jh.R;
import com.ralreto.jh.activity.AdvertisingActivity;
import com.ralreto.jh.activity.AskToBuyAllActivity;
import com.ralreto.jh.activity.CertificateActivity;
import com.ralreto.jh.activity.ClassificationSearchActivity;
import com.ralreto.jh.activity.ClassificationSearchYesActivity;
import com.ralreto.jh.activity.CuringListActivity;
import com.ralreto.jh.activity.DetailsGoodsNewWebActivity;
import com.ralreto.jh.activity.DetailsShopActivity;
import com.ralreto.jh.activity.DistributionServeActivity;
import com.ralreto.jh.activity.HomeBoothActivity;
import com.ralreto.jh.activity.LoginActivity;
import com.ralreto.jh.activity.MerchantActivityIs;
import com.ralreto.jh.activity.NewAssementListActivity;
import com.ralreto.jh.activity.PhotoViewActivity;
import com.ralreto.jh.activity.PubRecyclingGoodsV2Activity;
import com.ralreto.jh.activity.PubTestingBeforeActivity;
import com.ralreto.jh.activity.RecyclingBeforeActivity;
import com.ralreto.jh.activity.SearchAllActivity;
import com.ralreto.jh.activity.SeekAccessoriesActivity;
import com.ralreto.jh.activity.SeekDecorateActivity;
import com.ralreto.jh.activity.SeekHandbagActivity;
import com.ralreto.jh.activity.SeekWatchesActivity;
import com.ralreto.jh.activity.ShoppersMachineActivity;
import com.ralreto.jh.activity.ShowApplyActivity;
import com.ralreto.jh.adapter.ann_adapter.HomeAdapter;
import com.ralreto.jh.adapter.ann_adapter.RecyclerViewV1Adapter;
import com.ralreto.jh.adapter.ann_adapter.RecyclerViewV2Adapter;
import com.ralreto.jh.adapter.ann_adapter.RecyclerViewV3Adapter;
import com.ralreto.jh.adapter.ann_adapter.RecyclerViewV4Adapter;
import com.ralreto.jh.adapter.ann_adapter.RecyclerViewV5Adapter;
import com.ralreto.jh.base.BaseFragment;
import com.ralreto.jh.base.StaticWebViewActivity;
import com.ralreto.jh.bean.UserInfoBean3;
import com.ralreto.jh.bean.ddqv2.GetPkIdBaen;
import com.ralreto.jh.bean.ddqv2.HomePageBaen;
import com.ralreto.jh.bean.ddqv2.HomePageGoodsBaen;
import com.ralreto.jh.eventtype.JumpEvent;
import com.ralreto.jh.improve.activities.SecondPriceHomeActivity;
import com.ralreto.jh.interf.IOnHometemClickListener;
import com.ralreto.jh.network.service.UrlHelper;
import com.ralreto.jh.utils.ConnectServiceUtils;
import com.ralreto.jh.utils.CustomPopWindow;
import com.ralreto.jh.utils.GlideUtil;
import com.ralreto.jh.utils.NetUtils2;
import com.ralreto.jh.utils.PreferenUtil;
import com.ralreto.jh.utils.StringUtils;
import com.ralreto.jh.widget.EasyTextWatcher;
import com.ralreto.jh.widget.ann_widget.BetterRecyclerView;
import com.ralreto.jh.widget.banner.ConvenientBanner;
import com.ralreto.jh.widget.banner.holder.CBViewHolderCreator;
import com.ralreto.jh.widget.banner.holder.NetworkImageHolderView;
import com.ralreto.jh.widget.banner.listener.OnItemClickListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as its own refresh listener for both pull directions and as the ListView's item-click
 * listener. That item-click callback is empty, so row taps are handled through the adapter's own
 * listener set in initListViewItemClick.
 */
public class HomeFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener2<ListView>, AdapterView.OnItemClickListener {

    /**
     * These views are bound from the fragment layout. The tiles, banner and strips declared below
     * live in the list header instead and are looked up by hand in initData.
     */
    @BindView(R.id.PullToRefreshListView)
    PullToRefreshListView mPullToRefreshListView;
    @BindView(R.id.return_top)
    ImageView return_top;
    @BindView(R.id.home_head_me)
    ImageView home_head_me;
    @BindView(R.id.home_service_iv)
    ImageView home_service_iv;
    @BindView(R.id.home_seek_commodity)
    LinearLayout home_seek_commodity;

    /**
     * Created once in initData and reused when initData runs again on the same fragment instance.
     * onResume reads its count to decide whether to start a first load.
     */
    private HomeAdapter mHomeAdapter;
    private RelativeLayout rl_pub_assemnet;
    private RelativeLayout rl_pub_find;
    private ImageView iv_btn_return;
    private String username;
    private ImageView mHome_iv_head;
    private LinearLayout mHome_fm_iv2;
    private View mHeaderView;
    private LinearLayout mHome_fm_iv10;
    private LinearLayout mHome_fm_iv6;
    private LinearLayout mHome_fm_iv5;
    private LinearLayout mHome_fm_iv4;
    private LinearLayout mHome_fm_iv3;
    private LinearLayout mHome_fm_iv1;
    /**
     * Popup for commenting on a goods item. Its send button dismisses whatever this field holds,
     * so it must point at the popup currently shown.
     */
    private CustomPopWindow mCustomPopWindow;
    /**
     * Publish chooser popup, rebuilt on each tap of the sell tile by showPubDialog. The popup's
     * buttons dismiss whichever instance this field holds at that moment.
     */
    public PopupWindow pop2;
    private LinearLayout mHome_fm_iv9;
    private LinearLayout mHome_fm_iv8;
    private boolean scrollFlag = false;
    private LinearLayout mHome_fm_iv7;
    private LinearLayout mHome_fm_iv11;
    private LinearLayout mHome_fm_iv12;
    /**
     * Thumbnail URLs handed to the photo viewer. The field is shared across taps, so it is cleared
     * before each fill.
     */
    private ArrayList<String> imagesUrl = new ArrayList<>();
    /**
     * Goods page last requested: reset to 1 on pull-down, advanced on pull-up, and stepped back
     * when an append fails or returns nothing.
     */
    private int page = 1;
    /**
     * Whether the next goods request appends to or replaces the list. It is passed into
     * initListView as a final parameter, so each callback uses the value it had when its request
     * started.
     */
    private boolean isAppend = false;
    private LinearLayout mHome_fm_iv13;
    private LinearLayout mHome_fm_iv14;
    private LinearLayout mHome_fm_iv17;
    private LinearLayout mHome_fm_iv20;
    private LinearLayout mHome_fm_iv19;
    private LinearLayout mHome_fm_iv18;
    private LinearLayout mHome_fm_iv15;
    private LinearLayout mHome_fm_iv16;
    private LinearLayout mHome_fm_iv21;
    private LinearLayout mHome_fm_iv22;
    View viewpop;
    /**
     * Popup for replying to a comment. It is kept apart from mCustomPopWindow so that each send
     * button dismisses its own popup.
     */
    private CustomPopWindow mCustomPopWindows;
    /**
     * Two banner page-dot drawables: the unselected one first, then the focused one.
     */
    private int[] mPage_indicatorId;
    private ConvenientBanner mConvenientBanner;

    //Banner图的地址
    private List<String> BannerUrl = new ArrayList<>();
    /**
     * Parallel to BannerUrl by index: entry i holds the ext value of banner i. The banner click
     * handler reads it at the tapped position.
     */
    private List<String> ExtUrl = new ArrayList<>();
    private BetterRecyclerView mBetterRecyclerView1;
    private BetterRecyclerView mBetterRecyclerView2;
    private BetterRecyclerView mBetterRecyclerView3;
    private BetterRecyclerView mBetterRecyclerView4;
    private BetterRecyclerView mBetterRecyclerView5;
    /**
     * User data from the last successful user-info response. It is passed to the adapters built
     * after it and stays null until that response arrives.
     */
    private UserInfoBean3.DataBean mUserInfoDate;
    /**
     * Booth fields copied from the exhibition block of the home page response. They are read when
     * the booth head image is tapped.
     */
    private String mBackgroundImg;
    /**
     * Status 0 sends a booth tap to the apply screen and any other value to the booth screen.
     * Status 3 also hides the head image. The field stays 0 until a response sets it.
     */
    private int mStatus;
    private String mBannerImg;
    private String mTitle;

    @Override
    protected int initView() {
        // Layout resource the base class inflates for this fragment.
        return R.layout.fragment_home;
    }

    @Override
    protected void initListener() {
        // The tile fields further down are assigned in initData, so calling this method before
        // initData would fail on a null reference.
        home_head_me.setOnClickListener(mOnClickListener);
        home_seek_commodity.setOnClickListener(mOnClickListener);
        home_service_iv.setOnClickListener(mOnClickListener);
            //回到顶部
        return_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Jumps the list to its first row and hides the button at once. The scroll
                // listener set in initData shows it again once the list stops away from the top.
                mPullToRefreshListView.setSelection(0);
                return_top.setVisibility(View.GONE);
            }
        });
        // All tiles share one listener that dispatches on view id.
        mHome_fm_iv1.setOnClickListener(mOnClickListener);
        mHome_fm_iv2.setOnClickListener(mOnClickListener);
        mHome_fm_iv3.setOnClickListener(mOnClickListener);
        mHome_fm_iv4.setOnClickListener(mOnClickListener);
        mHome_fm_iv5.setOnClickListener(mOnClickListener);
        mHome_fm_iv6.setOnClickListener(mOnClickListener);
        mHome_fm_iv7.setOnClickListener(mOnClickListener);
        mHome_fm_iv8.setOnClickListener(mOnClickListener);
        mHome_fm_iv9.setOnClickListener(mOnClickListener);
        mHome_fm_iv10.setOnClickListener(mOnClickListener);
        mHome_fm_iv11.setOnClickListener(mOnClickListener);
        mHome_fm_iv12.setOnClickListener(mOnClickListener);
        mHome_fm_iv13.setOnClickListener(mOnClickListener);
        mHome_fm_iv14.setOnClickListener(mOnClickListener);
        mHome_fm_iv15.setOnClickListener(mOnClickListener);
        mHome_fm_iv16.setOnClickListener(mOnClickListener);
        mHome_fm_iv17.setOnClickListener(mOnClickListener);
        mHome_fm_iv18.setOnClickListener(mOnClickListener);
        mHome_fm_iv19.setOnClickListener(mOnClickListener);
        mHome_fm_iv20.setOnClickListener(mOnClickListener);
        mHome_fm_iv21.setOnClickListener(mOnClickListener);
        mHome_fm_iv22.setOnClickListener(mOnClickListener);
        mHome_iv_head.setOnClickListener(mOnClickListener);
    }

    /**
     * Shared click handler, keyed by view id, for the header avatar, service icon, search bar,
     * every tile, the booth image and the three buttons of the publish popup.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Every id except home_fm_iv10 needs a login. When loginCheck fails it has already
            // opened the login screen, so the tap is simply dropped. The popup buttons go through
            // this check as well.
            if(v.getId()!=R.id.home_fm_iv10&&loginCheck()==false){
                    return;
            }
            switch (v.getId()) {
                case R.id.home_fm_iv11:
                    startActivity(new Intent(getActivity(), CertificateActivity.class));
                    break;
                case R.id.home_head_me://我的头像
                    // Posts an event on the default bus instead of starting an activity. Whichever
                    // subscriber handles toPerson does the navigation.
                    EventBus.getDefault().post(new JumpEvent("toPerson"));
                    break;
                case R.id.home_service_iv://客服
                    // The success callback body is empty. The helper receives the activity and a
                    // greeting string that names the home page.
                    new ConnectServiceUtils(new ConnectServiceUtils.OnChatConnectListener() {
                        @Override
                        public void onSuccess(Intent chatIntent) {
                        }
                    }).getServiceInfo(getActivity(), "您好！主页");
                    break;
                case R.id.home_seek_commodity://搜索商品
                    startActivity(new Intent(getActivity(), SearchAllActivity.class));
                    break;
                case R.id.home_fm_iv3://我要卖
                    // Opens a chooser popup instead of a screen. Its buttons come back through
                    // this same listener.
                    showPubDialog();
                    break;
                case R.id.home_fm_iv8://鉴定培训
                    // The web tiles iv8, iv4 and iv22 all open the same web activity. Each passes
                    // a page path under DOMAIN_NAME_HOST, a title, share text and a
                    // customer-service message.
                    Intent zn = new Intent(getActivity(), StaticWebViewActivity.class);
                    zn.putExtra("web_url", UrlHelper.DOMAIN_NAME_HOST + "app/index.html#/static/zn");
                    zn.putExtra("web_title", "鉴定培训");
                    zn.putExtra("share_content", "奢侈品界“新东方”");
                    zn.putExtra("service_msg", "您好！鉴定培训");
                    startActivity(zn);
                    break;
                case R.id.home_fm_iv9://我要检测
                    startActivity(new Intent(getActivity(), PubTestingBeforeActivity.class));
                    break;
                case R.id.home_fm_iv12://实物鉴定
                    // Passes type 2 to this activity. The popup choices further down pass 1 and 0
                    // to a different activity.
                    Intent pub = new Intent(getActivity(), PubRecyclingGoodsV2Activity.class);
                    pub.putExtra("type", 2);
                    pub.putExtra("messageToServicer", "实物鉴定");
                    startActivity(pub);
                    break;
                case R.id.home_fm_iv14://询价
                    // iv14 and iv13 both open the curing list for categoryId 1 and differ only in
                    // the tablayout extra, 200 versus 0. iv16 and iv15 repeat the same pair with
                    // categoryId 2.
                    Intent zbyangh = new Intent(getContext(), CuringListActivity.class);
                    zbyangh.putExtra("tablayout", 200);
                    zbyangh.putExtra("categoryId", 1);
                    zbyangh.putExtra("messageToServicer", "钟表养护");
                    startActivity(zbyangh);
                    break;
                case R.id.home_fm_iv13://钟表养护
                    Intent zbyangh0 = new Intent(getContext(), CuringListActivity.class);
                    zbyangh0.putExtra("categoryId", 1);
                    zbyangh0.putExtra("tablayout", 0);
                    zbyangh0.putExtra("messageToServicer", "钟表养护");
                    startActivity(zbyangh0);
                    break;
                case R.id.home_fm_iv16://询价
                    Intent xj = new Intent(getContext(), CuringListActivity.class);
                    xj.putExtra("tablayout", 200);
                    xj.putExtra("categoryId", 2);
                    xj.putExtra("messageToServicer", "名包养护");
                    startActivity(xj);
                    break;
                case R.id.home_fm_iv15://名包养护
                    Intent mbyangh0 = new Intent(getContext(), CuringListActivity.class);
                    mbyangh0.putExtra("tablayout", 0);
                    mbyangh0.putExtra("categoryId", 2);
                    mbyangh0.putExtra("messageToServicer", "名包养护");
                    startActivity(mbyangh0);
                    break;
                case R.id.home_fm_iv4://钟表维修
                    Intent zb = new Intent(getActivity(), StaticWebViewActivity.class);
                    zb.putExtra("web_url", UrlHelper.DOMAIN_NAME_HOST + "app/index.html#/static/gc");
                    zb.putExtra("web_title", "钟表维修");
                    zb.putExtra("share_content", "国朝钟表为你争分夺秒");
                    zb.putExtra("service_msg", "您好！钟表维修");
                    startActivity(zb);
                    break;
                case R.id.home_fm_iv22:
                    Intent re = new Intent(getActivity(), StaticWebViewActivity.class);
                    re.putExtra("web_url", UrlHelper.DOMAIN_NAME_HOST + "app/index.html#/static/re");
                    re.putExtra("web_title", "回收闲置");
                    re.putExtra("share_content", "奢回收 价格比同行高出30%");
                    re.putExtra("service_msg", "您好！回收闲置");
                    startActivity(re);
                    break;
                case R.id.home_iv_head://展位
                    // Branches on the status copied from the home page response. Before any
                    // response mStatus is still 0, so the apply screen opens with a null
                    // background extra.
                    if (mStatus == 0) {
                        Intent intent = new Intent(getActivity(), ShowApplyActivity.class);
                        intent.putExtra("background", mBackgroundImg);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), HomeBoothActivity.class);
                        intent.putExtra("BannerImg", mBannerImg);
                        intent.putExtra("Title", mTitle);
                        startActivity(intent);
                    }
                    break;
                case R.id.home_fm_iv1://搜商品
                    startActivity(new Intent(getActivity(), ClassificationSearchYesActivity.class));
                    break;

                case R.id.home_fm_iv2://精品商会
                    startActivity(new Intent(getActivity(), MerchantActivityIs.class));
                    break;
                case R.id.home_fm_iv5://扫码购物机
                    startActivity(new Intent(getActivity(), ShoppersMachineActivity.class));
                    break;

                case R.id.home_fm_iv6://物流与售后
                    startActivity(new Intent(getActivity(), DistributionServeActivity.class));
                    break;
                case R.id.home_fm_iv7://评估
                    startActivity(new Intent(getActivity(), NewAssementListActivity.class));
                    // Records an analytics event after starting the screen.
                    MobclickAgent.onEvent(getActivity(), "EvaluationAndIdentificationNum");
                    break;
                case R.id.home_fm_iv10://顶市场
                    // This is the only tile that skips loginCheck. It logs an analytics event
                    // before opening the screen.
                    MobclickAgent.onEvent(getContext(), "SecondaryButtonCLickNum");
                    startActivity(new Intent(getActivity(), SecondPriceHomeActivity.class));
                    break;
                case R.id.rl_pub_assemnet://同行寄卖
                    // The two popup choices open the same activity, rl_pub_assemnet with type 1
                    // and rl_pub_find with type 0. Both then dismiss pop2, which showPubDialog set
                    // to the popup that holds these buttons.
                    Intent rcycling = new Intent(getActivity(), RecyclingBeforeActivity.class);
                    rcycling.putExtra("type", 1);
                    startActivity(rcycling);
                    pop2.dismiss();

                    break;

                case R.id.rl_pub_find:
                    Intent consignment = new Intent(getActivity(), RecyclingBeforeActivity.class);
                    consignment.putExtra("type", 0);
                    startActivity(consignment);
                    pop2.dismiss();

                    break;
                // Close button of the publish popup. Like the other popup buttons, it is reached
                // only after loginCheck passes.
                case R.id.iv_btn_return:
                    pop2.dismiss();
                    break;
                // iv17 to iv20 each open a category seek screen, and iv21 opens the buy-request
                // list.
                case R.id.home_fm_iv17:
                    startActivity(new Intent(getActivity(), SeekWatchesActivity.class));
                    break;
                case R.id.home_fm_iv18:
                    startActivity(new Intent(getActivity(), SeekHandbagActivity.class));
                    break;
                case R.id.home_fm_iv19:
                    startActivity(new Intent(getActivity(), SeekAccessoriesActivity.class));
                    break;
                case R.id.home_fm_iv20:
                    startActivity(new Intent(getActivity(), SeekDecorateActivity.class));
                    break;
                case R.id.home_fm_iv21:
                    startActivity(new Intent(getActivity(), AskToBuyAllActivity.class));
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Each call inflates a fresh layout, wires its three buttons to the shared handler and stores
     * the new window in pop2, so those buttons can close it.
     */
    private void showPubDialog() {
        viewpop = getActivity().getLayoutInflater().inflate(R.layout.dialog_pub_recycling_or_consignment, null);
        rl_pub_assemnet = (RelativeLayout) viewpop.findViewById(R.id.rl_pub_assemnet);
        rl_pub_find = (RelativeLayout) viewpop.findViewById(R.id.rl_pub_find);
        iv_btn_return = (ImageView) viewpop.findViewById(R.id.iv_btn_return);
        rl_pub_assemnet.setOnClickListener(mOnClickListener);
        rl_pub_find.setOnClickListener(mOnClickListener);
        iv_btn_return.setOnClickListener(mOnClickListener);
        // -1 for both sizes is the platform's MATCH_PARENT, so the window covers the whole screen.
        pop2 = new PopupWindow(viewpop, -1, -1);
        //加载动画
        pop2.setAnimationStyle(R.style.popupwindow_anim_style);
        pop2.setOutsideTouchable(true);
        // A background drawable is set together with outside-touchable, which the platform
        // PopupWindow uses to notice touches outside the window and dismiss it.
        pop2.setBackgroundDrawable(new BitmapDrawable());
        // 在底部居中显示
        pop2.showAtLocation(viewpop, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Reads the stored login flag. When it is false, the method starts the login screen as a side
     * effect and returns false, so callers only need to return.
     */
    private boolean loginCheck() {
        if (!new PreferenUtil(getContext()).getIsLogin()) {
            startActivity(new Intent(getContext(), LoginActivity.class));
            return false;
        } else {
            return true;
        }

    }


    @Override
    protected void initData() {
        // Inflates the list header and looks up every tile, the banner and the five strips inside
        // it. initListener and the home page callbacks use these fields.
        mHeaderView = View.inflate(mContext, R.layout.item_home_header, null);
        mHome_iv_head = (ImageView) mHeaderView.findViewById(R.id.home_iv_head);
        mHome_fm_iv1 = (LinearLayout) mHeaderView.findViewById(R.id.home_fm_iv1);
        mHome_fm_iv2 = (LinearLayout) mHeaderView.findViewById(R.id.home_fm_iv2);
        mHome_fm_iv3 = (LinearLayout) mHeaderView.findViewById(R.id.home_fm_iv3);
        mHome_fm_iv4 = (LinearLayout) mHeaderView.findViewById(R.id.home_fm_iv4);
        mHome_fm_iv5 = (LinearLayout) mHeaderView.findViewById(R.id.home_fm_iv5);
        mHome_fm_iv6 = (LinearLayout) mHeaderView.findViewById(R.id.home_fm_iv6);
        mHome_fm_iv7 = (LinearLayout) mHeaderView.findViewById(R.id.home_fm_iv7);
        mHome_fm_iv8 = (LinearLayout) mHeaderView.findViewById(R.id.home_fm_iv8);
        mHome_fm_iv9 = (LinearLayout) mHeaderView.findViewById(R.id.home_fm_iv9);
        mHome_fm_iv10 = (LinearLayout) mHeaderView.findViewById(R.id.home_fm_iv10);
        mHome_fm_iv11 = (LinearLayout) mHeaderView.findViewById(R.id.home_fm_iv11);
        mHome_fm_iv12 = (LinearLayout) mHeaderView.findViewById(R.id.home_fm_iv12);
        mHome_fm_iv13 = (LinearLayout) mHeaderView.findViewById(R.id.home_fm_iv13);
        mHome_fm_iv14 = (LinearLayout) mHeaderView.findViewById(R.id.home_fm_iv14);
        mHome_fm_iv15 = (LinearLayout) mHeaderView.findViewById(R.id.home_fm_iv15);
        mHome_fm_iv16 = (LinearLayout) mHeaderView.findViewById(R.id.home_fm_iv16);
        mHome_fm_iv17 = (LinearLayout) mHeaderView.findViewById(R.id.home_fm_iv17);
        mHome_fm_iv18 = (LinearLayout) mHeaderView.findViewById(R.id.home_fm_iv18);
        mHome_fm_iv19 = (LinearLayout) mHeaderView.findViewById(R.id.home_fm_iv19);
        mHome_fm_iv20 = (LinearLayout) mHeaderView.findViewById(R.id.home_fm_iv20);
        mHome_fm_iv21 = (LinearLayout) mHeaderView.findViewById(R.id.home_fm_iv21);
        mHome_fm_iv22 = (LinearLayout) mHeaderView.findViewById(R.id.home_fm_iv22);
        mConvenientBanner = (ConvenientBanner) mHeaderView.findViewById(R.id.ConvenientBanner);
        mBetterRecyclerView1 = (BetterRecyclerView) mHeaderView.findViewById(R.id.RecyclerView1);
        mBetterRecyclerView2 = (BetterRecyclerView) mHeaderView.findViewById(R.id.RecyclerView2);
        mBetterRecyclerView3 = (BetterRecyclerView) mHeaderView.findViewById(R.id.RecyclerView3);
        mBetterRecyclerView4 = (BetterRecyclerView) mHeaderView.findViewById(R.id.RecyclerView4);
        mBetterRecyclerView5 = (BetterRecyclerView) mHeaderView.findViewById(R.id.RecyclerView5);
        // The header is added before setAdapter, because older ListView versions reject
        // addHeaderView once an adapter is set.
        mPullToRefreshListView.getRefreshableView().addHeaderView(mHeaderView);
        if (mHomeAdapter == null) {
            mHomeAdapter = new HomeAdapter(mContext);
        }
        mPullToRefreshListView.getRefreshableView().setAdapter(mHomeAdapter);
        initListViewItemClick();          //ListViewItem的点击事件
        // BOTH enables pull-down and pull-up, which reach onPullDownToRefresh and
        // onPullUpToRefresh on this fragment.
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullToRefreshListView.getRefreshableView().setSelection(0);
        mPullToRefreshListView.setOnRefreshListener(this);
        mPullToRefreshListView.getRefreshableView().setOnItemClickListener(this);
        // Only header data is requested here. Goods rows first load through the refresh that
        // onResume starts while the adapter is empty.
        initHomeDate();
        //小圆点
        mPage_indicatorId = new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused};
        mConvenientBanner.setPageIndicator(mPage_indicatorId);
        // The return-to-top button is updated only when scrolling stops: hidden when the first
        // visible position is 0 and shown otherwise. scrollFlag is true while touch-scrolling or
        // flinging and false once idle.
        mPullToRefreshListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case SCROLL_STATE_FLING:
                        scrollFlag = true;
                        break;
                    case SCROLL_STATE_IDLE:
                        scrollFlag = false;
                        if (mPullToRefreshListView.getFirstVisiblePosition() == 0) {
                            return_top.setVisibility(View.GONE);
                        } else {
                            return_top.setVisibility(View.VISIBLE);
                        }
                        break;
                    case SCROLL_STATE_TOUCH_SCROLL:
                        scrollFlag = true;

                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        // The session check is sent last, after the home page and user-info requests.
        initGetpkid();
    }

    /**
     * Asks the server for an id but only inspects the response code: -997 clears the stored login
     * flag, so later loginCheck calls send the user to the login screen. Other codes and failures
     * change nothing.
     */
    private void initGetpkid() {
        NetUtils2.getInstance().getHttp(mContext, "/sys/getPkId?").setOnNetListener(new NetUtils2.OnNetListener() {
            @Override
            public void onNetSuccess(String json) {
                GetPkIdBaen getPkIdBaen = new Gson().fromJson(json, GetPkIdBaen.class);
                if (getPkIdBaen.getCode() == -997) {
                    new PreferenUtil(mContext).setIsLogin(false);
                }
            }

            @Override
            public void onNetFailure(Exception e) {

            }
        });

    }


    //ListViewItem的点击监听的实现
    private void initListViewItemClick() {
        // One listener serves every row. An in_position of -1 means the tap was on the item itself
        // and v's id picks the target. Any other in_position points at a comment inside the item,
        // and type picks the action.
        mHomeAdapter.setIOnHometemClickListener(new IOnHometemClickListener() {
            @Override
            public void onItemClick(View v, int position, int in_position, int type, List<HomePageGoodsBaen.DataBean.DataListBean> dataListBeen) {
                if (in_position == -1) {
                    switch (v.getId()) {
                        case R.id.RelativeLayout_listview://进入Goosid页面
                            Intent intent = new Intent(getActivity(), DetailsGoodsNewWebActivity.class);
                            // position is used as an index into dataListBeen, the list the adapter
                            // hands over with the click.
                            intent.putExtra("goodsId", dataListBeen.get(position).getGoodsId());
                            getActivity().startActivity(intent);
                            break;
                        // These two ids lead to the same shop screen, with the item's userId and
                        // orgOrUser set to 1.
                        case R.id.home_list_top_iv: // 进入用户的主页商品列表
                            Intent intent_il = new Intent(getActivity(), DetailsShopActivity.class);
                            intent_il.putExtra("orgId", dataListBeen.get(position).getUserId());
                            intent_il.putExtra("orgOrUser", "1");
                            startActivity(intent_il);
                            break;
                        case R.id.home_list_tpo_iv:  //直接进入用户的店铺
                            Intent intent_iu = new Intent(getActivity(), DetailsShopActivity.class);
                            intent_iu.putExtra("orgId", dataListBeen.get(position).getUserId());
                            intent_iu.putExtra("orgOrUser", "1");
                            startActivity(intent_iu);
                            break;
                        case R.id.item_comment://弹出评论
                            // The popup is anchored to the item_comment view found inside the
                            // tapped view. The keyboard is toggled first, so it comes up alongside
                            // the popup's focused edit field.
                            RelativeLayout item_comment = (RelativeLayout) v.findViewById(R.id.item_comment);
                            InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                            //展示ppop
                            final View popView = LayoutInflater.from(mContext).inflate(R.layout.pop_comment, null);
                            //处理popWindow显示内容
                            handleListView(popView, position, dataListBeen);
                            //创建并显示popWindow
                            mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(mContext)
                                    .setView(popView)
                                    .enableBackgroundDark(false) //弹出popWindow时，背景是否变暗
                                    .setBgDarkAlpha(0.5f) // 控制亮度
                                    .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED)
                                    .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                                    .size(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)// 设置popwindow的大小
                                    .setFocusable(true)
                                    .setOutsideTouchable(true)
                                    .create()
                                    .showAtLocation(item_comment, Gravity.BOTTOM, 0, 0);
                            break;
                    }
                } else {
                    switch (type) {
                        // Type -10 replies to the comment at in_position of the item at position.
                        // The popup is built like the item comment popup but stored in
                        // mCustomPopWindows and wired by handleListViews.
                        case -10://进行网络回复
                            LinearLayout key_item_comment1 = (LinearLayout) v.findViewById(R.id.key_item_comment);
                            InputMethodManager imms = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imms.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                            //展示ppop
                            final View popViews = LayoutInflater.from(mContext).inflate(R.layout.pop_comment, null);
                            //处理popWindow显示内容
                            handleListViews(popViews, position, in_position, dataListBeen);
                            //创建并显示popWindow
                            mCustomPopWindows = new CustomPopWindow.PopupWindowBuilder(mContext)
                                    .setView(popViews)
                                    .enableBackgroundDark(false) //弹出popWindow时，背景是否变暗
                                    .setBgDarkAlpha(0.5f) // 控制亮度
                                    .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED)
                                    .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                                    .size(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)// 设置popwindow的大小
                                    .setFocusable(true)
                                    .setOutsideTouchable(true)
                                    .create()
                                    .showAtLocation(key_item_comment1, Gravity.BOTTOM, 0, 0);
                            break;
                        default:
                            // Any other type opens the photo viewer with every thumbnail URL of
                            // the item. The shared list is cleared first so images from an earlier
                            // tap are not carried over.
                            imagesUrl.clear();
                            Intent intent1 = new Intent(getActivity(), PhotoViewActivity.class);
                            List<HomePageGoodsBaen.DataBean.DataListBean.ImgsBean> imgs = dataListBeen.get(position).getImgs();
                            for (HomePageGoodsBaen.DataBean.DataListBean.ImgsBean imgsBean : imgs) {
                                imagesUrl.add(imgsBean.getThumbUrl());
                            }
                            intent1.putExtra("ImagEventBean", imagesUrl);
                            // Position is set to the item's image count, e.g. 4 for an item with
                            // four images.
                            intent1.putExtra("Position", dataListBeen.get(position).getImgs().size());
                            startActivity(intent1);
                            break;
                    }
                }

            }
        });
    }

    //回复评论的网络实现
    private void handleListViews(View popView, int postions, int in_position, final List<HomePageGoodsBaen.DataBean.DataListBean> dataListBeen) {
        //弹窗内容
        final EditText item_edit_comment = (EditText) popView.findViewById(R.id.item_edit_comment);
        // Wires the reply popup: the send button follows whether the field has text, and pressing
        // it sends the reply against the target comment's pkGlobalId.
        final Button item_comment_btn = (Button) popView.findViewById(R.id.item_comment_btn);
        item_edit_comment.setHint("回复");
        item_edit_comment.addTextChangedListener(new EasyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();
                StringUtils.isEmpty(content);
                // The enabled state is recomputed after every edit, so clearing the field disables
                // sending again.
                if (!TextUtils.isEmpty(s)) {
                    item_comment_btn.setEnabled(true);
                } else {
                    item_comment_btn.setEnabled(false);
                }
            }
        });
        //弹出框出现到时候弹出键盘
        item_edit_comment.requestFocus();
        item_comment_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login is checked again at send time, because the row listener opens this popup
                // without calling loginCheck. On failure the login screen is launched and the
                // popup closes without sending.
                if (loginCheck() == false) {
                    mCustomPopWindows.dissmiss();
                    return;
                }
                // The reply targets the comment at in_position in the item's comment list, and its
                // pkGlobalId goes into commentedId.
                String CommentedId = dataListBeen.get(postions).getCommentList().get(in_position).getPkGlobalId(); //评论的Id
                String editContent = item_edit_comment.getText().toString();
                String[] mKeys = new String[]{"commentedId", "content"};
                String[] mValues = new String[]{"" + CommentedId, "" + editContent};
                // Replies and top-level comments use the same endpoint and keys. Only commentedId
                // differs: a comment id here, a goods id in handleListView. The response body is
                // ignored.
                NetUtils2.getInstance().setKeys(mKeys).setValues(mValues).getHttp(mContext, "transfer/pubSellGoodsComment?").setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String json) {

                    }

                    @Override
                    public void onNetFailure(Exception e) {

                    }
                });
                // The list refresh starts right after the request is sent, without waiting for its
                // response. The popup is dismissed afterwards.
                mPullToRefreshListView.setRefreshing();
                // 将popWindow消失
                mCustomPopWindows.dissmiss();
            }
        });
    }

    //评论的网络实现
    private void handleListView(View popView, int position, final List<HomePageGoodsBaen.DataBean.DataListBean> dataListBeen) {
        //弹窗内容
        final EditText item_edit_comment = (EditText) popView.findViewById(R.id.item_edit_comment);
        // Same wiring as handleListViews, except that the hint marks a comment, commentedId is the
        // goods id of the item at position, and closing uses mCustomPopWindow.
        final Button mItem_comment_btn = (Button) popView.findViewById(R.id.item_comment_btn);
        item_edit_comment.setHint("评论");
        item_edit_comment.addTextChangedListener(new EasyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();
                StringUtils.isEmpty(content);
                if (!TextUtils.isEmpty(s)) {
                    mItem_comment_btn.setEnabled(true);
                } else {
                    mItem_comment_btn.setEnabled(false);
                }
            }
        });
        //弹出框出现到时候弹出键盘
        item_edit_comment.requestFocus();
        mItem_comment_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-out users get the login screen, and the popup closes without sending
                // anything.
                if (loginCheck() == false) {
                    mCustomPopWindow.dissmiss();
                    return;
                }
                String goodsId = dataListBeen.get(position).getGoodsId();
                String editContent = item_edit_comment.getText().toString();
                String[] mKeys = new String[]{"commentedId", "content"};
                String[] mValues = new String[]{"" + goodsId, "" + editContent};
                NetUtils2.getInstance().setKeys(mKeys).setValues(mValues).getHttp(mContext, "transfer/pubSellGoodsComment?").setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String json) {

                    }

                    @Override
                    public void onNetFailure(Exception e) {

                    }
                });
                mPullToRefreshListView.setRefreshing();
                // 将popWindow消失
                mCustomPopWindow.dissmiss();
            }
        });
    }

    //home数  据
    private void initHomeDate() {
        // The user-info request goes out first, but the home page request below runs
        // independently, so either response may land first.
        initUserinfo();

        NetUtils2 netUtils2 = new NetUtils2();
        // A new NetUtils2 instance is made here, while the other requests use getInstance(). The
        // callback parses the JSON with Gson and updates the header on success. Failures are
        // ignored.
        netUtils2.getHttp(mContext, "sys/getHomePage?").setOnNetListener(new NetUtils2.OnNetListener() {
            @Override
            public void onNetSuccess(String json) {
                String orgauth = new PreferenUtil(mContext).getORGAUTH();
                HomePageBaen baen = new Gson().fromJson(json, HomePageBaen.class);
                // Nothing in the header changes unless code is 0 and data is present. After that,
                // each section updates only when its own list is non-null.
                if (baen.getCode() == 0 && baen.getData() != null) {
                    //Home头像
                    if (baen.getCode() == 0 && baen.getData().getExhibition() != null) {
                        HomePageBaen.DataBean.ExhibitionBean exhibition = baen.getData().getExhibition();
                        // The cover image URL is the PicNormalUrl prefix joined to the path from
                        // the server.
                        GlideUtil.setImageUrl(UrlHelper.PicNormalUrl + exhibition.getCoverImg(), mHome_iv_head);
                        mBackgroundImg = exhibition.getBackgroundImg();
                        mStatus = exhibition.getStatus();
                        // Status 3 hides the booth head image, and any other value shows it.
                        if (mStatus == 3) {
                            mHome_iv_head.setVisibility(View.GONE);
                        } else {
                            mHome_iv_head.setVisibility(View.VISIBLE);
                        }
                        mBannerImg = exhibition.getBannerImg();
                        mTitle = exhibition.getTitle();
                    }
                    //Banner
                    if (baen.getData().getBanners() != null && baen.getCode() == 0) {
                        List<HomePageBaen.DataBean.BannersBean> banners = baen.getData().getBanners();
                        // Replaces the banner pages with this response's list.
                        initBanner(banners);
                    }
                    // Bag brands fill strip 1 and bag goods strip 2, contracts fill strip 3, watch
                    // brands strip 4 and watch goods strip 5.
                    if (baen.getData().getBag().getBrandList() != null && baen.getCode() == 0) {
                        List<HomePageBaen.DataBean.BagBean.BrandListBeanX> brandList = baen.getData().getBag().getBrandList();
                        initHandbagBrand(brandList);
                    }
                    if (baen.getData().getBag().getGoodsList() != null && baen.getCode() == 0) {
                        List<HomePageBaen.DataBean.BagBean.GoodsListBeanX> goodsList = baen.getData().getBag().getGoodsList();
                        initHandbagCommodity(goodsList);
                    }
                    if (baen.getData().getContractList() != null && baen.getCode() == 0) {
                        List<HomePageBaen.DataBean.ContractListBean> contractList = baen.getData().getContractList();
                        initContractBusiness(contractList);
                    }
                    if (baen.getData().getWatch().getBrandList() != null && baen.getCode() == 0) {
                        List<HomePageBaen.DataBean.WatchBean.BrandListBean> brandList = baen.getData().getWatch().getBrandList();
                        initWatchBrand(brandList);
                    }
                    if (baen.getData().getWatch().getGoodsList() != null && baen.getCode() == 0) {
                        List<HomePageBaen.DataBean.WatchBean.GoodsListBean> goodsList = baen.getData().getWatch().getGoodsList();
                        initWatchCommodity(goodsList);
                    }

                }
            }

            @Override
            public void onNetFailure(Exception e) {

            }
        });

    }


    /**
     * Requests user info with userId taken from username. On success it keeps the data for the
     * adapters and loads the avatar into home_head_me, falling back to the default avatar drawable
     * when the avatar is absent.
     */
    private void initUserinfo() {
        String[] keys = new String[]{"userId"};
        String[] values = new String[]{username};
//获取用户信息
        NetUtils2.getInstance().setKeys(keys).setValues(values).getHttp(mContext, "user/getUserInfo?").setOnNetListener(new NetUtils2.OnNetListener() {
            @Override
            public void onNetSuccess(String json) {
                //产生Bean类
                UserInfoBean3 user = UserInfoBean3.objectFromData(json);
                // Both a non-null data block and code 0 are required. Otherwise mUserInfoDate
                // keeps its previous value.
                if (user.getData() != null && user.getCode() == 0) {
                    mUserInfoDate = user.getData();
                    if (mUserInfoDate.getAvatar() != null) {
                        GlideUtil.setCircleImageUrlForHead(mUserInfoDate.getAvatar().getThumbUrl(), home_head_me, 1000);
                    } else {
                        home_head_me.setImageResource(R.drawable.em_default_avatar);
                    }
                }
            }

            @Override
            public void onNetFailure(Exception e) {

            }
        });

    }

    /**
     * Rebuilds the banner from scratch: both lists are cleared and refilled in response order, so
     * index i of BannerUrl and of ExtUrl describe the same banner.
     */
    private void initBanner(List<HomePageBaen.DataBean.BannersBean> banners) {
        BannerUrl.clear();
        ExtUrl.clear();
        for (HomePageBaen.DataBean.BannersBean bannersBean : banners) {
            ExtUrl.add(bannersBean.getExt());
            BannerUrl.add(bannersBean.getImgUrl());
        }
        // Each page gets a NetworkImageHolderView bound to one image URL from BannerUrl.
        mConvenientBanner.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
            @Override
            public NetworkImageHolderView createHolder() {
                return new NetworkImageHolderView();
            }
        }, BannerUrl);
        //设置点击事件
        mConvenientBanner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Banner taps also require a login.
                if (loginCheck() == false) {
                    return;
                }
                // Fixed page positions open fixed screens: position 1 opens the assessment list, 5
                // and 6 open category search, and other positions open nothing in this switch.
                switch (position) {
                    case 1: //我要评估
                        startActivity(new Intent(mContext, NewAssementListActivity.class));
                        break;
                    case 5: //我要买
                    case 6:
                        startActivity(new Intent(mContext, ClassificationSearchActivity.class));
                        break;
                    default:
                        break;
                }
                // Independently of the switch, a page whose ext value is not an empty string also
                // opens the advertising screen with that value as url. So a tap on page 1, 5 or 6
                // can start two screens.
                if (!ExtUrl.get(position).equals("")) {
                    Intent intent = new Intent(mContext, AdvertisingActivity.class);
                    intent.putExtra("url", ExtUrl.get(position));
                    mContext.startActivity(intent);
                }
            }
        });
        // Turns pages automatically every 3000 ms, i.e. every three seconds.
        mConvenientBanner.startTurning(3000);
    }

    private void initWatchBrand(List<HomePageBaen.DataBean.WatchBean.BrandListBean> brandList) {
        // A one-span horizontal grid lays the items out in a single row. Vertical scrolling is
        // turned off so vertical drags are left to the outer list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 1, GridLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollVertically() {
                //禁止上下滑动
                return false;
            }
        };
        // setHasFixedSize tells RecyclerView that changes to the items do not alter the view's own
        // size.
        mBetterRecyclerView4.setHasFixedSize(true);
        mBetterRecyclerView4.setLayoutManager(gridLayoutManager);
        // A new adapter is built on each call, so each home page response replaces the strip's
        // content. It receives mUserInfoDate as it stands at that moment, which may still be null.
        RecyclerViewV4Adapter mRecyclerViewV4Adapter = new RecyclerViewV4Adapter(brandList, mUserInfoDate, mContext);
        mBetterRecyclerView4.setAdapter(mRecyclerViewV4Adapter);
        //点击事件
        mRecyclerViewV4Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // brandList is the list captured when the strip was built, so position maps
                // straight to the tapped brand. The tap opens category search with that brand's
                // brandId, categoryId and name.
                HomePageBaen.DataBean.WatchBean.BrandListBean brandListxBean = brandList.get(position);
                Intent intent = new Intent(getContext(), ClassificationSearchActivity.class);
                intent.putExtra("brandId", brandListxBean.getBrandId());
                intent.putExtra("categoryId", brandListxBean.getCategoryId());
                intent.putExtra("name", brandListxBean.getName());
                startActivity(intent);
            }
        });
    }

    /**
     * Watch goods strip with the same single-row layout. A tap opens goods detail with the item's
     * goodsId.
     */
    private void initWatchCommodity(List<HomePageBaen.DataBean.WatchBean.GoodsListBean> goodsList) {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 1, GridLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollVertically() {
                //禁止上下滑动
                return false;
            }
        };
        mBetterRecyclerView5.setHasFixedSize(true);
        mBetterRecyclerView5.setLayoutManager(gridLayoutManager);

        RecyclerViewV5Adapter mRecyclerViewV5Adapter = new RecyclerViewV5Adapter(goodsList, mUserInfoDate, mContext);
        mBetterRecyclerView5.setAdapter(mRecyclerViewV5Adapter);
        //点击事件
        mRecyclerViewV5Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), DetailsGoodsNewWebActivity.class);
                intent.putExtra("goodsId", goodsList.get(position).getGoodsId());
                getActivity().startActivity(intent);
            }
        });
    }

    /**
     * Handbag brand strip with the same layout and tap behaviour as the watch brand strip. Its
     * adapter is built without mUserInfoDate.
     */
    private void initHandbagBrand(List<HomePageBaen.DataBean.BagBean.BrandListBeanX> brandList) {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 1, GridLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollVertically() {
                //禁止上下滑动
                return false;
            }
        };
        mBetterRecyclerView1.setHasFixedSize(true);
        mBetterRecyclerView1.setLayoutManager(gridLayoutManager);
        RecyclerViewV1Adapter rv = new RecyclerViewV1Adapter(brandList, mContext);
        mBetterRecyclerView1.setAdapter(rv);
        //点击事件
        rv.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HomePageBaen.DataBean.BagBean.BrandListBeanX brandListxBean = brandList.get(position);
                Intent intent = new Intent(getContext(), ClassificationSearchActivity.class);
                intent.putExtra("brandId", brandListxBean.getBrandId());
                intent.putExtra("categoryId", brandListxBean.getCategoryId());
                intent.putExtra("name", brandListxBean.getName());
                startActivity(intent);
            }
        });
    }

    /**
     * Handbag goods strip. Taps open goods detail, just as in the watch goods strip.
     */
    private void initHandbagCommodity(List<HomePageBaen.DataBean.BagBean.GoodsListBeanX> goodsList) {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 1, GridLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollVertically() {
                //禁止上下滑动
                return false;
            }
        };
        mBetterRecyclerView2.setHasFixedSize(true);
        mBetterRecyclerView2.setLayoutManager(gridLayoutManager);
        RecyclerViewV2Adapter rv = new RecyclerViewV2Adapter(goodsList, mUserInfoDate, mContext);
        mBetterRecyclerView2.setAdapter(rv);
        //点击事件
        rv.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), DetailsGoodsNewWebActivity.class);
                intent.putExtra("goodsId", goodsList.get(position).getGoodsId());
                getActivity().startActivity(intent);
            }
        });
    }

    /**
     * Contract strip. A tap opens the shop screen with the entry's userId and orgOrUser 1, the
     * same target as the avatar taps in the rows.
     */
    private void initContractBusiness(List<HomePageBaen.DataBean.ContractListBean> contractList) {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 1, GridLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollVertically() {
                //禁止上下滑动
                return false;
            }
        };
        mBetterRecyclerView3.setHasFixedSize(true);
        mBetterRecyclerView3.setLayoutManager(gridLayoutManager);
        RecyclerViewV3Adapter rv = new RecyclerViewV3Adapter(contractList, mUserInfoDate, mContext);
        mBetterRecyclerView3.setAdapter(rv);
        //点击事件
        rv.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent_il = new Intent(getActivity(), DetailsShopActivity.class);
                intent_il.putExtra("orgId", contractList.get(position).getUserId());
                intent_il.putExtra("orgOrUser", "1");
                startActivity(intent_il);
            }
        });
    }

    /**
     * No remote load happens here. Header data is fetched from initData, and goods rows come
     * through the refresh callbacks.
     */
    @Override
    protected void initRemoteData() {

    }

    /**
     * No title setup for this fragment.
     */
    @Override
    protected void initTitle() {

    }

    /**
     * Overrides the base class handler with an empty body. Clicks are handled by mOnClickListener
     * instead.
     */
    @Override
    public void onClick(View v) {


    }


    /**
     * Starts a refresh only while the goods adapter is empty, e.g. on first show or after loads
     * that produced no rows. Once rows exist, coming back to the screen keeps them. mHomeAdapter
     * is created in initData, so this relies on initData having run first.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mHomeAdapter.getCount() == 0) {
            mPullToRefreshListView.setRefreshing();
        }
    }

    /**
     * 下拉刷新
     *
     * @param refreshView
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Resetting page before the call means that a pending pull-up which later fails finds page
        // different from its pageNow and leaves the counter alone.
        page = 1;
        //保持商品刷新与Banner一起,获取网络数据
        isAppend = false;
        initHomeDate();
        initListView(page, isAppend);
    }

    /**
     * 上拉加载
     *
     * @param refreshView
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

        // page is advanced before the request is sent. It is stepped back if the request fails or
        // returns no data, so the next pull-up asks for the same page again.
        page++;
        // Example: with pages 1 to 3 loaded, page is 3. A pull-up makes it 4 and requests pageNow
        // 4, and if that returns an empty list, page goes back to 3.
        isAppend = true;
        // 获取网络数据
        initListView(page, isAppend);
    }

    /**
     * Requests one page of 5 goods using pageNow and pageSize, then replaces or appends rows in
     * mHomeAdapter together with the current user data. The list widget is handed to NetUtils2
     * along with the request.
     */
    private void initListView(int pageNow, final boolean isAppend) {
        String mPageNow = "" + pageNow;
        String[] keys = new String[]{"pageNow", "pageSize"};
        String[] values = new String[]{"" + mPageNow, 5 + ""};
        NetUtils2.getInstance().setKeys(keys).setValues(values).setPtrAutionList(mPullToRefreshListView).getHttp(mContext, "transfer/getHomePageGoods?").setOnNetListener(new NetUtils2.OnNetListener() {
            @Override
            public void onNetSuccess(String json) {
                // loaded stays false on a parse error, missing data, a non-zero code or an empty
                // list. All of these count as no page for the rollback below.
                boolean loaded = false;
                try {
                    HomePageGoodsBaen mHomeBaen = new Gson().fromJson(json, HomePageGoodsBaen.class);
                    if (mHomeBaen.getData() != null && mHomeBaen.getData().getDataList() != null && mHomeBaen.getCode() == 0) {
                        List<HomePageGoodsBaen.DataBean.DataListBean> dataList = mHomeBaen.getData().getDataList();
                        if (!isAppend) {
                            mHomeAdapter.updatelist(dataList, mUserInfoDate);
                        } else {
                            mHomeAdapter.append(dataList, mUserInfoDate);
                        }
                        loaded = !dataList.isEmpty();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Rolls back only for appends, and only while page still equals the number this
                // request asked for. If a pull-down reset page to 1 in the meantime, e.g. page 1
                // against pageNow 4, the counter is left alone.
                if (isAppend && !loaded && page == pageNow) {
                    page--;
                }
            }

            @Override
            public void onNetFailure(Exception e) {
                // The same guard applies on network failure: a failed append of page 4, with page
                // still 4, returns it to 3. A failed pull-down leaves page at 1.
                if (isAppend && page == pageNow) {
                    page--;
                }
            }


        });
    }

    /**
     * Empty because row taps are delivered through the adapter's IOnHometemClickListener, set in
     * initListViewItemClick.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
