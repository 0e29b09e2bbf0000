/*
 * Runs the bid sign-up screen. onCreate reads the extras, fills the header and deposit line, and
 * requests the address list. displayAddr and toPay are public so results can be pushed in.
 * addrList and addrIndex are the shared state: displayAddr sets both, taps on the address cycle
 * the index, and the sign-up button sends the address at the current index along with goodsId.
 */
package com.ralreto.jh.auction.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralreto.jh.R;
import com.ralreto.jh.activity.PromptPaymentActivity;
import com.ralreto.jh.auction.bean.AddrBean;
import com.ralreto.jh.auction.presenter.BidSingUpPresenter;
import com.ralreto.jh.utils.ToastUtils;
import com.ralreto.jh.widget.PayPopupWindow;
import com.jude.beam.bijection.RequiresPresenter;
import com.jude.beam.expansion.BeamBaseActivity;

import java.util.List;

/**
 * 竞拍报名：选定收货地址(拍中后发货用)，生成竞拍保证金订单(orderType 5)并去支付。
 * Intent：goodsId、title(拍品标题)、depositPrice(保证金，double)。
 */
@RequiresPresenter(BidSingUpPresenter.class)
public class BidSignUpActivity extends BeamBaseActivity<BidSingUpPresenter> implements View.OnClickListener {

    /** 竞拍保证金的订单类型 */
    private static final String ORDER_TYPE_BID_DEPOSIT = "5";

    private LinearLayout llContainer;
    private TextView tvAddrName;
    private TextView tvAddrDetail;
    private Button btnSignUp;

    /**
     * Needed for sign-up; without this extra the button tap is ignored.
     */
    private String goodsId;
    /**
     * Null until displayAddr runs; onClick checks it before any use.
     */
    private List<AddrBean.DataBean.DataListBean> addrList;
    /**
     * Index into addrList of the address shown and sent.
     */
    private int addrIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bid_sign_up);
        goodsId = getIntent().getStringExtra("goodsId");
        TextView tvHeadTitle = (TextView) findViewById(R.id.tv_head_title);
        ImageView imageReturnLeft = (ImageView) findViewById(R.id.image_return_left);
        TextView tvGoodsTitle = (TextView) findViewById(R.id.tv_sign_up_goods);
        TextView tvDeposit = (TextView) findViewById(R.id.tv_sign_up_deposit);
        llContainer = (LinearLayout) findViewById(R.id.ll_sign_up);
        tvAddrName = (TextView) findViewById(R.id.tv_sign_up_addr_name);
        tvAddrDetail = (TextView) findViewById(R.id.tv_sign_up_addr);
        btnSignUp = (Button) findViewById(R.id.btn_sign_up);

        tvHeadTitle.setText("竞拍报名");
        imageReturnLeft.setImageResource(R.drawable.return_left);
        imageReturnLeft.setOnClickListener(this);
        tvGoodsTitle.setText(getIntent().getStringExtra("title"));
        // The deposit is cut to a whole number, e.g. 499.9 shows as 499; a missing extra shows 0.
        tvDeposit.setText("竞拍保证金 ¥" + (int) getIntent().getDoubleExtra("depositPrice", 0));
        tvAddrName.setOnClickListener(this);
        tvAddrDetail.setOnClickListener(this);
        btnSignUp.setOnClickListener(this);
        // Until the list arrives, addrList is null, so the sign-up button only shows a toast.
        getPresenter().getAddrList();
    }

    /**
     * 收货地址：默认地址优先；点地址换下一个
     */
    public void displayAddr(List<AddrBean.DataBean.DataListBean> dataList) {
        addrList = dataList;
        // Reset before the empty check so a reload never keeps an index past the end of the new
        // list.
        addrIndex = 0;
        if (addrList == null || addrList.isEmpty()) {
            tvAddrName.setText("暂无收货地址");
            tvAddrDetail.setText("请先在“收货地址”中添加地址");
            return;
        }
        // Takes the first address flagged 1; if none is flagged, index 0 stays and the first
        // address is shown.
        for (int i = 0; i < addrList.size(); i++) {
            if (addrList.get(i).getIsDefault() == 1) {
                addrIndex = i;
                break;
            }
        }
        showAddr();
    }

    private void showAddr() {
        // Reached only after addrList is known to be non-empty and addrIndex is in range.
        AddrBean.DataBean.DataListBean addr = addrList.get(addrIndex);
        tvAddrName.setText(addr.getReceiverName() + "  " + addr.getReceiverPhone());
        // The parts are joined with no separator; a null part shows up as the text "null".
        tvAddrDetail.setText(addr.getProvince() + addr.getCity() + addr.getTown() + addr.getDetailAddr());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_return_left:
                finish();
                break;
            case R.id.tv_sign_up_addr_name:
            case R.id.tv_sign_up_addr:
                // With a single address a tap changes nothing.
                if (addrList != null && addrList.size() > 1) {
                    // Wraps around: with three addresses, starting at the default index 1, taps
                    // give 2, then 0, then 1.
                    addrIndex = (addrIndex + 1) % addrList.size();
                    showAddr();
                }
                break;
            case R.id.btn_sign_up:
                if (addrList == null || addrList.isEmpty()) {
                    ToastUtils.showShort(this, "请先添加收货地址");
                    return;
                }
                if (TextUtils.isEmpty(goodsId)) {
                    // Without a goods id no order can be made, so the tap is dropped with no
                    // message.
                    return;
                }
                // Sends the id of the address currently shown, so the one the user last saw is the
                // one used.
                getPresenter().gotoSignUp(goodsId, addrList.get(addrIndex).getReceiverAddrId(), ORDER_TYPE_BID_DEPOSIT);
                break;
        }
    }

    /**
     * 保证金订单已生成，选择支付方式
     */
    public void toPay(final String orderId) {
        PayPopupWindow popupWindow = new PayPopupWindow(this);
        popupWindow.setCallBackInterFace(new PayPopupWindow.CallBackInterFace() {
            // Dismissing the choice does nothing; another sign-up tap sends a new request.
            @Override
            public void cancelPay() {
            }

            @Override
            public void pay(int payType) {
                // PAY_PROMPT passes the orderId on to PromptPaymentActivity; every other choice
                // asks the presenter for payment data of that type.
                if (payType == PayPopupWindow.PAY_PROMPT) {
                    Intent intent = new Intent(BidSignUpActivity.this, PromptPaymentActivity.class);
                    intent.putExtra("trading", 1);
                    intent.putExtra("style", 1);
                    intent.putExtra("orderId", orderId);
                    intent.putExtra("type", "sure");
                    startActivity(intent);
                    // This screen closes, so backing out of the payment screen skips sign-up.
                    finish();
                } else {
                    getPresenter().getPaysInfo(payType);
                }
            }
        });
        // The popup is anchored to the root container.
        popupWindow.showPopupWindow(llContainer);
    }

    /**
     * 支付宝订单信息：本应用里没有支付宝 SDK，付款不会完成
     */
    public void pay(String orderInfo) {
        ToastUtils.showShort(this, "支付未完成");
    }

    /**
     * 微信支付参数：微信不会回报付款成功
     */
    public void weixinOrder(String result) {
        ToastUtils.showShort(this, "支付未完成");
    }
}
