/*
 * Shows at most one toast at a time using static state. Each call cancels the previous toast and
 * its pending timer, then schedules CANCEL to end the new toast after duration ms.
 */
package com.ralreto.jh.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * 自定义显示时长的 Toast：显示后经过 duration 毫秒取消。
 * 同一时间只保留一个 Toast，新的会替换旧的。
 */
public class ToastUtil {
    /**
     * Bound to the main looper, so CANCEL runs on the UI thread.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static Toast mToast;
    private static final Runnable CANCEL = new Runnable() {
        @Override
        public void run() {
            if (mToast != null) {
                mToast.cancel();
                mToast = null;
            }
        }
    };

    public static void showToast(Context context, String text, long duration) {
        // Without this, an earlier timer could fire and cancel the new toast too soon.
        HANDLER.removeCallbacks(CANCEL);
        if (mToast != null) {
            mToast.cancel();
        }
        // The application context keeps the static field from holding an activity. LENGTH_LONG
        // means duration can only end the toast sooner; it cannot keep it past the system's long
        // length.
        mToast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_LONG);
        mToast.show();
        HANDLER.postDelayed(CANCEL, duration);
    }
}
