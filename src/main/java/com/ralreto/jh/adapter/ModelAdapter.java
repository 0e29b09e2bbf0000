/*
 * Series list on the model picker. updatelist takes the caller's list as the new first page, and
 * appendlist adds later pages onto the held list. getView shows each series' name and thumbnail
 * through a ViewHolder kept in the row's tag.
 */
package com.ralreto.jh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralreto.jh.R;
import com.ralreto.jh.bean.Category;
import com.ralreto.jh.utils.GlideUtil;

import java.util.ArrayList;

/**
 * 型号选择页的系列列表：每行系列图片和系列名，分页加载时追加。
 */
public class ModelAdapter extends BaseAdapter {

    private Context context;
    /**
     * Empty at start so appendlist and getCount work before any updatelist.
     */
    private ArrayList<Category> list = new ArrayList<>();

    public ModelAdapter(Context context) {
        this.context = context;
    }

    /**
     * 换成新的一页（下拉刷新）
     */
    public void updatelist(ArrayList<Category> list) {
        // Keeps the caller's list object, so later appendlist calls add into it; a null list
        // breaks getCount.
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * 追加下一页（上拉加载）
     */
    public void appendlist(ArrayList<Category> list) {
        // There is no duplicate check, so a page loaded twice shows twice.
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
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
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_model, parent, false);
            holder = new ViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.iv_model_image);
            holder.name = (TextView) convertView.findViewById(R.id.tv_model_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Category category = list.get(position);
        holder.name.setText(category.getName());
        // Runs on every bind, so a recycled row's image is switched to this series' thumbnail.
        GlideUtil.setImageUrl(category.getThumbUrl(), holder.image);
        return convertView;
    }

    private static class ViewHolder {
        ImageView image;
        TextView name;
    }
}
