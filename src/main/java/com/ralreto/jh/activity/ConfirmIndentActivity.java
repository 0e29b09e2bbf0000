/*
 * Builds a purchase for one goods id. onCreate gets the id from readGoodsId, which subclasses
 * override, then starts two independent requests: one fills the price block and one chooses the
 * address. A commit tap checks receiverAddrId, pkGlobalId and buying in that order to decide
 * between refusing, paying for an existing order or calling buy. buy stores the returned order id
 * and opens pay, whose popup leads either to the offline payment page or to payOutside. Every path
 * out of payment either opens the order details or starts the payment page, and each of these
 * finishes this page.
 */
package com.ralreto.jh.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralreto.jh.R;
import com.ralreto.jh.adapter.SureOrderMoneyAdapter;
import com.ralreto.jh.bean.GoodsBean;
import com.ralreto.jh.bean.NewAddrBean;
import com.ralreto.jh.bean.PayInfo;
import com.ralreto.jh.bean.SureOrderMoneyBean;
import com.ralreto.jh.utils.CookieUtils;
import com.ralreto.jh.utils.GlideUtil;
import com.ralreto.jh.utils.NetUtils2;
import com.ralreto.jh.utils.ToastUtils;
import com.ralreto.jh.widget.PayPopupWindow;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 确认订单（从商品详情“立即购买”进入，商品由 Intent 的 Serializable "good"（GoodsBean）给出）。
 * 显示默认收货地址（点地址可在 NewAddActivity 里另选）、商品与费用明细（goods_buy/getOrderPayInfo?），
 * 提交后以平台担保交易下单（goods_buy/buy?），再选择支付方式付款：
 * 线下转账进入付款信息页，微信、支付宝向 pay/getPayInfo? 取支付信息后进入订单详情查看是否已付款。
 */
public class ConfirmIndentActivity extends BaseActivity1 implements View.OnClickListener {

    /**
     * Request code for NewAddActivity; onActivityResult acts only on this code.
     */
    public static final int SEND_ADDR_REQUEST = 0;

    private TextView tvRecipient, tvPhone, tvAddr, tvNoAddr, titleOrder, contentOrder, priceOrder, tvAllPrice;
    private ImageView goodsOrder;
    private EditText buymessage;
    private Button commit;
    private SureOrderMoneyAdapter moneyAdapter;
    /**
     * Set once in onCreate. The page finishes when it is empty, so the requests below always send
     * a non-empty id.
     */
    private String goodsId;
    /**
     * Null until an address is shown. Commit refuses while it is null, and noAddr sets it back to
     * null.
     */
    private String receiverAddrId;
    /**
     * Order id returned by buy. Once it is set, commit skips buy and reopens payment for the same
     * order, and openOrder passes it to the details page.
     */
    private String pkGlobalId;
    /**
     * True from the commit tap until buy reports success or failure, so taps in between send no
     * second order request.
     */
    private boolean buying;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_indent);
        initView();
        goodsId = readGoodsId();
        if (TextUtils.isEmpty(goodsId)) {
            ToastUtils.showShort(this, "商品信息有误");
            finish();
            // Return so that no request starts for a page that is already closing.
            return;
        }
        getMoney();
        getAddrList();
    }

    /**
     * 要购买的商品 id；本页取自 "good"
     */
    protected String readGoodsId() {
        // Returns null if the Intent has no extras, has no "good" entry, or holds a goods bean
        // without an id; onCreate then closes the page.
        Bundle extras = getIntent().getExtras();
        GoodsBean good = extras == null ? null : (GoodsBean) extras.getSerializable("good");
        return good == null ? null : good.getGoodsId();
    }

    private void initView() {
        ((ImageView) findViewById(R.id.image_return_left)).setImageResource(R.drawable.return_left);
        ((TextView) findViewById(R.id.tv_head_title)).setText("确认订单");
        findViewById(R.id.lv_head_return).setOnClickListener(this);
        RelativeLayout rlAddress = (RelativeLayout) findViewById(R.id.rl_address);
        rlAddress.setOnClickListener(this);
        tvRecipient = (TextView) findViewById(R.id.tv_recipient);
        tvPhone = (TextView) findViewById(R.id.tv_phone);
        tvAddr = (TextView) findViewById(R.id.tv_addr);
        tvNoAddr = (TextView) findViewById(R.id.tv_no_addr);
        goodsOrder = (ImageView) findViewById(R.id.goods_order);
        titleOrder = (TextView) findViewById(R.id.title_order);
        contentOrder = (TextView) findViewById(R.id.content_order);
        priceOrder = (TextView) findViewById(R.id.price_order);
        tvAllPrice = (TextView) findViewById(R.id.tv_all_price);
        buymessage = (EditText) findViewById(R.id.buymessage);
        commit = (Button) findViewById(R.id.commit_indent);
        commit.setOnClickListener(this);
        RecyclerView rvMoney = (RecyclerView) findViewById(R.id.rv_order_money);
        rvMoney.setLayoutManager(new LinearLayoutManager(this));
        // Starts with an empty list so the adapter exists before getMoney's data arrives;
        // displayMoney swaps the data in later.
        moneyAdapter = new SureOrderMoneyAdapter(R.layout.item_sure_order_money,
                new ArrayList<SureOrderMoneyBean.DataBean.GoodsPriceBean>());
        rvMoney.setAdapter(moneyAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lv_head_return:
                finish();
                break;
            case R.id.rl_address:
                startActivityForResult(new Intent(this, NewAddActivity.class), SEND_ADDR_REQUEST);
                break;
            case R.id.commit_indent:
                // Example: a tap while buy is pending has an address, no pkGlobalId and buying set
                // to true, so it matches no branch and does nothing.
                if (TextUtils.isEmpty(receiverAddrId)) {
                    ToastUtils.showShort(this, "请先选择收货地址");
                } else if (pkGlobalId != null) {
                    // 已下过单（例如支付弹窗被关掉）：直接付款
                    pay();
                } else if (!buying) {
                    buying = true;
                    buy();
                }
                break;
        }
    }

    /**
     * 商品与费用明细
     */
    private void getMoney() {
        NetUtils2.getInstance().setParams("goodsId", goodsId).getHttp(this, "goods_buy/getOrderPayInfo?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String json) {
                        SureOrderMoneyBean bean = SureOrderMoneyBean.objectFromData(json);
                        if (bean == null) {
                            return;
                        }
                        // A -997 code refreshes the cookie, but because it is non-zero the
                        // response still takes the error branch below.
                        if (bean.getCode() == -997) {
                            CookieUtils.RefreshCookie(ConfirmIndentActivity.this);
                        }
                        if (bean.getCode() != 0 || bean.getData() == null) {
                            ToastUtils.showShort(ConfirmIndentActivity.this, bean.getMessage());
                            // Commit stays disabled for the rest of this page, so no order can be
                            // placed once the price info is rejected.
                            commit.setEnabled(false);
                            return;
                        }
                        displayMoney(bean.getData());
                    }

                    @Override
                    public void onNetFailure(Exception e) {
                    }
                });
    }

    private void displayMoney(SureOrderMoneyBean.DataBean data) {
        GlideUtil.setImageUrl(data.getCoverUrl(), goodsOrder);
        titleOrder.setText(data.getTitle());
        contentOrder.setText(data.getDescript());
        // The same total fills both the goods row and the sum line, each with a yuan sign.
        priceOrder.setText("¥" + data.getTotalPrice());
        tvAllPrice.setText("合计: ¥" + data.getTotalPrice());
        List<SureOrderMoneyBean.DataBean.GoodsPriceBean> lines = data.getGoodsPrice();
        // A missing price list becomes an empty one, which clears the rows instead of passing
        // null.
        moneyAdapter.setNewData(lines == null ? new ArrayList<SureOrderMoneyBean.DataBean.GoodsPriceBean>() : lines);
    }

    /**
     * 收货地址：默认地址，没有默认时用第一个
     */
    private void getAddrList() {
        NetUtils2.getInstance().getHttp(this, "pay/getReceiverAddrList?").setOnNetListener(new NetUtils2.OnNetListener() {
            @Override
            public void onNetSuccess(String json) {
                NewAddrBean bean = NewAddrBean.objectFromData(json);
                // A missing response, data object or list at any level is handled the same as an
                // empty list.
                List<NewAddrBean.DataBean.DataListBean> list = bean == null || bean.getData() == null
                        ? null : bean.getData().getDataList();
                if (list == null || list.isEmpty()) {
                    noAddr();
                    return;
                }
                NewAddrBean.DataBean.DataListBean chosen = list.get(0);
                // Later defaults overwrite earlier ones, so the last entry with isDefault 1 wins.
                // Example: A(0), B(1), C(1) gives C, while A(0), B(0) gives A.
                for (NewAddrBean.DataBean.DataListBean a : list) {
                    if (a.getIsDefault() == 1) {
                        chosen = a;
                    }
                }
                // The four address parts are joined with no separator into one line of text.
                displayAddr(chosen.getReceiverAddrId(), chosen.getReceiverName(), chosen.getReceiverPhone(),
                        chosen.getProvince() + chosen.getCity() + chosen.getTown() + chosen.getDetailAddr());
            }

            @Override
            public void onNetFailure(Exception e) {
            }
        });
    }

    private void noAddr() {
        // Clearing the id makes commit refuse until another address is shown.
        receiverAddrId = null;
        tvNoAddr.setVisibility(View.VISIBLE);
        tvNoAddr.setText("请添加收货地址");
        tvRecipient.setText("");
        tvPhone.setText("");
        tvAddr.setText("");
    }

    private void displayAddr(String id, String name, String phone, String addr) {
        receiverAddrId = id;
        tvNoAddr.setVisibility(View.GONE);
        tvRecipient.setText("收件人: " + name);
        tvPhone.setText(phone);
        tvAddr.setText(addr);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The address page returned a chosen address, so it is shown from the result extras
        // without a new request.
        if (requestCode == SEND_ADDR_REQUEST && data != null && data.getStringExtra("receiverAddrId") != null) {
            displayAddr(data.getStringExtra("receiverAddrId"), data.getStringExtra("receiverName"),
                    data.getStringExtra("receiverPhone"), data.getStringExtra("province") + data.getStringExtra("city")
                            + data.getStringExtra("town") + data.getStringExtra("detailAddr"));
        } else if (requestCode == SEND_ADDR_REQUEST) {
            // 在地址页里可能删掉了选中的地址，重新取一次
            getAddrList();
        }
    }

    private void buy() {
        // Sends the buyer message exactly as typed, including when it is empty.
        NetUtils2.getInstance().setParams("goodsId", goodsId).setParams("receiverAddrId", receiverAddrId)
                .setParams("buyerMsg", buymessage.getText().toString())
                .getHttp(this, "goods_buy/buy?").setOnNetListener(new NetUtils2.OnNetListener() {
            @Override
            public void onNetSuccess(String json) {
                // Reset first, so every outcome (error code, null data or bad JSON) lets the user
                // tap commit again.
                buying = false;
                try {
                    JSONObject object = new JSONObject(json);
                    int code = object.getInt("code");
                    if (code == -997) {
                        CookieUtils.RefreshCookie(ConfirmIndentActivity.this);
                    }
                    // A zero code with null data is treated as a failure and shows the server's
                    // message.
                    if (code != 0 || object.isNull("data")) {
                        ToastUtils.showShort(ConfirmIndentActivity.this, object.optString("message"));
                        return;
                    }
                    PayInfo payInfo = PayInfo.objectFromData(object.getJSONObject("data").toString());
                    // Stored before pay, so a later commit tap reuses this order instead of
                    // creating another one.
                    pkGlobalId = payInfo.getPkGlobalId();
                    pay();
                } catch (JSONException e) {
                    // Thrown when the body is not JSON, when "code" is missing or not an int, or
                    // when "data" is not an object.
                    ToastUtils.showShort(ConfirmIndentActivity.this, "下单失败");
                }
            }

            @Override
            public void onNetFailure(Exception e) {
                buying = false;
            }
        });
    }

    private void pay() {
        // A new popup is built on each call and anchored to the commit button.
        PayPopupWindow popupWindow = new PayPopupWindow(this);
        popupWindow.setCallBackInterFace(new PayPopupWindow.CallBackInterFace() {
            @Override
            public void cancelPay() {
                // 订单已生成，待付款：去订单详情，可稍后再付
                openOrder();
            }

            @Override
            public void pay(int payType) {
                if (payType == PayPopupWindow.PAY_PROMPT) {
                    // Offline transfer: finish() removes this page, so going back from the payment
                    // page does not return here.
                    Intent intent = new Intent(ConfirmIndentActivity.this, PromptPaymentActivity.class);
                    intent.putExtra("trading", 1);
                    intent.putExtra("style", 1);
                    intent.putExtra("orderId", pkGlobalId);
                    intent.putExtra("type", "sure");
                    startActivity(intent);
                    finish();
                } else {
                    payOutside(payType);
                }
            }
        });
        popupWindow.showPopupWindow(commit);
    }

    /**
     * Sends the order id and pay type to pay/getPayInfo?. The response body is not read; both
     * callbacks go straight to the order details page.
     */
    private void payOutside(int payType) {
        String[] keys = {"orderId", "payType"};
        // Keys and values pair by index, and payType becomes a decimal string, so 2 is sent as
        // "2".
        String[] values = {pkGlobalId, "" + payType};
        NetUtils2.getInstance().setKeys(keys).setValues(values).getHttp(this, "pay/getPayInfo?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String json) {
                        openOrder();
                    }

                    @Override
                    public void onNetFailure(Exception e) {
                        openOrder();
                    }
                });
    }

    private void openOrder() {
        // The details page receives the id under "PkGlobalId". This page finishes, so going back
        // skips it.
        Intent intent = new Intent(this, AllIndentParticularsActivity.class);
        intent.putExtra("PkGlobalId", pkGlobalId);
        startActivity(intent);
        finish();
    }
}
