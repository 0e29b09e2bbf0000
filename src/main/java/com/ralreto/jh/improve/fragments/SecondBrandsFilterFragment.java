/*
 * A filter sheet that adds a brand choice to the series filter it extends. It adds a single-choice
 * row of four brand names and a row that opens BrandsActivity. After the parent builds its rows,
 * the brand row joins the same check-change listener and the parent's id list from getRestViewIds.
 */
package com.ralreto.jh.improve.fragments;

import android.annotation.SuppressLint;
import android.view.View;

import com.ralreto.jh.R;
import com.ralreto.jh.improve.activities.BrandsActivity;
import com.ralreto.jh.improve.widget.SingleCheckView;

import java.util.Arrays;

@SuppressLint("ValidFragment")
public class SecondBrandsFilterFragment extends SecondBrandsSeriesFilterFragment {

    public final SingleCheckView.Params[] PARAMS_BRANDS_VALUES = buildParams(
            "百达翡丽", "积家", "卡地亚", "江诗丹顿");


    /** The framework makes the sheet again through this constructor; such a sheet has no listener. */
    public SecondBrandsFilterFragment() {
        this(null);
    }

    public SecondBrandsFilterFragment(OnFilterChangedListener onFilterChangedListener) {
        super(onFilterChangedListener);
    }

    /**
     * super.initView runs first so the parent's rows are set up. The brand row then shows whatever
     * choice mCheckedValues holds under its id.
     */
    @Override
    protected void initView(View root) {
        super.initView(root);
        SingleCheckView singleBrands = (SingleCheckView) root.findViewById(R.id.single_brands);
        singleBrands.setOptionValues(PARAMS_BRANDS_VALUES);
        singleBrands.setChecked(mCheckedValues.get(R.id.single_brands));
        singleBrands.setOnCheckChangedListener(this);
        root.findViewById(R.id.lay_all_brands).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BrandsActivity.show(v.getContext());
            }
        });
    }

    @Override
    protected int[] getRestViewIds() {
        // Copies the parent's ids into an array one longer and puts single_brands last; three
        // parent ids give four.
        int[] superIds = super.getRestViewIds();
        int[] restIds = Arrays.copyOf(superIds, superIds.length + 1);
        restIds[restIds.length - 1] = R.id.single_brands;
        return restIds;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.q_fragment_filter_brands;
    }
}
