/*
 * Collects a payment password through a PwdEditText and, based on the "style" extra, either sets a
 * new password or checks the current one before acting on an account or on a deposit withdrawal.
 * "set" mode needs two matching entries before it calls pay/setPayPwd. Other styles call
 * pay/checkPayPwd with the get32MD5Str value, which is kept in the password field. After a true
 * result, "add" opens AccountBindingActivity, "remove" calls pay/delPayAccount and "refunds" calls
 * pay/applyWithdraw. Compared with PwdActivity, a false result closes this screen, and a
 * successful withdrawal opens CashWithdrawActivity, passing along the payMargin amount received in
 * the intent.
 */
package com.ralreto.jh.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralreto.jh.R;
import com.ralreto.jh.bean.ResponseBean;
import com.ralreto.jh.network.service.UrlHelper;
import com.ralreto.jh.utils.AppManager;
import com.ralreto.jh.utils.Logger;
import com.ralreto.jh.utils.MD5Util;
import com.ralreto.jh.utils.NetUtils2;
import com.ralreto.jh.utils.ToastUtils;
import com.ralreto.jh.widget.BindingPopWindows;
import com.ralreto.jh.widget.PwdEditText;

import org.json.JSONException;
import org.json.JSONObject;

import zhangphil.iosdialog.widget.AlertDialogOne;

public class PwdCashActivity extends BaseActivity1 {
    private PwdEditText mPetPwd;
    /**
     * Mode read from the "style" extra. initHead, initView and the check callback call equals on
     * it, so the extra must be present.
     */
    private String STYLE;
    private TextView tv_head_title;
    private Context context = this;
    private TextView instructions;
    private String accountId;
    /**
     * Holds the get32MD5Str result of the first "set" entry so the confirmation entry can be
     * compared with it.
     */
    private String FirstPassworld;
    /**
     * 0 while waiting for the first "set" entry and 1 while waiting for the confirmation. It
     * returns to 0 after every confirmation attempt, whether or not it matched.
     */
    private int count = 0;
    private String TAG = "PwdCashActivity";
    /**
     * Holds the get32MD5Str value from the latest check. RemoveAccount and refundsMargin send it,
     * so it is only filled once DeterminePassworld has run.
     */
    public String password;
    /**
     * Amount from the "payMargin" extra. It is forwarded to CashWithdrawActivity after a
     * successful withdrawal request.
     */
    private double mPayMargin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pwd);
        // getExtras() must not be null. The accountId read next is only used when removing an
        // account.
        String style = getIntent().getExtras().getString("style");
        STYLE = style;
        String accountId = getIntent().getExtras().getString("accountId");
        this.accountId = accountId;
        String text = getIntent().getStringExtra("tittle");
        // Bundle.getDouble returns 0.0 when "payMargin" is missing, so CashWithdrawActivity would
        // then receive 0.0.
        mPayMargin = getIntent().getExtras().getDouble("payMargin");
        initHead();
        // Both init methods read STYLE, so the extras have to be read first. A "tittle" extra set
        // afterwards replaces the title initHead chose.
        initView();
        if (text != null) {
            tv_head_title.setText(text);
        }
    }

    private void initHead() {
        ImageView image_return_left = (ImageView) findViewById(R.id.image_return_left);
        final LinearLayout lv_head_return = (LinearLayout) findViewById(R.id.lv_head_return);
        image_return_left.setImageResource(R.drawable.return_left);
        lv_head_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_head_title = (TextView) findViewById(R.id.tv_head_title);
        // Only "remove" gets its own title; "refunds" and every other style show the add-account
        // title unless "tittle" overrides it.
        if (STYLE.equals("remove")) {
            tv_head_title.setText("解除绑定");
        } else {
            tv_head_title.setText("添加账户");
        }
    }

    private void initView() {
        mPetPwd = (PwdEditText) findViewById(R.id.pet_pwd);
        instructions = (TextView) findViewById(R.id.instructions);
        // The prompt line is shown only for "set" and "add"; other styles hide it.
        if (STYLE.equals("set")) {
            instructions.setVisibility(View.VISIBLE);
            instructions.setText("请设置支付密码,以验证身份");
        } else if (STYLE.equals("add")) {
            instructions.setVisibility(View.VISIBLE);
            instructions.setText("请输入支付密码,以验证身份");
        } else {
            instructions.setVisibility(View.GONE);
        }
        mPetPwd.setOnInputFinishListener(new PwdEditText.OnInputFinishListener() {
            @Override
            public void onInputFinish(String pwd) {
                // Two-step entry in "set" mode. Entering 123456 twice stores the value, then finds
                // a match and calls SetPassworld. If the second entry differs, a toast appears,
                // the prompt resets and count returns to 0, so the next entry counts as a first
                // entry again.
                if (STYLE.equals("set")) {
                    if (count == 0) {
                        FirstPassworld = MD5Util.get32MD5Str(pwd);
                        // Empties the boxes so the confirmation starts blank.
                        mPetPwd.setText("");
                        instructions.setText("请再次输入密码");
                        count++;
                    } else {
                        if (FirstPassworld.equals(MD5Util.get32MD5Str(pwd))) {
                            SetPassworld(MD5Util.get32MD5Str(pwd));
                            mPetPwd.setText("");
                            count = 0;
                        } else {
                            Toast.makeText(context, "两次密码输入不一致，请重新输入", Toast.LENGTH_SHORT).show();
                            mPetPwd.setText("");
                            instructions.setText("请设置支付密码");
                            count = 0;
                        }
                    }
                } else {
                    // The raw entry is passed on; DeterminePassworld applies get32MD5Str before
                    // sending and storing it.
                    DeterminePassworld(pwd);
                }
            }
        });

    }

    //设置支付密码
    private void SetPassworld(String password) {
        String[] Keys = {"newPwd"};
        String[] Values = {password};
        UrlHelper.generateParams(Keys, Values);
        final String url = UrlHelper.generateUrl("pay/setPayPwd?");
        Logger.e(TAG, "url:" + url);
        // The request carries the get32MD5Str value under the key "newPwd".
        NetUtils2.getInstance().setKeys(Keys).setValues(Values).getHttp(this, "pay/setPayPwd?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            // A nonzero code shows the server message and keeps the screen open
                            // for retry. Code 0 shows the message and closes the screen.
                            if (code != 0) {
                                Toast.makeText(context, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                                return;
                            }
                            Toast.makeText(context, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                            finish();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Logger.e(TAG, e.toString());
                        }
                    }

                    @Override
                    public void onNetFailure(Exception e) {
                        // On failure a toast appears and the screen stays open, and count is
                        // already 0 for a fresh attempt.
                        Toast.makeText(context, "密码设置失败，请重新设置", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    //判断密码是否正确
    private void DeterminePassworld(final String password) {
        // Stored before the request because the success branches reuse it for the "add" intent,
        // account removal and withdrawal.
        this.password = MD5Util.get32MD5Str(password);
        String[] Keys = {"password"};
        String[] Values = {this.password};
        UrlHelper.generateParams(Keys, Values);
        final String url = UrlHelper.generateUrl("pay/checkPayPwd?");
        Logger.e(TAG, "url:" + url);
        NetUtils2.getInstance().setKeys(Keys).setValues(Values).getHttp(this, "pay/checkPayPwd?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            // A nonzero code opens a dialog whose confirm button closes the
                            // screen.
                            if (code != 0) {
                                new AlertDialogOne(PwdCashActivity.this).builder().setTitle("提示").setMsg("密码输入有误").setNegativeButton("确认", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        finish();
                                    }
                                }).show();
                                return;
                            }
                            // Code 0 is expected to carry data.result as a boolean. A missing key
                            // raises a JSONException, which is only logged.
                            JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                            boolean b = jsonObject1.getBoolean("result");
                            // Here a wrong password shows a toast and also closes the screen, so
                            // the user has to reopen it to try again.
                            if (!b) {
                                Toast.makeText(context, "密码错误", Toast.LENGTH_SHORT).show();
                                finish();
                            } else {
                                // "add" opens AccountBindingActivity with the stored password
                                // under "password" and closes this screen.
                                if (STYLE.equals("add")) {
                                    Intent intent = new Intent(PwdCashActivity.this, AccountBindingActivity.class);
                                    intent.putExtra("style", "添加银行卡");
                                    intent.putExtra("password", PwdCashActivity.this.password);
                                    startActivity(intent);
                                    finish();
                                } else if (STYLE.equals("remove")) {
                                    RemoveAccount();
                                } else if (STYLE.equals("refunds")) {
                                    refundsMargin();

                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Logger.e(TAG, e.toString());
                        }
                    }

                    @Override
                    public void onNetFailure(Exception e) {

                    }
                });
    }

    /**
     * 申请提取保证金
     */
    private void refundsMargin() {
        // Sends fixed withdrawType and accountType values with the checked password. The message
        // is shown for every response, but only code 0 goes on to the cash screen.
        NetUtils2.getInstance()
                .setParams("withdrawType", "1")
                .setParams("accountType", "4")
                .setParams("password", password)
                .getHttp(PwdCashActivity.this, "pay/applyWithdraw?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String response) {
                        ResponseBean clear = ResponseBean.objectFromData(response);
                        ToastUtils.showShort(PwdCashActivity.this, clear.getMessage());
                        // A nonzero code keeps this screen open after the message is shown. Code 0
                        // opens CashWithdrawActivity with mPayMargin under "payMargin" and closes
                        // this screen.
                        if (clear.getCode() != 0) {
                            return;
                        }
                        Intent intent = new Intent(PwdCashActivity.this, CashWithdrawActivity.class);
                        intent.putExtra("payMargin", mPayMargin);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onNetFailure(Exception e) {

                    }
                });

    }

    //解除绑定
    private void RemoveAccount() {
        // Sends the accountId extra and the checked password to pay/delPayAccount; parseData
        // handles the reply.
        String[] Keys = {"accountId", "password"};
        String[] Values = {accountId, password};
        NetUtils2.getInstance().setKeys(Keys).setValues(Values).getHttp(this, "pay/delPayAccount?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String response) {
                        parseData(response);
                    }

                    @Override
                    public void onNetFailure(Exception e) {

                    }
                });

    }

    //解析
    private void parseData(String response) {
        // Code 0 opens PromptActivity, asks AppManager to kill BindingActivity and
        // DetailAccountActivity, and finishes itself. A nonzero code shows the server message and
        // leaves the screen open.
        try {
            JSONObject jsonObject = new JSONObject(response);
            int code = jsonObject.getInt("code");
            if (code != 0) {
                Toast.makeText(context, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent = new Intent(PwdCashActivity.this, PromptActivity.class);
            startActivity(intent);
            AppManager mAppManager = AppManager.getInstance();
            mAppManager.killActivity(BindingActivity.class);
            mAppManager.killActivity(DetailAccountActivity.class);
            finish();
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.e(TAG, e.toString());
        }
    }

    //绑定弹出框
    private void dialog3() {
        // Builds a BindingPopWindows for this activity and shows it.
        BindingPopWindows mCustomPopWindow = new BindingPopWindows(PwdCashActivity.this);
        mCustomPopWindow.show();
    }
}
