/*
 * A dialog that uses the CustomDialog style and the dialog_release_tips layout. Callers set the
 * message through setDialogContent, before or after showing it, and the ok button dismisses it.
 */
package com.ralreto.jh.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ralreto.jh.R;

/**
 * 提示框：显示一句提示（如“展会期间无法发布商品”）和“知道了”按钮，点按钮关闭。
 */
public class ReleaseTipsDialog extends Dialog {

    /**
     * Looked up once in the constructor, after setContentView, so setDialogContent can be called
     * at any time after construction.
     */
    private final TextView mContent;

    public ReleaseTipsDialog(Context context) {
        super(context, R.style.CustomDialog);
        setContentView(R.layout.dialog_release_tips);
        mContent = (TextView) findViewById(R.id.tv_tips_content);
        findViewById(R.id.tv_tips_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setDialogContent(String content) {
        mContent.setText(content);
    }
}
