/*
 * Animates a view's layout height between two pixel values, rewriting its layout params on every
 * animator frame. Each call to start builds and runs a new animator.
 */
package com.ralreto.jh.widget.anim;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

/**
 * 把视图的高度从 start 渐变到 end，用于展开/收起文字简介。
 */
public class HeightAnim {
    private final View mTarget;
    private final int mStart;
    private final int mEnd;

    public HeightAnim(View target, int start, int end) {
        this.mTarget = target;
        this.mStart = start;
        this.mEnd = end;
    }

    /**
     * @param duration 动画时长（毫秒）
     */
    public void start(long duration) {
        ValueAnimator animator = ValueAnimator.ofInt(mStart, mEnd);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewGroup.LayoutParams params = mTarget.getLayoutParams();
                // Calling setLayoutParams requests the layout pass that resizes the view; changing
                // the field alone would not. The view must already have layout params from a
                // parent.
                params.height = (Integer) animation.getAnimatedValue();
                mTarget.setLayoutParams(params);
            }
        });
        animator.start();
    }
}
