/*
 * Runs the first registration step. The user enters a phone number and password and must tick the
 * user agreement to enable the next button. The input is checked locally before a verification
 * code is requested from code/getCode. When the server replies with code 0, the phone and password
 * are handed to RegisterActivity2. The login link instead switches to LoginActivity and closes
 * this screen.
 */
package com.ralreto.jh.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.ralreto.jh.R;
import com.ralreto.jh.network.service.UrlHelper;
import com.ralreto.jh.utils.Logger;
import com.ralreto.jh.utils.NetUtils2;
import com.ralreto.jh.utils.PhoneUtil;
import com.ralreto.jh.utils.ToastUtils;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

public class RegisterActivity extends BaseActivity1 implements View.OnClickListener {
    private final String TAG = "RegisterActivity";
    private EditText etPhone;
    private EditText etPassword;
    private Button register_btn_next;
    private TextView login_register, tv_useragreement;
    private ToggleButton useragreement;
    /**
     * Holds the activity itself and serves as the Context for the toasts shown below.
     */
    private Context context = this;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        initHead();
        initView();
    }

    private void initHead() {
        LinearLayout lv_head_return = findViewById(R.id.lv_head_return);
        // The header's back control is hidden on this screen.
        lv_head_return.setVisibility(View.GONE);
        TextView titile = findViewById(R.id.tv_head_title);
        titile.setText("注册");
    }

    public void initView() {
        login_register = findViewById(R.id.login_register);
        etPhone = findViewById(R.id.register_et_phone);
        etPassword = findViewById(R.id.register_et_pwd);
        tv_useragreement = findViewById(R.id.tv_useragreement);
        useragreement = findViewById(R.id.useragreement);
        register_btn_next = findViewById(R.id.register_btn_next);

        login_register.setOnClickListener(this);
        // Long press and text selection are turned off on both fields, which keeps the copy and
        // paste menu from appearing on the phone and password.
        etPhone.setLongClickable(false);
        etPassword.setLongClickable(false);
        etPhone.setTextIsSelectable(false);
        etPassword.setTextIsSelectable(false);

        tv_useragreement.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    Intent intent = new Intent(RegisterActivity.this, UserAgreementActivity.class);
                                                    startActivity(intent);
                                                }
                                            }
        );

        // 勾选用户协议后才能点击下一步
        useragreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle has already flipped when this runs, so isChecked gives the new state.
                // Only clickability and colour change here, and the button's starting state comes
                // from the layout.
                if (useragreement.isChecked()) {
                    register_btn_next.setClickable(true);
                    register_btn_next.setBackgroundColor(getResources().getColor(R.color.main_color));
                } else {
                    register_btn_next.setClickable(false);
                    register_btn_next.setBackgroundColor(getResources().getColor(R.color.gray));
                }
            }
        });

    }

    /**
     * Checks run in order: either field empty, then chkEditText from the base class, then the
     * phone format via PhoneUtil.isGloblePhoneNumber, then a password of at least 6 characters.
     * For example, a valid phone with password 12345 stops at the length check with a toast, while
     * 123456 goes on to getData.
     */
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.register_btn_next:
                boolean empty = TextUtils.isEmpty(etPassword.getText().toString());
                boolean empty1 = TextUtils.isEmpty(etPhone.getText().toString());
                if (empty || empty1) {
                    ToastUtils.showShort(this, "账号或密码不能为空");
                } else if (chkEditText(etPassword, etPhone)) {
                    if (!PhoneUtil.isGloblePhoneNumber(etPhone.getText().toString())) {
                        Toast.makeText(context, "无效的手机号码!", Toast.LENGTH_SHORT).show();
                    } else if (etPassword.getText().length() < 6) {
                        Toast.makeText(context, "请输入六位字符以上数字作为密码", Toast.LENGTH_SHORT).show();
                    } else {
                        getData(etPhone.getText().toString());
                    }
                } else {
                    Toast.makeText(context, "请输入注册信息!", Toast.LENGTH_SHORT).show();
                }
        }

    }

    private void getData(final String et_phone) {
        RequestParams params = new RequestParams();
        String[] keys = {"phone", "useage"};
        String[] values = {et_phone, "0"};
        // Sends the phone with useage fixed at 0 to code/getCode. NetUtils2 builds the request
        // from the same keys and values that are logged here.
        params = UrlHelper.generateParams(keys, values);
        Logger.e(TAG, UrlHelper.generateUrl("code/getCode?") + params);
        NetUtils2.getInstance().setKeys(keys).setValues(values).getHttp(this, "code/getCode?").setOnNetListener(new NetUtils2.OnNetListener() {
            @Override
            public void onNetSuccess(String result) {
                parseData(result);
            }

            @Override
            public void onNetFailure(Exception e) {
            }
        });
    }

    /**
     * The server's message is shown whatever the code, but only code 0 moves on. The phone and
     * password are read from the fields when the reply arrives, not when the request was sent. A
     * reply that is not JSON, or that lacks message or code, ends in the catch and is only logged.
     */
    private void parseData(String result) {
        try {
            JSONObject o = new JSONObject(result);
            String message = o.getString("message");
            int code = o.getInt("code");
            Toast.makeText(context, "" + message, Toast.LENGTH_SHORT).show();
            if (code == 0) {
                Intent intent = new Intent(this, RegisterActivity2.class);
                intent.putExtra("phone", etPhone.getText().toString());
                // The extra key is spelled passworld, and the next screen has to read that same
                // key.
                intent.putExtra("passworld", etPassword.getText().toString());
                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(TAG, "Exception" + e);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the login link is registered with this listener. Finishing here means pressing back
        // from the login screen does not return to registration.
        if (v.getId() == R.id.login_register) {
            startActivity(new Intent(this, LoginActivity.class));
            this.finish();
        }
    }
}
