/*
 * Binds the same AuctionBean.DataBean.DataListBean item type as AutionMyBuyAdapter to rows through
 * BasicAdapter, but each getHolder call returns a new AuctionMySellsHolder built with the stored
 * Activity.
 */
package com.ralreto.jh.auction.adapter;

import android.app.Activity;

import com.ralreto.jh.adapter.BasicAdapter;
import com.ralreto.jh.auction.bean.AuctionBean;
import com.ralreto.jh.auction.holder.AuctionMySellsHolder;
import com.ralreto.jh.holder.BaseHolder;

import java.util.ArrayList;

public class AutionMySellsAdapter extends BasicAdapter<AuctionBean.DataBean.DataListBean> {

    private Activity activity;
    public AutionMySellsAdapter(ArrayList<AuctionBean.DataBean.DataListBean> dataList, Activity activity) {
        super(dataList);
        this.activity = activity;
    }

    /**
     * The position argument is ignored, so every row uses one holder type.
     */
    @Override
    protected BaseHolder<AuctionBean.DataBean.DataListBean> getHolder(int position) {
        return new AuctionMySellsHolder(activity);
    }
}
