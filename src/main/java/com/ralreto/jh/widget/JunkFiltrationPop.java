/*
 * Builds a bottom sheet in code: a grey title row, one tappable row per quality label and a
 * confirm row, each full width and 48 dp tall. Tapping a quality selects it, and a second tap
 * clears it; every option is then recoloured so only the selected one is highlighted. The confirm
 * row dismisses the window, and so does a tap outside, since the window is focusable and
 * outside-touchable.
 */
package com.ralreto.jh.widget;

import android.app.Activity;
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
 * 二手价页面的筛选弹窗：在页面底部弹出成色选项（单选），点“确定”或弹窗外关闭。
 */
public class JunkFiltrationPop extends PopupWindow implements View.OnClickListener {

    private static final String[] QUALITIES = {"全新", "99新", "98新", "95新", "9新"};
    private static final int SELECTED_COLOR = Color.parseColor("#FF5722");
    private static final int NORMAL_COLOR = Color.parseColor("#282828");

    private final Activity mActivity;
    private final TextView[] mOptions = new TextView[QUALITIES.length];
    private final TextView mConfirm;
    /** 选中的成色下标，-1 表示不限 */
    private int mChecked = -1;

    public JunkFiltrationPop(Activity activity) {
        this.mActivity = activity;
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        TextView title = createRow("成色");
        title.setTextColor(Color.parseColor("#999999"));
        root.addView(title, rowParams());
        for (int i = 0; i < QUALITIES.length; i++) {
            mOptions[i] = createRow(QUALITIES[i]);
            mOptions[i].setOnClickListener(this);
            root.addView(mOptions[i], rowParams());
        }
        mConfirm = createRow("确定");
        mConfirm.setTextColor(Color.WHITE);
        mConfirm.setBackgroundColor(SELECTED_COLOR);
        mConfirm.setOnClickListener(this);
        root.addView(mConfirm, rowParams());

        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    private TextView createRow(String text) {
        TextView row = new TextView(mActivity);
        row.setText(text);
        row.setGravity(Gravity.CENTER);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        row.setTextColor(NORMAL_COLOR);
        return row;
    }

    private LinearLayout.LayoutParams rowParams() {
        // Rounds to the nearest pixel; at density 2 this is 96 px.
        int height = (int) (48 * mActivity.getResources().getDisplayMetrics().density + 0.5f);
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
    }

    /**
     * 在所属页面底部弹出；已显示时不重复弹出。
     */
    public void showPopupWindow() {
        if (!isShowing()) {
            // Anchored to the activity's decor view, so the sheet sits at the bottom of the whole
            // window.
            showAtLocation(mActivity.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == mConfirm) {
            dismiss();
            return;
        }
        for (int i = 0; i < mOptions.length; i++) {
            if (v == mOptions[i]) {
                // 再点一次已选中的项取消选择
                mChecked = mChecked == i ? -1 : i;
            }
            // Runs for every option, not just the tapped one, so the previous selection loses its
            // highlight.
            mOptions[i].setTextColor(i == mChecked ? SELECTED_COLOR : NORMAL_COLOR);
        }
    }
}
