/*
 * Left-hand category list on the category choice screen. updatelist stores the selected row and
 * redraws. getView highlights that row with a white background and main-colour text, paints the
 * others grey with black-grey text, and caches the name TextView directly as the row's tag.
 */
package com.ralreto.jh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralreto.jh.R;
import com.ralreto.jh.bean.Category;

import java.util.ArrayList;

/**
 * 品类选择页左侧的品类列表：每行一个品类名，当前选中的一行高亮。
 */
public class CategoryListAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<Category> list;
    /**
     * 当前选中行
     */
    private int selected = -1;

    public CategoryListAdapter(Context context, ArrayList<Category> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * 选中第 position 行并刷新
     */
    public void updatelist(int position) {
        this.selected = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // list is not null-checked, so the constructor must receive a non-null list.
        return list.size();
    }

    @Override
    public Category getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView name;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_category_list, parent, false);
            name = (TextView) convertView.findViewById(R.id.tv_category_name);
            // The tag holds the TextView itself rather than a holder object, because each row has
            // only one view to bind.
            convertView.setTag(name);
        } else {
            name = (TextView) convertView.getTag();
        }
        name.setText(list.get(position).getName());
        // Both branches set both the background and the text colour, so a recycled row never keeps
        // the previous row's highlight.
        if (position == selected) {
            convertView.setBackgroundColor(context.getResources().getColor(R.color.white));
            name.setTextColor(context.getResources().getColor(R.color.main_color));
        } else {
            convertView.setBackgroundColor(context.getResources().getColor(R.color.gray_home));
            name.setTextColor(context.getResources().getColor(R.color.black_gray));
        }
        return convertView;
    }
}
