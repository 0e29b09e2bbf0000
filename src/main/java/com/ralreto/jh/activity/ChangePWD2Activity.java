/*
 * Lets the user set a new six-digit password after an earlier screen has passed the old one in the
 * intent extra "oldPwd". doBusiness limits both fields to six digits. A text watcher on the second
 * field enables the confirm button. The click handler validates the pair, hashes the new value
 * with MD5 and sends it with the old value to pay/setPayPwd. checkCode parses the reply: on
 * success it closes the screen, and on failure it clears both fields.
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

public class ChangePWD2Activity extends BaseActivity {


    private ImageView mOn_finish;
    private Button mBtn;
    /**
     * Stored as received from the intent and sent unchanged as oldPwd. It is null when the extra
     * is missing.
     */
    private String mOldPwd;
    private EditText mPwd_et1;
    private EditText mPwd_et2;

    @Override
    public void initView(View view) {
        mOn_finish = (ImageView) findViewById(R.id.on_finish);
        mBtn = (Button) findViewById(R.id.btn);
        mPwd_et1 = (EditText) findViewById(R.id.pwd_et1);
        mPwd_et2 = (EditText) findViewById(R.id.pwd_et2);
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_change_pwd2;
    }

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public void setListener() {
        mOn_finish.setOnClickListener(mOnClickListener);
        mBtn.setOnClickListener(mOnClickListener);
        mPwd_et2.addTextChangedListener(mEasyTextWatcher);

    }

    @Override
    public void doBusiness(Context mContext) {
        //获取传过来的旧密码
        mOldPwd = getIntent().getStringExtra("oldPwd");

        //设置两个EditText的输入字数限制。
        mPwd_et1.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        // The six-character cap here, together with the length-below-six checks on confirm, means
        // only exactly six characters get through. For example, 12345 is rejected with the
        // six-digit message.
        mPwd_et2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});

        //禁止EditText输入特殊字符,包括空格
        mPwd_et1.setKeyListener(new DigitsKeyListener(false, false));
        // DigitsKeyListener(false, false) allows neither a sign nor a decimal point, so only the
        // digits 0-9 can be typed.
        mPwd_et2.setKeyListener(new DigitsKeyListener(false, false));
    }


    /**
     * EditText事件监听
     */
    private EasyTextWatcher mEasyTextWatcher = new EasyTextWatcher() {
        // Only the second field is watched, so the button state follows whether the confirmation
        // field holds text, whatever the first field holds.
        @Override
        public void afterTextChanged(Editable editable) {
            StringUtils.isEmpty(editable.toString());
            //设置按钮状态
            if (!TextUtils.isEmpty(editable)) {
                mBtn.setEnabled(true);
            } else {
                mBtn.setEnabled(false);
            }
        }
    };

    /**
     * 控件的点击事件监听集合
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.on_finish:   //关闭当前页面
                    finish();
                    break;
                case R.id.btn:         //确定
                    String pwd1 = mPwd_et1.getText().toString();
                    String pwd2 = mPwd_et2.getText().toString();

                    // Checks run in this order: first field empty, second field empty, mismatch,
                    // then length. Each failure clears both fields, shows a toast and returns
                    // before any request is made.
                    if (mPwd_et1.getText().toString().isEmpty()) {
                        mPwd_et1.setText("");
                        mPwd_et2.setText("");
                        Toast.makeText(getApplicationContext(), "新密码为空，请重新输入", Toast.LENGTH_LONG).show();
                        return;
                    } else if (mPwd_et2.getText().toString().isEmpty()) {
                        mPwd_et1.setText("");
                        mPwd_et2.setText("");
                        Toast.makeText(getApplicationContext(), "新密码为空，请重新输入", Toast.LENGTH_LONG).show();
                        return;
                    } else if (!pwd1.equals(pwd2)) {
                        mPwd_et1.setText("");
                        mPwd_et2.setText("");
                        Toast.makeText(getApplicationContext(), "密码输入不一致", Toast.LENGTH_LONG).show();
                        return;
                    } else if (pwd1.length() < 6) {
                        mPwd_et1.setText("");
                        mPwd_et2.setText("");
                        Toast.makeText(getApplicationContext(), "请输入6位的有效密码", Toast.LENGTH_LONG).show();
                        return;
                    } else if (pwd2.length() < 6) {
                        mPwd_et1.setText("");
                        mPwd_et2.setText("");
                        Toast.makeText(getApplicationContext(), "请输入6位的有效密码", Toast.LENGTH_LONG).show();
                        return;
                    } else {
                        if (pwd1.equals(pwd2)) {
                            // Only the MD5 digest of the new password is sent, while the old
                            // password goes exactly as it was received.
                            initVerify(MD5Util.get32MD5Str(mPwd_et2.getText().toString()));
                        }
                    }
                    break;
            }
        }
    };

    /**
     * 设置新密码
     */
    private void initVerify(String newPwd) {
        // Keys and values are built in matching order, with oldPwd first and newPwd second.
        String[] keys = {"oldPwd", "newPwd"};
        String[] values = {mOldPwd, newPwd};
        NetUtils2 util_post = NetUtils2.getInstance();
        util_post.setKeys(keys).setValues(values);
        util_post.getHttp(this, "pay/setPayPwd?").setOnNetListener(new NetUtils2.OnNetListener() {
            @Override
            public void onNetSuccess(String response) {
                checkCode(response);
            }

            @Override
            public void onNetFailure(Exception e) {
                // A network failure keeps the typed digits and only shows a toast. The fields are
                // cleared only when the server replies with a non-zero code.
                Toast.makeText(getApplicationContext(), "密码修改失败，请重新修改", Toast.LENGTH_LONG).show();
            }
        });
    }

    private void checkCode(String jstemp) {
        CheckCodeBaen checkCodeBaen = new Gson().fromJson(jstemp, CheckCodeBaen.class);
        // A code of 0 is the only success. Any other code clears both fields so the user has to
        // re-enter the password.
        if (checkCodeBaen.getCode() == 0) {
            Toast.makeText(getApplicationContext(), "密码修改成功", Toast.LENGTH_LONG).show();
            finish();
        } else {
            mPwd_et1.setText("");
            mPwd_et2.setText("");
            Toast.makeText(getApplicationContext(), "密码修改失败，请重新修改", Toast.LENGTH_LONG).show();

        }
    }

}
