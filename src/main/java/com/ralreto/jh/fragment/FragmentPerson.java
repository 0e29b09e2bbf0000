/*
 * Shows the signed-in user's profile page: it inflates the layout, points each row at a screen and
 * fills the header from a user-info request. The imgs list also works as a loaded flag. It starts
 * empty, and the handler message sent when the fragment becomes visible fetches only while it is
 * empty. onStart refetches only once it holds an entry, and clears it first, so a successful parse
 * leaves one avatar entry. parseUserInfo copies the response into the views and into PreferenUtil
 * flags, and a separate request stores the customer-service account.
 */
package com.ralreto.jh.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.hyphenate.chatuidemo.PawnHelper;
import com.ralreto.jh.R;
import com.ralreto.jh.activity.AllOrderActivity;
import com.ralreto.jh.activity.DetailsAssessmentsActivity;
import com.ralreto.jh.activity.InvitationAssessmentActivity;
import com.ralreto.jh.activity.MineGoodsActivity;
import com.ralreto.jh.activity.MyPawnActivity;
import com.ralreto.jh.activity.NoticeActivity;
import com.ralreto.jh.activity.PersonActivity;
import com.ralreto.jh.activity.PhotoGalleryActivity;
import com.ralreto.jh.activity.RecordActivity;
import com.ralreto.jh.activity.ReleaseAssessmentActivity;
import com.ralreto.jh.activity.SellOrderActivity;
import com.ralreto.jh.activity.SettingsActivity;
import com.ralreto.jh.activity.ShopsActivity;
import com.ralreto.jh.activity.WalletActivity;
import com.ralreto.jh.auction.ui.AuctionMyBuyGoodsListActivity;
import com.ralreto.jh.auction.ui.MyAuctionActivity;
import com.ralreto.jh.bean.ImageBean;
import com.ralreto.jh.bean.ServiceInfoBean;
import com.ralreto.jh.utils.ConnectServiceUtils;
import com.ralreto.jh.utils.NetUtils2;
import com.ralreto.jh.utils.NewHxUtils;
import com.ralreto.jh.utils.PreferenUtil;
import com.ralreto.jh.widget.BadgeView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 個人信息
 */
public class FragmentPerson extends BaseFragmentSupportV4 implements View.OnClickListener {
    private View view;
    private Activity activity;
    private TextView nickname, uid_person;
    private ImageView person_head, iv_student, iv_orgAuth,isauth_person;
    private BadgeView message_person;
    private PreferenUtil utils;
    private JSONObject data;
    /**
     * Starts as "0" so a response without the key still converts to zero; after a parse it holds
     * the decimal text of the converted value.
     */
    private String nickName, hasAppraisers = "0";
    private RelativeLayout assesment_person, setting_customer,rl_malls;
    private JSONObject avatar;
    ArrayList<ImageBean> imgs;
    private static final int TIME_COUNT = 100;
    /**
     * These flags are overwritten only when the response has the key, so they keep their last
     * values (0 before any response).
     */
    private int isAuth, companyAuth, orgAuth, payMargin ,isStudent;

    /**
     * Set only by parseData; it stays null when the request fails or the response has no data.
     */
    private String serviceAccount,TAG = FragmentPerson.class.getSimpleName();

    /**
     * Filled by ButterKnife.bind in onCreateView; null before that and after unbind.
     */
    @BindView(R.id.rl_my_bid)
    RelativeLayout rlMyBid;
    @BindView(R.id.rl_my_bid_goods)
    RelativeLayout rlMyBidGoods;

    private  ImageView iv_margin;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Refreshes the badge from the stored flag, then fetches only when no response has
            // been parsed yet; on first display imgs is empty, so this is what loads the page.
            if (msg.what == TIME_COUNT) {
                if (utils.getIsMessage()) {
                    message_person.setVisibility(View.VISIBLE);
                } else {
                    message_person.hide();
                }
                if (imgs.size() == 0) {
                    imgs.clear();
                    getData();
                }
            }
        }
    };

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // initView builds PreferenUtil from this Activity, so onAttach must run before
        // onCreateView, as the fragment lifecycle ensures.
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_person, null);
        // initHead, initView and initDoClick all search the inflated view. ButterKnife.bind runs
        // last, so for setting_person and rl_malls its debouncing listeners replace the plain ones
        // set earlier; both still end in onClick.
        initHead();//頭部
        initView();
        initDoClick();
        ButterKnife.bind(this,view);

        // Sent on every view creation; its result only updates serviceAccount.
        getServiceInfo();
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 获取客服角色信息
     */
    private void getServiceInfo() {
        NetUtils2.getInstance()
                .getHttp(getActivity(), "sys/getServiceInfo?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String result) {
                        parseData(result);
                    }

                    @Override
                    public void onNetFailure(Exception e) {

                    }
                });
    }

    /**
     * 解析客服角色信息
     * @param result
     */
    private void parseData(String result){
        // Any exception is swallowed, and a null bean or null data is skipped; in those cases
        // serviceAccount is left unchanged.
        try {
            ServiceInfoBean serviceInfoBean = ServiceInfoBean.objectFromData(result);

            if (serviceInfoBean != null){

                ServiceInfoBean.DataBean dataBean = serviceInfoBean.getData();

                if (dataBean != null){

                    //用户账号
                    serviceAccount = dataBean.getServiceAccount();
                }
            }
        }catch (Exception e){

        }
    }

    /**
     * 头部
     */
    private void initHead() {
        LinearLayout lv_return = (LinearLayout) view.findViewById(R.id.lv_head_return);
        lv_return.setVisibility(View.GONE);
        TextView textView = (TextView) view.findViewById(R.id.tv_head_title);
        textView.setText("我的");
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs again each time the fragment restarts, for example on return from a
        // launched screen, so a message flag changed elsewhere shows here.
        if (utils.getIsMessage()) {
            message_person.setVisibility(View.VISIBLE);
        } else {
            message_person.hide();
        }
        // Refetches only after a first load has filled imgs; clearing first keeps the list at one
        // avatar entry per parse.
        if (imgs.size() != 0) {
            imgs.clear();
            getData();
        }
    }

    //视图
    private void initView() {
        // utils and imgs are created here, before onStart or the handler read them.
        utils = new PreferenUtil(activity);
        imgs = new ArrayList<>();
        rl_malls = (RelativeLayout) view.findViewById(R.id.rl_malls);
        //学生认证图标
        iv_student = (ImageView) view.findViewById(R.id.iv_student);
        //客服
        setting_customer = (RelativeLayout) view.findViewById(R.id.setting_customer);
        //个人认证
        isauth_person = (ImageView) view.findViewById(R.id.isauth_person);
        //评估
        assesment_person = (RelativeLayout) view.findViewById(R.id.assesment_person);
        //昵称
        nickname = (TextView) view.findViewById(R.id.nickname_person);
        //uID
        uid_person = (TextView) view.findViewById(R.id.uid_person);
        //头像
        person_head = (ImageView) view.findViewById(R.id.person_head);
        //消息通知
        message_person = (BadgeView) view.findViewById(R.id.message_person);
        //企业认证
        iv_orgAuth = (ImageView) view.findViewById(R.id.iv_orgAuth);
        //保证金
        iv_margin = (ImageView) view.findViewById(R.id.iv_margin);

        // setting_customer gets its listener only here; the listener on rl_malls is later replaced
        // by the binding.
        setting_customer.setOnClickListener(this);
        rl_malls.setOnClickListener(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only showing the fragment (hidden false) posts the message, which is handled later on
        // the handler's looper rather than inline.
        if (!hidden) {
            Message message = new Message();
            message.what = TIME_COUNT;
            handler.sendMessage(message);
        }
    }

    /**************************************
     * 全部点击事件
     ****************************************************/
    private void initDoClick() {
        //设置
        setClickListener(view, R.id.setting_person);
        //个人信息
        setClickListener(view, R.id.head_person);
        //钱包
        setClickListener(view, R.id.wallet_person);
        //购买订单
        setClickListener(view, R.id.buy_order);
        //卖家订单
        setClickListener(view, R.id.seller_order_container);
        //我的发布
        setClickListener(view, R.id.my_findgooods);
        //我的卖货
        setClickListener(view, R.id.my_sellgoods);
        //我参与的鉴识
        setClickListener(view, R.id.my_appraisal);
        //我申请的鉴定
        setClickListener(view, R.id.my_identification);
        setClickListener(view, R.id.photo_person);
        //评价详情页
        setClickListener(view, R.id.assesment_person);
        //头像
        setClickListener(view, R.id.person_head);
        //邀请鉴识详情
        setClickListener(view, R.id.rl_invitation_assessment);
        //消息
        setClickListener(view, R.id.notice_person);
    }

    /**
     * Every id passed must exist in the inflated layout; a missing one makes findViewById return
     * null and this line throw.
     */
    private void setClickListener(View v, int id) {
        v.findViewById(id).setOnClickListener(this);
    }

    /**********************************
     * 获取网络数据
     ******************************************************/

    //数据
    private void getData() {
        // This local utils shadows the field and is handed to parseUserInfo; the request sends one
        // pair, userId, matched by array index.
        PreferenUtil utils = new PreferenUtil(activity);
        String uId = utils.getUId();
        String[] keys = {"userId"};
        String[] values = {uId};
        NetUtils2 netUtils = new NetUtils2();
        netUtils.setKeys(keys);
        netUtils.setValues(values);
        netUtils.getHttp(getActivity(), "user/getUserInfo?");
        netUtils.setOnNetListener(new NetUtils2.OnNetListener() {
            @Override
            public void onNetSuccess(String s) {
                // The page may have been left before the answer came.
                if (getActivity() == null) return;
                parseUserInfo(s, utils);
            }

            @Override
            public void onNetFailure(Exception e) {
            }
        });
    }

    /**
     * 解析用户信息
     * @param result
     * @param utils
     */
    private void parseUserInfo(String result, PreferenUtil utils){
        try {
            // url stays empty when the avatar is absent, which picks the default image and an
            // empty-url ImageBean, so imgs gets one entry either way.
            String url = "";
            ImageBean imageBean = new ImageBean();
            JSONObject json = new JSONObject(result);
            // Without data nothing is updated and imgs stays empty, so the next visibility message
            // fetches again.
            if (!json.isNull("data")) {
                data = json.getJSONObject("data");
                if (!data.isNull("nickName")) {
                    nickName = data.getString("nickName");
                }
                if (!data.isNull("avatar")) {
                    // The avatar url is also saved to preferences; getString throws JSONException
                    // if oriUrl is missing, and that ends the parse at this point.
                    avatar = data.getJSONObject("avatar");
                    url = avatar.getString("oriUrl");
                    PreferenUtil preferenUtil=new PreferenUtil(getContext());
                    preferenUtil.setUserImage(url);
                }

                // A server phone is shown as is. Otherwise the stored phone is masked by keeping
                // characters 0–2 and everything from index 7, so 11 characters become 3, "****"
                // and the last 4; this requires at least 7 characters.
                if (!data.isNull("phone")) {
                    String phone = data.getString("phone");
                    uid_person.setText(phone);
                } else {
                    String phone = utils.getPhone();
                    if (phone != null && phone.length() > 0) {
                        String phones = (String) phone.subSequence(0, 3) + "****"
                                + (String) phone.subSequence(7,
                                phone.length());
                        uid_person.setText(phones);
                    }
                }
                // nickName is a field, so a response without it shows the previous value, or null
                // on the first load.
                nickname.setText(nickName);
                if(TextUtils.isEmpty(url)){
                    person_head.setImageResource(R.drawable.em_default_avatar);

                    imageBean.setImageUrl("");
                    imgs.add(imageBean);
                }else {
                    setImgsForIcon(person_head,url,getActivity());

                    imageBean.setImageUrl(url);
                    imgs.add(imageBean);
                }

                if (!data.isNull("hasAppraisers")) {
                    hasAppraisers = data.getString("hasAppraisers");
                }
                // The value is read as hexadecimal and stored back in decimal: "10" becomes 16,
                // then "16". Any positive result shows the assessment row and sets the preference.
                hasAppraisers = Integer.valueOf(hasAppraisers,
                        16).toString();
                if (Integer.parseInt(hasAppraisers) > 0) {
                    utils.setIsAssessment(true);
                    assesment_person.setVisibility(View.VISIBLE);
                } else {
                    utils.setIsAssessment(false);
                    assesment_person.setVisibility(View.GONE);
                }

                if (!data.isNull("isAuth")) {
                    isAuth = data.getInt("isAuth");
                }
                if (!data.isNull("companyAuth")) {
                    companyAuth = data.getInt("companyAuth");
                }
                if (!data.isNull("orgAuth")) {
                    orgAuth = data.getInt("orgAuth");
                }
                if (!data.isNull("payMargin")) {
                    payMargin = data.getInt("payMargin");
                }
                if (!data.isNull("isStudent")) {
                    isStudent = data.getInt("isStudent");
                }
                // Any non-zero isStudent counts as certified and is saved as 1.
                if(isStudent == 0){
                    iv_student.setImageResource(R.drawable.sudent_certify_no);
                    utils.setIsStudent(0);
                }else{
                    iv_student.setImageResource(R.drawable.sudent_certify_yes);
                    utils.setIsStudent(1);
                }

                // payMargin only changes the icon and is not saved; only exactly 1 counts as paid.
                if(payMargin == 1){
                    iv_margin.setImageResource(R.drawable.margin_yes);
                }else{
                    iv_margin.setImageResource(R.drawable.margin_no);
                }
                // Only exactly 1 counts; the preference is saved as "1" or "0".
                if (orgAuth == 1) {
                    iv_orgAuth.setImageResource(R.drawable.company_certification_yes);
                    utils.setORGAUTH(orgAuth+"");
                } else {
                    iv_orgAuth.setImageResource(R.drawable.company_certification_no);
                    utils.setORGAUTH("0");
                }
                if (isAuth == 1) {// 个人认证
                    utils.setIsAuth(true);
                    isauth_person.setImageResource(R.drawable.personal_certification_yes);
                } else {
                    utils.setIsAuth(false);
                    isauth_person.setImageResource(R.drawable.personal_certification_no);
                }
            }
        } catch (JSONException e) {
            // Views updated before the failing key keep their new values.
            e.printStackTrace();
        }
    }

    public void setImgsForIcon(ImageView view, String url, Activity activity) {
        // Shows the default avatar if loading fails; DiskCacheStrategy.ALL caches both the source
        // image and the resized result.
        Glide.with(activity)
                .load(url)
                .error(R.drawable.em_default_avatar)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(view);
    }


    /**
     * Opens the gallery at position 0 with the whole list under "key"; before the first load this
     * is an empty list.
     */
    private void seeImage(ArrayList<ImageBean> imgs) {
        Intent intent = new Intent(activity, PhotoGalleryActivity.class);
        intent.putExtra("position", 0);
        Bundle bundle = new Bundle();
        bundle.putSerializable("key",
                imgs);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /****************************************************
     * 全部点击事件
     **********************************************************/
    @OnClick({ R.id.rl_my_bid, R.id.rl_my_bid_goods, R.id.setting_person,R.id.rl_malls})
    @Override
    public void onClick(View v) {
        // Reached from the plain listeners set in initView and initDoClick, and through the
        // binding for the four ids in @OnClick.
        switch (v.getId()) {
            //设置
            case R.id.setting_person:
                startActivity(new Intent(activity, SettingsActivity.class));
                break;
            case R.id.rl_malls:
                startActivity(new Intent(getActivity(), ShopsActivity.class));
                break;
            //个人信息
            case R.id.head_person:
                startActivity(new Intent(activity, PersonActivity.class));
                break;
            //钱包
            case R.id.wallet_person:
                startActivity(new Intent(activity, WalletActivity.class));
                break;
            //购买订单
            case R.id.buy_order:
                startActivity(new Intent(activity, AllOrderActivity.class));
                break;
            //卖家订单
            case R.id.seller_order_container:
                startActivity(new Intent(activity, SellOrderActivity.class));
                break;
            //我的发布
            case R.id.my_findgooods:
                Intent intent1 = new Intent(activity, MineGoodsActivity.class);
                // The same screen serves both rows; style "1" is used here and "0" for
                // my_sellgoods.
                intent1.putExtra("style","1");
                startActivity(intent1);
                break;
            //我的卖货
            case R.id.my_sellgoods:
                Intent intent2 = new Intent(activity, MineGoodsActivity.class);
                intent2.putExtra("style","0");
                startActivity(intent2);
                break;
            //我参与的鉴识
            case R.id.my_appraisal:
                startActivity(new Intent(activity, ReleaseAssessmentActivity.class));
                break;
            //我申请的鉴定
            case R.id.my_identification:
                startActivity(new Intent(activity, RecordActivity.class));
                break;

            case R.id.photo_person:
                startActivity(new Intent(activity, MyPawnActivity.class));
                break;
            // 评估详情页
            case R.id.assesment_person:
                Intent i = new Intent(activity, DetailsAssessmentsActivity.class);
                // The screen receives the stored user id under "uid".
                i.putExtra("uid", utils.getUId());
                startActivity(i);
                break;
            //点击头像
            case R.id.person_head:
                seeImage(imgs);
                break;
            case R.id.rl_invitation_assessment:// 邀请鉴识
                startActivity(new Intent(activity, InvitationAssessmentActivity.class));
                break;
            case R.id.notice_person:// 消息
                // The stored flag is cleared along with the badge, so the badge stays hidden on
                // the next onStart or handler message.
                if (message_person.getVisibility() == View.VISIBLE) {
                    utils.setIsMessage(false);
                    message_person.hide();
                }
                Intent intent = new Intent(activity, NoticeActivity.class);
                activity.startActivity(intent);
                break;
            case R.id.setting_customer://客服
                // When the chat session is not logged in, this tap only starts the login and
                // returns without requesting the service chat.
                if (!PawnHelper.getInstance().isLoggedIn()){
                    NewHxUtils.loginEMChat(getContext());
                    return;
                }
                // The success callback does nothing here; the greeting text is passed along with
                // the request.
                new ConnectServiceUtils(new ConnectServiceUtils.OnChatConnectListener() {
                    @Override
                    public void onSuccess(Intent intent) {
                    }
                }).getServiceInfo(getActivity(),"您好！我的界面:");
                break;
            //竞拍 - 我的竞拍
            case R.id.rl_my_bid:
                startActivity(new Intent(getActivity(), AuctionMyBuyGoodsListActivity.class));
                break;
            //竞拍 - 我的货品
            case R.id.rl_my_bid_goods:
                startActivity(new Intent(getActivity(), MyAuctionActivity.class));
                break;
        }
    }
}
