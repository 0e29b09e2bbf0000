package com.ralreto.jh.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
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
import com.lzy.imagepicker.ImagePicker;

public class NewHxUtils {


    /**
     * Logs in to the Hyphenate chat server with the uid and password stored in PreferenUtil. It
     * stops with a toast when there is no network, the uid is empty or the password is empty,
     * checked in that order, and shows one when the server refuses the login.
     */
    public static void loginEMChat(final Context mContext) {
        PreferenUtil pre = new PreferenUtil(mContext);
        final String currentUsername = pre.getUId();
        final String currentPassword = pre.getHXPassworld();
        Logger.e("环信登录信息", currentUsername);
        if (!EaseCommonUtils.isNetWorkConnected(mContext)) {
            Toast.makeText(mContext, R.string.network_isnot_available, Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(currentUsername)) {
            Toast.makeText(mContext, R.string.User_name_cannot_be_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(currentPassword)) {
            Toast.makeText(mContext, R.string.Password_cannot_be_empty, Toast.LENGTH_SHORT).show();
            return;
        }

        // Closes the local chat database and records the new current user before the login call.
        DemoDBManager.getInstance().closeDB();
        PawnHelper.getInstance().setCurrentUserName(currentUsername);
        System.currentTimeMillis();

        // 调用sdk登陆方法登陆聊天服务器
        EMClient.getInstance().login(currentUsername, currentPassword, new EMCallBack() {

            @Override
            public void onSuccess() {
                // After login, groups and conversations are loaded. The nick comes from
                // BaseApplication.currentUserNick, which must not be null because trim is called
                // on it. A failed nick update is only logged.
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
                // 更新当前用户的nickname
                boolean updatenick = EMClient.getInstance().updateCurrentUserNick(
                        BaseApplication.currentUserNick.trim());
                if (!updatenick) {
                    Log.e("LoginActivity", "update current user nick fail");
                }

                PawnHelper.getInstance().getUserProfileManager().asyncGetCurrentUserInfo();

            }

            public void onProgress(int progress, String status) {
                Logger.d(ImagePicker.TAG, "login: onProgress");
            }

            @Override
            public void onError(final int code, final String message) {
                // Error callbacks can arrive off the main thread, so the toast is posted back to it.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    public void run() {
                        Toast.makeText(mContext, R.string.Login_failed, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });


    }
}
