/*
 * Shows a watch model's cover, full name and four regional prices above a three-tab ViewPager, for
 * a brand, series and model passed in as intent extras. onCreate binds the views, reads the
 * extras, sets up the pager and then calls getData. getData fetches api/xbiao with those values
 * and hands the parsed GoodsParameter both to the header views and to the pager's adapter. Page
 * changes drive the tab highlight through mPageChangeListener and setTabStatus. The back and
 * filter views reach onClick through the @OnClick binding.
 */
package com.ralreto.jh.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.ralreto.jh.R;
import com.ralreto.jh.network.service.UrlHelper;
import com.ralreto.jh.adapter.SecondViewpagerAdapter;
import com.ralreto.jh.bean.ddqv3.GoodsParameter;
import com.ralreto.jh.widget.JunkFiltrationPop;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

public class SecondhandActivity extends BaseActivity1 implements View.OnClickListener {

    /**
     * These are the extra keys callers must use. Their values become the brandName, xilei and
     * xinghao query parameters in getData, and a missing extra yields null.
     */
    public static final String INTENT_BRAND_NAME = "INTENT_BRAND_NAME";
    public static final String INTENT_SERIAL_NAME = "INTENT_SERIAL_NAME";
    public static final String INTENT_SERIAL_MODEL = "INTENT_SERIAL_MODEL";

    @BindView(R.id.goods_cover)
    protected ImageView mGoodsCover;
    @BindView(R.id.goods_name)
    protected TextView mGoodsName;
    @BindView(R.id.china_price)
    protected TextView mChinaPrice;
    @BindView(R.id.europe_price)
    protected TextView mEuropePrice;
    @BindView(R.id.hong_kong_goods_price)
    protected TextView mHkPrice;
    @BindView(R.id.usa_goods_price)
    protected TextView mUsaPrice;
    @BindView(R.id.ll_platform)
    protected View mPlatform;
    @BindView(R.id.platform_indicator)
    protected View mPlatformIndicator;
    @BindView(R.id.ll_selling_price)
    protected View mSellingPrice;
    @BindView(R.id.selling_indicator)
    protected View mSellingIndicator;
    @BindView(R.id.ll_goods_parameter)
    protected View mParameter;
    @BindView(R.id.parameter_indicator)
    protected View mParameterIndicator;

    @BindView(R.id.vp_goods)
    protected ViewPager mViewPager;

    private JunkFiltrationPop mFiltrationWindow;

    private String mBrandName, mSeriaName, mSeriaModel;
    private SecondViewpagerAdapter mAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seconhand);
        // Binding must come after setContentView, since it looks up the annotated views in the
        // inflated layout, and before initContentView, which uses them.
        ButterKnife.bind(this);
        mBrandName = getIntent().getStringExtra(INTENT_BRAND_NAME);
        mSeriaName = getIntent().getStringExtra(INTENT_SERIAL_NAME);
        mSeriaModel = getIntent().getStringExtra(INTENT_SERIAL_MODEL);
        initContentView();
        getData();
    }

    private void initContentView() {
        mAdapter = new SecondViewpagerAdapter(getSupportFragmentManager());
        mViewPager.addOnPageChangeListener(mPageChangeListener);
        mViewPager.setAdapter(mAdapter);
        // Keeps up to two pages on each side of the current one alive, so pages near the selected
        // tab are not torn down when the user switches.
        mViewPager.setOffscreenPageLimit(2);
        mFiltrationWindow = new JunkFiltrationPop(this);
        // Marks the first tab as selected at start, matching the pager's initial page 0.
        mPlatform.setSelected(true);
    }

    /**
     * Reached through the binding class's debounced listeners, which are attached only to the back
     * and filter views.
     */
    @OnClick({R.id.activity_back, R.id.tv_filtrate})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_back:
                finish();
                break;
            case R.id.tv_filtrate:
                mFiltrationWindow.showPopupWindow();
                break;
            default:
                break;
        }
    }

    /**
     * Unselects every tab and hides every indicator with INVISIBLE, which keeps their layout
     * space, so setTabStatus can then switch on exactly one.
     */
    private void cleanTabStatus() {
        mPlatform.setSelected(false);
        mSellingPrice.setSelected(false);
        mParameter.setSelected(false);
        mPlatformIndicator.setVisibility(View.INVISIBLE);
        mSellingIndicator.setVisibility(View.INVISIBLE);
        mParameterIndicator.setVisibility(View.INVISIBLE);
    }

    /**
     * Maps pager position to a tab: 0 is platform, 1 is selling price and 2 is parameters. Any
     * other position leaves all three cleared.
     */
    private void setTabStatus(int position) {
        cleanTabStatus();
        switch (position) {
            case 0:
                mPlatform.setSelected(true);
                mPlatformIndicator.setVisibility(View.VISIBLE);
                break;
            case 1:
                mSellingPrice.setSelected(true);
                mSellingIndicator.setVisibility(View.VISIBLE);
                break;
            case 2:
                mParameter.setSelected(true);
                mParameterIndicator.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    private void getData() {
        OkGo.get(UrlHelper.generateUrl("api/xbiao"))
                .params("brandName", mBrandName)
                .params("xilei", mSeriaName)
                .params("xinghao", mSeriaModel)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The reply can arrive after the user has left. Returning here avoids
                        // touching views of a destroyed activity.
                        if (isDestroyed()) {
                            return;
                        }
                        GoodsParameter goodsParameter = new Gson().fromJson(s, GoodsParameter.class);
                        setGoodsParameter(goodsParameter);
                        // The adapter receives the parsed object even when setGoodsParameter
                        // returned early because data was null.
                        mAdapter.setGoodsParameter(goodsParameter);
                    }
                });
    }

    private void setGoodsParameter(GoodsParameter goodsParameter) {
        // Without a data block the header is left as it is, with no cover, name or prices set.
        if (goodsParameter.getData() == null) {
            return;
        }
        GoodsParameter.DataBean parameter = goodsParameter.getData();
        Glide.with(this).load(parameter.getImage()).into(mGoodsCover);
        mGoodsName.setText(parameter.getNameFull());
        mChinaPrice.setText(parameter.getPriceCn());
        mEuropePrice.setText(parameter.getPriceOy());
        mHkPrice.setText(parameter.getPriceHk());
        mUsaPrice.setText(parameter.getPriceEn());
    }

    /**
     * Only onPageSelected does work: it keeps the tab highlight in step with the current page,
     * whether the page changed by swipe or in code.
     */
    private ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            setTabStatus(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };
}
