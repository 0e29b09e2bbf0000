/*
 * A ScrollView that declines to take over a drag whose sideways movement is at least as large as
 * its vertical movement, so horizontal gestures stay with its children. The down position is
 * recorded, and each move is compared against it.
 */
package com.ralreto.jh.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {
    private float mDownX;//按下scrollview时所在x坐标
    private float mDownY;//按下scrollview时所在y坐标
    private GestureDetector mGestureDetector;
    View.OnTouchListener mGestureListener;

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGestureDetector = new GestureDetector(context, new YScrollDetector());
        setFadingEdgeLength(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean flag = true;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float xDistance = ev.getX() - mDownX;
                float yDistance = ev.getY() - mDownY;
                // Example: a touch down at (100, 100) that moves to (130, 110) gives x 30 and y
                // 10, so flag is false and the child keeps the event; a tie also counts as
                // horizontal.
                if (Math.abs(yDistance) > Math.abs(xDistance)) {
                    flag = true;
                }else {
                    flag = false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDownX = 0f;
                mDownY = 0f;
                break;
            default:
                break;
        }
        // Intercepts only when the ScrollView itself would and the drag is mostly vertical.
        return super.onInterceptTouchEvent(ev) && flag;
    }

    class YScrollDetector extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (Math.abs(distanceY) > Math.abs(distanceX)) {
                return true;
            }
            return false;
        }
    }
}
