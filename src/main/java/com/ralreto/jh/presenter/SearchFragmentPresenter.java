/*
 * Presenter bound to SearchFragment that adds no behaviour; its onCreateView only calls the
 * superclass.
 */
package com.ralreto.jh.presenter;

import android.support.annotation.NonNull;

import com.ralreto.jh.fragment.SearchFragment;
import com.jude.beam.bijection.Presenter;

public class SearchFragmentPresenter extends Presenter<SearchFragment> {
    @Override
    protected void onCreateView(@NonNull SearchFragment view) {
        super.onCreateView(view);
    }
}
