/*
 * Binds the btn ImageView of ExhibitionPageActivity into its field and attaches debounced click
 * listeners to six views: btn, on_finish, commit, commit1, commit2 and commit3. All six call the
 * activity's onClick(View), which branches on the view id. Each view is kept in its own field so
 * that unbind can detach every listener, and then it clears the target. unbind can run only once.
 */
package com.ralreto.jh.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralreto.jh.R;

public class ExhibitionPageActivity_ViewBinding<T extends ExhibitionPageActivity> implements Unbinder {
    protected T target;

    /**
     * One field per clicked view, each kept only so that unbind can remove its listener.
     */
    private View view2131296469;
    private View view2131297691;
    private View view2131296650;
    private View view2131296651;
    private View view2131296652;
    private View view2131296653;

    @UiThread
    public ExhibitionPageActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // btn is both a field binding and a click binding, so it is looked up once and then cast.
        view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onClick'");
        target.btn = Utils.castView(view, R.id.btn, "field 'btn'", ImageView.class);
        view2131296469 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // on_finish has only a click binding, so it gets no cast and no activity field.
        view = Utils.findRequiredView(source, R.id.on_finish, "method 'onClick'");
        view2131297691 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The commit views follow the same pattern. Each passes the tapped view to onClick so the
        // activity can switch on its id.
        view = Utils.findRequiredView(source, R.id.commit, "method 'onClick'");
        view2131296650 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.commit1, "method 'onClick'");
        view2131296651 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.commit2, "method 'onClick'");
        view2131296652 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.commit3, "method 'onClick'");
        view2131296653 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call would find the fields below already null, so it fails early here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Only btn is an activity field, so it is the only one cleared on the target.
        target.btn = null;

        // Each listener is removed so that none keeps a reference to the activity after unbinding.
        view2131296469.setOnClickListener(null);
        view2131296469 = null;
        view2131297691.setOnClickListener(null);
        view2131297691 = null;
        view2131296650.setOnClickListener(null);
        view2131296650 = null;
        view2131296651.setOnClickListener(null);
        view2131296651 = null;
        view2131296652.setOnClickListener(null);
        view2131296652 = null;
        view2131296653.setOnClickListener(null);
        view2131296653 = null;

        this.target = null;
    }
}
