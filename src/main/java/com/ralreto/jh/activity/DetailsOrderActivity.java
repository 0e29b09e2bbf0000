/*
 * Shows one order, named by the "orderId" intent extra, with the actions that fit the viewer's
 * role and the order status. onResume calls getData, so every return to the screen reloads.
 * parseData stores the order JSON, its status and whether the user is the buyer. display then
 * fills the rows and calls displayService, displayLogistics and displayButtons. Actions either
 * confirm and post a request through post, which reloads on success, or open the payment popup.
 * The payTried flag carries a finished payment request into the next parse.
 */
package com.ralreto.jh.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hyphenate.chatuidemo.ui.ChatActivity;
import com.ralreto.jh.R;
import com.ralreto.jh.utils.ConnectServiceUtils;
import com.ralreto.jh.utils.CookieUtils;
import com.ralreto.jh.utils.DateUtil1;
import com.ralreto.jh.utils.ImageLoaderUtil;
import com.ralreto.jh.utils.NetUtils2;
import com.ralreto.jh.utils.PreferenUtil;
import com.ralreto.jh.utils.ToastUtils;
import com.ralreto.jh.widget.CustomDigitalClock;
import com.ralreto.jh.widget.PayPopupWindow;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import zhangphil.iosdialog.widget.AlertDialog;

/**
 * 订单详情（pay/getOrderDetail?，订单由 Intent 的 "orderId" 指定）。买家：未付款时付款或取消（付款截止前倒计时），
 * 待收货时确认收货，结束后删除订单；卖家：待发货时填快递单号发货。双方都可联系对方或客服、查看物流。
 */
public class DetailsOrderActivity extends BaseActivity1 {

    TextView tvHeadTitle;
    TextView headFinish;
    ImageView sold;
    ImageView share;
    ImageView detele;
    ImageView history;
    ImageView imageReturnLeft;
    LinearLayout lvHeadReturn;
    ImageView kefuHead;
    TextView customerPrompt;
    ImageView sendMessage;
    ImageView callPhone;
    TextView tvEmergency;
    TextView contactCustomer2;
    LinearLayout emergencyPhone;
    RelativeLayout serviceTip;
    TextView tvPrompt;
    RelativeLayout rlPrompt;
    TextView nicknameConsignee2;
    TextView buyerphoneOrder2;
    TextView addressOrder2;
    LinearLayout llOrder2;
    TextView tvDealType;
    CustomDigitalClock remainTimeOrderTv;
    RelativeLayout rlOrderHead;
    TextView otherNicknameAddress;
    TextView timeAddress;
    RelativeLayout rlOrder3;
    ImageView goodsOrder;
    TextView titleOrder;
    TextView contentOrder;
    TextView priceOrder;
    RelativeLayout rlOrder4;
    TextView tvUsTittle;
    TextView tvUsRecipient;
    TextView tvUsPhone;
    TextView tvUsAddr;
    RelativeLayout rlUsAddress;
    TextView tvPayPrice;
    LinearLayout llPayMoney;
    View viewLine2;
    TextView tvContactSeller;
    TextView tvTellCeller;
    LinearLayout llContacts;
    RelativeLayout rlOrder5;
    LinearLayout llBuymessage;
    TextView nicknameConsignee;
    TextView buyerphoneOrder;
    TextView addressOrder;
    LinearLayout llOrder1;
    TextView orderSerialnumber;
    TextView orderTime;
    TextView tvPayTime;
    LinearLayout llPayTime;
    TextView paymentOrder;
    LinearLayout llOrderTimeAndId;
    TextView textSelector;
    TextView dealtypeOrder;
    ImageView helpDirectly;
    TextView commodityPrice;
    TextView poundagePrice;
    RelativeLayout rlShouxufei;
    TextView tvCashBack;
    TextView cashBack;
    RelativeLayout rlCashBack;
    TextView totalAmount;
    LinearLayout llAboutMoney;
    TextView tvSellerStatus1;
    TextView tvLogistics1;
    TextView tvLogisticsTime1;
    LinearLayout llLogisticsInformation1;
    TextView tvSellerStatus2;
    TextView tvLogistics2;
    TextView tvLogisticsTime2;
    LinearLayout llLogisticsInformation2;
    TextView tvIdentificationStatus;
    ScrollView slOrder;
    Button contactSeller;
    Button cancelOrder;
    Button remainTimeOrder;
    LinearLayout llDetailsorder;
    RelativeLayout rlUsAddress2;
    EditText etLogisticsId;
    Button eliver;
    LinearLayout llDeliver;
    TextView tvUsRecipient2;
    TextView tvUsTittle3;

    /**
     * Labels indexed by orderStatus: 1 unpaid, 2 awaiting shipment, 3 awaiting receipt, 4 and 5
     * completed, 6 cancelled. Index 0 is a placeholder so the status can index the array directly,
     * and values outside 1 to 6 show an empty label.
     */
    private static final String[] STATES = {"", "未付款", "待发货", "待收货", "已完成", "已完成", "订单取消"};
    /**
     * Labels indexed by payType: 1 WeChat Pay, 2 Alipay, 3 offline transfer. Any other value,
     * including a missing field read as 0, shows as unpaid.
     */
    private static final String[] PAY_TYPES = {"", "微信支付", "支付宝支付", "线下转账"};

    private String orderId;
    /**
     * Last loaded order data. It stays null until the first successful load, and the
     * order-dependent click handlers check for that.
     */
    private JSONObject order;
    /**
     * orderStatus of the loaded order. It indexes STATES and decides the countdown and the
     * buttons.
     */
    private int state;
    /**
     * True when the order's buyerId equals the stored user id; every other viewer is handled as
     * the seller.
     */
    private boolean isBuyer;
    /**
     * Set when a pay/getPayInfo request succeeds and cleared by the next parse that reaches the
     * order data, so the unpaid notice shows once per attempt. If that parse stops early on an
     * error code, the flag stays set for the following load.
     */
    private boolean payTried;
    /**
     * Up to two customer-service numbers from the last load. Index 0 serves callPhone and index 1
     * serves contactCustomer2.
     */
    private final ArrayList<String> phoneList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details_order);
        ButterKnife.bind(this);
        // orderId stays fixed for the life of the activity and is sent with every request below.
        orderId = getIntent().getStringExtra("orderId");
        tvHeadTitle.setText("订单详情");
        imageReturnLeft.setImageResource(R.drawable.return_left);
        lvHeadReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Listeners are set once here, while the data arrives later through onResume.
        initClicks();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here rather than in onCreate refreshes the order after the user returns from
        // the payment, chat or logistics screens.
        getData();
    }

    private void initClicks() {
        View.OnClickListener chatOther = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chatWithOtherSide();
            }
        };
        contactSeller.setOnClickListener(chatOther);
        tvContactSeller.setOnClickListener(chatOther);
        sendMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens customer service through ConnectServiceUtils with a greeting that carries
                // the order id. The success callback does nothing here.
                new ConnectServiceUtils(new ConnectServiceUtils.OnChatConnectListener() {
                    @Override
                    public void onSuccess(Intent intent) {
                    }
                }).getServiceInfo(DetailsOrderActivity.this, "您好！订单详情:" + orderId);
            }
        });
        callPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty-list guard passes null, so dial shows its no-number notice instead of
                // indexing out of range.
                dial(phoneList.isEmpty() ? null : phoneList.get(0));
            }
        });
        contactCustomer2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The second number needs a list of at least two entries.
                dial(phoneList.size() < 2 ? null : phoneList.get(1));
            }
        });
        rlOrder4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the first load there is no goodsId to pass, so the tap is ignored.
                if (order != null) {
                    Intent intent = new Intent(DetailsOrderActivity.this, DetailsGoodsNewWebActivity.class);
                    intent.putExtra("goodsId", order.optString("goodsId"));
                    startActivity(intent);
                }
            }
        });
        View.OnClickListener logistics = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One listener serves both rows. A click on llLogisticsInformation2 selects the
                // platform's tracking number; any other click selects the seller's.
                openLogistics(v == llLogisticsInformation2);
            }
        };
        llLogisticsInformation1.setOnClickListener(logistics);
        llLogisticsInformation2.setOnClickListener(logistics);
    }

    private void getData() {
        // The failure callback is empty, so a network error leaves the screen showing whatever the
        // last load displayed.
        NetUtils2.getInstance().setParams("orderId", orderId).getHttp(this, "pay/getOrderDetail?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String json) {
                        parseData(json);
                    }

                    @Override
                    public void onNetFailure(Exception e) {
                    }
                });
    }

    private void parseData(String json) {
        try {
            JSONObject object = new JSONObject(json);
            int code = object.getInt("code");
            // Code -997 triggers a cookie refresh. Because -997 is non-zero, the check below still
            // shows the message and returns without updating the screen.
            if (code == -997) {
                CookieUtils.RefreshCookie(this);
            }
            // A non-zero code or a null data field leaves the previous order and view unchanged.
            if (code != 0 || object.isNull("data")) {
                ToastUtils.showShort(this, object.optString("message"));
                return;
            }
            order = object.getJSONObject("data");
        } catch (JSONException e) {
            // Malformed JSON is ignored without any notice.
            return;
        }
        // A missing orderStatus reads as 0, which matches no state, so no label, no countdown and
        // no buttons are shown.
        state = order.optInt("orderStatus");
        isBuyer = order.optString("buyerId").equals(new PreferenUtil(this).getUId());
        // A payment request was answered but the order is still unpaid, so the user is told that
        // payment did not complete.
        if (payTried && state == 1) {
            ToastUtils.showShort(this, "支付未完成，订单仍为未付款");
        }
        payTried = false;
        display();
    }

    /**
     * Returns "" for a null object, a missing key or a JSON null. This keeps rows from showing the
     * literal text "null" that optString returns for a JSON null.
     */
    private static String text(JSONObject o, String key) {
        return o == null || o.isNull(key) ? "" : o.optString(key);
    }

    private void display() {
        JSONObject o = order;
        // The optional icons and rows are reset first because display runs on every reload and
        // reuses the same views.
        headFinish.setVisibility(View.GONE);
        sold.setVisibility(View.GONE);
        share.setVisibility(View.GONE);
        detele.setVisibility(View.GONE);
        history.setVisibility(View.GONE);
        helpDirectly.setVisibility(View.GONE);
        rlUsAddress.setVisibility(View.GONE);
        rlUsAddress2.setVisibility(View.GONE);
        rlCashBack.setVisibility(View.GONE);
        tvTellCeller.setVisibility(View.GONE);

        displayService(o.optJSONObject("serviceInfo"));

        // 状态与付款倒计时
        tvPrompt.setText(state >= 1 && state < STATES.length ? STATES[state] : "");
        // Only unpaid orders show the countdown, which ends at orderValidTime. displayButtons
        // compares that same value with System.currentTimeMillis. When the countdown ends, its
        // text switches to "expired".
        if (state == 1) {
            remainTimeOrderTv.setVisibility(View.VISIBLE);
            remainTimeOrderTv.SetSystem(1);
            remainTimeOrderTv.setClockListener(new CustomDigitalClock.ClockListener() {
                @Override
                public void remainFiveMinutes() {
                }

                @Override
                public void timeEnd() {
                    remainTimeOrderTv.setText("已失效");
                }
            });
            remainTimeOrderTv.setEndTime(o.optLong("orderValidTime"));
        } else {
            remainTimeOrderTv.setVisibility(View.GONE);
        }

        // 交易方式
        boolean guarantee = o.optInt("dealType") == 2;
        String dealType = guarantee ? "平台担保交易" : "直接交易";
        tvDealType.setText("交易方式: " + dealType);
        dealtypeOrder.setText(dealType);
        textSelector.setText("交易方式");

        // 收货地址；担保交易时卖家先把货发到平台地址
        nicknameConsignee.setText(text(o, "receiverName"));
        buyerphoneOrder.setText(text(o, "buyerPhone"));
        // Address parts are joined with no separator, so province, city, town and detail run
        // together as one string.
        addressOrder.setText(text(o, "province") + text(o, "city") + text(o, "town") + text(o, "detailAddr"));
        JSONObject platform = o.optJSONObject("guaranteeAddr");
        // The platform address row appears only for guaranteed deals whose data includes
        // guaranteeAddr.
        if (guarantee && platform != null) {
            llOrder2.setVisibility(View.VISIBLE);
            nicknameConsignee2.setText(text(platform, "receiverName"));
            buyerphoneOrder2.setText(text(platform, "receiverPhone"));
            addressOrder2.setText(text(platform, "province") + text(platform, "city") + text(platform, "town")
                    + text(platform, "detailAddr"));
        } else {
            llOrder2.setVisibility(View.GONE);
        }

        // 对方与商品
        otherNicknameAddress.setText(isBuyer ? "卖家: " + text(o, "sellerNickName") : "买家: " + text(o, "buyerNickName"));
        timeAddress.setText(DateUtil1.getDateToString2(o.optLong("orderCreateTime")));
        JSONObject imgs = o.optJSONObject("imgs");
        ImageLoaderUtil.getInstance().displayImageWithCache(imgs == null ? "" : text(imgs, "thumbUrl"), goodsOrder);
        titleOrder.setText(text(o, "title"));
        // Builds the category, then "/brand" and "/type" when each is present. For example,
        // category Bags with brand B and no type gives "Bags/B".
        String descript = text(o, "categoryName");
        if (!TextUtils.isEmpty(text(o, "brandName"))) {
            descript += "/" + text(o, "brandName");
        }
        if (!TextUtils.isEmpty(text(o, "typeName"))) {
            descript += "/" + text(o, "typeName");
        }
        contentOrder.setText(descript);
        // goodsNum defaults to 1 when absent, so totalPrice 300 with no count shows "¥300  ×1".
        priceOrder.setText("¥" + o.optInt("totalPrice") + "  ×" + o.optInt("goodsNum", 1));

        // 金额
        int poundage = o.optInt("poundage");
        // Goods price is the total minus the fee. For example, totalPrice 1050 with poundage 50
        // shows ¥1000, a visible fee row of ¥50 and a total of ¥1050. With no poundage the fee row
        // is hidden and the goods price equals the total.
        commodityPrice.setText("¥" + (o.optInt("totalPrice") - poundage));
        poundagePrice.setText("¥" + poundage);
        rlShouxufei.setVisibility(poundage > 0 ? View.VISIBLE : View.GONE);
        totalAmount.setText("¥" + o.optInt("totalPrice"));
        // An order counts as paid when paidTime is present and not a JSON null. This flag drives
        // both the paid-amount row and the pay-time row.
        boolean paid = !o.isNull("paidTime");
        llPayMoney.setVisibility(paid ? View.VISIBLE : View.GONE);
        tvPayPrice.setText("¥" + o.optInt("totalPrice"));

        // 留言与订单信息
        String msg = text(o, "buyerMsg");
        llBuymessage.setVisibility(TextUtils.isEmpty(msg) ? View.GONE : View.VISIBLE);
        ((TextView) findViewById(R.id.buyer_message_order)).setText(msg);
        orderSerialnumber.setText(text(o, "orderId"));
        orderTime.setText(DateUtil1.getDateToString2(o.optLong("orderCreateTime")));
        llPayTime.setVisibility(paid ? View.VISIBLE : View.GONE);
        if (paid) {
            // paidTime is read back as text and parsed with Long.parseLong, so it must be a plain
            // integer here or the parse throws.
            tvPayTime.setText(DateUtil1.getDateToString2(Long.parseLong(text(o, "paidTime"))));
        }
        int payType = o.optInt("payType");
        paymentOrder.setText(payType > 0 && payType < PAY_TYPES.length ? PAY_TYPES[payType] : "未付款");
        tvContactSeller.setText(isBuyer ? "联系卖家" : "联系买家");
        contactSeller.setText(isBuyer ? "联系卖家" : "联系买家");

        // Logistics rows and action buttons depend on the same order and state, so they are
        // redrawn last.
        displayLogistics(o);
        displayButtons();
    }

    private void displayService(JSONObject serviceInfo) {
        // Cleared on each load so that numbers from an earlier response never remain.
        phoneList.clear();
        // Without serviceInfo, the tip, the call icon and the second-number row are hidden, and
        // both dial buttons find no number.
        if (serviceInfo == null) {
            serviceTip.setVisibility(View.GONE);
            callPhone.setVisibility(View.GONE);
            emergencyPhone.setVisibility(View.GONE);
            return;
        }
        String prompt = text(serviceInfo, "servicePrompt");
        serviceTip.setVisibility(TextUtils.isEmpty(prompt) ? View.GONE : View.VISIBLE);
        customerPrompt.setText(prompt);
        JSONArray tels = serviceInfo.optJSONArray("serviceTel");
        // Takes at most the first two entries. An entry that is not an object yields an empty
        // number, which dial later rejects even though the call icon is shown.
        for (int i = 0; tels != null && i < tels.length() && i < 2; i++) {
            JSONObject tel = tels.optJSONObject(i);
            phoneList.add(text(tel, "value"));
            // Only the second entry fills the emergency row, with its name and its number.
            if (i == 1) {
                tvEmergency.setText(text(tel, "name"));
                contactCustomer2.setText(text(tel, "value"));
            }
        }
        callPhone.setVisibility(phoneList.isEmpty() ? View.GONE : View.VISIBLE);
        emergencyPhone.setVisibility(phoneList.size() < 2 ? View.GONE : View.VISIBLE);
    }

    private void displayLogistics(JSONObject o) {
        String company = text(o, "sendCompanyName");
        // The seller's shipment row needs a tracking number. For guaranteed deals its status says
        // the goods went to the platform.
        if (!TextUtils.isEmpty(text(o, "sendNum"))) {
            llLogisticsInformation1.setVisibility(View.VISIBLE);
            tvSellerStatus1.setText(o.optInt("dealType") == 2 ? "卖家状态:  已发货至平台" : "卖家状态:  已发货");
            // Both logistics rows show the same sendCompanyName, each with its own tracking
            // number.
            tvLogistics1.setText("物流信息:  " + company + "  " + text(o, "sendNum"));
            tvLogisticsTime1.setText("发货时间:  " + DateUtil1.getDateToString2(o.optLong("sendTime")));
        } else {
            llLogisticsInformation1.setVisibility(View.GONE);
        }
        // The platform's onward shipment to the buyer is shown only when platformSendNum is
        // present.
        if (!TextUtils.isEmpty(text(o, "platformSendNum"))) {
            llLogisticsInformation2.setVisibility(View.VISIBLE);
            tvSellerStatus2.setText("平台状态:  已发货给买家");
            tvLogistics2.setText("物流信息:  " + company + "  " + text(o, "platformSendNum"));
            tvLogisticsTime2.setText("发货时间:  " + DateUtil1.getDateToString2(o.optLong("platformSendTime")));
        } else {
            llLogisticsInformation2.setVisibility(View.GONE);
        }
        // A positive receiveTime marks the buyer's receipt; a value of 0 or a missing field hides
        // the row.
        if (o.optLong("receiveTime") > 0) {
            tvIdentificationStatus.setVisibility(View.VISIBLE);
            tvIdentificationStatus.setText("买家确认收货:  " + DateUtil1.getDateToString2(o.optLong("receiveTime")));
        } else {
            tvIdentificationStatus.setVisibility(View.GONE);
        }
    }

    private void displayButtons() {
        // All action controls start hidden, so any role and state without a branch below shows
        // none. Examples are a buyer at state 2, or a seller at any state other than 2.
        cancelOrder.setVisibility(View.GONE);
        remainTimeOrder.setVisibility(View.GONE);
        llDeliver.setVisibility(View.GONE);
        if (isBuyer) {
            if (state == 1) {
                cancelOrder.setVisibility(View.VISIBLE);
                cancelOrder.setText("取消订单");
                cancelOrder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ask("是否确认取消订单", "pay/cancelOrder?");
                    }
                });
                // The pay button appears only if the deadline is still ahead when the screen is
                // drawn. It is not removed when the countdown runs out, only by the next reload.
                if (order.optLong("orderValidTime") > System.currentTimeMillis()) {
                    showMainButton("去付款", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            pay();
                        }
                    });
                }
            } else if (state == 3) {
                showMainButton("确认收货", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ask("是否确认收到货物,确认后卖家将收到您的货款", "pay/receiveGoods?");
                    }
                });
            } else if (state >= 4) {
                showMainButton("删除订单", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ask("是否确认删除订单", "pay/delOrder?");
                    }
                });
            }
        } else if (state == 2) {
            llDeliver.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The remainTimeOrder button is reused as the single main action, and its text and listener
     * are replaced on each call.
     */
    private void showMainButton(String text, View.OnClickListener listener) {
        remainTimeOrder.setVisibility(View.VISIBLE);
        remainTimeOrder.setText(text);
        remainTimeOrder.setOnClickListener(listener);
    }

    /**
     * 卖家发货：填写的快递单号
     */
    public void onViewClicked() {
        // The input is trimmed, so a number made only of spaces counts as empty.
        String sendNum = etLogisticsId.getText().toString().trim();
        if (TextUtils.isEmpty(sendNum)) {
            ToastUtils.showShort(this, "您还未填写快递单号");
            return;
        }
        String[] keys = {"orderId", "sendCompany", "sendNum"};
        // The courier company is a fixed value; only the tracking number comes from the input.
        String[] values = {orderId, "顺丰快递", sendNum};
        post("pay/sendGoods?", keys, values);
    }

    /**
     * Shows a confirm dialog. Only the confirm button posts, sending just the order id to path;
     * cancel simply closes the dialog.
     */
    private void ask(String msg, final String path) {
        new AlertDialog(this).builder().setTitle("提示").setMsg(msg)
                .setPositiveButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        post(path, new String[]{"orderId"}, new String[]{orderId});
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }).show();
    }

    /**
     * 提交一个订单操作，显示服务器的提示；成功后重新载入（删除后关闭本页）
     */
    private void post(final String path, String[] keys, String[] values) {
        // The server's message is shown whatever the code, and only code 0 goes on to close or
        // reload.
        NetUtils2.getInstance().setKeys(keys).setValues(values).getHttp(this, path)
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String json) {
                        try {
                            JSONObject object = new JSONObject(json);
                            ToastUtils.showShort(DetailsOrderActivity.this, object.optString("message"));
                            if (object.getInt("code") != 0) {
                                return;
                            }
                            // Paths are compared as exact strings. After a delete there is no
                            // order left to reload, so the page closes; any other action reloads
                            // to show the new state and buttons.
                            if ("pay/delOrder?".equals(path)) {
                                finish();
                            } else {
                                getData();
                            }
                        } catch (JSONException e) {
                            // An unparsable reply shows a generic failure notice.
                            ToastUtils.showShort(DetailsOrderActivity.this, "操作失败");
                        }
                    }

                    @Override
                    public void onNetFailure(Exception e) {
                    }
                });
    }

    private void pay() {
        // The popup is anchored to the order's scroll view.
        PayPopupWindow popupWindow = new PayPopupWindow(this);
        popupWindow.setCallBackInterFace(new PayPopupWindow.CallBackInterFace() {
            @Override
            public void cancelPay() {
            }

            @Override
            public void pay(int payType) {
                // The PAY_PROMPT choice hands the order to PromptPaymentActivity. Returning from
                // that screen triggers onResume, which reloads the order.
                if (payType == PayPopupWindow.PAY_PROMPT) {
                    Intent intent = new Intent(DetailsOrderActivity.this, PromptPaymentActivity.class);
                    intent.putExtra("trading", 1);
                    intent.putExtra("style", 1);
                    intent.putExtra("orderId", orderId);
                    startActivity(intent);
                } else {
                    String[] keys = {"orderId", "payType"};
                    String[] values = {orderId, "" + payType};
                    // The reply content is not read here. A successful reply sets payTried and
                    // reloads, and parseData then reports if the order is still unpaid.
                    NetUtils2.getInstance().setKeys(keys).setValues(values).getHttp(DetailsOrderActivity.this, "pay/getPayInfo?")
                            .setOnNetListener(new NetUtils2.OnNetListener() {
                                @Override
                                public void onNetSuccess(String json) {
                                    payTried = true;
                                    getData();
                                }

                                @Override
                                public void onNetFailure(Exception e) {
                                }
                            });
                }
            }
        });
        popupWindow.showPopupWindow(slOrder);
    }

    private void chatWithOtherSide() {
        // The loaded order is needed to know who the other party is.
        if (order == null) {
            return;
        }
        Intent intent = new Intent(this, ChatActivity.class);
        // The chat opens with the other party's id and nickname: the seller for the buyer, the
        // buyer for the seller.
        intent.putExtra("userId", isBuyer ? text(order, "sellerId") : text(order, "buyerId"));
        intent.putExtra("nickName", isBuyer ? text(order, "sellerNickName") : text(order, "buyerNickName"));
        startActivity(intent);
    }

    private void openLogistics(boolean platform) {
        if (order == null) {
            return;
        }
        Intent intent = new Intent(this, LogisticsActivity.class);
        intent.putExtra("sendCompany", text(order, "sendCompany"));
        // platform selects platformSendNum instead of sendNum. The company comes from sendCompany
        // in both cases.
        intent.putExtra("sendNum", text(order, platform ? "platformSendNum" : "sendNum"));
        startActivity(intent);
    }

    private void dial(final String phone) {
        // A null or empty number, from a short or missing service list, shows a notice instead of
        // dialing.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort(this, "暂无客服电话记录");
            return;
        }
        new AlertDialog(this).builder().setTitle("提示").setMsg("是否确认拨打客服电话？")
                .setPositiveButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // ACTION_DIAL opens the dialer with the number filled in and leaves
                        // placing the call to the user.
                        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }).show();
    }
}
