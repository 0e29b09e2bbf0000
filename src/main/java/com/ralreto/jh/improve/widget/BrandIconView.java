/*
 * Lays out an image above a line of text, stacked and centred, both taken from the biv_image and
 * biv_text XML attributes. With no image attribute it shows default_pic, and with no text
 * attribute the text is left empty.
 */
package com.ralreto.jh.improve.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralreto.jh.R;

/**
 * 品牌图标 + 品牌文字
 */

public class BrandIconView extends LinearLayout {
  public BrandIconView(Context context) {
    super(context);
    init(null, 0);
  }

  public BrandIconView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(attrs, 0);
  }

  public BrandIconView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init(attrs, defStyle);
  }

  private void init(AttributeSet attrs, int defStyle) {
    this.setOrientation(VERTICAL);
    this.setGravity(Gravity.CENTER);

    // For the one-argument constructor attrs is null, so no attribute is found: text comes back
    // null and the image falls back to default_pic.
    final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.BrandIconView, defStyle, 0);
    CharSequence text = a.getText(R.styleable.BrandIconView_biv_text);
    int imageResource = a.getResourceId(R.styleable.BrandIconView_biv_image, R.drawable.default_pic);
    a.recycle();

    // Inflating into this adds the image and text as children, so the findViewById calls below
    // must come after it.
    inflate(getContext(), R.layout.q_widget_brand_icon_view, this);

    ImageView imageView = (ImageView) findViewById(R.id.image);
    imageView.setImageResource(imageResource);

    TextView textView = (TextView) findViewById(R.id.text);
    textView.setText(text);
  }
}
