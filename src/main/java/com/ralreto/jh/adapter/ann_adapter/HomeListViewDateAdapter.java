/*
 * Shows each attribute of a goods entry as one list row, with the attribute name plus a colon in
 * tv1 and its value in tv2.
 */
package com.ralreto.jh.adapter.ann_adapter;

import android.content.Context;

import com.ralreto.jh.R;
import com.ralreto.jh.adapter.abslistview.CommonAdapter;
import com.ralreto.jh.adapter.abslistview.ViewHolder;
import com.ralreto.jh.bean.ddqv2.HomePageGoodsBaen;

import java.util.List;

public class HomeListViewDateAdapter extends CommonAdapter<HomePageGoodsBaen.DataBean.DataListBean.AttrBean> {

    public HomeListViewDateAdapter(Context context, int layoutId, List<HomePageGoodsBaen.DataBean.DataListBean.AttrBean> bean) {
        super(context, layoutId, bean);
    }

    @Override
    public void convert(ViewHolder holder, HomePageGoodsBaen.DataBean.DataListBean.AttrBean item, int position) {
        // String concatenation turns a null name or value into the text "null", for example
        // "null:".
        holder.setText(R.id.tv1, item.getName() + ":");
        holder.setText(R.id.tv2, item.getValue() + "");

    }
}
