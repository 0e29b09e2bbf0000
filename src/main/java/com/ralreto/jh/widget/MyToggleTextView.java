/*
 * A text view holding a selected flag, with a background that shows either a checked or an
 * unchecked drawable.
 */
package com.ralreto.jh.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.ralreto.jh.R;

public class MyToggleTextView extends AppCompatTextView{
    /**
     * Public so that callers can flip it directly, as the popup does before calling setImageBg.
     */
    public boolean toggle;
    public boolean isToggle(){
        return toggle;
    }
    /**
     * Only stores the flag; setImageBg must be called afterwards for the background to change.
     */
    public void setToggle(boolean toggle){
        this.toggle=toggle;
    }
    public void setImageBg(){
        if(toggle){
            setBackgroundResource(R.drawable.icon_filter_checked);
        }else{
            setBackgroundResource(R.drawable.icon_filter_uncheck);
        }
    }
    public MyToggleTextView(Context context) {
        super(context);
    }

    public MyToggleTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyToggleTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
