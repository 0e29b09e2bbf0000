/*
 * Runs a three-entry flow for changing the payment password, all typed into one PwdEditText. The
 * first entry is taken as the current password and checked with the server. The second is the new
 * password, and the third must match it. A match reveals a finish button that sends the old and
 * new values to the server. The field count tracks which entry comes next, and the network
 * callbacks reset it, so their replies steer which step the next entry is taken for.
 */
package com.ralreto.jh.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralreto.jh.R;
import com.ralreto.jh.utils.Logger;
import com.ralreto.jh.utils.MD5Util;
import com.ralreto.jh.utils.NetUtils2;
import com.ralreto.jh.widget.PwdEditText;

import org.json.JSONException;
import org.json.JSONObject;

public class PwdModifyActivity extends BaseActivity1 {

    /**
     * Tag for Logger when a server reply can't be parsed.
     */
    private String TAG = "PwdModifyActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pwd_modify);
        initHead();
        initView();
    }

    private void initHead() {
        ImageView image_return = (ImageView) findViewById(R.id.image_return_left);
        LinearLayout lv_head_return = (LinearLayout) findViewById(R.id.lv_head_return);
        // The header shows a cancel icon, and tapping the whole return area closes the screen
        // without changing anything.
        image_return.setImageResource(R.drawable.cancel);
        lv_head_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView head_title = (TextView) findViewById(R.id.tv_head_title);
        head_title.setText("修改密码");
    }

    /**
     * One input is reused for all three entries; it is cleared after each so the next entry starts
     * empty.
     */
    private PwdEditText mPetPwd;
    private TextView instructions;
    private Button btn_finish_pwd;
    //上下文
    private Context context = this;
    //输入次数计数器
    private int count = 0;
    //输入的原始密码
    private String passworldold;
    //两次输入的密码标识
    private String FirstPassworld;
    /**
     * Latest confirmation entry after MD5Util.get32MD5Str; it is compared with FirstPassworld and
     * is the value sent as the new password.
     */
    private String passwordNew;
    private String FirstpasswordNew;

    //初始化界面
    private void initView() {
        mPetPwd = (PwdEditText) findViewById(R.id.pet_pwd);
        instructions = (TextView) findViewById(R.id.instructions);
        btn_finish_pwd = (Button) findViewById(R.id.btn_finish_pwd);
        // Each finished entry is routed by count: 0 means the old password, 1 means the first new
        // password, and 2 or more means the confirmation.
        mPetPwd.setOnInputFinishListener(new PwdEditText.OnInputFinishListener() {
            @Override
            public void onInputFinish(String password) {
                if (count == 0) {
                    // The converted value is kept, because ModifyPassworld sends it later as
                    // oldPwd.
                    passworldold = MD5Util.get32MD5Str(password);
                    // The check runs asynchronously, and count becomes 1 right away without
                    // waiting for the reply. A failed check later sets count back to 0, whatever
                    // stage the input has reached by then.
                    DeterminePassworld(passworldold);
                    mPetPwd.setText("");
                    count++;
                } else if (count == 1) {
                    // Stored as the reference that every later confirmation entry is compared
                    // against.
                    FirstPassworld=MD5Util.get32MD5Str(password);

                    mPetPwd.setText("");
                    instructions.setText("请再次填写确认");
                    count++;
                } else {
                    // Reached whenever count is 2 or more, so once a match shows the button, any
                    // further entries are still compared with FirstPassworld.
                    passwordNew = MD5Util.get32MD5Str(password);
                    if (FirstPassworld.equals(passwordNew)) {
                        btn_finish_pwd.setVisibility(View.VISIBLE);

                        // The listener is attached again on each matching confirmation. It reads
                        // the fields when tapped, so it submits whatever passworldold and
                        // passwordNew hold at that moment.
                        btn_finish_pwd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ModifyPassworld(passworldold, passwordNew);
                                mPetPwd.setText("");
                                // After submission the flow starts over at the old-password step;
                                // on success the screen closes anyway.
                                count=0;
                            }
                        });
                    } else {
                        Toast.makeText(context, "两次密码输入不一致，请重新输入", Toast.LENGTH_SHORT).show();
                        mPetPwd.setText("");
                        instructions.setText("请设置典当圈的支付密码，用于支付验证");
                        btn_finish_pwd.setVisibility(View.GONE);
                        // Only the new password is asked for again. For example, entries A, then
                        // B, then C with B≠C leave count at 1, so the next entry replaces B and
                        // passworldold is kept.
                        count=1;
                    }
                }

            }
        });
    }

    //做修改支付密码的操作--------------------------------------------------------------------
    private void ModifyPassworld(String passworldold, String passworldnew) {
        // Keys and values are given in matching order, so oldPwd pairs with the old digest and
        // newPwd with the new one.
        String[] keys = {"oldPwd", "newPwd"};
        String[] values = {passworldold, passworldnew};
        NetUtils2.getInstance()
                .setKeys(keys).setValues(values)
                .getHttp(this, "pay/setPayPwd?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);

                            int resultCode = jsonObject.getInt("code");
                            // Code 0 shows the server message and closes the screen. Any other
                            // code shows the message and stays, so the user can tap finish again.
                            if (0 == resultCode) {
                                Toast.makeText(context, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                                finish();
                            } else {
                                Toast.makeText(context, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();

                            }
                        } catch (JSONException e) {
                            // A malformed reply is only logged; no toast appears, and count is
                            // left as it was.
                            e.printStackTrace();
                            Logger.e(TAG, e.toString());
                        }
                    }

                    @Override
                    public void onNetFailure(Exception e) {
                        Toast.makeText(context, "网络连接失败，修改未完成，请重试", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    //校验原支付密码
    private void DeterminePassworld(String passworld) {
        String[] keys = {"password"};
        String[] values = {passworld};
        NetUtils2.getInstance()
                .setKeys(keys).setValues(values)
                .getHttp(this, "pay/checkPayPwd?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);

                            int resultCode = jsonObject.getInt("code");
                            // Success needs both code 0 and data.result true. Only then does the
                            // prompt move on to asking for the new password.
                            if (0 == resultCode) {
                                JSONObject object = jsonObject.getJSONObject("data");
                                boolean result1 = object.getBoolean("result");
                                if (result1) {
                                    instructions.setText("请设置典当圈的支付密码，用于支付验证");
                                } else {
                                    Toast.makeText(context, "密码错误", Toast.LENGTH_SHORT).show();
                                    // A wrong old password sends the flow back to the first step.
                                    // The next entry is then checked again as the old password.
                                    count = 0;
                                }
                            } else {
                                Toast.makeText(context, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                                count = 0;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Logger.e(TAG, e.toString());
                            count = 0;
                        }
                    }

                    @Override
                    public void onNetFailure(Exception e) {
                        Toast.makeText(context, "网络连接失败，请重新输入原密码", Toast.LENGTH_SHORT).show();
                        // A network failure also resets to the old-password step, as the toast
                        // asks.
                        count = 0;
                    }
                });
    }
}
