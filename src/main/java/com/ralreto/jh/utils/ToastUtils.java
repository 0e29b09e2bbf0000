/*
 * Shows toasts through one shared Toast, so a new message replaces the text and duration of the
 * current one instead of queueing another. The Toast is built from the application context, so the
 * static field holds no Activity.
 */
package com.ralreto.jh.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    public static Toast mToast;
    public static void showShort(Context context, String text){
        if(mToast == null){
            mToast = Toast.makeText(context.getApplicationContext(),text, Toast.LENGTH_SHORT);
        }else{
            mToast.setText(text);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();
    }


    public static void showLong(Context context, String text){
        if(mToast == null){
            mToast = Toast.makeText(context.getApplicationContext(),text, Toast.LENGTH_LONG);
        }else{
            mToast.setText(text);
            mToast.setDuration(Toast.LENGTH_LONG);
        }
        mToast.show();

    }
}
