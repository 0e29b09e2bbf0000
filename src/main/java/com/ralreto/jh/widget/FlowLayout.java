/*
 * Lays out children left to right and starts a new row when the next child would pass the inner
 * width, with configurable gaps between items and between rows. setDataToFlowLayout replaces all
 * children with one TextView per string and hands each one to the TextViewListener before adding
 * it. onMeasure and onLayout apply the same wrapping test, so the measured height matches the rows
 * actually placed.
 */
package com.ralreto.jh.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * 流式标签布局：子视图从左到右排列，一行放不下就换行。
 * setDataToFlowLayout 为每个字符串建一个 TextView 标签，样式和点击由 TextViewListener 设置。
 */
public class FlowLayout extends ViewGroup {
    private int mHorizontalSpacing;
    private int mVerticalSpacing;
    private TextViewListener mTextViewListener;

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param padding           整个布局四周的内边距
     * @param horizontalSpacing 标签之间的水平间距
     * @param verticalSpacing   行与行之间的垂直间距
     */
    public void setPaddingAndSpacing(int padding, int horizontalSpacing, int verticalSpacing) {
        this.mHorizontalSpacing = horizontalSpacing;
        this.mVerticalSpacing = verticalSpacing;
        // Uses the same padding on all four sides; requestLayout remeasures with the new gaps.
        setPadding(padding, padding, padding, padding);
        requestLayout();
    }

    public void setmTextViewListener(TextViewListener listener) {
        this.mTextViewListener = listener;
    }

    /**
     * 用给定的文字替换现有标签
     */
    public void setDataToFlowLayout(List<String> data) {
        // Old tags are removed first, so a null list leaves the layout empty.
        removeAllViews();
        if (data == null) {
            return;
        }
        for (String text : data) {
            TextView textView = new TextView(getContext());
            textView.setText(text);
            if (mTextViewListener != null) {
                // Called before addView, so styling and click handlers are already on the tag when
                // it is attached.
                mTextViewListener.settextView(textView);
            }
            addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With an unspecified width there is no limit, so every child stays on one row.
        int maxLineWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();

        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int totalHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // The first child of a row never wraps, even when it is wider than the row. Example:
            // limit 300, gap 10, widths 120, 120 and 100. The first row holds 120 + 10 + 120 =
            // 250; adding the third gives 250 + 10 + 100 = 360, which exceeds 300, so the third
            // child starts row two.
            if (lineWidth > 0 && lineWidth + mHorizontalSpacing + childWidth > maxLineWidth) {
                usedWidth = Math.max(usedWidth, lineWidth);
                totalHeight += lineHeight + mVerticalSpacing;
                lineWidth = childWidth;
                lineHeight = childHeight;
            } else {
                lineWidth += (lineWidth > 0 ? mHorizontalSpacing : 0) + childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }
        }
        // Closes the last row, whose width and height the loop has not yet added.
        usedWidth = Math.max(usedWidth, lineWidth);
        totalHeight += lineHeight;

        // EXACTLY takes the given width; AT_MOST takes the widest row plus padding, capped at the
        // given size; UNSPECIFIED takes the widest row plus padding.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize
                : Math.min(usedWidth + getPaddingLeft() + getPaddingRight(),
                widthMode == MeasureSpec.AT_MOST ? widthSize : Integer.MAX_VALUE);
        int height = resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // x already includes the gap after the previous child, so this matches the measure
            // test: when the row width plus the gap plus the child width passes the inner width,
            // the child wraps.
            if (x > getPaddingLeft() && x + childWidth > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + mVerticalSpacing;
                lineHeight = 0;
            }
            child.layout(x, y, x + childWidth, y + childHeight);
            x += childWidth + mHorizontalSpacing;
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }

    /**
     * 每创建一个标签回调一次，用来设置样式和点击事件
     */
    public interface TextViewListener {
        void settextView(TextView textView);
    }
}
