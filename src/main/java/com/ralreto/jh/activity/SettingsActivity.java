/*
 * Settings screen that sends each row to its own screen, runs an update check and handles logout.
 * onCreate builds the header and registers the activity as the one click listener for every row
 * and the logout button, and onClick dispatches on the view id. Logout goes through a confirmation
 * dialog, then the server logout call, then clearLogin. clearLogin wipes the stored credentials
 * and both cookie stores, logs out of PawnHelper and restarts at LoginActivity in a new task.
 */
package com.ralreto.jh.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.chatuidemo.PawnHelper;
import com.loopj.android.http.PersistentCookieStore;
import com.lzy.okgo.OkGo;
import com.ralreto.jh.R;
import com.ralreto.jh.utils.AppInfoUtil;
import com.ralreto.jh.utils.AppManager;
import com.ralreto.jh.utils.NetUtils2;
import com.ralreto.jh.utils.PreferenUtil;
import com.ralreto.jh.utils.UpdateManger;

import zhangphil.iosdialog.widget.AlertDialog;

/**
 * 设置：修改登录密码、忘记密码、消息通知开关、留言反馈、用户协议、检查更新，以及退出登录。
 * 退出登录时通知服务器(user/logout)，清掉本地的登录信息和 cookie，退出聊天，回到登录页。
 */
public class SettingsActivity extends BaseActivity1 implements View.OnClickListener {

    /**
     * The initialiser runs after the activity object exists, so this holds the activity itself. It
     * is used only as a Context for intents and helpers.
     */
    private Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        initHead();
        initView();
    }

    private void initHead() {
        ImageView imageReturnLeft = (ImageView) findViewById(R.id.image_return_left);
        LinearLayout lvHeadReturn = (LinearLayout) findViewById(R.id.lv_head_return);
        imageReturnLeft.setImageResource(R.drawable.return_left);
        lvHeadReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView tvHeadTitle = (TextView) findViewById(R.id.tv_head_title);
        tvHeadTitle.setText("设置");
    }

    private void initView() {
        TextView tvVersion = (TextView) findViewById(R.id.tv_version);
        // The version text comes from AppInfoUtil and is set once; it does not change while the
        // screen stays open.
        tvVersion.setText("当前版本 " + AppInfoUtil.getVersionName(context));
        findViewById(R.id.rl_modify_pwd).setOnClickListener(this);
        findViewById(R.id.rl_forget_pwd).setOnClickListener(this);
        findViewById(R.id.rl_message_notice).setOnClickListener(this);
        findViewById(R.id.rl_feedback).setOnClickListener(this);
        findViewById(R.id.rl_user_agreement).setOnClickListener(this);
        findViewById(R.id.rl_check_update).setOnClickListener(this);
        findViewById(R.id.btn_logout).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Switching on R ids works because ids are constants in an app module; in a library module
        // they are not final and this would need if-else.
        switch (v.getId()) {
            case R.id.rl_modify_pwd:
                startActivity(new Intent(context, ModifyActivity.class));
                break;
            case R.id.rl_forget_pwd:
                startActivity(new Intent(context, ForgetActivity.class));
                break;
            case R.id.rl_message_notice:
                startActivity(new Intent(context, MessageActivity.class));
                break;
            case R.id.rl_feedback:
                startActivity(new Intent(context, MessageFeedbackActivity.class));
                break;
            case R.id.rl_user_agreement:
                startActivity(new Intent(context, UserAgreementActivity.class));
                break;
            case R.id.rl_check_update:
                // UpdateManger gets the activity through this, which is the same object as
                // context.
                new UpdateManger(this).checkUpdateInfo();
                break;
            case R.id.btn_logout:
                // The button never logs out directly. Only the 确认 action calls logout, and 取消 just
                // closes the dialog.
                new AlertDialog(this).builder()
                        .setTitle("提示")
                        .setMsg("确定退出登录吗？")
                        .setPositiveButton("确认", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                logout();
                            }
                        })
                        .setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        }).show();
                break;
            default:
                break;
        }
    }

    /**
     * 服务器结束会话后(请求失败也照样)清掉本地登录状态
     */
    private void logout() {
        // Clearing waits for the reply, so the logout request still carries the current session
        // cookies.
        NetUtils2.getInstance().getHttp(this, "user/logout?").setOnNetListener(new NetUtils2.OnNetListener() {
            @Override
            public void onNetSuccess(String result) {
                clearLogin();
            }

            @Override
            public void onNetFailure(Exception e) {
                clearLogin();
            }
        });
    }

    private void clearLogin() {
        PreferenUtil util = new PreferenUtil(context);
        // The login flag and identifiers are overwritten with false and empty strings rather than
        // removed.
        util.setIsLogin(false);
        util.setUId("");
        util.setUserPassworld("");
        util.setHXPassworld("");
        // Cookies live in two stores, loopj's PersistentCookieStore and OkGo's own store, so both
        // are cleared and neither can resend the old session.
        new PersistentCookieStore(context).clear();
        OkGo.getInstance().getCookieStore().removeAllCookie();
        // No callback is passed, so nothing here reacts to how the chat logout ends.
        PawnHelper.getInstance().logout(false, null);

        Intent intent = new Intent(context, LoginActivity.class);
        // NEW_TASK with CLEAR_TASK makes LoginActivity the root of a fresh task and drops the
        // existing activities, so Back cannot return to logged-in screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        // AppManager then finishes the activities it tracks, and finish closes this one as well.
        AppManager.getInstance().killAllActivity();
        finish();
    }
}
