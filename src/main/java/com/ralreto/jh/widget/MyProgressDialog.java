/*
 * Sets up a ProgressDialog as an indeterminate spinner; the message, show and dismiss are left to
 * the caller.
 */
package com.ralreto.jh.widget;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 转圈的加载对话框，调用方设置提示文字后 show()，请求结束时 dismiss()。
 */
public class MyProgressDialog extends ProgressDialog {

    public MyProgressDialog(Context context) {
        super(context);
        setIndeterminate(true);
        setProgressStyle(ProgressDialog.STYLE_SPINNER);
    }
}
