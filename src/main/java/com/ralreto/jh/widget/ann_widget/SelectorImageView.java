/*
 * An ImageView that holds a checked flag and shows one of two drawables for it. Every state change
 * goes through setChecked, which redraws only when the value actually changes.
 */
package com.ralreto.jh.widget.ann_widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.ImageView;

import com.ralreto.jh.R;

/**
 * 可选中的图片按钮：选中显示 icon_select_yes，未选中显示 icon_select_no。
 * 调用方通过 toggle(boolean) 设置状态，通过 isChecked() 读取。
 */
public class SelectorImageView extends ImageView implements Checkable {
    private boolean mChecked;

    public SelectorImageView(Context context) {
        this(context, null);
    }

    public SelectorImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sets the unchecked image at once. mChecked starts false, so a later setChecked(false)
        // would skip the update and leave no image.
        updateImage();
    }

    /**
     * 设置选中状态（参数即新的状态）
     */
    public void toggle(boolean checked) {
        setChecked(checked);
    }

    @Override
    public void toggle() {
        // Flips the state, so true becomes false.
        setChecked(!mChecked);
    }

    @Override
    public void setChecked(boolean checked) {
        // Skipping an equal value avoids reloading the same drawable.
        if (mChecked != checked) {
            mChecked = checked;
            updateImage();
        }
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    private void updateImage() {
        setImageResource(mChecked ? R.drawable.icon_select_yes : R.drawable.icon_select_no);
    }
}
