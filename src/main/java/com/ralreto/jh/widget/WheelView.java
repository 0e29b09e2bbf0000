/*
 * A drawn wheel picker: the current item sits in a fixed centre band between two lines, with
 * neighbours above and below in grey, read from a WheelAdapter by index. Dragging builds up a
 * pixel offset that shifts the drawn text and steps the current item each time it passes half a
 * row. A short tap instead selects the row that was tapped. Every index change goes through
 * setCurrentItem, which clamps to the adapter's range and notifies the registered change
 * listeners.
 */
package com.ralreto.jh.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ralreto.jh.adapter.WheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：竖直显示若干行，中间一行为当前项，上下拖动切换。
 * 当前项改变时通知 OnWheelChangedListener。
 */
public class WheelView extends View {
    private static final int DEF_VISIBLE_ITEMS = 5;
    private static final int ITEM_HEIGHT_DP = 40;

    private WheelAdapter mAdapter;
    private int mCurrentItem = 0;
    private int mVisibleItems = DEF_VISIBLE_ITEMS;
    private final List<OnWheelChangedListener> mChangingListeners = new ArrayList<OnWheelChangedListener>();

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint();
    /**
     * Row height in pixels, 40 dp rounded to the nearest pixel. It sets both the measured height
     * (rows times visible count) and the drag step.
     */
    private final int mItemHeight;
    private float mLastY;
    /**
     * Pixel offset of the drawn rows from rest during a drag, positive meaning downward. It stays
     * within about half a row, except at either end of the data, where no further item can be
     * selected.
     */
    private float mDragOffset;
    private float mDownY;
    /**
     * Set once the finger travels more than a quarter row from where it went down. On release it
     * decides whether the gesture counts as a tap.
     */
    private boolean mMoved;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mItemHeight = (int) (ITEM_HEIGHT_DP * density + 0.5f);
        mTextPaint.setTextSize(16 * context.getResources().getDisplayMetrics().scaledDensity);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mLinePaint.setColor(Color.parseColor("#DDDDDD"));
        mLinePaint.setStrokeWidth(density);
    }

    public void setViewAdapter(WheelAdapter adapter) {
        this.mAdapter = adapter;
        // 新数据里原来的位置可能越界
        if (mAdapter == null || mCurrentItem >= mAdapter.getItemsCount()) {
            mCurrentItem = 0;
        }
        invalidate();
    }

    public void setVisibleItems(int count) {
        this.mVisibleItems = count;
        requestLayout();
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    /**
     * 设置当前项，位置变化时通知监听器；没有数据时不处理
     */
    public void setCurrentItem(int index) {
        if (mAdapter == null || mAdapter.getItemsCount() == 0) {
            return;
        }
        int count = mAdapter.getItemsCount();
        // Clamps out-of-range requests: with 10 items, -3 becomes 0 and 12 becomes 9.
        if (index < 0) {
            index = 0;
        } else if (index >= count) {
            index = count - 1;
        }
        if (index != mCurrentItem) {
            int old = mCurrentItem;
            mCurrentItem = index;
            notifyChangingListeners(old, mCurrentItem);
            invalidate();
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        mChangingListeners.add(listener);
    }

    protected void notifyChangingListeners(int oldValue, int newValue) {
        // Iterating a copy lets a listener add listeners during its callback without disturbing
        // the loop.
        for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(mChangingListeners)) {
            listener.onChanged(this, oldValue, newValue);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // Preferred height is row height times visible rows: 5 rows of 40 dp at density 2 is 400
        // px, which resolveSize caps or replaces according to the parent's spec.
        int height = resolveSize(mItemHeight * mVisibleItems, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // Top of the centre band. The current item is drawn here, framed by the two lines.
        float centerTop = (height - mItemHeight) / 2f;
        canvas.drawLine(0, centerTop, width, centerTop, mLinePaint);
        canvas.drawLine(0, centerTop + mItemHeight, width, centerTop + mItemHeight, mLinePaint);
        if (mAdapter == null) {
            return;
        }
        // One extra row is drawn beyond the visible half on each side, so text sliding in during a
        // drag is already there. With 5 visible rows, i runs from -3 to 3.
        int half = mVisibleItems / 2 + 1;
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // Baseline offset that puts the midpoint between ascent and descent at the row's centre.
        // Ascent is negative, so this is half the row plus half the text's extent above the
        // baseline minus below.
        float textOffset = (mItemHeight - fm.ascent - fm.descent) / 2f;
        for (int i = -half; i <= half; i++) {
            int index = mCurrentItem + i;
            if (index < 0 || index >= mAdapter.getItemsCount()) {
                continue;
            }
            String text = mAdapter.getItem(index);
            if (text == null) {
                continue;
            }
            mTextPaint.setColor(i == 0 ? Color.parseColor("#222222") : Color.parseColor("#AAAAAA"));
            float top = centerTop + i * mItemHeight + mDragOffset;
            canvas.drawText(text, width / 2f, top + textOffset, mTextPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || mAdapter == null) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getY();
                mDownY = mLastY;
                mMoved = false;
                mDragOffset = 0;
                // Stops a scrolling parent from taking vertical drags away from the wheel.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getY() - mDownY) > mItemHeight / 4f) {
                    mMoved = true;
                }
                // The offset follows the finger from the previous event rather than the down
                // point, because stepping an item rebases it.
                mDragOffset += event.getY() - mLastY;
                mLastY = event.getY();
                // 每拖过一行高度就切换一项：向下拖显示上一项，向上拖显示下一项
                while (mDragOffset >= mItemHeight / 2f && mCurrentItem > 0) {
                    // Shifting by one row keeps the text under the finger. With 80 px rows, an
                    // offset of 50 becomes -30, and the previous item, now current, stays where it
                    // was drawn.
                    mDragOffset -= mItemHeight;
                    setCurrentItem(mCurrentItem - 1);
                }
                while (mDragOffset <= -mItemHeight / 2f && mCurrentItem < mAdapter.getItemsCount() - 1) {
                    mDragOffset += mItemHeight;
                    setCurrentItem(mCurrentItem + 1);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (event.getAction() == MotionEvent.ACTION_UP && !mMoved) {
                    // 点击上下某一行时直接选中该行
                    int row = (int) Math.floor((event.getY() - (getHeight() - mItemHeight) / 2f) / mItemHeight);
                    // Counts rows from the centre band. In a 400 px view with 80 px rows the band
                    // starts at 160, so a tap at y = 50 gives floor(-110/80) = -2, two items up.
                    // setCurrentItem clamps the result.
                    setCurrentItem(mCurrentItem + row);
                }
                // Dropping the partial offset on release snaps the current item back into the
                // centre band.
                mDragOffset = 0;
                invalidate();
                break;
        }
        return true;
    }
}
