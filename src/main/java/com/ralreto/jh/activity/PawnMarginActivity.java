/*
 * Shows how much margin the signed-in user has paid and opens PayMarginActivity to pay more.
 * onCreate wires the header back area and the pay button once. onStart asks user/getUserInfo? for
 * the amount each time the screen becomes visible. Only a reply whose bean and data are both
 * non-null changes tvBalance, so a failed or empty reply leaves the previous text on screen.
 */
package com.ralreto.jh.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralreto.jh.R;
import com.ralreto.jh.bean.UserInfoBean3;
import com.ralreto.jh.utils.NetUtils2;
import com.ralreto.jh.utils.ann_util.NumUtil;

/**
 * 保证金说明：显示已缴纳的保证金与缴纳须知，“缴纳保证金”进入 PayMarginActivity 输入金额并支付。
 */
public class PawnMarginActivity extends BaseActivity1 {

    /**
     * Written only from the onStart reply; until a reply with data arrives it keeps the text from
     * the layout.
     */
    private TextView tvBalance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pawn_margin);
        ImageView imageReturnLeft = (ImageView) findViewById(R.id.image_return_left);
        LinearLayout lvHeadReturn = (LinearLayout) findViewById(R.id.lv_head_return);
        TextView tvHeadTitle = (TextView) findViewById(R.id.tv_head_title);
        tvBalance = (TextView) findViewById(R.id.tv_pawn_margin_balance);
        Button btnPay = (Button) findViewById(R.id.btn_pawn_margin_pay);
        imageReturnLeft.setImageResource(R.drawable.return_left);
        lvHeadReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvHeadTitle.setText("保证金");
        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(PawnMarginActivity.this, PayMarginActivity.class));
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // 从缴纳页回来时刷新余额
        NetUtils2.getInstance().getHttp(this, "user/getUserInfo?").setOnNetListener(new NetUtils2.OnNetListener() {
            @Override
            public void onNetSuccess(String s) {
                UserInfoBean3 bean = UserInfoBean3.objectFromData(s);
                if (bean != null && bean.getData() != null) {
                    // getPayMargin is formatted by NumUtil.customFormat00 before the ¥ prefix is
                    // added in front.
                    tvBalance.setText("已缴纳保证金 ¥" + NumUtil.customFormat00(bean.getData().getPayMargin()));
                }
            }

            @Override
            public void onNetFailure(Exception e) {

            }
        });
    }
}
