/*
 * Presenter for BidHelpActivity that only stores its view in a field when Beam creates the view;
 * it sends no requests.
 */
package com.ralreto.jh.auction.presenter;

import android.support.annotation.NonNull;

import com.ralreto.jh.auction.ui.BidHelpActivity;
import com.jude.beam.bijection.Presenter;

public class BidHelpPresenter extends Presenter<BidHelpActivity> {
    private static final String TAG = "BidHelpPresenter";

    private BidHelpActivity activity;
    private String orderId;

    @Override
    protected void onCreateView(@NonNull BidHelpActivity view) {
        super.onCreateView(view);
        activity = getView();
    }

}
