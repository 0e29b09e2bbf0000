/*
 * Binds to Category2Fragment but only forwards onCreateView to the base class. It sends no
 * requests and keeps no state.
 */
package com.ralreto.jh.presenter;

import android.support.annotation.NonNull;

import com.ralreto.jh.fragment.Category2Fragment;
import com.jude.beam.bijection.Presenter;

public class Category2Presenter extends Presenter<Category2Fragment> {
    @Override
    protected void onCreateView(@NonNull Category2Fragment view) {
        super.onCreateView(view);
    }

    private static final String TAG = "Category2Presenter";
}
