/*
 * Animates a view's top padding between two pixel values with one setPadding call per animator
 * frame. Each call to start builds and runs a new animator.
 */
package com.ralreto.jh.widget.anim;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * 把视图的 paddingTop 从 start 渐变到 end，用于展开/收起面板。
 */
public class PaddingTopAnim {
    private final View mTarget;
    private final int mStart;
    private final int mEnd;

    public PaddingTopAnim(View target, int start, int end) {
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
                int value = (Integer) animation.getAnimatedValue();
                // Left, right and bottom padding are read back on each frame, so only the top
                // changes. setPadding triggers the layout that moves the content.
                mTarget.setPadding(mTarget.getPaddingLeft(), value,
                        mTarget.getPaddingRight(), mTarget.getPaddingBottom());
            }
        });
        animator.start();
    }
}
