/*
 * Shows DataListBean items through BasicAdapter1, which receives the list; getHolder builds a new
 * OrgDynamicsImgHolder with the stored activity on every call, ignoring the position.
 */
package com.ralreto.jh.adapter;

import android.app.Activity;

import com.ralreto.jh.bean.OrgDynamicsBean;
import com.ralreto.jh.holder.BaseHolder;
import com.ralreto.jh.holder.OrgDynamicsImgHolder;

import java.util.ArrayList;

/**
 * 说明：机构动态多个照片展示
 */
public class OrgDynamicsImgAdapter extends BasicAdapter1<OrgDynamicsBean.DataBean.DataListBean> {

    private Activity activity;

    public OrgDynamicsImgAdapter(ArrayList<OrgDynamicsBean.DataBean.DataListBean> list,Activity activity) {
        super(list);
        this.activity = activity;
    }

    @Override
    protected BaseHolder<OrgDynamicsBean.DataBean.DataListBean> getHolder(int position) {
        return new OrgDynamicsImgHolder(activity);
    }


}
