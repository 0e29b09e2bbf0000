/*
 * Wires the condition row and the condition id label of an EditorSupplyActivity layout into the
 * activity and sends row taps to its no-argument onClick. The activity's label field is
 * tvConditionId, which is the field name the error descriptions use. unbind undoes the wiring and
 * may run only once per binding.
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

public class EditorSupplyActivity_ViewBinding<T extends EditorSupplyActivity> implements Unbinder {
    protected T target;

    /**
     * The condition row, held until unbind can remove its listener.
     */
    private View view2131296561;

    @UiThread
    public EditorSupplyActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the field binding and the click binding. A missing id fails here
        // with a message naming both.
        view = Utils.findRequiredView(source, R.id.category_condition, "field 'categoryCondition' and method 'onClick'");
        target.categoryCondition = Utils.castView(view, R.id.category_condition, "field 'categoryCondition'", RelativeLayout.class);
        view2131296561 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
        target.tvConditionId = Utils.findRequiredViewAsType(source, R.id.tv_condition_id, "field 'tvConditionId'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a repeated unbind, because the listener view below would already be null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.categoryCondition = null;
        target.tvConditionId = null;

        // Removing the listener drops the anonymous class's reference to the activity.
        view2131296561.setOnClickListener(null);
        view2131296561 = null;

        this.target = null;
    }
}
