/*
 * Feeds goods rows to BasicAdapter1 and builds one MyGoodsListHolder per request. Each holder gets
 * the owning activity and the STYLE string given at construction, so every row uses the same
 * style.
 */
package com.ralreto.jh.adapter;

import android.app.Activity;

import com.ralreto.jh.bean.MyGoodsListBean;
import com.ralreto.jh.holder.BaseHolder;
import com.ralreto.jh.holder.MyGoodsListHolder;

import java.util.ArrayList;

public class MyGoodsListAdapter extends BasicAdapter1<MyGoodsListBean.DataBean.DataListBean> {
    private Activity activity;
   String STYLE;

    public MyGoodsListAdapter(ArrayList<MyGoodsListBean.DataBean.DataListBean> list, Activity activity,String STYLE) {
        super(list);
        this.activity =activity;

        this.STYLE=STYLE;
    }

    @Override
    protected BaseHolder<MyGoodsListBean.DataBean.DataListBean> getHolder(int position) {
        // A new holder is built on each call; the position is not used to choose it.
        return new MyGoodsListHolder(this.activity,STYLE);
    }

}
