/*
 * Serves as the launch screen. It either routes a deep link or chooses between the first-run
 * guide, the login screen and an automatic re-login that ends on the ads screen. For an
 * ACTION_VIEW intent, it forwards the link's "id" query parameter as "goodsId" to the goods detail
 * screen or to HomeActivity, depending on how many activities AppManager tracks. Otherwise it
 * starts the image loader and reads a first-run flag. For a stored login, it logs out of the chat
 * SDK, repeats the server login with the saved phone and password, stores the returned profile and
 * logs into the chat SDK before opening AdsActivity. A failure before the chat login opens
 * LoginActivity.
 */
package com.ralreto.jh.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chatuidemo.PawnHelper;
import com.hyphenate.chatuidemo.db.DemoDBManager;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.ralreto.jh.BaseApplication;
import com.ralreto.jh.R;
import com.ralreto.jh.service.GrayService;
import com.ralreto.jh.utils.AppManager;
import com.ralreto.jh.utils.CookieUtils;
import com.ralreto.jh.utils.FinalAsyncHttpClient;
import com.ralreto.jh.utils.ImageLoaderUtil;
import com.ralreto.jh.utils.Logger;
import com.ralreto.jh.utils.NetUtils;
import com.ralreto.jh.utils.NetUtils2;
import com.ralreto.jh.utils.PreferenUtil;
import com.ralreto.jh.utils.UpdateManger;
import com.lidroid.xutils.http.ResponseInfo;

import org.json.JSONObject;

/**
 * Extends BaseActivity1, from which hideProgress is inherited for use after the chat login.
 */
public class WelcomeActivity extends BaseActivity1 {
    /**
     * Keeps this activity as an Activity reference so that anonymous callbacks and helpers can
     * pass it as their context.
     */
    private Activity context = this;
    private UpdateManger mUpdateManger;
    private Intent intentpush;
    /**
     * Each time the screen becomes visible while the stored login flag is set, reloads groups and
     * conversations from local storage into the chat SDK.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (util.getIsLogin()){
            EMClient.getInstance().groupManager().loadAllGroups();
            EMClient.getInstance().chatManager().loadAllConversations();
        }
    }

    /**
     * The intent's action picks the route: ACTION_VIEW means a deep link, and anything else runs
     * the normal start-up path.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        Intent intent = getIntent();
        String action = intent.getAction();
        if (Intent.ACTION_VIEW.equals(action)) {
            // Counts the activities AppManager tracks. With only one on the stack (size 1), active
            // is false and the link opens HomeActivity instead of the detail screen.
            boolean active = AppManager.getInstance().getmActivityStack().size() > 1 ? true : false;//判断是否有活动界面
            Log.e("WelcomeActivity", "onCreate:栈内activity数: "+  AppManager.getInstance().getmActivityStack().size());
//            有其他界面时直接打开商品详情,否则进入主页
            if (active) {
                Intent intent1 = new Intent();
                intent1.setClass(this, DetailsGoodsNewWebActivity.class);
                // The link's "id" query parameter is passed on as the goodsId extra; the other
                // branch passes the same extra to HomeActivity.
                intent1.putExtra("goodsId", intent.getData().getQueryParameter("id"));
                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent1);
                finish();
            } else {
                Intent intent4 = new Intent();
                intent4.setClass(this, HomeActivity.class);
                intent4.putExtra("goodsId", intent.getData().getQueryParameter("id"));
                startActivity(intent4);
                finish();
            }
        }else {
            // util must exist before startApp runs, because startApp, the login chain and onStart
            // all read or write login state through this instance.
            util = new PreferenUtil(context);
            initApp();
            startApp();
            // GrayService is started after startApp returns, whichever route startApp chose; the
            // logout and re-login steps continue later through their callbacks.
            startService(new Intent(getApplicationContext(), GrayService.class));
        }
    }

    /**
     * 退出登录
     */
    private void logout() {
        // Logs out of the chat SDK before re-login. On success the chain continues with selfLogin,
        // and on error it goes straight to LoginActivity. Both follow-ups are posted to the UI
        // thread, so they start activities on the main thread whatever thread the callback arrives
        // on.
        PawnHelper.getInstance().logout(false,new EMCallBack() {

            @Override
            public void onSuccess() {
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        selfLogin();
                    }
                });
            }

            @Override
            public void onError(int code, String message) {
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        startLoginActivity();
                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {

            }
        });
    }

    /**
     * Routes by two stored flags. A first launch (isFirst true) goes to GuideActivity whatever the
     * login state. Later launches show LoginActivity when not logged in, or go to logout and then
     * re-login when logged in.
     */
    public void startApp() {
        boolean isLogin = util.getIsLogin();
        sp = context.getSharedPreferences("isFirst",
                MODE_PRIVATE);
        // The default of true makes a missing key, as on a fresh install, count as a first launch.
        isFirst = sp.getBoolean("isFirst", true);
        if (isFirst) {
            startWelcomeActivity();
        } else {
            if (!isLogin) {
                startLoginActivity();
            } else {
                logout();
            }

        }
        // Written after routing, so only the very first launch sees the guide; commit writes the
        // value synchronously.
        sp.edit().putBoolean("isFirst", false).commit();
    }

    private void initApp() {
        ImageLoaderUtil.getInstance().initImageLoader(context);
    }

    /**
     * GuideActivity is started before killAllActivity, so the guide is already launched when the
     * tracked activities are finished.
     */
    private void startWelcomeActivity() {
        Intent intent = new Intent();
        intent.setClass(this, GuideActivity.class);
        startActivity(intent);
        AppManager.getInstance().killAllActivity();
    }


    /**
     * Every failed step before the chat login ends here: LoginActivity opens and all activities
     * tracked by AppManager are finished.
     */
    private void startLoginActivity() {
        Intent intent = new Intent();
        intent.setClass(this, LoginActivity.class);
        startActivity(intent);
        AppManager.getInstance().killAllActivity();
    }

    /**
     * Credentials read by selfLogin are kept in fields so that setCookieForNet can send the same
     * pair later.
     */
    private String username;
    private String userpassword;
    /**
     * If the stored phone or password is empty, shows LoginActivity without any request. Otherwise
     * it sends the pair to user/login? through NetUtils2; a response goes to parseRegisterData and
     * a failure falls back.
     */
    private void selfLogin() {
        username = util.getPhone();
        userpassword = util.getUserPassworld();
        if (TextUtils.isEmpty(username)) {
            startLoginActivity();
            return;
        }
        if (TextUtils.isEmpty(userpassword)) {
            startLoginActivity();
            return;
        }
        // keys and values pair by index: phone=username, password=userpassword, appType=android.
        String[] keys = new String[]{"phone", "password", "appType"};
        String[] values = new String[]{username, userpassword, "android"};
        NetUtils2 netUtils = NetUtils2.getInstance();
        netUtils.setKeys(keys);
        netUtils.setValues(values);
        netUtils.setOnNetListener(new NetUtils2.OnNetListener() {
            @Override
            public void onNetSuccess(String res) {
                parseRegisterData(res,userpassword);
            }

            @Override
            public void onNetFailure(Exception e) {
                startLoginActivity();
            }
        });
        netUtils.getHttp(context, "user/login?");
    }

    /**
     * A code of 0 means success: the profile fields are saved to util and the chat login starts.
     * Any other code shows the server's message and falls back. Malformed JSON, or a missing
     * message, code, data, userId, nickName or hxPwd, throws into the catch, which also falls
     * back.
     */
    private void parseRegisterData(String result,String pw) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            String str = jsonObject.getString("message");
            int code = jsonObject.getInt("code");
            if (code == 0) {
                JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                String uId = jsonObject1.getString("userId");
                String name = jsonObject1.getString("nickName");
                // Optional fields are written only when present and non-null; otherwise their
                // stored values are left untouched by this method.
                if (!jsonObject1.isNull("orgAuth")){
                    int orgAuth = jsonObject1.getInt("orgAuth");
                    util.setORGAUTH(orgAuth+"");
                }
                if (!jsonObject1.isNull("isAuth")){
                    int auth = jsonObject1.getInt("isAuth");
                    // Maps isAuth 1 to true and any other number, for example 0 or 2, to false.
                    util.setIsAuth(auth == 1?true:false);
                }
                if (!jsonObject1.isNull("isStudent")){
                    int isStudent = jsonObject1.getInt("isStudent");
                    util.setIsStudent(isStudent);
                }
                // imagepath stays empty when avatar is null or an empty string; otherwise the
                // oriUrl inside the avatar object is used.
                String imagepath ="" ;
                if (!jsonObject1.isNull("avatar")){
                    if (!TextUtils.isEmpty(jsonObject1.getString("avatar"))){
                        imagepath =  jsonObject1.getJSONObject("avatar").getString("oriUrl");
                    }
                }
                util.setUId(uId);
                util.setUserPassworld(pw);
                util.setUserName(name);
                util.setUserImage(imagepath);
                util.setHXPassworld(jsonObject1.getString("hxPwd"));
                util.setIsLogin(true);
                setCookieForNet();
                // The chat login uses the hxPwd from the response, not the account password pw
                // that was saved above.
                startHomeActivity(jsonObject1.getString("hxPwd"));
                return;
            }
            // Reached only for a nonzero code; str is the message text the server returned.
            Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
            startLoginActivity();
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(TAG, "Exception" + e);
            startLoginActivity();
        }
    }

    /**
     * 保存cookie信息
     */
    private void setCookieForNet() {
        String[] keys = new String[]{"phone", "password", "appType"};
        String[] values = new String[]{username, userpassword, "android"};
        NetUtils netUtils = NetUtils.getInstance();
        netUtils.setKeys(keys);
        netUtils.setValues(values);
        netUtils.setOnNetSuccessListener(new NetUtils.OnNetSuccessListener() {
            @Override
            public void onNetSuccess(ResponseInfo<String> arg0) {
                FinalAsyncHttpClient client = new FinalAsyncHttpClient();
                CookieUtils.saveCookie(client.getAsyncHttpClient(), WelcomeActivity.this);
            }
        });
        netUtils.getHttp(context, "user/login?");
    }


    /**
     * Preferences file "isFirst", which holds the first-launch flag under a key of the same name.
     */
    private SharedPreferences sp;
    private boolean isFirst;
    /**
     * Preference wrapper for login state, credentials and profile; created in onCreate.
     */
    private PreferenUtil util;
    private final String TAG = "WelcomeActivity";

    /**
     * Set to true just before the chat login; onError ignores callbacks while it is false.
     */
    private boolean progressShow;

    /**
     * 进入主界面
     */
    private void startHomeActivity(String pw) {
        String uId = util.getUId();
        Logger.e("环信登录信息", uId);
        if (!EaseCommonUtils.isNetWorkConnected(this)) {
            Toast.makeText(this, R.string.network_isnot_available, Toast.LENGTH_SHORT).show();
            startLoginActivity();
            return;
        }
        if (TextUtils.isEmpty(uId)) {
            Toast.makeText(this, R.string.User_name_cannot_be_empty, Toast.LENGTH_SHORT).show();
            startLoginActivity();
            return;
        }
        if (TextUtils.isEmpty(pw)) {
            Toast.makeText(this, R.string.Password_cannot_be_empty, Toast.LENGTH_SHORT).show();
            startLoginActivity();
            return;
        }
        progressShow = true;
        DemoDBManager.getInstance().closeDB();

        // reset current user name before login
        PawnHelper.getInstance().setCurrentUserName(uId);

        final long start = System.currentTimeMillis();

        Log.d(TAG, "EMClient.getInstance().login");
        // call login method

        EMClient.getInstance().login(uId, pw, new EMCallBack() {

            @Override
            public void onSuccess() {
                Log.d(TAG, "login: onSuccess");
                // ** manually load all local groups and conversations
                if (!isFinishing()) hideProgress();

                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();

                // update current user's display name for APNs
                boolean updatenick = EMClient.getInstance().updateCurrentUserNick(
                        BaseApplication.currentUserNick.trim());
                if (!updatenick) {
                    Log.e("LoginActivity", "update current user nick fail");
                }
                PawnHelper.getInstance().getUserProfileManager().asyncGetCurrentUserInfo();

                //进入广告页面  AdsActivity
                Intent intent = new Intent(WelcomeActivity.this,AdsActivity.class);
                startActivity(intent);
                AppManager.getInstance().killAllActivity();
                WelcomeActivity.this.finish();
            }

            @Override
            public void onProgress(int progress, String status) {
                Logger.d(TAG, "login: onProgress");
            }

            @Override
            public void onError(final int code, final String message) {
                Log.d(TAG, "login: onError: " + code);
                if (!progressShow) {
                    return;
                }
                // On the UI thread, logs the failure message and still opens AdsActivity, so a
                // chat login error does not stop the app from moving on.
                runOnUiThread(new Runnable() {
                    public void run() {
                        hideProgress();
                        //进入广告页面 AdsActivity
                        Logger.e(TAG,getString(R.string.Login_failed) + message);
                        Intent intent = new Intent(WelcomeActivity.this,AdsActivity.class);
                        startActivity(intent);
                        AppManager.getInstance().killAllActivity();
                        WelcomeActivity.this.finish();
                    }
                });
            }
        });
    }

}
