/*
 * Starts a customer-service chat. getServiceInfo requests the service account, and openServiceChat
 * checks the response, sends the optional greeting and starts ChatActivity. It then passes that
 * Intent to the listener given at construction. When the current user is the service account, the
 * conversation list opens instead and the listener is not called.
 */
package com.ralreto.jh.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chatuidemo.PawnHelper;
import com.hyphenate.chatuidemo.ui.ChatActivity;
import com.ralreto.jh.activity.NewChatActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 联系客服：从 sys/getServiceInfo 取得客服账号，把问候语作为第一条消息发给客服，
 * 然后打开与客服的聊天界面，并把打开用的 Intent 回调给调用方；客服账号自己则打开会话列表。
 * 尚未登录聊天服务器时先登录；登录未能立即完成时，本次不进入聊天，完成后再点一次即可。
 */
public class ConnectServiceUtils {
    private static final String TAG = "ConnectServiceUtils";
    /**
     * May be null; it is checked before it is called.
     */
    private final OnChatConnectListener mListener;

    public interface OnChatConnectListener {
        void onSuccess(Intent intent);
    }

    public ConnectServiceUtils(OnChatConnectListener listener) {
        mListener = listener;
    }

    /**
     * @param msg 发给客服的问候语，为空则不发
     */
    public void getServiceInfo(final Context context, final String msg) {
        // Both callbacks keep the caller's context, which is later used for Toasts and
        // startActivity.
        NetUtils2.getInstance().getHttp(context, "sys/getServiceInfo?").setOnNetListener(new NetUtils2.OnNetListener() {
            @Override
            public void onNetSuccess(String json) {
                openServiceChat(context, json, msg);
            }

            @Override
            public void onNetFailure(Exception e) {
                Logger.e(TAG, "getServiceInfo: " + e);
                Toast.makeText(context, "请检查您的网络", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void openServiceChat(Context context, String json, String msg) {
        String serviceAccount;
        try {
            JSONObject object = new JSONObject(json);
            int code = object.getInt("code");
            // Any non-zero code ends here after showing the server message. -997 also triggers a
            // cookie refresh, so a later attempt can succeed.
            if (code != 0) {
                if (code == -997) {
                    CookieUtils.RefreshCookie(context);
                }
                Toast.makeText(context, object.optString("message"), Toast.LENGTH_SHORT).show();
                return;
            }
            // A missing data object or serviceAccount field throws JSONException, which is only
            // logged.
            serviceAccount = object.getJSONObject("data").getString("serviceAccount");
        } catch (JSONException e) {
            Logger.e(TAG, e.toString());
            return;
        }
        if (TextUtils.isEmpty(serviceAccount)) {
            return;
        }
        // Compared against the user id stored through PreferenUtil.
        if (serviceAccount.equals(new PreferenUtil(context).getUId())) {
            // 客服账号自己：打开会话列表回复用户（同 DetailsFindGoods2Activity），不和自己聊天
            context.startActivity(new Intent(context, NewChatActivity.class));
            return;
        }
        if (!PawnHelper.getInstance().isLoggedIn()) {
            // The second isLoggedIn check tells whether login finished during this call; if it did
            // not, nothing is sent or opened.
            NewHxUtils.loginEMChat(context);
            // 登录尚未完成时本次不进入聊天
            if (!PawnHelper.getInstance().isLoggedIn()) {
                return;
            }
        }
        if (!TextUtils.isEmpty(msg)) {
            // The greeting is sent before the chat screen opens, so it shows there as the first
            // message.
            EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage(msg, serviceAccount));
        }
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("userId", serviceAccount);
        intent.putExtra("nickName", "客服");
        // Starting an Activity from a non-Activity Context requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        // The listener receives the same Intent that was just started.
        if (mListener != null) {
            mListener.onSuccess(intent);
        }
    }
}
