/*
 * Measures the frame as a square by passing a single measure spec for both width and height. The
 * baseDirection attribute chooses the spec: 1 uses the width, 2 uses the height, and any other
 * value uses the smaller side. When the smaller side is chosen, a side whose size is zero gives
 * way to the other side.
 */
package com.ralreto.jh.improve.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.ralreto.jh.R;

/**
 * 正方形 布局容器
 */
public class SquareLayout extends FrameLayout {
  /**
   * 1 :以宽度为准
   * 2 :以高度为准
   * 其他 :取宽高中较小者
   */
  private int mBaseDirection = 1;

  public SquareLayout(Context context) {
    super(context);
    init(context, null, 0, 0);
  }

  public SquareLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs, 0, 0);
  }

  public SquareLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context, attrs, defStyleAttr, 0);
  }

  @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
  public SquareLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    init(context, attrs, defStyleAttr, defStyleRes);
  }

  private void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SquareLayout, defStyleAttr, defStyleRes);
    // When the attribute is absent the XML default is 3, which selects the smaller-side rule, and
    // every constructor runs this and overwrites the initializer.
    mBaseDirection = a.getInt(R.styleable.SquareLayout_baseDirection, 3);
    a.recycle();
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

    // With the width spec used for both, an exact width of 300 makes the height 300 too.
    if (mBaseDirection == 1) {
      super.onMeasure(widthMeasureSpec, widthMeasureSpec);//宽度按照宽度来
    } else if (mBaseDirection == 2) {
      super.onMeasure(heightMeasureSpec, heightMeasureSpec);//高度按照高度来
    } else {
      // Worked case: width 1080 and height 600, both non-zero, so the height spec is used for both
      // sides and the frame measures 600 by 600 under exact specs; a side whose spec reports size
      // 0 does not count as the smaller one.
      int widthSize = MeasureSpec.getSize(widthMeasureSpec);
      int heightSize = MeasureSpec.getSize(heightMeasureSpec);
      if (heightSize == 0) {
        //按照宽度
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        return;
      }

      if (widthSize == 0) {
        //按照高度
        super.onMeasure(heightMeasureSpec, heightMeasureSpec);
        return;
      }

      //若两者同时存在，则看谁小按照谁的来
      if (widthSize > heightSize)
        super.onMeasure(heightMeasureSpec, heightMeasureSpec);
      else
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
  }
}
