/*
 * Checks the user's current six-digit payment password before a new one can be set. The field
 * takes at most six digits, and the button is enabled whenever the field holds text. A tap with
 * fewer than six digits clears the field. A full entry is MD5-hashed and sent to pay/checkPayPwd;
 * a positive result opens ChangePWD2Activity with the hash as "oldPwd", and any other reply clears
 * the field and shows the server's message.
 */
package com.ralreto.jh.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.ralreto.jh.R;
import com.ralreto.jh.base.BaseActivity;
import com.ralreto.jh.bean.ddqv2.CheckPayPwdBaen;
import com.ralreto.jh.utils.MD5Util;
import com.ralreto.jh.utils.NetUtils2;
import com.ralreto.jh.utils.StringUtils;
import com.ralreto.jh.widget.EasyTextWatcher;

public class RememberPDWActivity extends BaseActivity {
    private EditText mPb_invest_et;
    private ImageView mOn_finish;
    private Button mBtn;

    @Override
    public void initView(View view) {
        mPb_invest_et = (EditText) findViewById(R.id.pb_invest_et);
        mOn_finish = (ImageView) findViewById(R.id.on_finish);
        mBtn = (Button) findViewById(R.id.btn);
    }

    @Override
    public void doBusiness(Context mContext) {
        // LengthFilter caps the entry at 6 characters, and DigitsKeyListener(false, false) allows
        // only 0 to 9, with no sign and no decimal point.
        mPb_invest_et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        mPb_invest_et.setKeyListener(new DigitsKeyListener(false, false));

    }

    @Override
    public void setListener() {
        mOn_finish.setOnClickListener(mOnClickListener);
        mBtn.setOnClickListener(mOnClickListener);
        mPb_invest_et.addTextChangedListener(mEasyTextWatcher);
    }



    @Override
    public int bindLayout() {
        return R.layout.activity_remember_pdw;
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public void initParms(Bundle parms) {

    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.on_finish:
                    finish();
                    break;
                case R.id.btn:
                    // Together with the filters, this check means only exactly six digits reach
                    // the request; a shorter entry is cleared.
                    if (mPb_invest_et.getText().toString().length() < 6) {
                        mPb_invest_et.setText("");
                        Toast.makeText(getApplicationContext(), "请输入6位的有效密码", Toast.LENGTH_LONG).show();
                        return;
                    }
                    initgetPdw();
                    break;
            }
        }
    };
    private EasyTextWatcher mEasyTextWatcher = new EasyTextWatcher() {
        @Override
        public void afterTextChanged(Editable editable) {
            boolean empty = StringUtils.isEmpty(editable.toString());
            // The button is enabled when the text becomes non-empty and disabled when it is
            // emptied.
            if (!TextUtils.isEmpty(editable)) {
                mBtn.setEnabled(true);
            } else {
                mBtn.setEnabled(false);
            }
        }
    };
    private void initgetPdw() {
        // A single pair: the server gets the MD5 hash of the entry, not the digits.
        String[] keys = {"password",};
        String[] values = {MD5Util.get32MD5Str(mPb_invest_et.getText().toString())};
        NetUtils2.getInstance()
                .setKeys(keys)
                .setValues(values)
                .getHttp(this, "pay/checkPayPwd?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String json) {
                        CheckPayPwdBaen data = new Gson().fromJson(json, CheckPayPwdBaen.class);
                        // A null data object or a non-zero code is treated as a failure: the field
                        // is cleared and the server's message is shown.
                        if (data.getData() == null || data.getCode() != 0) {
                            mPb_invest_et.setText("");
                            Toast.makeText(getApplicationContext(), data.getMessage(), Toast.LENGTH_LONG).show();
                        } else {
                            // The extra hashes the field text again, which is unchanged, so it
                            // equals the value just checked. Finishing keeps Back from returning
                            // here.
                            if (data.getData().isResult() == true) {
                                Intent intent = new Intent(RememberPDWActivity.this, ChangePWD2Activity.class);
                                intent.putExtra("oldPwd", MD5Util.get32MD5Str(mPb_invest_et.getText().toString()));
                                startActivity(intent);
                                Toast.makeText(getApplicationContext(), "请输入新密码", Toast.LENGTH_LONG).show();
                                finish();
                            } else {
                                mPb_invest_et.setText("");
                                Toast.makeText(getApplicationContext(), data.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        }

                    }

                    @Override
                    public void onNetFailure(Exception e) {
                        // On a network failure the typed password is kept so the user can retry.
                        Toast.makeText(getApplicationContext(), "网络异常，请稍后重试", Toast.LENGTH_LONG).show();
                    }
                });

    }


}
