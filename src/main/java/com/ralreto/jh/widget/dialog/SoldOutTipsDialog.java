/*
 * A two-button confirmation dialog whose layout is set in the constructor. The confirm action is
 * supplied later through setListener; without a listener, confirm simply closes the dialog.
 */
package com.ralreto.jh.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.ralreto.jh.R;

/**
 * 标记展品已售出前的确认框：“确定”回调 OnClick.onConfirm 后关闭，“取消”只关闭。
 */
public class SoldOutTipsDialog extends Dialog {

    private OnClick mListener;

    public interface OnClick {
        void onConfirm();
    }

    public SoldOutTipsDialog(Context context) {
        super(context, R.style.CustomDialog);
        setContentView(R.layout.dialog_sold_out_tips);
        findViewById(R.id.tv_sold_out_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tv_sold_out_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs, so anything onConfirm does,
                // such as showing another dialog, happens after this one has begun closing.
                dismiss();
                if (mListener != null) {
                    mListener.onConfirm();
                }
            }
        });
    }

    public void setListener(OnClick listener) {
        this.mListener = listener;
    }
}
