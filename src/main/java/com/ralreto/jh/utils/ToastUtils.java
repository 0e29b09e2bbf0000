package com.ralreto.jh.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    public static Toast mToast;
    public static void showShort(Context context, String text){
        if(mToast == null){
            mToast = Toast.makeText(context,text, Toast.LENGTH_SHORT);
        }else{
            mToast.setText(text);
        }
        mToast.show();
    }


    public static void showLong(Context context, String text){
        if(mToast == null){
            mToast = Toast.makeText(context,text, Toast.LENGTH_LONG);
        }else{
            mToast.setText(text);
        }
        mToast.show();

    }
}
