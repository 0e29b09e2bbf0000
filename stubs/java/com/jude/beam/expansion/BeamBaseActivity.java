// Small working replacement for Beam's BeamBaseActivity (an AppCompatActivity): only the members the app calls.
package com.jude.beam.expansion;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.jude.beam.bijection.Presenter;

public class BeamBaseActivity<P extends Presenter> extends AppCompatActivity {

    private P presenter;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = (P) Presenter.createFor(this);
        if (presenter != null) {
            presenter.dispatchCreate(this, savedInstanceState);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (presenter != null) {
            presenter.dispatchCreateView(this);
        }
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.dispatchDestroyView();
        }
        super.onDestroy();
    }

    public P getPresenter() {
        return presenter;
    }
}
