/*
 * Bottom-anchored popup that asks whether to stop following the named user. Tapping tvDisFollow
 * calls disFollow(), while tapping tvCancel or the view with id view calls cancelPay(). Every path
 * then dismisses the popup. setCallBackInterFace must be called before any tap, since onClick
 * calls the callback without a null check.
 */
package com.ralreto.jh.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralreto.jh.R;

public class DisFollowPopupWindow extends PopupWindow implements View.OnClickListener {

    private Context mContext;
    private int pay_type;
    private View viewpop;
    private final TextView tvTittle;
    private final TextView tvDisFollow;
    private final TextView tvCancel;
    private final View view;
    private CallBackInterFace mCallBackInterFace;


    public DisFollowPopupWindow(Context activity, String userName) {
        this.mContext = activity;

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        viewpop = inflater.inflate(R.layout.pop_disfollow, null);
        tvTittle = (TextView) viewpop.findViewById(R.id.tvTittle);
        tvDisFollow = (TextView) viewpop.findViewById(R.id.tvDisFollow);
        tvCancel = (TextView) viewpop.findViewById(R.id.tvCancel);
        view = viewpop.findViewById(R.id.view);
        tvDisFollow.setOnClickListener(this);
        view.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        setBackgroundDrawable(new BitmapDrawable());


        // userName is concatenated into the title as is, so a null name appears as the text
        // "null".
        tvTittle.setText("不再关注" + userName + "?");
        setContentView(viewpop);
        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.WRAP_CONTENT);
        // 设置PopupWindow是否能响应外部点击事件
        setFocusable(true);
        setOutsideTouchable(true);
        update();

        ColorDrawable dw = new ColorDrawable(0xFFFFFFFF);

    }

    @SuppressWarnings("deprecation")
    @SuppressLint("InlinedApi")
    public void showPopupWindow(View parent) {
        if (!isShowing()) {
            // Anchors to the bottom of the window holding parent, centered horizontally with no
            // offset; a call while the popup is showing dismisses it instead.
            showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            showAsDropDown(parent);
        } else {
            dismiss();
        }
    }

    public void setCallBackInterFace(CallBackInterFace listener) {
        this.mCallBackInterFace = listener;
    }

    // 定义接口
    public interface CallBackInterFace {
        /**
         * Called for both dismiss paths, the cancel label and the view area, so the host cannot
         * tell them apart.
         */
        void cancelPay();

        void disFollow();
    }

    @Override
    public void onClick(View view) {
        // Each case calls back before dismissing, so the host's handler runs while the popup is
        // still showing.
        switch (view.getId()) {
            case R.id.tvDisFollow:
                mCallBackInterFace.disFollow();
                dismiss();
                break;
            case R.id.view:
                mCallBackInterFace.cancelPay();
                dismiss();
                break;
            case R.id.tvCancel:
                mCallBackInterFace.cancelPay();
                dismiss();
                break;
        }
    }
}
