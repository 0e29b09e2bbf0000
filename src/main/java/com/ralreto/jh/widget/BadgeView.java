/*
 * A TextView drawn as a red oval with white centered text. Its minimum size of 8 dp square makes
 * an empty badge a small dot, and longer text widens it into an ellipse. Only the constructor used
 * for XML inflation is provided.
 */
package com.ralreto.jh.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 红色圆形角标(未读提示)：显示用 setVisibility(VISIBLE)，隐藏用 hide()。
 */
public class BadgeView extends TextView {

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(Color.RED);
        setBackground(dot);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        int size = (int) (8 * context.getResources().getDisplayMetrics().density);
        setMinWidth(size);
        setMinHeight(size);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
