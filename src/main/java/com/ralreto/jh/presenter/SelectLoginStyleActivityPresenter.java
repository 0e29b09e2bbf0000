/*
 * Presenter for SelectLoginStyleActivity that only stores its view in activity when the view is
 * created; it sends no requests.
 */
package com.ralreto.jh.presenter;

import android.support.annotation.NonNull;

import com.ralreto.jh.activity.SelectLoginStyleActivity;
import com.jude.beam.bijection.Presenter;

public class SelectLoginStyleActivityPresenter extends Presenter<SelectLoginStyleActivity> {

    private static final String TAG = "NotifyPresenter";

    private String orderId;

    private SelectLoginStyleActivity activity;

    @Override
    protected void onCreateView(@NonNull SelectLoginStyleActivity view) {
        super.onCreateView(view);
        activity = getView();
    }

}
