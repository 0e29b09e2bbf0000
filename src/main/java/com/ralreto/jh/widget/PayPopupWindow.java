/*
 * Builds a bottom sheet in code with a title, three pay-type rows, a pay row and a cancel row, and
 * reports the outcome through CallBackInterFace. Tapping a type row only changes mPayType and
 * recolours the rows. The pay row reports pay with the chosen type, while the cancel row, an
 * outside tap or the back key report cancelPay. mAnswered makes each showing report at most one
 * outcome.
 */
package com.ralreto.jh.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * 支付方式选择弹窗：微信支付(1)、支付宝(2)、线下转账(3)。
 * 点“去支付”回调 pay(所选方式)，点“取消”或弹窗外回调 cancelPay()。默认选中微信支付。
 */
public class PayPopupWindow extends PopupWindow implements View.OnClickListener {
    /**
     * Values passed to pay; mPayType only ever holds one of these three.
     */
    public static final int PAY_WEIXIN = 1;
    public static final int PAY_ZHIFUBAO = 2;
    public static final int PAY_PROMPT = 3;

    private static final int SELECTED_COLOR = Color.parseColor("#FF5722");
    private static final int NORMAL_COLOR = Color.parseColor("#282828");

    private Context mContext;
    private CallBackInterFace mCallBackInterFace;
    /**
     * Kept across showings, so the sheet reopens with the last chosen type.
     */
    private int mPayType = PAY_WEIXIN;
    private TextView mWeixin;
    private TextView mZhifubao;
    private TextView mPrompt;
    private TextView mGotoPay;
    private TextView mCancel;
    /** 已经回调过 pay 或 cancelPay，关闭时不再回调 */
    private boolean mAnswered;

    public PayPopupWindow(Context context) {
        this.mContext = context;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        TextView title = createRow("选择支付方式");
        title.setTextColor(Color.parseColor("#999999"));
        root.addView(title, rowParams());
        mWeixin = createRow("微信支付");
        mZhifubao = createRow("支付宝支付");
        mPrompt = createRow("线下转账");
        mGotoPay = createRow("去支付");
        mGotoPay.setTextColor(Color.WHITE);
        mGotoPay.setBackgroundColor(SELECTED_COLOR);
        mCancel = createRow("取消");
        root.addView(mWeixin, rowParams());
        root.addView(mZhifubao, rowParams());
        root.addView(mPrompt, rowParams());
        root.addView(mGotoPay, rowParams());
        root.addView(mCancel, rowParams());
        mWeixin.setOnClickListener(this);
        mZhifubao.setOnClickListener(this);
        mPrompt.setOnClickListener(this);
        mGotoPay.setOnClickListener(this);
        mCancel.setOnClickListener(this);
        // Highlights the default type before the first display.
        updateSelection();

        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // 点弹窗外或返回键关闭，视为取消支付
                if (!mAnswered) {
                    // Set before the callback, so a later dismiss does not report a second time.
                    mAnswered = true;
                    if (mCallBackInterFace != null) {
                        mCallBackInterFace.cancelPay();
                    }
                }
            }
        });
    }

    private TextView createRow(String text) {
        TextView row = new TextView(mContext);
        row.setText(text);
        row.setGravity(Gravity.CENTER);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        row.setTextColor(NORMAL_COLOR);
        return row;
    }

    private LinearLayout.LayoutParams rowParams() {
        // 48 dp per row, rounded to the nearest pixel.
        int height = (int) (48 * mContext.getResources().getDisplayMetrics().density + 0.5f);
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
    }

    private void updateSelection() {
        mWeixin.setTextColor(mPayType == PAY_WEIXIN ? SELECTED_COLOR : NORMAL_COLOR);
        mZhifubao.setTextColor(mPayType == PAY_ZHIFUBAO ? SELECTED_COLOR : NORMAL_COLOR);
        mPrompt.setTextColor(mPayType == PAY_PROMPT ? SELECTED_COLOR : NORMAL_COLOR);
    }

    /**
     * 在 parent 所在窗口底部弹出
     */
    public void showPopupWindow(View parent) {
        if (!isShowing()) {
            // Each showing starts unanswered, so closing it without a choice reports cancelPay
            // again.
            mAnswered = false;
            showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    public void setCallBackInterFace(CallBackInterFace listener) {
        this.mCallBackInterFace = listener;
    }

    public interface CallBackInterFace {
        void cancelPay();

        void pay(int payType);
    }

    @Override
    public void onClick(View v) {
        if (v == mWeixin) {
            mPayType = PAY_WEIXIN;
            updateSelection();
        } else if (v == mZhifubao) {
            mPayType = PAY_ZHIFUBAO;
            updateSelection();
        } else if (v == mPrompt) {
            mPayType = PAY_PROMPT;
            updateSelection();
        } else if (v == mGotoPay) {
            // Marked answered before dismiss, because dismiss runs the dismiss listener, which
            // would otherwise also report cancelPay.
            mAnswered = true;
            dismiss();
            if (mCallBackInterFace != null) {
                // Reported only after the window has been dismissed.
                mCallBackInterFace.pay(mPayType);
            }
        } else if (v == mCancel) {
            // Same order as the pay branch, so cancelPay is reported once, from here rather than
            // from the dismiss listener.
            mAnswered = true;
            dismiss();
            if (mCallBackInterFace != null) {
                mCallBackInterFace.cancelPay();
            }
        }
    }
}
