/*
 * Shows contract list entries through BasicAdapter. The data list goes to the base class, and each
 * getHolder call creates a new ContractListHolder built with the stored activity.
 */
package com.ralreto.jh.adapter;

import android.app.Activity;

import com.ralreto.jh.bean.ContractListBean;
import com.ralreto.jh.holder.BaseHolder;
import com.ralreto.jh.holder.ContractListHolder;

import java.util.ArrayList;

public class ContractListAdapter extends BasicAdapter<ContractListBean.DataBean.DataListBean> {
    /**
     * Kept only so that each new ContractListHolder can be constructed with it.
     */
    private Activity activity ;

    public ContractListAdapter(ArrayList<ContractListBean.DataBean.DataListBean> dataBeans, Activity activity) {
        super(dataBeans);
        this.activity = activity ;
    }

    @Override
    protected BaseHolder<ContractListBean.DataBean.DataListBean> getHolder(int mPosition) {
        return new ContractListHolder(activity);
    }



}
