/*
 * Fills the view fields of an AskToBuyAllItemAdapter.ViewHolder from an inflated row and clears
 * them again. The constructor looks up seven views by id and assigns each one to the matching
 * holder field. unbind nulls those same fields and drops the target, so it can run only once per
 * binding.
 */
package com.ralreto.jh.adapter.ann_adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralreto.jh.R;

public class AskToBuyAllItemAdapter$ViewHolder_ViewBinding<T extends AskToBuyAllItemAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public AskToBuyAllItemAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a view of the wrong type makes construction
        // fail, and the quoted field name appears in the error, instead of leaving a null field
        // behind.
        target.mTopIv1 = Utils.findRequiredViewAsType(source, R.id.top_iv1, "field 'mTopIv1'", ImageView.class);
        target.mTopIv2 = Utils.findRequiredViewAsType(source, R.id.top_iv2, "field 'mTopIv2'", ImageView.class);
        target.mTopTv1 = Utils.findRequiredViewAsType(source, R.id.top_tv1, "field 'mTopTv1'", TextView.class);
        target.mTopTv2 = Utils.findRequiredViewAsType(source, R.id.top_tv2, "field 'mTopTv2'", TextView.class);
        target.mTopTv3 = Utils.findRequiredViewAsType(source, R.id.top_tv3, "field 'mTopTv3'", TextView.class);
        target.mTopTv4 = Utils.findRequiredViewAsType(source, R.id.top_tv4, "field 'mTopTv4'", TextView.class);
        target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.LinearLayout, "field 'mLinearLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind hits this check, because the first one set target to null as its last
        // step.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTopIv1 = null;
        target.mTopIv2 = null;
        target.mTopTv1 = null;
        target.mTopTv2 = null;
        target.mTopTv3 = null;
        target.mTopTv4 = null;
        target.mLinearLayout = null;

        this.target = null;
    }
}
