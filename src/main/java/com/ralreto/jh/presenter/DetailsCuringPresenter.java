/*
 * Presenter for the curing details screen that only keeps a reference to its view once created; it
 * makes no requests and has no methods of its own.
 */
package com.ralreto.jh.presenter;

import android.support.annotation.NonNull;

import com.ralreto.jh.activity.DetailsCuringActivity;
import com.jude.beam.bijection.Presenter;

public class DetailsCuringPresenter extends Presenter<DetailsCuringActivity> {
    private static final String TAG = "DetailsCuringPresenter";
    private DetailsCuringActivity activity;

    @Override
    protected void onCreateView(@NonNull DetailsCuringActivity view) {
        super.onCreateView(view);
        activity = getView();
    }

    private String orderId;
}
