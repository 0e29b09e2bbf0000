/*
 * Shows a confirmation page with the refunded amount and the destination bank account. initView
 * takes the amount from the launching intent's payMargin extra. doBusiness prints it, then
 * requests pay/getPayAccount to fill in the card label. Both the back icon and the accomplish
 * button simply finish the screen.
 */
package com.ralreto.jh.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralreto.jh.R;
import com.ralreto.jh.base.BaseActivity;
import com.ralreto.jh.bean.BankAccountBean;
import com.ralreto.jh.utils.NetUtils2;

public class CashWithdrawActivity extends BaseActivity implements View.OnClickListener {

    public String TYPE = "";
    public String money_number;
    public String account_name;
    private ImageView mOn_finish;
    private LinearLayout mAccomplish;
    private TextView mBank_msg_tv;
    private TextView mRefund_tv;
    private double mPayMargin;


    @Override
    public void initView(View view) {
        mOn_finish = (ImageView) findViewById(R.id.on_finish);
        mAccomplish = (LinearLayout) findViewById(R.id.accomplish);
        mBank_msg_tv = (TextView) findViewById(R.id.bank_msg_tv);
        mRefund_tv = (TextView) findViewById(R.id.refund_tv);
        // getExtras() must not be null, so this screen has to be started with extras; a bundle
        // without payMargin yields 0.0.
        mPayMargin = getIntent().getExtras().getDouble("payMargin");

    }

    @Override
    public void setListener() {
        mOn_finish.setOnClickListener(this);
        mAccomplish.setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context context) {
        // Concatenates the raw double, so 100 shows as "100.0元" rather than in a two-decimal
        // format.
        mRefund_tv.setText(mPayMargin + "元");

        NetUtils2.getInstance().getHttp(CashWithdrawActivity.this, "pay/getPayAccount?").setOnNetListener(new NetUtils2.OnNetListener() {
            @Override
            public void onNetSuccess(String result) {

                BankAccountBean mBankAccountBean = BankAccountBean.objectFromData(result);

                if (mBankAccountBean == null || mBankAccountBean.getCode() != 0) {
                } else {
                    // Each account overwrites the label, so the last account returned is the one
                    // displayed. Each payAccount needs at least four characters for the substring.
                    for (BankAccountBean.DataBean dataBean : mBankAccountBean.getData()) {
                        String bankName = dataBean.getCardAttr().getBankName();
                        String payAccount = dataBean.getPayAccount();
                        mBank_msg_tv.setText(bankName + " (" + payAccount.substring((payAccount.length() - 4), payAccount.length()) + ")");

                    }
                }

            }

            @Override
            public void onNetFailure(Exception exception) {

            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.on_finish:
                finish();
                break;
            case R.id.accomplish:
                finish();
                break;
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_cash_withdraw;
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public void initParms(Bundle parms) {
    }
}
