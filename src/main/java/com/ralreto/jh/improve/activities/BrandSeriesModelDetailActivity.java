/*
 * Shows the detail of one model: a header with its name, image and four prices, and a three-tab
 * pager with an info tab, an on-sale tab and a transaction-price tab. show passes a
 * Brand2ModelSampleInfo as a Serializable extra; onCreate builds the pager, the filter dialog
 * fragment and the three tab fragments, then initData fills the header and requests the full info.
 * A filter change refreshes the sale and price tabs, which both receive the same filter fragment
 * and sample info.
 */
package com.ralreto.jh.improve.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralreto.jh.R;
import com.ralreto.jh.network.service.UrlHelper;
import com.ralreto.jh.improve.bean.ApiRsp;
import com.ralreto.jh.improve.bean.Brand2ModelInfo;
import com.ralreto.jh.improve.bean.Brand2ModelSampleInfo;
import com.ralreto.jh.improve.bean.QBaseActivity;
import com.ralreto.jh.improve.fragments.BrandSeriesModelDetailInfoFragment;
import com.ralreto.jh.improve.fragments.BrandSeriesModelDetailPriceFragment;
import com.ralreto.jh.improve.fragments.BrandSeriesModelDetailSaleFragment;
import com.ralreto.jh.improve.fragments.SecondBrandsModelDetailFilterFragment;
import com.ralreto.jh.improve.fragments.SecondBrandsSeriesFilterFragment;
import com.ralreto.jh.widget.MyProgressDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Response;

public class BrandSeriesModelDetailActivity extends QBaseActivity {

    @BindView(R.id.image_logo)
    ImageView mLogo;

    @BindView(R.id.txt_name)
    TextView mName;
    @BindView(R.id.txt_price_zh)
    TextView mTextPriceZH;
    @BindView(R.id.txt_price_ea)
    TextView mTextPriceEA;
    @BindView(R.id.txt_price_hk)
    TextView mTextPriceHK;
    @BindView(R.id.txt_price_us)
    TextView mTextPriceUS;

    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    @BindView(R.id.tab_nav)
    TabLayout mTabLayout;

    private SecondBrandsModelDetailFilterFragment mFilterFragment;
    private BrandSeriesModelDetailInfoFragment mInfoFragment;
    private BrandSeriesModelDetailSaleFragment mSaleFragment;
    private BrandSeriesModelDetailPriceFragment mPriceFragment;

    /**
     * onCreate reads this back with getSerializableExtra and casts it, so info has to travel as a
     * Serializable.
     */
    public static void show(Context context, Brand2ModelSampleInfo info){
        Intent intent = new Intent(context, BrandSeriesModelDetailActivity.class);
        intent.putExtra("info", info);
        context.startActivity(intent);
    }

    @OnClick(R.id.filter)
    void onFilterClick() {
        // Opens the filter as a dialog fragment tagged with its class name.
        mFilterFragment.show(getSupportFragmentManager(), SecondBrandsModelDetailFilterFragment.class.getSimpleName());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The tab titles come from the adapter's getPageTitle once the adapter is set below.
        mTabLayout.setupWithViewPager(mViewPager);
        mViewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {

            // names and the fragment array in getItem must keep the same length and order, since
            // getCount comes from names alone.
            String[] names = new String[]{"商品参数", "平台在售", "成交价"};

            @Override
            public Fragment getItem(int position) {
                // The fragments are created after the adapter is set, so read them on each call
                return new Fragment[]{mInfoFragment, mSaleFragment, mPriceFragment}[position];
            }

            @Override
            public int getCount() {
                return names.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return names[position];
            }
        });
        Brand2ModelSampleInfo sampleInfo = (Brand2ModelSampleInfo) getIntent().getSerializableExtra("info");

        // Every filter change refreshes both list tabs; the info tab is left as is.
        mFilterFragment = new SecondBrandsModelDetailFilterFragment(new SecondBrandsSeriesFilterFragment.OnFilterChangedListener() {
            @Override
            public void onFilterChanged() {
                refreshFragment();
            }
        });
        mInfoFragment = new BrandSeriesModelDetailInfoFragment();
        mSaleFragment = new BrandSeriesModelDetailSaleFragment(mFilterFragment, sampleInfo);
        mPriceFragment = new BrandSeriesModelDetailPriceFragment(mFilterFragment, sampleInfo);
        // initData needs the fragments set above, since it calls refreshFragment at its end.
        initData(sampleInfo);
    }

    private void initData(Brand2ModelSampleInfo sampleInfo) {
        // The title joins the brand name and getXinghao with no separator.
        mName.setText(String.format("%s%s", sampleInfo.getBrandName(), sampleInfo.getXinghao()));
        Glide.with(this).load(sampleInfo.getImage()).into(mLogo);

        final MyProgressDialog dialog = new MyProgressDialog(this);
        dialog.setMessage("加载中...");
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // The info request is sent with the sample's id; only the header prices and the info tab
        // depend on it, while refreshFragment below starts the tab loads at once without waiting.
        OkGo.post(UrlHelper.generateUrl("api/xbiao/info"))
                .params("id", sampleInfo.getId())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Type type = new TypeToken<ApiRsp<Brand2ModelInfo>>(){}.getType();
                        ApiRsp<Brand2ModelInfo> rsp = new Gson().fromJson(s, type);
                        // A response that is not OK or not valid leaves the prices and the info
                        // tab unfilled.
                        if (rsp.isOkAndValid()) {
                            Brand2ModelInfo info = rsp.getData();
                            setDetailInfo(info);
                        }
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        dialog.dismiss();
                    }
                });
        refreshFragment();
    }

    private String getPriceStr(String price) {
        // Null or empty prices show the placeholder text instead of a blank field.
        if (TextUtils.isEmpty(price)) {
            return "暂无";
        }
        return price;
    }

    private void setDetailInfo(Brand2ModelInfo info) {
        // Each label reads its own getter: ZH from getPriceCn, EA from getPriceOy, HK from
        // getPriceHk, US from getPriceEn.
        mTextPriceZH.setText(getPriceStr(info.getPriceCn()));
        mTextPriceEA.setText(getPriceStr(info.getPriceOy()));
        mTextPriceHK.setText(getPriceStr(info.getPriceHk()));
        mTextPriceUS.setText(getPriceStr(info.getPriceEn()));

        mInfoFragment.setDetailInfo(info);
    }

    private void refreshFragment() {
        mSaleFragment.refreshData();
        mPriceFragment.refreshData();
    }
    @Override
    protected int getContentLayoutId() {
        return R.layout.q_activity_brand_series_model_detail;
    }
}
