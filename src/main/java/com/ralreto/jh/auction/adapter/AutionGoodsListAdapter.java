/*
 * Feeds BasicAdapter rows in which each item is itself a List of
 * AuctionBean.DataBean.DataListBean. Each getHolder call creates one AuctionGoodsListHolder and
 * hands it the stored Activity and the url held here.
 */
package com.ralreto.jh.auction.adapter;

import android.app.Activity;

import com.ralreto.jh.adapter.BasicAdapter;
import com.ralreto.jh.auction.bean.AuctionBean;
import com.ralreto.jh.auction.holder.AuctionGoodsListHolder;
import com.ralreto.jh.holder.BaseHolder;

import java.util.ArrayList;
import java.util.List;

public class AutionGoodsListAdapter extends BasicAdapter<List<AuctionBean.DataBean.DataListBean>> {

    private String url;
    private Activity activity;



    public String getUrl() {
        return url;
    }

    /**
     * getHolder copies url into each holder when it creates it, so a new value here reaches only
     * holders created after this call; set it before holders are requested.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    public AutionGoodsListAdapter(ArrayList<List<AuctionBean.DataBean.DataListBean>> dataList, Activity activity) {
        super(dataList);
        this.activity = activity;
    }

    @Override
    protected BaseHolder<List<AuctionBean.DataBean.DataListBean>> getHolder(int position) {
        AuctionGoodsListHolder holder = new AuctionGoodsListHolder(activity);
        holder.setUrl(url);
        return holder;
    }
}
