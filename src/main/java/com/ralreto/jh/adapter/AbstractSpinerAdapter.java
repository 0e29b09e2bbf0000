/*
 * Base adapter for a drop-down picker. It keeps the option list and the selected index, and
 * subclasses supply each row's view through BaseAdapter's getView. refreshData swaps both values
 * and asks the list to redraw.
 */
package com.ralreto.jh.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉选择框（SpinerPopWindow）的数据适配器基类：持有选项列表和当前选中位置，
 * 子类负责每一行的显示。
 */
public abstract class AbstractSpinerAdapter<T> extends BaseAdapter {

    /**
     * 选中某一项时的回调
     */
    public interface IOnItemSelectListener {
        void onItemClick(int pos);
    }

    protected final Context mContext;
    protected List<T> mObjects = new ArrayList<>();
    /**
     * Stored exactly as passed to refreshData; nothing here checks it against the list size.
     */
    protected int mSelectItem;

    public AbstractSpinerAdapter(Context context) {
        mContext = context;
    }

    public void refreshData(List<T> objects, int selIndex) {
        // A null list becomes a new empty list, so getCount returns 0 instead of failing.
        mObjects = objects == null ? new ArrayList<T>() : objects;
        mSelectItem = selIndex;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mObjects.size();
    }

    @Override
    public T getItem(int position) {
        return mObjects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
