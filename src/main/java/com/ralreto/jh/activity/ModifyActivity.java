/*
 * Password-change screen: the finish button checks the original, new and repeated passwords in a
 * fixed order, stopping at the first failure with a toast. When all checks pass, ObtainCode asks
 * the server to send a verification code to the phone number held in PreferenUtil, and on a
 * success code opens CodeActivity carrying the new password. The back area only closes the screen.
 */
package com.ralreto.jh.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralreto.jh.R;
import com.ralreto.jh.utils.Logger;
import com.ralreto.jh.utils.NetUtils2;
import com.ralreto.jh.utils.PreferenUtil;
import com.ralreto.jh.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ModifyActivity extends BaseActivity1 {
    private EditText original_password;
    private EditText repeat_password;
    private EditText new_password;
    private TextView finish_modify;
    private LinearLayout return_modief;
    private Context context = this;
    private String TAG = "ModifyActivity";
    private PreferenUtil utils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify);
        initHead();
        initView();
    }


    private void initHead() {
        return_modief = (LinearLayout) findViewById(R.id.return_modief);
        return_modief.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initView() {
        // Gives access to the stored password that the original-password check compares against.
        utils=new PreferenUtil(context);
        original_password = (EditText) findViewById(R.id.original_password);
        new_password = (EditText) findViewById(R.id.new_password);//新
        repeat_password = (EditText) findViewById(R.id.repeat_password);//重
        finish_modify = (TextView) findViewById(R.id.finish_modify);
        finish_modify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String  ypassword = original_password.getText().toString();
                String  cpassword = repeat_password.getText().toString();
                String  xpasswrod = new_password.getText().toString();

                // The length rule runs first, so an empty or short new password stops here with
                // the length message; for example five characters is rejected, six passes.
                if (xpasswrod.length() < 6) {
                    ToastUtils.showShort(context, "密码长度不能低于6位数");
                    return;
                }

                if (TextUtils.isEmpty(ypassword)) {
                    ToastUtils.showShort(context, "请输入原密码");
                    return;
                } else {
                    if (ypassword.equals(utils.getUserPassworld())){
                        ToastUtils.showShort(context, "原密码输入错误");
                        return;
                    }

                }
                if (TextUtils.isEmpty(xpasswrod)) {
                    ToastUtils.showShort(context, "请输入新密码");
                    return;
                }
                if (TextUtils.isEmpty(cpassword)) {
                    ToastUtils.showShort(context, "请重复输入新密码");
                    return;
                }
                // Only when the new and repeated passwords match exactly does the flow go on to
                // request a code; the new password is not sent anywhere at this point.
                if (xpasswrod.equals(cpassword)){
                    ObtainCode();
                    return;

                }else {
                    ToastUtils.showShort(context,"两次密码输入不一致");
                    return;
                }

            }

        });

    }


    private void ObtainCode() {
        PreferenUtil preferenUtil = new PreferenUtil(context);
        // The code goes to the phone number saved in preferences, not to anything typed on this
        // screen; useage is sent as the fixed value 1.
        String phone = preferenUtil.getPhone();
        final String[] keys = {"phone", "useage"};
        final String[] values = {phone, "1"};
        NetUtils2.getInstance()
                .setKeys(keys)
                .setValues(values)
                .getHttp(this, "code/getCode?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            int code = jsonObject.getInt("code");
                            // On success the new password is read from its field again at this
                            // point and passed to CodeActivity under the key newp; this screen
                            // makes no password change request itself.
                            if (code == 0) {
                                String newp = new_password.getText().toString();
                                Intent intent=new Intent(ModifyActivity.this,CodeActivity.class);
                                intent.putExtra("newp",newp);
                                startActivity(intent);

                            }else {
                                // Every non-zero code shows the same too-frequent message,
                                // whatever the server's reason.
                                ToastUtils.showShort(context,"修改请求过于频繁，请稍后再次修改");
                            }

                        } catch (JSONException e) {
                            // A response that is not JSON or lacks code is only logged; the user
                            // sees no message.
                            e.printStackTrace();
                            Logger.e(TAG, e.toString());

                        }

                    }

                    @Override
                    public void onNetFailure(Exception e) {
                        Logger.e(TAG, e.toString());
                        ToastUtils.showShort(context, "网络异常，请稍后重试");
                    }
                });

    }


}
