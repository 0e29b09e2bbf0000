// Small working replacement for Beam's BeamFragment (a support Fragment): only the members the app calls.
package com.jude.beam.bijection;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

public class BeamFragment<P extends Presenter> extends Fragment {

    private P presenter;

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = (P) Presenter.createFor(this);
        if (presenter != null) {
            presenter.dispatchCreate(this, savedInstanceState);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (presenter != null) {
            presenter.dispatchCreateView(this);
        }
    }

    @Override
    public void onDestroyView() {
        if (presenter != null) {
            presenter.dispatchDestroyView();
        }
        super.onDestroyView();
    }

    public P getPresenter() {
        return presenter;
    }
}
