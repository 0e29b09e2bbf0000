// Small working replacement for Hyphenate EaseUI's EaseSwitchButton: an on/off view (green when on,
// grey when off); the screen's click listener decides when to open or close it.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class EaseSwitchButton extends View {
    private boolean open;

    public EaseSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        setMinimumWidth((int) (48 * density));
        setMinimumHeight((int) (28 * density));
        show();
    }

    public boolean isSwitchOpen() {
        return open;
    }

    public void openSwitch() {
        open = true;
        show();
    }

    public void closeSwitch() {
        open = false;
        show();
    }

    private void show() {
        setBackgroundColor(open ? Color.rgb(76, 175, 80) : Color.rgb(189, 189, 189));
    }
}
