/*
 * Connects the fragment's annotated fields and click handler to its layout. The constructor finds
 * each view by id, stores it in the target, and gives the four clickable views a debounced
 * listener that calls onViewClicked. It keeps those four views so unbind can remove their
 * listeners. unbind nulls the target's fields and listeners and then forgets the target, so a
 * second call throws.
 */
package com.ralreto.jh.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralreto.jh.R;
import com.ralreto.jh.widget.CustomViewPager;
import com.ralreto.jh.widget.PagerSlidingTab;

public class NewMainFragment_ViewBinding<T extends NewMainFragment> implements Unbinder {
    /**
     * Stays set until unbind; null means the bindings were already cleared.
     */
    protected T target;

    /**
     * Held only so unbind can detach this view's click listener.
     */
    private View imageButtonClickView;
    private View ibBtnSearchClickView;
    private View ibChatClickView;
    private View ibMoreClickView;

    @UiThread
    public NewMainFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // Throws if the id is missing or the view is of another type; the quoted text names the
        // field in that error.
        target.slidingTab = Utils.findRequiredViewAsType(source, R.id.slidingTab, "field 'slidingTab'", PagerSlidingTab.class);
        View view;
        // Fetched once as a plain View because it serves both as the field value and as the click
        // source.
        view = Utils.findRequiredView(source, R.id.imageButton, "field 'imageButton' and method 'onViewClicked'");
        target.imageButton = Utils.castView(view, R.id.imageButton, "field 'imageButton'", ImageView.class);
        imageButtonClickView = view;
        // The debouncing listener drops extra taps that arrive before the current one is handled,
        // so one quick double tap triggers onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", CustomViewPager.class);
        view = Utils.findRequiredView(source, R.id.ib_btn_search, "field 'ibBtnSearch' and method 'onViewClicked'");
        target.ibBtnSearch = Utils.castView(view, R.id.ib_btn_search, "field 'ibBtnSearch'", ImageButton.class);
        ibBtnSearchClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ib_chat, "field 'ibChat' and method 'onViewClicked'");
        target.ibChat = Utils.castView(view, R.id.ib_chat, "field 'ibChat'", ImageButton.class);
        ibChatClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ib_more, "field 'ibMore' and method 'onViewClicked'");
        target.ibMore = Utils.castView(view, R.id.ib_more, "field 'ibMore'", ImageButton.class);
        ibMoreClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind fails loudly instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.slidingTab = null;
        target.imageButton = null;
        target.viewPager = null;
        target.ibBtnSearch = null;
        target.ibChat = null;
        target.ibMore = null;

        // Removing the listeners drops the views' references to the fragment through the anonymous
        // listeners.
        imageButtonClickView.setOnClickListener(null);
        imageButtonClickView = null;
        ibBtnSearchClickView.setOnClickListener(null);
        ibBtnSearchClickView = null;
        ibChatClickView.setOnClickListener(null);
        ibChatClickView = null;
        ibMoreClickView.setOnClickListener(null);
        ibMoreClickView = null;

        // Cleared last, so the check at the top rejects any later unbind.
        this.target = null;
    }
}
