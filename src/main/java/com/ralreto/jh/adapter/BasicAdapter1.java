package com.ralreto.jh.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ralreto.jh.holder.BaseHolder;

import java.util.ArrayList;

/**
 * 多种行布局的 ListView 适配器基类：与 BasicAdapter 相同，但每行都由 getHolder 重新创建 holder，
 * 不复用 convertView，因为同一列表中不同位置的 holder 类型可能不同。
 */
public abstract class BasicAdapter1<T> extends BaseAdapter {
    protected ArrayList<T> list;

    public BasicAdapter1(ArrayList<T> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseHolder<T> holder = getHolder(position);
        holder.bindData(getItem(position), position);
        return holder.getHolderView();
    }

    /**
     * 创建第 position 行的 holder
     */
    protected abstract BaseHolder<T> getHolder(int position);
}
