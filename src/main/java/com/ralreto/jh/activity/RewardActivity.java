/*
 * Lets the user tip a course author. onCreate reads courseId, orderType and the author's details
 * from the Intent and shows the name and avatar. A tap on the reward button checks the amount in
 * createOrder and sends it to pay/createOrder?. parseOrder then stores the returned id in orderId
 * and opens RewardDialog. getData sends orderId with the current payType, so payType has to be set
 * before it is called, and it reports the reply in a toast.
 */
package com.ralreto.jh.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralreto.jh.R;
import com.ralreto.jh.auction.bean.MarginOrderBean;
import com.ralreto.jh.bean.ResponseBean;
import com.ralreto.jh.utils.NetUtils2;
import com.ralreto.jh.utils.ToastUtils;
import com.ralreto.jh.widget.RewardDialog;

/**
 * 打赏课程作者：输入金额后下单（pay/createOrder?，entityId 为 courseId，orderType 为 Intent 里的 "orderType"），
 * 再在 RewardDialog 里选支付方式，按 orderId 和 payType（1 微信，2 支付宝）取支付信息（pay/getPayInfo?）。
 * Intent：courseId、orderType、nickname（作者昵称）、thumbUrl（作者头像）。
 */
public class RewardActivity extends BaseActivity1 {

    /** 支付方式，由 RewardDialog 设置：1 微信，2 支付宝 */
    public String payType;
    /** 下单成功后的订单 id */
    public String orderId;

    /**
     * Read once in onCreate and sent unchanged as entityId.
     */
    private String courseId;
    private String orderType;
    private EditText etAmount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward);
        courseId = getIntent().getStringExtra("courseId");
        orderType = getIntent().getStringExtra("orderType");

        TextView tvHeadTitle = (TextView) findViewById(R.id.tv_head_title);
        ImageView imageReturnLeft = (ImageView) findViewById(R.id.image_return_left);
        ImageView ivHead = (ImageView) findViewById(R.id.iv_head);
        TextView tvNickname = (TextView) findViewById(R.id.tv_nickname);
        etAmount = (EditText) findViewById(R.id.et_amount);
        TextView tvReward = (TextView) findViewById(R.id.tv_reward);

        tvHeadTitle.setText("打赏");
        imageReturnLeft.setImageResource(R.drawable.news_back);
        imageReturnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvNickname.setText(getIntent().getStringExtra("nickname"));
        String thumbUrl = getIntent().getStringExtra("thumbUrl");
        if (!TextUtils.isEmpty(thumbUrl)) {
            // Without a URL the ImageView keeps the image from its layout.
            Glide.with(this).load(thumbUrl).into(ivHead);
        }
        tvReward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createOrder();
            }
        });
    }

    /**
     * 金额须为大于 0 的数。
     */
    private void createOrder() {
        String amount = etAmount.getText().toString().trim();
        double money;
        try {
            // Blank or non-numeric text such as "abc" throws and is treated as 0. The check below
            // then rejects it with the same prompt as an explicit 0 or a negative value.
            money = Double.parseDouble(amount);
        } catch (NumberFormatException e) {
            money = 0;
        }
        if (money <= 0) {
            ToastUtils.showShort(this, "请输入打赏金额");
            return;
        }
        String[] keys = {"entityId", "orderType", "totalPrice"};
        // The trimmed text is sent as totalPrice, not the parsed double, so "5.0" goes out exactly
        // as typed.
        String[] values = {courseId, orderType, amount};
        NetUtils2.getInstance().setKeys(keys).setValues(values)
                .getHttp(this, "pay/createOrder?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String json) {
                        parseOrder(json);
                    }

                    @Override
                    public void onNetFailure(Exception e) {
                    }
                });
    }

    private void parseOrder(String json) {
        MarginOrderBean bean = MarginOrderBean.objectFromData(json);
        // A non-zero code means the server refused the order. Its message is shown and no dialog
        // opens.
        if (bean.getCode() != 0) {
            ToastUtils.showShort(this, bean.getMessage());
            return;
        }
        // With code 0 but no data, nothing visible happens and orderId keeps its previous value.
        if (bean.getData() != null) {
            orderId = bean.getData().getOrderId();
            new RewardDialog(this).show();
        }
    }

    /**
     * 取该订单的支付信息（RewardDialog 选好 payType 后调用）。本应用里没有微信/支付宝 SDK，外部支付不会完成，只提示用户。
     */
    public void getData(String orderId) {
        String[] keys = {"orderId", "payType"};
        // payType is sent as the string the dialog stored; if it was never set, the value is null.
        String[] values = {orderId, payType};
        NetUtils2.getInstance().setKeys(keys).setValues(values)
                .getHttp(this, "pay/getPayInfo?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String json) {
                        ResponseBean bean = ResponseBean.objectFromData(json);
                        if (bean.getCode() != 0) {
                            ToastUtils.showShort(RewardActivity.this, bean.getMessage());
                        } else {
                            ToastUtils.showShort(RewardActivity.this, "支付未完成");
                        }
                    }

                    @Override
                    public void onNetFailure(Exception e) {
                    }
                });
    }
}
