package com.ralreto.jh.adapter;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * 多种行布局的 ListView 适配器基类：与 BasicAdapter 相同，但每行都由 getHolder 重新创建 holder，
 * 不复用 convertView，因为同一列表中不同位置的 holder 类型可能不同。
 */
public abstract class BasicAdapter1<T> extends BasicAdapter<T> {

    public BasicAdapter1(ArrayList<T> list) {
        super(list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return super.getView(position, null, parent);
    }
}
