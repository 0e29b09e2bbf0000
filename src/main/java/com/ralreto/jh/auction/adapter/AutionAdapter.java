/*
 * Binds a list of AutionBean.DataBean.DataListBean items to rows: the list goes to BasicAdapter,
 * and each getHolder call returns a new AutionHolder built with the Activity passed to the
 * constructor.
 */
package com.ralreto.jh.auction.adapter;

import android.app.Activity;

import com.ralreto.jh.adapter.BasicAdapter;
import com.ralreto.jh.auction.bean.AutionBean;
import com.ralreto.jh.auction.holder.AutionHolder;
import com.ralreto.jh.holder.BaseHolder;

import java.util.ArrayList;

/**
 * 拍卖区列表Adapter
 */

public class AutionAdapter extends BasicAdapter<AutionBean.DataBean.DataListBean> {

    private Activity activity;


    public AutionAdapter(ArrayList<AutionBean.DataBean.DataListBean> dataList, Activity activity) {
        super(dataList);
        this.activity = activity;
    }

    /**
     * The position argument is not used, so every row gets the same holder type.
     */
    @Override
    protected BaseHolder<AutionBean.DataBean.DataListBean> getHolder(int position) {
        return new AutionHolder(activity);
    }
}
