/*
 * Placeholder fragment tied to NewCollegePresenter through Beam's RequiresPresenter. Its whole
 * view is a single TextView, made in code, labelled "online college".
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

import com.ralreto.jh.presenter.NewCollegePresenter;
import com.jude.beam.bijection.BeamFragment;
import com.jude.beam.bijection.RequiresPresenter;

/**
 * ValidFragment is suppressed because the class has a constructor that takes an argument.
 */
@RequiresPresenter(NewCollegePresenter.class)
@SuppressLint("ValidFragment")
public class NewCollgeFragment extends BeamFragment<NewCollegePresenter> {

    /**
     * The activity argument is not used. A no-argument constructor is also provided so the
     * framework can recreate the fragment.
     */
    public NewCollgeFragment(Activity activity) {
    }

    /**
     * The framework uses this constructor when it recreates the fragment.
     */
    public NewCollgeFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // No layout is inflated and the container is ignored. The label uses the attached activity
        // as context.
        TextView textView=new TextView(getActivity());
        textView.setText("网络学院");
        return textView;
    }
}
