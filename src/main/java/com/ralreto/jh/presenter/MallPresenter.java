/*
 * Presenter for MallFragment that adds no behaviour beyond the base Presenter's view lifecycle
 * handling.
 */
package com.ralreto.jh.presenter;

import android.support.annotation.NonNull;

import com.ralreto.jh.fragment.MallFragment;
import com.jude.beam.bijection.Presenter;

public class MallPresenter extends Presenter<MallFragment> {
    @Override
    protected void onCreateView(@NonNull MallFragment view) {
        super.onCreateView(view);
    }
}
