/*
 * Presenter for Mall2Fragment that adds no behaviour beyond the base Presenter's view lifecycle
 * handling.
 */
package com.ralreto.jh.presenter;

import android.support.annotation.NonNull;

import com.ralreto.jh.fragment.Mall2Fragment;
import com.jude.beam.bijection.Presenter;

public class Mall2Presenter extends Presenter<Mall2Fragment> {

    @Override
    protected void onCreateView(@NonNull Mall2Fragment view) {
        super.onCreateView(view);
    }
}
