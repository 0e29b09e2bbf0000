/*
 * A WebView subclass whose only code is its constructors, so it renders and navigates exactly as a
 * plain WebView does; the one-argument form passes a null attribute set.
 */
package com.ralreto.jh.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.webkit.WebView;

public class BackPressWebView extends WebView {
    private GestureDetector gestureDetector;

    /**
     * All constructors chain to the three-argument form with the default WebView style attribute.
     */
    public BackPressWebView(Context context) {
        this(context, null);
    }

    public BackPressWebView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    public BackPressWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
