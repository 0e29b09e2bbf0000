/*
 * Fills each search or category result row with a name whose parts depend on the entry's type,
 * plus its category name in class_sign. CommonAdapter supplies the holder and calls convert for
 * each row.
 */
package com.ralreto.jh.adapter.ann_adapter;

import android.content.Context;

import com.ralreto.jh.R;
import com.ralreto.jh.adapter.abslistview.CommonAdapter;
import com.ralreto.jh.adapter.abslistview.ViewHolder;
import com.ralreto.jh.bean.ddqv2.V2SeekBaen;

import java.util.List;

/**
 *
 * 分类 数据显示 适配
 *
 */

public class Seek2Adapter extends CommonAdapter<V2SeekBaen.DataBean> {
    public Seek2Adapter(Context context, int layoutId, List<V2SeekBaen.DataBean> datas) {
        super(context, layoutId, datas);

    }


    @Override

    public void convert(ViewHolder holder, V2SeekBaen.DataBean item, int position) {


        // "brand" shows only the brand name. "serial" appends the serial name, and "type" appends
        // the serial and type names. Both drop the serial when it is null. Any other type value
        // leaves class_name as this call found it.
        switch(item.getType()){
            case "brand":
                holder.setText(R.id.class_name ,""+item.getBrandName());
                break;
            case "serial":
                if (item.getSerialName()!=null) {
                    holder.setText(R.id.class_name, item.getBrandName() + item.getSerialName());
                } else {
                    holder.setText(R.id.class_name, item.getBrandName());
                }
                break;
            case "type":
                if (item.getSerialName()!=null) {
                    holder.setText(R.id.class_name, item.getBrandName() + item.getSerialName() + item.getTypeName());
                } else {
                    holder.setText(R.id.class_name, item.getBrandName() + item.getTypeName());
                }
                break;
        }

        // Set for every entry, outside the switch.
        holder.setText(R.id.class_sign,""+item.getCategoryName() );


    }

}
