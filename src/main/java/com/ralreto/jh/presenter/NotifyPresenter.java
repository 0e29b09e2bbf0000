/*
 * Presenter attached to NotifyActivity; it only keeps a reference to the view.
 */
package com.ralreto.jh.presenter;

import android.support.annotation.NonNull;

import com.ralreto.jh.activity.NotifyActivity;
import com.jude.beam.bijection.Presenter;

public class NotifyPresenter extends Presenter<NotifyActivity> {

    private static final String TAG = "NotifyPresenter";
    private NotifyActivity activity;
    private String orderId;


    @Override
    protected void onCreateView(@NonNull NotifyActivity view) {
        super.onCreateView(view);
        this.activity = getView();
    }

}
