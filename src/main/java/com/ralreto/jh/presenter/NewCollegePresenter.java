/*
 * Binds NewCollgeFragment as the view type of a beam Presenter and adds nothing beyond calling the
 * base onCreateView.
 */
package com.ralreto.jh.presenter;

import android.support.annotation.NonNull;

import com.ralreto.jh.fragment.NewCollgeFragment;
import com.jude.beam.bijection.Presenter;

public class NewCollegePresenter extends Presenter<NewCollgeFragment> {
    @Override
    protected void onCreateView(@NonNull NewCollgeFragment view) {
        super.onCreateView(view);
    }
}
