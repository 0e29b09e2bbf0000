/*
 * Shows one model's details as labelled text rows in four groups: base, face, material and
 * function. The model arrives through setDetailInfo and the view through onCreateView, in either
 * order. Both call bindInfo, which builds rows only once both are present, so whichever arrives
 * second fills the screen.
 */
package com.ralreto.jh.improve.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralreto.jh.R;
import com.ralreto.jh.improve.bean.Brand2ModelInfo;

public class BrandSeriesModelDetailInfoFragment extends Fragment {

    /**
     * Non-null only between onCreateView and onDestroyView; bindInfo treats null as having no view
     * to fill.
     */
    private View mRoot;
    /**
     * Outlives view rebuilds, so a recreated view is filled again from it in onCreateView.
     */
    private Brand2ModelInfo mInfo;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // mRoot must be assigned before bindInfo runs, or that call returns early and leaves every
        // group empty.
        mRoot = inflater.inflate(R.layout.q_fragment_brand_series_model_detail_info, container, false);
        bindInfo();
        return mRoot;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // With the root cleared, a later setDetailInfo only stores the model and builds nothing
        // until a new view exists.
        mRoot = null;
    }

    /**
     * May be called before or after the view exists. Passing null leaves the rows already shown,
     * because bindInfo then returns at once.
     */
    public void setDetailInfo(Brand2ModelInfo info) {
        mInfo = info;
        bindInfo();
    }

    private void bindInfo() {
        // Reads both fields into locals and checks them together; if either is missing the method
        // does nothing.
        Brand2ModelInfo data = mInfo;
        View root = mRoot;
        if (root == null || data == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(root.getContext());
        ViewGroup layBase = (ViewGroup) root.findViewById(R.id.lay_base);
        // Each group is cleared before rows are added, so binding a second model replaces the rows
        // instead of stacking them after the old ones.
        layBase.removeAllViews();
        addLine(inflater, layBase, "编号", data.getXinghao());
        addLine(inflater, layBase, "品牌", data.getBrandName());
        addLine(inflater, layBase, "系列", data.getXilei());
        addLine(inflater, layBase, "机芯类型", data.getJixinleixin());
        addLine(inflater, layBase, "性别", data.getSex());
        ViewGroup layFace = (ViewGroup) root.findViewById(R.id.lay_face);
        layFace.removeAllViews();
        addLine(inflater, layFace, "表径", data.getBiaojin());
        addLine(inflater, layFace, "表壳厚度", data.getBiaokehoudu());
        addLine(inflater, layFace, "表盘颜色", data.getBiaopangyanse());
        addLine(inflater, layFace, "表盘形状", data.getBiaopanxingzhuang());
        addLine(inflater, layFace, "表带颜色", data.getBiaodaiyanse());
        addLine(inflater, layFace, "表扣类型", data.getBiaokouleixing());
        addLine(inflater, layFace, "背投", data.getBeitou());
        addLine(inflater, layFace, "重量", data.getWeight());
        addLine(inflater, layFace, "防水深度", data.getFangshuishengdu());
        ViewGroup layMaterial = (ViewGroup) root.findViewById(R.id.lay_material);
        layMaterial.removeAllViews();
        addLine(inflater, layMaterial, "表壳材质", data.getBiaokecaizhi());
        addLine(inflater, layMaterial, "表盘材质", data.getBiaopangcaizhi());
        addLine(inflater, layMaterial, "表镜材质", data.getBiaojingcaizhi());
        addLine(inflater, layMaterial, "表冠材质", data.getBiaoguancaizhi());
        addLine(inflater, layMaterial, "表带材质", data.getBiaodaicaizhi());
        // getBiaokouleixing is shown here as well as in the face group, under the same label.
        addLine(inflater, layMaterial, "表扣类型", data.getBiaokouleixing());
        ViewGroup layFunction = (ViewGroup) root.findViewById(R.id.lay_function);
        layFunction.removeAllViews();
        addLine(inflater, layFunction, "日期显示", data.getGongneng());
    }

    /**
     * Inflates one row without attaching it, then adds it to the group. TextUtils.isEmpty catches
     * both null and "", so a row never shows a blank value. For example, label "性别" with a null
     * value gives "性别:" and "无".
     */
    private void addLine(LayoutInflater inflater, ViewGroup root, String label, String value) {
        if (TextUtils.isEmpty(value)) {
            value = "无";
        }
        View line = inflater.inflate(R.layout.q_item_second_brand_model_info_base_text, root, false);
        TextView txtLabel = (TextView) line.findViewById(R.id.txt_label);
        txtLabel.setText(String.format("%s:", label));
        TextView txtValue = (TextView) line.findViewById(R.id.txt_value);
        txtValue.setText(value);
        root.addView(line);
    }

}
