/*
 * Shows one order from the seller's side. It fetches the order detail by the orderId from the
 * launching Intent, fills the screen, and offers the actions that fit the order's state:
 * confirming a price, shipping with a tracking number, cancelling a shipment, calling or chatting
 * with the buyer, and contacting customer service. Each response is parsed twice. parseData reads
 * the raw JSON into an OrderBean, the createtime list, the service phone list and most views, and
 * newParseData then reads the same text into NewOrderBean data and sets the visibility that
 * depends on status. That order matters, because the status code reads bean and createtime left by
 * parseData, and displayGuaranteeStatus runs after setOrderDetailsStatus so its visibility choices
 * win. The three seller actions each send one request and share parseSetPriceOrder, which toasts
 * the server message and closes the screen on success.
 */
package com.ralreto.jh.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.chatuidemo.PawnHelper;
import com.hyphenate.chatuidemo.ui.ChatActivity;
import com.ralreto.jh.R;
import com.ralreto.jh.bean.NewOrderBean;
import com.ralreto.jh.bean.OrderBean;
import com.ralreto.jh.utils.ConnectServiceUtils;
import com.ralreto.jh.utils.CookieUtils;
import com.ralreto.jh.utils.DateUtil1;
import com.ralreto.jh.utils.ImageLoaderUtil;
import com.ralreto.jh.utils.Logger;
import com.ralreto.jh.utils.NetUtils2;
import com.ralreto.jh.utils.NewHxUtils;
import com.ralreto.jh.utils.ToastUtil;
import com.ralreto.jh.utils.ToastUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import zhangphil.iosdialog.widget.AlertDialog;

public class DetailsSellOrderActivity extends BaseActivity1 {
    @BindView(R.id.image_return_left)
    ImageView imageReturnLeft;
    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.lv_head_return)
    LinearLayout lvHeadReturn;
    @BindView(R.id.head_finish)
    TextView headFinish;
    @BindView(R.id.title_order)
    TextView titleOrder;
    @BindView(R.id.content_order)
    TextView contentOrder;
    @BindView(R.id.nickname_order)
    TextView nicknameOrder;
    @BindView(R.id.phone_order)
    TextView phoneOrder;
    @BindView(R.id.phone_call)
    ImageView phoneCall;
    @BindView(R.id.address_order)
    TextView addressOrder;
    @BindView(R.id.goods_order)
    ImageView goodsOrder;
    @BindView(R.id.price_order)
    TextView priceOrder;
    @BindView(R.id.order_serialnumber)
    TextView orderSerialnumber;
    @BindView(R.id.order_time)
    TextView orderTime;
    @BindView(R.id.rl_order4)
    RelativeLayout rlOrder4;
    @BindView(R.id.ll_order1)
    LinearLayout llOrder1;
    @BindView(R.id.sold)
    ImageView sold;
    @BindView(R.id.detele)
    ImageView detele;
    @BindView(R.id.name_sellorder)
    TextView nameSellorder;
    @BindView(R.id.logistics_company)
    EditText logisticsCompany;
    @BindView(R.id.logistics_number)
    EditText logisticsNumber;
    @BindView(R.id.money_sellorder)
    TextView moneySellorder;
    @BindView(R.id.edit_order_price)
    TextView editOrderPrice;
    @BindView(R.id.sure_datails_order)
    Button sureDatailsOrder;
    @BindView(R.id.ll_sellorder)
    LinearLayout llSellorder;
    @BindView(R.id.shifujine)
    TextView shifujine;
    @BindView(R.id.fukuan_man)
    TextView fukuanMan;
    @BindView(R.id.actual_price)
    TextView actualPrice;
    @BindView(R.id.shouhuoren)
    TextView shouhuoren;
    @BindView(R.id.consignee)
    RelativeLayout consignee;
    @BindView(R.id.delivery_time)
    TextView deliveryTime;
    @BindView(R.id.sure_time)
    LinearLayout sureTime;
    @BindView(R.id.confirm_time)
    TextView confirmTime;
    @BindView(R.id.ll_all_order)
    LinearLayout llAllOrder;
    @BindView(R.id.logistics_order)
    LinearLayout logisticsOrder;//发货的整个这一项
    private String TAG = "DetailsSellOrderActivity";
    /**
     * The activity itself, used as the Context for network calls, toasts and image loading.
     */
    private Context context = this;
    private String orderId;
    private String buyerId;
    private String goodsId;
    /**
     * Built by parseData from each detail response that carries data and null before then; call2
     * and setOrderDetailsStatus read the buyer phone and total price from it.
     */
    private OrderBean bean;
    /**
     * Timestamps of the recordList entries in response order; setOrderDetailsStatus reads its last
     * one or two entries as the delivery and confirmation times.
     */
    private ArrayList<Long> createtime = new ArrayList<>();
    @BindView(R.id.head_sellorder)
    ImageView headSellorder;
    @BindView(R.id.kefu_head)
    ImageView kefuHead;
    @BindView(R.id.customer_prompt)
    TextView customerPrompt;
    @BindView(R.id.service_tip)
    RelativeLayout serviceTip;
    @BindView(R.id.send_message)
    ImageView sendMessage;
    @BindView(R.id.call_phone)
    ImageView callPhone;
    @BindView(R.id.contact_customer2)
    TextView contactCustomer2;
    @BindView(R.id.emergency_phone)
    LinearLayout emergencyPhone;
    /**
     * Customer-service chat account from serviceInfo, empty until a response supplies one;
     * sendMessage compares its target with this value to choose between a buyer chat and the
     * service flow.
     */
    private String serviceAccount = "";
    /**
     * Service phone numbers from serviceInfo.serviceTel: index 0 is dialled by call_phone and
     * index 1 by the emergency entry, and parseData adds at most two entries per response.
     */
    private ArrayList<String> PHONELIST = new ArrayList<>();
    @BindView(R.id.buyer_message)
    TextView buyerMessage;
    @BindView(R.id.ll_buyer_message)
    LinearLayout llBuyerMessage;
    @BindView(R.id.ll_information)
    LinearLayout llInformation;
    @BindView(R.id.order_time_pay)
    TextView orderTimePay;
    @BindView(R.id.ll_placeorder_pay2)
    LinearLayout llPlaceorderPay2;

    @BindView(R.id.tv_prompt)
    TextView tvPrompt;
    @BindView(R.id.call_phone2)
    ImageView callPhone2;//电话按钮

    @BindView(R.id.send_message2)
    ImageView sendMessage2;//发消息的按钮
    @BindView(R.id.share)
    ImageView share;//分享
    @BindView(R.id.history)
    ImageView history;//历史
    private int dealType;//交易方式 1-直接交易 其他-平台担保交易
    private int guaranteeStatus;//平台担保交易状态
    @BindView(R.id.ll_logistics_information1)
    LinearLayout llLogisticsInformation1;
    @BindView(R.id.tv_seller_status1)
    TextView tvSellerStatus1;//卖家状态

    @BindView(R.id.tv_logistics1)
    TextView tvLogistics1;//卖家  物流单号
    @BindView(R.id.tv_logistics_time1)
    TextView tvLogisticsTime1;//卖家  发货时间
    @BindView(R.id.tv_identification_status)
    TextView tvIdentificationStatus;// 验证状态  鉴定状态
    @BindView(R.id.ll_logistics_information2)
    LinearLayout llLogisticsInformation2;

    @BindView(R.id.tv_seller_status2)
    TextView tvSellerStatus2;//平台卖家 状态

    @BindView(R.id.tv_logistics2)
    TextView tvLogistics2;//二个物流单号

    @BindView(R.id.tv_logistics_time2)
    TextView tvLogisticsTime2;//平台 发货时间
    @BindView(R.id.courier_number)
    TextView courierNumber;
    @BindView(R.id.company_information)
    TextView companyInformation;
    @BindView(R.id.tv_dealtype)
    TextView tvDealtype;
    /**
     * Scratch strings that displayGuaranteeStatus fills for each case and hands to
     * setOnelogistics.
     */
    private String sellerStatus, logisticsText, deliveryText, confirmStatus;
    @BindView(R.id.tv_emergency)
    TextView tvEmergency;//紧急电话中文

    /**
     * Buyer phone and chat id from the NewOrderBean data; call_phone2 dials buyerPhone and
     * send_message2 chats with buyerId1, and both stay null until newParseData has run.
     */
    private String buyerPhone, buyerId1;
    /**
     * Set by newParseData; displayGuaranteeStatus reads this field rather than taking the order
     * status as a parameter.
     */
    private int orderStatus;
    /**
     * Set by newParseData, which returns before displayGuaranteeStatus when it is null;
     * displayGuaranteeStatus reads the send, return, platform and receive fields from it.
     */
    private NewOrderBean.DataBean data;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details_sell_order);
        ButterKnife.bind(this);
        // getExtras() must be non-null, so this screen has to be started with an Intent that
        // carries these extras; orderId keys every request below, and goodsId opens the goods page
        // from rl_order4.
        orderId = getIntent().getExtras().getString("orderId");
        buyerId = getIntent().getExtras().getString("buyerId");
        goodsId = getIntent().getExtras().getString("goodsId");
        initHead();
        initView();
    }

    private void initHead() {
        imageReturnLeft.setImageResource(R.drawable.return_left);//返回键
        tvHeadTitle.setText("订单详情");
    }

    private void initView() {
        // The image loader is set up before getData so that parseData can show the goods image and
        // the buyer avatar.
        ImageLoaderUtil.getInstance().initImageLoader(context);
        getData();
    }


    /**
     * Sends orderId to pay/getOrderDetail and hands the response to both parsers; either parser
     * calls this again after a -997 cookie-expiry code.
     */
    private void getData() {
        //进行网络访问
        String[] keys = {"orderId"};
        String[] values = {orderId};
        NetUtils2 netUtils2 = NetUtils2.getInstance();

        netUtils2.setKeys(keys).setValues(values).getHttp(context, "pay/getOrderDetail?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String result) {
                        // parseData must run first, because the status handling in newParseData
                        // reads bean and createtime, and only parseData fills them.
                        parseData(result);
                        newParseData(result);
                    }

                    // A failed request changes nothing, so the layout's default views stay on
                    // screen.
                    @Override
                    public void onNetFailure(Exception e) {

                    }
                });

    }


    /**
     * One handler covers the contact, back and goods buttons; the dialing and chat actions each
     * ask for confirmation in a dialog first.
     */
    @OnClick({R.id.phone_call, R.id.send_message, R.id.contact_customer2, R.id.lv_head_return, R.id.rl_order4, R.id.send_message2, R.id.call_phone2, R.id.call_phone, 2131296796})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.phone_call://联系买家  电话按钮
                call2();
                break;
            case R.id.send_message://跳转到 联系客服的页面
                sendMessage("是否确认联系客服", serviceAccount);
                break;
            case R.id.contact_customer2://紧急电话
                callEmergencyContact();
                break;
            case R.id.lv_head_return:
                finish();
                break;
            case R.id.rl_order4://商品   跳转到商品详情
                // goodsId here is the field from the launching Intent, not the value parsed from
                // the response.
                Intent intent = new Intent(this, DetailsGoodsNewWebActivity.class);
                intent.putExtra("goodsId", goodsId);
                startActivity(intent);
                break;
            case R.id.send_message2://联系买家
                sendMessage("是否确认联系买家", buyerId1);
                break;

            case R.id.call_phone://拨打客服电话
                // With no service numbers parsed, an empty string is passed, and call then shows a
                // toast instead of dialing.
                call("是否确认拨打客服电话? ", PHONELIST.isEmpty() ? "" : PHONELIST.get(0));
                break;
            case R.id.call_phone2://买家电话
                // buyerPhone is null until newParseData runs, or when the data has none; call
                // turns that into a toast.
                call("是否确认拨打买家电话? ", buyerPhone);
                break;
        }
    }

    /**
     * Called only from phone_call. The number is read from bean when the user confirms, not when
     * the dialog is built.
     */
    private void call2() {
        //拨打电话
        new AlertDialog(this).builder()
                .setTitle("")
                .setMsg("是否确认拨打电话")
                .setPositiveButton("确认", new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // ACTION_DIAL opens the dialer with the number. The number is "" when the
                        // response had no buyerPhone, and phone_call is hidden in that case.
                        Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + bean.getBuyerPhone()));
                        startActivity(intent);

                    }
                }).setNegativeButton("取消", new OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        }).show();
    }

    /**
     * 跳转到 聊天
     */
    private void sendMessage(String string, String buyerId) {
        // The buyerId parameter is the chat target and shadows the field of the same name. On
        // confirm, a target equal to serviceAccount starts the service flow, and any other target
        // opens ChatActivity with it as userId.
        new AlertDialog(this).builder()
                .setTitle("")
                .setMsg(string)
                .setPositiveButton("确认", new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap made while logged out of chat only starts the login through
                        // NewHxUtils, and the user must confirm again to open a chat.
                        if (!PawnHelper.getInstance().isLoggedIn()) {
                            NewHxUtils.loginEMChat(DetailsSellOrderActivity.this);
                        } else if (!TextUtils.equals(buyerId, serviceAccount)) {
                            // 联系买家: the chat with the buyer, as the buyer's order screen opens the seller's
                            Intent intent = new Intent(DetailsSellOrderActivity.this, ChatActivity.class);
                            intent.putExtra("userId", buyerId);
                            startActivity(intent);
                        } else {
                            //拼接    一  字符串    传过去
                            new ConnectServiceUtils(new ConnectServiceUtils.OnChatConnectListener() {

                                // The Intent handed back is ignored; the order id reaches the
                                // service only inside the greeting text passed to getServiceInfo.
                                @Override
                                public void onSuccess(Intent intent) {
                                }
                            }).getServiceInfo(DetailsSellOrderActivity.this, "您好！订单详情:" + orderId);
                        }
                    }
                }).setNegativeButton("取消", new OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        }).show();
    }

    /**
     * 紧急电话
     */
    private void callEmergencyContact() {
        // Uses the second service number, from serviceTel index 1; when fewer than two numbers
        // were parsed it shows a toast instead.
        new AlertDialog(this).builder()
                .setTitle("提示")
                .setMsg("是否确认拨打客服电话？")
                .setPositiveButton("确认", new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (PHONELIST.size() >= 2) {
                            // ACTION_CALL places the call directly, unlike the ACTION_DIAL used by
                            // call and call2, which only opens the dialer.
                            Intent intent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + PHONELIST.get(1)));
                            startActivity(intent);
                        } else {
                            ToastUtil.showToast(DetailsSellOrderActivity.this, "暂无紧急电话记录", 500);
                        }
                    }
                }).setNegativeButton("取消", new OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        }).show();
    }

    /**
     * 拨打电话
     */
    private void call(String string, final String phone) {
        // Shared by the service and buyer phone buttons. The caller supplies the prompt and the
        // number, and a null or empty number turns the confirm into a toast.
        new AlertDialog(this).builder()
                .setTitle("提示")
                .setMsg(string)
                .setPositiveButton("确认", new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(phone)) {
                            // ACTION_DIAL opens the dialer with the number.
                            Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + phone));
                            startActivity(intent);
                        } else {
                            ToastUtil.showToast(DetailsSellOrderActivity.this, "暂无客服电话记录", 500);
                        }
                    }
                }).setNegativeButton("取消", new OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        }).show();
    }

    /**
     * Second pass over the same detail response, through NewOrderBean. Code -997 refreshes the
     * cookie and runs getData again, then carries on with this response; 0 carries on; any other
     * code toasts the message and stops.
     */
    private void newParseData(String result) {
        NewOrderBean orderBean = NewOrderBean.objectFromData(result);
        int code = orderBean.getCode();
        switch (code) {
            case -997://表示cookie 过期
                CookieUtils.RefreshCookie(context);
                getData();
                break;
            case 0:
                break;
            default:
                ToastUtils.showShort(context, orderBean.getMessage());
                return;
        }
        data = orderBean.getData();
        // With no data, orderStatus, buyerPhone, buyerId1, dealType and guaranteeStatus keep their
        // earlier values and no visibility changes.
        if (data == null) {
            return;
        }
        orderStatus = data.getOrderStatus();
        buyerPhone = data.getBuyerPhone();
        buyerId1 = data.getBuyerId();

        dealType = data.getDealType();
        guaranteeStatus = data.getGuaranteeStatus();

        // setOrderDetailsStatus must run first. displayGuaranteeStatus then hides sureDatailsOrder
        // for guarantee statuses 1 to 5 and hides llInformation for guarantee deals, overriding
        // what setOrderDetailsStatus showed.
        setOrderDetailsStatus(orderStatus);
        //平台 卖家状态
        displayGuaranteeStatus(guaranteeStatus, dealType);
    }


    /**
     * 根据交易方式和平台担保状态显示物流信息
     */
    private void displayGuaranteeStatus(int guaranteeStatus, int dealType) {
        // dealType 1 is a direct deal with no platform logistics, and any other value is treated
        // as a guarantee deal. In a guarantee deal the first logistics block follows the seller's
        // parcel to the platform, and the second follows the platform's parcel onward.
        if (dealType == 1) {//正常交易
            tvDealtype.setText("交易方式: 直接交易");
            llLogisticsInformation1.setVisibility(View.GONE);
            llLogisticsInformation2.setVisibility(View.GONE);
            tvIdentificationStatus.setVisibility(View.GONE);//验证状态 隐藏
            tvPrompt.setVisibility(View.GONE);

            // For a direct deal at order status 1 or 2 the information block is hidden; other
            // statuses keep what setOrderDetailsStatus chose.
            switch (orderStatus) {
                case 1:
                case 2:
                    llInformation.setVisibility(View.GONE);//发货
                    break;
            }

        } else {//平台确保交易
            // A guarantee deal hides llInformation unconditionally, even for statuses 3 to 6,
            // where setOrderDetailsStatus had shown it.
            llInformation.setVisibility(View.GONE);
            tvDealtype.setText("交易方式: 平台担保交易");

            String platformSendNum = data.getPlatformSendNum();
            // guaranteeStatus values outside 0 to 5 match no case and leave the logistics blocks
            // as the layout and setOrderDetailsStatus left them.
            switch (guaranteeStatus) {
                case 0:
                    // At guarantee status 0 the seller's shipment appears only at order status 3.
                    // For example, orderStatus 3 fills the first block with the send company,
                    // number and time and marks the platform as not yet received, while
                    // orderStatus 2 hides both blocks and the verification text.
                    if (orderStatus == 3) {
                        sellerStatus = "卖家状态:  已发货至平台";
                        logisticsText = "物流信息:  " + data.getSendCompanyName() + "  " + data.getSendNum();
                        deliveryText = "发货时间:  " + DateUtil1.getDateToString2(data.getSendTime());
                        confirmStatus = "鉴定状态 :  平台未收货";

                        setOnelogistics(sellerStatus, logisticsText, deliveryText, confirmStatus);

                    } else {
                        llLogisticsInformation1.setVisibility(View.GONE);
                        llLogisticsInformation2.setVisibility(View.GONE);
                        tvIdentificationStatus.setVisibility(View.GONE);//验证状态 隐藏
                    }
                    break;
                case 1:
                    // From guarantee status 1 onward the seller has no action left, so the action
                    // button is hidden.
                    sureDatailsOrder.setVisibility(View.GONE);
                    llLogisticsInformation2.setVisibility(View.GONE);

                    sellerStatus = "卖家状态:  已发货至平台";
                    logisticsText = "物流信息:  " + data.getSendCompanyName() + "  " + data.getSendNum();
                    deliveryText = "发货时间:  " + DateUtil1.getDateToString2(data.getSendTime());
                    confirmStatus = "鉴定状态 :  平台已收货";

                    setOnelogistics(sellerStatus, logisticsText, deliveryText, confirmStatus);

                    break;
                case 2://平台不通过
                    sureDatailsOrder.setVisibility(View.GONE);
                    llLogisticsInformation2.setVisibility(View.GONE);

                    sellerStatus = "卖家状态:  已发货至平台";
                    logisticsText = "物流信息:  " + data.getSendCompanyName() + "  " + data.getSendNum();
                    deliveryText = "发货时间:  " + DateUtil1.getDateToString2(data.getSendTime());
                    confirmStatus = "鉴定状态 :  平台鉴定未通过";

                    setOnelogistics(sellerStatus, logisticsText, deliveryText, confirmStatus);
                    break;
                case 3:
                    sureDatailsOrder.setVisibility(View.GONE);
                    llLogisticsInformation2.setVisibility(View.GONE);

                    sellerStatus = "卖家状态:  已发货至平台";
                    logisticsText = "物流信息:  " + data.getSendCompanyName() + "  " + data.getSendNum();
                    deliveryText = "发货时间:  " + DateUtil1.getDateToString2(data.getSendTime());
                    confirmStatus = "鉴定状态 :  平台鉴定通过";
                    setOnelogistics(sellerStatus, logisticsText, deliveryText, confirmStatus);
                    break;
                case 4:// 平台退货给卖家
                    sureDatailsOrder.setVisibility(View.GONE);

                    sellerStatus = "卖家状态:  已发货至平台";
                    logisticsText = "物流信息:  " + data.getSendCompanyName() + "  " + data.getSendNum();
                    deliveryText = "发货时间:  " + DateUtil1.getDateToString2(data.getSendTime());
                    confirmStatus = "鉴定状态 :  平台退货给卖家";
                    setOnelogistics(sellerStatus, logisticsText, deliveryText, confirmStatus);

                    // setOnelogistics has just hidden the second block, so it is shown again here
                    // for the parcel returned to the seller.
                    llLogisticsInformation2.setVisibility(View.VISIBLE);
                    tvSellerStatus2.setText("鉴定状态:  平台退货给卖家");
                    // A missing platform tracking number shows a placeholder text instead of the
                    // word null.
                    if (platformSendNum != null) {
                        tvLogistics2.setText("物流信息:  " + data.getSendCompanyName() + "  " + platformSendNum);
                    } else {
                        tvLogistics2.setText("物流信息:  暂无");
                    }
                    // A returnTime of 0 counts as unset and leaves the time label with its prefix
                    // only, instead of formatting 0 as a date.
                    if (data.getReturnTime() != 0) {
                        tvLogisticsTime2.setText("发货时间:  " + DateUtil1.getDateToString2(data.getReturnTime()));
                    } else {
                        tvLogisticsTime2.setText("发货时间:  ");
                    }
                    tvIdentificationStatus.setVisibility(View.GONE);//验证状态 隐藏
                    break;
                case 5://平台 发货状态
                    sureDatailsOrder.setVisibility(View.GONE);

                    sellerStatus = "卖家状态:  已发货至平台";
                    logisticsText = "物流信息:  " + data.getSendCompanyName() + "  " + data.getSendNum();
                    deliveryText = "发货时间:  " + DateUtil1.getDateToString2(data.getSendTime());
                    confirmStatus = "鉴定状态 :  平台鉴定通过";
                    setOnelogistics(sellerStatus, logisticsText, deliveryText, confirmStatus);
                    // Shown again after setOnelogistics hid it, now for the parcel the platform
                    // sent to the buyer, using platformSendNum and platformSendTime.
                    llLogisticsInformation2.setVisibility(View.VISIBLE);
                    tvSellerStatus2.setText("鉴定状态:  平台发货给买家");
                    tvLogistics2.setText("物流信息:  " + data.getSendCompanyName() + "  " + platformSendNum);
                    tvLogisticsTime2.setText("发货时间:  " + DateUtil1.getDateToString2(data.getPlatformSendTime()));
                    tvIdentificationStatus.setVisibility(View.GONE);//验证状态 隐藏

                    // The verification line is reused to show the buyer's receive time once the
                    // order status is 4 or 5; guaranteeStatus 5 with orderStatus 3 leaves it
                    // hidden.
                    if (orderStatus == 4 || orderStatus == 5) {
                        tvIdentificationStatus.setVisibility(View.VISIBLE);
                        tvIdentificationStatus.setText("买家确认收货:  "+DateUtil1.getDateToString2(data.getReceiveTime()));

                    }
                    break;

            }
        }
    }


    //设置1个物流信息
    private void setOnelogistics(String sellerStatus, String logisticsText, String deliveryText, String confirmStatus) {

        // Fills the first logistics block and the verification text and hides the second block. It
        // does not change the first block's visibility, so a caller that needs the second block
        // must show it again afterwards.
        llLogisticsInformation2.setVisibility(View.GONE);


        tvSellerStatus1.setText(sellerStatus);
        tvLogistics1.setText(logisticsText);
        tvLogisticsTime1.setText(deliveryText);
        tvIdentificationStatus.setText(confirmStatus);

    }

    /**
     * 根据订单状态 去设置详情 整个的状态
     */
    private void setOrderDetailsStatus(int state) {
        // Maps order statuses 1 to 6 to what the price, logistics and action-button views show and
        // to what the button does; other values change nothing. Statuses 2 to 6 read
        // bean.getTotalPrice(), so parseData must have built bean first.
        switch (state) {
            case 1://未确价格  确认订单  修改价格
                // Status 1 hides the logistics form, the paid price and the action button, while
                // still wiring the button to send the price through setPriceOrder.
                logisticsOrder.setVisibility(View.GONE);
                actualPrice.setVisibility(View.GONE);
                sureDatailsOrder.setVisibility(View.GONE);

                sureDatailsOrder.setBackgroundColor(getResources().getColor(R.color.main_color));
                sureDatailsOrder.setText("确认");
                sureDatailsOrder.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //确认订单
                        setPriceOrder();
                    }
                });
                break;
            case 2://马上发货
                // Status 2: the seller fills in the logistics form and the button ships the order,
                // and the editable price views give way to the paid price.
                logisticsOrder.setVisibility(View.VISIBLE);
                actualPrice.setVisibility(View.VISIBLE);
                moneySellorder.setVisibility(View.GONE);
                editOrderPrice.setVisibility(View.GONE);
                actualPrice.setText("¥" + bean.getTotalPrice());
                sureDatailsOrder.setVisibility(View.VISIBLE);
                sureDatailsOrder.setText("发货");

                sureDatailsOrder.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //检查输入框中的文字
                        if (!chkEditText(logisticsNumber)) {
                            ToastUtils.showShort(context, "您还未填写快递单号");
                            return;
                        }
                        if (!chkEditText(logisticsCompany)) {
                            ToastUtils.showShort(context, "您还未填写快递公司");
                            return;
                        }
                        sendOrder();
                        //根据用户填写  编辑框  上传数据
                    }
                });
                break;
            case 3:
                // Status 3 means shipped but not yet received. The button cancels the shipment,
                // and the newest record time is shown as the delivery time with the confirmation
                // row hidden.
                logisticsOrder.setVisibility(View.GONE);
                actualPrice.setVisibility(View.VISIBLE);
                moneySellorder.setVisibility(View.GONE);
                editOrderPrice.setVisibility(View.GONE);
                llInformation.setVisibility(View.VISIBLE);
                actualPrice.setText("¥" + bean.getTotalPrice());
                sureDatailsOrder.setVisibility(View.VISIBLE);
                sureDatailsOrder.setText("取消发货");

                // With no records the delivery time keeps its layout text; records [t0, t1, t2]
                // show t2.
                if (createtime.size() > 0) {
                    sureTime.setVisibility(View.GONE);
                    deliveryTime.setText(DateUtil1.getDateToString2(createtime.get(createtime.size() - 1)));
                }
                //点击取消发货
                sureDatailsOrder.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cancelOrder();
                    }
                });
                break;
            case 4:
                logisticsOrder.setVisibility(View.GONE);
                actualPrice.setVisibility(View.VISIBLE);
                moneySellorder.setVisibility(View.GONE);
                editOrderPrice.setVisibility(View.GONE);
                llInformation.setVisibility(View.VISIBLE);
                actualPrice.setText("¥" + bean.getTotalPrice());
                sureDatailsOrder.setVisibility(View.GONE);
                //记录不少于4条时  显示发货时间和确认时间
                sureTime.setVisibility(View.VISIBLE);
                // Statuses 4 to 6 share one rule. With four or more records, the second-to-last is
                // the delivery time and the last is the confirmation time, so [t0..t4] gives t3
                // and t4. One to three records put the last one in the delivery time and leave the
                // confirmation time unset.
                if (createtime.size() >= 4) {
                    deliveryTime.setText(DateUtil1.getDateToString2(createtime.get(createtime.size() - 2)));
                    confirmTime.setText(DateUtil1.getDateToString2(createtime.get(createtime.size() - 1)));
                } else if (createtime.size() > 0) {
                    deliveryTime.setText(DateUtil1.getDateToString2(createtime.get(createtime.size() - 1)));
                }
                break;
            case 5:
                logisticsOrder.setVisibility(View.GONE);
                actualPrice.setVisibility(View.VISIBLE);
                moneySellorder.setVisibility(View.GONE);
                editOrderPrice.setVisibility(View.GONE);
                llInformation.setVisibility(View.VISIBLE);
                actualPrice.setText("¥" + bean.getTotalPrice());
                sureDatailsOrder.setVisibility(View.GONE);
                //记录不少于4条时  显示发货时间和确认时间
                sureTime.setVisibility(View.VISIBLE);
                if (createtime.size() >= 4) {
                    deliveryTime.setText(DateUtil1.getDateToString2(createtime.get(createtime.size() - 2)));
                    confirmTime.setText(DateUtil1.getDateToString2(createtime.get(createtime.size() - 1)));
                } else if (createtime.size() > 0) {
                    deliveryTime.setText(DateUtil1.getDateToString2(createtime.get(createtime.size() - 1)));
                }


                break;
            case 6:
                logisticsOrder.setVisibility(View.GONE);
                actualPrice.setVisibility(View.VISIBLE);
                moneySellorder.setVisibility(View.GONE);
                editOrderPrice.setVisibility(View.GONE);
                llInformation.setVisibility(View.VISIBLE);
                actualPrice.setText("¥" + bean.getTotalPrice());
                sureDatailsOrder.setVisibility(View.GONE);

                //记录不少于4条时  显示发货时间和确认时间
                sureTime.setVisibility(View.VISIBLE);
                if (createtime.size() >= 4) {
                    deliveryTime.setText(DateUtil1.getDateToString2(createtime.get(createtime.size() - 2)));
                    confirmTime.setText(DateUtil1.getDateToString2(createtime.get(createtime.size() - 1)));
                } else if (createtime.size() > 0) {
                    deliveryTime.setText(DateUtil1.getDateToString2(createtime.get(createtime.size() - 1)));
                }
                break;
        }
    }

    /**
     * First pass over the detail response, using org.json. It builds bean, fills createtime,
     * PHONELIST and serviceAccount, and sets most of the static views. Fields read with get* and
     * no isNull check must be present: a missing one throws, and the catch at the end skips the
     * rest of the method, leaving later views unset while bean may already be assigned.
     */
    private void parseData(String result) {
        try {
            JSONObject objects = new JSONObject(result);
            int code = objects.getInt("code");
            switch (code) {
                // -997 marks an expired cookie: the cookie is refreshed and the detail fetched
                // again, and this response is still parsed afterwards.
                case -997://表示cookie 过期
                    CookieUtils.RefreshCookie(context);
                    getData();
                    break;
                case 0:
                    break;
                default:
                    ToastUtils.showShort(context, objects.getString("message"));
                    return;
            }
            // A null or absent data leaves bean as it was, which is null on the first response.
            if (objects.isNull("data")) {
                return;
            }
            JSONObject data = objects.getJSONObject("data");
            // Each response replaces bean, so its fields reflect only the latest response.
            bean = new OrderBean();

            //商品id
            String goodsId = data.getString("goodsId");
            // These locals shadow the goodsId and orderId fields, so the fields keep the values
            // from the launching Intent.
            bean.setGoodsId(goodsId);

            //订单id
            String orderId = data.getString("orderId");
            bean.setOrderId(orderId);

            //总金额
            int totalPrice = data.getInt("totalPrice");
            bean.setTotalPrice(totalPrice);

            //创建时间
            long createTime = data.getLong("orderCreateTime");
            bean.setCreateTime(createTime);

            //订单状态
            int orderState = data.getInt("orderStatus");
            bean.setState(orderState);

            //订单标题
            String title = data.getString("title");
            bean.setTitle(title);

            //订单有效期
            long orderValidTime = data.getLong("orderValidTime");
            bean.setOrderValidTime(orderValidTime);

            //订单描述
            String descript = data.getString("descript");
            bean.setDescript(descript);

            //商品大类
            if (!data.isNull("categoryName")) {
                String categoryName = data.getString("categoryName");
                bean.setCategoryName(categoryName);
            }
            if (!data.isNull("sendNum")) {
                String sendNum = data.getString("sendNum");//物流单号
                bean.setSendNum(sendNum);
                // The tracking number and company go to their views as soon as they are read, so
                // they still show if a later field throws.
                courierNumber.setText(bean.getSendNum());
            }
            if (!data.isNull("sendCompanyName")) {
                String sendCompanyName = data.getString("sendCompanyName");//物流公司
                bean.setSendCompanyName(sendCompanyName);
                companyInformation.setText(bean.getSendCompanyName());
            }
            //商品  厂商
            if (!data.isNull("brandName")) {
                String brandName = data.getString("brandName");
                bean.setBrandName(brandName);
            }
            //商品小类
            if (!data.isNull("typeName")) {
                String typeName = data.getString("typeName");
                bean.setTypeName(typeName);
            }

            //省
            if (!data.isNull("province")) {
                String province = data.getString("province");
                bean.setProvince(province);
            }
            //城市
            if (!data.isNull("city")) {
                String city = data.getString("city");
                bean.setCity(city);
            }
            //区县
            if (!data.isNull("town")) {
                String town = data.getString("town");
                bean.setTown(town);
            }
            //买家留言
            bean.setBuyerMsg(data.getString("buyerMsg"));

            //商品数量
            int goodsNum = data.getInt("goodsNum");
            bean.setGoodsNum(goodsNum);
            // An absent buyerPhone becomes an empty string, which hides phone_call further down.
            if (!data.isNull("buyerPhone")) {
                //买家电话
                String buyerPhone = data.getString("buyerPhone");
                bean.setBuyerPhone(buyerPhone);
            } else {
                bean.setBuyerPhone("");
            }
            // serviceInfo drives the service prompt, the chat account and the phone entries;
            // without it the call_phone button, the emergency number and its row are all hidden.
            if (!data.isNull("serviceInfo")) {
                JSONObject serviceInfo = data.getJSONObject("serviceInfo");
                if (!serviceInfo.isNull("servicePrompt")) {
                    serviceTip.setVisibility(View.VISIBLE);
                    String servicePrompt = serviceInfo.getString("servicePrompt");
                    customerPrompt.setText(servicePrompt);
                } else {
                    serviceTip.setVisibility(View.GONE);
                }
                if (!serviceInfo.isNull("serviceAccount")) {
                    serviceAccount = serviceInfo.getString("serviceAccount");
                }
                if (!serviceInfo.isNull("serviceTel")) {
                    contactCustomer2.setVisibility(View.VISIBLE);
                    emergencyPhone.setVisibility(View.VISIBLE);
                    callPhone.setVisibility(View.VISIBLE);
                    JSONArray serviceTel = serviceInfo.getJSONArray("serviceTel");
                    // Only the first two serviceTel entries are used. Index 0 only adds its value,
                    // and index 1 also sets the emergency label and shows the number, so three
                    // entries still add two numbers.
                    for (int i = 0; i < serviceTel.length(); i++) {
                        JSONObject jsonObject = serviceTel.getJSONObject(i);
                        if (i == 0) {
                            PHONELIST.add(jsonObject.getString("value"));
                        } else if (i == 1) {
                            PHONELIST.add(jsonObject.getString("value"));
                            tvEmergency.setText(jsonObject.getString("name"));
                            contactCustomer2.setText(jsonObject.getString("value"));
                        }
                    }
                } else {
                    callPhone.setVisibility(View.GONE);
                    contactCustomer2.setVisibility(View.GONE);
                    emergencyPhone.setVisibility(View.GONE);
                }
            } else {
                callPhone.setVisibility(View.GONE);
                contactCustomer2.setVisibility(View.GONE);
                emergencyPhone.setVisibility(View.GONE);
            }
            if (!data.isNull("recordList")) {
                //记录集合
                createtime = new ArrayList<>();
                // createtime was just replaced, so times from earlier responses are dropped;
                // without recordList the previous list stays.
                JSONArray jsonArray = data.getJSONArray("recordList");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    long createTime1 = jsonObject.getLong("createTime");
                    createtime.add(createTime1);
                }
            }

            //详细地址
            if (!data.isNull("detailAddr")) {

                String detailAddr = data.getString("detailAddr");
                bean.setDetailAddr(detailAddr);
            }
            //收货人名字
            if (!data.isNull("receiverName")) {
                bean.setReceiverName(data.getString("receiverName"));
            }

            if (!data.isNull("paidTime")) {
                // paidTime arrives as a string and is parsed to a long; a non-numeric value throws
                // into the catch below.
                long paidTime = Long.parseLong(data.getString("paidTime"));
                orderTimePay.setText(DateUtil1.getDateToString2(paidTime));
                llPlaceorderPay2.setVisibility(View.VISIBLE);
            } else {
                // Without paidTime, both the pay row and orderTime are hidden, and orderTime is
                // shown again just below when orderCreateTime is present.
                orderTime.setVisibility(View.GONE);
                llPlaceorderPay2.setVisibility(View.GONE);
            }
            if (!data.isNull("orderCreateTime")) {//下单时间
                orderTime.setVisibility(View.VISIBLE);
                // This text is overwritten further down with getDateToString2 of the same creation
                // time, so that format is what the user sees.
                orderTime.setText(DateUtil1.setTimeFormat(createTime));//下单时间
            }

            // When imgs is present it must hold oriUrl; without imgs an empty URL is stored and
            // passed to the image loader.
            if (!data.isNull("imgs")) {
                JSONObject img = data.getJSONObject("imgs");
                String url = img.getString("oriUrl");
                bean.setUrl(url);
            } else {
                bean.setUrl("");
            }
            if (!data.isNull("buyerAvatar")) {
                JSONObject buyerAvatar = data.getJSONObject("buyerAvatar");
                if (!buyerAvatar.isNull("thumbUrl")) {//缩略图
                    ImageLoaderUtil.getInstance().displayUserHeadPic(buyerAvatar.getString("thumbUrl"), headSellorder);
                } else {
                    ImageLoaderUtil.getInstance().displayUserHeadPic("", headSellorder);
                }
            } else {
                ImageLoaderUtil.getInstance().displayUserHeadPic("", headSellorder);
            }


            ImageLoaderUtil.getInstance().displayImageWithCache(bean.getUrl(), goodsOrder);
            titleOrder.setText(bean.getTitle());
            priceOrder.setText("¥" + bean.getTotalPrice());
            moneySellorder.setText("¥" + bean.getTotalPrice());
            nameSellorder.setText(bean.getReceiverName());
            orderSerialnumber.setText(bean.getOrderId());
            orderTime.setText(DateUtil1.getDateToString2(bean.getCreateTime()));//下单时间

            // phoneOrder is cleared here, and setDefaultOrderAddr or setGuaranteeOrderAddr write
            // it again below.
            if (!TextUtils.isEmpty(bean.getBuyerPhone())) {
                phoneCall.setVisibility(View.VISIBLE);//电话按钮
            } else {
                phoneOrder.setText("");
                phoneCall.setVisibility(View.GONE);//电话按钮
            }

            // Only dealType 2 selects the guarantee address, which must then be present, while
            // displayGuaranteeStatus treats every value but 1 as a guarantee deal.
            if (data.getInt("dealType") == 2) {//是否担保
                //担保订单
                JSONObject guaranteeAddr = data.getJSONObject("guaranteeAddr");
                setGuaranteeOrderAddr(guaranteeAddr);
            } else {
                setDefaultOrderAddr();
            }

            // Builds the category path from the most specific part present: all three parts when
            // there is a type name, else category and brand, else category alone. For example,
            // category A with brand B and no type gives A/B; with none of the three the text is
            // left unchanged.
            if (!TextUtils.isEmpty(bean.getTypeName())) {//小类
                contentOrder.setText(bean.getCategoryName() + "/" + bean.getBrandName() + "/" + bean.getTypeName());
            } else {
                if (!TextUtils.isEmpty(bean.getBrandName())) {
                    contentOrder.setText(bean.getCategoryName() + "/" + bean.getBrandName());
                } else {
                    if (!TextUtils.isEmpty(bean.getCategoryName())) {
                        contentOrder.setText(bean.getCategoryName());
                    }
                }
            }

            if (TextUtils.isEmpty(bean.getBuyerMsg())) {
                buyerMessage.setText("");
            } else {
                buyerMessage.setText(bean.getBuyerMsg());//买家留言
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads every address field before setting any view, so one missing key throws into the catch
     * and leaves the receiver name, phone and address as they were.
     */
    private void setGuaranteeOrderAddr(JSONObject jsonObject) {
        try {
            String detailAddr = jsonObject.getString("detailAddr");
            String code = jsonObject.getString("code");//邮政编码
            String receiverPhone = jsonObject.getString("receiverPhone");
            String province = jsonObject.getString("province");
            String town = jsonObject.getString("town");
            String city = jsonObject.getString("city");
            String receiverName = jsonObject.getString("receiverName");

            nicknameOrder.setText(receiverName);
            phoneOrder.setText(receiverPhone);
            // Empty parts are dropped from the most specific end only: an empty town drops the
            // town, an empty city as well then drops the city too, and so on. For example,
            // province P with an empty city and town gives P followed by the detail address.
            if (!TextUtils.isEmpty(town)) {
                addressOrder.setText(province + city + town + detailAddr);
            } else {
                if (!TextUtils.isEmpty(city)) {
                    addressOrder.setText(province + city + detailAddr);
                } else {
                    if (!TextUtils.isEmpty(province)) {
                        addressOrder.setText(province + detailAddr);
                    } else {
                        addressOrder.setText(detailAddr);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same address cascade as setGuaranteeOrderAddr, but with the buyer's fields that
     * parseData stored in bean, then writes the receiver name and the buyer phone.
     */
    private void setDefaultOrderAddr() {
        if (!TextUtils.isEmpty(bean.getTown())) {//地区
            String address = bean.getProvince() + bean.getCity() + bean.getTown() + bean.getDetailAddr();
            addressOrder.setText(address);
        } else {
            if (!TextUtils.isEmpty(bean.getCity())) {
                addressOrder.setText(bean.getProvince() + bean.getCity() + bean.getDetailAddr());
            } else {
                if (!TextUtils.isEmpty(bean.getProvince())) {
                    addressOrder.setText(bean.getProvince() + bean.getDetailAddr());
                } else {
                    addressOrder.setText(bean.getDetailAddr());
                }
            }
        }

        nicknameOrder.setText(bean.getReceiverName());//收货人姓名
        phoneOrder.setText(bean.getBuyerPhone());//收件人     电话
    }

    /**
     * 商家输入交易价格  确认订单
     */
    private void setPriceOrder() {
        //进行网络访问
        String[] keys = {"orderId", "price"};
        // Sends orderId and price to pay/setOrderPrice, and parseSetPriceOrder handles the result.
        // The price sent is the current text of moneySellorder, which parseData writes as ¥
        // followed by totalPrice.
        String[] values = {orderId, moneySellorder.getText().toString()};
        NetUtils2 netUtils2 = NetUtils2.getInstance();

        netUtils2.setKeys(keys).setValues(values).getHttp(context, "pay/setOrderPrice?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String result) {
                        parseSetPriceOrder(result);
                    }

                    @Override
                    public void onNetFailure(Exception e) {

                    }
                });


    }

    /**
     * 确价  发货  改价 取消发货的 返回逻辑
     */
    private void parseSetPriceOrder(String result) {
        // Shared result handler for setPriceOrder, sendOrder and cancelOrder. The server message
        // is toasted whatever the code, a non-zero code stops there, and code 0 closes the screen.
        // A response without code or message throws and is only logged.
        try {
            JSONObject object = new JSONObject(result);
            int code = object.getInt("code");
            String message = object.getString("message");
            ToastUtils.showShort(context, message);
            if (code != 0) {
                return;
            }
            switch (code) {
                case 0://成功返回的
                    finish();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(TAG, e.toString());
        }
    }

    /**
     * 商家输入物流信息 并点击发货
     */
    private void sendOrder() {
        //进行网络访问
        //拿到输入框中的文字
        String logisticsNumber1 = logisticsNumber.getText().toString();
        String logisticsCompany1 = logisticsCompany.getText().toString();

        // Keys and values are matched by position, so sendCompany takes the company text and
        // sendNum the tracking number, both exactly as typed.
        String[] keys = {"orderId", "sendCompany", "sendNum"};
        String[] values = {orderId, logisticsCompany1, logisticsNumber1};
        NetUtils2 netUtils2 = NetUtils2.getInstance();
        netUtils2.setKeys(keys).setValues(values).getHttp(context, "pay/sendGoods?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String result) {
                        parseSetPriceOrder(result);
                    }

                    @Override
                    public void onNetFailure(Exception e) {

                    }
                });
    }

    /**
     * 取消发货
     */
    private void cancelOrder() {
        //进行网络访问
        String[] keys = {"orderId"};
        // Asks pay/cancelSendGoods to undo this order's shipment. It is reached from the status 3
        // button, and parseSetPriceOrder handles the result as for the other actions.
        String[] values = {orderId};
        NetUtils2 netUtils2 = NetUtils2.getInstance();
        netUtils2.setKeys(keys).setValues(values).getHttp(context, "pay/cancelSendGoods?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String result) {
                        parseSetPriceOrder(result);
                    }

                    @Override
                    public void onNetFailure(Exception e) {

                    }
                });
    }
}
