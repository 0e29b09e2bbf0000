/*
 * Adapts a list of row groups, each a List of collected goods, to BasicAdapter. It builds a
 * NewGood2InfoHolder per row with the activity and one or two type strings. updatelist and append
 * change the list kept in this class and then ask the view to refresh.
 */
package com.ralreto.jh.adapter;

import android.app.Activity;

import com.ralreto.jh.bean.MyCollectionListBean;
import com.ralreto.jh.holder.BaseHolder;
import com.ralreto.jh.holder.NewGood2InfoHolder;

import java.util.ArrayList;
import java.util.List;

public class NewGoods2Adapter extends BasicAdapter<List<MyCollectionListBean.DataBean.DataListBean>> {
    private Activity mActivity;
    private String TYPE,TYPE1;
    private ArrayList<List<MyCollectionListBean.DataBean.DataListBean>> list;
    /**
     * Leaves the activity, both type strings and the list field unset.
     */
    public NewGoods2Adapter(ArrayList<List<MyCollectionListBean.DataBean.DataListBean>> list) {
        super(list);
    }

    /**
     * TYPES needs at least one value. A second value becomes TYPE1 only when exactly two are
     * passed; otherwise TYPE1 stays null.
     */
    public NewGoods2Adapter(ArrayList<List<MyCollectionListBean.DataBean.DataListBean>> list,Activity activity, String... TYPES) {
        super(list);
        this.mActivity=activity;
        TYPE=TYPES[0];
        if(TYPES.length==2)
            TYPE1=TYPES[1];
        this.list=list;
    }

    @Override
    protected BaseHolder<List<MyCollectionListBean.DataBean.DataListBean>> getHolder(int position) {
        return new NewGood2InfoHolder(mActivity,TYPE,TYPE1);
    }
    public void updatelist(ArrayList<List<MyCollectionListBean.DataBean.DataListBean>> list2) {
        this.list=list2;
        notifyDataSetChanged();
    }
    /**
     * Adds to the list held in the field, then notifies. The field must first be set by the second
     * constructor or by updatelist.
     */
    public void append(ArrayList<List<MyCollectionListBean.DataBean.DataListBean>> append) {
        list.addAll(append);
        notifyDataSetChanged();
    }

}
