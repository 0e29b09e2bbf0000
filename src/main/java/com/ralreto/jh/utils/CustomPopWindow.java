/*
 * Builds and shows a PopupWindow with optional background dimming. PopupWindowBuilder writes its
 * settings straight into a private CustomPopWindow, and create calls build to make the
 * PopupWindow. showAtLocation dims the host Activity before showing, and the dismiss listener
 * restores it however the popup closes. Until create has run, showAtLocation and dissmiss do
 * nothing.
 */
package com.ralreto.jh.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 用 Builder 创建的通用弹窗：设置内容视图、大小、焦点、外部点击，
 * 可在弹出时把所在 Activity 的背景调暗，关闭时恢复。
 */
public class CustomPopWindow {
    private Context mContext;
    private View mContentView;
    private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    private boolean mFocusable = true;
    private boolean mOutsideTouchable = true;
    /**
     * -1 means no soft-input mode was chosen, so build leaves the PopupWindow default in place.
     */
    private int mSoftInputMode = -1;
    private boolean mIsBackgroundDark;
    /**
     * Window alpha while dimmed: 0.7 unless setBgDarkAlpha changes it.
     */
    private float mBackgroundDarkAlpha = 0.7f;
    private PopupWindow mPopupWindow;
    /**
     * Set only when darkenBackground actually changed a window. It is cleared on restore, so a
     * later dismissal does not touch the alpha again.
     */
    private Window mDarkenedWindow;

    private CustomPopWindow(Context context) {
        this.mContext = context;
    }

    private CustomPopWindow build() {
        // The content view, width and height come from the builder; width and height default to
        // WRAP_CONTENT.
        mPopupWindow = new PopupWindow(mContentView, mWidth, mHeight);
        mPopupWindow.setFocusable(mFocusable);
        mPopupWindow.setOutsideTouchable(mOutsideTouchable);
        // 需要背景才能响应外部点击关闭
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        if (mSoftInputMode != -1) {
            mPopupWindow.setSoftInputMode(mSoftInputMode);
        }
        // Fires for every dismissal, including outside taps and the back key, so dimming from
        // showAtLocation is undone however the popup closes.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                restoreBackground();
            }
        });
        return this;
    }

    /**
     * 在指定位置显示
     */
    public CustomPopWindow showAtLocation(View parent, int gravity, int x, int y) {
        if (mPopupWindow != null) {
            // The window is dimmed before the popup appears.
            darkenBackground();
            mPopupWindow.showAtLocation(parent, gravity, x, y);
        }
        return this;
    }

    /**
     * 关闭弹窗
     */
    public void dissmiss() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    private void darkenBackground() {
        // Dims only when dimming is enabled and the Context is an Activity; other Contexts leave
        // the background as is.
        if (mIsBackgroundDark && mContext instanceof Activity) {
            mDarkenedWindow = ((Activity) mContext).getWindow();
            WindowManager.LayoutParams params = mDarkenedWindow.getAttributes();
            params.alpha = mBackgroundDarkAlpha;
            mDarkenedWindow.setAttributes(params);
        }
    }

    private void restoreBackground() {
        if (mDarkenedWindow != null) {
            WindowManager.LayoutParams params = mDarkenedWindow.getAttributes();
            params.alpha = 1.0f;
            mDarkenedWindow.setAttributes(params);
            mDarkenedWindow = null;
        }
    }

    public static class PopupWindowBuilder {
        /**
         * Each builder owns one CustomPopWindow, so calling create twice builds a new PopupWindow
         * on the same object.
         */
        private CustomPopWindow mCustomPopWindow;

        public PopupWindowBuilder(Context context) {
            mCustomPopWindow = new CustomPopWindow(context);
        }

        public PopupWindowBuilder setView(View view) {
            mCustomPopWindow.mContentView = view;
            return this;
        }

        public PopupWindowBuilder size(int width, int height) {
            mCustomPopWindow.mWidth = width;
            mCustomPopWindow.mHeight = height;
            return this;
        }

        public PopupWindowBuilder setFocusable(boolean focusable) {
            mCustomPopWindow.mFocusable = focusable;
            return this;
        }

        public PopupWindowBuilder setOutsideTouchable(boolean outsideTouchable) {
            mCustomPopWindow.mOutsideTouchable = outsideTouchable;
            return this;
        }

        public PopupWindowBuilder setSoftInputMode(int softInputMode) {
            mCustomPopWindow.mSoftInputMode = softInputMode;
            return this;
        }

        /**
         * 弹出时是否把背景调暗
         */
        public PopupWindowBuilder enableBackgroundDark(boolean isDark) {
            mCustomPopWindow.mIsBackgroundDark = isDark;
            return this;
        }

        /**
         * 背景调暗后的透明度，0-1，1 为不变暗
         */
        public PopupWindowBuilder setBgDarkAlpha(float darkValue) {
            mCustomPopWindow.mBackgroundDarkAlpha = darkValue;
            return this;
        }

        public CustomPopWindow create() {
            return mCustomPopWindow.build();
        }
    }
}
