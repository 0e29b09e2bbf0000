/*
 * Shows a two-button confirmation dialog and forwards the clicks to a DialogInterface. askDialog
 * builds and shows the dialog. Both askDialog and setmDialogInterface return this, so the two can
 * be chained in either order.
 */
package com.ralreto.jh.utils;

import android.content.Context;
import android.view.View;

import zhangphil.iosdialog.widget.AlertDialog;

/**
 * 询问框：显示提问与“确定”“取消”两个按钮，点击后回调 DialogInterface（回调在点击时才读取，
 * 所以可在 askDialog 之后再 setmDialogInterface）。
 */
public class DialogNoUtils {

    /**
     * Stays null until setmDialogInterface is called, so clicks before that do nothing.
     */
    private DialogInterface mDialogInterface;

    public interface DialogInterface {
        void positiveClick();

        void negativeClick();
    }

    /**
     * Each call shows a new dialog, and every dialog shown from this object uses its current
     * callback.
     */
    public DialogNoUtils askDialog(Context context, String msg) {
        new AlertDialog(context).builder()
                .setMsg(msg)
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mDialogInterface != null) {
                            mDialogInterface.negativeClick();
                        }
                    }
                })
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mDialogInterface != null) {
                            mDialogInterface.positiveClick();
                        }
                    }
                })
                .show();
        return this;
    }

    public DialogNoUtils setmDialogInterface(DialogInterface dialogInterface) {
        this.mDialogInterface = dialogInterface;
        return this;
    }
}
