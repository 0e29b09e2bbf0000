/*
 * Looks up the fragment's three required image buttons in the source view, stores them in its
 * fields, and sends their clicks through a debouncing listener to onViewClicked. unbind clears
 * those fields and listeners and can be called only once.
 */
package com.ralreto.jh.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralreto.jh.R;

public class Mall2Fragment_ViewBinding<T extends Mall2Fragment> implements Unbinder {
    protected T target;

    /**
     * The views are kept so that unbind can remove their click listeners.
     */
    private View imageButtonView;
    private View ibBtnSearchView;
    private View ibChatView;

    @UiThread
    public Mall2Fragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Utils.findRequiredView throws if the id is missing from source; the description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.imageButton, "field 'imageButton' and method 'onViewClicked'");
        target.imageButton = Utils.castView(view, R.id.imageButton, "field 'imageButton'", ImageButton.class);
        imageButtonView = view;
        // DebouncingOnClickListener drops rapid repeat clicks before calling doClick, which
        // forwards the view to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ib_btn_search, "field 'ibBtnSearch' and method 'onViewClicked'");
        target.ibBtnSearch = Utils.castView(view, R.id.ib_btn_search, "field 'ibBtnSearch'", ImageButton.class);
        ibBtnSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ib_chat, "field 'ibChat' and method 'onViewClicked'");
        target.ibChat = Utils.castView(view, R.id.ib_chat, "field 'ibChat'", ImageButton.class);
        ibChatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // target is set to null at the end of unbind, so a second call fails here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.imageButton = null;
        target.ibBtnSearch = null;
        target.ibChat = null;

        // Listeners are removed so the views no longer point back to the fragment.
        imageButtonView.setOnClickListener(null);
        imageButtonView = null;
        ibBtnSearchView.setOnClickListener(null);
        ibBtnSearchView = null;
        ibChatView.setOnClickListener(null);
        ibChatView = null;

        this.target = null;

    }
}
