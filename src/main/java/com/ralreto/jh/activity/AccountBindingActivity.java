/*
 * Lets the user bind a payout account by entering a holder name and an account number, then sends
 * both with the account type and the password hash received in the Intent. The style extra drives
 * the page: it becomes the title, decides whether the field takes a bank card number or a
 * free-form account, and maps to the numeric accountType code. The page closes only when the
 * server replies with code 0; the server message is shown in every case.
 */
package com.ralreto.jh.activity;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralreto.jh.R;
import com.ralreto.jh.bean.ResponseBean;
import com.ralreto.jh.utils.NetUtils2;
import com.ralreto.jh.utils.ToastUtils;

/**
 * 绑定收款账户：填写户名与账号，连同已验证的支付密码提交(pay/setPayAccount?)。
 * Intent：style("添加银行卡"、"微信" 或 "支付宝")、password(支付密码的 MD5)。
 */
public class AccountBindingActivity extends BaseActivity1 {

    private String style;
    private String password;
    private EditText etName;
    private EditText etAccount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_binding);
        style = getIntent().getStringExtra("style");
        password = getIntent().getStringExtra("password");
        ImageView imageReturnLeft = (ImageView) findViewById(R.id.image_return_left);
        LinearLayout lvHeadReturn = (LinearLayout) findViewById(R.id.lv_head_return);
        TextView tvHeadTitle = (TextView) findViewById(R.id.tv_head_title);
        TextView tvAccountLabel = (TextView) findViewById(R.id.tv_binding_account_label);
        etName = (EditText) findViewById(R.id.et_binding_name);
        etAccount = (EditText) findViewById(R.id.et_binding_account);
        Button btnSure = (Button) findViewById(R.id.btn_binding_sure);

        imageReturnLeft.setImageResource(R.drawable.return_left);
        lvHeadReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvHeadTitle.setText(style);
        if (isBankCard()) {
            tvAccountLabel.setText("银行卡号");
            // Number input only restricts the keyboard; commit still checks the digits and the
            // length.
            etAccount.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else {
            tvAccountLabel.setText(style + "账号");
        }
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commit();
            }
        });
    }

    /**
     * Bank card is the fallback: any style other than the two wallet names returns true, including
     * a null extra; for example "添加银行卡" gives true.
     */
    private boolean isBankCard() {
        return !"微信".equals(style) && !"支付宝".equals(style);
    }

    /** 账户类型：1 微信，2 支付宝，4 银行卡 */
    private String accountType() {
        if ("微信".equals(style)) return "1";
        if ("支付宝".equals(style)) return "2";
        // Anything that is not a wallet falls through to "4", matching isBankCard, so the label,
        // the validation and the submitted type stay consistent.
        return "4";
    }

    private void commit() {
        if (!chkEditText(etName)) {
            ToastUtils.showShort(this, "请输入户名");
            return;
        }
        String account = etAccount.getText().toString().trim();
        // A bank card must be all digits with length 12 to 19 after trimming the ends. For example
        // "6222 0212" fails because of the inner space and its 8 characters, while a 16-digit
        // string passes. A wallet account only needs to be non-empty.
        if (isBankCard() ? !account.matches("\\d{12,19}") : account.isEmpty()) {
            ToastUtils.showShort(this, isBankCard() ? "请输入正确的银行卡号" : "请输入账号");
            return;
        }
        NetUtils2.getInstance()
                .setParams("accountType", accountType())
                .setParams("payAccount", account)
                .setParams("realName", etName.getText().toString().trim())
                .setParams("password", password)
                .getHttp(this, "pay/setPayAccount?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String s) {
                        ResponseBean bean = ResponseBean.objectFromData(s);
                        ToastUtils.showShort(AccountBindingActivity.this, bean.getMessage());
                        if (bean.getCode() == 0) {
                            finish();
                        }
                    }

                    @Override
                    public void onNetFailure(Exception e) {

                    }
                });
    }
}
