/*
 * Carries one android.view.View reference, stored as passed by its constructor.
 */
package com.ralreto.jh.eventtype;

import android.view.View;

public class ViewEvent {
    public View view;
    public ViewEvent(View view){
        this.view=view;
    }
}
