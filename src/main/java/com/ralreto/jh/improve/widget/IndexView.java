/*
 * Draws a vertical strip of 27 index letters, spaced evenly over the padded height, and maps
 * touches to those letters. onTouchEvent converts the touch y into a letter through indexAt,
 * stores it in mTouchIndex and redraws so that letter is highlighted. The listener is notified
 * only when the letter changes. Lifting or cancelling the touch clears the highlight and reports
 * the touch-up.
 */
package com.ralreto.jh.improve.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 竖排的字母索引条（A~Z 与 #）。手指按下或滑动时回调所在的字母，抬起或取消时回调 onIndexTouchUp。
 */
public class IndexView extends View {

    private static final char[] INDEXES = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#".toCharArray();

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnIndexTouchListener mListener;
    /** 当前按住的字母下标，-1 表示没有 */
    private int mTouchIndex = -1;

    public IndexView(Context context) {
        this(context, null);
    }

    public IndexView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
        // The size is 12 scaled pixels, so the text follows the user's font-size setting.
        mPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnIndexTouchListener(OnIndexTouchListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (height <= 0) return;
        // Each letter gets an equal slot. For example, a content height of 540 px gives 20 px per
        // letter.
        float itemHeight = height / (float) INDEXES.length;
        float x = getWidth() / 2f;
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        // Centres the text vertically in its slot. Because ascent is negative, subtracting half of
        // ascent plus descent puts the baseline just below the middle of the slot.
        float baseline = itemHeight / 2f - (fm.ascent + fm.descent) / 2f;
        for (int i = 0; i < INDEXES.length; i++) {
            mPaint.setColor(i == mTouchIndex ? Color.parseColor("#FF5722") : Color.parseColor("#666666"));
            canvas.drawText(String.valueOf(INDEXES[i]), x, getPaddingTop() + itemHeight * i + baseline, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                int index = indexAt(event.getY());
                // Only a change of letter redraws and calls back, so sliding within one slot does
                // not repeat the callback.
                if (index != mTouchIndex) {
                    mTouchIndex = index;
                    invalidate();
                    if (mListener != null) {
                        mListener.onIndexTouchMove(INDEXES[index]);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Reset to -1 so no letter stays highlighted after release.
                mTouchIndex = -1;
                invalidate();
                if (mListener != null) {
                    mListener.onIndexTouchUp();
                }
                return true;
        }
        // Other actions fall through to the default View handling.
        return super.onTouchEvent(event);
    }

    /** 把触点纵坐标换算成字母下标，超出上下边界时取首尾 */
    private int indexAt(float y) {
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (height <= 0) return 0;
        // Worked example: with height 540, no padding and y 110, 110/540*27 = 5.5, which truncates
        // to 5, the letter F. A y above the top clamps to 0, and a y past the bottom clamps to 26,
        // the # sign.
        int index = (int) ((y - getPaddingTop()) / height * INDEXES.length);
        return Math.max(0, Math.min(INDEXES.length - 1, index));
    }

    public interface OnIndexTouchListener {
        void onIndexTouchMove(char ch);

        void onIndexTouchUp();
    }
}
