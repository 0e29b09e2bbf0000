/*
 * Shows the bank account and margin balance before a refund, then hands the amount to the password
 * screen. doBusiness fires two independent requests, pay/getPayAccount and user/getUserInfo. Their
 * callbacks may arrive in either order and write to separate views. The margin callback stores
 * mPayMargin, which onClick later puts into the intent for PwdCashActivity together with style
 * "refunds".
 */
package com.ralreto.jh.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralreto.jh.R;
import com.ralreto.jh.base.BaseActivity;
import com.ralreto.jh.bean.BankAccountBean;
import com.ralreto.jh.bean.UserInfoBean3;
import com.ralreto.jh.utils.NetUtils2;
import com.ralreto.jh.utils.ann_util.NumUtil;

public class CashRefundsMarginActivity extends BaseActivity implements View.OnClickListener {


    private TextView mTvBankCardInfo;
    private TextView mEtPrice;
    private TextView mTvPaidMargin;
    private TextView mTvBtnPay;
    String username;

    /**
     * Stays 0 until the user-info request succeeds; a tap on the pay button before that sends 0 as
     * the payMargin extra.
     */
    private double mPayMargin;
    private ImageView mOn_finish;

    @Override
    public void initView(View view) {
        mTvBankCardInfo = (TextView) findViewById(R.id.tvBankCardInfo);
        mEtPrice = (TextView) findViewById(R.id.etPrice);
        mTvPaidMargin = (TextView) findViewById(R.id.tvPaidMargin);
        mTvBtnPay = (TextView) findViewById(R.id.tvBtnPay);
        mOn_finish = (ImageView) findViewById(R.id.on_finish);

    }

    @Override
    public void setListener() {
        mTvBtnPay.setOnClickListener(this);
        mOn_finish.setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context context) {

        //银行卡
        NetUtils2.getInstance().getHttp(this, "pay/getPayAccount?").setOnNetListener(new NetUtils2.OnNetListener() {
            @Override
            public void onNetSuccess(String result) {

                BankAccountBean mBankAccountBean = BankAccountBean.objectFromData(result);

                // A null bean or a non-zero code leaves the card label unchanged, with no message.
                if (mBankAccountBean == null || mBankAccountBean.getCode() != 0) {
                } else {
                    // Every account overwrites the same label, so with several accounts the last
                    // one in the list is the one shown.
                    for (BankAccountBean.DataBean dataBean : mBankAccountBean.getData()) {
                        String bankName = dataBean.getCardAttr().getBankName();
                        String payAccount = dataBean.getPayAccount();
                        // Shows the bank name and the last four characters of the account; for
                        // example, an account ending 1234 shows as "bankName (1234)". payAccount
                        // needs at least four characters, or substring throws.
                        mTvBankCardInfo.setText(bankName + " (" + payAccount.substring((payAccount.length() - 4), payAccount.length()) + ")");
                    }
                }

            }

            @Override
            public void onNetFailure(Exception exception) {

            }
        });



        //获取保证金
        String[] str1 = {"userId"};
        String[] str2 = {username};

        NetUtils2.getInstance().setKeys(str1).setValues(str2).getHttp(this, "user/getUserInfo?").setOnNetListener(new NetUtils2.OnNetListener() {
            @Override
            public void onNetSuccess(String result) {

                UserInfoBean3 objectFromData = UserInfoBean3.objectFromData(result);
                mPayMargin = objectFromData.getData().getPayMargin();

                mEtPrice.setText("¥ " + NumUtil.customFormat00(mPayMargin));
                //保证金押金余额
                mTvPaidMargin.setText("保证金余额" + NumUtil.customFormat00(mPayMargin) + "元");
            }

            @Override
            public void onNetFailure(Exception exception) {
                // Only the margin request reports failure to the user; a failed bank request stays
                // silent.
                Toast.makeText(CashRefundsMarginActivity.this, "保证金余额获取失败", Toast.LENGTH_SHORT).show();

            }
        });



    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvBtnPay:
                Intent intent = new Intent(this, PwdCashActivity.class);
                intent.putExtra("style", "refunds");
                intent.putExtra("tittle", "支付密码");
                // Passed as a double, so the receiving screen has to read it with getDouble.
                intent.putExtra("payMargin", mPayMargin);
                startActivity(intent);
                // finish removes this screen, so Back from the password screen does not return
                // here.
                finish();
                break;
            case R.id.on_finish:
                finish();
                break;
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_refunds_margin;
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public void initParms(Bundle parms) {
    }

}
