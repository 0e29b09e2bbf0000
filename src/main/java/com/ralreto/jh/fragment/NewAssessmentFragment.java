/*
 * Placeholder fragment tied to NewAssessmentPresenter through Beam's RequiresPresenter. Its whole
 * view is one TextView, built in code, labelled "assessment and appraisal".
 */
package com.ralreto.jh.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralreto.jh.presenter.NewAssessmentPresenter;
import com.jude.beam.bijection.BeamFragment;
import com.jude.beam.bijection.RequiresPresenter;

/**
 * ValidFragment is suppressed because the class also has a constructor that takes arguments.
 */
@RequiresPresenter(NewAssessmentPresenter.class)
@SuppressLint("ValidFragment")
public class NewAssessmentFragment extends BeamFragment<NewAssessmentPresenter> {
    public NewAssessmentFragment() {

    }

    /**
     * The activity argument is not used. The framework recreates fragments through the
     * no-argument constructor above.
     */
    public NewAssessmentFragment(Activity activity) {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The container is ignored and no layout is inflated. The label is created with the
        // activity as context, which is attached by onCreateView.
        TextView textView=new TextView(getActivity());
        textView.setText("评估鉴定");
        return textView;
    }
}
