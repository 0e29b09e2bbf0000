// Small working replacement for Beam's Presenter: only the members the app calls.
// BeamBaseActivity / BeamFragment create it from @RequiresPresenter and drive onCreate / onCreateView.
package com.jude.beam.bijection;

import android.os.Bundle;
import android.support.annotation.NonNull;

public class Presenter<V> {

    private V view;

    /** Creates the presenter named by the view class's @RequiresPresenter, or returns null if there is none. */
    public static Presenter createFor(Object view) {
        RequiresPresenter annotation = view.getClass().getAnnotation(RequiresPresenter.class);
        if (annotation == null) {
            return null;
        }
        try {
            return annotation.value().newInstance();
        } catch (Exception e) {
            throw new RuntimeException("Cannot create presenter " + annotation.value().getName(), e);
        }
    }

    /** Sets the view (so getView() works at once) and calls onCreate. Used by the Beam views. */
    public final void dispatchCreate(V view, Bundle savedState) {
        this.view = view;
        onCreate(view, savedState);
    }

    /** Calls onCreateView. Used by the Beam views once the view's own onCreate has run. */
    public final void dispatchCreateView(V view) {
        this.view = view;
        onCreateView(view);
    }

    /** Calls onDestroyView. Used by the Beam views when their view goes away. */
    public final void dispatchDestroyView() {
        onDestroyView();
    }

    protected void onCreate(@NonNull V view, Bundle savedState) {
    }

    protected void onCreateView(@NonNull V view) {
    }

    protected void onDestroyView() {
    }

    public V getView() {
        return view;
    }
}
