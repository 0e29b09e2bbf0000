/*
 * Receives incoming-SMS broadcasts, rebuilds the full text from the PDUs in the intent, and passes
 * it to the listener set through setOnReceivedMessageListener. With no listener set, the message
 * is ignored.
 */
package com.ralreto.jh.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsMessage;

/**
 * 收到短信的广播：把短信正文交给监听者（注册页面从中取出验证码自动填入）。
 */
public class SMSBroadcastReceiver extends BroadcastReceiver {

    public interface MessageListener {
        void onReceived(String message);
    }

    /**
     * Only one listener is kept; setting a new one replaces the old.
     */
    private MessageListener mMessageListener;

    public void setOnReceivedMessageListener(MessageListener messageListener) {
        this.mMessageListener = messageListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        SmsMessage[] messages = Telephony.Sms.Intents.getMessagesFromIntent(intent);
        // Returns before doing any work when there is nothing to decode or no one to notify.
        if (messages == null || messages.length == 0 || mMessageListener == null) {
            return;
        }
        // 长短信分成几段送来，按顺序拼回正文
        StringBuilder body = new StringBuilder();
        for (SmsMessage message : messages) {
            // Parts with no body are skipped instead of adding "null" to the text.
            if (message != null && message.getMessageBody() != null) {
                body.append(message.getMessageBody());
            }
        }
        mMessageListener.onReceived(body.toString());
    }
}
