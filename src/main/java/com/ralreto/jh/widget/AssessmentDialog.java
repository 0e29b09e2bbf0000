/*
 * Shows a full-width centered dialog with two payment rows and passes the choice back to the host
 * screen. A tap on either row writes a code into the activity's payType, calls its getData(), then
 * closes the dialog. builder() must run before show(), dismiss() or any tap.
 */
package com.ralreto.jh.widget;

import android.app.Dialog;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.ralreto.jh.R;
import com.ralreto.jh.activity.NewEditAssessmentActivity;

public class AssessmentDialog implements View.OnClickListener {

    private Dialog dialog;
    private Display display;
    private LinearLayout ll_zhifubao, ll_weixin;

    /**
     * Typed as the concrete activity because onClick writes its payType field and calls its
     * getData().
     */
    private NewEditAssessmentActivity activity;

    public AssessmentDialog(NewEditAssessmentActivity activity) {
        this.activity = activity;
        WindowManager windowManager = (WindowManager) activity.getSystemService(activity.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public AssessmentDialog builder() {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_assessment_order, null);
        dialog = new Dialog(activity, R.style.MyDialog);
        dialog.setContentView(view);

        ll_zhifubao = (LinearLayout) view.findViewById(R.id.ll_zhifubao);
        ll_weixin = (LinearLayout) view.findViewById(R.id.ll_weixin);

        ll_zhifubao.setOnClickListener(this);
        ll_weixin.setOnClickListener(this);

        return this;
    }

    @SuppressWarnings("deprecation")
    public void show() {
        // Attributes are applied after show(), setting MATCH_PARENT width, center gravity and zero
        // decor padding so the panel spans the screen width.
        dialog.show();
        android.view.WindowManager.LayoutParams layoutParams = dialog.getWindow()
                .getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        dialog.getWindow().setAttributes(layoutParams);
    }


    public void dismiss() {
        dialog.dismiss();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // ll_weixin maps to "1" and ll_zhifubao to "2". payType is set before getData(), so
            // that call sees the new code, and the dialog is dismissed only afterwards.
            case R.id.ll_weixin:
                activity.payType = "1";
                activity.getData();
                dismiss();
                break;
            case R.id.ll_zhifubao:
                activity.payType = "2";
                activity.getData();
                dismiss();
                break;
        }
    }
}
