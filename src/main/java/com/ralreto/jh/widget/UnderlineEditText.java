/*
 * An edit text with its default background removed and a thin grey line drawn along the bottom of
 * the visible part of its content.
 */
package com.ralreto.jh.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 只在底部画一条横线的输入框（估价等单行输入用）。
 */
public class UnderlineEditText extends EditText {

    private final Paint linePaint = new Paint();

    public UnderlineEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(Color.parseColor("#CCCCCC"));
        linePaint.setStrokeWidth(2);
        setBackgroundDrawable(null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 随文字滚动，横线画在可见区域的底部
        float y = getScrollY() + getHeight() - 1;
        // The canvas is translated by the scroll position while the text scrolls, so adding the
        // scroll offsets keeps the line at the visible bottom edge.
        canvas.drawLine(getScrollX(), y, getScrollX() + getWidth(), y, linePaint);
    }
}
