/*
 * Home feed adapter on BasicAdapter1 that picks a holder class for each row from that row's own
 * fields. It keeps its own reference to the list so getHolder can read the bean at the requested
 * position.
 */
package com.ralreto.jh.adapter;

import android.app.Activity;

import com.ralreto.jh.bean.NewHomeBean;
import com.ralreto.jh.holder.BaseHolder;
import com.ralreto.jh.holder.NewHomeHolder;
import com.ralreto.jh.holder.NewHomeHolder1;
import com.ralreto.jh.holder.NewHomeHolder2;
import com.ralreto.jh.holder.NewHomeHolder3;

import java.util.ArrayList;

public class NewHomeAdapter extends BasicAdapter1<NewHomeBean.DataBean.DataListBean> {
    ArrayList<NewHomeBean.DataBean.DataListBean> list;
    private Activity activity;

    public NewHomeAdapter(ArrayList<NewHomeBean.DataBean.DataListBean> list, Activity activity) {
        super(list);
        this.activity =activity;
        this.list=list;

    }

    @Override
    protected BaseHolder<NewHomeBean.DataBean.DataListBean> getHolder(int position) {
        // Type 1 takes precedence over layout, so such a row always gets NewHomeHolder3. Otherwise
        // layout 0, 1 and 2 select NewHomeHolder, NewHomeHolder1 and NewHomeHolder2, and any other
        // layout returns null. Example: type 0 with layout 2 gives NewHomeHolder2.
        NewHomeBean.DataBean.DataListBean bean=list.get(position);
        if(bean.getType()==1)
            return new NewHomeHolder3(this.activity);
        switch (bean.getLayout()){
            case 0:
                return new NewHomeHolder(this.activity);
            case 1:
                return new NewHomeHolder1(this.activity);
            case 2:
                return new NewHomeHolder2(this.activity);
        }
        return null;
    }

}
