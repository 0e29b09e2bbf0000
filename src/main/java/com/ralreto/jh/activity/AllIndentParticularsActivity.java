/*
 * Displays one guarantee-trade order and offers the actions allowed for the current user's role
 * and the order status. onResume calls getData. parseData turns the reply into mOrder and sets
 * mIsBuyer by comparing buyerId with the stored user id. display fills each section, then
 * displayCountDown and displayButtons decide what is visible. Clicks go through onCancelClick and
 * onConfirmClick, which open another screen or confirm through ask and send through action, then
 * reload. Deleting and the back key reopen the matching order list tab.
 */
package com.ralreto.jh.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.hyphenate.chatuidemo.ui.ChatActivity;
import com.ralreto.jh.R;
import com.ralreto.jh.adapter.ann_adapter.AllIndentItemAdapter;
import com.ralreto.jh.bean.ServiceInfoBean;
import com.ralreto.jh.bean.ddqv2.GoodsBuyPageList;
import com.ralreto.jh.utils.ConnectServiceUtils;
import com.ralreto.jh.utils.CookieUtils;
import com.ralreto.jh.utils.GlideUtil;
import com.ralreto.jh.utils.NetUtils2;
import com.ralreto.jh.utils.PreferenUtil;
import com.ralreto.jh.utils.ToastUtils;
import com.ralreto.jh.utils.ann_util.DateUtils;
import com.ralreto.jh.widget.PayPopupWindow;
import com.ralreto.jh.widget.ann_widget.countdown_view.CountdownView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

import zhangphil.iosdialog.widget.AlertDialog;

/**
 * 担保交易订单详情（买家与卖家共用，按当前用户是买家还是卖家显示可做的操作）。
 * 订单由 Intent 的 "PkGlobalId" 指定，内容取自 goods_buy/info/{pkGlobalId}。
 * 买家：待付款时付款（去付款 → 选择支付方式）或取消，买家待收货时确认收货；
 * 卖家：卖家待发货时发货（SendGoodsActivity）或取消订单，平台待收货时取消发货，卖家待收货时确认收货；
 * 已结束的订单可删除。返回时回到订单列表里该订单所在状态的那一页。
 */
public class AllIndentParticularsActivity extends BaseActivity1 {

    LinearLayout status_wuliu;
    TextView kuaidixinxi;
    TextView urgency_phone;
    TextView mail_name;
    TextView mail_site;
    ImageView title_iv;
    TextView tv_1;
    TextView tv_2;
    TextView tv_3;
    TextView identification_result;
    ImageView certificate;
    TextView indent_number_1;
    TextView indent_number_2;
    TextView indent_number_3;
    TextView price_1;
    TextView price_2;
    TextView price_3;
    TextView price_4;
    TextView price_5;
    CountdownView count_tv;
    LinearLayout countDownVisiable;
    TextView tv_lose;
    TextView cancel;
    TextView confirm;
    ImageView details_status_iv;
    LinearLayout countDownLayout;
    TextView authenticate_state;
    LinearLayout LinearLayout_below;
    ScrollView top_scrollView;
    TextView seller_price;
    LinearLayout all_money;
    LinearLayout line_result;
    LinearLayout visibility_below;
    LinearLayout business_tips;
    LinearLayout Linear_View_1;

    /**
     * Order key taken from the Intent; it is used to load the order and as the suffix of every
     * action path.
     */
    private String mPkGlobalId;
    /**
     * The last order that loaded; it stays null until a load succeeds, and the click handlers
     * return early while it is null.
     */
    private GoodsBuyPageList.DataBean.DataListBean mOrder;
    /**
     * True only when the order's buyerId equals the stored user id; a null buyerId puts the user
     * on the seller side.
     */
    private boolean mIsBuyer;
    /** 刚从外部支付回来：重新载入后若仍待付款，提示未完成 */
    private boolean mPayTried;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_indent_particulars);
        ButterKnife.bind(this);
        mPkGlobalId = getIntent().getStringExtra("PkGlobalId");
        ((TextView) findViewById(R.id.tv_head_title)).setText("订单详情");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 从发货页、付款页回来时状态可能已变，每次回到本页都重新载入
        getData();
    }

    private void getData() {
        NetUtils2.getInstance().getHttp(this, "goods_buy/info/" + mPkGlobalId)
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
            // -997 triggers a cookie refresh, but the code then falls into the failure branch
            // below, so the page shows the server message and keeps the previous order.
            if (code == -997) {
                CookieUtils.RefreshCookie(this);
            }
            if (code != 0 || object.isNull("data")) {
                ToastUtils.showShort(this, object.optString("message"));
                return;
            }
            mOrder = new Gson().fromJson(object.getJSONObject("data").toString(),
                    GoodsBuyPageList.DataBean.DataListBean.class);
        } catch (JSONException e) {
            // A malformed reply leaves mOrder and the screen as they were.
            return;
        }
        mIsBuyer = mOrder.getBuyerId() != null && mOrder.getBuyerId().equals(new PreferenUtil(this).getUId());
        // payOutside sets mPayTried just before this reload. If the order is still at status 0 the
        // user is told the payment did not finish, and the flag is then cleared so later reloads
        // stay silent.
        if (mPayTried && mOrder.getStatus() == 0) {
            ToastUtils.showShort(this, "支付未完成，订单仍为待付款");
        }
        mPayTried = false;
        display();
    }

    private void display() {
        GoodsBuyPageList.DataBean.DataListBean o = mOrder;
        int status = o.getStatus();
        authenticate_state.setText(AllIndentItemAdapter.statusName(status));
        // Statuses 7, 9, 10 and 11 count as finished: they get the done icon and, when no other
        // action applies, the delete button.
        boolean finished = status == 7 || status == 9 || status == 10 || status == 11;
        details_status_iv.setImageResource(finished ? R.drawable.sure_pay : R.drawable.tishi);

        // 收货信息
        mail_name.setText("收货人: " + o.getReceiverName());
        urgency_phone.setText(o.getReceiverPhone());
        mail_site.setText("收货地址: " + o.getReceiverAddr());

        // 商品
        GlideUtil.setImageUrl(o.getCoverUrl(), title_iv);
        tv_1.setText(o.getTitle());
        tv_2.setText(TextUtils.isEmpty(o.getDescript()) ? "" : o.getDescript());
        tv_3.setText("¥" + o.getGoodsPrice());

        // 物流：平台发出的快递优先，其次卖家发往平台的
        if (!TextUtils.isEmpty(o.getPlatformExNumber())) {
            visibility_below.setVisibility(View.VISIBLE);
            kuaidixinxi.setText("平台发货: " + o.getPlatformExCompany() + "  " + o.getPlatformExNumber());
        } else if (!TextUtils.isEmpty(o.getExNumber())) {
            visibility_below.setVisibility(View.VISIBLE);
            kuaidixinxi.setText("卖家发货: " + o.getExCompany() + "  " + o.getExNumber());
        } else {
            visibility_below.setVisibility(View.GONE);
        }

        // 鉴定结果
        if (!TextUtils.isEmpty(o.getIdentifyResult())) {
            line_result.setVisibility(View.VISIBLE);
            identification_result.setText(o.getIdentifyResult());
            GlideUtil.setImageUrl(o.getCertificateUrl(), certificate);
        } else {
            line_result.setVisibility(View.GONE);
        }

        // 订单信息
        indent_number_1.setText(o.getOrderCode());
        indent_number_2.setText(DateUtils.getDateToString(o.getCreateTime()));
        // A pay time of 0 or less means unpaid, so the date formatter is never given it.
        indent_number_3.setText(o.getPayTime() > 0 ? DateUtils.getDateToString(o.getPayTime()) : "未付款");

        // 金额：买家看费用明细，卖家看到手价
        price_1.setText("¥" + o.getGoodsPrice());
        price_2.setText("¥" + o.getIdentifyPrice());
        price_3.setText("¥" + o.getFreight());
        price_4.setText("¥" + o.getTotalPrice());
        // The paid amount shows the total only once payTime is set; for example an unpaid order
        // with a total of 1200.0 shows ¥0.0 here.
        price_5.setText("¥" + (o.getPayTime() > 0 ? o.getTotalPrice() : 0.0));
        // Buyers see the itemised amounts and sellers see only the seller price line; the two are
        // never visible together.
        all_money.setVisibility(mIsBuyer ? View.VISIBLE : View.GONE);
        seller_price.setVisibility(mIsBuyer ? View.GONE : View.VISIBLE);
        seller_price.setText("卖家到手价: ¥" + o.getSellerPrice());

        displayCountDown(status);
        displayButtons(status, finished);
    }

    /**
     * 待付款时显示付款倒计时，超时显示已失效
     */
    private void displayCountDown(int status) {
        // Any status other than awaiting payment hides the countdown and stops a timer that an
        // earlier load may have started.
        if (status != 0) {
            countDownLayout.setVisibility(View.GONE);
            business_tips.setVisibility(View.GONE);
            count_tv.stop();
            return;
        }
        countDownLayout.setVisibility(View.VISIBLE);
        business_tips.setVisibility(mIsBuyer ? View.VISIBLE : View.GONE);
        // validTime is measured against System.currentTimeMillis, so it is an absolute deadline in
        // epoch milliseconds. For example a deadline 90000 ms ahead starts a 90-second countdown,
        // and a deadline in the past shows the order as expired.
        long left = mOrder.getValidTime() - System.currentTimeMillis();
        if (left > 0) {
            countDownVisiable.setVisibility(View.VISIBLE);
            tv_lose.setVisibility(View.GONE);
            count_tv.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                @Override
                public void onEnd(CountdownView cv) {
                    // When the countdown runs out the order is reloaded, so the expired state
                    // comes from a fresh server read.
                    getData();
                }
            });
            count_tv.start(left);
        } else {
            count_tv.stop();
            countDownVisiable.setVisibility(View.GONE);
            tv_lose.setVisibility(View.VISIBLE);
            tv_lose.setText("订单已失效");
        }
    }

    private void displayButtons(int status, boolean finished) {
        // Both buttons start hidden on each pass, so only the first matching branch below decides
        // what shows; the bottom bar is hidden when neither button is visible.
        cancel.setVisibility(View.GONE);
        confirm.setVisibility(View.GONE);
        if (mIsBuyer && status == 0) {
            showButton(cancel, "取消订单");
            // The pay button appears only before the deadline, while cancel stays available after
            // it.
            if (mOrder.getValidTime() > System.currentTimeMillis()) {
                showButton(confirm, "去付款");
            }
        } else if (!mIsBuyer && status == 1) {
            showButton(cancel, "取消订单");
            showButton(confirm, "发货");
        } else if (!mIsBuyer && status == 2) {
            showButton(confirm, "取消发货");
        } else if ((mIsBuyer && status == 6) || (!mIsBuyer && status == 8)) {
            showButton(confirm, "确认收货");
        } else if (finished) {
            showButton(cancel, "删除订单");
        }
        LinearLayout_below.setVisibility(cancel.getVisibility() == View.VISIBLE
                || confirm.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
    }

    private static void showButton(TextView button, String text) {
        button.setVisibility(View.VISIBLE);
        button.setText(text);
    }

    /**
     * Dispatches the page's clickable views by id; ids not listed here do nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.on_finish:
                backToList();
                break;
            case R.id.status_wuliu:
                openLogistics();
                break;
            case R.id.status_xiangqing:
                if (mOrder != null) {
                    Intent intent = new Intent(this, DetailsGoodsNewWebActivity.class);
                    intent.putExtra("goodsId", mOrder.getGoodsId());
                    startActivity(intent);
                }
                break;
            case R.id.home_service_new:
                // The success callback does nothing with the intent it receives. The greeting
                // carries the order code, or the raw id if the order has not loaded yet.
                new ConnectServiceUtils(new ConnectServiceUtils.OnChatConnectListener() {
                    @Override
                    public void onSuccess(Intent intent) {
                    }
                }).getServiceInfo(this, "您好！订单编号:" + (mOrder == null ? mPkGlobalId : mOrder.getOrderCode()));
                break;
            case R.id.service_msg:
                chatWithOtherSide();
                break;
            case R.id.call_phone:
                callService();
                break;
            case R.id.cancel:
                onCancelClick();
                break;
            case R.id.confirm:
                onConfirmClick();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The back key takes the same path as the title bar's back button.
        backToList();
    }

    /**
     * 列表页在打开本页时已关闭：回到买到的 / 卖出的订单列表中该订单状态那一页
     */
    private void backToList() {
        // Without a loaded order there is no role or status to choose a list from, so the page
        // just closes. The tab index is the status plus one; for example status 1 opens tab 2.
        if (mOrder != null) {
            Intent intent = new Intent(this, mIsBuyer ? AllIndentActivity.class : AllSaleActivity.class);
            intent.putExtra("tab", mOrder.getStatus() + 1);
            startActivity(intent);
        }
        finish();
    }

    private void openLogistics() {
        if (mOrder == null) {
            return;
        }
        String company = mOrder.getPlatformExCompany();
        String number = mOrder.getPlatformExNumber();
        // Platform tracking comes first and the seller's own shipment is the fallback, the same
        // order that display uses.
        if (TextUtils.isEmpty(number)) {
            company = mOrder.getExCompany();
            number = mOrder.getExNumber();
        }
        if (TextUtils.isEmpty(number)) {
            ToastUtils.showShort(this, "暂无物流信息");
            return;
        }
        Intent intent = new Intent(this, LogisticsActivity.class);
        intent.putExtra("sendCompany", company);
        intent.putExtra("sendNum", number);
        startActivity(intent);
    }

    private void chatWithOtherSide() {
        if (mOrder == null) {
            return;
        }
        Intent intent = new Intent(this, ChatActivity.class);
        // Opens a chat with the other party: a buyer talks to the seller, and a seller talks to
        // the buyer.
        intent.putExtra("userId", mIsBuyer ? mOrder.getSellerId() : mOrder.getBuyerId());
        intent.putExtra("nickName", mIsBuyer ? mOrder.getSellerNickName() : mOrder.getBuyerNickName());
        startActivity(intent);
    }

    private void callService() {
        NetUtils2.getInstance().getHttp(this, "sys/getServiceInfo?").setOnNetListener(new NetUtils2.OnNetListener() {
            @Override
            public void onNetSuccess(String json) {
                ServiceInfoBean bean = ServiceInfoBean.objectFromData(json);
                // Missing data or an empty phone list gives a notice instead of a dialog; only the
                // first number is offered.
                if (bean == null || bean.getData() == null || bean.getData().getServiceTel() == null
                        || bean.getData().getServiceTel().isEmpty()) {
                    ToastUtils.showShort(AllIndentParticularsActivity.this, "暂无客服电话记录");
                    return;
                }
                final String tel = bean.getData().getServiceTel().get(0).getValue();
                new AlertDialog(AllIndentParticularsActivity.this).builder().setTitle("提示")
                        .setMsg("是否确认拨打客服电话？" + tel)
                        .setPositiveButton("确认", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // ACTION_DIAL only fills in the dialer; the user still places the
                                // call.
                                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel)));
                            }
                        }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).show();
            }

            @Override
            public void onNetFailure(Exception e) {
            }
        });
    }

    private void onCancelClick() {
        if (mOrder == null) {
            return;
        }
        int status = mOrder.getStatus();
        // Orders not yet shipped (status 0 or 1) are cancelled. On every other status
        // displayButtons shows this button only as delete, on finished orders.
        if (status == 0 || status == 1) {
            ask("是否确认取消订单", "goods_buy/cancel/");
        } else {
            ask("是否确认删除订单", "goods_buy/delete/");
        }
    }

    private void onConfirmClick() {
        if (mOrder == null) {
            return;
        }
        // Relies on displayButtons showing confirm only for the matching role: status 0 pays, 1
        // ships, 2 cancels the shipment, and any other status confirms receipt.
        switch (mOrder.getStatus()) {
            case 0:
                pay();
                break;
            case 1:
                Intent intent = new Intent(this, SendGoodsActivity.class);
                intent.putExtra("pkGlobalId", mPkGlobalId);
                startActivity(intent);
                break;
            case 2:
                ask("是否确认取消发货", "goods_buy/cancelSend/");
                break;
            default:
                ask("是否确认收到货物", "goods_buy/receiveGoods/");
                break;
        }
    }

    /**
     * 确认后把订单交给 path + pkGlobalId；成功后重新载入（删除后回到列表）
     */
    private void ask(String msg, final String path) {
        new AlertDialog(this).builder().setTitle("提示").setMsg(msg)
                .setPositiveButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        action(path);
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }).show();
    }

    private void action(final String path) {
        NetUtils2.getInstance().getHttp(this, path + mPkGlobalId).setOnNetListener(new NetUtils2.OnNetListener() {
            @Override
            public void onNetSuccess(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    int code = object.getInt("code");
                    ToastUtils.showShort(AllIndentParticularsActivity.this, code == 0 ? "操作成功" : object.optString("message"));
                    if (code != 0) {
                        return;
                    }
                    // A deleted order cannot be reloaded, so the page returns to the list; every
                    // other action reloads the order to show its new status.
                    if (path.startsWith("goods_buy/delete/")) {
                        backToList();
                    } else {
                        getData();
                    }
                } catch (JSONException e) {
                    // A reply that is not JSON gives a generic failure notice, and the order is
                    // not reloaded.
                    ToastUtils.showShort(AllIndentParticularsActivity.this, "操作失败");
                }
            }

            @Override
            public void onNetFailure(Exception e) {
            }
        });
    }

    /**
     * 选择支付方式：线下转账进入付款信息页；微信、支付宝向 pay/getPayInfo? 取支付信息交给外部支付，
     * 回来后重新载入订单看是否已付款
     */
    private void pay() {
        PayPopupWindow popupWindow = new PayPopupWindow(this);
        popupWindow.setCallBackInterFace(new PayPopupWindow.CallBackInterFace() {
            @Override
            public void cancelPay() {
            }

            @Override
            public void pay(int payType) {
                // Offline transfer opens the payment-info page with trading 1 and style 1;
                // onResume reloads the order when the user comes back.
                if (payType == PayPopupWindow.PAY_PROMPT) {
                    Intent intent = new Intent(AllIndentParticularsActivity.this, PromptPaymentActivity.class);
                    intent.putExtra("trading", 1);
                    intent.putExtra("style", 1);
                    intent.putExtra("orderId", mPkGlobalId);
                    startActivity(intent);
                } else {
                    payOutside(payType);
                }
            }
        });
        popupWindow.showPopupWindow(top_scrollView);
    }

    private void payOutside(int payType) {
        String[] keys = {"orderId", "payType"};
        String[] values = {mPkGlobalId, "" + payType};
        NetUtils2.getInstance().setKeys(keys).setValues(values).getHttp(this, "pay/getPayInfo?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String json) {
                        // The reply body is not read here. The flag lets the next parseData report
                        // an order that is still unpaid, and the order is then reloaded.
                        mPayTried = true;
                        getData();
                    }

                    @Override
                    public void onNetFailure(Exception e) {
                    }
                });
    }
}
