/*
 * Second step of resetting a payment password: two six-digit entries must match, and the matching
 * value is hashed with MD5Util and sent to pay/resetPayPwd together with the "codeMd5" extra.
 * doBusiness reads that extra and limits both fields to at most six digits. The click handler
 * rejects empty, mismatched or short entries by clearing both fields and showing a toast. A reply
 * with code 0 closes the screen; any other code or a network failure leaves it open and shows a
 * failure toast.
 */
package com.ralreto.jh.activity;

import android.content.Context;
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
import com.ralreto.jh.bean.ddqv2.CheckCodeBaen;
import com.ralreto.jh.utils.MD5Util;
import com.ralreto.jh.utils.NetUtils2;
import com.ralreto.jh.utils.StringUtils;
import com.ralreto.jh.widget.EasyTextWatcher;

public class ChangePWD1Activity extends BaseActivity {
    private ImageView mOn_finish;
    private Button mBtn;
    private EditText mPwd_et1;
    private EditText mPwd_et2;
    private String mCodeMd5;

    /**
     * Attached only to the second field, so the confirm button is enabled exactly when the repeat
     * entry has text, whatever the first field holds.
     */
    private EasyTextWatcher mEasyTextWatcher = new EasyTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            StringUtils.isEmpty(s.toString());
            if (!TextUtils.isEmpty(s)) {
                mBtn.setEnabled(true);
            } else {
                mBtn.setEnabled(false);
            }
        }
    };
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.on_finish:
                    ChangePWD1Activity.this.finish();
                    break;
                case R.id.btn://确认修改
                    String pwd1 = mPwd_et1.getText().toString();
                    String pwd2 = mPwd_et2.getText().toString();

                    // Checks run in order and each failure clears both fields; because of the
                    // six-character cap set in doBusiness, passing the length checks means exactly
                    // six digits. Example: "12345" in both is equal but too short, so both are
                    // cleared; "123456" in both reaches the final branch.
                    if(mPwd_et1.getText().toString().isEmpty()){
                        mPwd_et1.setText("");
                        mPwd_et2.setText("");
                        Toast.makeText(getApplicationContext(), "新密码为空，请重新输入", Toast.LENGTH_LONG).show();
                    }else if(mPwd_et2.getText().toString().isEmpty()){
                        mPwd_et1.setText("");
                        mPwd_et2.setText("");
                        Toast.makeText(getApplicationContext(), "新密码为空，请重新输入", Toast.LENGTH_LONG).show();
                    }else if(!pwd1.equals(pwd2)){
                        mPwd_et1.setText("");
                        mPwd_et2.setText("");
                        Toast.makeText(getApplicationContext(), "密码输入不一致", Toast.LENGTH_LONG).show();
                    }else if(pwd1.length()<6){
                        mPwd_et1.setText("");
                        mPwd_et2.setText("");
                        Toast.makeText(getApplicationContext(), "请输入6位的有效密码", Toast.LENGTH_LONG).show();
                    }else if(pwd2.length()<6){
                        mPwd_et1.setText("");
                        mPwd_et2.setText("");
                        Toast.makeText(getApplicationContext(), "请输入6位的有效密码", Toast.LENGTH_LONG).show();
                    }else if (pwd1.equals(pwd2)){
                        // The second field is hashed here; by this point it equals the first.
                        initModificationPdw(MD5Util.get32MD5Str(mPwd_et2.getText().toString()));
                    }

                    break;
            }
        }
    };

    /**
     * 初始化控件
     */
    @Override
    public void initView(View rootView) {
        mOn_finish = (ImageView) findViewById(R.id.on_finish);
        mBtn = (Button) findViewById(R.id.btn);
        mPwd_et1 = (EditText) findViewById(R.id.pwd_et1);
        mPwd_et2 = (EditText) findViewById(R.id.pwd_et2);
    }

    /**
     * 设置监听事件
     */
    @Override
    public void setListener() {
        mOn_finish.setOnClickListener(mOnClickListener);
        mBtn.setOnClickListener(mOnClickListener);
        mPwd_et2.addTextChangedListener(mEasyTextWatcher);
    }

    @Override
    public void doBusiness(Context mContext) {
        // The value carried over from the previous screen, sent unchanged as "code";
        // getStringExtra yields null if the extra is missing.
        mCodeMd5 = getIntent().getStringExtra("codeMd5");

        // The length filter caps each field at six characters, and the digits listener (no sign,
        // no decimal point) accepts only 0-9.
        mPwd_et1.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        mPwd_et2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        mPwd_et1.setKeyListener(new DigitsKeyListener(false, false));//输入0-9的号码
        mPwd_et2.setKeyListener(new DigitsKeyListener(false, false));//输入0-9的号码
    }

    /**
     * 确定修改密码
     *
     * @param md5Pwd2 新密码的MD5值
     */
    private void initModificationPdw(String md5Pwd2) {
        // Keys and values are paired by index, so both arrays must keep the same order.
        String[] keys = {"newPassword","code"};
        String[] values = {md5Pwd2,mCodeMd5};
        NetUtils2.getInstance().setKeys(keys).setValues(values).getHttp(this, "pay/resetPayPwd?").setOnNetListener(new NetUtils2.OnNetListener() {
            @Override
            public void onNetSuccess(String result) {
                Gson gson = new Gson();
                // Gson maps the JSON body, but only its code is read, with 0 taken as success.
                CheckCodeBaen checkCodeBaen = gson.fromJson(result, CheckCodeBaen.class);
                int code = checkCodeBaen.getCode();
                if (code == 0) {
                    Toast.makeText(getApplicationContext(),"密码修改成功",Toast.LENGTH_LONG).show();
                    finish();
                } else {
                    Toast.makeText(getApplicationContext(),"密码修改失败，请重新修改",Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onNetFailure(Exception e) {
                Toast.makeText(getApplicationContext(),"密码修改失败，请重新修改",Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_change_pwd1;
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public void initParms(Bundle parms) {

    }
}
