/*
 * Shows the specification of a watch goods item in twenty-one text views bound by ButterKnife. The
 * host creates it with newInstance and later passes a GoodsParameter bean to setData, which copies
 * each data value into its view. The lifecycle hooks are empty, so the fragment loads nothing by
 * itself and stays blank until setData runs.
 */
package com.ralreto.jh.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.ralreto.jh.R;
import com.ralreto.jh.base.BaseFragment;
import com.ralreto.jh.bean.ddqv3.GoodsParameter;

/**
 * 商品参数
 */
public class GoodsParameterFragment extends BaseFragment {
    @BindView(R.id.goods_number)
    protected TextView mGoodsNumber;// 型号
    @BindView(R.id.goods_brand)
    protected TextView mBrandName;// 品牌
    @BindView(R.id.goods_series)
    protected TextView mSeriesName;// 系列
    @BindView(R.id.goods_movement_type)
    protected TextView mGoodsType;// 机芯类型
    @BindView(R.id.gender)
    protected TextView mGender;// 性别
    @BindView(R.id.watch_diameter)
    protected TextView mDiameter;// 表径
    @BindView(R.id.watch_thickness)
    protected TextView mThickness;// 表壳厚度
    @BindView(R.id.watch_color)
    protected TextView mDialColor;// 表盘颜色
    @BindView(R.id.watch_shape)
    protected TextView mShape;// 表盘形状
    @BindView(R.id.band_color)
    protected TextView mBandColor;// 表带颜色
    @BindView(R.id.buckle_type)
    protected TextView mBuckleType;// 表扣类型
    @BindView(R.id.bei_tou)
    protected TextView mBeiTou;// 背透
    @BindView(R.id.watch_weight)
    protected TextView mWeight;// 净重
    @BindView(R.id.water_depth)
    protected TextView mWaterDepth;//防水深度
    @BindView(R.id.case_material)
    protected TextView mCaseMaterial;// 表壳材质
    @BindView(R.id.dial_material)
    protected TextView mDialMaterial;// 表盘材质
    @BindView(R.id.mirror_material)
    protected TextView mMirrorMaterial;// 表镜材质
    @BindView(R.id.crown_material)
    protected TextView mCrownMaterial;// 表冠材质
    @BindView(R.id.strap_material)
    protected TextView mStrapMaterial;// 表带材质
    @BindView(R.id.buckle_material)
    protected TextView mBuckleMaterial;// 表扣材质
    @BindView(R.id.gong_neng)
    protected TextView mDate;// 功能


    /**
     * Builds the fragment with no arguments; all content arrives later through setData.
     */
    public static GoodsParameterFragment newInstance() {
        GoodsParameterFragment fragment = new GoodsParameterFragment();

        return fragment;
    }

    /**
     * Copies each value of bean.getData() into its text view; a bean without data leaves the views
     * untouched. bean must be non-null, and the views must be bound, so this belongs between view
     * creation and unbind, or the field references are null.
     */
    public void setData(GoodsParameter bean) {
        if (bean.getData()==null){
            return;
        }
        GoodsParameter.DataBean data = bean.getData();
        mGoodsNumber.setText(data.getXinghao());// 型号
        mBrandName.setText(data.getBrandName());// 品牌
        mSeriesName.setText(data.getXilei());// 系列
        mGoodsType.setText(data.getJixinleixin());// 机芯类型
        mGender.setText(data.getSex());// 性别
        mDiameter.setText(data.getBiaojin());// 表径
        mThickness.setText(data.getBiaokehoudu());// 表壳厚度
        mDialColor.setText(data.getBiaopangyanse());// 表盘颜色
        mShape.setText(data.getBiaopanxingzhuang());// 表盘形状
        mBandColor.setText(data.getBiaodaiyanse());// 表带颜色
        mBuckleType.setText(data.getBiaokouleixing());// 表扣类型
        mBeiTou.setText(data.getBeitou());// 背透
        mWeight.setText(data.getWeight());// 净重
        mWaterDepth.setText(data.getFangshuishengdu());//防水深度
        mCaseMaterial.setText(data.getBiaokecaizhi());// 表壳材质
        mDialMaterial.setText(data.getBiaopangcaizhi());// 表盘材质
        mMirrorMaterial.setText(data.getBiaojingcaizhi());// 表镜材质
        mCrownMaterial.setText(data.getBiaoguancaizhi());// 表冠材质
        mStrapMaterial.setText(data.getBiaodaicaizhi());// 表带材质
        mBuckleMaterial.setText(data.getBiaokoucaizhi());// 表扣材质
        mDate.setText(data.getGongneng());// 功能

    }

    /**
     * Layout resource whose ids the binding looks up; every bound id must exist in it.
     */
    @Override
    protected int initView() {
        return R.layout.fragment_goods_parameter;
    }

    /**
     * Left empty: this fragment fetches nothing and waits for setData.
     */
    @Override
    protected void initRemoteData() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initTitle() {

    }

    @Override
    public void onClick(View v) {

    }
}
