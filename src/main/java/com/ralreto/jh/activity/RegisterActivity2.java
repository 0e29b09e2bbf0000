/*
 * Completes sign-up by taking the phone number, password and referrer from the intent, showing the
 * masked number, and running a 120-second resend countdown in which a Timer thread posts one
 * message a second to a main-thread Handler that edits the resend label. An SMS receiver copies
 * the digits of each incoming message into the code field. Submitting sends the hashed password
 * and the code to user/register. A zero result code chains into user/login with the same
 * credentials, whose reply is saved to PreferenUtil before SelectLoginStyleActivity or, after a
 * dialog, AuthenticationActivity opens. onDestroy undoes the receiver, the timer and any pending
 * ticks.
 */
package com.ralreto.jh.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chatuidemo.PawnHelper;
import com.hyphenate.chatuidemo.db.DemoDBManager;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.ralreto.jh.BaseApplication;
import com.ralreto.jh.R;
import com.ralreto.jh.network.service.UrlHelper;
import com.ralreto.jh.utils.AppManager;
import com.ralreto.jh.utils.Logger;
import com.ralreto.jh.utils.MD5Util;
import com.ralreto.jh.utils.NetUtils2;
import com.ralreto.jh.utils.PhoneUtil;
import com.ralreto.jh.utils.PreferenUtil;
import com.ralreto.jh.utils.SMSBroadcastReceiver;
import com.loopj.android.http.RequestParams;

import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

import zhangphil.iosdialog.widget.AlertDialog;

public class RegisterActivity2 extends BaseActivity1 implements View.OnClickListener {
    private final String TAG = RegisterActivity2.class.getSimpleName();
    /**
     * Set once in onCreate from the "phone" extra and used for the masked display, the phone check
     * and all three requests.
     */
    private String PHONE;
    private TextView prompt_head, login_register, prompt_phone, register_tv_test;
    private EditText etCode;
    private Context context = this;
    private Timer timer = null;
    /**
     * Seconds left on the resend countdown. It is 120 at rest and is put back to 120 when a
     * countdown ends; only the handler changes it, on the main thread.
     */
    private int count = 120;
    /**
     * Plain password from the intent; it is hashed with MD5Util separately for the register
     * request and the login request.
     */
    private String passworld;
    /**
     * Starts as the intent's value but is replaced by the referrer field's text when registration
     * is submitted.
     */
    private String recommendedPerson;
    private EditText etRecommendedPerson;

    /**
     * The daemon Timer fires its first task at once and then every 1000 ms. The task runs on the
     * timer thread, so it only posts TIME_COUNT and leaves every view change to the handler.
     */
    private void startCount() {
        timer = new Timer(true);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message msg = new Message();
                msg.what = TIME_COUNT;
                handler.sendMessage(msg);
            }
        }, 0, 1000);
    }

    @Override
    protected void onResume() {
        // Runs on every return to the foreground, including the first one after onCreate, so a
        // code typed or filled in before a pause is discarded.
        etCode.setText("");
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_activity2);
        // The intent must carry extras with "phone", because initView takes substrings of it.
        PHONE = getIntent().getExtras().getString("phone");
        passworld = getIntent().getExtras().getString("passworld");
        recommendedPerson = getIntent().getExtras().getString("recommendedPerson");
        // startCount runs before initView assigns register_tv_test. This works because each tick
        // reaches the handler through the main-thread queue, which is handled only after onCreate
        // returns.
        startCount();
        initHead();
        initView();
    }

    private void initHead() {
        LinearLayout lv_head_return = (LinearLayout) findViewById(R.id.lv_head_return);
        lv_head_return.setVisibility(View.GONE);
        TextView tv_head_title = (TextView) findViewById(R.id.tv_head_title);
        tv_head_title.setText("填写验证码");
    }

    public void initView() {

        // util is created only here, and parseLoginData and startHomeActivity both depend on it.
        util = new PreferenUtil(context);
        prompt_head = (TextView) findViewById(R.id.prompt_head);
        login_register = (TextView) findViewById(R.id.login_register);
        prompt_phone = (TextView) findViewById(R.id.prompt_phone);
        register_tv_test = (TextView) findViewById(R.id.register_tv_test);
        etCode = (EditText) findViewById(R.id.register_test);
        etRecommendedPerson = (EditText) findViewById(R.id.etRecommendedPerson);
        // Keeps the first three characters and everything from index 7, so "13812345678" shows as
        // "138****5678". The number must have at least 7 characters.
        String PHONE1 = PHONE.substring(0, 3) + "****" + PHONE.substring(7, PHONE.length());
        prompt_head.setText("我们已发送短信验证码至您的手机:");
        prompt_phone.setText(PHONE1);
        login_register.setOnClickListener(this);
        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // the activity.
        mSMSBroadcastReceiver = new SMSBroadcastReceiver();
        //实例化过滤器并设置要过滤的广播
        IntentFilter intentFilter = new IntentFilter(ACTION);
        // The highest priority puts this receiver ahead of lower-priority receivers of the same
        // SMS broadcast.
        intentFilter.setPriority(Integer.MAX_VALUE);
        this.registerReceiver(mSMSBroadcastReceiver, intentFilter);
        mSMSBroadcastReceiver.setOnReceivedMessageListener(new SMSBroadcastReceiver.MessageListener() {
            @Override
            public void onReceived(String message) {
                // Every digit in the message body is kept, in order, so "Code: 4821" becomes
                // "4821".
                String regEx = "[^0-9]";
                Pattern p = Pattern.compile(regEx);
                Matcher m = p.matcher(message);
                message = m.replaceAll("").trim();
                // Replaces whatever is in the code field rather than appending to it.
                etCode.setText("" + message);
            }
        });
    }

    /**
     * While the countdown runs, the resend label is disabled, so a new code can only be requested
     * after it resets.
     */
    public void doClick(View v) {
        switch (v.getId()) {
            case R.id.register_btn_finish:
                // An empty code is rejected before the phone is checked, so the code toast takes
                // precedence.
                if (!chkEditText(etCode)) {
                    Toast.makeText(context, "请填写验证码!", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!PhoneUtil.isGloblePhoneNumber(PHONE)) {
                    Toast.makeText(context, "无效的手机号码!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Sends the raw text of the code field together with the password taken from the
                // intent.
                getRegisterData(passworld, etCode.getText().toString());
                break;
            case R.id.register_tv_test:
                getData();
                break;
        }
    }

    /**
     * Asks the server to send a code to PHONE with useage "0". Keys and values pair by index.
     */
    private void getData() {
        RequestParams params = new RequestParams();
        String[] key = {"phone", "useage"};
        String[] value = {PHONE, "0"};
        UrlHelper.generateParams(key, value);
        UrlHelper.generateUrl("code/getCode?");
        // On failure nothing happens, so the label stays enabled and no countdown starts.
        NetUtils2.getInstance().setKeys(key).setValues(value).getHttp(this, "code/getCode?").setOnNetListener(new NetUtils2.OnNetListener() {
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
     * Only code 0 has an effect; other codes and the message are ignored, and unparseable JSON is
     * only logged.
     */
    private void parseData(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            String message = jsonObject.getString("message");
            int code = jsonObject.getInt("code");

            switch (code) {
                case 0:
                    // count was already reset to 120 when the previous countdown ended, so the new
                    // countdown starts from full.
                    startCount();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(TAG, "Exception" + e);
        }
    }

    /**
     * 注册
     */
    private void getRegisterData(final String passworld,final String code) {
        // The server receives only the output of MD5Util.get32MD5Str, never the typed password.
        String password = MD5Util.get32MD5Str(passworld);
        // An empty referrer field sends an empty "recommendPhone".
        recommendedPerson = etRecommendedPerson.getText().toString();
        String[] key = {"phone", "password", "code","recommendPhone"};
        String[] value = {PHONE, password, code,recommendedPerson};
        NetUtils2 instance = NetUtils2.getInstance();
        instance.setKeys(key);
        instance.setValues(value);
        // The listener is attached before getHttp, so it is in place when the request starts.
        instance.setOnNetListener(new NetUtils2.OnNetListener() {
            @Override
            public void onNetSuccess(String result) {
                parseRegisterData(result);
            }

            @Override
            public void onNetFailure(Exception e) {
                Toast.makeText(context, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();
            }
        });
        instance.getHttp(this, "user/register?");
    }


    /**
     * Code 0 goes straight on to login, any other code shows the server's message, and malformed
     * JSON shows a generic failure toast.
     */
    private void parseRegisterData(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            String message = jsonObject.getString("message");
            int code = jsonObject.getInt("code");
            switch (code) {
                case 0:
                    getLoginData();
                    break;
                default:
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(TAG, "Exception" + e);
            Toast.makeText(context, "注册失败，请重试", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v) {
        // Only login_register uses this listener; finishing keeps Back from returning here after
        // LoginActivity opens.
        switch (v.getId()) {
            case R.id.login_register:
                startActivity(new Intent(RegisterActivity2.this, LoginActivity.class));
                finish();
                break;
        }
    }

    /**
     * 验证码倒计时
     */
    private static final int TIME_COUNT = 100;
    /**
     * Trace from 120: the first tick shows 119, and tick 119 shows 1. Tick 120 finds count at 1,
     * so it re-enables the label, restores its text and colour, resets count to 120 and stops the
     * timer.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case TIME_COUNT:
                    if (count == 1) {
                        register_tv_test.setEnabled(true);
                        register_tv_test.setText("获取验证码");
                        register_tv_test.setPadding(dip2px(context, 10), dip2px(context, 6), 0, 0);
                        register_tv_test.setTextColor(getResources().getColor(R.color.main_color));
                        count = 120;
                        // cancel stops future runs and purge drops the cancelled task. Clearing
                        // the field lets onDestroy skip the cancel.
                        timer.cancel();
                        timer.purge();
                        timer = null;
                    } else if (count > 1) {
                        count--;
                        register_tv_test.setEnabled(false);
                        register_tv_test.setText("" + count);
                        register_tv_test.setPadding(dip2px(context, 40), dip2px(context, 6), 0, 0);
                        register_tv_test.setTextColor(getResources().getColor(R.color.gray));
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /***
     * 广播
     */
    private static final String ACTION = "android.provider.Telephony.SMS_RECEIVED";

    private SMSBroadcastReceiver mSMSBroadcastReceiver;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.unregisterReceiver(mSMSBroadcastReceiver);
        // The timer is already null if a countdown has finished.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Drops ticks still in the queue so none reaches the handler after the activity is gone.
        handler.removeMessages(TIME_COUNT);

    }

    /**
     * Rounds to the nearest pixel: at density 1.5, 10 dp gives 15.5 and becomes 15; at density 3,
     * 6 dp gives 18.5 and becomes 18.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


    /**
     * 登录
     */
    private void getLoginData() {
        // Logs in with the same phone and the same hash used for registration. The hash is passed
        // on so parseLoginData can store it; a network failure does nothing.
        String phone = PHONE;
        final String userpassword = MD5Util.get32MD5Str(passworld);
        String[] key = {"phone", "password", "appType"};
        String[] value = {phone, userpassword, "android"};
        NetUtils2 instance = NetUtils2.getInstance();
        instance.setKeys(key);
        instance.setValues(value);
        instance.setOnNetListener(new NetUtils2.OnNetListener() {
            @Override
            public void onNetSuccess(String result) {
                parseLoginData(result, userpassword);
            }

            @Override
            public void onNetFailure(Exception e) {

            }
        });
        instance.getHttp(context, "user/login?");
    }

    /**
     * Both default to 0 and keep their value when the reply omits them, so a missing isAuth skips
     * the dialog.
     */
    int orgAuth;
    int isAuth;
    PreferenUtil util;
    /**
     * Only startHomeActivity sets progressShow; its onError reads it.
     */
    private boolean progressShow;
    private boolean industry;

    private void parseLoginData(String result, final String userpassword) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(result);
            String message = jsonObject.getString("message");
            int code = jsonObject.getInt("code");
            switch (code) {
                case 0:
                    JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                    String user_id = jsonObject1.getString("userId");
                    String nickname = jsonObject1.getString("nickName");
                    // A missing or JSON-null field is skipped and leaves the stored preference as
                    // it was.
                    if (!jsonObject1.isNull("orgAuth")) {
                        orgAuth = jsonObject1.getInt("orgAuth");
                        util.setORGAUTH("" + orgAuth);
                    }
                    if (!jsonObject1.isNull("isAuth")) {
                        isAuth = jsonObject1.getInt("isAuth");
                        // Only exactly 1 is stored as true.
                        util.setIsAuth(isAuth == 1 ? true : false);
                    }
                    String url;
                    // A null or empty avatar stores "". Otherwise avatar must be an object with
                    // "oriUrl", or getJSONObject throws and the catch below ends the method.
                    if (jsonObject1.isNull("avatar")) {
                        url = "";
                    } else {
                        if (TextUtils.isEmpty(jsonObject1.getString("avatar"))) {
                            url = "";
                        } else {
                            url = jsonObject1.getJSONObject("avatar").getString("oriUrl");
                        }
                    }
                    // These fields are saved before hxPwd is read.
                    util.setUId(user_id);
                    util.setPhone(PHONE);
                    util.setUserPassworld(userpassword);
                    util.setUserName(nickname);
                    util.setUserImage(url);
                    // hxPwd is required: if it is absent, getString throws and the catch only
                    // logs. The fields saved above remain, but setIsLogin(true) is never reached.
                    final String hxPwd = jsonObject1.getString("hxPwd");
                    util.setHXPassworld(hxPwd);
                    // Becomes true when "industry" is missing or null.
                    industry = jsonObject1.isNull("industry");
                    util.setIsLogin(true);

                    final Intent jumpHomeIntent = new Intent(this, SelectLoginStyleActivity.class);
                    jumpHomeIntent.putExtra("hxPwd", hxPwd);
                    // The button labelled "取消" in the positive slot opens
                    // SelectLoginStyleActivity, and the one labelled "确认" in the negative slot
                    // opens AuthenticationActivity. Either one finishes this activity.
                    if (isAuth == 1) {
                        new AlertDialog(RegisterActivity2.this).builder()
                                .setTitle("提示")
                                .setMsg("请确认鉴定内容，提交后不能更改")
                                .setPositiveButton("取消", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        startActivity(jumpHomeIntent);
                                        finish();
                                    }
                                }).setNegativeButton("确认", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(RegisterActivity2.this, AuthenticationActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        }).show();
                    } else {
                        startActivity(jumpHomeIntent);
                        finish();
                    }
                    break;
                default:
                    // A non-zero login code only hides the progress and shows no message.
                    hideProgress();
                    break;
            }


        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(TAG, "Exception" + e);
        }
    }

    /**
     * Checks the network, then the stored user id, then hxPwd, and each failure shows a toast and
     * returns before any login work.
     */
    private void startHomeActivity(String hxPwd) {
        String currentUsername = util.getUId();
        Logger.e("环信登录信息", currentUsername);
        if (!EaseCommonUtils.isNetWorkConnected(this)) {
            Toast.makeText(this, R.string.network_isnot_available, Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(currentUsername)) {
            Toast.makeText(this, R.string.User_name_cannot_be_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(hxPwd)) {
            Toast.makeText(this, R.string.Password_cannot_be_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        progressShow = true;
        // The local database is closed before the chat login switches users.
        DemoDBManager.getInstance().closeDB();

        // reset current user name before login
        PawnHelper.getInstance().setCurrentUserName(currentUsername);

        final long start = System.currentTimeMillis();
        Log.d(TAG, "EMClient.getInstance().login");
        EMClient.getInstance().login(currentUsername, hxPwd, new EMCallBack() {          //回调
            @Override
            public void onSuccess() {
                Log.d(TAG, "login: onSuccess");
                // The progress is hidden only while the activity is not finishing.
                if (!RegisterActivity2.this.isFinishing()) {
                    hideProgress();
                }
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
                // update current user's display name
                boolean updatenick = EMClient.getInstance().updateCurrentUserNick(BaseApplication.currentUserNick.trim());
                if (!updatenick) {
                    Log.e("LoginActivity", "update current user nick fail");
                }
                PawnHelper.getInstance().getUserProfileManager().asyncGetCurrentUserInfo();
                Intent intent = new Intent(RegisterActivity2.this, HomeActivity.class);
                startActivity(intent);
                // Every tracked activity is closed before this one finishes, leaving HomeActivity
                // on top.
                AppManager.getInstance().killAllActivity();
                finish();
            }

            @Override
            public void onProgress(int progress, String status) {
                Logger.d(TAG, "login: onProgress");
            }

            @Override
            public void onError(final int code, final String message) {
                Log.d(TAG, "login: onError: " + code);
                // Errors are ignored unless progressShow was set at the start of this method.
                if (!progressShow) {
                    return;
                }
                // The error path also opens HomeActivity, but without loading groups,
                // conversations or the profile.
                runOnUiThread(new Runnable() {
                    public void run() {
                        hideProgress();
                        Logger.e(TAG, getString(R.string.Login_failed) + message);

                        Intent intent = new Intent(RegisterActivity2.this, HomeActivity.class);
                        startActivity(intent);
                        AppManager.getInstance().killAllActivity();
                        finish();
                    }
                });
            }
        });
    }



}
