/*
 * Binds NewAssessmentFragment as the view type of a beam Presenter and adds nothing beyond calling
 * the base onCreateView.
 */
package com.ralreto.jh.presenter;

import android.support.annotation.NonNull;

import com.ralreto.jh.fragment.NewAssessmentFragment;
import com.jude.beam.bijection.Presenter;

public class NewAssessmentPresenter extends Presenter<NewAssessmentFragment>{
    @Override
    protected void onCreateView(@NonNull NewAssessmentFragment view) {
        super.onCreateView(view);
    }

}
