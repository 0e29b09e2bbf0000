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
 * 查价：品牌下的系列列表（ModelActivity2），每行显示系列图片与名称。
 */
public class Model2Adapter extends BaseAdapter {

    private Context context;
    private ArrayList<Category> list = new ArrayList<>();

    public Model2Adapter(Context context) {
        this.context = context;
    }

    /**
     * 第一页：替换整个列表
     */
    public void updatelist(ArrayList<Category> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * 后续页：追加到列表末尾
     */
    public void appendlist(ArrayList<Category> list) {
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
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_model2, parent, false);
            holder = new ViewHolder();
            holder.image = (ImageView) view.findViewById(R.id.iv_model);
            holder.name = (TextView) view.findViewById(R.id.tv_model_name);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        Category category = list.get(position);
        holder.name.setText(category.getName());
        GlideUtil.setImageUrl(category.getThumbUrl(), holder.image);
        return view;
    }

    static class ViewHolder {
        ImageView image;
        TextView name;
    }
}
