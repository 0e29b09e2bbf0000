/*
 * Builds the account tab of the app. initData sends two independent requests, for the user profile
 * and for the home-page exhibition info, and fills the header views from their replies. It also
 * shows or hides the student badge and switches between the merchant and non-merchant sections.
 * Three fields cached from those replies (mStatus, mShopAuth, mData) are read later by the single
 * click handler, which maps each bound view id to an activity start with extras such as a tab
 * index. Nothing orders a click against the replies, so an early click sees the int default 0 or a
 * null mData.
 */
package com.ralreto.jh.fragment;

import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.ralreto.jh.R;
import com.ralreto.jh.activity.AllIndentActivity;
import com.ralreto.jh.activity.AllSaleActivity;
import com.ralreto.jh.activity.DetailsShopActivity;
import com.ralreto.jh.activity.ExhibitionPagesActivity;
import com.ralreto.jh.activity.MineGoodsActivity;
import com.ralreto.jh.activity.MyAssementListActivity;
import com.ralreto.jh.activity.MyCollectionList2Activity;
import com.ralreto.jh.activity.MyFollowListActivity;
import com.ralreto.jh.activity.MyRecyclingAndConsignmentActivity;
import com.ralreto.jh.activity.NewAlertActivity;
import com.ralreto.jh.activity.PersonActivity;
import com.ralreto.jh.activity.SellerNoticeV2Activity;
import com.ralreto.jh.activity.SettingsActivity;
import com.ralreto.jh.activity.WalletActivity;
import com.ralreto.jh.base.BaseFragment;
import com.ralreto.jh.bean.ddqv2.HomePageBaen;
import com.ralreto.jh.bean.ddqv2.V2NewUserinfoBaen;
import com.ralreto.jh.network.service.UrlHelper;
import com.ralreto.jh.utils.ConnectServiceUtils;
import com.ralreto.jh.utils.CustomPopWindow;
import com.ralreto.jh.utils.GlideUtil;
import com.ralreto.jh.utils.NetUtils2;
import com.ralreto.jh.utils.ToastUtil;

public class MeFragment extends BaseFragment {

    /**
     * Exhibition status copied from the user-info reply and forwarded to ExhibitionPagesActivity.
     * It stays 0 until a reply with an exhibition object arrives.
     */
    private int mStatus;
    @BindView(R.id.me_iv_head)
    ImageView me_iv_head;
    @BindView(R.id.me_btn_15)
    RelativeLayout me_btn_15;
    /**
     * Replaced by a new popup on every open-shop click; the popup's cancel and confirm listeners
     * read this field at tap time, not when they are wired.
     */
    private CustomPopWindow mCustomPopWindow;
    @BindView(R.id.me_header)
    ImageView me_header;
    @BindView(R.id.me_name)
    TextView me_name;
    @BindView(R.id.me_phone)
    TextView me_phone;
    @BindView(R.id.rl_pics)
    RelativeLayout rl_pics;
    @BindView(R.id.yes_merchant)
    LinearLayout yes_merchant;
    @BindView(R.id.me_btn_13)
    LinearLayout me_btn_13;
    /**
     * The value 1 marks a merchant: it shows yes_merchant, hides me_btn_13 and suppresses the
     * open-shop popup. Any other value, including the default 0 before data arrives, is treated as
     * not a merchant.
     */
    private int mShopAuth;
    private String username;

    /**
     * Last user-info payload, null until the first reply with code 0 and non-null data; the
     * my-shop and goods-management clicks read it directly.
     */
    private V2NewUserinfoBaen.DataBean mData;

    @Override
    protected void initListener() {

    }

    @Override
    protected void initRemoteData() {
    }

    @Override
    protected void initData() {
        // Both requests go through NetUtils2 and apply their results in their own listeners.
        // Failures are ignored in both, so views and cached fields keep their previous state.
        NetUtils2.getInstance().getHttp(getActivity(), "user/getUserInfo?").setOnNetListener(new NetUtils2.OnNetListener() {
            @Override
            public void onNetSuccess(String result) {
                // The raw body is parsed with Gson, and only code 0 with a non-null data object
                // changes anything, so an error reply leaves earlier values in place.
                V2NewUserinfoBaen baen = new Gson().fromJson(result, V2NewUserinfoBaen.class);
                if (baen.getCode() == 0 && baen.getData() != null) {
                    //展会认证状态
                    V2NewUserinfoBaen.DataBean.ExhibitionBean exhibition = baen.getData().getExhibition();
                    // Exhibition is optional in the payload; when it is absent, mStatus keeps its
                    // previous value rather than being reset to 0.
                    if (exhibition != null) {
                        mStatus = exhibition.getStatus();
                    }

                    mData = baen.getData();
                    // 商家认证状态
                    mShopAuth = mData.getShopAuth();
                    // 头像
                    if (mData.getAvatar() != null) {
                        // Loads the avatar thumbnail as a circle. Without an avatar object, a
                        // bundled default drawable is set instead, so the image view never keeps a
                        // previous user's picture.
                        GlideUtil.setCircleImageUrl(mData.getAvatar().getThumbUrl(), me_header, 1000);
                    } else {
                        me_header.setImageResource(R.drawable.em_default_avatar);
                    }
                    // 昵称
                    me_name.setText(mData.getNickName());
                    // 账号
                    me_phone.setText(mData.getPhone());
                    //学生认证状态
                    int isStudent = mData.getIsStudent();
                    // Example: isStudent 1 shows rl_pics, while 0, 2 or any other value sets GONE,
                    // which also frees its layout space.
                    if (isStudent == 1) {
                        rl_pics.setVisibility(View.VISIBLE);
                    } else {
                        rl_pics.setVisibility(View.GONE);
                    }
                    // Exactly one of the two sections is visible. shopAuth 1 shows yes_merchant
                    // and hides the open-shop entry; for 0 or any other value it is the reverse.
                    if (mShopAuth != 1) {
                        // 不是商家
                        me_btn_13.setVisibility(View.VISIBLE);
                        yes_merchant.setVisibility(View.GONE);
                    } else {
                        me_btn_13.setVisibility(View.GONE);
                        yes_merchant.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onNetFailure(Exception e) {
            }
        });
        //展会信息
        NetUtils2.getInstance().getHttp(mContext, "sys/getHomePage?").setOnNetListener(new NetUtils2.OnNetListener() {
            @Override
            public void onNetSuccess(String result) {
                // Only code 0 is applied. Without an exhibition block, me_iv_head keeps whatever
                // visibility the layout or an earlier reply gave it.
                HomePageBaen bean = new Gson().fromJson(result, HomePageBaen.class);
                if (bean.getCode() == 0) {
                    if (bean.getData().getExhibition() != null) {
                        // Status 3 hides the exhibition image and every other status shows it; the
                        // image below is loaded in both cases.
                        if (bean.getData().getExhibition().getStatus() == 3) {
                            me_iv_head.setVisibility(View.GONE);
                        } else {
                            me_iv_head.setVisibility(View.VISIBLE);

                        }
                        // The URL is UrlHelper.PicNormalUrl with getMyImg() appended by plain
                        // string concatenation, so the returned value must be a path relative to
                        // that base.
                        GlideUtil.setImageUrl(UrlHelper.PicNormalUrl + bean.getData().getExhibition().getMyImg(), me_iv_head);

                    }
                }
            }

            @Override
            public void onNetFailure(Exception e) {

            }
        });
    }


    @Override
    protected int initView() {
        // Layout id handed to BaseFragment; every id that MeFragment_ViewBinding requires must
        // exist in the view it binds against, or binding throws.
        return R.layout.fragment_me;
    }

    @Override
    protected void initTitle() {

    }

    /**
     * 去开店dialog
     *
     * @param view
     */
    private void isNewDialog(View view) {
        ((TextView) view.findViewById(R.id.login_tv1)).setText("您还未开启店铺");
        ((TextView) view.findViewById(R.id.login_tv2)).setText("是否立即前往开店");
        //取消
        view.findViewById(R.id.is_new_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCustomPopWindow.dissmiss();
            }
        });
        //确定
        view.findViewById(R.id.is_new_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the seller notice screen first, then dismisses the popup over the
                // fragment.
                startActivity(new Intent(getActivity(), SellerNoticeV2Activity.class));
                mCustomPopWindow.dissmiss();
            }
        });
    }

    @Override
    @OnClick({R.id.me_setting, R.id.me_service, R.id.me_header, R.id.me_name, R.id.me_phone, R.id.me_view, R.id.me_btn_1, R.id.me_btn_2,
            R.id.me_btn_3, R.id.me_btn_4, R.id.me_btn_5, R.id.me_btn_6, R.id.me_btn_7, R.id.me_btn_8, R.id.me_btn_9, R.id.me_btn_10,
            R.id.me_btn_11, R.id.me_btn_12, R.id.me_btn_13, R.id.me_btn_14, R.id.me_btn_15, R.id.me_btn_16, R.id.me_btn_17,
            R.id.me_btn_18, R.id.me_btn_19, R.id.me_btn_20, R.id.me_iv_head})
    public void onClick(View view) {
        // Dispatches on the clicked view's id; an id with no matching case does nothing.
        switch (view.getId()) {
            // 个人信息
            case R.id.me_view:
                startActivity(new Intent(getActivity(), PersonActivity.class));
                break;
            // 我的钱包
            case R.id.me_btn_1:
                startActivity(new Intent(getActivity(), WalletActivity.class));
                break;
            // 消息中心
            case R.id.me_btn_2:
                Intent alert = new Intent(getActivity(), NewAlertActivity.class);
                startActivity(alert);
                break;
            // 我的关注
            case R.id.me_btn_3:
                Intent follow = new Intent(getActivity(), MyFollowListActivity.class);
                startActivity(follow);
                break;
            // 我的收藏
            case R.id.me_btn_4:
                Intent collect = new Intent(getActivity(), MyCollectionList2Activity.class);
                startActivity(collect);
                break;
            // 我的评估
            case R.id.me_btn_5:
                Intent myAssement = new Intent(getActivity(), MyAssementListActivity.class);
                startActivity(myAssement);
                break;
            // 我的商品
            case R.id.me_btn_6:
                Intent good = new Intent(getActivity(), MineGoodsActivity.class);
                // style travels as the String "0", not an int, so the receiver has to read it as a
                // string extra; the goods-management case below sends the same value.
                good.putExtra("style", "0");
                startActivity(good);
                break;
            // 我的回收寄卖
            case R.id.me_btn_7:
                Intent recycle = new Intent(getActivity(), MyRecyclingAndConsignmentActivity.class);
                startActivity(recycle);
                break;
            // 全部订单
            case R.id.me_btn_8:
                Intent indent = new Intent(getActivity(), AllIndentActivity.class);
                // The order entries send the int tab values 0, 1, 2, 4 and 10, which is not a
                // contiguous run, so a new entry needs the exact value the receiving screen
                // expects.
                indent.putExtra("tab", 0);
                startActivity(indent);
                break;
            // 待付款
            case R.id.me_btn_9:
                Intent indent1 = new Intent(getActivity(), AllIndentActivity.class);
                indent1.putExtra("tab", 1);
                startActivity(indent1);
                break;
            // 待发货
            case R.id.me_btn_10:
                Intent indent2 = new Intent(getActivity(), AllIndentActivity.class);
                indent2.putExtra("tab", 2);
                startActivity(indent2);
                break;
            // 售后订单
            case R.id.me_btn_11:
                Intent indent3 = new Intent(getActivity(), AllIndentActivity.class);
                indent3.putExtra("tab", 4);
                startActivity(indent3);
                break;
            // 寄卖订单
            case R.id.me_btn_12:
                Intent indent4 = new Intent(getActivity(), AllIndentActivity.class);
                indent4.putExtra("tab", 10);
                startActivity(indent4);
                break;
            // 我要开店
            case R.id.me_btn_13:
                // Merchants (mShopAuth 1) get no popup.
                if (mShopAuth == 1) {
                    // 已是商家，不弹窗
                } else {
                    // A fresh popup view and window are built on every click. The view is inflated
                    // with no parent and filled by isNewDialog, then shown centred in the window
                    // that holds me_btn_13, with the background dimmed to alpha 0.5.
                    View itemPopCamera = LayoutInflater.from(getActivity()).inflate(R.layout.pop_login_isnew, null);
                    //初始化弹窗内容
                    isNewDialog(itemPopCamera);
                    mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(getActivity())
                            //显示的布局
                            .setView(itemPopCamera)
                            .enableBackgroundDark(true)
                            //屏幕透明度 0-1.0 1为完全不透明
                            .setBgDarkAlpha(0.5f)
                            .setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED)
                            .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                            .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                            //是否获取焦点
                            .setFocusable(true)
                            //是否PopupWindow 以外触摸dissmiss
                            .setOutsideTouchable(true)
                            //创建PopupWindow
                            .create()
                            //弹出PopupWindow
                            .showAtLocation(me_btn_13, Gravity.CENTER, 0, 0);

                }
                break;
            // 我的店铺
            case R.id.me_btn_14:
                Intent mine = new Intent(getActivity(), DetailsShopActivity.class);
                // Sends the cached user id as orgId and the String "1" as orgOrUser; this relies
                // on mData having been set by a user-info reply.
                mine.putExtra("orgId", mData.getUserId());
                mine.putExtra("orgOrUser", "1");
                startActivity(mine);
                break;
            // 商品管理
            case R.id.me_btn_15:
                // Gated on mData.getOrgAuth(), a separate flag from mShopAuth. Only 1 opens goods
                // management with style "0"; any other value shows a toast.
                if (mData.getOrgAuth() != 1) {
                    // 提示
                    ToastUtil.showToast(getActivity(), "您暂时还不是商家，请申请成为商家", 1000L);
                } else { // 进入商品管理

                    Intent mine2 = new Intent(getActivity(), MineGoodsActivity.class);
                    mine2.putExtra("style", "0");
                    startActivity(mine2);
                }
                break;
            // 全部
            case R.id.me_btn_16:
                Intent all = new Intent(getActivity(), AllSaleActivity.class);
                // The sale entries send 0, 1, 2, 3 and 10, a different set from the order entries
                // above, so the two groups' tab values are not interchangeable.
                all.putExtra("tab", 0);
                startActivity(all);
                break;
            // 待付款
            case R.id.me_btn_17:
                Intent pay = new Intent(getActivity(), AllSaleActivity.class);
                pay.putExtra("tab", 1);
                startActivity(pay);
                break;
            // 待发货
            case R.id.me_btn_18:
                Intent send = new Intent(getActivity(), AllSaleActivity.class);
                send.putExtra("tab", 2);
                startActivity(send);
                break;
            // 寄卖
            case R.id.me_btn_19:
                Intent consign = new Intent(getActivity(), AllSaleActivity.class);
                consign.putExtra("tab", 3);
                startActivity(consign);
                break;
            // 售后
            case R.id.me_btn_20:
                Intent after = new Intent(getActivity(), AllSaleActivity.class);
                after.putExtra("tab", 10);
                startActivity(after);
                break;
            // 设置
            case R.id.me_setting:
                startActivity(new Intent(getActivity(), SettingsActivity.class));
                break;
            // 服务
            case R.id.me_service:
                // Asks ConnectServiceUtils for customer-service contact info, passing the host
                // activity and an opening greeting string.
                new ConnectServiceUtils(new ConnectServiceUtils.OnChatConnectListener() {
                    @Override
                    public void onSuccess(Intent intent) {
                    }
                }).getServiceInfo(getActivity(), "您好！我的");
                break;
            case R.id.me_iv_head:
                Intent exhibition = new Intent(getActivity(), ExhibitionPagesActivity.class);
                // Forwards the cached exhibition status under the key INTETN_Exhibition_STATUS,
                // spelled as the receiver must read it. The value is 0 if no exhibition status has
                // been received yet.
                exhibition.putExtra("INTETN_Exhibition_STATUS", mStatus);
                startActivity(exhibition);
                break;
        }
    }

}
