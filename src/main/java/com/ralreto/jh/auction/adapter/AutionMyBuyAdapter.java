/*
 * Binds AuctionBean.DataBean.DataListBean items to rows through BasicAdapter, returning a new
 * AuctionMyBuyHolder built with the stored Activity on each getHolder call, whatever the position.
 */
package com.ralreto.jh.auction.adapter;

import android.app.Activity;

import com.ralreto.jh.adapter.BasicAdapter;
import com.ralreto.jh.auction.bean.AuctionBean;
import com.ralreto.jh.auction.holder.AuctionMyBuyHolder;
import com.ralreto.jh.holder.BaseHolder;

import java.util.ArrayList;

public class AutionMyBuyAdapter extends BasicAdapter<AuctionBean.DataBean.DataListBean> {
    /**
     * The adapter never reads this itself; it is only passed on to each holder it creates.
     */
    private Activity activity;

    public AutionMyBuyAdapter(ArrayList<AuctionBean.DataBean.DataListBean> dataList, Activity activity) {
        super(dataList);
        this.activity = activity;
    }

    @Override
    protected BaseHolder<AuctionBean.DataBean.DataListBean> getHolder(int position) {
        return new AuctionMyBuyHolder(activity);
    }
}
