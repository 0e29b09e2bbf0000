/*
 * Binds the category condition row and the condition id label from an EditorSupplyActivity2 layout
 * into the activity's fields, and sends taps on the row to the activity's no-argument onClick.
 * unbind reverses this. unbind needs the constructor to have run first, and a second unbind call
 * throws because the target has already been cleared.
 */
package com.ralreto.jh.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralreto.jh.R;

public class EditorSupplyActivity2_ViewBinding<T extends EditorSupplyActivity2> implements Unbinder {
    protected T target;

    /**
     * Kept so that unbind can remove the click listener from the same view it was attached to.
     */
    private View view2131296561;

    @UiThread
    public EditorSupplyActivity2_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.category_condition, "field 'categoryCondition' and method 'onClick'");
        target.categoryCondition = Utils.castView(view, R.id.category_condition, "field 'categoryCondition'", RelativeLayout.class);
        view2131296561 = view;
        // ButterKnife's debouncing listener ignores further clicks until the main looper has run
        // again, so a quick double tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
        // Throws if the id is missing from the layout or is not a TextView. The description string
        // names the field in that error.
        target.tv_condition_id = Utils.findRequiredViewAsType(source, R.id.tv_condition_id, "field 'tvConditionId'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing the activity's fields drops its references to views of a layout that is being
        // torn down.
        target.categoryCondition = null;
        target.tv_condition_id = null;

        view2131296561.setOnClickListener(null);
        view2131296561 = null;

        this.target = null;
    }
}
