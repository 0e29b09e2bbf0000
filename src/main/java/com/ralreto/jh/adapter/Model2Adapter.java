/*
 * Series list for the brand page, identical to its parent adapter with nothing changed.
 */
package com.ralreto.jh.adapter;

import android.content.Context;

/**
 * 查价：品牌下的系列列表（ModelActivity2），与型号选择页的系列列表相同。
 */
public class Model2Adapter extends ModelAdapter {

    public Model2Adapter(Context context) {
        super(context);
    }
}
