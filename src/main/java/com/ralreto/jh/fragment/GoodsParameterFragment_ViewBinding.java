/*
 * Binds each text view field of GoodsParameterFragment to its view in the inflated layout and
 * clears them again on unbind, in ButterKnife's Unbinder form. The constructor looks up every id
 * and fails at once if one is missing or of another type, so all the fragment's fields are
 * non-null after binding. unbind nulls the same fields and drops the target, and a second call
 * throws.
 */
package com.ralreto.jh.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralreto.jh.R;

public class GoodsParameterFragment_ViewBinding<T extends GoodsParameterFragment> implements Unbinder {
    /**
     * Fragment being bound; set by the constructor and nulled by unbind, which marks the bindings
     * as cleared.
     */
    protected T target;

    @UiThread
    public GoodsParameterFragment_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException naming the field when the id is
        // absent from source or the view is not a TextView.
        target.mGoodsNumber = Utils.findRequiredViewAsType(source, R.id.goods_number, "field 'mGoodsNumber'", TextView.class);
        target.mBrandName = Utils.findRequiredViewAsType(source, R.id.goods_brand, "field 'mBrandName'", TextView.class);
        target.mSeriesName = Utils.findRequiredViewAsType(source, R.id.goods_series, "field 'mSeriesName'", TextView.class);
        target.mGoodsType = Utils.findRequiredViewAsType(source, R.id.goods_movement_type, "field 'mGoodsType'", TextView.class);
        target.mGender = Utils.findRequiredViewAsType(source, R.id.gender, "field 'mGender'", TextView.class);
        target.mDiameter = Utils.findRequiredViewAsType(source, R.id.watch_diameter, "field 'mDiameter'", TextView.class);
        target.mThickness = Utils.findRequiredViewAsType(source, R.id.watch_thickness, "field 'mThickness'", TextView.class);
        target.mDialColor = Utils.findRequiredViewAsType(source, R.id.watch_color, "field 'mDialColor'", TextView.class);
        target.mShape = Utils.findRequiredViewAsType(source, R.id.watch_shape, "field 'mShape'", TextView.class);
        target.mBandColor = Utils.findRequiredViewAsType(source, R.id.band_color, "field 'mBandColor'", TextView.class);
        target.mBuckleType = Utils.findRequiredViewAsType(source, R.id.buckle_type, "field 'mBuckleType'", TextView.class);
        target.mBeiTou = Utils.findRequiredViewAsType(source, R.id.bei_tou, "field 'mBeiTou'", TextView.class);
        target.mWeight = Utils.findRequiredViewAsType(source, R.id.watch_weight, "field 'mWeight'", TextView.class);
        target.mWaterDepth = Utils.findRequiredViewAsType(source, R.id.water_depth, "field 'mWaterDepth'", TextView.class);
        target.mCaseMaterial = Utils.findRequiredViewAsType(source, R.id.case_material, "field 'mCaseMaterial'", TextView.class);
        target.mDialMaterial = Utils.findRequiredViewAsType(source, R.id.dial_material, "field 'mDialMaterial'", TextView.class);
        target.mMirrorMaterial = Utils.findRequiredViewAsType(source, R.id.mirror_material, "field 'mMirrorMaterial'", TextView.class);
        target.mCrownMaterial = Utils.findRequiredViewAsType(source, R.id.crown_material, "field 'mCrownMaterial'", TextView.class);
        target.mStrapMaterial = Utils.findRequiredViewAsType(source, R.id.strap_material, "field 'mStrapMaterial'", TextView.class);
        target.mBuckleMaterial = Utils.findRequiredViewAsType(source, R.id.buckle_material, "field 'mBuckleMaterial'", TextView.class);
        target.mDate = Utils.findRequiredViewAsType(source, R.id.gong_neng, "field 'mDate'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target doubles as the bound flag: null means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields stops the fragment holding its views; a setData call after this point
        // dereferences null.
        target.mGoodsNumber = null;
        target.mBrandName = null;
        target.mSeriesName = null;
        target.mGoodsType = null;
        target.mGender = null;
        target.mDiameter = null;
        target.mThickness = null;
        target.mDialColor = null;
        target.mShape = null;
        target.mBandColor = null;
        target.mBuckleType = null;
        target.mBeiTou = null;
        target.mWeight = null;
        target.mWaterDepth = null;
        target.mCaseMaterial = null;
        target.mDialMaterial = null;
        target.mMirrorMaterial = null;
        target.mCrownMaterial = null;
        target.mStrapMaterial = null;
        target.mBuckleMaterial = null;
        target.mDate = null;

        // Cleared last so a repeat call hits the check above.
        this.target = null;
    }
}
