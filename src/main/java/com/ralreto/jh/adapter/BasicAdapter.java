/*
 * ListView base adapter. getView either makes a new holder through the subclass's getHolder or
 * takes the one stored in convertView's tag, binds the row's item and position into it, and
 * returns the holder's view. The list is held by reference.
 */
package com.ralreto.jh.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ralreto.jh.holder.BaseHolder;

import java.util.ArrayList;

/**
 * ListView 适配器基类：数据是构造时传入的列表（同一个对象，外部增删后 notifyDataSetChanged 即可），
 * 每行由子类 getHolder 给出的 BaseHolder 创建并绑定数据。convertView 复用时沿用其 tag 中的 holder。
 */
public abstract class BasicAdapter<T> extends BaseAdapter {
    protected ArrayList<T> list;

    public BasicAdapter(ArrayList<T> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list reads as empty.
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseHolder<T> holder;
        // The recycled branch expects convertView's tag to be a BaseHolder, and this class never
        // sets that tag itself, so the holder's view must carry it.
        if (convertView == null) {
            holder = getHolder(position);
        } else {
            holder = (BaseHolder<T>) convertView.getTag();
        }
        holder.bindData(getItem(position), position);
        return holder.getHolderView();
    }

    /**
     * 创建第 position 行的 holder
     */
    protected abstract BaseHolder<T> getHolder(int position);
}
