/*
 * Reuses the sale fragment's paged, filtered list and changes only the two hooks: its own layout
 * and the api/paimai endpoint. That layout must still hold the refresh_layout and recycler views
 * the parent looks up.
 */
package com.ralreto.jh.improve.fragments;

import android.annotation.SuppressLint;

import com.ralreto.jh.R;
import com.ralreto.jh.network.service.UrlHelper;
import com.ralreto.jh.improve.bean.Brand2ModelSampleInfo;

@SuppressLint("ValidFragment")
public class BrandSeriesModelDetailPriceFragment extends BrandSeriesModelDetailSaleFragment {

    public BrandSeriesModelDetailPriceFragment() {
    }

    public BrandSeriesModelDetailPriceFragment(SecondBrandsModelDetailFilterFragment filter, Brand2ModelSampleInfo sampleInfo) {
        super(filter, sampleInfo);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.q_fragment_brand_series_model_detail_price;
    }

    @Override
    protected String getRequestUrl() {
        return UrlHelper.generateUrl("api/paimai");
    }

}
