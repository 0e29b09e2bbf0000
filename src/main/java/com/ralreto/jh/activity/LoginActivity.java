/*
 * Logs a user in with a phone number and an SMS code. Requesting a code checks the number, starts
 * a 60-second countdown on the code button, and calls code/getCode with an MD5 signature; a Timer
 * posts the countdown ticks to handler. Logging in checks both fields and sends the code's MD5 to
 * user/loginForCode; on success a new user first sees a popup whose confirm button also opens
 * ApproveActivity. Completing login saves the account in util, sets the JPush alias through
 * mHandler, starts the EMClient chat login and the cookie request, and replaces this screen with
 * HomeActivity.
 */
package com.ralreto.jh.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chatuidemo.PawnHelper;
import com.hyphenate.chatuidemo.db.DemoDBManager;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.ralreto.jh.BaseApplication;
import com.ralreto.jh.R;
import com.ralreto.jh.base.BaseActivity;
import com.ralreto.jh.base.StaticWebViewActivity;
import com.ralreto.jh.bean.CodeBean;
import com.ralreto.jh.bean.LoginForCodeBean;
import com.ralreto.jh.network.service.UrlHelper;
import com.ralreto.jh.utils.AppInfoUtil;
import com.ralreto.jh.utils.CookieUtils;
import com.ralreto.jh.utils.CustomPopWindow;
import com.ralreto.jh.utils.ExampleUtil;
import com.ralreto.jh.utils.FinalAsyncHttpClient;
import com.ralreto.jh.utils.Logger;
import com.ralreto.jh.utils.MD5Util;
import com.ralreto.jh.utils.NetUtils;
import com.ralreto.jh.utils.NetUtils2;
import com.ralreto.jh.utils.PhoneUtil;
import com.ralreto.jh.utils.PreferenUtil;
import com.ralreto.jh.utils.ProgressUtils;
import com.ralreto.jh.utils.StringUtils;
import com.ralreto.jh.utils.ToastUtils;
import com.ralreto.jh.utils.ann_util.DateUtils;
import com.ralreto.jh.widget.EasyTextWatcher;
import com.ralreto.jh.widget.ann_widget.SelectorImageView;
import com.lidroid.xutils.http.ResponseInfo;
import com.umeng.analytics.MobclickAgent;

import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

public class LoginActivity extends BaseActivity {
    /**
     * The what value for mHandler messages whose obj is the user id to register as the JPush
     * alias.
     */
    private static final int MSG_SET_ALIAS = 1001;

    private ProgressUtils progressUtils;
    /**
     * Set true just before the chat login starts; the login's onError does nothing while this is
     * false.
     */
    private boolean progressShow;

    /**
     * 手机号码
     */
    private EditText mLogin_phone;
    /**
     * 注册验证码
     */
    private EditText mRegisterTest;
    /**
     * 获取注册验证码
     */
    private Button mTvRegisterTest;
    /**
     * 登录
     */
    private Button mLogin;
    /**
     * 协议前的勾
     */
    private SelectorImageView mLogin_check;
    /**
     * 用户协议
     */
    private TextView mUser_agreement;
    /**
     * 版本号
     */
    private TextView mVersion_setting;
    /**
     * 取消
     */
    private ImageView mLogin_v2_cancel;

    /**
     * 手机号码 和验证码
     */
    private String phone_num;
    /**
     * MD5 of the typed code, recomputed on every login tap before validation. It is sent as the
     * code, saved as the stored password and posted as the password for the cookie request.
     */
    private String md5;

    /**
     * The what value of the countdown ticks that the Timer posts to handler.
     */
    private static final int TIME_COUNT = 100;
    /**
     * 倒计时 60s
     */
    private int count = 60;
    /**
     * Drives the countdown from a background thread; null when no countdown runs.
     */
    private Timer timer;
    /**
     * Created on the main thread, so ticks sent from the Timer thread update the button there.
     * Trace from count 60: the first tick, sent at once, shows 59S; the tick that finds 2 shows
     * 1S; the next tick finds 1 and resets, so the countdown lasts about 59 seconds.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == TIME_COUNT) {
                if (count == 1) {
                    resetCodeButton();
                } else if (count > 1) {
                    count--;
                    mTvRegisterTest.setEnabled(false);
                    mTvRegisterTest.setText(count + "S");
                    mTvRegisterTest.setBackgroundResource(R.drawable.shape_comments27);
                }
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Cancels and drops the timer, sets count back to 60, and restores the button's enabled state,
     * label, white text and background. Runs when the countdown reaches 1 and when the code
     * request fails.
     */
    private void resetCodeButton() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        count = 60;
        mTvRegisterTest.setEnabled(true);
        mTvRegisterTest.setText("获取验证码");
        mTvRegisterTest.setTextColor(getResources().getColor(R.color.white));
        mTvRegisterTest.setBackgroundResource(R.drawable.shape_comments28);
    }

    /**
     * A running timer is cancelled first so that two timers never tick the same counter. The first
     * tick is sent with no delay, then one every 1000 ms; passing true makes the timer thread a
     * daemon.
     */
    private void startCount() {
        if (timer != null) {
            timer.cancel();
        }
        count = 60;
        timer = new Timer(true);
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                Message message = new Message();
                message.what = TIME_COUNT;
                handler.sendMessage(message);
            }
        }, 0, 1000);
    }

    /**
     * One listener serves all five clickable views and switches on the clicked view's id.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tvRegisterTest:
                    String phone = mLogin_phone.getText().toString();
                    String registerUseage = "6";
                    // The sign is the MD5 of the phone, then "6", then today's date as formatted
                    // by DateUtils; with phone P and date text D the input is P6D. It is computed
                    // before the number is checked.
                    String source = phone + registerUseage + DateUtils.transFormString(DateUtils.getCurrentDate());
                    String signData = MD5Util.get32MD5Str(source);
                    // A bad number clears both fields and returns before startCount, so neither
                    // the countdown nor the request begins.
                    if (!PhoneUtil.isGloblePhoneNumbers(phone)) {
                        ToastUtils.showShort(LoginActivity.this, "无效的手机号码");
                        mLogin_phone.setText("");
                        mRegisterTest.setText("");
                        return;
                    }
                    // The countdown starts before the request result is known. A failed request
                    // resets the button in onNetFailure.
                    startCount();
                    initLoginCode(phone, registerUseage, signData);
                    break;
                case R.id.login_check:
                    // The agreement tick gates the login button: unchecking disables it and
                    // checking enables it again.
                    mLogin_check.toggle(!mLogin_check.isChecked());
                    if (mLogin_check.isChecked()) {
                        mLogin.setEnabled(true);
                    } else {
                        mLogin.setEnabled(false);
                    }
                    break;
                case R.id.login:
                    // Checks run in this order: both fields non-empty, then code format, then
                    // phone format. Each failure shows a toast, clears both fields and returns;
                    // phone_num and md5 are overwritten even then.
                    boolean phoneIsempty = TextUtils.isEmpty(mLogin_phone.getText().toString());
                    String code = mRegisterTest.getText().toString();
                    //手机号码
                    phone_num = mLogin_phone.getText().toString();
                    md5 = MD5Util.get32MD5Str(code);
                    if (phoneIsempty || TextUtils.isEmpty(code)) {
                        ToastUtils.showShort(LoginActivity.this, "用户名或验证码不能为空");
                        mLogin_phone.setText("");
                        mRegisterTest.setText("");
                        return;
                    }
                    if (!PhoneUtil.isGloblePhoneCode(code)) {
                        ToastUtils.showShort(LoginActivity.this, "无效的验证码");
                        mLogin_phone.setText("");
                        mRegisterTest.setText("");
                        return;
                    }
                    if (!PhoneUtil.isGloblePhoneNumbers(phone_num)) {
                        ToastUtils.showShort(LoginActivity.this, "无效的手机号码");
                        mLogin_phone.setText("");
                        mRegisterTest.setText("");
                        return;
                    }
                    RegisterOrlogin(phone_num, md5);
                    break;
                case R.id.user_agreement:
                    Intent wb = new Intent(LoginActivity.this, StaticWebViewActivity.class);
                    // Shows the user agreement page from UrlHelper.DOMAIN_NAME_HOST in
                    // StaticWebViewActivity.
                    wb.putExtra("web_url", UrlHelper.DOMAIN_NAME_HOST + "app/index.html#/static/useragreement");
                    wb.putExtra("web_title", "用户须知");
                    wb.putExtra("share_content", "用户须知");
                    wb.putExtra("service_msg", "您好！用户须知");
                    wb.putExtra("btn", -1);
                    startActivity(wb);
                    break;
                case R.id.login_v2_cancel:
                    finish();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 获取验证码
     */
    private void initLoginCode(String phones, String useage, String sign) {
        // Sends phone, useage and sign to code/getCode. A reply with no data or a non-zero code
        // shows the server message; nothing else happens on success because the countdown is
        // already running.
        String[] keys = new String[]{"phone", "useage", "sign"};
        String[] values = new String[]{phones, useage, sign};
        NetUtils2.getInstance().setKeys(keys).setValues(values).getHttp(LoginActivity.this, "code/getCode?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String data) {
                        CodeBean codeBean = CodeBean.objectFromData(data);
                        if (codeBean.getData() == null || codeBean.getCode() != 0) {
                            ToastUtils.showShort(getApplicationContext(), codeBean.getMessage());
                        }
                    }

                    @Override
                    public void onNetFailure(Exception e) {
                        // Besides resetting, queued ticks are removed: a tick already posted would
                        // otherwise drop count from 60 to 59 and disable the button again.
                        resetCodeButton();
                        handler.removeMessages(TIME_COUNT);
                        ToastUtils.showShort(getApplicationContext(), "获取验证码失败");
                    }
                });
    }

    /**
     * 登录  或者 注册
     */
    private void RegisterOrlogin(String phones, String md5) {
        String string = "appType";
        // Sends the phone, the code MD5 and appType android to user/loginForCode. Success means
        // data is present and the code is 0; any other reply shows the server message in a toast.
        String[] keys = new String[]{"phone", "code", string};
        String[] values = new String[]{phones, md5, "android"};
        NetUtils2.getInstance().setKeys(keys).setValues(values).getHttp(getApplicationContext(), "user/loginForCode?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String data) {
                        LoginForCodeBean loginForCodeBean = LoginForCodeBean.objectFromData(data);
                        if (loginForCodeBean.getData() != null && loginForCodeBean.getCode() == 0) {
                            LoginForCodeBean.DataBean loginForCodeData = loginForCodeBean.getData();
                            final boolean isnew = loginForCodeData.isIsNew();
                            // New users get a centred popup over a background dimmed to 0.5 alpha;
                            // existing users finish logging in at once.
                            if (isnew) {
                                View isNew = LayoutInflater.from(LoginActivity.this).inflate(R.layout.pop_login_isnew, null);
                                // isNewDialog only wires click handlers, so it can run before
                                // mCustomPopWindow is assigned. The handlers read the field when
                                // tapped, after the result of showAtLocation has been stored.
                                isNewDialog(isNew, loginForCodeData);
                                mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(LoginActivity.this)
                                        .setView(isNew)
                                        .enableBackgroundDark(true)
                                        .setBgDarkAlpha(0.5f)
                                        .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED)
                                        .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                                        .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                                        .setFocusable(true)
                                        .setOutsideTouchable(true)
                                        .create()
                                        .showAtLocation(mLogin, Gravity.CENTER, 0, 0);
                            } else {
                                displayLoginForCodeDataO(loginForCodeData);
                            }
                        } else {
                            ToastUtils.showShort(getApplicationContext(), loginForCodeBean.getMessage());
                        }
                    }

                    @Override
                    public void onNetFailure(Exception e) {

                    }
                });

    }

    /**
     * Popup for new users; assigned in RegisterOrlogin and dismissed by either of its buttons.
     */
    private CustomPopWindow mCustomPopWindow;

    /**
     * Cancel only completes login; confirm also opens ApproveActivity. Both dismiss the popup
     * after completing login.
     */
    private void isNewDialog(View isNew, final LoginForCodeBean.DataBean loginForCodeData) {
        isNew.findViewById(R.id.is_new_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                displayLoginForCodeDataO(loginForCodeData);
                mCustomPopWindow.dissmiss();
            }
        });
        isNew.findViewById(R.id.is_new_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm completes the login, which starts HomeActivity and finishes this screen,
                // then opens ApproveActivity on top of it.
                Intent it = new Intent(LoginActivity.this, ApproveActivity.class);
                displayLoginForCodeDataO(loginForCodeData);
                startActivity(it);
                mCustomPopWindow.dissmiss();
            }
        });
    }

    /**
     * Account store for the logged-in user; created in doBusiness and dereferenced every time a
     * login completes.
     */
    private PreferenUtil util;

    /**
     * Saves the user id, the typed phone, the code MD5 as password, the nickname and the chat
     * password, and marks the user as logged in. It then queues the JPush alias for the saved id.
     * The chat login and the cookie request only start here. HomeActivity is started and this
     * screen finished whatever their outcome, including when startHomeActivity returns early.
     */
    private void displayLoginForCodeDataO(LoginForCodeBean.DataBean loginForCodeData) {
        util.setUId(loginForCodeData.getUserId());
        String toString = mLogin_phone.getText().toString();
        util.setPhone(toString);
        // 验证码登录刚接受的验证码 MD5（短信可能比获取验证码的应答先到，不等那个应答）
        util.setUserPassworld(md5);
        util.setUserName(loginForCodeData.getNickName());
        util.setHXPassworld(loginForCodeData.getHxPwd());
        util.setIsLogin(true);

        hxPwd = loginForCodeData.getHxPwd();
        mHandler.sendMessage(
                mHandler.obtainMessage(MSG_SET_ALIAS, util.getUId()));
        // industry is true only when the server sends 0.
        industry = loginForCodeData.getIndustry() == 0;
        startHomeActivity(hxPwd);
        //设置cookie
        setCookieForNet(toString, md5);
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }

    /**
     * 环信密码
     */
    private String hxPwd;
    private boolean industry;
    /**
     * Passes msg.obj as the alias, with null tags, to JPush; the outcome comes back in
     * mAliasCallback. Other what values are only logged.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    Log.d(TAG, "Set alias in handler.");
                    // 调用 JPush 接口来设置别名。
                    JPushInterface.setAliasAndTags(getApplicationContext(),
                            (String) msg.obj,
                            null,
                            mAliasCallback);
                    break;
                default:
                    Log.i(TAG, "Unhandled msg - " + msg.what);
            }
        }
    };

    /**
     * Code 0 means success. Code 6002, a timeout, reposts MSG_SET_ALIAS with the same alias 60 000
     * ms later if a network is connected, so each further timeout schedules another try. Any other
     * code is logged as an error.
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            switch (code) {
                case 0:
                    Log.i(TAG, "Set tag and alias success");
                    break;
                case 6002:
                    Log.i(TAG, "Failed to set alias and tags due to timeout. Try again after 60s.");
                    if (ExampleUtil.isConnected(getApplicationContext())) {
                        mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
                    } else {
                        Log.i(TAG, "No network");
                    }
                    break;
                default:
                    String logs = "Failed with errorCode = " + code;
                    Log.e(TAG, logs);
            }
        }

    };

    /**
     * 为网络请求设置参数
     */
    private void setCookieForNet(String phone, String codeMd5) {
        // Configures the shared NetUtils instance with the phone, the code MD5 as password and
        // appType android, then requests user/login. On success CookieUtils saves the cookies of a
        // new FinalAsyncHttpClient's client; the response body is not read.
        String[] keys = new String[]{"phone", "password", "appType"};
        String[] values = new String[]{phone, codeMd5, "android"};

        NetUtils instance = NetUtils.getInstance();
        instance.setKeys(keys);
        instance.setValues(values);
        instance.setOnNetSuccessListener(new NetUtils.OnNetSuccessListener() {
            @Override
            public void onNetSuccess(ResponseInfo<String> responseInfo) {
                FinalAsyncHttpClient client = new FinalAsyncHttpClient();
                CookieUtils.saveCookie(client.getAsyncHttpClient(), getApplicationContext());
            }
        });
        instance.getHttp(getApplicationContext(), "user/login?");
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_login;
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public void initParms(Bundle parms) {

    }


    @Override
    public void initView(View view) {
        // setListener and doBusiness dereference these widgets, so they need this lookup to have
        // run first.
        mLogin_phone = (EditText) findViewById(R.id.login_phone);
        mRegisterTest = (EditText) findViewById(R.id.registerTest);
        mTvRegisterTest = (Button) findViewById(R.id.tvRegisterTest);
        mLogin = (Button) findViewById(R.id.login);
        mLogin_check = (SelectorImageView) findViewById(R.id.login_check);
        mUser_agreement = (TextView) findViewById(R.id.user_agreement);
        mVersion_setting = (TextView) findViewById(R.id.version_setting);
        mLogin_v2_cancel = (ImageView) findViewById(R.id.login_v2_cancel);
    }

    @Override
    public void setListener() {
        mTvRegisterTest.setOnClickListener(mOnClickListener);
        mLogin.setOnClickListener(mOnClickListener);
        mLogin_check.setOnClickListener(mOnClickListener);
        mUser_agreement.setOnClickListener(mOnClickListener);
        mLogin_v2_cancel.setOnClickListener(mOnClickListener);
        // The code button is enabled only while the phone field has text. Editing the number
        // during a countdown re-enables the button until the next tick disables it again.
        mLogin_phone.addTextChangedListener(new EasyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                boolean empty = StringUtils.isEmpty(s.toString());
                if (!TextUtils.isEmpty(s)) {
                    mTvRegisterTest.setEnabled(true);
                } else {
                    mTvRegisterTest.setEnabled(false);
                }
            }
        });

    }


    @Override
    public void doBusiness(Context mContext) {
        // After showing the app's version name, creates util and progressUtils, which the login
        // path dereferences.
        mVersion_setting.setText("当前版本 " + AppInfoUtil.getVersionName(mContext));
        util = new PreferenUtil(getApplicationContext());
        progressUtils = new ProgressUtils(this, R.style.CustomDialog);
    }

    @Override
    protected void onDestroy() {
        // Stopping the timer and clearing handler keeps ticks from touching the button after the
        // screen is gone.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


    /**
     * Logs into the EMClient chat service with the stored user id as username and hxpwd as
     * password. No network, an empty id or an empty password each show a toast and return without
     * logging in. The chat database is closed and the current user name is set before login
     * starts.
     */
    private void startHomeActivity(String hxpwd) {
        String currentUsername = util.getUId();
        String currentPassword = hxpwd;
        Logger.e("环信登录信息", currentUsername);
        if (!EaseCommonUtils.isNetWorkConnected(this)) {
            ToastUtils.showShort(this, "网络不可用");
            return;
        }
        if (TextUtils.isEmpty(currentUsername)) {
            ToastUtils.showShort(this, "用户名不能为空");
            return;
        }
        if (TextUtils.isEmpty(currentPassword)) {
            ToastUtils.showShort(this, "密码不能为空");
            return;
        }
        progressShow = true;

        DemoDBManager.getInstance().closeDB();

        // reset current user name before login
        PawnHelper.getInstance().setCurrentUserName(currentUsername);

        final long start = System.currentTimeMillis();

        // call login method
        Log.d(TAG, "EMClient.getInstance().login");
        // The callbacks may arrive after displayLoginForCodeDataO has already finished this
        // screen.
        EMClient.getInstance().login(currentUsername, currentPassword, new EMCallBack() {

            @Override
            public void onSuccess() {
                // Loads locally stored groups and conversations, then sets the user's nick from
                // BaseApplication.currentUserNick, which must be non-null for trim(). A failed
                // update is only logged before the profile fetch and finish().
                Log.d(TAG, "login: onSuccess");


                if (!LoginActivity.this.isFinishing()) {
                    progressUtils.hideProgress();
                }
                // ** manually load all local groups and conversation
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();

                // update current user's display name
                boolean updatenick = EMClient.getInstance().updateCurrentUserNick(
                        BaseApplication.currentUserNick.trim());
                if (!updatenick) {
                    Log.e("LoginActivity", "update current user nick fail");
                }


                //获取当前用户信息
                PawnHelper.getInstance().getUserProfileManager().asyncGetCurrentUserInfo();
                finish();

            }

            @Override
            public void onProgress(int progress, String status) {
                Logger.d(TAG, "login: onProgress");

            }

            @Override
            public void onError(final int code, final String message) {
                Log.d(TAG, "login: onError: " + code);
                // Errors are ignored unless progressShow was set. Otherwise, on the UI thread, the
                // dialog is hidden, the failure is counted as a HuanXinLoginError analytics event
                // and logged, and the screen is finished.
                if (!progressShow) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    public void run() {
                        progressUtils.hideProgress();
                        MobclickAgent.onEvent(getApplicationContext(), "HuanXinLoginError");
                        Logger.e(TAG, getString(R.string.Login_failed) + message);
                        finish();
                    }
                });

            }
        });


    }

}
