/*
 * Binds MyMarginBean.DataBean.DepositListBean.DataListBean items to rows through BasicAdapter;
 * each getHolder call returns a new MyMarginHolder built with the Activity given to the
 * constructor, and the position argument is not used.
 */
package com.ralreto.jh.auction.adapter;

import android.app.Activity;

import com.ralreto.jh.adapter.BasicAdapter;
import com.ralreto.jh.auction.bean.MyMarginBean;
import com.ralreto.jh.auction.holder.MyMarginHolder;
import com.ralreto.jh.holder.BaseHolder;

import java.util.ArrayList;

public class MyMarginAdapter extends BasicAdapter<MyMarginBean.DataBean.DepositListBean.DataListBean> {

    private Activity activity;


    /**
     * dataList goes straight to BasicAdapter; this class keeps no other reference to it.
     */
    public MyMarginAdapter(ArrayList<MyMarginBean.DataBean.DepositListBean.DataListBean> dataList, Activity activity) {
        super(dataList);
        this.activity = activity;
    }

    @Override
    protected BaseHolder<MyMarginBean.DataBean.DepositListBean.DataListBean> getHolder(int position) {
        return new MyMarginHolder(activity);
    }
}
