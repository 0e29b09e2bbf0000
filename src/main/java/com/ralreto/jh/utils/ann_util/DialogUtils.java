/*
 * Shows centered confirm or notice dialogs through the iOS-style AlertDialog builder. Each call
 * creates, fills and shows a new dialog and keeps no reference, so a caller cannot update or
 * dismiss it afterwards. In the two-button form, only the positive click goes to the caller's
 * listener.
 */
package com.ralreto.jh.utils.ann_util;

import android.content.Context;
import android.view.View;

import zhangphil.iosdialog.widget.AlertDialog;

/**
 * 居中提示框：确认/取消两个按钮，或只有一个确定按钮。点击按钮后对话框关闭。
 */
public class DialogUtils {

    /**
     * @param positive 右侧按钮文字，点击时回调 listener
     * @param negative 左侧按钮文字，点击只关闭对话框
     */
    public static void showCenterDialog(Context context, String msg, String positive, String negative,
                                        View.OnClickListener listener) {
        new AlertDialog(context).builder()
                .setMsg(msg)
                .setNegativeButton(negative, null)
                .setPositiveButton(positive, listener)
                .show();
    }

    /**
     * 只有"确定"按钮的提示框
     */
    public static void showCenterDialogPositive(Context context, String msg) {
        new AlertDialog(context).builder()
                .setMsg(msg)
                .setPositiveButton("确定", null)
                .show();
    }
}
