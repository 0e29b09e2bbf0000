/*
 * Binds to ChatForWebActivity and, when the view is created, keeps it in the activity field. It
 * sends no requests and does nothing else.
 */
package com.ralreto.jh.presenter;

import android.support.annotation.NonNull;

import com.ralreto.jh.activity.ChatForWebActivity;
import com.jude.beam.bijection.Presenter;

public class ChatForWebPresenter extends Presenter<ChatForWebActivity> {
    private static final String TAG = "NotifyPresenter";

    private ChatForWebActivity activity;
    private String orderId;

    @Override
    protected void onCreateView(@NonNull ChatForWebActivity view) {
        super.onCreateView(view);
        activity = getView();
    }
}
