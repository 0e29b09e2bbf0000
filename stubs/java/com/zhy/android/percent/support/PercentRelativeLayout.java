// Small working replacement for com.zhy.android.percent.support.PercentRelativeLayout: a plain
// RelativeLayout (percent attributes are ignored); the app only inflates it and sets its visibility.
package com.zhy.android.percent.support;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class PercentRelativeLayout extends RelativeLayout {
    public PercentRelativeLayout(Context context) {
        super(context);
    }

    public PercentRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
