/*
 * Wraps one spinner dialog tied to the activity that created it.
 */
package com.ralreto.jh.utils;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ProgressBar;

/**
 * 网络请求时的加载框：以给定样式创建一个只含转圈进度条的对话框。
 * Activity 正在结束时不再显示。
 */
public class ProgressUtils {
    private final Activity activity;
    private final Dialog dialog;

    public ProgressUtils(Activity activity, int style) {
        this.activity = activity;
        dialog = new Dialog(activity, style);
        dialog.setContentView(new ProgressBar(activity));
        // Only outside taps are ignored; the back key can still cancel the dialog.
        dialog.setCanceledOnTouchOutside(false);
    }

    public void showProgress() {
        // Skips showing while the activity is finishing, so no window is attached to an activity
        // that is going away. Also skips when the dialog is already up.
        if (!activity.isFinishing() && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public void hideProgress() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
